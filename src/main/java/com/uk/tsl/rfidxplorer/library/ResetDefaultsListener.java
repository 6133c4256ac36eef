/*
 * Reset button handler that sends commands through the fragment's activity and then reapplies the
 * fragment's current carrier value.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.View;

/**
 * Listener for the reset defaults button.
 *
 */
class ResetDefaultsListener implements View.OnClickListener
{
	final DeviceFragment fragment;

    ResetDefaultsListener( DeviceFragment aFragment)
    {
   	    fragment = aFragment;
    }
    
    /**
     * Send the .fd command followed by the current carrier power.
     */
    @Override
    public void onClick(View view) 
    {
    	try
    	{
			((MainActivity) fragment.getActivity()).sendCommand( ".fd\n");
			((MainActivity) fragment.getActivity()).sendCommand( ".iv -n -o" + String.format("%02d", fragment.carrierValue) + " \n");
    	}
    	catch( Exception e)
    	{
    		// Errors are ignored
    	}
    }
}
