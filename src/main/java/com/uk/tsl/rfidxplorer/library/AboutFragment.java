/*
 * Builds the About screen whenever the view is created. It inflates the about_pop layout and sets
 * the hosting MainActivity's mode, info text, title image and info title. It then fills
 * aboutContentTextView with a version header followed by every line of the About.txt asset.
 * Package lookup failures and asset read failures are caught and printed separately, so either one
 * still leaves the view returned with the text gathered before it. Every activity call casts
 * getActivity() to MainActivity, so the fragment must be attached to one.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutFragment extends SherlockFragment
{
	/**
	 * Replaced by a freshly inflated view on every onCreateView call and returned to the framework
	 * as the fragment's root.
	 */
	View aboutView;
	boolean loaded = false;
	boolean ready = false;
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
				aboutView = inflater.inflate(LayoutIds.about_pop, container, false);
								
				// Focusable-in-touch-mode is needed for requestFocus to succeed while the user is
				// touching the screen; without it the call returns false and focus stays
				// elsewhere.
				aboutView.setFocusableInTouchMode(true);
				aboutView.requestFocus();
				((MainActivity) getActivity()).setMode(56);
				((MainActivity)getActivity()).setInfoText(" ");
				((MainActivity)getActivity()).setInfoText(" ");
				((MainActivity)getActivity()).setTitleImageVisibility(View.VISIBLE);
				((MainActivity)getActivity()).setInfoTitle("");
				StringBuilder text = new StringBuilder();
				
		        // If the lookup throws, these defaults produce the header line "RFID Explorer v
		        // (-1)", with two spaces where the version name would be.
		        String versionName = "";
		        int versionNumber = -1;
		        try
		        {
		            versionName = ((MainActivity) getActivity()).getPackageManager().getPackageInfo(((MainActivity) getActivity()).getPackageName(), 0).versionName;
		            versionNumber = ((MainActivity) getActivity()).getPackageManager().getPackageInfo(((MainActivity) getActivity()).getPackageName(), 0).versionCode;
		        }
		        catch (PackageManager.NameNotFoundException e)
		        {
		        	e.printStackTrace();
		        }

				text.append(String.format("\nRFID Explorer v %s (%d)\n\n", versionName, versionNumber));
				
				AssetManager am = ((MainActivity) getActivity()).getAssets();
				String fileName = "About.txt";
				try
				{
				    // If the asset is missing, the IOException is logged and only the version
				    // header is shown.
				    InputStream is = am.open(fileName);
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));

					String line;
					// readLine drops each line terminator and one "\n" is added back, so lines
					// ending in CRLF come out ending in LF.
					while ((line = reader.readLine()) != null)
					{
					    text.append(line).append("\n");
					}
					reader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
						    
				TextView contentTextView = (TextView)aboutView.findViewById(ViewIds.aboutContentTextView);
				contentTextView.setText(text);

		return aboutView;
	}
}
