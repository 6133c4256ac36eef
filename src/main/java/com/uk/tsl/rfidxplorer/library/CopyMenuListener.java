/*
 * Builds the context menu for a view as a "ContextMenu" header plus one Copy item with group 0,
 * item id 0 and order 0, so a selection handler must match item id 0 to act on Copy.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.ContextMenu;
import android.view.View;

class CopyMenuListener implements View.OnCreateContextMenuListener
{

	final InventoryFragment fragment;
	
	CopyMenuListener( InventoryFragment fragment)
		{
			this.fragment = fragment;
		}
	
	@Override
	public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
        menu.setHeaderTitle("ContextMenu");
        menu.add(0, 0, 0, "Copy");
	}


}
