/*
 * Stand-in for the Bluetooth UHF RFID reader, a device that is not rebuilt here. It answers the
 * text commands that the app writes on its Bluetooth socket from its own state: serial and
 * firmware numbers, battery, clock, output power, barcode and a set of tags with epc, tid and usr
 * banks. Each answer is "CS: <command>", its data lines, then "OK:", or "ER: nnn" for what it
 * can't do. Used by the start command and the tests, never by the app's main code.
 */
package reader;

import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReaderStandIn
{
    public static final String ADDRESS = "00:0A:3A:11:28:01";
    public static final int DEFAULT_POWER = 29;

    /** The reader the paired device's socket reaches; set by whoever pairs it. */
    public static volatile ReaderStandIn current;

    public volatile String serial = "1128000123";
    public volatile int battery = 85;
    public volatile String barcode = "5012345678900";
    public volatile int power = DEFAULT_POWER;
    volatile long clockOffset = 0;
    final Map<String, Tag> tags = Collections.synchronizedMap(new LinkedHashMap<String, Tag>());
    /** Every command line received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    /** One tag: its banks as hex text and its access password. */
    public static class Tag
    {
        public String epc;
        public String tid;
        public String usr = "0".repeat(64);
        public String password = "00000000";
    }

    public Tag addTag(String epc)
    {
        Tag tag = new Tag();
        tag.epc = epc;
        tag.tid = "E2801100" + epc.substring(epc.length() - 16);
        tags.put(epc, tag);
        return tag;
    }

    public void removeTag(String epc)
    {
        tags.remove(epc);
    }

    public Tag tag(String epc)
    {
        return tags.get(epc);
    }

    /** The reader's clock. */
    public Date now()
    {
        return new Date(System.currentTimeMillis() + clockOffset);
    }

    /** Returns a new socket whose far end this reader answers once the app connects it. */
    public BluetoothSocket newSocket()
    {
        final BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        final ShadowBluetoothSocket shadow = Shadow.extract(socket);
        shadow.blockConnect();
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                // Setting up the link takes the reader a moment, as a real RFCOMM connect does
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                }
                shadow.unblockConnect();
                serve(socket, shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
            }
        }, "ReaderStandIn");
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    // Reads the app's lines and writes the answers. The pipes fail a blocking read once their
    // writer thread has ended, so the input is polled, and this thread stays alive while connected.
    void serve(BluetoothSocket socket, InputStream fromApp, OutputStream toApp)
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        boolean wasConnected = false;
        try
        {
            while (true)
            {
                boolean connected = socket.isConnected();
                if (fromApp.available() == 0)
                {
                    // What the app wrote before closing is still answered
                    if (wasConnected && !connected)
                    {
                        return;
                    }
                    wasConnected = connected;
                    Thread.sleep(5);
                    continue;
                }
                int b = fromApp.read();
                if (b != '\n')
                {
                    line.write(b);
                    continue;
                }
                String command = line.toString("US-ASCII").replace("\r", "");
                line.reset();
                if (command.trim().length() > 0)
                {
                    received.add(command);
                    String reply = answer(command);
                    try
                    {
                        toApp.write(reply.getBytes("US-ASCII"));
                        toApp.flush();
                    }
                    catch (IOException e)
                    {
                        // The app has stopped listening; the lines it wrote before closing still count
                    }
                }
            }
        }
        catch (IOException | InterruptedException e)
        {
            // The link is gone
        }
        finally
        {
            // As a closed socket does, the app's pending read ends at once
            try
            {
                toApp.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /** The reader's whole reply to one command line. */
    public synchronized String answer(String command)
    {
        StringBuilder out = new StringBuilder("CS: " + command + "\r\n");
        String name = command.trim().split("[ -]", 2)[0];
        String error = null;
        // A name, an optional word, then switches: anything else is a line the reader can't take
        if (!command.matches("\\.[a-z]{2}(\\s+[0-9A-Za-z]+)?(\\s*-[^\\s-]*|\\s)*"))
        {
            name = "";
        }
        switch (name)
        {
        case ".vr":
            out.append("US:" + serial + "\r\nUF:2.4.1\r\nUB:1.1.0\r\nRS:R" + serial + "\r\nRF:1.6.2\r\nRB:1.0.4\r\nAS:A"
                    + serial + "\r\n");
            break;
        case ".bl":
            out.append("BP: " + battery + "%\r\nCH: off\r\n");
            break;
        case ".da":
        case ".tm":
            String set = option(command, "s");
            boolean date = name.equals(".da");
            if (set != null)
            {
                error = setClock(set, date);
            }
            else
            {
                out.append(date ? "DA:" + format("yy-MM-dd") : "TM:" + format("HH:mm:ss")).append("\r\n");
            }
            break;
        case ".iv":
            String o = option(command, "o");
            if (o != null)
            {
                power = Integer.parseInt(o);
            }
            if (option(command, "p") != null)
            {
                out.append("PR: -o " + power + " -qs s0 -qt a -n\r\n");
            }
            else
            {
                boolean rssi = command.contains("-ron");
                synchronized (tags)
                {
                    for (Tag tag : tags.values())
                    {
                        out.append("EP:" + tag.epc + "\r\n");
                        if (rssi)
                        {
                            out.append("RI:-55\r\n");
                        }
                    }
                }
            }
            break;
        case ".fd":
            power = DEFAULT_POWER;
            break;
        case ".bc":
            out.append("BC:" + barcode + "\r\n");
            break;
        case ".rd":
        case ".ws":
            error = readWrite(name.equals(".rd"), command, out);
            break;
        case ".al":
        case ".sa":
        case ".ss":
        case ".ps":
        case ".pd":
        case ".ab":
        case ".io":
        case ".rf":
            break;
        default:
            error = "001";
        }
        if (error != null)
        {
            return out.append("ER: " + error + "\r\n").toString();
        }
        return out.append("OK:\r\n").toString();
    }

    // .rd and .ws: the tag named by -w, the bank by -m, word offset -s and length -l (hex), data -d
    String readWrite(boolean read, String command, StringBuilder out)
    {
        Tag tag = tags.get(option(command, "w"));
        if (tag == null)
        {
            out.append("ME: No transponder found\r\n");
            return "005";
        }
        String bank = option(command, "m");
        int start = Integer.parseInt(option(command, "s"), 16) * 4;
        if (!read && !tag.password.equals(option(command, "p")))
        {
            out.append("EA: Access password wrong\r\n");
            return "006";
        }
        if (read)
        {
            String data = "epc".equals(bank) ? "0000" + "3000" + tag.epc : "tid".equals(bank) ? tag.tid : tag.usr;
            int end = start + Integer.parseInt(option(command, "l"), 16) * 4;
            if (end > data.length())
            {
                out.append("ME: Memory overrun\r\n");
                return "007";
            }
            out.append("RD:" + data.substring(start, end) + "\r\n");
            return null;
        }
        String data = option(command, "d");
        if (!"usr".equals(bank) || start + data.length() > tag.usr.length())
        {
            out.append("ME: Memory overrun\r\n");
            return "007";
        }
        tag.usr = tag.usr.substring(0, start) + data + tag.usr.substring(start + data.length());
        return null;
    }

    String setClock(String value, boolean date)
    {
        if (!value.matches("\\d{6}"))
        {
            return "002";
        }
        try
        {
            SimpleDateFormat both = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
            String current = format("yyMMddHHmmss");
            String wanted = date ? value + current.substring(6) : current.substring(0, 6) + value;
            clockOffset += both.parse(wanted).getTime() - both.parse(current).getTime();
            return null;
        }
        catch (java.text.ParseException e)
        {
            return "002";
        }
    }

    String format(String pattern)
    {
        return new SimpleDateFormat(pattern, Locale.US).format(now());
    }

    // The value of a "-x" switch: the text after it up to the next space or switch
    static String option(String command, String key)
    {
        Matcher m = Pattern.compile("-" + key + "\\s*([^\\s-]*)").matcher(command);
        return m.find() ? m.group(1) : null;
    }
}
