/*
 * Sends the inventory command ".iv" to the reader through the hosting MainActivity each time the
 * bound view is clicked.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.View;

class InventoryClickListener implements View.OnClickListener {
	final ReadWriteFragment f ;
	InventoryClickListener(ReadWriteFragment fragment) {
		this.f = fragment ;
	}
	
	@Override
	public void onClick(View v) {	
			((MainActivity)f.getActivity()).sendCommand(".iv\n") ;
		}
}
