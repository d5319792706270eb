/*
 * Common fields of the server's JSON replies, mapped by their Gson names, with checks on errFlag
 * and errNum. An errFlag of 0 means success; each named error needs errFlag 1 plus one specific
 * errNum.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("errFlag")
    public int errFlag;
    @SerializedName("errNum")
    public int errNum;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("point")
    public int point;
    @SerializedName("requiredPoint")
    public int requiredPoint;

    /**
     * Any errFlag other than 0 counts as non-success, including values other than 1 that no named
     * check matches.
     */
    public boolean isSuccess() {
        return errFlag == 0;
    }

    public boolean isFlagSet() {
        return errFlag == 1;
    }

    public boolean isAuthenticationError() {
        return isFlagSet() && errNum == 9;
    }

    public boolean isPointRequired() {
        return isFlagSet() && errNum == 71;
    }

    public boolean isNgWordError() {
        return isFlagSet() && errNum == 90;
    }
}
