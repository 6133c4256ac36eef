package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.actionbarsherlock.app.ActionBar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void opensWithSixTabsAndTheDeviceScreen()
    {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ActionBar bar = activity.getSupportActionBar();
        String[] names = { "Device", "Inventory", "Read/Write", "Commands", "Upgrade!", "About" };
        assertEquals(names.length, bar.getTabCount());
        for (int i = 0; i < names.length; i++)
        {
            assertEquals(names[i], bar.getTabAt(i).getText());
        }
        assertEquals(0, bar.getSelectedNavigationIndex());
        assertTrue(activity.deviceFragment.isVisible());
        assertEquals(52, activity.mode);
    }
}
