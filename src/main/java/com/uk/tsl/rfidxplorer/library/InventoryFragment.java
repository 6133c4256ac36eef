/*
 * Shows a list of tag rows with running totals and per-scan deltas, plus copy, clear, share and
 * CSV export. MainActivity drives it: onCreateView binds the buttons and sends the first command,
 * parseInventoryResponse reads the PR: line of a reply and picks the next command, and the count
 * and list setters are called from outside. Each counter is kept both as an int and as the text
 * last shown. setTagCount must run before setTagList, and both count setters must run before
 * updateTotalScan. resetInventory clears the state and nulls the list view, so the next setTagList
 * builds the list again.
 */
package com.uk.tsl.rfidxplorer.library;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;


public class InventoryFragment extends SherlockFragment {

	View rootView;
	private Button scanButton;
	ImageButton shareButton;
	Button clearButton;

	String tagCountText;
	int tagTotal = 0;
	String seenCountText;
	int seenTotal = 0;
	int scanCount = 0;
	String scanCountText;
	private TextView totalScanView;
	private TextView totalTagsView;
	private TextView totalSeensView;
	ListView tagsListView;
	/**
	 * Rows of the list, each a Map with keys ItemTitle and ItemText; the adapter built in
	 * initListView reads from this same list object, so clearing or refilling it changes what the
	 * list shows.
	 */
	ArrayList<Map<String, String>> tagList = new ArrayList<Map<String, String>>();
	AlertDialog clearDialog;

	/**
	 * Parallel with fromKeys: the value under fromKeys[i] in each row is shown in the view
	 * toViewIds[i].
	 */
	int[] toViewIds = {ViewIds.ItemTitle, ViewIds.ItemText};
	String[] fromKeys = {"ItemTitle", "ItemText"};
	SimpleAdapter adapter;
	/**
	 * Set true in onStart and false in onStop; read through isStarted.
	 */
	boolean started = false;
	
	String inventoryMode;
	private TextView inventoryModeView;
	
	private TextView countView;
	private TextView uniqueCountView;
	int uniqueCount = 0;
	int newCount = 0;
	/**
	 * Totals from the last updateTotalScan, used as baselines so the count views show only what
	 * each scan added.
	 */
	int previousUnique = 0;
	int previousCount = 0;
	

	
    @SuppressWarnings("deprecation")
	private void copyToClipboard(String message){
        // Clipboard API for devices running API lower than 11
        ClipboardManager clipboard =
                  (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Path for devices below API 11, used by onContextItemSelected.
        clipboard.setText(message);
    }
    

	/**
	 * Export the tag data to the file in external storage
	 * 
	 * Builds the tag list in csv format and writes it to a new
	 * time-stamped file.
	 * 
	 * @return true if successful or false otherwise
	 */
	final boolean exportCsv() {
		
		boolean result = false;
		// Locale.US keeps the digits ASCII whatever the device locale. The name has one-second
		// resolution, so two exports in the same second share a name and the second one overwrites
		// the first.
		final String filename = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".csv";
		
		FileOutputStream fos = null; 
		OutputStreamWriter writer = null; 
		
		// Null when the folder cannot be made; then nothing is written and false is returned.
		File tagSavePath = getCsvFile(filename);
		if ( tagSavePath != null )
		{
			Log.d("RFEXI", "Tag file path OK");
			try {
				fos = new FileOutputStream(tagSavePath); 
				writer = new OutputStreamWriter(fos);
			
				// build the csv file a line at a time
				String data = ""; 
				// Each row becomes title,text followed by a newline; a null value is written as
				// the text null by string concatenation.
				Iterator<Map<String, String>> it = tagList.iterator();
				while (it.hasNext()) {
					Map<String, String> tag = it.next();
					data +=  tag.get("ItemTitle") + ",";
			        data += tag.get("ItemText") + "\n";
				}
				writer.append(data);
				result = true;
				writer.close();
				fos.close();
				// Ask the media scanner to index the new file
				getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tagSavePath)));
				if (result) Log.d("RFEXI", "Tag file created");
				
				} catch (IOException e) {
					Log.d("RFEXI", "Unable to close csv writer");
					result = false;
					try {
						if ( writer != null ) {writer.close();}
					} catch (IOException closeProblem) {
						Log.d("RFEXI", "Unable to close csv writer");
					}
					try {
						if ( fos != null ) {fos.close();}
					} catch (IOException closeProblem) {
						Log.d("RFEXI", "Unable to close csv file");
					}
				}
		}
		return result;
	}
	
	
	/**
	 * Serialise the tag data to csv format in a string
	 */
	final String buildCsv() {
		
		// Same row format as exportCsv, but returned as text instead of written to a file; an
		// empty tagList gives an empty string.
		StringBuilder buffer = new StringBuilder();
	
		Iterator<Map<String, String>> it = tagList.iterator();
		while (it.hasNext()) {
			Map<String, String> tag = it.next();
			buffer.append( tag.get("ItemTitle") + ",");
	        buffer.append(tag.get("ItemText") + "\n");
	        }

		return buffer.toString();
	}

	private void initListView()
	{
		// Needs the fragment's view, so this can only run after onCreateView.
		tagsListView = (ListView)getView().findViewById(ViewIds.tagslistview);
		
		adapter = new SimpleAdapter(getActivity(), tagList, LayoutIds.taglistdata, fromKeys, toViewIds);
		tagsListView.setAdapter(adapter);
		// The list is cleared after the adapter is attached, so the two buttons below always end
		// up disabled here.
		tagList.clear();
		// These listeners differ from the pair that onStart attaches when it restores an existing
		// adapter.
		tagsListView.setOnItemClickListener(new ItemClickLogListener(this));
		tagsListView.setOnItemLongClickListener(new ItemLongClickLogListener(this));
		
		tagsListView.setOnCreateContextMenuListener(new CopyMenuListener(this));

        shareButton.setEnabled(!tagList.isEmpty());
        clearButton.setEnabled(!tagList.isEmpty());
	}
	
	private void refreshList()
	{
		if (tagsListView != null)
		{
			// Runs only once initListView has created the list view; post queues the task on the
			// view's message queue instead of running it now.
			tagsListView.post(new ScrollToEndTask(this));
		}
	}

	
	/** Get the Csv file, creating its directory if necessary 
	 * 
	 * @param filename The name of the file to create
	 * @return The file to write to or null if the data folder is not available.
	 */
	public File getCsvFile(String filename) {
		
		// Get the public Downloads directory
		File tagSaveDir = Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);       
		// Get the save folder
        tagSaveDir = new File(tagSaveDir.getPath() + File.separator + "RFID Explorer Data Files");
     
        // Create the Tag directory if required
        if (tagSaveDir.mkdirs()) Log.e("RFEXI", "Tags directory created");
        
        // The mkdirs call above returns false when the folder already exists, so the isDirectory
        // test below decides the result, not mkdirs.
        Log.d("RFEXI", "Tag Folder Path: " + tagSaveDir.getPath());
        // Check if path exists
	    if (!tagSaveDir.isDirectory()) {
	    	// Reached when no folder could be made or the path is not a directory; exportCsv
	    	// treats null as nothing to write to.
	    	return null;
	    } else {
	    	Log.d("RFEXI", "Tag Folder Path Exists");
	        File tagSavePath = new File(tagSaveDir.getPath(),filename);
	        Log.d("RFEXI", "Tag Save Path: " + tagSavePath.getPath());
	        return tagSavePath;
	    }
	}
	
	/**
	 * Needs seenCountText and tagCountText to be set first by updateSeenCount and setTagCount,
	 * because Integer.parseInt throws on null.
	 */
	public void updateTotalScan(int scanTags)
	{
		scanCount = scanTags;
		scanCountText = Integer.toString(scanCount);
		totalScanView = (TextView)getView().findViewById(ViewIds.totalscan);
        totalScanView.setText(scanCountText);
        
        // Delta since the previous call: if the seen total was 100 last time and is 120 now, the
        // view shows 20 and previousCount becomes 120 below.
        newCount = (Integer.parseInt(seenCountText) - previousCount);
        countView = (TextView)getView().findViewById(ViewIds.countdata);
        countView.setText(Integer.toString(newCount));
        uniqueCount = (Integer.parseInt(tagCountText) - previousUnique);
        uniqueCountView = (TextView)getView().findViewById(ViewIds.uniquedata);
        uniqueCountView.setText(Integer.toString(uniqueCount));
        
        // The baselines move only after both deltas are shown, so the next call measures from
        // these totals.
        previousCount = (Integer.parseInt(seenCountText));
        previousUnique = (Integer.parseInt(tagCountText));
	}
	
	
	public void updateSeenCount(String[] seenCounter)
	{
		// Recomputed from scratch on each call; null entries are skipped, and a non-numeric entry
		// makes parseInt throw.
		seenTotal = 0;
		for (int i = 0; i < seenCounter.length; i++)
		{
			String counter = seenCounter[i];
			if (counter != null )
			{
				seenTotal += Integer.parseInt(counter);	
			}
		}
		
		seenCountText = Integer.toString(seenTotal);
		totalSeensView = (TextView)getView().findViewById(ViewIds.totalseens);
        totalSeensView.setText(seenCountText);
	}

	public void setTagList(String[] tags, String[] epcs)
	{

		// The list view is built lazily on first use, or again after resetInventory has nulled it.
		if ( tagsListView == null)
		{
			initListView();
		}
		tagList.clear();
		// Fills exactly tagTotal rows, the value from setTagCount, so both arrays need at least
		// that many entries and any extra entries are ignored; with tagTotal 2 and tags A, B, C,
		// only rows A and B appear.
		for (int i = 0; i < tagTotal; i++)
		{
			Map<String, String> tagMap = new HashMap<String, String>();
			tagMap.put("ItemTitle", tags[i]);
			tagMap.put("ItemText", epcs[i]);
			
			tagList.add(tagMap);
			
		}
		
		refreshList();
		shareButton.setEnabled(!tagList.isEmpty());
        clearButton.setEnabled(!tagList.isEmpty());
        
	}
	public boolean isStarted()
	{
		return started;
	}
	
	public InventoryFragment() {
		
	}

	/**
	 * Uses rootView, so it must run after inflation in onCreateView; onResume, initListView and
	 * setTagList read shareButton and clearButton and would fail before this has run.
	 */
	public void bindButtons()
	{
		scanButton = (Button) rootView.findViewById(ViewIds.scanbutton);
		scanButton.setOnClickListener(new InventoryCommandListener(this));
		
		shareButton = (ImageButton) rootView.findViewById(ViewIds.shareButton);
		shareButton.setOnClickListener(new EmailShareListener(this));
		
		clearButton = (Button) rootView.findViewById(ViewIds.clearbutton);
		clearButton.setOnClickListener(new ClearTagsClickListener(this));
		
	}

	public void setTagCount(String count)
	{
		totalTagsView = (TextView)getView().findViewById(ViewIds.totaltags);
        totalTagsView.setText(count);
        // A non-numeric count makes parseInt throw after the view already shows the text, which
        // leaves tagTotal and tagCountText at their old values.
        tagTotal = Integer.parseInt(count);
		tagCountText = count;		
	}
	
	public void parseInventoryResponse(String response) {

		int qsIndex = 0;
		
		// Splits on runs of newlines, so blank lines produce no entries.
		String[] lines = response.split("[\n]+");
		String modeLine = null;
		// If several lines begin with PR:, the last one is used.
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].indexOf("PR:") == 0) {
				modeLine = lines[i];
			}
		}
		
		if (modeLine != null) {
			qsIndex = modeLine.indexOf("-qs");
		}
		
		// -qs cannot be at index 0 of a line that starts with PR:, so 0 here also covers the case
		// where no PR: line was found, which asks for the mode once more.
		if (qsIndex > 0) {
			// Takes the three characters after -qs and trims them. For PR:x -qsab c, qsIndex is 5,
			// substring(8, 11) is "ab " and trimming leaves ab. The line needs at least three
			// characters after -qs, or substring throws.
			inventoryMode = modeLine.substring(qsIndex+3, qsIndex+6);
			inventoryMode = inventoryMode.trim();
			inventoryModeView = (TextView)getView().findViewById(ViewIds.inventorymodedata);
			inventoryModeView.setText(inventoryMode);
			((MainActivity) getActivity()).sendCommand(".sa -susr-dusr\n");
		} else {
			((MainActivity) getActivity()).sendCommand(".iv -n-p\n");
		}
		((MainActivity) getActivity()).setInventoryActive(true);
	}
	
	public boolean isExternalStorageMounted()
	{
		boolean mExternalStorageAvailable = false;
        // Only MEDIA_MOUNTED counts; a read-only mount gives false.
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            
            mExternalStorageAvailable = true;
        }
        return mExternalStorageAvailable;
	}
	
	public void resetInventory()
	{
		// Exceptions from disconnect are swallowed, so the reset always continues.
		try {
			((MainActivity) getActivity()).disconnect();
		} catch (Exception e) {
		}
		
		// The views are changed only while the fragment has a view; the field resets below run
		// either way.
		if (getView() != null) {
			tagsListView = (ListView)getView().findViewById(ViewIds.tagslistview);
			tagsListView.setAdapter(null);
			totalTagsView = (TextView)getView().findViewById(ViewIds.totaltags);
			totalTagsView.setText("0");
			totalSeensView = (TextView)getView().findViewById(ViewIds.totalseens);
			totalSeensView.setText("0");    
			totalScanView = (TextView)getView().findViewById(ViewIds.totalscan);
			totalScanView.setText("0");
			countView = (TextView)getView().findViewById(ViewIds.countdata);
			previousCount =0;
			newCount =0;
			countView.setText(Integer.toString(newCount));
			uniqueCountView = (TextView)getView().findViewById(ViewIds.uniquedata);
			previousUnique=0;
			uniqueCount=0;
			uniqueCountView.setText(Integer.toString(uniqueCount));
		}	
		// A null adapter makes onStart skip its restore path, and nulling tagsListView below makes
		// the next setTagList call initListView again.
		adapter = null;
		// Until setTagCount and updateSeenCount run again, updateTotalScan would throw on these
		// nulls; tagTotal is left unchanged here.
		tagCountText = null;
		seenCountText = null;
		seenTotal = 0;
		scanCount = 0;
		MainActivity mainActivity = (MainActivity) getActivity();
		if(mainActivity != null){
			mainActivity.tagCount = 0;
		}
		tagList.clear();
		tagsListView = null;

	}
	@SuppressWarnings({"deprecation", "unchecked"})
	@SuppressLint("NewApi")
	@Override
    public boolean onContextItemSelected(MenuItem item) {
     //handle copy here
     //get position
    Log.d("BT","copyitem:" + selectedPosition);    
    tagsListView = (ListView)getView().findViewById(ViewIds.tagslistview);
    // The cast assumes each row is one of the Maps that setTagList put in tagList.
    Map<String, String> copyItem = (Map<String, String>) tagsListView.getItemAtPosition(selectedPosition);
	// ItemTitle holds the tags value from setTagList, and that is the text copied.
	String copyEPC = copyItem.get("ItemTitle");
	Log.d("BT","copytag" + copyEPC);
    // ClipData exists from API 11; older devices use copyToClipboard instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", copyEPC);
        clipboard.setPrimaryClip(clip);
       } else {
        copyToClipboard(copyEPC);
       }
      // The copy runs for any context item, because the id of item is never checked.
      return super.onContextItemSelected(item);
   }
	/**
	 * Row index read by onContextItemSelected; it starts at 0 and no method of this class assigns
	 * it.
	 */
	int selectedPosition = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		rootView = inflater.inflate(LayoutIds.fragment_inventory, container, false);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		((MainActivity) getActivity()).setMode(51);
		// The buttons must be bound before onStart and onResume read them.
		bindButtons();

		((MainActivity) getActivity()).setInfoText(" ");
		((MainActivity) getActivity()).setTitleImageVisibility(0);
		((MainActivity) getActivity()).setInfoTitle("");
		
		((MainActivity) getActivity()).sendCommand(".iv -n-p\n");
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
        
        // Share and clear stay usable only while the list has rows.
        shareButton.setEnabled(!tagList.isEmpty());
        clearButton.setEnabled(!tagList.isEmpty());

	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		started = true;
		// A non-null adapter means rows were built earlier and not reset, so the new view is wired
		// to the same adapter and the last totals are shown again.
		if (adapter != null)
		{
			tagsListView = (ListView)getView().findViewById(ViewIds.tagslistview);
			tagsListView.setAdapter(adapter);
			tagsListView.refreshDrawableState();
			// These listeners replace the copy-menu and long-click pair set in initListView.
			tagsListView.setOnCreateContextMenuListener(new TagMenuListener(this));
			tagsListView.setOnItemLongClickListener(new ListLongClickListener(this));
			Log.d("BUG", "onStart simpleAdapter E");
			
		    totalTagsView = (TextView)getView().findViewById(ViewIds.totaltags);
	        totalTagsView.setText(tagCountText);
	        totalSeensView = (TextView)getView().findViewById(ViewIds.totalseens);
	        totalSeensView.setText(seenCountText);    
	        totalScanView = (TextView)getView().findViewById(ViewIds.totalscan);
	        // The scan total shown here comes from MainActivity.tagCount, not from scanCount.
	        scanCountText = Integer.toString(((MainActivity)getActivity()).tagCount);
	        totalScanView.setText(scanCountText);
	        // Share is disabled and clear enabled whatever the list holds; onResume, which runs
	        // after onStart, then sets both again from tagList.
	        clearButton.setEnabled(true);
	        shareButton.setEnabled(false);
		}
		
		}
		
	

	@Override
	public void onStop()
	{
		// Undoes the setInventoryActive(true) from parseInventoryResponse and sends another .sa
		// command; started goes false, so isStarted reports the stop.
		super.onStop();
		((MainActivity) getActivity()).setInventoryActive(false);
		started = false; 
		
		((MainActivity) getActivity()).sendCommand(".sa -doff-soff\n");
	}
	

	
}
