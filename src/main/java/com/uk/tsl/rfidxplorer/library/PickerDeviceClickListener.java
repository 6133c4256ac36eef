package com.uk.tsl.rfidxplorer.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles a tap on a listed device and finishes the picker with that device's address as its
 * result.
 */
class PickerDeviceClickListener implements AdapterView.OnItemClickListener
{
	final BluetoothDevicePicker picker;
	
	PickerDeviceClickListener(BluetoothDevicePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) 
	{
		// Discovery is stopped first because a running scan slows the connection the caller is
		// about to make.
		picker.bluetoothAdapter.cancelDiscovery();
		
		picker.selectedDevice = null;			
	
		// Get the device MAC address, which is the last 17 chars in the View
		String info = ((TextView)view).getText().toString();
		// A MAC address in "XX:XX:XX:XX:XX:XX" form is always 17 characters; a row text shorter
		// than 17 throws here.
		String address = info.substring(info.length() - 17);							
	
		// Create the result Intent and include the MAC address
		Intent intent = new Intent();
		intent.putExtra(BluetoothDevicePicker.DEVICE_ADDRESS_EXTRA, address);
		
		// Set result and finish this Activity
		picker.setResult(Activity.RESULT_OK, intent);
		picker.finish();
	
	}

}
