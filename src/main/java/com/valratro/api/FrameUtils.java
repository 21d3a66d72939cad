/*
 * Declares a static item-info lookup keyed by a command byte and an int.
 */
package com.valratro.api;

public class FrameUtils {
    public static final String getItemInfo(byte cmdCode, int what) {
        return null;
    }
}
