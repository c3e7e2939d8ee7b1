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
        // Action 1 is MotionEvent.ACTION_UP. Returning false leaves the event unconsumed, so the
        // view still handles it.
        switch (event.getAction()) {
            case 1:
                this.slider.onTouchUp();
                return false;
            default:
                return false;
        }
    }
}
