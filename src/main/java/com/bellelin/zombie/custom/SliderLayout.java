/*
 * Drives the pager with two timers: cycleTimer fires every 4000 ms, and resumeTimer fires once,
 * 6000 ms after a touch ends. The timer tasks reach the pager through cycleHandler.
 */
package com.bellelin.zombie.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.Timer;

/**
 * Pager that moves to the next slide every 4 s. Lifting a finger pauses the cycle; it restarts 6 s later.
 */
public class SliderLayout extends ViewPager {
    final Handler cycleHandler = new SliderHandler(this);
    private Timer cycleTimer;
    private Timer resumeTimer;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new SliderTouchListener(this));
        startAutoCycle();
    }

    /**
     * Cancels both timers first, so repeated calls leave only one cycle running.
     */
    public void startAutoCycle() {
        stopTimers();
        cycleTimer = new Timer();
        cycleTimer.schedule(new SliderMessageTask(this), 4000, 4000);
    }

    public void showNextSlide(boolean smooth) {
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            // Wraps back to the first page: with 5 pages, item 4 moves to (4 + 1) % 5 = 0. With no
            // adapter or no pages, the pager does not move.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), smooth);
        }
    }

    void onTouchUp() {
        stopTimers();
        resumeTimer = new Timer();
        // Fires once, with no repeat.
        resumeTimer.schedule(new SliderAutoSlideTask(this), 6000);
    }

    private void stopTimers() {
        if (cycleTimer != null) {
            cycleTimer.cancel();
        }
        if (resumeTimer != null) {
            resumeTimer.cancel();
        }
    }
}
