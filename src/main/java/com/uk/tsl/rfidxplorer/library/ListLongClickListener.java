/*
 * Records the long-pressed position in selectedPosition and logs it, exactly as
 * ItemLongClickLogListener does; the false return lets the long press continue to any context menu
 * registered on the list.
 */
package com.uk.tsl.rfidxplorer.library;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ListLongClickListener implements AdapterView.OnItemLongClickListener
{
	final InventoryFragment fragment;

	ListLongClickListener( InventoryFragment fragment)
	{
		this.fragment = fragment;
	}
	
	
	@Override
	public boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id)
	{
		Log.d("BT", "arg2:" + position);
		fragment.selectedPosition = position;
		return false;
	}

}
