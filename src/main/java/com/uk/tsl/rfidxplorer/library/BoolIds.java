/*
 * Seven int compile-time constants whose distinct values together fill 0x7f040000 through
 * 0x7f040006 with no gap; the value order differs from the name order, since is_landscape,
 * declared last, holds the lowest value.
 */
package com.uk.tsl.rfidxplorer.library;

public final class BoolIds {
    public static final int abs__action_bar_embed_tabs = 0x7f040002;
    public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f040001;
    public static final int abs__config_actionMenuItemAllCaps = 0x7f040005;
    public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f040003;
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f040006;
    public static final int abs__split_action_bar_is_narrow = 0x7f040004;
    public static final int is_landscape = 0x7f040000;
}
