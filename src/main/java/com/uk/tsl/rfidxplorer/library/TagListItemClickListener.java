package com.uk.tsl.rfidxplorer.library;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.HashMap;

/**
 * When a row in the popup's tag list is clicked, copies that row's "TagText" value into the tag
 * edit field, turns off tag-list collection and closes the popup.
 */
class TagListItemClickListener implements AdapterView.OnItemClickListener {
	final ReadWriteFragment f ;
	TagListItemClickListener(ReadWriteFragment fragment) {
		this.f = fragment ;
	}
	
	@Override
	public void onItemClick(AdapterView parentView, View childView, int position, long id) {
		f.tagEdit = (EditText) f.rootView.findViewById(ViewIds.rw_tagedit);
		// Each list item must be a HashMap holding a "TagText" value, or the casts fail.
		final HashMap tagMap= (HashMap) f.tagListView.getItemAtPosition(position);
		f.tagEdit.setText((CharSequence)tagMap.get("TagText")) ;
		f.tagListEnabled = false;
		f.popupWindow.dismiss();				
	}
}
