package com.uk.tsl.rfidxplorer.library;

import android.bluetooth.BluetoothSocket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Reads lines from the reader and passes each finished response to the service until cancelled or
 * the link drops.
 */
class ConnectedThread extends Thread 
{
	private final BluetoothSocket socket;

	private final InputStream inputStream;
	private InputStreamReader inputReader;
	private final OutputStream outputStream;
	private BufferedReader bufferedReader;
	private volatile boolean stopped;
	final BluetoothService service;

	
	
	public ConnectedThread(BluetoothService service, BluetoothSocket socket)
	{
		 this.service = service;
		 stopped = false;

         this.socket = socket;
         InputStream tmpIn = null;
         OutputStream tmpOut = null;
         
         //Get the input and output streams, using tmp objects
         try 
         {
        	 tmpIn = socket.getInputStream();
        	 tmpOut = socket.getOutputStream();
         }
         catch (IOException e) { }
	
         inputStream = tmpIn;
         outputStream = tmpOut;

         // If getting the streams failed, inputStream is null and this throws a
         // NullPointerException.
         inputReader = new InputStreamReader(inputStream);
         bufferedReader = new BufferedReader(inputReader);

  	         
	}
	
	public void run()
	{
		
		while(!stopped)
  	  	{	    			
    		// 	Keep listening to the InputStream while connected				
    		try  
        	{
    			String receiveString = null;
    			
    			while ((receiveString = bufferedReader.readLine()) != null)
				{			 	
    				
    				service.receiveBuffer.append(receiveString+"\r\n");
    				     				
    				// A response counts as finished once the buffer holds "OK:" or "ER:"; if both
    				// appear, the "OK:" position is used.
    				int endsOK = service.receiveBuffer.indexOf("OK:");
    				int endsER = service.receiveBuffer.indexOf("ER:");
    				
    				if(endsOK != -1)
    				{
    					endsER = endsOK;
    				}
    				
    				
    				if(endsER != -1)
    				{
    					service.processResponse(service.receiveBuffer.toString());	//Pass completed response to service
    					// The buffer is swapped for a new one; the shared field is written without
    					// a lock.
    					service.receiveBuffer = new StringBuilder(8192);
    				}      
       			
				} //end while              
          
              } 
              catch (Exception e) 
              { 
              	  
              }
  	
    		  // readLine returning null or throwing both end up here; stopped tells a cancel()
    		  // apart from a lost link.
    		  if(!stopped)		//If the read error was not as a result of a call to cancel() i.e. normal shutdown,...
    		  {
    			  service.setState(3);							//only register new state & close input stream if unexpected error
    			  try
    			  {
    				  if(inputReader != null)
    				  {
    					  inputReader.close();
    					  inputReader = null;
    				  }
    					if(bufferedReader != null)
    					{
    						bufferedReader.close();
    						bufferedReader = null;
    					}
    			  } 
    			  catch (IOException e){ }
              
    			  cancel();			//The read error is unexpected, so properly close connection
    		  }
		}  //end while(!stopped)
    		
    		// Runs only after the loop exits; the service's reference is cleared only while it is
    		// still this thread, not a newer one that has replaced it.
    		synchronized (service)
    		{
    			if (service.connectedThread == this)
    				service.connectedThread = null;    	
    		}
    	
    
	}
	
	public void cancel()
    { 
        try
	     {  
            synchronized (this)
			{
                // Set before the socket is closed so that the reader thread sees a deliberate stop
                // when its read fails.
                stopped = true;																						
                socket.close();
            
                try
                {
                	if(inputReader != null)
                	{
                		inputReader.close();
                	}
                	if(bufferedReader != null)
                	{
                		bufferedReader.close();
                	}
                } catch (IOException e) { }
			} 
	      } 
	      catch (IOException e) { }
    }

    public void write(byte[] buffer)
    {
         try 
         {
        	 // Write errors are ignored; a lost link is reported only by the reading thread.
        	 outputStream.write(buffer);
         }
         catch (IOException e) { }
    }

}
