package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ViewHolderBase;

// SKELETON: to be written (issue 6).
public class PreviewActivity extends ViewHolderBase {
    public Uri imageUri;
    public String videoPath;
    public VideoView videoView;
    public Handler progressHandler = new Handler();
    public Runnable progressTask;
    public ImageView playButton;
    public boolean hasStarted;
    public SeekBar seekBar;
    public TextView currentTimeView, durationView;
    public int durationMs;

    public static String formatTime(long millis) throws java.text.ParseException {
        return "";
    }

    public boolean isPackageInstalled(String packageName) {
        return false;
    }

    public void shareImage(Activity activity) {
    }

    public void shareVideo(Activity activity) {
    }
}
