/*
 * Handles OK on the save-failure dialog from SaveThenClearListener. Nothing was cleared, so it
 * dismisses the dialog, re-enables Clear and re-enables Share only when tags remain. It also nulls
 * clearDialog, which until then still blocked new clear dialogs.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.DialogInterface;

class SaveFailedOkListener implements DialogInterface.OnClickListener
{
	final SaveThenClearListener saveThenClearListener;

		SaveFailedOkListener( SaveThenClearListener saveThenClearListener)
		{
			this.saveThenClearListener = saveThenClearListener;
		}
	

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            saveThenClearListener.clearTagsListener.fragment.clearButton.setEnabled(true);
            saveThenClearListener.clearTagsListener.fragment.shareButton.setEnabled(!saveThenClearListener.clearTagsListener.fragment.tagList.isEmpty());
            saveThenClearListener.clearTagsListener.fragment.clearDialog = null;
        }

}
