/*
 * Friend list categories, each paired with an int code from 0 to 3.
 */
package messengerapp.api;

public enum FriendCategory {
    ALL(0),
    NORMAL_FRIEND(1),
    FAVORITE_FRIEND(2),
    REMOVED(3);

    public final int code;

    FriendCategory(int code) {
        this.code = code;
    }
}
