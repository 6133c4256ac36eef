/*
 * Shares the current inventory by email: the subject is a fixed prefix plus the click time, the
 * body is the fragment's CSV text built at click time, and the chooser is started from the
 * fragment.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class EmailShareListener implements View.OnClickListener
{
	final InventoryFragment fragment;

	EmailShareListener( InventoryFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick( View v)
	{
		String tag = "RFID Explorer Inventory:";
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		Date curDate = new Date();
		tag = tag + dataFormat.format(curDate);
		// Share stays disabled after this click until something enables it again, as the
		// clear-tags dialog listeners do.
		fragment.shareButton.setEnabled(false);
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tag);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, fragment.buildCsv());
		// The message/rfc822 type narrows the chooser to apps that handle email messages.
		emailIntent.setType("message/rfc822");
		fragment.startActivity(Intent.createChooser(emailIntent, "Choose an Email client:"));
	}

}
