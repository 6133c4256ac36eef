/*
 * COMMANDS and HELP run in parallel: spinner entry i sends COMMANDS[i] and shows help starting
 * with HELP[i]. Entry 10, marked "(date)", sends a date line and a time line instead and has its
 * own test. select() picks an entry and idles the main looper, so the selection callback runs
 * before the checks.
 */
package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The Commands, Upgrade! and About tabs. */
@RunWith(RobolectricTestRunner.class)
public class OtherTabsTest
{
    /**
     * These are the exact lines the reader should receive, each matched as the newest command
     * after a send.
     */
    static final String[] COMMANDS = { ".al -p-x", ".al -x-voff-dsho-tlow", ".al -x-boff-dlon", ".bl", ".fd", ".da", ".tm",
            ".iv -x", ".iv -n-p", ".bc -x-t9-eon", "(date)", ".ss", ".vr" };
    static final String[] HELP = { "Alert", "Alert", "Alert", "Battery", "Factory", "Date:", "Time:", "Inventory", "Inventory",
            "Barcode", "Set date and time", "Switch", "Version" };

    @Rule
    public final AppDriver app = new AppDriver();

    Spinner select(MainActivity activity, int entry)
    {
        Spinner spinner = (Spinner) activity.findViewById(ViewIds.commandspinner);
        spinner.setSelection(entry);
        shadowOf(Looper.getMainLooper()).idle();
        return spinner;
    }

    @Test
    @Config(qualifiers = "land")
    public void eachCommandShowsItsHelpText()
    {
        MainActivity activity = app.launch();
        app.showTab(3);
        assertEquals("Commands", DeviceTabTest.text(activity, ViewIds.infotitle));
        // Counting down from 12 makes each setSelection move to a different entry from the one
        // before, starting away from the spinner's first entry.
        for (int entry = 12; entry >= 0; entry--)
        {
            select(activity, entry);
            assertTrue(entry + "", DeviceTabTest.text(activity, ViewIds.infoedit).startsWith(HELP[entry]));
            assertEquals(View.VISIBLE, activity.findViewById(ViewIds.infoedit).getVisibility());
        }
    }

    @Test
    public void sendAppendsEachReplyAndClearAsksFirst()
    {
        MainActivity activity = app.connect();
        app.showTab(3);
        for (int entry = 0; entry < 13; entry++)
        {
            // Entry 10 sets the clock and is checked in the next test.
            if (entry == 10)
            {
                continue;
            }
            select(activity, entry);
            activity.findViewById(ViewIds.sendcommandbutton).performClick();
            app.settle();
            assertEquals(COMMANDS[entry], DeviceTabTest.last(app));
            String text = DeviceTabTest.text(activity, ViewIds.commandText);
            // After text() flattening, each reply echoes the command after "CS: " and ends with
            // "OK:", an empty line and a dashed separator line.
            assertTrue(text, text.endsWith("OK: |  | ---------------------------- | "));
            assertTrue(text, text.contains("CS: " + COMMANDS[entry] + " | "));
        }

        activity.findViewById(ViewIds.clearcommandbottin).performClick();
        // The first clear is refused with the negative button and keeps the text; the second is
        // confirmed and empties it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DeviceTabTest.text(activity, ViewIds.commandText).length() > 0);
        activity.findViewById(ViewIds.clearcommandbottin).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", DeviceTabTest.text(activity, ViewIds.commandText));
    }

    @Test
    public void setDateAndTimeSetsTheReadersClockToThePhones()
    {
        // the phone's clock reads now; the reader's is off by years
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity activity = app.connect();
        app.reader.answer(".da -s200101");
        app.reader.answer(".tm -s000000");
        app.showTab(3);
        select(activity, 10);
        activity.findViewById(ViewIds.sendcommandbutton).performClick();
        app.settle();
        // The date line carries today as yyMMdd and the time line six digits; afterwards the
        // reader's clock must be within 5 s of the shadow system time.
        String today = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
        assertTrue(app.reader.received.contains(".da -s" + today));
        assertTrue(DeviceTabTest.last(app).matches("\\.tm -s\\d{6}"));
        String text = DeviceTabTest.text(activity, ViewIds.commandText);
        assertTrue(text, text.contains("CS: .da -s" + today) && text.contains("CS: .tm -s"));
        long skew = Math.abs(app.reader.now().getTime() - ShadowSystem.currentTimeMillis());
        assertTrue("reader clock is off by " + skew + " ms", skew < 5000);
    }

    @Test
    public void getItOpensTheStorePageOrItsWebAddress()
    {
        MainActivity activity = app.launch();
        app.showTab(4);
        activity.findViewById(ViewIds.getItButton).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // With no handler for a store link, the button opens the web address.
        assertTrue(web.getDataString().startsWith("http://play.google.com/store/apps/details?id="));

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "Store";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(web.getDataString().replace("http://play.google.com/store/apps/", "market://")));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        app.showTab(0);
        app.showTab(4);
        activity.findViewById(ViewIds.getItButton).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aboutShowsTheVersionAndTheAboutText()
    {
        MainActivity activity = app.launch();
        app.showTab(5);
        String text = DeviceTabTest.text(activity, ViewIds.aboutContentTextView);
        // Once flattened, the text is an empty first line, a line ending "v 1.0 (1)", an empty
        // line, the description, another empty line, then a "Device:" line.
        assertTrue(text, text.matches(" \\| .* v 1\\.0 \\(1\\) \\|  \\| A Bluetooth UHF RFID reader companion\\. \\|  \\| Device: .*"));
    }
}
