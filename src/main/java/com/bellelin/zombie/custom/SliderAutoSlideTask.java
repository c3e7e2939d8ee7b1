/*
 * Timer task that calls startAutoCycle on its slider each time it fires, running on the Timer's
 * thread.
 */
package com.bellelin.zombie.custom;

import java.util.TimerTask;

class SliderAutoSlideTask extends TimerTask {
    final SliderLayout slider;

    SliderAutoSlideTask(SliderLayout sliderLayout) {
        slider = sliderLayout;
    }

    public void run() {
        this.slider.startAutoCycle();
    }
}
