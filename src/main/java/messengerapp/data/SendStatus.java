/*
 * Send states with the integer codes stored in send_status.
 */
package messengerapp.data;

public enum SendStatus {
    NO_NEED_TO_SEND(0),
    SENDING(1),
    SENT(2),
    FAILED(3);

    public final int code;

    private SendStatus(int code) {
        this.code = code;
    }
}
