/*
 * Button handler that launches the upgrade fragment's prepared store intent.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.View;

/**
 * Click listener for the get it button.
 *
 */
class FindClickListener implements View.OnClickListener
{
	final UpgradeFragment fragment;

    FindClickListener( UpgradeFragment aFragment)
    {
   	    fragment = aFragment;
    }
    
    /**
     * The button was pressed, show the app's store page
     */
    @Override
    public void onClick(View view) 
    {
    	// Failures, such as no activity handling even the web address, are only logged, and the
    	// user stays on the prompt.
    	try
    	{
    		fragment.startActivity( fragment.marketIntent);
    	}
    	catch( Exception e)
    	{
    		e.printStackTrace();
    	}
    }
}
