package com.uk.tsl.rfidxplorer.library;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows a help text for the selected command; positions must match the order in commandData.
 */
class CommandSelectedListener implements AdapterView.OnItemSelectedListener 
{
	
	final CommandFragment fragment;

	CommandSelectedListener(CommandFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View view, int arg2,	long arg3) {
		
		// Positions 0 to 2 are all alert commands and share one help text.
		if(arg2 == 0 || arg2 == 1 || arg2 == 2)
		{	// alert command
			((MainActivity)fragment.getActivity()).setInfoText( fragment.resources.getString(StringIds.Alert_info));
		}
		
		if(arg2 == 3)	
		{			
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Battery_info));
			
		}	
		
		if(arg2 == 4)
		{			
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Factory_info));
							
		}
		
		if(arg2 == 5)
		{
			//select  date command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Date_info));			
		}
		
		if(arg2 == 6)
		{
			//select  time command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Time_info));			
		}
		
		if(arg2 == 7 || arg2 == 8)
		{
			//select  inventory command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Inventory_info));
			
		}
		
		if(arg2 == 9 )
		{
			// barcode command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Barcode_info));
			
		}
		if(arg2 == 10)
		{
			// select date+time command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Date_Time_info));
								
		}
		if(arg2 == 11)
		{
			// select Switch state command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Switch_State_info));
				
		}
		if(arg2 == 12)
		{
			// select version command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Version_info));
					
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

		
}
