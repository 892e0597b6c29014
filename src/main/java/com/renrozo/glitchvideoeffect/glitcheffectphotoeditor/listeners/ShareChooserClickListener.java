/*
 * Shares the previewed result through the system chooser. ImageActivity.pendingRequest picks what
 * is sent: 0 shares the image at previewUri, 1 or 2 share the video at videoPath after pausing
 * playback; other values send nothing.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import java.io.File;

public class ShareChooserClickListener implements View.OnClickListener {

    private final PreviewShortActivity activity;

    public ShareChooserClickListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(View view) {

        if (ImageActivity.pendingRequest == 0) {
            // The file is turned into a content URI with FileProvider, as recipient apps receive
            // content URIs rather than raw paths; getUriForFile throws IllegalArgumentException if
            // the file lies outside the provider's configured paths.
            Uri uriForFile = FileProvider.getUriForFile(activity.getApplicationContext(), "com.renrozo.glitchvideoeffect.photovideoeditor.provider", new File(activity.previewUri.toString()));
            // The subject text combines the app name resource with a store link built from the
            // package name.
            String str = "Download Best " + activity.getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent intent2 = new Intent(Intent.ACTION_SEND);
            intent2.setType("image/*");
            intent2.putExtra(Intent.EXTRA_STREAM, uriForFile);
            intent2.putExtra(Intent.EXTRA_SUBJECT, str);
            activity.startActivity(Intent.createChooser(intent2, "Share Image"));
        }
        // Read again after the image branch; the two values exclude each other, so one chooser at
        // most opens per click.
        int request = ImageActivity.pendingRequest;
        if (request == 1 || request == 2) {
            Uri parse;
            // Playback is paused only when the view exists and is playing; removing
            // progressUpdater stops polling, and the overlay image covers the paused frame.
            if (!(activity.videoView == null || !activity.videoView.isPlaying())) {
                activity.videoView.pause();
                activity.handler.removeCallbacks(activity.progressUpdater);
                activity.overlayImage.setVisibility(View.VISIBLE);
            }
            String str2 = "Download Best " + activity.getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent intent3 = new Intent(Intent.ACTION_SEND);
            intent3.putExtra(Intent.EXTRA_SUBJECT, str2);
            // Same provider authority as the image branch, so both shares need the video file
            // under a path the provider serves.
            parse = FileProvider.getUriForFile(activity.getApplicationContext(), "com.renrozo.glitchvideoeffect.photovideoeditor.provider", new File(activity.videoPath));
            intent3.setType("video/*");
            intent3.putExtra(Intent.EXTRA_STREAM, parse);
            activity.startActivity(Intent.createChooser(intent3, "Share Video"));
        }
    }
}
