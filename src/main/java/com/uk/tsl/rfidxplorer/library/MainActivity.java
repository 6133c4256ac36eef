/*
 * Hosts the tabbed user interface for a Bluetooth-connected RFID reader. onCreate locks the screen
 * orientation, builds six fragments with matching action bar tabs and registers a Bluetooth state
 * receiver. openPicker launches BluetoothDevicePicker, and the address it returns is used to
 * connect a BluetoothService. That service is created lazily and shared by sendCommand, the
 * shoulder-key handlers and setMode. The update methods take Bundles keyed by short field names
 * and push trimmed values into the Device and Inventory fragments. In the landscape layout,
 * prefixes of the serial number choose the title text, the device image and the info panel text.
 */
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
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.Timer;

public class MainActivity extends SherlockFragmentActivity {	    
	    /**
	     * Each fragment is created once in onCreate and held as a SherlockFragment. It is cast to
	     * its concrete type (DeviceFragment, InventoryFragment) where those methods are called,
	     * and stays null if onCreate found no Bluetooth adapter.
	     */
	    SherlockFragment deviceFragment ;
	    SherlockFragment inventoryFragment ;
	    SherlockFragment readWriteFragment ;
	    SherlockFragment commandsFragment ;
	    SherlockFragment upgradeFragment;
	    SherlockFragment aboutFragment ;
	    ImageView batteryImage;
	    ImageView titleImage;
	    TextView infoTitle;
	    EditText infoEdit;
	    /**
	     * Set only by updateDeviceInfo and read by updateDeviceTitle (through onResume) and
	     * updateInfoPanel; it is null until the first device info bundle arrives.
	     */
	    String serialNumber;
	
		// Intent request codes   
	    private static final int REQUEST_PICKER = 1;	
		
	    /**
	     * Tabs are created and given their listeners in onCreate; initTabs fixes their order in
	     * the action bar.
	     */
	    Tab deviceTab ;
	    Tab inventoryTab ;
	    Tab readWriteTab ;
	    Tab commandsTab ;
	    Tab upgradeTab;
	    Tab aboutTab ;
	    
	    /**
	     * Current UI mode. setMode forwards it to an existing connection, and setInfoText uses it
	     * to decide whether the info edit is visible.
	     */
	    public int mode = 0;
    	/**
    	 * Reset to 0 whenever a device is picked in onActivityResult.
    	 */
    	public int tagCount = 0;
    	public int unusedCounter = 0;
		
	    /**
	     * Stays null on hardware without Bluetooth, so onStart, onDestroy and the receiver
	     * registration all check it first.
	     */
	    private BluetoothAdapter bluetoothAdapter = null;
		/**
		 * Null until createConnection runs; closeConnection and onDestroy stop it and set it back
		 * to null, which makes sendCommand and the key handlers do nothing.
		 */
		private BluetoothService connection = null;
		
		boolean inventoryActive = false;
	    
	    
		boolean popupShowing = false ;

		/**
		 * Registered in onCreate only when an adapter exists, and unregistered in onDestroy under
		 * the same check.
		 */
		private final BroadcastReceiver stateReceiver = new StateChangeReceiver(this);
		
		
		/**
		 * Reads seven identity strings by their keys and trims each one; a missing key stays null.
		 * It then refreshes the landscape title and hands all seven values to the device fragment
		 * in a fixed order.
		 */
		final void updateDeviceInfo(Bundle b) {
			serialNumber = trimString(b.getString("SN"));
			String userFirmware = trimString(b.getString("UF"));
		    String userBootloader = trimString(b.getString("UB"));
		    String runtimeSoftware = trimString(b.getString("RS"));
		    String runtimeFirmware = trimString(b.getString("RF"));
		    String runtimeBootloader = trimString(b.getString("RB"));
		    String antennaSoftware = trimString(b.getString("AS"));
			
		    // This must run after the field is assigned, because updateInfoPanel, called inside
		    // it, reads this.serialNumber rather than the parameter.
		    updateDeviceTitle(serialNumber);
			
						((DeviceFragment)deviceFragment).onDeviceInfo(
								serialNumber,
								userFirmware,
								userBootloader,
								runtimeSoftware,
								runtimeFirmware,
								runtimeBootloader,
								antennaSoftware) ;
		}
		
		/**
		 * Only trims the battery text; any parsing of the level is left to the device fragment.
		 */
		final void updateBatteryInfo(Bundle b) {
			String batLevel = trimString(b.getString("battery"));
			((DeviceFragment)deviceFragment).onBatteryReceived(batLevel);
		}
		
		/**
		 * Reads the total and the tag and seen arrays, but the inventory fragment is updated only
		 * while isStarted() reports true. Values from missing keys are passed on as null.
		 */
		final void updateInventory(Bundle b) {
			String t = b.getString("TOTALTAGS");
			if (((InventoryFragment)inventoryFragment).isStarted()) {
			((InventoryFragment)inventoryFragment).setTagCount(t);
			}
			String[] tags = b.getStringArray("TAGS");
			String[] seen = b.getStringArray("SEEM");
		    if (((InventoryFragment)inventoryFragment).isStarted()) {   
			((InventoryFragment)inventoryFragment).setTagList(tags, seen);
			((InventoryFragment)inventoryFragment).updateSeenCount(seen);
		    }
		 }
		
		// Show a toast-style message
		private void showToast(String message) {
			// Inflate the custom layout
			View layout = getLayoutInflater().inflate(LayoutIds.toast_layout,
					(ViewGroup) findViewById(ViewIds.toast_layout_root));
			// Set the message for the layout
			TextView text = (TextView) layout.findViewById(ViewIds.toast_message_text);
			text.setText(message);

			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
			// After 1800 ms an ExitTimerTask runs for this activity. Every message shown this way
			// schedules one, including the no-Bluetooth message from onCreate.
			new Timer().schedule(new ExitTimerTask(this), 1800);
		}

		/**
		 * Null passes through unchanged; otherwise leading and trailing whitespace is removed, so
		 * "  1128 \n" becomes "1128".
		 */
		final String trimString(String instring) {
			if (instring != null) {
				instring = instring.trim() ;
			}
			return instring ;
		}
		
		/**
		 * Does nothing outside the landscape layout. A null serial is replaced by "" only in this
		 * local parameter, so the field keeps its null value.
		 */
		private void updateDeviceTitle(String serialNumber) {
			if (this.isLandscape()) {
				if (serialNumber == null) {
					serialNumber = "" ;
				}
				TextView titleView = (TextView) findViewById(ViewIds.device_title);
				// Serials of 7 or more characters show a prefix: "11660001" shows "1166", while
				// "1128012345" shows "1128012". Anything shorter, including "", shows "Unknown".
				if (serialNumber.length() >= 7) {
					if (serialNumber.indexOf("1166") == 0) {
						titleView.setText(serialNumber.substring(0, 4));
					} else {
						titleView.setText(serialNumber.substring(0, 7));
					}
				} else {
					titleView.setText("Unknown");
				}
				// The image and about text depend only on the prefix, not on the length. For
				// example, "" or "9999" falls through to the unrecognised-device image and
				// message.
				TextView contentView = (TextView) findViewById(ViewIds.aboutContentTextView);
						ImageView iv = (ImageView) findViewById(ViewIds.imageView1);
						if (serialNumber.indexOf("1128") == 0) {
							iv.setImageResource(DrawableIds.scanner);
							contentView.setText(this.getResources().getString(
									StringIds.device_1128_name));
						} else if (serialNumber.indexOf("1153") == 0) {
							iv.setImageResource(DrawableIds.device1153);
							contentView.setText(this.getResources().getString(
									StringIds.device_1153_name));
						} else if (serialNumber.indexOf("1166") == 0) {
							iv.setImageResource(DrawableIds.device1166);
							contentView.setText(this.getResources().getString(
									StringIds.device_1166_name));
						} else {
							iv.setImageResource(DrawableIds.no_device);
							contentView.setText(this.getResources().getString(
									StringIds.unrecognised_device_msg));
						}
						// Refreshes the info panel from the stored field, keeping it in step with
						// the image just chosen.
						updateInfoPanel();
			}
		}

		/**
		 * The mode is always stored, but it is forwarded only when a connection already exists;
		 * createConnection does not pass the stored mode to a new service.
		 */
		public void setMode (int m) {
			this.mode = m ;
			if (connection != null) {
			connection.setMode(mode);
			}
		}
		
		
		// Show a toast-style message
		protected void showMessage(String message) {
			// Delegates to showToast, so every message shown this way also schedules the
			// ExitTimerTask.
			this.showToast(message);
		}
		
		
		
		// Set whether the Inventory tab takes tag updates
		public void setInventoryActive (boolean v) {
			
			inventoryActive = v;
		}

		// Whether using the landscape layout
		public boolean isLandscape() {
			// Each landscape-only view update in this class first checks this resource flag before
			// looking up its views.
			return getResources().getBoolean(BoolIds.is_landscape);
		}
		
		
		// Close the Bluetooth connection
		public void closeConnection() {
			// Stops the service and drops the reference, so the next createConnection builds a new
			// BluetoothService.
			if (connection != null) {
			connection.stop();
			connection = null ;
			}
		}
		
		

		// Update the battery icon to match power level
		public void updateBatteryIcon(int level) {
			// The view is looked up on each call. Levels map to bands 10 wide: 47 shows battery40,
			// 99 shows battery90, and only exactly 100 shows battery100.
			batteryImage = (ImageView) findViewById(ViewIds.battery_image);
			// Values outside 0 to 100 match no branch and leave the current icon unchanged.
			if (level >= 0 && level < 10)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery00_2x));
			if (level >= 10 && level < 20)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery10_2x));
			if (level >= 20 && level < 30)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery20_2x));
			if (level >= 30 && level < 40)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery30_2x));
			if (level >= 40 && level < 50)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery40_2x));
			if (level >= 50 && level < 60)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery50_2x));
			if (level >= 60 && level < 70)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery60_2x));
			if (level >= 70 && level < 80)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery70_2x));
			if (level >= 80 && level < 90)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery80_2x));
			if (level >= 90 && level < 100)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery90_2x));
			if (level == 100)
				batteryImage.setImageDrawable(getResources().getDrawable(DrawableIds.battery100_2x));
		}
		
		// Send a message. 
		public void sendCommand(String command) {
			// Check that we're actually connected before trying anything
			if (connection != null) {
				// Get the message bytes and tell the BluetoothService to write
				byte[] send = command.getBytes();
				// String.getBytes uses the platform default charset. When there is no connection,
				// the command is dropped silently.
				this.connection.write(send);
			}
		}
		
		
		/**
		 * Launch the Bluetooth device selection activity
		 */
		public void openPicker() {
			// BluetoothDevicePicker sets its static active flag in onCreate and clears it in
			// onDestroy, so repeated calls while it is open do not stack a second picker.
			if (!BluetoothDevicePicker.isActive()) {
				Log.d("Activities", "Main starting Picker Activity...");
					Intent intent = new Intent(MainActivity.this,
							BluetoothDevicePicker.class);
					// The chosen address comes back through onActivityResult under REQUEST_PICKER.
					startActivityForResult(intent, REQUEST_PICKER);
			}
		}
		
		
		
		/**
		 * Landscape only; the logo image is set again on every call before the visibility is
		 * applied.
		 */
		public void setTitleImageVisibility(int visibility) {
			if (this.getResources().getBoolean(BoolIds.is_landscape)) {
				titleImage = (ImageView) findViewById(ViewIds.titleimage);
				titleImage.setImageResource(DrawableIds.brand_logo);
				titleImage.setVisibility(visibility);
			}
		}
		
		/**
		 * Landscape only. The text is set whatever the mode is, and only its visibility depends on
		 * mode.
		 */
		public void setInfoText(String t) {
			if (this.getResources().getBoolean(BoolIds.is_landscape)) {
				infoEdit = (EditText) findViewById(ViewIds.infoedit);
				infoEdit.setText(t);
				// The info edit is shown only in modes 52, 53 and 55, the tabs that put text in it.
				infoEdit.setVisibility(((mode == 52) || (mode == 53) || (mode == 55)) ?
						View.VISIBLE : View.INVISIBLE );
			}
		}
		
		/**
		 * Replaces the field without stopping any previous service; the callers in onStart and
		 * onActivityResult call it only when connection is null.
		 */
		public void createConnection() {
			connection = new BluetoothService(this, handler);
		}
		
		// Puts the other tabs around the upgrade tab in their declared order and selects Device
		public void initTabs() {
			ActionBar actionBar = getSupportActionBar();
			// With Upgrade already at index 0, inserting at indices 0 to 3 pushes it to index 4,
			// and About is appended at index 5.
			actionBar.addTab(deviceTab, 0);
			actionBar.addTab(inventoryTab, 1);
			actionBar.addTab(readWriteTab, 2);
			actionBar.addTab(commandsTab, 3);
			actionBar.addTab(aboutTab);
			// Selecting Device makes its FragmentTabListener show the device fragment first.
			actionBar.selectTab(deviceTab);
		}

		/**
		 * Landscape only; the info title view is looked up again on every call.
		 */
		public void setInfoTitle(String title) {
			if (this.getResources().getBoolean(BoolIds.is_landscape)) {
				infoTitle = (TextView)findViewById(ViewIds.infotitle);
				infoTitle.setText(title);
			}
		}
		
		/**
		 * Resets the existing service but keeps the object, unlike closeConnection, which stops it
		 * and discards it.
		 */
		public void disconnect() {
			if (connection != null) {
				connection.reset();
			}
		}

		
		// Show the device-specific info text in the landscape layout
		public void updateInfoPanel() {
			// Uses the same prefix tests as updateDeviceTitle. A null serial or an unknown prefix
			// clears the text, and setInfoText also reapplies the mode-based visibility.
			if (this.getResources().getBoolean(BoolIds.is_landscape)) {
				if (this.serialNumber == null) {
					this.setInfoText("");
				} else if (serialNumber.indexOf("1128") == 0) {
					this.setInfoText(this.getResources().getString(StringIds.Device_info_1128));
				} else if (serialNumber.indexOf("1153") == 0) {
					this.setInfoText(this.getResources().getString(StringIds.Device_info_1153));
				} else if (serialNumber.indexOf("1166") == 0) {
					this.setInfoText(this.getResources().getString(StringIds.Device_info_1166));
				} else {
					this.setInfoText("");
				}
			}
		}
	
	/**
	 * Called from the picker activity with a result
	 * 
	 * @param requestCode Confirm that it's our request 
	 * @param resultCode	We require the picker code to be RESULT_OK
	 * @param   data		Result extras as set in the picker activity 
	 * 										
	 */
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
     switch (requestCode) {

	 case REQUEST_PICKER:
      if (resultCode == Activity.RESULT_OK) {
			  Log.d("RFIDX", "result received  ");
		      // The key "device_address" matches the value of
		      // BluetoothDevicePicker.DEVICE_ADDRESS_EXTRA, which the picker puts in its result.
		      String address = data.getStringExtra("device_address");
			  BluetoothDevice mDevice = bluetoothAdapter.getRemoteDevice(address) ;
			  // A service may already exist from onStart if Bluetooth was on at start; otherwise
			  // it is created here.
			  if (this.connection == null) {
				  this.createConnection();
			  }
			  connection.connect(mDevice);
			  tagCount = 0;
			  this.disconnect();
			  // The inventory fragment is null only if onCreate found no adapter.
			  if (inventoryFragment != null) {
					   ((InventoryFragment)inventoryFragment).resetInventory();
			   }
			  
	      } else {
          // A cancel is reported only when Bluetooth is still off; a cancel with Bluetooth on
          // leaves everything unchanged.
          if (resultCode == Activity.RESULT_CANCELED &&
                !bluetoothAdapter.isEnabled()) {
            Log.d("RFIDX", "Aborting...");
            ((DeviceFragment) deviceFragment).showDisconnected() ;
            // Like every showMessage call, this schedules the ExitTimerTask.
            this.showMessage("Bluetooth not enabled. Quitting...");         
          } 
      }	      
      break;

	 }
	 }	
   
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        // Without an adapter, only the toast runs: no receiver, fragments or tabs are set up,
	        // and the fragment fields stay null.
	        super.onCreate(savedInstanceState);
	        setContentView(LayoutIds.activity_main);
	        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	        if (this.bluetoothAdapter == null) {
	        	this.showToast(
	        			"Bluetooth is required but it is not available on this device.\n\nQuitting...");
	        	
	        } else {
	        	IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
	            this.registerReceiver(stateReceiver, stateFilter);
	        	
	        	// Locks the screen to its current orientation. In portrait, rotation 90 or 180
	        	// requests reverse portrait; in landscape, rotation 0 or 90 requests landscape and
	        	// 180 or 270 requests reverse landscape. Display.getRotation needs API level 8, so
	        	// older versions request only the plain orientation.
	        	switch (this.getResources().getConfiguration().orientation) {
	 	        case Configuration.ORIENTATION_PORTRAIT :
	 	    	    if (Build.VERSION.SDK_INT<8) {
	 		            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	 	            } else {
	 	    		    // Here we lock the screen to the current orientation
	 		    	    switch (this.getWindowManager().getDefaultDisplay().getRotation()) {
	 		    	    case Surface.ROTATION_90:
	 		    	    case Surface.ROTATION_180:
	 		    		      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ;
	 		                  break;
	 		    	    default:
	 		    		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  ;
	 		                break;
	 		            } 	
	 	            }
	 	            break;            
	 	        case Configuration.ORIENTATION_LANDSCAPE : 
	 	    	    if (Build.VERSION.SDK_INT<8) {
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
	        }
	 	
	        // These instances are the ones the tab listeners show and the ones the update methods
	        // cast and call.
	        deviceFragment = new DeviceFragment();
	        inventoryFragment = new InventoryFragment();
	        readWriteFragment = new ReadWriteFragment();
	        commandsFragment = new CommandFragment();
	        upgradeFragment = new UpgradeFragment();
	        aboutFragment = new AboutFragment();

	        final ActionBar actionBar = getSupportActionBar();

	        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

	        actionBar.setDisplayHomeAsUpEnabled(false);

	        actionBar.setDisplayUseLogoEnabled(false);
	        deviceTab = actionBar.newTab().setText("Device");
	        inventoryTab = actionBar.newTab().setText("Inventory");
	        readWriteTab = actionBar.newTab().setText("Read/Write");
	        commandsTab = actionBar.newTab().setText("Commands");
	        upgradeTab = actionBar.newTab().setText("Upgrade!");
	        aboutTab = actionBar.newTab().setText("About");
	        
	        // Each tab gets its own FragmentTabListener bound to one fragment, so switching tabs
	        // swaps the shown fragment.
	        deviceTab.setTabListener(new FragmentTabListener(this.deviceFragment));
	        inventoryTab.setTabListener(new FragmentTabListener(this.inventoryFragment));
	        readWriteTab.setTabListener(new FragmentTabListener(this.readWriteFragment));
	        commandsTab.setTabListener(new FragmentTabListener(this.commandsFragment));
	        upgradeTab.setTabListener(new FragmentTabListener(this.upgradeFragment));
	        aboutTab.setTabListener(new FragmentTabListener(this.aboutFragment));
	        
	       	        
	        // The upgrade tab is added here; initTabs adds the others.
	        actionBar.addTab(this.upgradeTab);

            this.initTabs() ;
         	
	        }
		     
	    	}		
	    					
	    
	    @Override
	    public void onDestroy() {
		    // The receiver is unregistered and the service stopped after the base class has
		    // handled destruction.
		    super.onDestroy();
		    // The receiver is registered only when an adapter exists.
		    if (this.bluetoothAdapter != null) {
		    	unregisterReceiver(stateReceiver);
		    }
		    
		    if (connection != null)
		    	{
		    	connection.stop();
		    	connection = null ;
		    	}
	    }
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // While connected, the first press of L1 sends ".ps-t0" and the first press of R1
	        // sends ".pd-t0". Auto-repeat presses (repeat count above 0) fall through to the
	        // checks below.
	        if (this.connection != null) {
               if ((keyCode == KeyEvent.KEYCODE_BUTTON_L1) && (event.getRepeatCount() == 0)) {
	            	this.connection.write(".ps-t0\n".getBytes());
	            	return true ;
	            } 
	            if ((keyCode == KeyEvent.KEYCODE_BUTTON_R1) && (event.getRepeatCount() == 0)) {
	            	this.connection.write(".pd-t0\n".getBytes());
	            	return true ;
	            }
	        }
	        // Back returns false without calling super, so the base class never sees the press.
	        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        	return false;
	        }
	        	
	        return super.onKeyDown(keyCode, event);
	    }
	    
	    @Override 
	    public boolean onKeyUp(int keyCode, KeyEvent event) {
	    	// Releasing either shoulder key sends ".ab" while connected, pairing with the command
	    	// sent on the press; no repeat check applies here.
	    	if (this.connection != null) {
	    	if (keyCode == KeyEvent.KEYCODE_BUTTON_L1 ||
                keyCode == KeyEvent.KEYCODE_BUTTON_R1
	    				) {
	    		this.connection.write(".ab\n".getBytes());
	    		return true;
	    	    }
	    	}
	    	return super.onKeyUp(keyCode, event);
	    }
	    
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	    	// Logs every touch that reaches the activity and leaves handling to the base class.
	    	Log.d("BT","onTouchEvent :" + event) ;
	    	return super.onTouchEvent(event);
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // Reapplies the title and info panel from the stored serial, for example after
	        // returning from the picker.
	        this.updateDeviceTitle(serialNumber);
		    if (BluetoothDevicePicker.isActive()) {
				Log.d("Activities", "Picker OPEN");
			} else {
				Log.d("Activities", "Picker not open");				
		}
	    }
	    
	    @Override
	    public void onStart() {
	    	super.onStart();
			// Keep screen lit when the application is running
	    	findViewById(ViewIds.fragment_container).setKeepScreenOn(true);
	    	// bluetoothAdapter is null on devices without Bluetooth.
	    	if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled() && connection == null) {
	    		// When Bluetooth is already on, the service is ready before any device is picked;
	    		// otherwise onActivityResult creates it.
	    		this.createConnection();
	    	}
	    }

	    @Override
	    protected void onStop() {
			super.onStop();
			// Clears the keep-screen-on flag that onStart set.
			findViewById(ViewIds.fragment_container).setKeepScreenOn(false);
		    }
	    
	    /**
	     * Field initialisers run at construction, before onCreate, so this handler exists before
	     * any BluetoothService is created with it.
	     */
	    private final Handler handler = new MessageHandler(this);
}
