package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress;

// SKELETON: to be written (issue 4).
public class ProgressTracker {
    public interface ProgressListener {
        void onStarted();

        void onItemProgress(EffectItem effectItem);

        void onItemFinished(EffectItem effectItem, boolean success);
    }
}
