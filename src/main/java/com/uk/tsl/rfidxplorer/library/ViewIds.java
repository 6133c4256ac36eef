/*
 * Copies each view id from the merged R.id class into a field of one final class, so findViewById
 * calls can use ViewIds.name instead of R.id.name. An id only locates a view within the tree
 * findViewById is called on, so the same field can name different views in different inflated
 * layouts, and a lookup in a tree without that id returns null. AboutFragment, for example, finds
 * aboutContentTextView inside the about_pop view it inflated.
 */
package com.uk.tsl.rfidxplorer.library;

/**
 * A set of static accessible values that identify all the views used in the application.
 */
public final class ViewIds
{
//	The following use the merged R.java file from this and the ActionBarSherlock library
//	The values of these members are set by the android ADT tool.
	public static final int pop_tagfindview = com.uk.tsl.rfidxplorer.library.R.id.pop_tagfindview;
	/**
	 * Each initializer names its R entry, so removing or renaming an android:id that no other
	 * layout still declares stops this class compiling while the old name is listed here.
	 */
	public static final int pop_findscan = com.uk.tsl.rfidxplorer.library.R.id.pop_findscan;
	public static final int pop_backbtn = com.uk.tsl.rfidxplorer.library.R.id.pop_backbtn;
	public static final int seenView = com.uk.tsl.rfidxplorer.library.R.id.seenView;
	public static final int count_label = com.uk.tsl.rfidxplorer.library.R.id.count_label;
	public static final int Scans_label = com.uk.tsl.rfidxplorer.library.R.id.Scans_label;
	/**
	 * If R.id fields are compile-time constants, these are constants too and get copied into the
	 * classes that read them; either way the values come from the resource build and can change
	 * between builds, so they are not to be stored across builds.
	 */
	public static final int countdata = com.uk.tsl.rfidxplorer.library.R.id.countdata;
	public static final int totalscan = com.uk.tsl.rfidxplorer.library.R.id.totalscan;
	public static final int uniquedata = com.uk.tsl.rfidxplorer.library.R.id.uniquedata;
	public static final int unique_label = com.uk.tsl.rfidxplorer.library.R.id.unique_label;
	public static final int totalseens = com.uk.tsl.rfidxplorer.library.R.id.totalseens;
	public static final int totalseen_label = com.uk.tsl.rfidxplorer.library.R.id.totalseen_label;
	public static final int lastScan_label = com.uk.tsl.rfidxplorer.library.R.id.lastScan_label;
	public static final int inventorymodedata = com.uk.tsl.rfidxplorer.library.R.id.inventorymodedata;
	public static final int inventorymode_label = com.uk.tsl.rfidxplorer.library.R.id.inventorymode_label;
	public static final int totaltags = com.uk.tsl.rfidxplorer.library.R.id.totaltags;
	public static final int totaltag_label = com.uk.tsl.rfidxplorer.library.R.id.totaltag_label;
	public static final int inventorytable = com.uk.tsl.rfidxplorer.library.R.id.inventorytable;
	/**
	 * Ids are plain ints; findViewById returns a View that callers cast to the widget type they
	 * expect, so giving this id to a different widget class in the layout fails at that cast, not
	 * here.
	 */
	public static final int clearbutton = com.uk.tsl.rfidxplorer.library.R.id.clearbutton;
	public static final int listtable = com.uk.tsl.rfidxplorer.library.R.id.listtable;
	public static final int scanbutton = com.uk.tsl.rfidxplorer.library.R.id.scanbutton;
	public static final int tagslistview = com.uk.tsl.rfidxplorer.library.R.id.tagslistview;
	public static final int titleimage = com.uk.tsl.rfidxplorer.library.R.id.titleimage;
	public static final int infotitle = com.uk.tsl.rfidxplorer.library.R.id.infotitle;
	public static final int infoedit = com.uk.tsl.rfidxplorer.library.R.id.infoedit;
	public static final int main_devicedata = com.uk.tsl.rfidxplorer.library.R.id.main_devicedata;
	public static final int output_power_label = com.uk.tsl.rfidxplorer.library.R.id.output_power_label;
	public static final int bluetoothbutton = com.uk.tsl.rfidxplorer.library.R.id.bluetoothbutton;
	public static final int deviceslistview = com.uk.tsl.rfidxplorer.library.R.id.deviceslistview;
	public static final int fragment_container = com.uk.tsl.rfidxplorer.library.R.id.fragment_container;
	public static final int device_title = com.uk.tsl.rfidxplorer.library.R.id.device_title;
	public static final int battery_image = com.uk.tsl.rfidxplorer.library.R.id.battery_image;
	public static final int Disconnectbtn = com.uk.tsl.rfidxplorer.library.R.id.Disconnectbtn;
	public static final int carrierbar = com.uk.tsl.rfidxplorer.library.R.id.carrierbar;
	/**
	 * Field names copy the R names exactly as written, so a search for a view id has to use the
	 * name as declared in the layout XML.
	 */
	public static final int carriervaule = com.uk.tsl.rfidxplorer.library.R.id.carriervaule;
	public static final int devicedata = com.uk.tsl.rfidxplorer.library.R.id.devicedata;
	public static final int devicstatus = com.uk.tsl.rfidxplorer.library.R.id.devicstatus;
	public static final int freaderdata = com.uk.tsl.rfidxplorer.library.R.id.freaderdata;
	public static final int freaderstatus = com.uk.tsl.rfidxplorer.library.R.id.freaderstatus;
	public static final int sreaderdata = com.uk.tsl.rfidxplorer.library.R.id.sreaderdata;
	public static final int sreaderstatus = com.uk.tsl.rfidxplorer.library.R.id.sreaderstatus;
	public static final int tableLayout1 = com.uk.tsl.rfidxplorer.library.R.id.tableLayout1;
	/**
	 * Generic ids such as textView1, textView2 and textView3 can be declared in more than one
	 * layout; which view a lookup returns depends only on the tree it searches.
	 */
	public static final int textView1 = com.uk.tsl.rfidxplorer.library.R.id.textView1;
	public static final int textView2 = com.uk.tsl.rfidxplorer.library.R.id.textView2;
	public static final int textView3 = com.uk.tsl.rfidxplorer.library.R.id.textView3;
	public static final int iconImageView = com.uk.tsl.rfidxplorer.library.R.id.iconImageView;
	public static final int getItButton = com.uk.tsl.rfidxplorer.library.R.id.getItButton;
	public static final int commandspinner = com.uk.tsl.rfidxplorer.library.R.id.commandspinner;
	public static final int pop_listimage = com.uk.tsl.rfidxplorer.library.R.id.pop_listimage;
	public static final int pop_tagdata = com.uk.tsl.rfidxplorer.library.R.id.pop_tagdata;
	public static final int ItemTitle = com.uk.tsl.rfidxplorer.library.R.id.ItemTitle;
	public static final int ItemText = com.uk.tsl.rfidxplorer.library.R.id.ItemText;
	public static final int toast_layout_root = com.uk.tsl.rfidxplorer.library.R.id.toast_layout_root;
	public static final int toast_message_text = com.uk.tsl.rfidxplorer.library.R.id.toast_message_text;
	public static final int aboutWebAddressTextView = com.uk.tsl.rfidxplorer.library.R.id.aboutWebAddressTextView;
	public static final int aboutEmailTextView = com.uk.tsl.rfidxplorer.library.R.id.aboutEmailTextView;
	/**
	 * AboutFragment casts the view found with this id to TextView and sets its text, so in
	 * about_pop this id must exist and stay on a TextView, or setText fails on null or the cast
	 * throws ClassCastException.
	 */
	public static final int aboutContentTextView = com.uk.tsl.rfidxplorer.library.R.id.aboutContentTextView;
	public static final int contentScrollView = com.uk.tsl.rfidxplorer.library.R.id.contentScrollView;
	public static final int headerLayout = com.uk.tsl.rfidxplorer.library.R.id.headerLayout;
	public static final int headerFrame = com.uk.tsl.rfidxplorer.library.R.id.headerFrame;
	public static final int imageView1 = com.uk.tsl.rfidxplorer.library.R.id.imageView1;
	public static final int rfid_tag_finder_description = com.uk.tsl.rfidxplorer.library.R.id.rfid_tag_finder_description;	
	public static final int rw_tagtext = com.uk.tsl.rfidxplorer.library.R.id.rw_tagtext;
	/**
	 * Not to be confused with the fragment field shareButton that the clear and share listeners
	 * call setEnabled on: that field holds an object, this one only an int id.
	 */
	public static final int shareButton = com.uk.tsl.rfidxplorer.library.R.id.shareButton;
	public static final int rw_Writebutton = com.uk.tsl.rfidxplorer.library.R.id.rw_Writebutton;
	public static final int rw_Readbutton = com.uk.tsl.rfidxplorer.library.R.id.rw_Readbutton;
	public static final int IdentifierView = com.uk.tsl.rfidxplorer.library.R.id.IdentifierView;
	public static final int spaceView = com.uk.tsl.rfidxplorer.library.R.id.spaceView;
	public static final int resetdefaults = com.uk.tsl.rfidxplorer.library.R.id.resetdefaults;
	public static final int sendcommandbutton = com.uk.tsl.rfidxplorer.library.R.id.sendcommandbutton;
	public static final int clearcommandbottin = com.uk.tsl.rfidxplorer.library.R.id.clearcommandbottin;
	public static final int commandText = com.uk.tsl.rfidxplorer.library.R.id.commandText;
	public static final int vrdata = com.uk.tsl.rfidxplorer.library.R.id.vrdata;
	public static final int sendmailbtn = com.uk.tsl.rfidxplorer.library.R.id.sendmailbtn;
	public static final int rw_DataWriteedit = com.uk.tsl.rfidxplorer.library.R.id.rw_DataWriteedit;
	public static final int rw_DataWritetext = com.uk.tsl.rfidxplorer.library.R.id.rw_DataWritetext; 	
	public static final int rw_wordaddr = com.uk.tsl.rfidxplorer.library.R.id.rw_wordaddr;
	public static final int rw_Transcriptbutton = com.uk.tsl.rfidxplorer.library.R.id.rw_Transcriptbutton; 	
	public static final int rw_memorytext = com.uk.tsl.rfidxplorer.library.R.id.rw_memorytext; 	
	public static final int rw_wordcount = com.uk.tsl.rfidxplorer.library.R.id.rw_wordcount;
	public static final int rw_tagedit = com.uk.tsl.rfidxplorer.library.R.id.rw_tagedit;
	public static final int rw_memoryspinner = com.uk.tsl.rfidxplorer.library.R.id.rw_memoryspinner;
	public static final int rw_RWinfotext = com.uk.tsl.rfidxplorer.library.R.id.rw_RWinfotext;
	public static final int rw_RWaddrText = com.uk.tsl.rfidxplorer.library.R.id.rw_RWaddrText;
	public static final int rw_countText = com.uk.tsl.rfidxplorer.library.R.id.rw_countText;
	
	// Members of the ActionBarSherlock library, whose names start with the abs__ prefix
	public static final int abs__action_bar = com.uk.tsl.rfidxplorer.library.R.id.abs__action_bar;
	/**
	 * The abs__ entries are ids declared in the ActionBarSherlock library's resources; they share
	 * R.id's single namespace with the application's ids, so an application layout declaring the
	 * same name reuses the same int rather than getting a new one.
	 */
	public static final int abs__action_bar_container = com.uk.tsl.rfidxplorer.library.R.id.abs__action_bar_container;
	public static final int abs__action_bar_subtitle = com.uk.tsl.rfidxplorer.library.R.id.abs__action_bar_subtitle;
	public static final int abs__action_bar_title = com.uk.tsl.rfidxplorer.library.R.id.abs__action_bar_title;
	public static final int abs__action_menu_divider = com.uk.tsl.rfidxplorer.library.R.id.abs__action_menu_divider;
	public static final int abs__action_menu_presenter = com.uk.tsl.rfidxplorer.library.R.id.abs__action_menu_presenter;
	public static final int abs__action_mode_bar_stub = com.uk.tsl.rfidxplorer.library.R.id.abs__action_mode_bar_stub;
	public static final int abs__progress_circular = com.uk.tsl.rfidxplorer.library.R.id.abs__progress_circular;
	public static final int abs__progress_horizontal = com.uk.tsl.rfidxplorer.library.R.id.abs__progress_horizontal;
	public static final int abs__home = com.uk.tsl.rfidxplorer.library.R.id.abs__home;
	public static final int abs__up = com.uk.tsl.rfidxplorer.library.R.id.abs__up;		 
	public static final int abs__imageButton = com.uk.tsl.rfidxplorer.library.R.id.abs__imageButton;
	public static final int abs__textButton = com.uk.tsl.rfidxplorer.library.R.id.abs__textButton;
	public static final int abs__action_mode_close_button = com.uk.tsl.rfidxplorer.library.R.id.abs__action_mode_close_button;
	public static final int abs__activity_chooser_view_content = com.uk.tsl.rfidxplorer.library.R.id.abs__activity_chooser_view_content ;		 
	public static final int abs__expand_activities_button = com.uk.tsl.rfidxplorer.library.R.id.abs__expand_activities_button;
	public static final int abs__image = com.uk.tsl.rfidxplorer.library.R.id.abs__image;
	public static final int abs__default_activity_button = com.uk.tsl.rfidxplorer.library.R.id.abs__default_activity_button;		 
	public static final int abs__list_item = com.uk.tsl.rfidxplorer.library.R.id.abs__list_item;
	public static final int abs__icon = com.uk.tsl.rfidxplorer.library.R.id.abs__icon;
	public static final int abs__title = com.uk.tsl.rfidxplorer.library.R.id.abs__title;
	public static final int abs__checkbox = com.uk.tsl.rfidxplorer.library.R.id.abs__checkbox;		 
	public static final int abs__radio = com.uk.tsl.rfidxplorer.library.R.id.abs__radio;
	public static final int abs__shortcut = com.uk.tsl.rfidxplorer.library.R.id.abs__shortcut;
	public static final int abs__action_context_bar = com.uk.tsl.rfidxplorer.library.R.id.abs__action_context_bar;
	public static final int abs__content = com.uk.tsl.rfidxplorer.library.R.id.abs__content;		 
	public static final int abs__split_action_bar = com.uk.tsl.rfidxplorer.library.R.id.abs__split_action_bar;
	/**
	 * This is an R.id value, a different resource type from the R.layout field of the same name in
	 * LayoutIds, so findViewById needs this one and inflate needs the other.
	 */
	public static final int abs__action_mode_bar = com.uk.tsl.rfidxplorer.library.R.id.abs__action_mode_bar;
	public static final int abs__search_bar = com.uk.tsl.rfidxplorer.library.R.id.abs__search_bar;
	public static final int edit_query = com.uk.tsl.rfidxplorer.library.R.id.edit_query;
	public static final int abs__search_badge = com.uk.tsl.rfidxplorer.library.R.id.abs__search_badge;		 
	public static final int abs__search_button = com.uk.tsl.rfidxplorer.library.R.id.abs__search_button;
	public static final int abs__search_edit_frame = com.uk.tsl.rfidxplorer.library.R.id.abs__search_edit_frame;
	public static final int abs__search_mag_icon = com.uk.tsl.rfidxplorer.library.R.id.abs__search_mag_icon;		 
	public static final int abs__search_plate = com.uk.tsl.rfidxplorer.library.R.id.abs__search_plate;
	public static final int abs__search_src_text = com.uk.tsl.rfidxplorer.library.R.id.abs__search_src_text;
	public static final int abs__search_close_btn = com.uk.tsl.rfidxplorer.library.R.id.abs__search_close_btn;		 
	public static final int abs__submit_area = com.uk.tsl.rfidxplorer.library.R.id.abs__submit_area;
	public static final int abs__search_go_btn = com.uk.tsl.rfidxplorer.library.R.id.abs__search_go_btn;
	public static final int abs__search_voice_btn = com.uk.tsl.rfidxplorer.library.R.id.abs__search_voice_btn ;
	
	// Action bar display options and navigation modes
	public static final int disableHome = com.uk.tsl.rfidxplorer.library.R.id.disableHome ;		 
	/**
	 * Like the other fields these hold R.id resource ids, so they are not interchangeable with the
	 * ActionBar display-option or navigation-mode int constants.
	 */
	public static final int homeAsUp = com.uk.tsl.rfidxplorer.library.R.id.homeAsUp;
	public static final int showCustom = com.uk.tsl.rfidxplorer.library.R.id.showCustom;
	public static final int showHome = com.uk.tsl.rfidxplorer.library.R.id.showHome;
	public static final int showTitle = com.uk.tsl.rfidxplorer.library.R.id.showTitle ;		 
	public static final int useLogo = com.uk.tsl.rfidxplorer.library.R.id.useLogo;
	public static final int wrap_content = com.uk.tsl.rfidxplorer.library.R.id.wrap_content;
	public static final int listMode = com.uk.tsl.rfidxplorer.library.R.id.listMode;
	public static final int normal = com.uk.tsl.rfidxplorer.library.R.id.normal;
	public static final int tabMode = com.uk.tsl.rfidxplorer.library.R.id.tabMode ;
}
