/*
 * Updates the Activity's info text to describe the spinner entry just selected, using strings read
 * through the fragment's resources field. Positions 0 to 2 share the alert text and 7 and 8 share
 * the inventory text, while each of 3 to 6 and 9 to 12 has its own; any other position leaves the
 * text unchanged.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.View;
import android.widget.AdapterView;

class CommandSelectedListener implements AdapterView.OnItemSelectedListener 
{
	
	final CommandFragment fragment;

	CommandSelectedListener(CommandFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// The checks are separate ifs rather than else-ifs, but their positions do not overlap, so
		// at most one of them runs.
		if(position == 0 || position == 1 || position == 2)
		{	// alert command
			((MainActivity)fragment.getActivity()).setInfoText( fragment.resources.getString(StringIds.Alert_info));
		}
		
		if(position == 3)	
		{			
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Battery_info));
			
		}	
		
		if(position == 4)
		{			
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Factory_info));
							
		}
		
		if(position == 5)
		{
			//select  date command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Date_info));			
		}
		
		if(position == 6)
		{
			//select  time command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Time_info));			
		}
		
		if(position == 7 || position == 8)
		{
			//select  inventory command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Inventory_info));
			
		}
		
		if(position == 9 )
		{
			// barcode command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Barcode_info));
			
		}
		if(position == 10)
		{
			// select date+time command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Date_Time_info));
								
		}
		if(position == 11)
		{
			// select Switch state command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Switch_State_info));
				
		}
		if(position == 12)
		{
			// select version command
			((MainActivity)fragment.getActivity()).setInfoText(fragment.resources.getString(StringIds.Version_info));
					
		}
	}

	/**
	 * Nothing happens when the selection clears; the last info text stays.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

		
}
