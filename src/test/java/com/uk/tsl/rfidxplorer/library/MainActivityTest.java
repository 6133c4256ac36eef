/*
 * Launch tests of MainActivity. With Bluetooth set up by AppDriver, it opens on the Device tab
 * among six named tabs; without Bluetooth support, it shows a toast.
 */
package com.uk.tsl.rfidxplorer.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import com.actionbarsherlock.app.ActionBar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void opensWithSixTabsAndTheDeviceScreen()
    {
        // The driver is built directly rather than as a rule, and its constructor still enables
        // Bluetooth and pairs the reader.
        MainActivity activity = new AppDriver().launch();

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

    @Test
    public void withoutBluetoothItSaysSoAndCloses()
    {
        // Bluetooth support is reported as absent before launch, so the activity finds no adapter.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        TextView message = ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_message_text);
        assertTrue(message.getText().toString().startsWith("Bluetooth is required but it is not available"));
        // With no driver rule here, the test tears the activity down itself.
        controller.pause().stop().destroy();
    }
}
