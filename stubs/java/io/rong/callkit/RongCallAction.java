// Stand-in for RongCloud CallKit's io.rong.callkit.RongCallAction: what a call screen is opened for;
// its name goes into the screen's Intent.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL;

    public String getName() {
        return name();
    }
}
