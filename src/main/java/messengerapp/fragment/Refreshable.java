/*
 * Contract for objects whose content is reloaded by calling refresh.
 */
package messengerapp.fragment;

public interface Refreshable {

    public abstract void refresh();
}
