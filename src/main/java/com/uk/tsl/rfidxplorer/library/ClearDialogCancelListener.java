/*
 * Runs when the clear-tags dialog or the save-failure dialog is cancelled rather than answered
 * with a button: Clear is re-enabled unconditionally, Share only when tags remain, and clearDialog
 * is nulled so ClearTagsClickListener will open a dialog again.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.DialogInterface;

class ClearDialogCancelListener implements DialogInterface.OnCancelListener
{
	  final ClearTagsClickListener clearTagsListener;

		ClearDialogCancelListener( ClearTagsClickListener clearTagsListener)
		   {
			  this.clearTagsListener = clearTagsListener;
		   }
	
        @Override
        public void onCancel(DialogInterface dialog)
        {
        	clearTagsListener.fragment.clearButton.setEnabled(true);
            clearTagsListener.fragment.shareButton.setEnabled(!clearTagsListener.fragment.tagList.isEmpty());
            clearTagsListener.fragment.clearDialog = null;
        }

}
