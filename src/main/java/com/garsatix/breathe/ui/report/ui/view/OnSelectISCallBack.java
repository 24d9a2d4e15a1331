/*
 * Listener for ChoiceLayout taps: true is the left option, false the right.
 */
package com.garsatix.breathe.ui.report.ui.view;

public interface OnSelectISCallBack {
    void onCallBack(boolean isxuanze);
}
