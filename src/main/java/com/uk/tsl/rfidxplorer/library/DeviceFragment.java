/*
 * Shows the connected reader's identity, firmware, battery date and time, and lets the user set
 * carrier power, reset defaults, disconnect or mail the details. Each reply handler stores its
 * text and sends the next reader command, so the version, battery, date, time and carrier handlers
 * form a chain started by requestVersion. refreshViews runs from onStart. It writes retained
 * fields back into the rebuilt views and, when connected without device info, starts a
 * DeviceConnectWaiter thread behind a progress dialog. That thread shares deviceText, waitCount,
 * abortRequested and connectThread with the fragment, and the fragment object serves as the lock.
 */
package com.uk.tsl.rfidxplorer.library;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class DeviceFragment extends SherlockFragment 
{
	TextView vrDataView;

	TextView deviceDataView;
	TextView deviceStatusView; 
	TextView freaderDataView;
	TextView freaderStatusView;
	TextView sreaderDataView;
	TextView sreaderStatusView;
	TextView carrierValueView;
	
	Button disconnectButton;
	Button resetButton;
	Button sendMailButton;
	
	/**
	 * Null until onDeviceInfo runs and reset to null on disconnect; the waiter thread polls it to
	 * tell that the connection succeeded.
	 */
	String deviceText;
	String deviceStatusText;
	String firmwareText;
	String freaderStatusText;
	String batteryText;
	/**
	 * Battery, date and time joined by newlines as each reply arrives; the status view shows it
	 * once the time has arrived.
	 */
	String batteryInfo;
	
	String mailHeader;
	/**
	 * Started fresh by the battery reply and extended by the date and time replies, so mailHeader
	 * must already be set.
	 */
	String mailBody;
	String mailSubject;
	
	boolean connected;
	/**
	 * Poll counter advanced by the waiter thread and reset by refreshViews.
	 */
	int waitCount;
		
	SeekBar carrierBar;
	View rootView;
	
	/**
	 * Carrier range in dBm; the seek bar runs from 0 to maxCarrier - minCarrier, so progress 0
	 * means minCarrier.
	 */
	int minCarrier;
	private int maxCarrier;
		
	int carrierValue;
	
	String vrName;
	
	Thread connectThread;
	
	/**
	 * Volatile because the waiter thread reads these while the UI thread writes them.
	 */
	volatile boolean abortRequested;
	volatile boolean waitDone;

	public DeviceFragment()
	{
		deviceText = null;
		deviceStatusText = null;
		firmwareText = null;
		freaderStatusText = null;
		batteryText = null;
		batteryInfo = null;
		
		mailHeader = null;
		mailBody = null;
		mailSubject = null;
		
		connected = false;
		
		minCarrier = 10;
		maxCarrier = 29;
		
		carrierValue = 0;
		
		vrName = null;
		
		connectThread = null;
		
		abortRequested = false;
		waitDone = false;
	}
	
	
	/**
	 * Returns the trimmed text, or "---" for null or whitespace-only input; " 123 " gives "123"
	 * and "  " gives "---".
	 */
	private String trimOrDash( String value)
	{
		if( value != null && value.trim().length() != 0)
		{
			value = value.trim();
		}
		else
		{
			value = "---";
		}
		return value;
	}
	
	/**
	 * With the instance retained, the fields outlive the view, so saved strings are written back
	 * into the new views rather than queried again.
	 */
	private void refreshViews() 
	{
		waitCount = 0;
		
		if( deviceText != null)
		{
			deviceDataView = (TextView) getView().findViewById(ViewIds.devicedata);
			deviceStatusView = (TextView) getView().findViewById(ViewIds.devicstatus);
			freaderDataView = (TextView) getView().findViewById(ViewIds.freaderdata);
			freaderStatusView = (TextView) getView().findViewById(ViewIds.freaderstatus);
			sreaderDataView = (TextView) getView().findViewById(ViewIds.sreaderdata);
		
			if( !((MainActivity) getActivity()).isLandscape() )
			{
				vrDataView.setText(vrName);
			}
		
			deviceDataView.setText(deviceText);
			deviceStatusView.setText(deviceStatusText);
			freaderDataView.setText(firmwareText);
			freaderStatusView.setText(freaderStatusText);
			sreaderDataView.setText(batteryText);
		}
		
		// Connected but with no device info yet, so the version is asked for again.
		if( connected && deviceText == null)
		{
			requestVersion();
		}
		
		if( connected)
		{
			setupCarrierBar();
			setupButtons();
			setupSendMail();
			
			carrierValueView = (TextView) getView().findViewById(ViewIds.carriervaule);
			carrierValueView.setText(String.valueOf(carrierValue)+" dBm");
 	   	}
		
		// Same lock as requestVersion and abortWait, so an abort cannot slip in between the check
		// and the thread start.
		synchronized( this)
		{
			if( !abortRequested && deviceText == null && connected)
			{
				final ProgressDialog progress = new ProgressDialog( getActivity());
		        
				progress.setMessage("Connecting to Reader");
				progress.setCancelable(false);
				progress.show();
		        
		        connectThread = new Thread( new DeviceConnectWaiter( this, progress));
		        connectThread.start();
			}
			// Set after the check, so a refresh that ran with connected false starts no waiter,
			// while every later refresh treats the fragment as connected.
			connected = true;
		}
	}
	
	/**
	 * Also called from the waiter thread every ten polls, so it can run off the UI thread.
	 */
	final void requestVersion()
	{
		synchronized( this)
		{
			((MainActivity) getActivity()).sendCommand(".vr\n");
		}
	}

	/**
	 * Flags the waiter to stop; while a waiter thread exists it sleeps in 50 ms steps, holding the
	 * fragment lock, until waitDone is true or an interrupt sets it.
	 */
	public void abortWait()
	{
		synchronized( this)
		{
			abortRequested = true;
			if( connectThread != null)
			{
				while( !waitDone)
				{
					try
					{
						Thread.sleep(50);
					}
					catch( InterruptedException ieIgnored)
					{
						waitDone = true;
					}
				}
			}
		}
	}
	
	public void onBatteryReceived(String battery) 
	{
		batteryInfo = battery;
		mailBody = getResources().getString(StringIds.Mail_info) + mailHeader+"Battery: "+battery+"\n";
		((MainActivity) getActivity()).sendCommand(".da\n");
	}

	/**
	 * Handles the version reply: it picks a display name and carrier range from the serial prefix,
	 * builds the label and value texts and the mail header and subject, then asks for the battery.
	 */
	public void onDeviceInfo(String serialNumber, String firmwareRevision, String bootloaderRevision,
			String serialNumberRF, String firmwareRevisionRF, String bootloaderRevisionRF, String serialNumber_antFW) 
	{
		if( !((MainActivity) getActivity()).isLandscape() )
		{
			if (serialNumber.indexOf("1128") == 0)
				
			{				
				vrName = "1128 "+getResources().getString(StringIds.device_1128_name);
			}
			else if (serialNumber.indexOf("1153") == 0)
			{
				vrName = "1153 "+getResources().getString(StringIds.device_1153_name);
			}
			else if (serialNumber.indexOf("1166") == 0)
			{
				vrName = "1166 "+getResources().getString(StringIds.device_1166_name);
			}
			else
			{
				vrName = getResources().getString(StringIds.unrecognised_device_msg);
			}
			
			vrDataView.setText(vrName);
		}
		
		carrierBar = (SeekBar) getView().findViewById(ViewIds.carrierbar);
		
		// A serial starting 1153 gives the range 10 to 25, so the bar max is 15; unrecognised
		// serials use 10 to 29.
		if( serialNumber.indexOf("1128") == 0)
		{
			minCarrier  = 10;
			maxCarrier = 29;				
		}
		else if( serialNumber.indexOf("1153") == 0)
		{
			minCarrier  = 10;
			maxCarrier = 25;				
		}
		else if( serialNumber.indexOf("1166") == 0)
		{
			minCarrier  = 2;
			maxCarrier = 30;				
		}
		else
		{
			minCarrier  = 10;
			maxCarrier = 29;				
		}

		carrierBar.setMax(maxCarrier-minCarrier);
		
		// Save the strings to display
		deviceDataView = (TextView) getView().findViewById(ViewIds.devicedata);
		deviceStatusView = (TextView) getView().findViewById(ViewIds.devicstatus);
		freaderDataView = (TextView) getView().findViewById(ViewIds.freaderdata);
		freaderStatusView = (TextView) getView().findViewById(ViewIds.freaderstatus);
		sreaderDataView = (TextView) getView().findViewById(ViewIds.sreaderdata);
		
		// Trimming happens after the prefix checks, so those checks see the raw serial and a
		// leading space makes every prefix miss.
		serialNumber = trimOrDash( serialNumber);
		firmwareRevision = trimOrDash( firmwareRevision);
		bootloaderRevision = trimOrDash( bootloaderRevision);
		serialNumberRF = trimOrDash( serialNumberRF);
		firmwareRevisionRF = trimOrDash( firmwareRevisionRF);
		bootloaderRevisionRF = trimOrDash( bootloaderRevisionRF);
		serialNumber_antFW = trimOrDash( serialNumber_antFW);

		
		int screenSize = ((MainActivity) getActivity()).getResources().getConfiguration().screenLayout & 
		           Configuration.SCREENLAYOUT_SIZE_MASK;
		// Small and normal screens in portrait get shorter labels so the label column fits.
		boolean isSmall = screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL;
		
		if( !((MainActivity) getActivity()).isLandscape() && isSmall)
		{
			deviceText = "Serial Number:\n"+
						 "Radio S/N:\n" +
						 "Antenna S/N:";
		}
		else
		{
			deviceText = "Serial Number:\n"+
					 "Radio Serial Number:\n" +
					 "Antenna Serial Number:";
		}
		
		firmwareText = "Firmware:\n"+
					   "Bootloader:\n"+
					   "Radio Firmware:\n"+
					   "Radio BootLoader:";
		
		batteryText = "Battery:\n"+
				      "Date:\n"+
				      "Time:";

		// Each value line matches a label line in deviceText by position, so changing one list
		// needs the other changed too.
		deviceStatusText =  serialNumber + "\n" + 
							serialNumberRF + "\n" + 
							serialNumber_antFW;
		
		freaderStatusText = firmwareRevision + "\n" +
							bootloaderRevision + "\n" +
							firmwareRevisionRF + "\n" +
							bootloaderRevisionRF;
		
		mailHeader = "Serial Number: "+ serialNumber + "\n" +
					 "Radio Serial Number: " + serialNumberRF + "\n" + 
					 "Antenna Serial Number: " + serialNumber_antFW + "\n" +
					 "Firmware: " + firmwareRevision +"\n" +
					 "Bootloader: " + bootloaderRevision +"\n" +
					 "Radio Firmware: " + firmwareRevisionRF + "\n" +
					 "Radio Bootloader: " + bootloaderRevisionRF + "\n";
		
		mailSubject = "Device Setup: "+ serialNumber;
		
		deviceDataView.setText(deviceText);
		deviceStatusView.setText(deviceStatusText);
		freaderDataView.setText(firmwareText);
		freaderStatusView.setText(freaderStatusText);
		sreaderDataView.setText(batteryText);
		// deviceText was just assigned, so only connected decides whether the battery query is
		// sent.
		if( connected && deviceText != null)
		{
			((MainActivity) getActivity()).sendCommand(".bl\n");
		}
	}

	void setupSendMail()
	{
		sendMailButton = (Button) rootView.findViewById(ViewIds.sendmailbtn);
		sendMailButton.setOnClickListener( new SendMailListener( this));
	}

	public void onDateReceived(String firmwareRevisionRF) 
	{
		batteryInfo += ("\n"+firmwareRevisionRF);
		mailBody += "Date: "+firmwareRevisionRF+"\n";
		((MainActivity) getActivity()).sendCommand(".tm\n");
	}

	
	void setupButtons()
	{
		disconnectButton = (Button) rootView.findViewById(ViewIds.Disconnectbtn);
		DisconnectListener disconnectListener = new DisconnectListener( this);
		disconnectButton.setOnClickListener( disconnectListener);
		
		resetButton= (Button) rootView.findViewById(ViewIds.resetdefaults);
		ResetDefaultsListener resetDefaultsListener = new ResetDefaultsListener( this);
		resetButton.setOnClickListener( resetDefaultsListener);
	}
	

	public void onTimeReceived(String firmwareRevisionRF) 
	{
		batteryInfo += ("\n"+firmwareRevisionRF);
		sreaderStatusView = (TextView) getView().findViewById(ViewIds.sreaderstatus);
		sreaderStatusView.setText(batteryInfo);
		((MainActivity) getActivity()).sendCommand(".iv -n-p\n");
		mailBody += "Time: "+firmwareRevisionRF+"\n";
	}
	
	/**
	 * Max is set before progress so progress is not clamped to an old max; carrierValue 20 with
	 * range 10..29 gives progress 10 of 19.
	 */
	void setupCarrierBar()
	{
		carrierBar = (SeekBar) getView().findViewById(ViewIds.carrierbar);
		carrierBar.setMax(maxCarrier-minCarrier);
		carrierBar.setProgress(carrierValue-minCarrier);
		carrierBar.getProgress();
		
		carrierBar.setOnSeekBarChangeListener( new CarrierSeekListener( this));
	}
	

	/**
	 * Takes the last line starting with "PR:" and reads the text after "-o" up to the next "-".
	 * Parsing starts three characters after "-o", so for "PR: -o 20 -x" the offsets are 4 and 10
	 * and the number is "20".
	 */
	public void onCarrierResponse(String prResponse) 
	{
   		String[] split = prResponse.split( "[\n]+");
   		String line = null;
   		for( int i = 0; i < split.length; i ++)
   		{
   			if( split[i].indexOf("PR:") == 0)
   			{
   				line = split[i];
   			}
   		}
		int startOffset = line.indexOf("-o");
		if( startOffset > 0)
		{
			int endOffset = line.indexOf( "-", startOffset + 2);
		   	String indexString = line.substring( startOffset + 3, endOffset).trim();
	   	   	carrierBar = (SeekBar) getView().findViewById(ViewIds.carrierbar);
	   	   	int carrier = Integer.parseInt( indexString);
	   	   	// An out-of-range value pins the bar at its top and disables it; 35 with range 10..29
	   	   	// shows progress 19.
	   	   	if( carrier < minCarrier || carrier > maxCarrier)
	   	   	{
	   	   		carrier = maxCarrier;
	   	   		carrierBar.setEnabled( false);
	   	   	}
	   	   	else
	   	   	{
	   	   		carrierBar.setEnabled( true);
	   	   	}
			carrierBar.setProgress(carrier-minCarrier);
				   		
			carrierValueView = (TextView) getView().findViewById(ViewIds.carriervaule);
			// Parsed again from the text, so the label shows the reported value even when the bar
			// was pinned.
			carrierValue = Integer.parseInt( indexString);
			carrierValueView.setText(carrierValue+" dBm");
		}
		
		if( connected)
		{
			((MainActivity) getActivity()).sendCommand(".sa -doff-soff\n");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Ask for the previous fragment state to be kept around rather than constructed
		super.onCreate(savedInstanceState);
		// Keeps this instance and its fields across configuration changes, which refreshViews
		// relies on.
		setRetainInstance(true);
	    
		rootView = inflater.inflate(LayoutIds.fragment_device, container, false);
	    rootView.setFocusableInTouchMode( true);
	    rootView.requestFocus();
	    
	    ((MainActivity) getActivity()).setMode(52);

	    Resources resources = getResources();
	    
	    ((MainActivity) getActivity()).updateInfoPanel();
	    ((MainActivity) getActivity()).setInfoTitle(resources.getString(StringIds.Device_title));
	    ((MainActivity) getActivity()).setTitleImageVisibility(View.INVISIBLE);
	    
	    return rootView;
	}

	/**
	 * Forgets the reader's details and, where the view exists, says that no reader is connected.
	 */
	public void showDisconnected()
	{
		deviceText = null;
		if( getView() != null)
		{
			((TextView) getView().findViewById(ViewIds.devicedata)).setText(StringIds.not_connected_title);
			((TextView) getView().findViewById(ViewIds.devicstatus)).setText(StringIds.not_connected_msg);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) 
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart()
	{
		super.onStart();

	    // Looked up before refreshViews, which writes to it in portrait.
	    vrDataView = (TextView) getView().findViewById(ViewIds.vrdata);
	    refreshViews();
	}
}
