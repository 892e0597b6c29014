/*
 * Turns horizontal touches on a gallery view into a 0-100 value that drives the seek bar and an
 * adjustment. viewMode picks the adjustment: vertical or horizontal. Down and move events apply
 * the value. An up event, when hand-touch is on, tells the shared touch helper that the gesture
 * ended. The width given at construction is the divisor of that scale.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class GalleryTouchListener implements View.OnTouchListener {
    public final GallaryActivity galleryActivity;
    /**
     * A width of zero makes the integer division throw ArithmeticException on the first down or
     * move event.
     */
    public final int width;
    public GalleryTouchListener(GallaryActivity activity, int width) {
        galleryActivity = activity;
        this.width = width;
    }

    // Maps the touch x position across the view width to a 0-100 value.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Down and move set the value. Up only ends the hand-touch gesture.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // viewMode 1 drives applyVerticalValue, and every other mode, 2 included, drives
                // applyHorizontalValue.
                if (galleryActivity.viewMode == 1) {
                    int touchX = (int) motionEvent.getX();
                    // x across the width scales to 0-100: on a width of 1080, x 540 yields 50 and
                    // x 1079 yields 99.
                    galleryActivity.seekBar.setMax(100);
                    // Multiplying before dividing keeps the integer math from truncating to 0.
                    // Nothing clamps the result: with a width of 1080, x 1200 gives 111, and a
                    // negative x gives a negative value.
                    galleryActivity.seekValue = touchX * 100 / width;
                    galleryActivity.applyVerticalValue(galleryActivity.seekValue);
                    // The seek bar is set after the adjustment, with its max already forced to 100
                    // so the value lands on the same scale.
                    galleryActivity.seekBar.setProgress(galleryActivity.seekValue);
                } else {
                    int touchX = (int) motionEvent.getX();
                    galleryActivity.seekBar.setMax(100);
                    galleryActivity.seekValue = touchX * 100 / width;
                    galleryActivity.applyHorizontalValue(galleryActivity.seekValue);
                    galleryActivity.seekBar.setProgress(galleryActivity.seekValue);
                }
                break;
            case MotionEvent.ACTION_UP:
                // With hand-touch off, an up event changes nothing.
                if (galleryActivity.handTouchEnabled) {
                    galleryActivity.touchHelper.onTouchEnd();
                    break;
                }
                break;
            // Move repeats the down logic, so a drag updates the value continuously. As the last
            // case it needs no break.
            case MotionEvent.ACTION_MOVE:
                if (galleryActivity.viewMode == 1) {
                    int touchX = (int) motionEvent.getX();
                    galleryActivity.seekBar.setMax(100);
                    galleryActivity.seekValue = touchX * 100 / width;
                    galleryActivity.applyVerticalValue(galleryActivity.seekValue);
                    galleryActivity.seekBar.setProgress(galleryActivity.seekValue);
                } else {
                    int touchX = (int) motionEvent.getX();
                    galleryActivity.seekBar.setMax(100);
                    galleryActivity.seekValue = touchX * 100 / width;
                    galleryActivity.applyHorizontalValue(galleryActivity.seekValue);
                    galleryActivity.seekBar.setProgress(galleryActivity.seekValue);
                }
        }

        // Returning true consumes every event, including the down, which keeps the later move and
        // up events coming to this listener.
        return true;
    }
}
