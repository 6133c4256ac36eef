package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import reader.ReaderStandIn;

/**
 * Runs the app as a user does: Bluetooth on, the reader stand-in paired, MainActivity launched,
 * the picker's result handed back as the system would. As a test rule it closes the pickers left
 * open after each test.
 */
class AppDriver extends ExternalResource
{
    final ReaderStandIn reader = new ReaderStandIn();
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    MainActivity activity;
    final Map<BluetoothDevicePicker, ActivityController<BluetoothDevicePicker>> pickers = new HashMap<>();

    AppDriver()
    {
        ReaderStandIn.current = reader;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ReaderStandIn.ADDRESS);
        shadowOf(device).setName("RFID Reader");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    MainActivity launch()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /**
     * Launches the app, shows the Device tab again (as a tab switch does, which binds its controls
     * and starts its connecting wait), opens the picker as that wait's end does, picks the reader
     * and waits for the Device tab's chain.
     */
    MainActivity connect()
    {
        launch();
        showTab(1);
        showTab(0);
        activity.openPicker();
        pick(openedPicker());
        waitFor(() -> reader.received.contains(".sa -doff-soff"));
        return activity;
    }

    void showTab(int index)
    {
        activity.getSupportActionBar().setSelectedNavigationItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker that MainActivity asked for, started from its intent. */
    BluetoothDevicePicker openedPicker()
    {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", started);
        ActivityController<BluetoothDevicePicker> picker = Robolectric.buildActivity(BluetoothDevicePicker.class, started.intent).setup();
        pickers.put(picker.get(), picker);
        return picker.get();
    }

    /** Chooses the first listed reader, hands the picker's result to MainActivity and waits for the link. */
    void pick(BluetoothDevicePicker picker)
    {
        ListView list = picker.findViewById(ViewIds.deviceslistview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        int before = reader.received.size();
        returnResult(picker);
        waitFor(() -> reader.received.lastIndexOf(".vr") >= before);
    }

    /** Closes the finished picker and hands its result to MainActivity, as the system does. */
    void returnResult(BluetoothDevicePicker picker)
    {
        ShadowActivity shadow = shadowOf(picker);
        pickers.remove(picker).pause().stop().destroy();
        shadowOf(activity).receiveResult(new Intent(activity, BluetoothDevicePicker.class),
                shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Destroys the pickers still open, as leaving the app does. */
    @Override
    protected void after()
    {
        for (ActivityController<BluetoothDevicePicker> picker : pickers.values())
        {
            picker.pause().stop().destroy();
        }
        pickers.clear();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
            {
                return;
            }
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                break;
            }
        }
        fail("timed out");
    }

    /** Runs the main looper until the reader has received nothing new for 300 ms. */
    void settle()
    {
        int count = reader.received.size();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300)
        {
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                break;
            }
            if (reader.received.size() != count)
            {
                count = reader.received.size();
                quietSince = System.currentTimeMillis();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
