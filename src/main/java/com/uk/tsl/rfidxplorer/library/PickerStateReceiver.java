/*
 * Reloads the Bluetooth device picker's list each time a state broadcast reports the adapter
 * turned on. Any other state does nothing, as does a missing state extra, which is read as -1.
 */
package com.uk.tsl.rfidxplorer.library;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Lists the paired readers again once Bluetooth turns on.
 */
class PickerStateReceiver extends BroadcastReceiver
{
	final BluetoothDevicePicker picker;

	PickerStateReceiver(BluetoothDevicePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON)
		{
			picker.loadDevices();
		}
	}
}
