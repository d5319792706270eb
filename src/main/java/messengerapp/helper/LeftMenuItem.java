/*
 * Lists the sliding-menu entries, each with an icon drawable, a title string and a visibility
 * flag; PROFILE's icon sits behind the user's photo in the adapter.
 */
package messengerapp.helper;

import info.sativusdot.msb.android.R;

/**
 * Model class for {@link android.widget.ListView}
 * in sliding menu
 *
 */
public enum LeftMenuItem {
    /**
     * Declaration order is the ordinal order, and values() returns the entries in this order.
     */
    PROFILE(R.drawable.profile_boader_off, R.string.menuprofile, true),
    INBOX(R.drawable.inbox_btn_off, R.string.message_box, false),
    WRITE(R.drawable.home_btn_off, R.string.write_message, true),
    FRIENDS(R.drawable.message_btn_off, R.string.friends, true),
    SETTINGS(R.drawable.setting_icon_off, R.string.menusetting, true),
    INVITE(R.drawable.invite_icon_off, R.string.menuinvite, false),
    ADD_POINT(R.drawable.add_point_btn_off, R.string.add_points, true),
    SLEEP_CLOCK(R.drawable.sleep_clock_btn_off, R.string.sleep_clock, true),
    LETTER_HISTORY(R.drawable.history_btn_off, R.string.letter_history, true);

    /** Resource id for the icon drawable */
    public int iconRes;

    /** Resource id for the title's string */
    public int titleRes;

    /**
     * INBOX and INVITE are the only entries created with false.
     */
    public boolean visible;

    private LeftMenuItem(int iconRes, int titleRes, boolean visible) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.visible = visible;
    }
}
