/*
 * Stand-in for the Bluetooth stack's RFCOMM socket, as Robolectric gives none: a shadow of
 * BluetoothDevice whose insecure RFCOMM socket reaches the reader stand-in. Named in
 * src/test/resources/robolectric.properties.
 */
package reader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowReaderDevice extends ShadowBluetoothDevice
{
    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid)
    {
        return ReaderStandIn.current.newSocket();
    }
}
