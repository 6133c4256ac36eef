/*
 * Hosts the command screen: onCreateView inflates the layout, puts the Activity in mode 53, fills
 * the spinner from a string array and binds the send and clear buttons. The send listener sends
 * the chosen command through MainActivity and sets awaitingResponse. The next appendResponse call
 * then appends the reply and a separator to the command text. A reply containing ".da -s" triggers
 * a follow-up .tm -s command, so date and time are set one after the other.
 */
package com.uk.tsl.rfidxplorer.library;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragment;

public class CommandFragment extends SherlockFragment{



	View rootView;
	Spinner commandSpinner;
	Button sendButton;
	Button clearButton;
	EditText commandText;
	Resources resources;
	/**
	 * Spinner labels; CommandSendClickListener picks its command by checking the selected item
	 * against these entries by index.
	 */
	String[] commandData;
	boolean  pendingFlag = false;
	/**
	 * Set by the send listener and cleared by appendResponse, so only the first response after
	 * each send is shown.
	 */
	boolean  awaitingResponse = false;
		
	
	/**
	 * Read from the View (after it has been created via onCreateView)
	 */
	private void bindButtons()
    {
		sendButton = (Button)rootView.findViewById(ViewIds.sendcommandbutton);
		sendButton.setOnClickListener(new CommandSendClickListener(this));
    	clearButton = (Button)rootView.findViewById(ViewIds.clearcommandbottin);
    	clearButton.setOnClickListener(new CommandClearClickListener(this));
	
    	
    }
	private void setupSpinner()
	{
		// Set before the selection listener is attached, because that listener reads it whenever
		// an item is selected.
		resources = getResources();
		commandData = resources.getStringArray(ArrayIds.command_data_string);
		commandSpinner = (Spinner)rootView.findViewById(ViewIds.commandspinner);
		commandSpinner.setOnItemSelectedListener(new CommandSelectedListener(this));
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, commandData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        commandSpinner.setAdapter(adapter);
		
	}
	
	 public void appendResponse(String response)
	 {		
		if(awaitingResponse == true)
		{
			commandText = (EditText)rootView.findViewById(ViewIds.commandText);
			commandText.append(response + "\n");
			awaitingResponse  = false;
			//now add break line after response String
			commandText.append("----------------------------\n");
			
		
			// After a date-set reply the current time goes out as HHMMSS with each part
			// zero-padded, so 9:05:03 gives ".tm -s090503"; awaitingResponse is raised again so
			// that reply is also shown.
			if(response.indexOf(".da -s") != -1)
			{							
				Time now = new Time();
				now.setToNow();
				
				String hour = String.format("%02d", now.hour);
				String min = String.format("%02d", now.minute);
				String sec = String.format("%02d", now.second);
			
				((MainActivity)getActivity()).sendCommand(".tm -s" + hour + min + sec + "\n");			
				awaitingResponse = true; //before set time
			}
			
			
			
		}
		
	 
	}
		

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView =inflater.inflate(LayoutIds.fragment_command, container, false); 
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		((MainActivity)getActivity()).setMode(53);
		((MainActivity)getActivity()).setInfoText(" ");
		setupSpinner();
		
		Resources res = getResources();		

		((MainActivity)getActivity()).setInfoTitle(res.getString(StringIds.Command_title));
        ((MainActivity)getActivity()).setTitleImageVisibility(View.INVISIBLE);

		
		bindButtons();		
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
	}
	
} //end fragment
