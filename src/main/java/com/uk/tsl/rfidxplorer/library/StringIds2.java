/*
 * Two int constants, assigned once in a static block rather than at their declarations.
 */
package com.uk.tsl.rfidxplorer.library;

public final class StringIds2 
{
    public static final int command_data_string;
    public static final int memory_data_string;
    
    static
    { 
    	command_data_string = 2131230720; 
    	memory_data_string = 2131230721; 
    }
}
