package com.garsatix.contract;

/**
 * Lets an item supply its own label rather than relying on toString.
 */
public interface TextProvider {
    /**
     * @return text to display on wheelView
     */
    String provideText();
}
