/*
 * Handles "Save then Clear": the inventory is exported as CSV only when external storage is
 * mounted, and reset only when the export reports success; otherwise a second dialog reports the
 * failure and leaves the tag list intact.
 */
package com.uk.tsl.rfidxplorer.library;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

class SaveThenClearListener implements DialogInterface.OnClickListener
{
	   final ClearTagsClickListener clearTagsListener;

	   SaveThenClearListener( ClearTagsClickListener clearTagsListener)
	   {
		   this.clearTagsListener = clearTagsListener;
	   }
	   
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Stays false when storage is not mounted, so that case skips the export and takes the
            // failure branch.
            boolean success = false;
            dialog.dismiss();
            if( clearTagsListener.fragment.isExternalStorageMounted())
            {
                Log.d("RFEX", "Writing data to external storage");
                success = clearTagsListener.fragment.exportCsv();
            }
            if( success )
            {
                clearTagsListener.fragment.resetInventory();
                clearTagsListener.fragment.clearButton.setEnabled(false);
                // Read after the reset, so Share is enabled only if resetInventory left tags in
                // the list.
                clearTagsListener.fragment.shareButton.setEnabled(!clearTagsListener.fragment.tagList.isEmpty());
                clearTagsListener.fragment.clearDialog = null;
            }
            else
            {
                Log.e("RFEX", "!!! Unable to write to storage !!!");
                AlertDialog.Builder bld = new AlertDialog.Builder(clearTagsListener.fragment.getActivity());
                bld.setTitle("Unable To Save Tag List");
                bld.setMessage("The tag data could not be saved\nEnsure that the device has sufficient free space.");
                // The failure dialog has only a negative button; Back or an outside touch restores
                // the same state through the clear dialog's cancel listener.
                bld.setNegativeButton("OK",new SaveFailedOkListener(this));
                bld.setOnCancelListener(new ClearDialogCancelListener(clearTagsListener));
                // The failure dialog is not stored in clearDialog, which still refers to the
                // dismissed dialog and so keeps new clear dialogs blocked until OK or cancel nulls
                // it.
                bld.create().show();
            }
        }

}
