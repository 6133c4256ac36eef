/*
 * Robolectric tests of the Device tab, each started by app.connect(), which picks the paired
 * reader and waits until it has received ".sa -doff-soff". A test then clicks a view or calls the
 * fragment and runs app.settle(), which idles the main looper until no new command has reached the
 * reader for 300 ms. It then checks the reader's received lines, its power field and the views.
 * The helpers read a view's text as one line, the newest command, and an ImageView's drawable id.
 */
package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest
{
    /**
     * A fresh AppDriver for each test pairs a device named "RFID Reader" with Bluetooth on, and as
     * a rule it destroys any picker still open afterwards.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void connectingFillsTheDeviceScreen()
    {
        MainActivity activity = app.connect();
        // connect() returns when the chain's last command arrives, so settling lets the remaining
        // replies update the views before they are read.
        app.settle();
        assertEquals("1128 Handheld UHF Reader", text(activity, ViewIds.vrdata));
        // text() turns each line break into " | ", so the three-line serial text compares as one
        // string.
        assertEquals("1128000123 | R1128000123 | A1128000123", text(activity, ViewIds.devicstatus));
        assertEquals("2.4.1 | 1.1.0 | 1.6.2 | 1.0.4", text(activity, ViewIds.freaderstatus));
        assertTrue(text(activity, ViewIds.sreaderstatus).startsWith("85%"));
        SeekBar bar = (SeekBar) activity.findViewById(ViewIds.carrierbar);
        // The bar counts up from 10 dBm: max 19 and progress 19 match the "29 dBm" shown, just as
        // progress 7 becomes -o17 in the next test.
        assertEquals(19, bar.getMax());
        assertEquals(19, bar.getProgress());
        assertEquals("29 dBm", text(activity, ViewIds.carriervaule));
    }

    @Test
    public void releasingTheCarrierBarSetsTheReadersPowerAndResetDefaultsSendsItAgain()
    {
        MainActivity activity = app.connect();
        SeekBar bar = (SeekBar) activity.findViewById(ViewIds.carrierbar);
        bar.setProgress(7);
        // setProgress only moves the bar; calling the stop-tracking callback is what lifting a
        // finger does, and the asserts show that the release sends the power.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        app.settle();
        assertEquals(".iv -n -o17 ", last(app));
        assertEquals(17, app.reader.power);
        assertEquals("17 dBm", text(activity, ViewIds.carriervaule));

        activity.findViewById(ViewIds.resetdefaults).performClick();
        app.settle();
        int size = app.reader.received.size();
        // Reset defaults sends ".fd" and then the kept power of 17 again, so ".fd" is the
        // second-to-last line.
        assertEquals(".fd", app.reader.received.get(size - 2));
        assertEquals(".iv -n -o17 ", last(app));
        assertEquals(17, app.reader.power);
    }

    @Test
    public void disconnectSendsTheClosingCommandsAndReopensThePicker()
    {
        MainActivity activity = app.connect();
        activity.findViewById(ViewIds.Disconnectbtn).performClick();
        // The reader takes the lines written before the close on its own thread
        AppDriver.waitFor(() -> app.reader.received.contains(".al -x -n"));
        assertTrue(app.reader.received.contains(".al -x -voff -dmed -tlow"));
        // peek leaves the picker request queued; openedPicker below takes it and registers the
        // picker, so the rule destroys it.
        assertTrue(shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertNull(((DeviceFragment) activity.deviceFragment).deviceText);
        app.openedPicker();
        // After the disconnect, a ".bl" sent through the activity must not end up as the reader's
        // newest line.
        activity.sendCommand(".bl\n");
        app.settle();
        assertFalse(last(app).equals(".bl"));
    }

    @Test
    public void sendMailOpensAChooserWithTheReadersDetails()
    {
        MainActivity activity = app.connect();
        activity.findViewById(ViewIds.sendmailbtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Device Setup: 1128000123", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Serial Number: 1128000123\n"));
        assertTrue(body.contains("Battery: 85%"));
        // The expected date is the reader's current date in dd/MM/yy form, matched as a whole
        // line.
        assertTrue(body.contains("Date: " + new SimpleDateFormat("dd/MM/yy", Locale.US).format(app.reader.now()) + "\n"));
    }

    @Test
    public void triggerKeysStartAndStopTheReader()
    {
        MainActivity activity = app.connect();
        // Pressing L1 sends ".ps-t0" and releasing it sends ".ab"; pressing R1 sends ".pd-t0".
        // Each is checked as the newest line.
        activity.onKeyDown(KeyEvent.KEYCODE_BUTTON_L1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L1));
        app.settle();
        assertEquals(".ps-t0", last(app));
        activity.onKeyUp(KeyEvent.KEYCODE_BUTTON_L1, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_L1));
        app.settle();
        assertEquals(".ab", last(app));
        activity.onKeyDown(KeyEvent.KEYCODE_BUTTON_R1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1));
        app.settle();
        assertEquals(".pd-t0", last(app));
    }

    /** Each serial prefix gives its name and power range; a power outside it pins and disables the bar. */
    @Test
    public void serialPrefixesSetNameAndPowerRange()
    {
        MainActivity activity = app.connect();
        DeviceFragment fragment = (DeviceFragment) activity.deviceFragment;
        SeekBar bar = (SeekBar) activity.findViewById(ViewIds.carrierbar);
        String[][] cases = {
                { "1153000456", "1153 Wearable UHF Reader", "15" },
                { "1166000789", "1166 Pistol Grip UHF Reader", "28" },
                { "9999000001", "Unrecognised reader", "19" } };
        for (String[] c : cases)
        {
            app.reader.serial = c[0];
            // requestVersion asks the reader again, and it now answers with this case's serial, so
            // the name and the bar's max follow the serial's prefix.
            fragment.requestVersion();
            app.settle();
            assertEquals(c[1], text(activity, ViewIds.vrdata));
            // With the 10 dBm offset, max 15 gives 10..25, max 28 gives 10..38, and max 19 gives
            // 10..29.
            assertEquals(Integer.parseInt(c[2]), bar.getMax());
        }
        // 29 dBm is outside the 1153's 10..25
        app.reader.serial = "1153000456";
        fragment.requestVersion();
        app.settle();
        assertFalse(bar.isEnabled());
        // The reader still holds 29 dBm from connecting. That is above 25, so the bar is pinned at
        // its max of 15 and disabled, while the label keeps the real power.
        assertEquals(15, bar.getProgress());
        assertEquals("29 dBm", text(activity, ViewIds.carriervaule));
        // a power inside the range enables it again
        app.reader.power = 20;
        fragment.requestVersion();
        app.settle();
        assertTrue(bar.isEnabled());
        // 20 dBm lies inside 10..25, so progress is 20 - 10 = 10 and the bar is enabled again.
        assertEquals(10, bar.getProgress());
    }

    @Test
    public void aPowerReplyWithoutAnOutputPowerLeavesTheBarAndGoesOn()
    {
        MainActivity activity = app.connect();
        DeviceFragment fragment = (DeviceFragment) activity.deviceFragment;
        // This PR: line has a session but no -o value. The label keeps its 29 dBm and the chain
        // still reaches its last command.
        fragment.onCarrierResponse("CS: .iv -n-p\r\nPR: -qs s0\r\nOK:\r\n");
        app.settle();
        assertEquals("29 dBm", text(activity, ViewIds.carriervaule));
        assertEquals(".sa -doff-soff", last(app));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheModelImageBatteryAndTabInfo()
    {
        MainActivity activity = app.connect();
        app.settle();
        // The title is the serial's first seven characters, "1128000" for 1128000123, and the
        // model text drops the "1128" shown in portrait.
        assertEquals("1128000", text(activity, ViewIds.device_title));
        assertEquals("Handheld UHF Reader", text(activity, ViewIds.aboutContentTextView));
        assertEquals(DrawableIds.scanner, resource((ImageView) activity.findViewById(ViewIds.imageView1)));
        assertEquals(DrawableIds.battery80_2x, resource((ImageView) activity.findViewById(ViewIds.battery_image)));
        assertEquals("Device", text(activity, ViewIds.infotitle));
        assertTrue(text(activity, ViewIds.infoedit).startsWith("A handheld"));

        // Per serial, the case gives the title, image id and info prefix. 1166 titles as "1166",
        // the unknown prefix keeps seven characters and gets no_device, and the three-character
        // serial titles as "Unknown".
        String[][] cases = {
                { "1153000456", "1153000", String.valueOf(DrawableIds.device1153), "A wearable" },
                { "1166000789", "1166", String.valueOf(DrawableIds.device1166), "A pistol" },
                { "9999000001", "9999000", String.valueOf(DrawableIds.no_device), "" },
                { "115", "Unknown", String.valueOf(DrawableIds.no_device), "" } };
        for (String[] c : cases)
        {
            app.reader.serial = c[0];
            ((DeviceFragment) activity.deviceFragment).requestVersion();
            app.settle();
            assertEquals(c[1], text(activity, ViewIds.device_title));
            assertEquals(Integer.parseInt(c[2]), resource((ImageView) activity.findViewById(ViewIds.imageView1)));
            assertTrue(text(activity, ViewIds.infoedit).startsWith(c[3]));
        }
        app.reader.battery = 0;
        // Sending ".bl" makes the battery image follow the new 0%, just as 85% gave the 80 image.
        activity.sendCommand(".bl\n");
        app.settle();
        assertEquals(DrawableIds.battery00_2x, resource((ImageView) activity.findViewById(ViewIds.battery_image)));

        activity.getSupportActionBar().setSelectedNavigationItem(3);
        app.settle();
        assertEquals("Commands", text(activity, ViewIds.infotitle));
    }

    static int resource(ImageView view)
    {
        // Robolectric records the resource id an image was created from, so it can be compared
        // with DrawableIds.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String last(AppDriver app)
    {
        // On an empty list, get(-1) throws.
        return app.reader.received.get(app.reader.received.size() - 1);
    }

    static String text(MainActivity activity, int id)
    {
        // For example, "A\r\nB" reads as "A | B".
        return ((TextView) activity.findViewById(id)).getText().toString().replace("\r", "").replace("\n", " | ");
    }
}
