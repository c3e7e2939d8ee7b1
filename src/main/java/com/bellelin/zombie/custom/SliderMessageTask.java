package com.bellelin.zombie.custom;

import java.util.TimerTask;

/**
 * Timer task that only posts an empty message to the slider's handler, which then changes the
 * slide on its own thread.
 */
class SliderMessageTask extends TimerTask {
    final SliderLayout slider;

    SliderMessageTask(SliderLayout sliderLayout) {
        slider = sliderLayout;
    }

    public void run() {
        this.slider.cycleHandler.sendEmptyMessage(0);
    }
}
