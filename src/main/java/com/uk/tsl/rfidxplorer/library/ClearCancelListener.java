/*
 * Runs on NO in the clear dialog and only dismisses it, leaving the command text as it was.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener
{

	final CommandClearClickListener owner;
	
	ClearCancelListener(CommandClearClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
