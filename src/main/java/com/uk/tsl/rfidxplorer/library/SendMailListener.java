/*
 * Opens a mail chooser prefilled with the fragment's subject and body, which are built from the
 * reader's replies.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.Intent;
import android.view.View;

/**
 * Listener for send mail button.
 *
 */
class SendMailListener implements View.OnClickListener
{
	final DeviceFragment fragment;

    SendMailListener( DeviceFragment aFragment)
    {
   	    fragment = aFragment;
    }
    
    @Override
    public void onClick(View view) 
    {
    	    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@vendor.example"});
    	    // The subject is null until the version reply is handled, and the body is null until
    	    // the battery reply is handled.
    	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, fragment.mailSubject);
    	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, fragment.mailBody);
    	    // The message/rfc822 type limits the chooser to apps that handle mail.
    	    emailIntent.setType("message/rfc822");
    	    fragment.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }
}
