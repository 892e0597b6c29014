/*
 * Shares the previewed media according to the static pendingRequest: 0 shares the image, 1 or 2
 * shares the video, and any other value shares nothing.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

public class ShareMediaClickListener implements View.OnClickListener {
    public final PreviewActivity previewActivity;
    public ShareMediaClickListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ImageActivity.pendingRequest == 0) {
            previewActivity.shareImage(previewActivity);
        }
        // The two ifs are separate, but their conditions exclude each other, so at most one share
        // runs per click.
        if (ImageActivity.pendingRequest == 1 || ImageActivity.pendingRequest == 2) {
            previewActivity.shareVideo(previewActivity);
        }
    }
}
