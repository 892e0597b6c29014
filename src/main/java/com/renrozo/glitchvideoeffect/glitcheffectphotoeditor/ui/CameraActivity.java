package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera.CameraView;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera.CaptureManager;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect.GlitchEffect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectGroup;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ViewHolderBase;

// SKELETON: to be written (issue 4).
public class CameraActivity extends ViewHolderBase {
    public static SeekBar seekBar;
    public static int cameraMode;
    public static int glitchPosition;
    public static int filterPosition;
    public CaptureManager captureManager;
    public String tempImagePath;
    public String outputPath;
    public CameraView cameraView;
    public ImageView flashButton;
    public boolean flashOn;
    public boolean isRecording;
    public ImageView recordIcon;
    public View secondaryPanel, primaryPanel, primaryControls, secondaryButton, secondaryIndicator, primaryIndicator;
    public int captureMode;
    public int recordingState;
    public int stopRequested;
    public EffectGroup effectRenderer;
    public Effect filterEffect, previousFilterEffect, glitchEffect, handEffect;
    public GlitchEffect currentGlitch;
    public int[] glitchResources;
    public Boolean handTouchEnabled = false;
    public int editMode = 1;
    public int firstModeLevel, secondModeLevel, touchProgress;
    public ImageView handTouchButton;
    public View secondModeLayout, firstModeLayout, extraLayout, secondModeBar, secondModeIcon, firstModeIcon;
    public int pickVideoRequestCode = 3;
    public View focusView;
    public boolean menuOpen;
    public long elapsedMillis, startMillis, totalMillis, pausedMillis;
    public TextView timerText;
    public Handler timerHandler = new Handler();

    public void toggleCamera() {
    }

    public void startRecording() {
    }

    public void stopRecording() {
    }

    public void applyCameraMode() {
    }

    public void refreshCamera() {
    }

    public void requestCameraPermission(Activity activity) {
    }

    public void refreshFilterAdapter() {
    }

    public void refreshGlitchAdapter() {
    }

    public void applyFirstModeLevel(int level) {
    }

    public void applySecondModeLevel(int level) {
    }

    public void updateModeViews() {
    }

    public void openMenu() {
    }

    public void closeMenu() {
    }
}
