/*
 * Opens the clear-tags confirmation dialog from the Clear button and is the link through which
 * that dialog's button and cancel listeners reach the InventoryFragment.
 */
package com.uk.tsl.rfidxplorer.library;

import android.app.AlertDialog;
import android.view.View;

class ClearTagsClickListener implements View.OnClickListener
{
	   final InventoryFragment fragment;
	
	    ClearTagsClickListener( InventoryFragment fragment)
		{
			this.fragment = fragment;
		}

	    @Override
		public void onClick(View button)
		{
	        // An empty list or an already open dialog makes the click do nothing; each path out of
	        // the dialog ends by setting clearDialog back to null, and until then repeated presses
	        // cannot stack dialogs.
	        if(fragment.tagList.size() > 0 && fragment.clearDialog == null)
	        {
	            // Both buttons stay disabled while the dialog is up; whichever listener ends it
	            // decides what to re-enable.
	            fragment.clearButton.setEnabled(false);
	            fragment.shareButton.setEnabled(false);
	            AlertDialog.Builder bld = new AlertDialog.Builder(fragment.getActivity());
	            bld.setTitle("Clear Tag List");
	            bld.setMessage("Tag data can be saved as a time-stamped '.csv' file in:\n'Download/RFID Explorer Data Files'\n before being cleared.");
	            bld.setPositiveButton("Save then Clear",new SaveThenClearListener(this));
	            bld.setNeutralButton("Clear",new ClearOnlyListener(this));
	            bld.setNegativeButton("Cancel",new CancelClearListener(this));
	            bld.setOnCancelListener(new ClearDialogCancelListener(this));
	        	fragment.clearDialog = bld.create();
	        	fragment.clearDialog.show();
	        }
		}

	

}
