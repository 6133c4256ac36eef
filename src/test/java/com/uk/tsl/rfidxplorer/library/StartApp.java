package com.uk.tsl.rfidxplorer.library;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.actionbarsherlock.app.ActionBar;

/**
 * The start: runs the app as a phone would, with Bluetooth on and the reader stand-in paired, and
 * prints the action bar's tabs and what the selected tab's screen shows, then walks a user's way
 * to the reader: the Device tab shown again, its connecting wait running out, the picker listing
 * the paired reader, the reader chosen and connected. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void start()
    {
        MainActivity activity = app.launch();
        print(activity);
        System.out.println("\n> Inventory tab, then Device tab: connecting to the reader...");
        app.showTab(1);
        app.showTab(0);
        AppDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        BluetoothDevicePicker picker = app.openedPicker();
        System.out.println("> No reader answered; the picker lists the paired readers:");
        System.out.println("  " + PickerTest.rows(picker).replace("\n", " "));
        System.out.println("> The reader is chosen:\n");
        app.pick(picker);
        AppDriver.waitFor(() -> app.reader.received.contains(".sa -doff-soff"));
        app.settle();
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
        String id = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
        String name = "  " + view.getClass().getSimpleName() + " " + id + (view.isEnabled() ? "" : " (disabled)");
        if (view instanceof TextView)
        {
            System.out.println(name + ": " + ((TextView) view).getText().toString().replace("\r", "").replace("\n", " | "));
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
            System.out.println(name);
        }
    }
}
