// Stand-in for the AdGeneration SDK's ADGSettings (not served here): the app-wide child-directed setting
// that mediation adapters pass on to the ad networks.
package com.socdm.d.adgeneration;

public class ADGSettings {
    private static ChildDirectedState childDirectedState = ChildDirectedState.UNSPECIFIED;

    public static void setChildDirected(boolean childDirected) {
        childDirectedState = childDirected ? ChildDirectedState.TRUE : ChildDirectedState.FALSE;
    }

    public static boolean isSetChildDirected() {
        return childDirectedState != ChildDirectedState.UNSPECIFIED;
    }

    public static ChildDirectedState getChildDirectedState() {
        return childDirectedState;
    }

    public enum ChildDirectedState {
        UNSPECIFIED,
        TRUE,
        FALSE
    }
}
