/*
 * Builds a tag read command from the read/write fragment's inputs and sends it through
 * MainActivity. The address and count are entered in decimal and sent as hex. The target tag is
 * selected by its EPC, and nothing is sent when the EPC field is empty.
 */
package com.uk.tsl.rfidxplorer.library;

import android.view.View;
import android.widget.EditText;

class ReadCommandClickListener implements View.OnClickListener {
	final ReadWriteFragment f ;
	ReadCommandClickListener(ReadWriteFragment fragment) {
		this.f = fragment ;
	}
	
	@Override
	public void onClick(View v) {
		String membank;
		String address;
		String datacount;
		String epc;
		String mask;		
		
		f.infoText.setText("");	
		membank = f.memorySpinner.getSelectedItem().toString();
		epc = f.tagEdit.getText().toString();
		// The edit fields are looked up again on each click, overwriting the fragment's
		// references.
		f.patternEdit = (EditText) f.rootView.findViewById(ViewIds.rw_RWaddrText);
		f.dataEdit = (EditText) f.rootView.findViewById(ViewIds.rw_countText);
		
		if (f.patternEdit.getText().toString().length() > 0) {
			mask = f.patternEdit.getText().toString();
			// The offset is entered in decimal and sent as 4 hex digits; for example, 32 becomes
			// "0020".
			int m;
			try {
				m = Integer.valueOf(mask);
			} catch (NumberFormatException e) {
				f.infoText.setText("Address is not a decimal number");
				return;
			}
			mask = String.format("%04x", m);
		}
		else 
			mask = String.format("%04x", 0); // default
		
		address = mask;
		
		if (f.dataEdit.getText().toString().length() > 0) {
			mask = f.dataEdit.getText().toString();
			int r;
			try {
				r = Integer.valueOf(mask);
			} catch (NumberFormatException e) {
				f.infoText.setText("Count is not a decimal number");
				return;
			}
			// %02x sets only a minimum width: 8 becomes "08", but 300 becomes the three digits
			// "12c".
			mask = String.format("%02x", r);
		}
		else 
			mask = String.format("%02x", 0); // default
						
		datacount = mask;
		
		if (epc.length() > 0)
		{
			String cmd = ".rd";
			// The bank text read from the spinner earlier is replaced here by the fragment's
			// memoryBankNames entry for the position; position -1 (no selection) falls back to
			// "usr".
			if (f.memorySpinner.getSelectedItemPosition() == -1)
			membank = "usr";
			else
			membank = f.memoryBankNames[f.memorySpinner.getSelectedItemPosition()];
			cmd = cmd + " -db" + membank;
			cmd = cmd + "-do" + address;
			cmd = cmd + "-dl" + datacount;
	    	cmd = cmd + "-sbepc";
	    	cmd = cmd + "-so0020";
	    	// The select length is the EPC length in bits at 4 bits per hex character; for
	    	// example, 24 characters gives 96, sent as "60".
	    	cmd = cmd + "-sl" + String.format("%02x", epc.length()*4);
	    	cmd = cmd + "-sd" + epc;
	    	cmd = cmd + "\n";
	    	((MainActivity)f.getActivity()).sendCommand(new String(cmd)) ;
	    	// Kept on the fragment; this listener does not display it.
	    	f.commandText = "Command Sent:\n\n" + cmd + "\n";
 		}	
	}
}
