/*
 * Read states with the integer codes stored in read_status.
 */
package messengerapp.data;

public enum ReadStatus {
    NOT_READ(0),
    READ(1);

    public final int code;

    private ReadStatus(int code) {
        this.code = code;
    }
}
