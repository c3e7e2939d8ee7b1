package com.bellelin.zombie.custom;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that advances the slider by one slide for each message it receives. It runs on the
 * looper of the thread that created it.
 */
class SliderHandler extends Handler {
    final SliderLayout slider;

    SliderHandler(SliderLayout sliderLayout) {
        slider = sliderLayout;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.slider.showNextSlide(true);
    }
}
