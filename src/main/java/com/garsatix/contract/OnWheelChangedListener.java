package com.garsatix.contract;

import com.garsatix.breathe.widget.WheelView;

/**
 * All four callbacks receive the WheelView that fired them, so one listener can serve several
 * wheels.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param newValue the new value of current item
     */
    void onWheelSelected(WheelView wheel, int newValue);

    /**
     * when wheel scrolled
     * @param wheel
     * @param distance scrolled distance in pixel
     */
    void onWheelScrolled(WheelView wheel, int distance);

    /**
     * when wheel loop finished (include scrolling and animation stop)
     * .
     * @param wheel
     */
    void onWheelLoopFinished(WheelView wheel);


    /**
     * 滾動的狀態的變化
     * @param wheel
     * @param scrollState (IDLE, DRAGGING, SCROLLING)
     */
    void onWheelScrollStateChanged(WheelView wheel, int scrollState);

}
