/*
 * Scrolls the fragment's tag list to its last row at index size minus one; with an empty list the
 * index passed to setSelection is -1.
 */
package com.uk.tsl.rfidxplorer.library;

class ScrollToEndTask implements Runnable
{
	final InventoryFragment fragment;
	
	ScrollToEndTask( InventoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.tagsListView.setSelection(fragment.tagList.size() - 1);
	}
}
