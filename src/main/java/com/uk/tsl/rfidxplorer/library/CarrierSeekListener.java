/*
 * Keeps the fragment's carrierValue and its label in step with the seek bar, and sends the value
 * to the reader once the user lets go.
 */
package com.uk.tsl.rfidxplorer.library;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Listener for modifications to the carrier power, sends the new value to the reader when tracking stops.
 *
 */
class CarrierSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final DeviceFragment fragment;

    CarrierSeekListener( DeviceFragment aFragment)
    {
   	    fragment = aFragment;
    }

	/**
	 * Update the carrier power.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	{
		fragment.carrierValueView = (TextView) fragment.getView().findViewById(ViewIds.carriervaule);
		// fromUser is ignored, so setProgress calls from the fragment also rewrite carrierValue;
		// progress 7 with range 10..29 gives 17 dBm.
		fragment.carrierValue = fragment.minCarrier+progress;
		fragment.carrierValueView.setText(String.valueOf(fragment.carrierValue)+" dBm");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	/**
	 * Sends only on release, so a drag produces one command; 17 dBm becomes ".iv -n -o17 ".
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) 
	{
		((MainActivity) fragment.getActivity()).sendCommand( ".iv -n -o" + String.format("%02d", fragment.carrierValue) + " \n");
	}

}
