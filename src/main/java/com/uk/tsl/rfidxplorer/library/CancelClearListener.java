/*
 * Handles the Cancel button of the clear-tags dialog: it dismisses the dialog, re-enables Clear
 * and Share only if the fragment still holds tags, and nulls clearDialog so the next Clear press
 * can open a new dialog.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.DialogInterface;

class CancelClearListener implements DialogInterface.OnClickListener
{
	  final ClearTagsClickListener clearTagsListener;

		CancelClearListener( ClearTagsClickListener clearTagsListener)
		   {
			  this.clearTagsListener = clearTagsListener;
		   }
	
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
        	dialog.dismiss();
            clearTagsListener.fragment.clearButton.setEnabled(!clearTagsListener.fragment.tagList.isEmpty());
            clearTagsListener.fragment.shareButton.setEnabled(!clearTagsListener.fragment.tagList.isEmpty());
            clearTagsListener.fragment.clearDialog = null;
        }

}
