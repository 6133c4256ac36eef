/*
 * Runs a tag memory screen. The user picks a memory bank and a tag EPC, either typed or chosen
 * from a scan popup, and the Read and Write buttons build .rd and .ws command strings that go out
 * through MainActivity.sendCommand. Replies come back through handleReadResponse,
 * handleWriteResponse and showTagList, which MessageHandler calls. Each button stores the command
 * it sent in commandText, so the reply handlers can show the command and the response together via
 * setInfoText. onCreateView wires the spinner, buttons and tag field, and it must run before any
 * handler, since they all use views found in rootView.
 */
package com.uk.tsl.rfidxplorer.library;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ReadWriteFragment extends SherlockFragment
{
    View rootView;
    Resources resources;
    /**
     * Filled from R.array.memory_data_string in setupMemorySpinner and null until then.
     */
    String[] memoryBanks = null;
    ArrayAdapter listAdapter = null;
    ArrayAdapter memoryAdapter = null;
    Button readButton;
    Button writeButton;
    View popupContentView;
    EditText patternEdit;
    EditText lengthEdit;
    EditText dataEdit;
    EditText infoText;
    EditText tagEdit;
    PopupWindow popupWindow;
    Spinner memorySpinner;
    /**
     * Set true by the popup's Find/scan button; until then showTagList parses replies but fills no
     * list.
     */
    boolean tagListEnabled = false;
    ListView tagListView;
    /**
     * Paired by index with rowFromKeys: in each row the Titleimage value goes into pop_listimage
     * and TagText into pop_tagdata.
     */
    int[] rowViewIds = new int[] { R.id.pop_listimage, R.id.pop_tagdata };
    String[] rowFromKeys = new String[] { "Titleimage", "TagText" };
    /**
     * Set when a read or write command is sent, and prefixed to the next response shown.
     */
    String commandText;
    String responseText;
    String fullText;

    final String[] memoryBankNames =
        new String[]
        { "usr", "epc", "tid" };

    /**
     * Must run before getBarcode or any button click, since those read tagEdit; taps on the field
     * go to TagEditClickListener.
     */
    void setupTagEdit()
    {
        tagEdit = (EditText) rootView.findViewById( R.id.rw_tagedit );
        tagEdit.setOnClickListener( new TagEditClickListener( this ) );
    }

    /**
     * The access password that the read commands send.
     */
    String getPassword()
    {
        return "00000000";
    }

    /**
     * The tag chosen from the find/scan popup, as the tag field holds it.
     */
    String getBarcode()
    {
        return tagEdit.getText().toString();
    }

    /**
     * Called by MessageHandler with the RD payload. It first hands the raw reply, joined to the
     * stored command, to the activity, and only then parses it into rw_RWinfotext.
     */
    public void handleReadResponse( String response )
    {
        String responseMemory;
        responseText = "Response:\n\n" + response;
        fullText = commandText + "\n" + responseText;
        ( (MainActivity) getActivity() ).setInfoText( fullText );
        // Splitting on runs of newlines drops blank lines, while carriage returns stay on each
        // line and are stripped per prefix below. Lines are handled in order and each match
        // overwrites infoText, so the last matching line decides what is shown.
        String[] s1 = response.split( "[\n]+" );
        infoText = (EditText) rootView.findViewById( R.id.rw_RWinfotext );

        for ( int x = 0; x < s1.length; x++ )
        {
            // The three error prefixes exclude each other but not RD:, which is checked separately
            // below.
            if ( s1[x].indexOf( "ME:" ) != -1 )
            {
                s1[x] = s1[x].replaceAll( "ME:", "" );
                s1[x] = s1[x].replace( "\n", "" );
                s1[x] = s1[x].replace( "\r", "" );
                infoText.setText( "Failed to complete Read: \n " + s1[x] + "\n" );
            }
            else if ( s1[x].indexOf( "EA:" ) != -1 )
            {
                s1[x] = s1[x].replaceAll( "EA:", "Access error: " );
                s1[x] = s1[x].replace( "\n", "" );
                s1[x] = s1[x].replace( "\r", "" );
                infoText.setText( "Failed to complete Read: \n " + s1[x] + "\n" );
            }
            else if ( s1[x].indexOf( "EB:" ) != -1 )
            {
                s1[x] = s1[x].replaceAll( "EB:", "Backscatter error: " );
                s1[x] = s1[x].replace( "\n", "" );
                s1[x] = s1[x].replace( "\r", "" );
                infoText.setText( "Failed to complete Read: \n " + s1[x] + "\n" );
            }

            // Example: the line RD:1A2B followed by a carriage return becomes 1A2B and is shown,
            // while RD: with nothing after it shows No data returned.
            if ( s1[x].indexOf( "RD:" ) != -1 )
            {
                s1[x] = s1[x].replaceAll( "RD:", "" );
                s1[x] = s1[x].replace( "\n", "" );
                s1[x] = s1[x].replace( "\r", "" );
                s1[x] = s1[x].trim();
                responseMemory = s1[x];
                if ( responseMemory.length() == 0 )
                {
                    infoText.setText( "Failed to complete Read: \n" + "No data returned" );

                }
                else
                {
                    infoText.setText( s1[x] + "\n" );

                }
            }
        }
        // Reselect EPC bank
        ( (MainActivity) getActivity() ).sendCommand( ".iv -n-roff-sbepc-so0000-sl00-sd-n" + '\n' );

    }

    /**
     * Reads popupWindow's content view, so popupWindow must be set before this runs; it wires the
     * popup's Find/scan and back buttons.
     */
    void setupPopup()
    {
        popupContentView = popupWindow.getContentView();
        Button scanButton = (Button) popupContentView.findViewById( R.id.pop_findscan );
        View.OnClickListener scanClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The flag is set before the commands go out, so that the tag list reply they
                // bring is drawn in the popup by showTagList. The three commands are sent in this
                // order.
                tagListEnabled = true;
                ( (MainActivity) getActivity() ).sendCommand( ".io 01\n" );
                ( (MainActivity) getActivity() ).sendCommand( ".rf 02\n" );
                ( (MainActivity) getActivity() ).sendCommand( ".iv -n-ron10-so0000-sl00-sd-n\n" );

            }
        };
        scanButton.setOnClickListener( scanClickListener );

        Button closeButton = (Button) popupContentView.findViewById( R.id.pop_backbtn );
        closeButton.setOnClickListener( new PopupDismissListener( this ) );
    }

    /**
     * Called with the WS payload. Unlike the read handler, it clears infoText first, so that an
     * empty field later means no line set any text.
     */
    public void handleWriteResponse( String response )
    {
        boolean successfulWrite = true;

        // Read when the reply arrives, so the bank selected now, not when Write was pressed,
        // decides the EPC branch below.
        String memoryBank = memorySpinner.getSelectedItem().toString();

        responseText = "Response:\n\n" + response;
        fullText = commandText + "\n" + responseText;
        ( (MainActivity) getActivity() ).setInfoText( fullText );
        String[] s1 = response.split( "[\n]+" );
        infoText = (EditText) rootView.findViewById( R.id.rw_RWinfotext );
        // The "please wait" text goes, so that only ME: and EA: lines count as text already set
        infoText.setText( "" );
        Log.d( "BT", "Write" );
        // ME: lines report progress and EA: lines mark failure; the text from the last matching
        // line stays.
        for ( int x = 0; x < s1.length; x++ )
        {

            if ( s1[x].indexOf( "ME:" ) != -1 )
            {
                s1[x] = s1[x].replaceAll( "ME:", "" );
                s1[x] = s1[x].replace( "\n", "" );
                s1[x] = s1[x].replace( "\r", "" );
                infoText.setText( "Writing data: " + s1[x] + "\n" );
            }
            else if ( s1[x].indexOf( "EA:" ) != -1 )
            {
                String er = s1[x].replaceAll( "EA:", "Access error: " );
                er = er.replace( "\n", "" );
                er = er.replace( "\r", "" );
                infoText.setText( "Failed to complete Write: \n " + er + "\n" );
                successfulWrite = false;
            }
        }

        // Checks the whole response, so ER: or EB: anywhere fails the write even though the loop
        // shows no text for them.
        if ( response.indexOf( "ER:" ) != -1 || response.indexOf( "EA:" ) != -1 || response.indexOf( "EB:" ) != -1 )
        {
            successfulWrite = false;
        }

        // A reply with no ME:, EA:, ER: or EB: leaves the field empty and successful, so Writing
        // data: Write Success is shown.
        if ( successfulWrite == true && infoText.getText().toString().isEmpty() )
        {
            infoText.setText( "Writing data: Write Success\n" );
        }
        // This branch is for the second entry of memory_data_string, and it warns that the tag's
        // EPC may no longer match the tag field.
        if ( memoryBank == memoryBanks[1] )
        {
            String staticText = infoText.getText().toString();
            int epcIndex = 0;
            if ( successfulWrite == true )
            {
                staticText += "\nEPC has changed. Reselect the target tag!";
                infoText.setText( staticText );
            }
            else
            {
                epcIndex = response.indexOf( "ER:" );
                if ( epcIndex != -1 )
                {
                    // Takes the three characters after ER:, so a response containing ER:005
                    // appends Error: 005.
                    staticText = staticText + "  Error: " + response.substring( epcIndex + "ER:".length(), epcIndex + "ER:XXX".length() );
                }
                staticText += "\n\nEPC may have changed. You may need to reselect the target tag!";
                infoText.setText( staticText );
            }
        }
        // Reselect EPC bank
        ( (MainActivity) getActivity() ).sendCommand( ".iv -n-roff-sbepc-so0000-sl00-sd-n" + '\n' );
    }

    /**
     * The entries come from R.array.memory_data_string; the read button compares the selection
     * with epc, tid and usr.
     */
    void setupMemorySpinner()
    {
        resources = getResources();
        memoryBanks = resources.getStringArray( R.array.memory_data_string );
        memorySpinner = (Spinner) rootView.findViewById( R.id.rw_memoryspinner );
        memoryAdapter = new ArrayAdapter<String>( getActivity(), android.R.layout.simple_spinner_item, memoryBanks );
        memoryAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        memorySpinner.setAdapter( memoryAdapter );

    }

    public void showTagList( String tagResponse )
    {
        int responseCount = 0;
        // Two passes: the first counts lines starting with EP: to size tagIdarray, and the second
        // fills it in the same order. Lines EP:3000A1, OK: and EP:3000B2 yield the two entries
        // 3000A1 and 3000B2; EP: anywhere but at the start of a line is ignored.
        String[] responseArray = tagResponse.split( "[\n]+" );
        int iterator = 0;
        for ( int i = 0; i < responseArray.length; i++ )
        {
            if ( responseArray[i].indexOf( "EP:" ) == 0 )
            {
                responseCount++;
            }
        }

        String[] tagIdarray = new String[responseCount];
        for ( int k = 0; k < responseArray.length; k++ )
        {
            if ( responseArray[k].indexOf( "EP:" ) == 0 )
            {
                responseArray[k] = responseArray[k].replaceAll( "EP:", "" );
                responseArray[k] = responseArray[k].replace( "\n", "" );
                responseArray[k] = responseArray[k].replace( "\r", "" );
                responseArray[k] = responseArray[k].trim();

                tagIdarray[iterator] = responseArray[k];
                iterator++;
            }
        }
        // Without the flag the parsed tags are discarded; with it, the popup list gets a new
        // adapter on each reply, replacing the earlier rows.
        if ( tagListEnabled )
        {
            popupContentView = popupWindow.getContentView();
            tagListView = (ListView) popupContentView.findViewById( R.id.pop_tagfindview );
            ArrayList<HashMap<String, Object>> tags = new ArrayList<HashMap<String, Object>>();
            for ( int i = 0; i < tagIdarray.length; i++ )
            {

                HashMap<String, Object> rowValues = new HashMap<String, Object>();
                rowValues.put( "Titleimage", R.drawable.inventory_2x );
                rowValues.put( "TagText", tagIdarray[i] );
                tags.add( rowValues );
            }

            tagListView.setAdapter( new SimpleAdapter( getActivity(), tags, R.layout.rw_taglist, rowFromKeys, rowViewIds ) );

            tagListView.setOnItemClickListener( new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick( AdapterView<?> adapterview, View view, int position, long l )
                {

                    // Rows are the HashMaps built above, so TagText gives back the EPC string;
                    // choosing a row fills the tag field and closes the popup.
                    HashMap<String, Object> map = (HashMap<String, Object>) tagListView.getItemAtPosition( position );
                    String selectedFromList = (String) map.get( "TagText" );
                    tagEdit.setText( selectedFromList );
                    popupWindow.dismiss();

                }
            } );
        }
    }

    void setupReadButton()
    {
        readButton = (Button) rootView.findViewById( R.id.rw_Readbutton );
        View.OnClickListener getClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                String passwordData = "";
                String lengthValue = "";
                String rwOffset = "";
                String memoryBank = memorySpinner.getSelectedItem().toString();
                String tagEPC = tagEdit.getText().toString();

                // An empty field asks for an EPC; otherwise only exactly 24 characters pass, with
                // no check that they are hex digits.
                if ( !tagEPC.matches( "" ) )
                {
                    if ( tagEPC.length() == 0 || tagEPC.length() != 24 )
                    {
                        infoText.setText( "Tag not found - cannot read\n" + "Please ensure the EPC length is correct\n" );
                    }
                    else
                    {
                        // Send the read command directly to the reader
                        infoText.setText( "Reading memory bank -- please wait...\n" + "Bank: " + memoryBank + "\n" );
                        // Offset and length depend on the bank: epc sends -s02 -l01, tid -s02 -l04
                        // and usr -s00 -l08, each with password 00000000. Bank epc and tag X give
                        // .rd -wX -s02 -l01 -mepc -p00000000.
                        if ( memoryBank.equals( "epc" ) )
                        {
                            rwOffset = "02";
                            lengthValue = "01";
                            passwordData = "00000000";
                            ( (MainActivity) getActivity() ).sendCommand( ".rd -w" + tagEPC + " -s" + rwOffset + " -l" + lengthValue + " -m" + memoryBank + " -p" + passwordData + '\n' );

                        }
                        else if ( memoryBank.equals( "tid" ) )
                        {
                            rwOffset = "02";
                            lengthValue = "04";
                            passwordData = "00000000";
                            ( (MainActivity) getActivity() ).sendCommand( ".rd -w" + tagEPC + " -s" + rwOffset + " -l" + lengthValue + " -m" + memoryBank + " -p" + passwordData + '\n' );

                        }
                        else if ( memoryBank.equals( "usr" ) )
                        {
                            rwOffset = "00";
                            lengthValue = "08";
                            passwordData = "00000000";
                            ( (MainActivity) getActivity() ).sendCommand( ".rd -w" + tagEPC + " -s" + rwOffset + " -l" + lengthValue + " -m" + memoryBank + " -p" + passwordData + '\n' );

                        }
                        // Built after the bank branches, so it holds the values chosen there; for
                        // a bank not listed above the flags stay empty and no .rd is sent, though
                        // the lone newline below still is.
                        commandText = "Command Sent:\n\n" + ".rd -w" + tagEPC + " -s" + rwOffset + " -l" + lengthValue + " -m" + memoryBank + " -p" + passwordData + '\n' + "\n";
                        ( (MainActivity) getActivity() ).sendCommand( "\n" );
                    }
                }
                else
                {
                    infoText.setText( "No tag selected in Tage EPC: Please enter a tag EPC\n" );
                }
            }
        };
        readButton.setOnClickListener( getClickListener );
    }

    void setupWriteButton()
    {
        writeButton = (Button) rootView.findViewById( R.id.rw_Writebutton );
        View.OnClickListener getClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {

                String tagEPC = tagEdit.getText().toString();
                String memoryBank = memorySpinner.getSelectedItem().toString();

                if ( !tagEPC.matches( "" ) )
                {
                    // DataModel decides whether there is a mismatch. The hex form of the bytes
                    // that hexToBytes returns replaces tagEPC only when there are fewer bytes than
                    // half the character count.
                    if ( DataModel.isByteboundaryMismatch( tagEPC ) )
                    {
                        infoText.setText( "Tag EPC is not on a byte boundary\n" );
                        String outputString = "";

                        byte[] bytearray = DataModel.hexToBytes( tagEPC );
                        if ( bytearray.length < tagEPC.length() / 2 )
                        {
                            byte[] trimmedByteArray = new byte[bytearray.length];
                            System.arraycopy( bytearray, 0, trimmedByteArray, 0, trimmedByteArray.length );
                            outputString = DataModel.bytesToHex( trimmedByteArray );
                            infoText.append( "Tag EPC trimmed to byte boundary -- length:  " + outputString.length() + " characters\n" );
                            infoText.append( "EPC: " + outputString + "\n" );
                            tagEPC = outputString;

                        }
                    }
                    // Applied after any trimming, and its message replaces the trimming notes
                    // shown above.
                    if ( tagEPC.length() == 0 || tagEPC.length() != 24 )
                    {
                        infoText.setText( "Tag not found - cannot write\n" + "Please ensure the EPC length is correct\n" );
                    }
                    else
                    {
                        // The dialog always writes the usr bank at offset 00, whatever bank the
                        // spinner shows.
                        final EditText input = new EditText( getActivity() );
                        input.setHint( "20 byte hex" );
                        input.setInputType( InputType.TYPE_CLASS_TEXT );
                        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
                        builder.setTitle( "User Data Bank Write" );
                        String bankValues = "20 byte hex";
                        builder.setPositiveButton( "Write", new DialogInterface.OnClickListener()
                        {
                            public void onClick( DialogInterface dialog, int which )
                            {
                                // number keeps only hex digits and letter only G to Z, so 40 hex
                                // characters pass the check below, while a space or a G anywhere
                                // fails it.
                                String value = input.getText().toString();
                                String number = value.replaceAll( "[^0-9A-Fa-f]", "" );
                                String letter = value.replaceAll( "[^G-Zg-z]", "" );
                                String pass = ((ReadWriteFragment)((MainActivity)getActivity()).readWriteFragment).getPassword();
                                String barcodeData = ((ReadWriteFragment)((MainActivity)getActivity()).readWriteFragment).getBarcode();
                                String tagEPC = tagEdit.getText().toString();

                                // The input must be exactly 40 hex digits, which is 20 bytes, with
                                // no letters past F.
                                if ( value == "" || value.length() != 40 || number.length() != 40 || !letter.matches( "" ) )
                                {

                                    infoText.setText( "Input value not of correct length or contain invalid characters\n" + ": " + value.length() / 2 + "  bytes\n" );
                                }
                                else if ( !DataModel.hasOneItem( barcodeData ) && !barcodeData.matches( "" ) )
                                {
                                    infoText.setText( "Please select one tag from Find/scan\n" );
                                }
                                else
                                {
                                    // The command sent and its copy in commandText are built from
                                    // the same parts, so handleWriteResponse shows exactly what
                                    // was sent.
                                    infoText.setText( "Writing data -- please wait...\n" + "Memory Bank: usr" + "\n" );
                                    ( (MainActivity) getActivity() ).sendCommand( ".ws -w" + tagEPC + " -s00 -t05 -m" + "usr" + " -p" + pass + " -d" + value + '\n' );
                                    commandText = "Command Sent:\n\n" + ".ws -w" + tagEPC + " -s00 -t05 -m" + "usr" + " -p" + pass + " -d" + value + '\n' + "\n";
                                    ( (MainActivity) getActivity() ).sendCommand( "\n" );
                                }

                            }
                        } );
                        builder.setNegativeButton( "Cancel", null );
                        builder.setMessage( bankValues );
                        builder.setView( input );
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                }
                else
                {
                    infoText.setText( "No tag selected in Tage EPC: Please enter a tag EPC\n" );
                }

                // Runs after the branches above for any tag value, so with tid selected this text
                // replaces theirs, and a dialog already shown stays open.
                if ( memoryBank.matches( "tid" ) )
                {
                    infoText.setText( "TID memory bank is not writable\n" );
                }
            }
        };
        writeButton.setOnClickListener( getClickListener );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The inflated view takes focus in touch mode at once.
        rootView = inflater.inflate( R.layout.fragment_readwrite, container, false );
        rootView.setFocusableInTouchMode( true );
        rootView.requestFocus();

        ( (MainActivity) getActivity() ).setMode( 55 );
        setupMemorySpinner();
        setupWriteButton();
        setupReadButton();
        setupTagEdit();
        // The button listeners write to infoText when clicked, and it is first assigned here, then
        // cleared along with the activity's info text.
        infoText = (EditText) rootView.findViewById( R.id.rw_RWinfotext );
        infoText.setText( "" );
        ( (MainActivity) getActivity() ).setInfoText( " " );

        Resources resources = getResources();

        ( (MainActivity) getActivity() ).setInfoTitle( resources.getString( R.string.RW_title ) );

        ( (MainActivity) getActivity() ).setTitleImageVisibility( View.INVISIBLE );

        return rootView;
    }
}
