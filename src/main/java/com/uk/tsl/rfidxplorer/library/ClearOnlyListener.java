/*
 * Handles the Clear button of the clear-tags dialog: the fragment's inventory is reset without
 * saving and the dialog dismissed. Clear and Share are then both disabled outright rather than by
 * checking the list, and clearDialog is released.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.DialogInterface;

class ClearOnlyListener implements DialogInterface.OnClickListener
{
	  final ClearTagsClickListener clearTagsListener;

		ClearOnlyListener( ClearTagsClickListener clearTagsListener )
		   {
			  this.clearTagsListener = clearTagsListener;
		   }
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
        	clearTagsListener.fragment.resetInventory();
            dialog.dismiss();
            clearTagsListener.fragment.clearButton.setEnabled(false);
            clearTagsListener.fragment.shareButton.setEnabled(false);
            clearTagsListener.fragment.clearDialog = null;
        }

	}
