package com.uk.tsl.rfidxplorer.library;

import android.view.View;

/**
 * Dismisses the popup window that TagEditClickListener stores on the read/write fragment when the
 * bound view is clicked.
 */
class PopupDismissListener implements View.OnClickListener {
	final ReadWriteFragment f ;
	PopupDismissListener(ReadWriteFragment fragment) {
		this.f = fragment ;
	}
	
	@Override
	public void onClick(View v) {
		f.popupWindow.dismiss();
	}
}
