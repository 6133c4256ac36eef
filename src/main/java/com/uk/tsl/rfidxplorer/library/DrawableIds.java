/*
 * Holds 165 int constants for other code to refer to by name. The values are consecutive, with no
 * gaps or repeats, from 0x7f020000 for the first entry to 0x7f0200a4 for the last, and they are
 * assigned in the order the names sort by character code. Each field is a compile-time constant,
 * so Java copies its value into every class that reads it; a changed value takes effect in such a
 * class only after that class is recompiled.
 */
package com.uk.tsl.rfidxplorer.library;

public final class DrawableIds {
    /**
     * The abs__ names come first and take 0x7f020000 through 0x7f02006f, 112 entries; ab_ sorts
     * before activated_ because b precedes c, so abs__activated_background_holo_dark follows the
     * sixteen ab_ entries at 0x7f020010.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 0x7f020000;
    public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020001;
    public static final int abs__ab_bottom_solid_light_holo = 0x7f020002;
    public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020003;
    public static final int abs__ab_bottom_transparent_light_holo = 0x7f020004;
    public static final int abs__ab_share_pack_holo_dark = 0x7f020005;
    public static final int abs__ab_share_pack_holo_light = 0x7f020006;
    public static final int abs__ab_solid_dark_holo = 0x7f020007;
    public static final int abs__ab_solid_light_holo = 0x7f020008;
    public static final int abs__ab_solid_shadow_holo = 0x7f020009;
    public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000a;
    public static final int abs__ab_stacked_solid_light_holo = 0x7f02000b;
    public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000c;
    public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000d;
    public static final int abs__ab_transparent_dark_holo = 0x7f02000e;
    public static final int abs__ab_transparent_light_holo = 0x7f02000f;
    public static final int abs__activated_background_holo_dark = 0x7f020010;
    public static final int abs__activated_background_holo_light = 0x7f020011;
    /**
     * The default, focused, plain and pressed variants each come as a dark and light pair, so each
     * pair differs by one, as 0x7f020012 and 0x7f020013 do.
     */
    public static final int abs__btn_cab_done_default_holo_dark = 0x7f020012;
    public static final int abs__btn_cab_done_default_holo_light = 0x7f020013;
    public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020014;
    public static final int abs__btn_cab_done_focused_holo_light = 0x7f020015;
    public static final int abs__btn_cab_done_holo_dark = 0x7f020016;
    public static final int abs__btn_cab_done_holo_light = 0x7f020017;
    public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020018;
    public static final int abs__btn_cab_done_pressed_holo_light = 0x7f020019;
    public static final int abs__cab_background_bottom_holo_dark = 0x7f02001a;
    public static final int abs__cab_background_bottom_holo_light = 0x7f02001b;
    public static final int abs__cab_background_top_holo_dark = 0x7f02001c;
    public static final int abs__cab_background_top_holo_light = 0x7f02001d;
    public static final int abs__ic_ab_back_holo_dark = 0x7f02001e;
    public static final int abs__ic_ab_back_holo_light = 0x7f02001f;
    public static final int abs__ic_cab_done_holo_dark = 0x7f020020;
    public static final int abs__ic_cab_done_holo_light = 0x7f020021;
    /**
     * abs__ic_clear at 0x7f020022 comes before abs__ic_clear_disabled because a name that is a
     * prefix of another sorts first.
     */
    public static final int abs__ic_clear = 0x7f020022;
    public static final int abs__ic_clear_disabled = 0x7f020023;
    public static final int abs__ic_clear_holo_light = 0x7f020024;
    public static final int abs__ic_clear_normal = 0x7f020025;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020026;
    public static final int abs__ic_clear_search_api_holo_light = 0x7f020027;
    public static final int abs__ic_commit_search_api_holo_dark = 0x7f020028;
    public static final int abs__ic_commit_search_api_holo_light = 0x7f020029;
    public static final int abs__ic_go = 0x7f02002a;
    public static final int abs__ic_go_search_api_holo_light = 0x7f02002b;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002c;
    public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f02002d;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f02002e;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f02002f;
    public static final int abs__ic_menu_share_holo_dark = 0x7f020030;
    public static final int abs__ic_menu_share_holo_light = 0x7f020031;
    public static final int abs__ic_search = 0x7f020032;
    public static final int abs__ic_search_api_holo_light = 0x7f020033;
    public static final int abs__ic_voice_search = 0x7f020034;
    public static final int abs__ic_voice_search_api_holo_light = 0x7f020035;
    public static final int abs__item_background_holo_dark = 0x7f020036;
    public static final int abs__item_background_holo_light = 0x7f020037;
    public static final int abs__list_activated_holo = 0x7f020038;
    public static final int abs__list_divider_holo_dark = 0x7f020039;
    public static final int abs__list_divider_holo_light = 0x7f02003a;
    public static final int abs__list_focused_holo = 0x7f02003b;
    public static final int abs__list_longpressed_holo = 0x7f02003c;
    public static final int abs__list_pressed_holo_dark = 0x7f02003d;
    public static final int abs__list_pressed_holo_light = 0x7f02003e;
    public static final int abs__list_selector_background_transition_holo_dark = 0x7f02003f;
    public static final int abs__list_selector_background_transition_holo_light = 0x7f020040;
    public static final int abs__list_selector_disabled_holo_dark = 0x7f020041;
    public static final int abs__list_selector_disabled_holo_light = 0x7f020042;
    public static final int abs__list_selector_holo_dark = 0x7f020043;
    /**
     * Keeping the values both sorted and consecutive means a name inserted in sorted position
     * would shift the value of every entry after it.
     */
    public static final int abs__list_selector_holo_light = 0x7f020044;
    public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020045;
    public static final int abs__menu_dropdown_panel_holo_light = 0x7f020046;
    public static final int abs__progress_bg_holo_dark = 0x7f020047;
    public static final int abs__progress_bg_holo_light = 0x7f020048;
    public static final int abs__progress_horizontal_holo_dark = 0x7f020049;
    public static final int abs__progress_horizontal_holo_light = 0x7f02004a;
    public static final int abs__progress_medium_holo = 0x7f02004b;
    public static final int abs__progress_primary_holo_dark = 0x7f02004c;
    public static final int abs__progress_primary_holo_light = 0x7f02004d;
    public static final int abs__progress_secondary_holo_dark = 0x7f02004e;
    public static final int abs__progress_secondary_holo_light = 0x7f02004f;
    public static final int abs__search_dropdown_dark = 0x7f020050;
    public static final int abs__search_dropdown_light = 0x7f020051;
    /**
     * Digits sort before letters, so the two abs__spinner_48 entries, 0x7f020052 and 0x7f020053,
     * come ahead of the abs__spinner_ab_ entries.
     */
    public static final int abs__spinner_48_inner_holo = 0x7f020052;
    public static final int abs__spinner_48_outer_holo = 0x7f020053;
    public static final int abs__spinner_ab_default_holo_dark = 0x7f020054;
    public static final int abs__spinner_ab_default_holo_light = 0x7f020055;
    public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020056;
    public static final int abs__spinner_ab_disabled_holo_light = 0x7f020057;
    public static final int abs__spinner_ab_focused_holo_dark = 0x7f020058;
    public static final int abs__spinner_ab_focused_holo_light = 0x7f020059;
    public static final int abs__spinner_ab_holo_dark = 0x7f02005a;
    public static final int abs__spinner_ab_holo_light = 0x7f02005b;
    public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005c;
    public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005d;
    public static final int abs__tab_indicator_ab_holo = 0x7f02005e;
    public static final int abs__tab_selected_focused_holo = 0x7f02005f;
    public static final int abs__tab_selected_holo = 0x7f020060;
    public static final int abs__tab_selected_pressed_holo = 0x7f020061;
    public static final int abs__tab_unselected_pressed_holo = 0x7f020062;
    public static final int abs__textfield_search_default_holo_dark = 0x7f020063;
    public static final int abs__textfield_search_default_holo_light = 0x7f020064;
    public static final int abs__textfield_search_right_default_holo_dark = 0x7f020065;
    public static final int abs__textfield_search_right_default_holo_light = 0x7f020066;
    public static final int abs__textfield_search_right_selected_holo_dark = 0x7f020067;
    public static final int abs__textfield_search_right_selected_holo_light = 0x7f020068;
    public static final int abs__textfield_search_selected_holo_dark = 0x7f020069;
    public static final int abs__textfield_search_selected_holo_light = 0x7f02006a;
    public static final int abs__textfield_searchview_holo_dark = 0x7f02006b;
    public static final int abs__textfield_searchview_holo_light = 0x7f02006c;
    public static final int abs__textfield_searchview_right_holo_dark = 0x7f02006d;
    public static final int abs__textfield_searchview_right_holo_light = 0x7f02006e;
    /**
     * abs__toast_frame ends the abs__ run at 0x7f02006f, so the next name takes 0x7f020070.
     */
    public static final int abs__toast_frame = 0x7f02006f;
    /**
     * The battery entries fill 0x7f020070 through 0x7f020085, 22 values, in character order rather
     * than numeric order: battery10 at 0x7f020072 is followed by battery100 and battery100_2x
     * before battery10_2x at 0x7f020075, because the digit 0 sorts before the underscore.
     */
    public static final int battery00 = 0x7f020070;
    public static final int battery00_2x = 0x7f020071;
    public static final int battery10 = 0x7f020072;
    public static final int battery100 = 0x7f020073;
    public static final int battery100_2x = 0x7f020074;
    public static final int battery10_2x = 0x7f020075;
    public static final int battery20 = 0x7f020076;
    public static final int battery20_2x = 0x7f020077;
    public static final int battery30 = 0x7f020078;
    public static final int battery30_2x = 0x7f020079;
    public static final int battery40 = 0x7f02007a;
    public static final int battery40_2x = 0x7f02007b;
    public static final int battery50 = 0x7f02007c;
    public static final int battery50_2x = 0x7f02007d;
    public static final int battery60 = 0x7f02007e;
    public static final int battery60_2x = 0x7f02007f;
    public static final int battery70 = 0x7f020080;
    public static final int battery70_2x = 0x7f020081;
    public static final int battery80 = 0x7f020082;
    public static final int battery80_2x = 0x7f020083;
    public static final int battery90 = 0x7f020084;
    public static final int battery90_2x = 0x7f020085;
    /**
     * brand_logo precedes brand_logo_default as its prefix, and the five button_ entries after
     * them run from 0x7f020088 to 0x7f02008c.
     */
    public static final int brand_logo = 0x7f020086;
    public static final int brand_logo_default = 0x7f020087;
    public static final int button_blue_bg = 0x7f020088;
    public static final int button_green_bg = 0x7f020089;
    public static final int button_large_bg = 0x7f02008a;
    public static final int button_red_bg = 0x7f02008b;
    public static final int button_white_bg = 0x7f02008c;
    /**
     * device1153 and device1166 come before device_header_gradient, again because digits sort
     * before the underscore.
     */
    public static final int device1153 = 0x7f02008d;
    public static final int device1166 = 0x7f02008e;
    public static final int device_header_gradient = 0x7f02008f;
    /**
     * The two en_generic entries are ordered by their trailing digits, 45 before 60.
     */
    public static final int en_generic_rgb_wo_45 = 0x7f020090;
    public static final int en_generic_rgb_wo_60 = 0x7f020091;
    public static final int fine = 0x7f020092;
    public static final int fragment_info_bg = 0x7f020093;
    public static final int fragment_style = 0x7f020094;
    public static final int ic_launcher = 0x7f020095;
    public static final int info_bg = 0x7f020096;
    /**
     * inventory_2x follows info_bg because f sorts before v at the third letter, and the item_
     * entries follow both because t sorts after n.
     */
    public static final int inventory_2x = 0x7f020097;
    public static final int item_block_bg = 0x7f020098;
    public static final int item_white_bg = 0x7f020099;
    public static final int layout_white_bg = 0x7f02009a;
    public static final int no_device = 0x7f02009b;
    public static final int no_device_default = 0x7f02009c;
    public static final int repeat_bg = 0x7f02009d;
    public static final int rfid_explorer_2_icon = 0x7f02009e;
    public static final int rfid_tag_finder_icon = 0x7f02009f;
    public static final int rough_diagonal = 0x7f0200a0;
    public static final int scanner = 0x7f0200a1;
    public static final int spinner_bg = 0x7f0200a2;
    public static final int tsllogo = 0x7f0200a3;
    /**
     * wallpaper sorts last and takes the top value, 0x7f0200a4, which is 164 above the first
     * value, matching the 165 entries.
     */
    public static final int wallpaper = 0x7f0200a4;
}
