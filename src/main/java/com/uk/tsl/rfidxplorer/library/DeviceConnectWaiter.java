/*
 * Waits on its own thread for up to 40 polls of 200 ms (8 seconds) until the fragment's deviceText
 * appears, and sends the version request again every tenth poll. An abort stops it early, and on
 * timeout it asks the activity to open the picker.
 */
package com.uk.tsl.rfidxplorer.library;

import android.app.ProgressDialog;
import android.util.Log;

/**
 * Class to wait while the connection to the reader is established.
 * Does not return until connection is established, given up or aborted.
 * Always closes the progress dialog when done.
 *
 */
class DeviceConnectWaiter implements Runnable 
{
	final DeviceFragment fragment;
	final ProgressDialog dialog;
	private final int pollDelayMs;
	private final int maxPolls;
	
	DeviceConnectWaiter( DeviceFragment aFragment, ProgressDialog aDialog)
	{
		fragment  = aFragment;
		dialog = aDialog;
		pollDelayMs = 200;
		maxPolls = 40;
	}

	@Override
	public void run() 
	{
		fragment.waitDone = false;
		try
		{
			// refreshViews resets waitCount before the thread starts, so each wait gets its full
			// budget.
			while( ( fragment.deviceText == null) && (fragment.waitCount < maxPolls) && !fragment.abortRequested)
			{
		   		Thread.sleep( pollDelayMs);
		   		fragment.waitCount += 1;
		   		
		   		// Request the version every 10 polls while waiting
		   		if( fragment.deviceText == null && fragment.waitCount % 10 == 0)
		   		{
		   			fragment.requestVersion();
		   		}
			}
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
	   		dialog.dismiss();
			if( fragment.abortRequested)
			{
				Log.d( "DeviceFragment", "Wait over, ABORTED!");
			}
	   		else if( fragment.deviceText == null && fragment.waitCount >= maxPolls)
			{
	   			Log.d( "DeviceFragment", "Wait over, successful: NO");
		   		((MainActivity) fragment.getActivity()).openPicker();
			}
	   		else
			{
				Log.d( "DeviceFragment", "Wait over, successful: Yes");
			}
	   		fragment.connectThread = null; // Finished with
		}
	}
	
}
