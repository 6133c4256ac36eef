/*
 * Passes the inventory command string ".iv\n" to MainActivity.sendCommand on each click. Any
 * exception is swallowed, including the NullPointerException from a detached fragment's null
 * activity, so a failed send leaves no trace.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.View;

class InventoryCommandListener implements View.OnClickListener
{
	final InventoryFragment fragment;

	InventoryCommandListener( InventoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick( View v)
	{
		try
		{
			((MainActivity) fragment.getActivity()).sendCommand(".iv\n");
		}
		catch (Exception e)
		{}
		
	}
}
