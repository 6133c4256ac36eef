/*
 * Stores the long-pressed position in the fragment's selectedPosition and logs it; returning false
 * leaves the long click unconsumed, so the list can go on to show a context menu that can then use
 * selectedPosition.
 */
package com.uk.tsl.rfidxplorer.library;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickLogListener implements AdapterView.OnItemLongClickListener
{
	final InventoryFragment fragment;
	
	ItemLongClickLogListener( InventoryFragment fragment)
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
