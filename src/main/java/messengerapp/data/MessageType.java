/*
 * Message kinds with integer codes; TEXT's code is the type column default.
 */
package messengerapp.data;

public enum MessageType {
    TEXT(1), IMAGE(2), MATCHING(3);

    public final int code;

    private MessageType(int code) {
        this.code = code;
    }
}
