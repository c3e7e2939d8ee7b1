package com.bellelin.zombie.custom;

import android.view.MotionEvent;
import android.view.View;

class SliderTouchListener implements View.OnTouchListener {
    final SliderLayout slider;

    SliderTouchListener(SliderLayout sliderLayout) {
        slider = sliderLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the
        // view still handles it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                this.slider.onTouchUp();
                return false;
            default:
                return false;
        }
    }
}
