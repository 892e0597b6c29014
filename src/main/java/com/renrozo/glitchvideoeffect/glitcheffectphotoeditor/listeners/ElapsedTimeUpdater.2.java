package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

/**
 * Updates the recording timer text. Each run posts itself again, so it repeats until it is removed
 * from timerHandler.
 */
public class ElapsedTimeUpdater implements Runnable {

    public final CameraActivity activity;

    public ElapsedTimeUpdater(CameraActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void run() {
        activity.elapsedMillis = SystemClock.uptimeMillis() - activity.startMillis;
        // Paused time is added so the shown total keeps counting across pauses.
        activity.totalMillis = activity.pausedMillis + activity.elapsedMillis;
        // Worked example: 125000 ms gives 125 s, then 2 minutes and 5 seconds, shown as "02:05".
        int seconds = (int) (activity.totalMillis / 1000);
        int minutes = seconds / 60;
        seconds %= 60;

        activity.timerText.setText("0" + minutes + ":" + String.format("%02d", seconds));

        // A zero delay reposts right away, so the text updates as often as the handler loop
        // allows.
        activity.timerHandler.postDelayed(this, 0);
    }
}
