/*
 * Manages a serial link to a reader: connect starts a ConnectThread, whose success calls connected
 * to start a ConnectedThread and query the reader with .vr, and write forwards bytes only while
 * state is 2. The connected thread gathers lines in receiveBuffer and hands each finished response
 * to processResponse. processResponse posts Bundles to the Activity's Handler keyed by message
 * code and, in mode 51, folds inventory EP lines into the tag list through addTag. State changes
 * are also posted to the Handler via setState. The synchronized methods and both thread references
 * share this object's monitor.
 */
package com.uk.tsl.rfidxplorer.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.UUID;

public class BluetoothService 
{
      // Member fields
      

	final BluetoothAdapter bluetoothAdapter;
    /**
     * Set through setState except in the constructor; connect sets 1, connected sets 2, and stop,
     * a failed write and an unexpected end of reading in the connected thread set 3.
     */
    private int state;
    
    /**
     * At most one of each thread is referenced; starting a new one cancels the old one first, and
     * each thread clears its own reference when it finishes.
     */
    ConnectThread connectThread;
	ConnectedThread connectedThread;
	/**
	 * Filled by ConnectedThread one line at a time with "\r\n" appended; once it contains "OK:" or
	 * "ER:" the whole text goes to processResponse and a fresh builder replaces it.
	 */
	StringBuilder receiveBuffer;
	private final Handler handler;
	
	/**
	 * Service record UUID that ConnectThread passes when it creates its RFCOMM socket.
	 */
	static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	/**
	 * Last values parsed from .vr, .bl, .da, .tm and .bc responses; the .vr fields are cleared
	 * before each parse, while the others keep their previous value if a response lacks their
	 * line.
	 */
	String serialNumber = null;
	String firmwareVersion = null;
	String bootloaderVersion = null;
	String rsVersion = null;
	String rfVersion = null;
	String rbVersion = null;
	String battery = null;
	String charge = null;
	String antennaState = null;
	String time = null;
	String date = null;
	String barcode = null;
	
	/**
	 * Set by setMode; EP lines are added to tags only when this is 51.
	 */
	int mode = 0;
	/**
	 * Counts reads of tags already in the list; zeroed by reset together with totalReads.
	 */
	int repeatCount;
	
	int totalReads;		//total reads, unique and repeated tags, since last reset
	
	/**
	 * Unique tags in first-seen order, each with its read count; written by addTag and cleared by
	 * reset.
	 */
	ArrayList<TagEntry> tags = new ArrayList<TagEntry>();

	

	public BluetoothService(Context context, Handler handler)
	{	
    	bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    	
    	// Set directly rather than through setState, so no message is posted for this initial
    	// state 0.
    	this.state = 0;
    	this.handler = handler;
    	receiveBuffer = new StringBuilder(8192);
    	this.reset();  	
		
	}
	

    // === Connection Methods ==================================================================================
    
    final synchronized void setState(int state)
	{
		// The message carries the new state as arg1 and -1 as arg2.
		this.state = state;
		// Move this change back to the Activity's handler...
		handler.obtainMessage(1, state, -1 ).sendToTarget();			
	}



	public synchronized void stop()
	 {
	    // State becomes 3 before the threads are cancelled, so write already refuses output while
	    // the sockets are closing.
	    setState(3);
	    
		if(connectThread != null)
		{
			connectThread.cancel();
			connectThread = null;
	    }
	
		if(connectedThread != null)
		{
			// Cancelling sets the thread's stopped flag before closing its socket, so its read
			// loop ends without setting state 3 a second time.
			connectedThread.cancel();
			connectedThread = null;
	    }
	 }
  
 
 
	 /**
	  * Not synchronized; processResponse reads mode on the receiving thread.
	  */
	 void setMode(int mode)
	 {
		 this.mode = mode; 
	 }
	   
     public synchronized void connect(BluetoothDevice device)
     {
         // Cancel any thread attempting to make a connection
         if (state == 1) {
        	 // A running connect attempt is cancelled only in state 1.
        	 if(connectThread != null)
        	 {
                 connectThread.cancel(); 
                 connectThread = null;
                 }
         }

         // Cancel any thread currently running a connection
         if(connectedThread != null) 
         {
        	 connectedThread.cancel(); 
        	 connectedThread = null;
         }

         // Start the thread to connect with the given device
         connectThread = new ConnectThread(this, device);
         connectThread.start();
         // State becomes 1 after the thread starts; the thread cannot reach connected before this
         // method returns, because connected locks the same object.
         setState(1);
     }


     // Start the ConnectedThread to begin managing a Bluetooth connection
     public synchronized void connected(BluetoothSocket socket, BluetoothDevice device)
     {

         // Cancel the thread that completed the connection
         if(connectThread != null) 
         {
        	 // When called from ConnectThread.run this reference is already null, since that
        	 // thread clears it under the lock first.
        	 connectThread.cancel();
        	 connectThread = null;
         }
 
         // Cancel any thread currently running a connection
         if(connectedThread != null)
         {
        	 connectedThread.cancel();
        	 connectedThread = null;
         }

         // Start the thread to manage the connection and perform transmissions
         connectedThread = new ConnectedThread(this, socket);
         connectedThread.start(); 

         // Sleep after connection before sending any commands
         try
         {
        	 // The sleep holds this object's lock, so write, stop and connect calls from other
        	 // threads wait up to 500 ms.
        	 Thread.sleep(500);  
         }
         catch (InterruptedException e)
         {
         }
         
         // Written straight to the thread because write would drop it before state 2; the reply is
         // parsed by the .vr branch of processResponse and posted as message 21.
         connectedThread.write(".vr\n\n".getBytes()); 
                     
         setState(2);
     }
      
    
   
  
    // === Helper Methods ======================================================================================
    
    void processResponse(String response)
    {
    	// Splits on runs of newlines only, so each line keeps the trailing "\r" from the "\r\n"
    	// the connected thread appends; prefix checks with indexOf(...) == 0 are unaffected by it.
    	String[] responses = response.split("[\n]+");
    	
    	// Every completed response is first posted whole as message 34, whatever command produced
    	// it.
    	Message msg =handler.obtainMessage(34);
		Bundle bundle = new Bundle();
		bundle.putString("ALL", response);
		msg.setData(bundle);
		handler.sendMessage(msg);
    	
    	// These substring checks search the whole response and are independent, so a "CS: .iv
    	// -n-p" response matches both this check and the next and is posted as 35 and as 38.
    	if(response.indexOf("CS: .iv") != -1)
    	{ 
         	msg =handler.obtainMessage(35);
    		bundle = new Bundle();
    		bundle.putString("IV", response);
    		msg.setData(bundle);
    		handler.sendMessage(msg);	    		
 	    	}

	    if(response.indexOf("CS: .iv -n-p") != -1)
    	{    		
         	msg =handler.obtainMessage(38);
    		bundle = new Bundle();
    		bundle.putString("IVMODE", response);
    		msg.setData(bundle);
    		handler.sendMessage(msg);	    		
 	    	}
	    
	    if(response.indexOf("CS: .rd") != -1)
    	{    			
          	msg =handler.obtainMessage(36);
    		bundle = new Bundle();
    		bundle.putString("RD", response);
    		msg.setData(bundle);
    		handler.sendMessage(msg);  		
 	    }
	    
	    if(response.indexOf("CS: .ws") != -1)
    	{    			
          	msg =handler.obtainMessage(37);
    		bundle = new Bundle();
    		bundle.putString("WS", response);
    		msg.setData(bundle);
    		handler.sendMessage(msg); 		
 	    }
	    
	    
    	// Chosen once from the tag count before this response is parsed; for example, 25 tags
    	// gives 12 and 70 tags gives 60.
    	int updateModulo = 2;		//number of new tags to collect before sending an update on the number of tags
    	if(tags.size() < 10)
    	{
    		updateModulo = 2;			//more regular updates on tags while count is small
    	} else if(tags.size() < 40)
    	{
    		updateModulo = 12;			//less frequent update on tags once 10 or more have been read
    	}
    	else if(tags.size() < 70)
    	{
    		updateModulo = 22;
    	}
    	else 
    	{
    		updateModulo = 60;
    	}
    	
    	
        // Only the first line that starts with a recognised command echo is handled: each branch
        // scans the lines after it and returns, so later echoes in the same response are ignored.
        // A response with no recognised echo produces only the messages posted above.
        for(int j = 0; j < responses.length; j++)
        { 
           
        	 if(responses[j].indexOf("CS: .iv") == 0)			//have an inventory response
        	 {
				 int updateTagdatabase = 0;
				 for(int m = j + 1; m < responses.length; m++)
             	{	
					 if(responses[m].indexOf("EP:") == 0)
	             	 {
						 if(mode == 51)				//BT inventory mode
		             	 {	    				 
		             	 	// split(":")[1] takes the text between the first and second colon;
		             	 	// addTag then removes its whitespace.
		             	 	addTag(responses[m].split(":")[1], updateTagdatabase == 0); 
		             	 	updateTagdatabase++;
		             	 	if(updateTagdatabase > updateModulo)
		             	 	{
		             	 		updateTagdatabase = 0;
		             	 	}
		             	 }
	             	 } 
					 
             	    // Pairs the RSSI with the line immediately before it, so the EP line must
             	    // directly precede the RI line.
             	    if(responses[m].indexOf("RI:") == 0)
                  	 {						
                	 	//Send the tag with its RSSI value
						    msg =handler.obtainMessage(33);
							bundle = new Bundle();
							bundle.putString("EP", responses[m-1].split(":")[1]);	//Add tag
							bundle.putString("RI", responses[m].split(":")[1] );	//Add RSSI to the same message
							msg.setData(bundle);
							handler.sendMessage(msg);
                  	 }
					
					// Unlike EP, the value here is everything after "ME:", colons included, and ME
					// lines are never added to tags.
					if(responses[m].indexOf("ME:") == 0)
                 	 {						
               		 	//Send the tag with no RSSI value
						   msg =handler.obtainMessage(33);
						   bundle = new Bundle();
						   bundle.putString("EP", responses[m].replaceAll("ME:",""));	//Add tag
						   bundle.putString("RI", "-1" );	//Add RSSI to the same message
						   msg.setData(bundle);
						   handler.sendMessage(msg);
                 	 }
					
             	    // Plain inventory results end with message 32 on OK, after a full tag update so
             	    // that the scan totals see every tag; the -n-p form leaves it out.
             	    if(responses[m].indexOf("OK") == 0 && response.indexOf("CS: .iv -n-p") == -1)
                  	 {						
                            if(mode == 51) addTag(null, true);
                            msg =handler.obtainMessage(32);
                  			handler.sendMessage(msg); 
                  			
                  	 }        	 	              	 	
             	}
            	
            	 // In mode 51 a final full update goes out even when no OK line was seen, so an
            	 // inventory ending in ER: still refreshes the tag list; after an OK line this is
            	 // a second update.
            	 if(mode == 51)				//If BT inventory mode
             	 {					 
             		addTag(null, true);				 		//Add null tag and please send an update
             	 }            	             	              	 		
             	 return;
        	 }
        	 // Battery and charge are posted as message 22 on the OK line; a value missing from
        	 // this response is whatever an earlier response left, or null.
        	 if(responses[j].indexOf("CS: .bl") == 0)		//have a battery response
         	 { 
         		 for(int k = j + 1; k < responses.length; k++)
              	{	
              		
              		if(responses[k].indexOf("BP:") == 0)
              		{
              			battery = responses[k].replaceAll("BP:","");
              		} 
              		if(responses[k].indexOf("CH:") == 0)
              		{
              			charge = responses[k].replaceAll("CH:","");
              		}	 
              		
              		if(responses[k].indexOf("OK") == 0)
                  	{  
              			msg =handler.obtainMessage(22);
              				Bundle batt_bundle =new Bundle();	   
              				batt_bundle.putString("battery", battery);
              				batt_bundle.putString("charge", charge);
              				msg.setData(batt_bundle);
              				handler.sendMessage(msg);             				
                  		}
              		
               	}
         		 return;
         	 }
        	 
         	 if(responses[j].indexOf("CS: .vr") == 0)		//have a info response
          	 {
         		// Cleared first so that message 21 carries null for any field this response lacks
         		// rather than a stale value.
         		serialNumber = null;
              	firmwareVersion = null;
              	bootloaderVersion = null;
              	rsVersion = null;
              	rfVersion = null;
              	rbVersion = null;
              	antennaState = null;
              	
          		for(int n = j + 1; n < responses.length; n++)
             	{	             		
             		if(responses[n].indexOf("US:") == 0)
             		{
             			serialNumber = responses[n].replaceAll("US:","");
                              			
             		} 
             		if(responses[n].indexOf("UF:") == 0)
             		{
             			firmwareVersion = responses[n].replaceAll("UF:","");             			
             		}
             		if(responses[n].indexOf("UB:") == 0)
             		{
             			bootloaderVersion = responses[n].replaceAll("UB:","");
             			                    			
             		}
             		if(responses[n].indexOf("RS:") == 0)
             		{
             			rsVersion = responses[n].replaceAll("RS:","");
             			                    			
             		}
             		if(responses[n].indexOf("RF:") == 0)
             		{
             			rfVersion = responses[n].replaceAll("RF:","");
             			                    			
             		}
             		if(responses[n].indexOf("RB:") == 0)
             		{
             			rbVersion = responses[n].replaceAll("RB:","");
             			                    			
             		}
              		if(responses[n].indexOf("AS:") == 0)
              		{
              			antennaState = responses[n].replaceAll("AS:","");
              			                    			
              		}
              		
              		if(responses[n].indexOf("OK") == 0)
                  	{
              			msg =handler.obtainMessage(21);
              			Bundle vers_bundle = new Bundle();
          				vers_bundle.putString("TOTALTAGS", Integer.toString(tags.size()));
              			vers_bundle.putString("SN", serialNumber);
              			vers_bundle.putString("UF", firmwareVersion);
              			vers_bundle.putString("UB", bootloaderVersion);
              			vers_bundle.putString("RS", rsVersion);
              			vers_bundle.putString("RF", rfVersion);
              			vers_bundle.putString("RB", rbVersion);
              			vers_bundle.putString("AS", antennaState);
              			msg.setData(vers_bundle);
              			handler.sendMessage(msg);                 			                  			
              		}
             	 } 
        		 return;
        	 }  //end vr
         	
        	 if(responses[j].indexOf("CS: .da") == 0)		//have a date response
          	 { 
        		  
        		  for(int p = j + 1; p < responses.length; p++)
	             	{	             		
	             		if(responses[p].indexOf("DA:") == 0)
	             		{
	                  		// Trims the line, splits it on "-", removes "DA:" from each part, then
	                  		// reverses the part order, so "DA:a-b-c" becomes "c/b/a"; the line
	                  		// needs at least three parts for st[2].
	                  		String[] st = responses[p].trim().split("-");
	                  		for(int m = 0; m < st.length; m++)
	                  		{
	                  			st[m] = st[m].replaceAll("-","");
	                      		st[m] = st[m].replaceAll("DA:", "");	                      		 
	                  		}
	                  	date = st[2] + "/" + st[1] + "/" + st[0];
	                  		                                			
	             		}
	             		if(responses[p].indexOf("OK") == 0)
                    	{
                    			msg =handler.obtainMessage(23);
                    				Bundle date_bundle =new Bundle();	   
                    				date_bundle.putString("DATE", date);
                    				msg.setData(date_bundle);
                    				handler.sendMessage(msg);                 			                  			
                		 }
	             	}
        		  	return;
          	 }
         	 if(responses[j].indexOf("CS: .tm") == 0)		//have a time response
           	 { 
           		  
           		  for(int q = j + 1; q < responses.length; q++)
 	             	{	             		
 	             		if(responses[q].indexOf("TM:") == 0)
 	             		{
 	                  		// The text after "TM:" is passed on unchanged as message 24.
 	                  		time = responses[q].replaceAll("TM:","");
 	                  		                                			
 	                  	}
 	             		if(responses[q].indexOf("OK") == 0)
                     	{
                     			msg =handler.obtainMessage(24);
                     				Bundle time_bundle =new Bundle();	   
                     				time_bundle.putString("TIME", time);
                     				msg.setData(time_bundle);
                     				handler.sendMessage(msg); 			                  																		
                     	}
           			
           		  	
 	             	}
         			 return;
           	 }
         	 if(responses[j].indexOf("CS: .bc") == 0)		//have a barcode response
          	 { 
        		  for(int r = j + 1; r < responses.length; r++)
	             	{	             		
	             		if(responses[r].indexOf("BC:") == 0)
	             		{
	                  		// The text after "BC:" is posted as message 50 once the OK line
	                  		// arrives.
	                  		barcode = responses[r].replaceAll("BC:","");	                  		                  			
	                  		                                			
	             		}
	             		if(responses[r].indexOf("OK") == 0)
                    	{
                    			msg =handler.obtainMessage(50);
                    				Bundle bc_bundle =new Bundle();	   
                    				bc_bundle.putString("BARCODE", barcode);
                    				msg.setData(bc_bundle);
                    				handler.sendMessage(msg);                 			                  			
                		 }
        		  	 
				}		
        		  return;
          	 }
        	 
        	
        	 
        	 
  
			
		   
	    } //end for loop response
      
       
    }  //end process response method

  
   

    /**
     * Called on the receiving thread from processResponse and synchronized with reset, so clearing
     * and adding cannot interleave. A null tag skips counting and only sends the update when one
     * is asked for.
     */
    synchronized void addTag(String thisTag, boolean sendTagUpdate) 	//adds tag to tags ArrayList, increments count if tag already exists
    {
    	if(thisTag != null )   	    		    	
    	{
    		String tag = thisTag.replaceAll("\\s+", "");
    		totalReads++;
    		boolean foundTag = false;
    		// Linear scan over every entry, so each call costs time in proportion to the number of
    		// unique tags; matching is exact after whitespace removal, so "AB 12" and "AB12" count
    		// as the same tag.
    		for(int z = 0; z < tags.size(); z++)
    		{
    			if(tag.equals(tags.get(z).tag) )
    			{
    				//The tag already exists in the ArrayList so increment the count...
    				tags.get(z).count += 1;
    				foundTag = true;
    				repeatCount++;
    		
    			} 
    				
    		}
    		if(foundTag == false)
    		{
	    		TagEntry entry = new TagEntry(this);
	    		entry.tag = tag;
				entry.count = 1;
				
				tags.add(entry);								
    		}
    	} 
    	if(sendTagUpdate)
    	{
    		// Snapshots the list into two parallel arrays, where index i of TAGS matches index i
    		// of SEEM, and posts them as message 31 along with the count of unique tags.
    		String[] tags_arr = new String[tags.size()];
        	String[] tags_seen = new String[tags.size()];
        
        	for(int i = 0; i < tags.size(); i++)
        	{
        		tags_arr[i] =  new String(tags.get(i).tag);
        		tags_seen[i] = Integer.toString(tags.get(i).count);		    	
        	}
        	
    		Message msg = handler.obtainMessage(31);
        	Bundle bundle = new Bundle();
         	bundle.putString("TOTALTAGS", Integer.toString(tags.size()));
        	bundle.putStringArray("TAGS", tags_arr);
        	bundle.putStringArray("SEEM", tags_seen);
        	msg.setData(bundle);
        	handler.sendMessage(msg);
    	}
    }
    
    
  
    
   

    /**
     * Checks state under the lock, then writes outside it, so a blocking socket write does not
     * hold the lock that stop, connect and connected need.
     */
    public void write(byte[] out)
    {
         // Create temporary object
         ConnectedThread connThread;

         // Synchronize a copy of the ConnectedThread
         synchronized (this)
         {
              if (state != 2)
              {
                   return;
              }
          
              if(connectedThread == null)
              {
            	  // State 2 with no thread reference means the connected thread has already been
            	  // cleared, so state moves to 3 and the output is dropped.
            	  this.setState(3);
            	  return;
              }
              
              
              connThread = connectedThread;
         }

         // Perform the write unsynchronized
         connThread.write(out);
    }
    
    /**
     * Posts nothing to the Handler, so listeners learn of the cleared list only from the next tag
     * update.
     */
    synchronized void reset()	
    { 
    	tags.clear();
		repeatCount = 0;
		totalReads = 0;
    }

    

}
