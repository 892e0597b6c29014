package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

/**
 * Refreshes the recording timer from time already banked plus time since startTime.
 */
public class ElapsedTimeUpdater implements Runnable
{
    public final GallaryActivity activity;

    public ElapsedTimeUpdater(GallaryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void run() {
        activity.elapsedMillis = (SystemClock.uptimeMillis() - activity.startTime);
        activity.totalMillis = (activity.pausedMillis + activity.elapsedMillis);
        // For example, 75,500 ms gives 75 s, then 1 minute and 15 seconds, shown as "01:15".
        int i = (int) (activity.totalMillis / 1000L);
        int j = i / 60;
        i %= 60;
        activity.timerText.setText("0" + j + ":" + String.format("%02d", i));
        // Reposts itself with no delay. It runs until its callbacks are removed from timerHandler.
        activity.timerHandler.postDelayed(this, 0);
    }
}
