// Stand-in for the ad SDK's missing request state (part of app.bead not in the first commit).
package app.bead;

public enum AdRequestState {
    Idle, Downloading, Cancelling, Received, Failed
}
