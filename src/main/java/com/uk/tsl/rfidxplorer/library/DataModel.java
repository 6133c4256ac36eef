package com.uk.tsl.rfidxplorer.library;

import java.util.Arrays;

/**
 * Hex and text checks for the tag data that the read/write screen sends.
 */
final class DataModel
{
	// True when the hex text is not a whole number of bytes
	static boolean isByteboundaryMismatch(String hex)
	{
		return hex.length() % 2 != 0;
	}

	// Hex pairs to bytes, stopping at the first pair that is not hex
	static byte[] hexToBytes(String hex)
	{
		byte[] bytes = new byte[hex.length() / 2];
		int count = 0;
		while (count < bytes.length)
		{
			int high = Character.digit(hex.charAt(2 * count), 16);
			int low = Character.digit(hex.charAt(2 * count + 1), 16);
			if (high < 0 || low < 0)
			{
				break;
			}
			bytes[count++] = (byte) ((high << 4) | low);
		}
		return Arrays.copyOf(bytes, count);
	}

	// Bytes to upper-case hex
	static String bytesToHex(byte[] bytes)
	{
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
		{
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	// True when the text holds exactly one item: something, and nothing after a line break, comma or space
	static boolean hasOneItem(String text)
	{
		String item = text.trim();
		return item.length() > 0 && !item.matches("(?s).*[\\r\\n, ].*");
	}
}
