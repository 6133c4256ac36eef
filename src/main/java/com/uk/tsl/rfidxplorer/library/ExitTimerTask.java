package com.uk.tsl.rfidxplorer.library;

import java.util.TimerTask;

// Timer task that finishes the main activity when it runs.
class ExitTimerTask extends TimerTask 
{
	/**
	 * This task runs on the Timer's thread, not the UI thread.
	 */
	final MainActivity activity;
	
	ExitTimerTask( MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Finish the application 
		activity.finish();
	}
}
