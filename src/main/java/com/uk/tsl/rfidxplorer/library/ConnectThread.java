package com.uk.tsl.rfidxplorer.library;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

/**
 * Makes one blocking RFCOMM connection attempt and hands the socket to the service when it
 * succeeds.
 */
class ConnectThread extends Thread
{
	private final BluetoothSocket socket;
	private final BluetoothDevice device;
	final BluetoothService service;
	

	public ConnectThread(BluetoothService service, BluetoothDevice device)
	{
		this.service = service;
		//Use a temporary object which gets assigned to the class via the socket variable
		BluetoothSocket tmp = null;
		this.device = device;

		try
		{
			 // If creating the socket fails, socket stays null, and run() ends as a failed attempt.
			 tmp = device.createInsecureRfcommSocketToServiceRecord(BluetoothService.SPP_UUID);
		}
		catch (IOException e) { }
		socket = tmp;
	}

	public void run()
	{
		setName("ConnectThread");
		
		//Cancel device discovery before connecting
		service.bluetoothAdapter.cancelDiscovery();
		boolean success = false;
		if (socket == null)
		{
			return;
		}
		
			try
			{	
				// This blocks until the connection is made or fails; cancel() from another thread
				// closes the socket to break out of it.
				socket.connect();
				
				success = true;
			}
			catch (IOException e)
			{
				try
				{
					synchronized (this) 
					{
						socket.close();
					}
				}catch (IOException e2)
				{
				}
			}
		
		
		
		// On failure nothing is reported and the state stays at 1 (connecting).
		if (success)
		{
			//Get rid of the ConnectThread now we've connected...
			synchronized (service)
			{
				// Cleared under the service lock so that connected() does not cancel this thread,
				// which would close the socket just handed over.
				service.connectThread = null;							
			}
			service.connected(socket, device);
		} 
		
	}
	
	public void cancel() 
    {
	    try
	    {
	    	synchronized (this)
			{
	    		if (socket != null)
	    		{
	    			socket.close();
	    		}
			}
	    } catch (IOException e) 
	    {
	    	Log.e("RFIDX", "close() of connect socket failed", e);
	    }
    }
	
	

}
