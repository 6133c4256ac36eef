/*
 * Copies each string resource id from the merged R.string class into a field of one final class,
 * so code refers to StringIds.name instead of R.string.name. The fields hold ids, not text:
 * Context.getString or Resources.getString turns an id into its string, while String.valueOf on a
 * field gives only the number. Because every initializer names its R entry, deleting a string from
 * the resources breaks compilation of this class.
 */
package com.uk.tsl.rfidxplorer.library;

/**
 * A set of static accessible values that identify all the common string values used in the application.
 */
public final class StringIds
{
	//	The following use the merged R.java file from this and the ActionBarSherlock library
	//	The values of these members are set by the android ADT tool.
	 public static final int device_1128_name = com.uk.tsl.rfidxplorer.library.R.string.device_1128_name;
	 /**
	  * Methods with an int overload, such as TextView.setText(int) and
	  * AlertDialog.Builder.setTitle(int), treat these values as resource ids and show the string;
	  * concatenating a field into text shows the raw id instead.
	  */
	 public static final int device_1153_name = com.uk.tsl.rfidxplorer.library.R.string.device_1153_name;
	 public static final int device_1166_name = com.uk.tsl.rfidxplorer.library.R.string.device_1166_name;
	 public static final int Device_info_1128 = com.uk.tsl.rfidxplorer.library.R.string.Device_info_1128;
	 public static final int Device_info_1153 = com.uk.tsl.rfidxplorer.library.R.string.Device_info_1153;
	 public static final int Device_info_1166 = com.uk.tsl.rfidxplorer.library.R.string.Device_info_1166;
	 /**
	  * If one of these strings holds format specifiers, getString(id, args) fills them in, while
	  * plain getString returns the specifiers unchanged.
	  */
	 public static final int Date_Time_info = com.uk.tsl.rfidxplorer.library.R.string.Date_Time_info;
	 public static final int Date_info = com.uk.tsl.rfidxplorer.library.R.string.Date_info;
	 public static final int Time_info = com.uk.tsl.rfidxplorer.library.R.string.Time_info;
	 public static final int Version_info = com.uk.tsl.rfidxplorer.library.R.string.Version_info;	
	 public static final int Barcode_info = com.uk.tsl.rfidxplorer.library.R.string.Barcode_info;		 
	 public static final int Battery_info = com.uk.tsl.rfidxplorer.library.R.string.Battery_info;	
	 public static final int Alert_info = com.uk.tsl.rfidxplorer.library.R.string.Alert_info;	
	 public static final int Switch_State_info = com.uk.tsl.rfidxplorer.library.R.string.Switch_State_info;	
	 public static final int Factory_info = com.uk.tsl.rfidxplorer.library.R.string.Factory_info;	
	 public static final int Inventory_info = com.uk.tsl.rfidxplorer.library.R.string.Inventory_info;
	 public static final int RW_title = com.uk.tsl.rfidxplorer.library.R.string.RW_title;
	 public static final int Device_title = com.uk.tsl.rfidxplorer.library.R.string.Device_title;	
	 public static final int Command_title = com.uk.tsl.rfidxplorer.library.R.string.Command_title;
	 public static final int Mail_info = com.uk.tsl.rfidxplorer.library.R.string.Mail_info;
	 /**
	  * The About screen's product line is written as a literal in AboutFragment and does not read
	  * app_name, so changing app_name leaves that header as it is.
	  */
	 public static final int app_name = com.uk.tsl.rfidxplorer.library.R.string.app_name;
	 public static final int action_settings = com.uk.tsl.rfidxplorer.library.R.string.action_settings;	 
	 public static final int action_about = com.uk.tsl.rfidxplorer.library.R.string.action_about;
	 public static final int not_connected_title = com.uk.tsl.rfidxplorer.library.R.string.not_connected_title ;	
	 public static final int not_connected_msg = com.uk.tsl.rfidxplorer.library.R.string.not_connected_msg;
	 public static final int device_unknown_name = com.uk.tsl.rfidxplorer.library.R.string.device_unknown_name;
	 public static final int unrecognised_device_msg = com.uk.tsl.rfidxplorer.library.R.string.unrecognised_device_msg;
	 /**
	  * The clear-tags and save-failure dialog texts are literals in their listeners, not entries
	  * in this table, so localized string resources do not apply to them.
	  */
	 public static final int about_webAddress = com.uk.tsl.rfidxplorer.library.R.string.about_webAddress;
	 public static final int about_emailAddress = com.uk.tsl.rfidxplorer.library.R.string.about_emailAddress;
	 public static final int rfid_tag_finder_icon_label_title = com.uk.tsl.rfidxplorer.library.R.string.rfid_tag_finder_icon_label_title;
	 public static final int rfid_tag_finder_icon_label_subtitle = com.uk.tsl.rfidxplorer.library.R.string.rfid_tag_finder_icon_label_subtitle;
	 public static final int rfid_tag_finder_description_text = com.uk.tsl.rfidxplorer.library.R.string.rfid_tag_finder_description_text;
	 public static final int rfid_tag_finder_title_msg = com.uk.tsl.rfidxplorer.library.R.string.rfid_tag_finder_title_msg;
	 
	// Members of the ActionBarSherlock library, whose names start with the abs__ prefix
	 public static final int abs__action_bar_home_description = com.uk.tsl.rfidxplorer.library.R.string.abs__action_bar_home_description ;
	 /**
	  * Entries with the abs__ prefix belong to the ActionBarSherlock library's resources; since
	  * resources merge by name into one R.string, an application string declared with the same
	  * name replaces the library text.
	  */
	 public static final int abs__action_bar_up_description = com.uk.tsl.rfidxplorer.library.R.string.abs__action_bar_up_description;
	 public static final int abs__action_menu_overflow_description = com.uk.tsl.rfidxplorer.library.R.string.abs__action_menu_overflow_description;
	 public static final int abs__action_mode_done = com.uk.tsl.rfidxplorer.library.R.string.abs__action_mode_done ;
	 public static final int abs__activity_chooser_view_see_all = com.uk.tsl.rfidxplorer.library.R.string.abs__activity_chooser_view_see_all;
	 public static final int abs__activitychooserview_choose_application = com.uk.tsl.rfidxplorer.library.R.string.abs__activitychooserview_choose_application;
	 public static final int abs__searchview_description_clear = com.uk.tsl.rfidxplorer.library.R.string.abs__searchview_description_clear ;
	 public static final int abs__searchview_description_query = com.uk.tsl.rfidxplorer.library.R.string.abs__searchview_description_query;
	 public static final int abs__searchview_description_search = com.uk.tsl.rfidxplorer.library.R.string.abs__searchview_description_search;
	 public static final int abs__searchview_description_submit = com.uk.tsl.rfidxplorer.library.R.string.abs__searchview_description_submit ;
	 public static final int abs__searchview_description_voice = com.uk.tsl.rfidxplorer.library.R.string.abs__searchview_description_voice;
	 public static final int abs__shareactionprovider_share_with = com.uk.tsl.rfidxplorer.library.R.string.abs__shareactionprovider_share_with;
	 /**
	  * Like every field here, this value holds only for one build, since resource ids are assigned
	  * when the resources are compiled.
	  */
	 public static final int abs__shareactionprovider_share_with_application = com.uk.tsl.rfidxplorer.library.R.string.abs__shareactionprovider_share_with_application ;
}
