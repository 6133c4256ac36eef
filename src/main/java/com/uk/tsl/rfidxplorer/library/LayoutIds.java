/*
 * Copies each layout resource id from the merged R.layout class into a field of one final class,
 * so code refers to LayoutIds.name rather than R.layout.name. Each initializer names its R entry
 * directly, so deleting or renaming a layout file stops this class compiling instead of failing at
 * run time. AboutFragment, for one, inflates about_pop through this table.
 */
package com.uk.tsl.rfidxplorer.library;

/**
 * A set of static accessible values that identify all the layouts used in the application.
 */
public final class LayoutIds
{
//	The following use the merged R.java file from this and the ActionBarSherlock library
//	The values of these members are set by the android ADT tool.
	public static final int activity_main = com.uk.tsl.rfidxplorer.library.R.layout.activity_main;
	/**
	 * If the R fields are compile-time constants, these fields are too, and their values are
	 * copied into every class that reads them, so such callers need recompiling along with R;
	 * otherwise the values are read once when LayoutIds is first initialized.
	 */
	public static final int fragment_device = com.uk.tsl.rfidxplorer.library.R.layout.fragment_device;
	/**
	 * AboutFragment inflates this layout and then looks up aboutContentTextView in it, so the
	 * layout must keep a TextView with that id or the fragment fails when setting its text.
	 */
	public static final int about_pop = com.uk.tsl.rfidxplorer.library.R.layout.about_pop;
	public static final int fragment_find = com.uk.tsl.rfidxplorer.library.R.layout.fragment_find;
	public static final int fragment_inventory = com.uk.tsl.rfidxplorer.library.R.layout.fragment_inventory;
	public static final int taglistdata = com.uk.tsl.rfidxplorer.library.R.layout.taglistdata;
	/**
	 * Resource ids are assigned anew when the resources are built, so these ints suit in-process
	 * use and are not to be written to files or compared with values saved by another build.
	 */
	public static final int activity_btpicker = com.uk.tsl.rfidxplorer.library.R.layout.activity_btpicker;
	public static final int toast_layout = com.uk.tsl.rfidxplorer.library.R.layout.toast_layout;
	public static final int findtag = com.uk.tsl.rfidxplorer.library.R.layout.findtag;
	public static final int fragment_command = com.uk.tsl.rfidxplorer.library.R.layout.fragment_command;
	public static final int fragment_readwrite = com.uk.tsl.rfidxplorer.library.R.layout.fragment_readwrite;
	public static final int rw_taglist = com.uk.tsl.rfidxplorer.library.R.layout.rw_taglist;
	
	
	// Members of the ActionBarSherlock library, whose names start with the abs__ or sherlock_ prefix
	 public static final int abs__action_mode_bar = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_mode_bar;
	 /**
	  * Layout ids live in R.layout, a different resource type from R.id, so abs__action_mode_bar
	  * here and the ViewIds field of the same name hold different values and must not be
	  * interchanged.
	  */
	 public static final int sherlock_spinner_item = com.uk.tsl.rfidxplorer.library.R.layout.sherlock_spinner_item;
	 public static final int sherlock_spinner_dropdown_item = com.uk.tsl.rfidxplorer.library.R.layout.sherlock_spinner_dropdown_item;
	 public static final int abs__action_bar_tab_bar_view = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_bar_tab_bar_view;
	 public static final int abs__activity_chooser_view_list_item = com.uk.tsl.rfidxplorer.library.R.layout.abs__activity_chooser_view_list_item;
	 public static final int abs__action_bar_home = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_bar_home;
	 public static final int abs__action_bar_tab = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_bar_tab;
	 public static final int abs__action_bar_title_item = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_bar_title_item;
	 public static final int abs__action_menu_item_layout = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_menu_item_layout;
	 public static final int abs__action_menu_layout = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_menu_layout;
	 public static final int abs__action_mode_close_item = com.uk.tsl.rfidxplorer.library.R.layout.abs__action_mode_close_item;
	 public static final int abs__activity_chooser_view = com.uk.tsl.rfidxplorer.library.R.layout.abs__activity_chooser_view;
	 public static final int abs__list_menu_item_checkbox = com.uk.tsl.rfidxplorer.library.R.layout.abs__list_menu_item_checkbox;
	 public static final int abs__list_menu_item_icon = com.uk.tsl.rfidxplorer.library.R.layout.abs__list_menu_item_icon;
	 public static final int abs__list_menu_item_radio = com.uk.tsl.rfidxplorer.library.R.layout.abs__list_menu_item_radio;
	 public static final int abs__popup_menu_item_layout = com.uk.tsl.rfidxplorer.library.R.layout.abs__popup_menu_item_layout;
	 public static final int abs__screen_action_bar = com.uk.tsl.rfidxplorer.library.R.layout.abs__screen_action_bar;
	 public static final int abs__screen_action_bar_overlay = com.uk.tsl.rfidxplorer.library.R.layout.abs__screen_action_bar_overlay;
	 public static final int abs__screen_simple = com.uk.tsl.rfidxplorer.library.R.layout.abs__screen_simple;
	 public static final int abs__screen_simple_overlay_action_mode = com.uk.tsl.rfidxplorer.library.R.layout.abs__screen_simple_overlay_action_mode;
	 public static final int abs__search_dropdown_item_icons_2line = com.uk.tsl.rfidxplorer.library.R.layout.abs__search_dropdown_item_icons_2line;
	 public static final int abs__search_view = com.uk.tsl.rfidxplorer.library.R.layout.abs__search_view;
	 public static final int abs__simple_dropdown_hint = com.uk.tsl.rfidxplorer.library.R.layout.abs__simple_dropdown_hint;
}
