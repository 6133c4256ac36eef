/*
 * Logs the clicked list position under the "BT" tag; the click has no other effect.
 */
package com.uk.tsl.rfidxplorer.library;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickLogListener implements AdapterView.OnItemClickListener
{
	final InventoryFragment fragment;

	ItemClickLogListener( InventoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id)
	{
		 Log.d("BT", "position:" + position);
		
	}
}
