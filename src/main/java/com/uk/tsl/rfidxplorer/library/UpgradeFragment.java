/*
 * Shows a prompt with a button that opens the app's store page. onCreateView inflates the layout
 * and points marketIntent at a market-scheme address. If no installed activity can handle that
 * address, it uses the web page instead. FindClickListener later launches the intent, which is
 * kept in a field so the listener can read it.
 */
package com.uk.tsl.rfidxplorer.library;

import java.util.List;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Displays a prompt to get the upgraded app from Google Play.
 *
 */
public class UpgradeFragment extends SherlockFragment 
{
	private ImageButton getItButton;
	/**
	 * Created with the fragment, but its data is set only in onCreateView, so it should not be
	 * launched before the view exists.
	 */
	Intent marketIntent = new Intent( Intent.ACTION_VIEW);
	
	public UpgradeFragment()
	{
	}
	
	/**
	 * Can this intent be responded to by any installed activity?
	 */
	private boolean canResolve(Intent intent) 
	{
		PackageManager packageManager = getActivity().getPackageManager();
	    // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which
	    // startActivity requires.
	    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	    return list.size() > 0;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate( LayoutIds.fragment_find, container, false);
	    rootView.setFocusableInTouchMode( true);
	    rootView.requestFocus();
	   
	    getItButton = (ImageButton) rootView.findViewById( ViewIds.getItButton);
	    
	    // Build the store link, falling back to the web page if nothing handles the market link
	    marketIntent.setData(Uri.parse("market://details?id=com.uk.tsl.rfidexplorer2"));
	    if (!canResolve(marketIntent)) 
	    {
	    	marketIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.uk.tsl.rfidexplorer2"));
	    }

		FindClickListener pickListener = new FindClickListener( this);
		getItButton.setOnClickListener( pickListener);
	    
	    return rootView;
	}
}
