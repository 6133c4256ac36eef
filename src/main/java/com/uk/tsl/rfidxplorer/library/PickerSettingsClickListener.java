/*
 * Sets the picker's scanning flag, then opens the system Bluetooth settings screen with the
 * standard settings action so devices can be paired; the picker is not finished.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

class PickerSettingsClickListener implements View.OnClickListener
{
	final BluetoothDevicePicker picker;
	
	PickerSettingsClickListener(BluetoothDevicePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onClick(View view) 
	{
		picker.scanning = true;
		
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);			
		Log.d("Activities", "Picker starting BT Settings/Pairing Activity...");		
		picker.startActivity(intent);			
	}
}
