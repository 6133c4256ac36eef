/*
 * Drives the Bluetooth device picker through MainActivity, with AppDriver supplying the app, the
 * Bluetooth adapter and the reader. Each test waits until MainActivity has started the picker for
 * a result and opens it with app.openedPicker. It then checks one of three things: the picker's
 * list of readers, its settings button, or its Bluetooth enable request. It also checks what
 * MainActivity shows once a reader is chosen or the request is refused.
 */
package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerTest
{
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void theConnectingWaitRunningOutOpensThePickerWhichConnectsTheChosenReader()
    {
        MainActivity activity = app.launch();
        app.showTab(1);
        app.showTab(0);
        // Leaving the Device tab and returning starts a connection attempt, and the picker opens
        // only when that wait runs out, so the test polls rather than checking at once.
        AppDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        BluetoothDevicePicker picker = app.openedPicker();
        // Each row reads as the device name, a newline and its address, and rows joins rows with
        // nothing between them, so this is exactly one paired reader.
        assertEquals("RFID Reader\n00:0A:3A:11:28:01", rows(picker));
        app.pick(picker);
        // The status starting with the reader's reported serial number shows the chosen reader was
        // connected and answered.
        AppDriver.waitFor(() -> DeviceTabTest.text(activity, ViewIds.devicstatus).startsWith("1128000123"));
    }

    @Test
    public void thePickersButtonOpensTheBluetoothSettings()
    {
        app.launch().openPicker();
        BluetoothDevicePicker picker = app.openedPicker();
        picker.findViewById(ViewIds.bluetoothbutton).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());
    }

    @Test
    public void refusingToTurnBluetoothOnShowsDisconnectedAndQuits()
    {
        shadowOf(app.adapter).setEnabled(false);
        MainActivity activity = app.launch();
        activity.openPicker();
        BluetoothDevicePicker picker = app.openedPicker();
        Intent enable = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Cancelling the enable request must finish the picker; returnResult then hands its result
        // to MainActivity, which shows the disconnected text and the toast.
        shadowOf(picker).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        app.returnResult(picker);
        assertEquals("Not connected", DeviceTabTest.text(activity, ViewIds.devicedata));
        TextView message = ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_message_text);
        assertEquals("Bluetooth not enabled. Quitting...", message.getText().toString());
    }

    @Test
    public void bluetoothTurnedOffClosesTheConnectionAndTheOpenedPickerListsReadersWhenItIsBack()
    {
        MainActivity activity = app.connect();
        shadowOf(app.adapter).setEnabled(false);
        broadcast(BluetoothAdapter.STATE_OFF);
        AppDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        activity.sendCommand(".bl\n");
        app.settle();
        // The .bl command sent after the STATE_OFF broadcast never reaches the reader, so the last
        // line stays the one sent while connected.
        assertEquals(".sa -doff-soff", DeviceTabTest.last(app));

        BluetoothDevicePicker picker = app.openedPicker();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
        shadowOf(app.adapter).setEnabled(true);
        broadcast(BluetoothAdapter.STATE_ON);
        // The picker opened while Bluetooth was off must fill its list once STATE_ON arrives,
        // without being reopened.
        AppDriver.waitFor(() -> rows(picker).equals("RFID Reader\n00:0A:3A:11:28:01"));
    }

    static void broadcast(int state)
    {
        // Sends the ACTION_STATE_CHANGED intent, carrying the new state in EXTRA_STATE, in the
        // form the system uses when the adapter changes state.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    static String rows(BluetoothDevicePicker picker)
    {
        ListView list = picker.findViewById(ViewIds.deviceslistview);
        StringBuilder rows = new StringBuilder();
        // Returns an empty string while the list has no adapter, so waitFor can poll before the
        // picker has filled it.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
        {
            rows.append(list.getAdapter().getItem(i));
        }
        return rows.toString();
    }
}
