/*
 * Turns a wheel item of any type into the String shown for it.
 */
package com.garsatix.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
