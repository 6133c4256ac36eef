/*
 * Fills a row's context menu with a header and one Copy item (group 0, id 0, order 0);
 * InventoryFragment.onContextItemSelected handles the choice by copying the row at
 * selectedPosition.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.ContextMenu;
import android.view.View;

class TagMenuListener implements View.OnCreateContextMenuListener {
    /**
	 * Context menu offering the copy option for a tag
	 */
	
	final InventoryFragment fragment;
	
	TagMenuListener(InventoryFragment fragment) {
        this.fragment = fragment;
    }
	
	@Override
	public void onCreateContextMenu(ContextMenu  menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("ContextMenu");
        menu.add(0, 0, 0, "Copy");
        
   }

}
