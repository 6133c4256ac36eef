/*
 * Sends the command chosen in the fragment's spinner through MainActivity.sendCommand, then marks
 * the fragment as awaiting a response so the next reply is shown in its text box. Each spinner
 * index from 0 to 12 maps to one fixed command string, except index 10, which builds a date-set
 * command from the device clock.
 */
package com.uk.tsl.rfidxplorer.library;

import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class CommandSendClickListener implements View.OnClickListener
{
	final CommandFragment fragment;

	CommandSendClickListener(CommandFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) 
	{
			
					
		fragment.commandText = (EditText)fragment.rootView.findViewById(ViewIds.commandText);
		String value = fragment.commandSpinner.getSelectedItem().toString();
				

		// The branches are separate ifs; the selected item is checked against each commandData
		// entry in turn.
		if(value == fragment.commandData[0])
		{
			((MainActivity)fragment.getActivity()).sendCommand(".al -p-x\n");				
		}
		
		if(value == fragment.commandData[1])
		{			
			((MainActivity)fragment.getActivity()).sendCommand(".al -x-voff-dsho-tlow\n");		
		}
		
		
		
		if(value == fragment.commandData[2])
		{	
			((MainActivity)fragment.getActivity()).sendCommand(".al -x-boff-dlon\n");
					
		}
		
		if(value == fragment.commandData[3])	
		{			
			((MainActivity)fragment.getActivity()).sendCommand(".bl\n");					
		}	
		
		if(value == fragment.commandData[4])
		{			
			((MainActivity)fragment.getActivity()).sendCommand(".fd\n");					
		}
		
		if(value == fragment.commandData[5])
		{
      		((MainActivity)fragment.getActivity()).sendCommand(".da\n");				
		}
		
		if(value == fragment.commandData[6])
		{
				
      		((MainActivity)fragment.getActivity()).sendCommand(".tm\n");				
		}
		
		if(value == fragment.commandData[7])
		{
				
      		((MainActivity)fragment.getActivity()).sendCommand(".iv -x\n");				
		}
		
		
		
		if(value == fragment.commandData[8])
		{
				
      		((MainActivity)fragment.getActivity()).sendCommand(".iv -n-p\n");				
		}
		
		if(value == fragment.commandData[9])
		{
				
      		((MainActivity)fragment.getActivity()).sendCommand(".bc -x-t9-eon\n");				
		}
		if(value == fragment.commandData[10])
		{
			
			
			//First get the DATE SETTING
        	Time now = new Time();
        		
        	now.setToNow();
        		
        	// The year is given relative to 2000, the month is shifted by one because Time.month
        	// counts from 0, and month and day are zero-padded, so a month field of 0 and day 7
        	// become "01" and "07".
        	String thisYear = Integer.toString((now.year) - 2000);
        		
        	String locale_month;
        	String locale_day;
        	
        	String device_month = null;
        	locale_month = String.format("%02d", (now.month + 1));
        	device_month = locale_month;
        	
        	
        		//Now get the device_day
        	locale_day = String.format("%02d", (now.monthDay));
        	
        	Log.d("BT", "year:" + now.year + "\n" + "month:" + now.month  + "\n" + "day:" + now.monthDay);
	       		
	        	
        	((MainActivity)fragment.getActivity()).sendCommand(".da -s" + thisYear + device_month + locale_day + "\n");		
		} 
		
		if(value == fragment.commandData[11])
		{
				
      		((MainActivity)fragment.getActivity()).sendCommand(".ss\n");				
		}
		
		
		
		if(value == fragment.commandData[12])
		{
				
      		((MainActivity)fragment.getActivity()).sendCommand(".vr\n");	      		
			}
				    		
		// Set even when no branch matched, so the next reply of any kind is appended by
		// appendResponse.
		fragment.awaitingResponse = true;

	} //end onClick()

}
