package com.uk.tsl.rfidxplorer.library;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the reader connection when Bluetooth turns off; the stop reports state 3, on which the
 * activity reopens the picker.
 */
class StateChangeReceiver extends BroadcastReceiver
{
	final MainActivity activity;

	StateChangeReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF)
		{
			activity.closeConnection();
		}
	}
}
