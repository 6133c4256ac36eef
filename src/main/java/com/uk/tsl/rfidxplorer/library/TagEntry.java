/*
 * Mutable holder for one tag string and its read count, created and incremented by
 * BluetoothService.addTag.
 */
package com.uk.tsl.rfidxplorer.library;

class TagEntry
{
	public String tag;
	public int count;
	
	final BluetoothService service;
	
	TagEntry(BluetoothService service)
	{
		this.service = service;
	}																	

		
}
