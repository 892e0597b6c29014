package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect.GlitchEffect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectGroup;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ViewHolderBase;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media.MuteController;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media.TouchHelper;

// SKELETON: to be written (issue 5).
public class GallaryActivity extends ViewHolderBase {
    public static SeekBar intensitySeekBar;
    public static int selectedEffect;
    public static int selectedFrame;
    public int viewMode;
    public View galleryView, selectView, cancelView, bottomBar, listView, doneView;
    public SeekBar seekBar;
    public int seekValue;
    public boolean handTouchEnabled;
    public TouchHelper touchHelper;
    public int lastVertical, lastHorizontal;
    public ImageView handTouchIcon;
    public TouchHelper.Listener handTouchListenerA, handTouchListenerB;
    public EffectGroup filterGroup;
    public Effect currentEffect, frameFilter, previousFrameFilter;
    public GlitchEffect glitchEffect;
    public int[] effectSources;
    public boolean filtersLocked;
    public int currentTab;
    public View firstTabIndicator, secondTabIndicator, secondTabContainer, firstTabContainer, firstTabList, secondTabList;
    public boolean isPanelVisible;
    public boolean isMuted;
    public MuteController muteController;
    public ImageView muteButton;
    public int launchMode;
    public int recordingState;
    public int exitRequested;
    public String outputPath;
    public long elapsedMillis, startTime, totalMillis, pausedMillis;
    public TextView timerText;
    public Handler timerHandler = new Handler();

    public void loadItems() {
    }

    public void refreshView() {
    }

    public void applyVerticalValue(int value) {
    }

    public void applyHorizontalValue(int value) {
    }

    public void updateEffectUi() {
    }

    public void updateFrameUi() {
    }

    public void refreshTabs() {
    }

    public void loadSecondTab() {
    }

    public void hidePanel() {
    }

    public void showPanel() {
    }

    public void showExitDialog(Activity activity) {
    }

    public void releaseResources() {
    }
}
