/*
 * The ids of the string arrays.
 */
package com.uk.tsl.rfidxplorer.library;

public final class ArrayIds 
{
    public static final int command_data_string = 2131230720;
    public static final int memory_data_string = 2131230721;
}
