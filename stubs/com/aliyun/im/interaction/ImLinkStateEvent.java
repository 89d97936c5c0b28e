// Stands in for the Aliyun IM SDK's (com.aliyun.im, not served) connection link state change.
package com.aliyun.im.interaction;

public class ImLinkStateEvent {
    private LinkState currentState;
    private LinkState previousState;

    public LinkState getCurrentState() {
        return currentState;
    }

    public LinkState getPreviousState() {
        return previousState;
    }

    public static class LinkState {
        private int value;

        public int getValue() {
            return value;
        }
    }
}
