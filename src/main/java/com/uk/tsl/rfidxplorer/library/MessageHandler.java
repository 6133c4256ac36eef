/*
 * Dispatches incoming messages to MainActivity and its fragments by switching on msg.what. Most
 * cases act only when activity.mode holds one given value, and otherwise drop the reply. Mode 55
 * is the value ReadWriteFragment passes to setMode when its view is created, and the cases that
 * check it cast activity.readWriteFragment to that class. Payloads come from msg.getData() under a
 * string key that differs per case. The handler also reads MainActivity's inventoryActive flag and
 * increments its tagCount.
 */
package com.uk.tsl.rfidxplorer.library;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Toast;

class MessageHandler extends Handler
{
    /**
     * Held for the handler's whole life; each handled case reaches the UI and fragments through
     * it.
     */
    final MainActivity activity;

    MessageHandler( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message msg )
    {
        switch ( msg.what )
        {

        case 1:
            int state = msg.arg1;
            // Only state 3 resets navigation to the first item and opens the picker; other
            // states are ignored.
            if ( state == 3 )
            {

                activity.getSupportActionBar().setSelectedNavigationItem( 0 );
                activity.openPicker();
            }

            break;

        case 22:
            // Fetched before the checks because both the landscape icon and the mode 52 info use
            // this bundle.
            Bundle batteryBundle = msg.getData();
            DisplayMetrics metrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics( metrics );

            // Only display the battery value if in landscape.
            if ( activity.isLandscape() )
            {

                // A value of 85% followed by a carriage return and newline becomes 85 after the
                // strip, trim and percent steps, so updateBatteryIcon gets 85; any other leftover
                // character makes Integer.valueOf throw NumberFormatException.
                String batteryData = batteryBundle.getString( "battery" );
                batteryData = batteryData.replace( "\n", "" );
                batteryData = batteryData.replace( "\r", "" );
                batteryData = batteryData.trim();
                batteryData = batteryData.replace( "%", "" );

                activity.updateBatteryIcon(Integer.valueOf(batteryData));
            }
            // Independent of the landscape check, so in mode 52 the whole bundle is passed on in
            // either orientation.
            if ( activity.mode == 52 )
            {
                activity.updateBatteryInfo( batteryBundle );
            }
            break;

        case 36:
            if ( activity.mode == 55 )
            {
                // Passed unparsed; handleReadResponse splits it into lines itself.
                String readData = msg.getData().getString( "RD" );
                ( (ReadWriteFragment) activity.readWriteFragment ).handleReadResponse( readData );
            }
            break;
        case 34:
            if ( activity.mode == 53 )
            {

                // The ALL text is appended as is to the commands fragment's output.
                Bundle allBundle = msg.getData();
                String allData = allBundle.getString( "ALL" );
                ( (CommandFragment) activity.commandsFragment ).appendResponse( allData );
            }

            break;
        case 21:
            Bundle versionBundle = msg.getData();
            if ( activity.mode == 52 )
            {
                activity.updateDeviceInfo( versionBundle );
            }
            break;

        case 35:
            if ( activity.mode == 55 )
            {
                // IV holds the inventory reply lines; showTagList keeps only those starting with
                // EP:.
                Bundle inventoryBundle = msg.getData();
                String tagList = inventoryBundle.getString( "IV" );
                ( (ReadWriteFragment) activity.readWriteFragment ).showTagList( tagList );
            }
            break;
        case 37:
            if ( activity.mode == 55 )
            {
                Bundle writeBundle = msg.getData();
                String writeResponse = writeBundle.getString( "WS" );
                ( (ReadWriteFragment) activity.readWriteFragment ).handleWriteResponse( writeResponse );
            }
            break;
        case 50:
            if ( activity.mode == 51 )
            {
                Bundle dataBarcode = msg.getData();
                // Shown as a short toast rather than passed to a fragment.
                String barcodeStr = "Barcode Data:\n" + activity.trimString( dataBarcode.getString( "BARCODE" ) );
                Toast.makeText( activity, barcodeStr, Toast.LENGTH_SHORT ).show();
            }

            break;
        case 38:
            if ( activity.mode == 51 )
            {
                // The same IVMODE string goes to a different fragment depending on mode; with
                // neither 51 nor 52 it is dropped.
                Bundle modeBundle = msg.getData();
                String inventoryMode = modeBundle.getString( "IVMODE" );
                ( (InventoryFragment) activity.inventoryFragment ).parseInventoryResponse( inventoryMode );
            }
            if ( activity.mode == 52 )
            {
                Bundle modeBundle = msg.getData();
                String inventoryMode = modeBundle.getString( "IVMODE" );
                ( (DeviceFragment) activity.deviceFragment ).onCarrierResponse( inventoryMode );
            }
            break;
        case 23:
            if ( activity.mode == 52 )
            {
                Bundle dateData = msg.getData();
                String date = activity.trimString( dateData.getString( "DATE" ) );
                ( (DeviceFragment) activity.deviceFragment ).onDateReceived( date );
            }
            break;
        case 24:
            if ( activity.mode == 52 )
            {
                Bundle timeData = msg.getData();
                String time = activity.trimString( timeData.getString( "TIME" ) );
                ( (DeviceFragment) activity.deviceFragment ).onTimeReceived( time );
            }
            break;
        case 31:
            Bundle tagsBundle = msg.getData();
            if ( activity.mode == 51 )
            {
                // Replies are ignored until the Inventory tab has set the reader up, even in mode 51.
                if ( activity.inventoryActive )
                {
                    activity.updateInventory( tagsBundle );
                }
            }
            break;
        case 32:
            if ( activity.mode == 51 )
            {
                // Show the tag count

                if ( activity.inventoryActive )
                {
                    // Counted per message, not per tag in the payload: three such messages while
                    // active raise tagCount by 3, and the fragment shows the new total after each
                    // one.
                    ++activity.tagCount;
                    ( (InventoryFragment) activity.inventoryFragment ).updateTotalScan( activity.tagCount );
                }
            }
            break;
        default:
            break;

        }

    }
}
