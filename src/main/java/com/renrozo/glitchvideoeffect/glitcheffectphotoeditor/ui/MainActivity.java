package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.FrameAdapter;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ViewHolderBase;

// SKELETON: to be written (issue 3).
public class MainActivity extends ViewHolderBase {
    public SharedPreferences preferences;
    public int trackingFrameCount;
    public int frameCount;
    public ImageView[] frameViews = new ImageView[5];
    public FrameAdapter frameAdapter;
    public RecyclerView framesView;
    public View extraPanel, extraTabButton, firstTabButton, secondTabButton, extraTabIndicator, firstTabIndicator, secondTabIndicator, firstTabContent, secondTabContent;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public View captureView;
    public Bitmap capturedBitmap;
    public ViewGroup controlsLayout;

    public static void setControlsEnabled(ViewGroup group, boolean enabled) {
    }

    public void updateFrames(int start, int count) {
    }

    public void applyMoveOption(int a, int b) {
    }

    public class LoadFramesTask extends AsyncTask<Void, Void, Void> {
        public LoadFramesTask(Object unused) {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

    public class SaveTask extends AsyncTask<Void, Void, Void> {
        public SaveTask(Object unused) {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
