/*
 * Shares the preview activity's result with Instagram. If the Instagram package is not installed,
 * its store page is opened instead. Otherwise ImageActivity.pendingRequest picks the media: 0
 * shares the file named by imageUri as an image, and 1 or 2 pause any playing video and share the
 * file at videoPath. Each share is a SEND intent limited to the Instagram package, with a subject
 * that names this app and links to its store page, and a FileProvider content URI as the stream.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

import java.io.File;

public class InstagramShareClickListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public InstagramShareClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When Instagram is missing, its Play Store page is opened instead. If nothing handles the
        // market scheme, the same page is opened on the web.
        if (!activity.isPackageInstalled("com.instagram.android")) {

            try {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.instagram.android")
                ));
            } catch (ActivityNotFoundException e2) {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")
                ));
            }
        } else {

            // Any value of pendingRequest other than 0, 1 or 2 makes the click do nothing.
            if (ImageActivity.pendingRequest == 0) {
                // The subject is the prefix text, the app name string from resources, a blank line
                // and a store link built from this app's package name.
                String message = "Download Best "
                        + activity.getResources().getString(2131623964)
                        + "\n"
                        + "\n"
                        + "https://play.google.com/store/apps/details?id="
                        + activity.getPackageName();
                Intent share = new Intent("android.intent.action.SEND");
                share.putExtra("android.intent.extra.SUBJECT", message);
                // new File uses imageUri.toString() as a path, so imageUri has to hold a plain
                // file path. getUriForFile throws IllegalArgumentException when the file lies
                // outside the paths configured for this provider authority.
                Uri fileUri = FileProvider.getUriForFile(
                        activity,
                        "com.renrozo.glitchvideoeffect.photovideoeditor.provider",
                        new File(activity.imageUri.toString())
                );
                share.setType("image/*");
                // setPackage limits the possible targets to Instagram's package.
                share.setPackage("com.instagram.android");
                share.putExtra("android.intent.extra.STREAM", fileUri);
                // If no activity handles the chooser, the exception is caught and nothing is shown
                // to the user.
                try {
                    activity.startActivity(Intent.createChooser(share, "Share Image"));
                } catch (ActivityNotFoundException e5) {
                }
            } else if (ImageActivity.pendingRequest == 1 || ImageActivity.pendingRequest == 2) {

                // A playing video is paused, its progress callback is removed from the handler and
                // the play button is shown, so the preview is left paused while Instagram is in
                // front.
                if (activity.videoView != null) {
                    if (activity.videoView.isPlaying()) {
                        activity.videoView.pause();
                        activity.progressHandler.removeCallbacks(activity.progressTask);
                        activity.playButton.setVisibility(View.VISIBLE);
                    }
                }
                String message = "Download Best "
                        + activity.getResources().getString(2131623964)
                        + "\n\n"
                        + "https://play.google.com/store/apps/details?id="
                        + activity.getPackageName();
                Intent share = new Intent("android.intent.action.SEND");
                share.putExtra("android.intent.extra.SUBJECT", message);
                // The video goes through the same provider as images. This start is not inside a
                // try.
                Uri fileUri = FileProvider.getUriForFile(
                        activity,
                        "com.renrozo.glitchvideoeffect.photovideoeditor.provider",
                        new File(activity.videoPath)
                );
                // The video MIME type and the chooser title are the only differences from the
                // image share.
                share.setType("video/*");
                share.setPackage("com.instagram.android");
                share.putExtra("android.intent.extra.STREAM", fileUri);
                activity.startActivity(Intent.createChooser(share, "Share Video"));
            }
        }
    }
}
