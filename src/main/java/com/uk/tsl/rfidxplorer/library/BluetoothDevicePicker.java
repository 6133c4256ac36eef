package com.uk.tsl.rfidxplorer.library;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Set;

/**
 * BluetoothDevicePicker
 * 
 * Provide a dialog to enable Bluetooth and allow user to select a paired device
 * 
 */
public class BluetoothDevicePicker extends Activity {
  
  /**
   * Static, so the flags are shared by every picker instance and survive the activity being
   * recreated.
   */
  private static boolean resumed = false;
  private static boolean active = false;
  /**
   * Set while the system enable-Bluetooth dialog is showing, so that onResume calling loadDevices
   * again does not launch a second request.
   */
  private static boolean enablePending = false;
  // Keynames for passing information back to the calling activity in the results Intent
  public static String DEVICE_ADDRESS_EXTRA = "device_address";
  
  // Member fields
  ArrayAdapter listAdapter;
  ListView deviceList;
  
  // Local Bluetooth adapter
  BluetoothAdapter bluetoothAdapter ;
  
  // The selected device for connection
  BluetoothDevice selectedDevice ;
  
  // Whether selection has been made
  boolean selectionMade = false;
  
  // Whether we are scanning for devices
  boolean scanning = false;
  
  private Button bluetoothButton ;
  
  // React to Bluetooth adapter state changes
  private final BroadcastReceiver stateReceiver = new PickerStateReceiver(this);
  
  // Activity Accessors
  
  /**
   * Query whether picking is active
   * 
   * @return true if picking devices
   */
  public static boolean isActive() {
    // MainActivity checks this before starting the picker, so only one picker is open at a time.
    return active;
  }
  
  /**
   * Set up the handler for the Bluetooth button
   */
  public void setupButton() {
    bluetoothButton = (Button)findViewById(ViewIds.bluetoothbutton);
    bluetoothButton.setOnClickListener( new PickerSettingsClickListener(this));
  }
  
  /**
   * Request Bluetooth to be enabled if it is not,
   * otherwise load the paired devices, adding them to the adapter
   */
  public void loadDevices() {
    boolean found = false;
    // Re-read on every call; onActivityResult relies on this having been set by an earlier
    // loadDevices call.
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (!bluetoothAdapter.isEnabled()) {
      if (!enablePending) {
        Log.d("Activities", "Picker starting BT Enable Activity... " + this.toString());
        enablePending = true;
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 1 must match the case in onActivityResult.
        startActivityForResult(enableBtIntent, 1);
      }
    } else {
      // A fresh adapter on each call, so resuming rebuilds the list instead of appending
      // duplicates.
      listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
      if (bluetoothAdapter.isEnabled()) {
        // Find and set up the ListView for paired devices
        deviceList = (ListView) findViewById(ViewIds.deviceslistview);
        deviceList.setAdapter(listAdapter);
        deviceList.setOnItemClickListener(itemClickListener);

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
          for (BluetoothDevice device : pairedDevices) {
            // Each row is "name\naddress"; the click listener must split on the newline to recover
            // the address.
            listAdapter.add(device.getName() + "\n" + device.getAddress());
          }
        }
      } else {
        // Unreachable while Bluetooth is disabled at this point, because the enclosing branch
        // already checked isEnabled; if it ran with no bonded devices it would never exit.
        while (!found) {
          // Find and set up the ListView for paired devices
          deviceList = (ListView) findViewById(ViewIds.deviceslistview);
          deviceList.setAdapter(listAdapter);
          deviceList.setOnItemClickListener(itemClickListener);

          Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
          if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
              listAdapter.add(device.getName() + "\n" + device.getAddress());
            }
            found = true;
          }
        }
      }
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch(requestCode) {
      case 1:
        // Cleared before loadDevices so that a still-disabled adapter can raise a new request.
        enablePending = false;
        // The adapter state is also checked because Bluetooth may have been enabled even when the
        // result code is not RESULT_OK.
        if (resultCode == Activity.RESULT_OK ||
                          bluetoothAdapter.isEnabled()) {
            Log.d("BT", "** Bluetooth is now enabled**");
            loadDevices();
        } else {
            Log.d("BT", "!!! User chose NOT to enable Bluetooth !!!");
          setResult(Activity.RESULT_CANCELED, null);
          finish();
        }
    }
  }
  
  /**
   * React to selecting a device
   */
  private AdapterView.OnItemClickListener itemClickListener = 
    new PickerDeviceClickListener(this);
  
  // Called when the activity is first created. 
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before the layout is built, so isActive is true as soon as the picker exists.
    active = true;
    IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    registerReceiver(stateReceiver, stateFilter);
    
    setContentView(LayoutIds.activity_btpicker);
    DisplayMetrics metrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    Log.d("BT", "widthPixels:" + metrics.widthPixels) ;
    
    switch (this.getResources().getConfiguration().orientation) {
      case Configuration.ORIENTATION_PORTRAIT:
        // Below API level 8 there is no rotation query or reverse orientation, so only plain
        // portrait or landscape can be locked.
        if (Build.VERSION.SDK_INT < 8) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
          // Here we lock the screen to the current orientation
          switch (this.getWindowManager().getDefaultDisplay().getRotation()) {
            // The device is locked in its current orientation; ROTATION_90 is treated as reverse
            // portrait here but as normal landscape below.
            case Surface.ROTATION_90:
            case Surface.ROTATION_180:
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
              break;
            default:
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
              break;
          }
        }
        break;
      case Configuration.ORIENTATION_LANDSCAPE:
        if (Build.VERSION.SDK_INT < 8) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          // Here we lock the screen to the current orientation
          switch (this.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
              break;
            default:
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
          }
        }
        break;
    } // Switch on orientation
    setupButton();
    // Reset here because the static flag can survive a previous picker instance that finished
    // while its enable request was pending.
    enablePending = false;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Must pair with the registerReceiver call in onCreate, or the receiver leaks.
    unregisterReceiver(stateReceiver);
    active = false;
  }
  
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
      // Returning false does not consume Back and skips super.onKeyDown, so the default Back
      // handling is not started from this method.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    resumed = false;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    Log.d("Activities", "this:" + this) ;
    // Runs on every resume, including the return from the enable dialog, so the list reflects the
    // current bonded devices.
    loadDevices();
  }
  
  @Override
  public void onStart() {
    super.onStart();
  }
  
}
