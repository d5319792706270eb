// Stand-in for the ad SDK's missing ad data (part of app.bead not in the first commit): one
// placeholder ad, kept on disk as a serialized object by AdRequest.
package app.bead;

import java.io.Serializable;

public class AdResponse implements Serializable {
    private final String impressionId;
    private final String clickUrl;

    public AdResponse(String impressionId, String clickUrl) {
        this.impressionId = impressionId;
        this.clickUrl = clickUrl;
    }

    /** Placeholder ads use the default animation. */
    public String getAnimationType() {
        return null;
    }

    public String getImpressionId() {
        return impressionId;
    }

    /** Placeholder ads have no icon. */
    public Object getIcon() {
        return null;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
