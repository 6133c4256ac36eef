/*
 * Shows a YES/NO confirmation dialog when the clear button is pressed; YES runs
 * ClearConfirmListener, which empties the command text, and NO runs ClearCancelListener, which
 * only dismisses the dialog.
 */
package com.uk.tsl.rfidxplorer.library;

import android.app.AlertDialog;
import android.view.View;

class CommandClearClickListener implements View.OnClickListener
{
	final CommandFragment fragment;

	CommandClearClickListener(CommandFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) 
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        
		dialog.setTitle("check clear");
		dialog.setMessage("do you want clear command data?");
 		
		dialog.setPositiveButton("YES", new ClearConfirmListener(this));	
		dialog.setNegativeButton("NO", new ClearCancelListener(this));	
			
		AlertDialog dlg = dialog.create();
		dlg.show();
				
	}

}
