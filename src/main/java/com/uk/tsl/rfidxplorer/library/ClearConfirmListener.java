/*
 * Runs on YES in the clear dialog: it looks up the fragment's command text view again, empties it
 * and then dismisses the dialog.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.DialogInterface;
import android.widget.EditText;

class ClearConfirmListener implements DialogInterface.OnClickListener

{

	final CommandClearClickListener owner;
	ClearConfirmListener(CommandClearClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.fragment.commandText = (EditText)owner.fragment.rootView.findViewById(ViewIds.commandText);
		owner.fragment.commandText.setText("");
		
		dialog.dismiss();
					
		
	}

}
