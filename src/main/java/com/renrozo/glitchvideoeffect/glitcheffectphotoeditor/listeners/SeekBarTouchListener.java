/*
 * Turns touches on a strip view into effect levels for the camera activity. On down and move, the
 * touch x is scaled by stepSize into touchProgress, which is applied as the current edit mode's
 * level and shown on the shared seek bar. On up, the effect group is refreshed only when hand
 * touch is on. Every event is consumed.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class SeekBarTouchListener implements View.OnTouchListener {

    public final CameraActivity activity;
    /**
     * The width in pixels that x spans from 0 to 100.
     */
    public final int stepSize;

    public SeekBarTouchListener(CameraActivity activity, int stepSize) {
        this.activity = activity;
        // stepSize must be nonzero, because every down and move divides by it.
        this.stepSize = stepSize;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // the touch x position is mapped to a progress of 0..100
        int action = event.getAction();
        // Down and move do identical work, so a tap sets the level as soon as a drag would.
        if (action == MotionEvent.ACTION_DOWN) {
            // Mode 1 drives applyFirstModeLevel; any other mode drives applySecondModeLevel.
            if (activity.editMode == 1) {
                int progress = (int) event.getX();
                // With stepSize 1000, a touch at x = 350 gives progress 35.
                // Max is fixed at 100 on every event, so the computed progress is clamped to it by
                // the seek bar.
                activity.seekBar.setMax(100);
                // The multiply comes before the integer divide: with stepSize 720, x = 100 gives
                // 10000 / 720 = 13. A touch left of the view gives a negative x and a negative
                // level, and x beyond stepSize gives a level above 100. The apply call receives
                // these values unclamped.
                activity.touchProgress = progress * 100 / stepSize;
                activity.applyFirstModeLevel(activity.touchProgress);
                activity.seekBar.setProgress(activity.touchProgress);
            } else {
                int progress = (int) event.getX();
                activity.seekBar.setMax(100);
                activity.touchProgress = progress * 100 / stepSize;
                activity.applySecondModeLevel(activity.touchProgress);
                activity.seekBar.setProgress(activity.touchProgress);
            }
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            if (activity.editMode == 1) {
                int progress = (int) event.getX();
                activity.seekBar.setMax(100);
                activity.touchProgress = progress * 100 / stepSize;
                activity.applyFirstModeLevel(activity.touchProgress);
                activity.seekBar.setProgress(activity.touchProgress);
            } else {
                int progress = (int) event.getX();
                activity.seekBar.setMax(100);
                activity.touchProgress = progress * 100 / stepSize;
                activity.applySecondModeLevel(activity.touchProgress);
                activity.seekBar.setProgress(activity.touchProgress);
            }
        }

        else if (action == MotionEvent.ACTION_UP) {
            // Up does not reapply the level; it refreshes the group when hand touch is on and
            // otherwise does nothing.
            if (activity.handTouchEnabled) {
                activity.effectGroup.refresh();
            }
        }


        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture after the down.
        return true;
    }
}
