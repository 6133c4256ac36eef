/*
 * Tests the Read/Write tab: choosing a tag EPC from the find popup, reading each memory bank,
 * writing the user bank through a dialog, and the messages shown for bad input or reader errors.
 * openReadWrite adds two tags to app.reader, connects and shows tab 2. The helpers set the tag
 * field, click and settle, and the tests compare the info text with what app.reader received and
 * stores. Counts of app.reader.received show which errors are caught before any line is sent.
 */
package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReadWriteTabTest
{
    /**
     * A and B are 24 hex characters long, as the trim message in writeErrorsAndChecks shows.
     */
    static final String A = InventoryTabTest.A;
    static final String B = InventoryTabTest.B;
    /**
     * Forty hex characters in mixed case, written over the first 40 characters of the user bank.
     */
    static final String VALUE = "0123456789ABCDEF0123456789abcdef01234567";

    @Rule
    public final AppDriver app = new AppDriver();
    MainActivity activity;
    ReadWriteFragment fragment;

    void openReadWrite()
    {
        app.reader.addTag(A);
        app.reader.addTag(B);
        activity = app.connect();
        app.showTab(2);
        fragment = (ReadWriteFragment) activity.readWriteFragment;
    }

    void tagField(String text)
    {
        ((EditText) activity.findViewById(ViewIds.rw_tagedit)).setText(text);
    }

    String info()
    {
        return DeviceTabTest.text(activity, ViewIds.rw_RWinfotext);
    }

    void click(int id)
    {
        activity.findViewById(id).performClick();
        app.settle();
    }

    String popupRows()
    {
        // The popup's adapter items are maps with the row text under "TagText"; rows are joined
        // with commas.
        ListView list = fragment.popupWindow.getContentView().findViewById(ViewIds.pop_tagfindview);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
        {
            rows.append(i > 0 ? "," : "").append(((Map<?, ?>) list.getAdapter().getItem(i)).get("TagText"));
        }
        return rows.toString();
    }

    @Test
    public void theFindPopupListsTagsAndPutsTheChosenOneInTheTagField()
    {
        openReadWrite();
        click(ViewIds.rw_tagedit);
        assertTrue(fragment.popupWindow.isShowing());
        assertEquals(A + "," + B, popupRows());

        app.reader.addTag(InventoryTabTest.C);
        fragment.popupWindow.getContentView().findViewById(ViewIds.pop_findscan).performClick();
        app.settle();
        // Find/scan sends .io 01 and .rf 02 and scans again, so C, added after the popup opened,
        // now appears third.
        assertTrue(app.reader.received.contains(".io 01"));
        assertTrue(app.reader.received.contains(".rf 02"));
        assertEquals(A + "," + B + "," + InventoryTabTest.C, popupRows());

        ListView list = fragment.popupWindow.getContentView().findViewById(ViewIds.pop_tagfindview);
        // Clicking position 1 picks B, closes the popup and copies B into the tag field.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(fragment.popupWindow.isShowing());
        assertEquals(B, DeviceTabTest.text(activity, ViewIds.rw_tagedit));

        click(ViewIds.rw_tagedit);
        fragment.popupWindow.getContentView().findViewById(ViewIds.pop_backbtn).performClick();
        assertFalse(fragment.popupWindow.isShowing());
    }

    @Test
    public void readShowsEachBanksData()
    {
        openReadWrite();
        app.reader.tag(A).usr = "00112233445566778899AABBCCDDEEFF" + app.reader.tag(A).usr.substring(32);
        tagField(A);
        String[] expected = { "00112233445566778899AABBCCDDEEFF", A.substring(0, 4), A.substring(8) };
        // Offsets -s and lengths -l are in hex words of four hex characters. usr from word 0 for 8
        // words gives 32 characters. epc word 2 for 1 word skips the 8 characters before the EPC
        // and gives its first 4. tid words 2 to 5 give the 16 characters after E2801100, which are
        // the EPC's last 16.
        String[] commands = { ".rd -w" + A + " -s00 -l08 -musr -p00000000", ".rd -w" + A + " -s02 -l01 -mepc -p00000000",
                ".rd -w" + A + " -s02 -l04 -mtid -p00000000" };
        for (int bank = 0; bank < 3; bank++)
        {
            ((Spinner) activity.findViewById(ViewIds.rw_memoryspinner)).setSelection(bank);
            click(ViewIds.rw_Readbutton);
            assertTrue(app.reader.received.contains(commands[bank]));
            assertEquals(expected[bank] + " | ", info());
        }
    }

    @Test
    public void readErrorsAndChecks()
    {
        openReadWrite();
        int sent = app.reader.received.size();
        tagField("");
        click(ViewIds.rw_Readbutton);
        assertEquals("No tag selected in Tage EPC: Please enter a tag EPC | ", info());
        tagField(A.substring(2));
        click(ViewIds.rw_Readbutton);
        assertTrue(info().startsWith("Tag not found - cannot read"));
        // The unchanged count shows neither the empty field nor the unknown EPC sent anything.
        assertEquals(sent, app.reader.received.size());

        app.reader.removeTag(A);
        tagField(A);
        click(ViewIds.rw_Readbutton);
        // With the tag removed the reader answers with No transponder found and an error, and the
        // tab shows that line.
        assertEquals("Failed to complete Read:  |   No transponder found | ", info());
    }

    /** Writes the value through the write dialog. */
    void write(String value)
    {
        click(ViewIds.rw_Writebutton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    @Test
    public void writeStoresTheValueWhichAReadReturns()
    {
        openReadWrite();
        tagField(A);
        write(VALUE);
        // The write is second to last in received, so one further line follows it.
        assertEquals(".ws -w" + A + " -s00 -t05 -musr -p00000000 -d" + VALUE, app.reader.received.get(app.reader.received.size() - 2));
        assertEquals("Writing data: Write Success | ", info());
        assertEquals(VALUE, app.reader.tag(A).usr.substring(0, 40));

        click(ViewIds.rw_Readbutton);
        // A usr read of 8 words returns only the first 32 of the 40 written characters.
        assertEquals(VALUE.substring(0, 32) + " | ", info());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeInfoPanelShowsTheLineSentAndTheReply()
    {
        openReadWrite();
        tagField(A);
        click(ViewIds.rw_Readbutton);
        assertTrue(DeviceTabTest.text(activity, ViewIds.infoedit).startsWith("Command Sent: |  | .rd -w" + A + " -s00 -l08 -musr -p00000000 |  |  | Response:"));
        write(VALUE);
        assertTrue(DeviceTabTest.text(activity, ViewIds.infoedit).startsWith("Command Sent: |  | .ws -w" + A + " -s00 -t05 -musr -p00000000 -d" + VALUE + " |  |  | Response:"));
    }

    @Test
    public void writeErrorsAndChecks()
    {
        openReadWrite();
        tagField(A);
        // The app sends password 00000000, so the reader refuses the write as a wrong access
        // password.
        app.reader.tag(A).password = "12345678";
        write(VALUE);
        assertEquals("Failed to complete Write:  |  Access error:  Access password wrong | ", info());

        // Every step from here to the count check below is refused by the app itself.
        int sent = app.reader.received.size();
        write("12345");
        assertTrue(info().startsWith("Input value not of correct length or contain invalid characters"));
        write(VALUE.substring(1) + "G");
        assertTrue(info().startsWith("Input value not of correct length or contain invalid characters"));

        // a pair that is not hex cuts the EPC to whole bytes before it
        tagField(A + "XYZ");
        click(ViewIds.rw_Writebutton);
        // Cutting at the bad pair leaves exactly A; the dialog still opens and is dismissed
        // unanswered.
        assertEquals("Tag EPC is not on a byte boundary | Tag EPC trimmed to byte boundary -- length:  24 characters | EPC: "
                + A + " | ", info());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        tagField(A.substring(1));
        click(ViewIds.rw_Writebutton);
        assertTrue(info().startsWith("Tag not found - cannot write"));
        tagField("");
        click(ViewIds.rw_Writebutton);
        assertEquals("No tag selected in Tage EPC: Please enter a tag EPC | ", info());

        // more than one item in the tag field
        tagField(A.substring(0, 12) + " " + A.substring(13));
        // Replacing character 12 with a space makes two items in the field.
        write(VALUE);
        assertEquals("Please select one tag from Find/scan | ", info());
        assertEquals(sent, app.reader.received.size());

        tagField(A);
        ((Spinner) activity.findViewById(ViewIds.rw_memoryspinner)).setSelection(2);
        // Spinner position 2 is the TID bank, as in readShowsEachBanksData, and the tab refuses to
        // write it.
        click(ViewIds.rw_Writebutton);
        assertEquals("TID memory bank is not writable | ", info());
    }
}
