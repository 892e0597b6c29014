/*
 * Share-button handler on the short preview screen that targets one fixed app package. A missing
 * app leads to its store listing, opened through the market: scheme with a web-page fallback. An
 * installed app receives either the image at previewUri, when ImageActivity.pendingRequest is 0,
 * or the video at videoPath, when it is 1 or 2, after pausing playback. Other values make the
 * click do nothing.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import java.io.File;

public class InstagramClickListener implements View.OnClickListener {
    public final PreviewShortActivity activity;

    public InstagramClickListener(PreviewShortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean installed = activity.isPackageInstalled("com.instagram.android");
        if (!installed) {
            try {
                // ActivityNotFoundException here means nothing handles market: links, so the
                // browser listing is tried.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.instagram.android")));
            } catch (ActivityNotFoundException localException1) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
            }
        } else {
            if (ImageActivity.pendingRequest == 0) {
                // The subject carries a string resource and a store link for this app's own
                // package.
                String str = "Download Best " + activity.getResources().getString(2131623964) + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.putExtra("android.intent.extra.SUBJECT", str);
                // The path string is wrapped as a content URI via FileProvider so the receiver can
                // read it; a path outside the provider's roots makes getUriForFile throw
                // IllegalArgumentException.
                Uri localUri = FileProvider.getUriForFile(activity, "com.renrozo.glitchvideoeffect.photovideoeditor.provider", new File(activity.previewUri.toString()));
                localIntent.setType("image/*");
                // The intent is bound to the target package, so the chooser offers only that app.
                localIntent.setPackage("com.instagram.android");
                localIntent.putExtra("android.intent.extra.STREAM", localUri);

                // A failed chooser launch is swallowed and the click ends quietly.
                try {
                    activity.startActivity(Intent.createChooser(localIntent, "Share Image"));
                } catch (ActivityNotFoundException x) {
                    return;
                }
                return;
            }

            if ((ImageActivity.pendingRequest == 1) || (ImageActivity.pendingRequest == 2)) {
                // Pausing here also stops progress updates and shows the overlay, so the preview
                // is left in its paused state while the other app is open.
                if ((activity.videoView != null) && (activity.videoView.isPlaying())) {
                    activity.videoView.pause();
                    activity.handler.removeCallbacks(activity.progressUpdater);
                    activity.overlayImage.setVisibility(View.VISIBLE);
                }
                String str = "Download Best " + activity.getResources().getString(2131623964) + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.putExtra("android.intent.extra.SUBJECT", str);

                // Same content-URI mapping as the image branch, but for the rendered video file.
                Uri localUri = FileProvider.getUriForFile(activity, "com.renrozo.glitchvideoeffect.photovideoeditor.provider", new File(activity.videoPath));
                localIntent.setType("video/*");

                localIntent.setPackage("com.instagram.android");
                localIntent.putExtra("android.intent.extra.STREAM", localUri);
                activity.startActivity(Intent.createChooser(localIntent, "Share Video"));
            }
        }
    }
}
