package com.uk.tsl.rfidxplorer.library;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens a focusable popup the size of the read/write fragment from the findtag layout and turns on
 * tag-list collection. It then lets the fragment set up the popup and sends the inventory command
 * ".iv".
 */
class TagEditClickListener implements View.OnClickListener {
	final ReadWriteFragment f ;
	TagEditClickListener(ReadWriteFragment fragment) {
		this.f = fragment ;
	}
	
	@Override
	public void onClick(View v) {
		LayoutInflater layoutInflater 
		   = (LayoutInflater)f.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// The popup's width and height are taken from the fragment's root view at click time.
		f.popupWindow = new PopupWindow(
				layoutInflater.inflate(LayoutIds.findtag, null, false), 
				f.rootView.getWidth(),
				f.rootView.getHeight(),
				true);
		f.popupWindow.showAtLocation((View) f.getActivity().findViewById(ViewIds.rw_tagedit), Gravity.CENTER, 0, 0); 
		// This flag is set before the inventory starts; TagListItemClickListener clears it when a
		// tag is chosen.
		f.tagListEnabled = true;
		f.setupPopup();
		((MainActivity)f.getActivity()).sendCommand(".iv\n") ;
	}
}
