package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

/**
 * Refreshes the recording timer from time already banked plus time since startTime. It serves the
 * gallery screen and the camera screen, whichever it was made for.
 */
public class ElapsedTimeUpdater implements Runnable
{
    public final GallaryActivity activity;
    public final CameraActivity cameraActivity;

    public ElapsedTimeUpdater(GallaryActivity activity) {
        this.activity = activity;
        this.cameraActivity = null;
    }

    public ElapsedTimeUpdater(CameraActivity activity) {
        this.activity = null;
        this.cameraActivity = activity;
    }

    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void run() {
        if (cameraActivity != null) {
            runForCamera(cameraActivity);
            return;
        }
        activity.elapsedMillis = (SystemClock.uptimeMillis() - activity.startTime);
        activity.totalMillis = (activity.pausedMillis + activity.elapsedMillis);
        // For example, 75,500 ms gives 75 s, then 1 minute and 15 seconds, shown as "01:15".
        int seconds = (int) (activity.totalMillis / 1000L);
        int minutes = seconds / 60;
        seconds %= 60;
        activity.timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        // Reposts itself with no delay. It runs until its callbacks are removed from timerHandler.
        activity.timerHandler.postDelayed(this, 0);
    }

    /**
     * Updates the camera's recording timer text. Each run posts itself again, so it repeats until
     * it is removed from timerHandler.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void runForCamera(CameraActivity activity) {
        activity.elapsedMillis = SystemClock.uptimeMillis() - activity.startMillis;
        // Paused time is added so the shown total keeps counting across pauses.
        activity.totalMillis = activity.pausedMillis + activity.elapsedMillis;
        // Worked example: 125000 ms gives 125 s, then 2 minutes and 5 seconds, shown as "02:05".
        int seconds = (int) (activity.totalMillis / 1000);
        int minutes = seconds / 60;
        seconds %= 60;
        activity.timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        // A zero delay reposts right away, so the text updates as often as the handler loop
        // allows.
        activity.timerHandler.postDelayed(this, 0);
    }
}
