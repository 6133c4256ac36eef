/*
 * Robolectric tests of the Inventory tab. openInventory puts EPCs in the reader's range, connects
 * and shows tab 1, and scans run from the scan button or a ".iv" line fed to the activity. rows()
 * and totals() flatten the list adapter and the five counter views into strings, so each check
 * compares one line. The clear dialog's three buttons, the saved CSV under Downloads, sharing,
 * copying and reconnecting are checked against those strings.
 */
package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InventoryTabTest
{
    /**
     * The EPCs differ only in their last digit. A later tag ...0004 is listed after them, so rows
     * keep the order in which tags were first listed.
     */
    static final String A = "300833B2DDD9014000000001";
    static final String B = "300833B2DDD9014000000002";
    static final String C = "300833B2DDD9014000000003";

    @Rule
    public final AppDriver app = new AppDriver();
    MainActivity activity;
    InventoryFragment fragment;

    /** Connects, puts tags in range and opens the Inventory tab. */
    void openInventory(String... epcs)
    {
        for (String epc : epcs)
        {
            app.reader.addTag(epc);
        }
        activity = app.connect();
        app.showTab(1);
        app.settle();
        fragment = (InventoryFragment) activity.inventoryFragment;
    }

    void scan()
    {
        // Two settle passes, each lasting until no command has reached the reader for 300 ms, let
        // the scan's replies reach the list and counters.
        activity.findViewById(ViewIds.scanbutton).performClick();
        app.settle();
        app.settle();
    }

    @Test
    public void openingTheTabShowsTheSessionAndListens()
    {
        openInventory();
        // Opening the tab asks for the session with ".iv -n-p", shows the s0 it gets back, ends by
        // sending ".sa -susr-dusr" and sets inventoryActive.
        assertTrue(app.reader.received.contains(".iv -n-p"));
        assertEquals("s0", DeviceTabTest.text(activity, ViewIds.inventorymodedata));
        assertEquals(".sa -susr-dusr", DeviceTabTest.last(app));
        assertTrue(activity.inventoryActive);

        // a reply with no PR: line asks for the mode once more
        int asked = Collections.frequency(app.reader.received, ".iv -n-p");
        // An ER: reply without a PR: line causes exactly one more ".iv -n-p", counted before and
        // after.
        fragment.parseInventoryResponse("CS: .iv -n-p\r\nER: 005\r\n");
        app.settle();
        assertEquals(asked + 1, Collections.frequency(app.reader.received, ".iv -n-p"));
    }

    @Test
    public void scansCountEachTagAndAddUp()
    {
        openInventory(A, B, C);
        assertFalse(activity.findViewById(ViewIds.clearbutton).isEnabled());
        scan();
        assertEquals(A + "=1," + B + "=1," + C + "=1", rows());
        // After one scan of three tags: 3 unique, 3 seen, 1 scan, 3 read in this scan, 3 new.
        assertEquals("3 3 1 3 3", totals());
        assertTrue(activity.findViewById(ViewIds.clearbutton).isEnabled());
        assertTrue(activity.findViewById(ViewIds.shareButton).isEnabled());

        // the trigger key scans too; A is gone, a new tag D comes
        app.reader.removeTag(A);
        app.reader.addTag("300833B2DDD9014000000004");
        activity.sendCommand(".iv\n");
        app.settle();
        // B and C rise to 2, A keeps its 1 though gone, and D is added: 4 unique, 3+3 = 6 seen, 2
        // scans, 3 read this scan, 1 new.
        assertEquals(A + "=1," + B + "=2," + C + "=2,300833B2DDD9014000000004=1", rows());
        assertEquals("4 6 2 3 1", totals());
    }

    @Test
    public void clearSavesThenClearsOrClearsOrKeeps() throws Exception
    {
        openInventory(A, B);
        scan();
        scan();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // Negative keeps both tags and still resets clearDialog, so the clear button can open a
        // dialog again.
        clearDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertEquals(2, fragment.tagList.size());
        assertNull(fragment.clearDialog);

        clearDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // Positive writes one CSV of EPC,count lines, here 2 each after two scans, named
        // yyyy-MM-dd_HH-mm-ss.csv under Downloads, then empties the list and totals.
        List<File> saved = csvFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        assertEquals(1, saved.size());
        assertEquals(A + ",2\n" + B + ",2\n", new String(Files.readAllBytes(saved.get(0).toPath())));
        assertTrue(saved.get(0).getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.csv"));
        assertEquals("", rows());
        assertEquals("0 0 0 0 0", totals());

        scan();
        // After a clear, the scan counter restarts at 1.
        assertEquals("2 2 1 2 2", totals());
        // Neutral clears without saving, so Downloads still holds one CSV.
        clearDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        app.settle();
        assertEquals("", rows());
        assertEquals(1, csvFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).size());
    }

    @Test
    public void aSaveThatCannotBeWrittenKeepsTheList()
    {
        openInventory(A);
        scan();
        // Read-only storage makes the save fail: a failure dialog appears and the tag stays
        // listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        clearDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unable To Save Tag List", shadowOf(failed).getTitle().toString());
        assertEquals(A + "=1", rows());
        // The failure dialog's negative button re-enables clear and resets clearDialog; cancelling
        // it gives the same result.
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertTrue(activity.findViewById(ViewIds.clearbutton).isEnabled());
        assertNull(fragment.clearDialog);

        // Back on the failure dialog restores the same
        clearDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        app.settle();
        assertTrue(activity.findViewById(ViewIds.clearbutton).isEnabled());
        assertNull(fragment.clearDialog);
    }

    @Test
    public void shareOpensAChooserWithTheListAsCsv()
    {
        openInventory(A, B);
        scan();
        activity.findViewById(ViewIds.shareButton).performClick();
        app.settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject ends in the saved files' timestamp pattern, and the body holds the same
        // EPC,count lines.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).matches(".*Inventory:\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        assertEquals(A + ",1\n" + B + ",1\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheLongPressedRowsEpcOnTheClipboard()
    {
        openInventory(A, B);
        scan();
        ListView list = (ListView) activity.findViewById(ViewIds.tagslistview);
        // Long-pressing position 1 marks B as the context menu's row, and menu item id 0 copies
        // its EPC.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        fragment.onContextItemSelected(new RoboMenuItem(0));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(B, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pickingAReaderAgainStartsAFreshList()
    {
        openInventory(A, B);
        scan();
        // Picking a reader again empties the list and zeroes every total, and the next scan counts
        // from 1.
        activity.openPicker();
        app.pick(app.openedPicker());
        app.settle();
        assertEquals("", rows());
        assertEquals("0 0 0 0 0", totals());
        scan();
        assertEquals(A + "=1," + B + "=1", rows());
        assertEquals("2 2 1 2 2", totals());
    }

    AlertDialog clearDialog()
    {
        // The click builds the dialog and the fragment keeps it in clearDialog, where the tests
        // read its buttons.
        activity.findViewById(ViewIds.clearbutton).performClick();
        app.settle();
        return fragment.clearDialog;
    }

    /** The rows as EPC=count. */
    String rows()
    {
        StringBuilder rows = new StringBuilder();
        ListView list = (ListView) activity.findViewById(ViewIds.tagslistview);
        // A missing adapter counts as no rows and gives an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
        {
            java.util.Map<?, ?> row = (java.util.Map<?, ?>) list.getAdapter().getItem(i);
            // Each item is a map with the EPC under ItemTitle and the count under ItemText, giving
            // for example "A=1,B=2".
            rows.append(i > 0 ? "," : "").append(row.get("ItemTitle")).append('=').append(row.get("ItemText"));
        }
        return rows.toString();
    }

    /** Unique tags, total seen, scans, new in the last scan, unique added by the last scan. */
    String totals()
    {
        // The fixed order gives five positions: unique, seen, scans, read in the last scan, and
        // new in the last scan.
        int[] ids = { ViewIds.totaltags, ViewIds.totalseens, ViewIds.totalscan, ViewIds.countdata, ViewIds.uniquedata };
        StringBuilder totals = new StringBuilder();
        for (int id : ids)
        {
            totals.append(totals.length() > 0 ? " " : "").append(DeviceTabTest.text(activity, id));
        }
        return totals.toString();
    }

    /**
     * Collects .csv files under the directory, depth first; a null from listFiles, as for a
     * missing folder, adds nothing.
     */
    static List<File> csvFiles(File dir)
    {
        List<File> found = new ArrayList<>();
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            if (files[i].isDirectory())
            {
                found.addAll(csvFiles(files[i]));
            }
            else if (files[i].getName().endsWith(".csv"))
            {
                found.add(files[i]);
            }
        }
        return found;
    }
}
