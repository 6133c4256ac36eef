/*
 * Button handler that ends a reader session through the activity and clears the device state held
 * in the fragment it is given.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.View;

/**
 * Listener for the disconnect button.
 *
 */
class DisconnectListener implements View.OnClickListener
{
	final DeviceFragment fragment;

    DisconnectListener( DeviceFragment aFragment)
    {
   	    fragment = aFragment;
    }
    
    /**
     * Disconnect pressed so send the closing commands, clear the device data and close the connection.
     */
    @Override
    public void onClick(View view) 
    {
    	// Any exception skips the remaining steps, so a failed send leaves deviceText set and the
    	// connection open.
    	try
    	{
	    	((MainActivity) fragment.getActivity()).sendCommand( ".al -x -voff -dmed -tlow\n");
			((MainActivity) fragment.getActivity()).sendCommand( ".fd\n");
			((MainActivity) fragment.getActivity()).sendCommand( ".al -x -n\n");
			// Clearing deviceText makes the next refresh treat the reader as unknown and query the
			// version again.
			fragment.deviceText = null;
			((MainActivity) fragment.getActivity()).closeConnection();
    	}
    	catch( Exception e)
    	{
    		// Errors are ignored
    	}
    }
}
