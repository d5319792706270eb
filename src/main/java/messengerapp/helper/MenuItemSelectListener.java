/*
 * Callback for a chosen sliding-menu entry, given as its LeftMenuItem constant.
 */
package messengerapp.helper;

public interface MenuItemSelectListener {

    public void onItemSelected(LeftMenuItem item);
}
