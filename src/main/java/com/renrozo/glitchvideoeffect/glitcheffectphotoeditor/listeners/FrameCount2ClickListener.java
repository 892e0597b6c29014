/*
 * On click, this saves two as the chosen frame count and updates the activity's frame state. It
 * then starts frame loading and puts a fresh adapter on the frames list.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

/**
 * Switches the layout to two frames and rebuilds the frame list around the shared colour pairs.
 */
public class FrameCount2ClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * The array is kept by reference, so the caller's later changes reach adapters built on later
     * clicks.
     */
    public final int[][] colorPairs;

    public FrameCount2ClickListener(MainActivity mainActivity, int[][] colorPairs) {
        this.activity = mainActivity;
        this.colorPairs = colorPairs;
    }

    @Override
    public void onClick(View view) {
        // apply() writes in the background. MoveSeekBarListener reads this key when a drag starts,
        // so the next drag uses two frames.
        PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putInt("FrameCount", 2).apply();
        this.activity.updateFrames(1, 2);
        this.activity.frameCount = 2;
        // The adapter below is built as soon as the task starts, without waiting for it to finish.
        this.activity.new LoadFramesTask().execute();
        this.activity.frameAdapter = new com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.FrameAdapter(this.colorPairs, this.activity.frameViews, this.activity.getApplicationContext());
        this.activity.framesView.setAdapter(this.activity.frameAdapter);
    }
}
