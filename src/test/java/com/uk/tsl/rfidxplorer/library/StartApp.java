package com.uk.tsl.rfidxplorer.library;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.actionbarsherlock.app.ActionBar;

/**
 * The start: runs the app as a phone would, with Bluetooth on, and prints the action bar's tabs
 * and what the selected tab's screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity);
    }

    static void print(MainActivity activity)
    {
        ActionBar bar = activity.getSupportActionBar();
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < bar.getTabCount(); i++)
        {
            String name = String.valueOf(bar.getTabAt(i).getText());
            tabs.append(i == bar.getSelectedNavigationIndex() ? "  [" + name + "]" : "  " + name);
        }
        System.out.println(tabs);
        System.out.println("Screen:");
        dump(activity.findViewById(ViewIds.fragment_container), activity);
    }

    static void dump(View view, MainActivity activity)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView)
        {
            String id = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
            String state = view.isEnabled() ? "" : " (disabled)";
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + state + ": "
                    + ((TextView) view).getText().toString().replace("\n", " | "));
        }
        else if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                dump(((ViewGroup) view).getChildAt(i), activity);
            }
        }
        else if (view.getId() != View.NO_ID)
        {
            String state = view.isEnabled() ? "" : " (disabled)";
            System.out.println("  " + view.getClass().getSimpleName() + " "
                    + activity.getResources().getResourceEntryName(view.getId()) + state);
        }
    }
}
