package com.uk.tsl.rfidxplorer.library;

import android.view.View;
import android.widget.EditText;

/**
 * Builds a tag write command from the read/write fragment's inputs and sends it through
 * MainActivity. The address is entered in decimal and sent as four hex digits. The data must be
 * whole words of four hex characters. The target tag is selected by its EPC after line breaks are
 * removed and the ends are trimmed.
 */
class WriteCommandClickListener implements View.OnClickListener {
	final ReadWriteFragment f ;
	WriteCommandClickListener(ReadWriteFragment fragment) {
		this.f = fragment ;
	}
	
	@Override
	public void onClick(View v) {
		String membank;
		String address;
		String datacount;
		String epc;
		String fixedPattern;
		String mask;
		String data;
		
		f.infoText.setText("");	
		membank = f.memorySpinner.getSelectedItem().toString();
		epc = f.tagEdit.getText().toString();
		f.patternEdit = (EditText) f.rootView.findViewById(ViewIds.rw_RWaddrText);
		f.dataEdit = (EditText) f.rootView.findViewById(ViewIds.rw_countText);
		f.lengthEdit = (EditText) f.rootView.findViewById(ViewIds.rw_DataWriteedit);
		f.infoText = (EditText) f.rootView.findViewById(ViewIds.rw_RWinfotext);
		fixedPattern = f.patternEdit.getText().toString();
		mask = f.dataEdit.getText().toString();
		data = f.lengthEdit.getText().toString();

		if (f.patternEdit.getText().toString().length() > 0) {
			fixedPattern = f.patternEdit.getText().toString();
			int fp;
			try {
				fp = Integer.valueOf(fixedPattern);
			} catch (NumberFormatException e) {
				f.infoText.setText("Address is not a decimal number");
				return;
			}
			// For example, an address of 2 becomes "0002"; an empty field defaults to "0000".
			fixedPattern = String.format("%04x", fp);
		}
		else 
			fixedPattern = String.format("%04x", 0); // default
		
		address = fixedPattern;
		
		// The word count is the data length divided by four: "12345678" gives 2, sent as "02",
		// while 6 characters are rejected with a message.
		if ((data.length() % 4) != 0) {
			f.infoText.setText("Data is not an integer number of Hex words");
		}
		else {
			datacount = String.format("%02x", (data.length()/4));
			// CR and LF are removed anywhere in the EPC, so a pasted multi-line EPC becomes a
			// single line before its length is used.
			epc = epc.replace("\n", "");
			epc = epc.replace("\r", "");		
			epc = epc.trim();
			// An empty EPC sends nothing and shows no message.
			if (!epc.equals("")) {
				// Empty data passes the length check because 0 % 4 is 0, so it is caught here
				// instead.
				if (data.length() == 0) {
					f.infoText.setText("No data to write!");
				}
				else {
				    String cmd = ".ws";
				    if (f.memorySpinner.getSelectedItemPosition() == -1)
				    	membank = "usr";
				    else
				    membank = f.memoryBankNames[f.memorySpinner.getSelectedItemPosition()];
				    cmd = cmd + " -db" + membank;
				    cmd = cmd + "-do" + address;
				    cmd = cmd + "-dl" + datacount;
			    	cmd = cmd + "-da" + data;
			    	cmd = cmd + "-sbepc";
			    	cmd = cmd + "-so0020";
			    	// As in the read command, the select length is 4 bits per EPC hex character;
			    	// 24 characters gives "60".
			    	cmd = cmd + "-sl" + String.format("%02x", epc.length()*4);
			    	cmd = cmd + "-sd" + epc;
			    	cmd = cmd + "\n";
			    	((MainActivity)f.getActivity()).sendCommand(new String(cmd)) ;
			    	f.commandText = "Command Sent:\n\n" + cmd + "\n";
				}
			}
		}
	}
}
