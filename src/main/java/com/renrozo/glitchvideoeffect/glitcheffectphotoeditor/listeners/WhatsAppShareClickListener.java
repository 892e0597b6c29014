/*
 * Shares the previewed image or video straight to WhatsApp, or sends the user to its store listing
 * when it is not installed. With the app present, pendingRequest chooses the media: 0 shares the
 * image file, and 1 or 2 pauses a playing video and then shares the video file. Each share sends a
 * FileProvider content URI as the stream, a promotion message as the subject, and goes through a
 * chooser.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

import java.io.File;

public class WhatsAppShareClickListener implements View.OnClickListener {
    public final PreviewActivity previewActivity;
    public WhatsAppShareClickListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The market: scheme opens the listing in an installed store app.
        if (!previewActivity.isPackageInstalled("com.whatsapp")) {
            try {
                previewActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
            } catch (ActivityNotFoundException anfe) {
                // Used when no app handles the market link: the same page on the web.
                previewActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
            }
        } else {
            if (ImageActivity.pendingRequest == 0) {
                // The message holds the app name and this package's store link, and it goes in
                // EXTRA_SUBJECT, not EXTRA_TEXT.
                String message = "Download Best " + previewActivity.getResources().getString(R.string.app_name) + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + previewActivity.getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, message);

                // The authority is fixed here, so it has to match a provider declared in the
                // manifest, or getUriForFile throws IllegalArgumentException. The path is the
                // string form of imageUri, used as a file path.
                Uri uri = FileProvider.getUriForFile(previewActivity, "com.vdo.glitchartpv" + ".provider", new File(previewActivity.imageUri.toString()));
                sendIntent.setType("image/*");
                // setPackage limits the send to WhatsApp, so the chooser offers only that app's
                // share targets.
                sendIntent.setPackage("com.whatsapp");

                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // For the image share, a missing handler is caught and ignored, so the click then
                // does nothing.
                try {
                    previewActivity.startActivity(Intent.createChooser(sendIntent, "Share Image"));
                } catch (ActivityNotFoundException e) {
                }
            } else if (ImageActivity.pendingRequest == 1 || ImageActivity.pendingRequest == 2) {
                VideoView vdo = previewActivity.videoView;
                // The null check guards the isPlaying call. The pause also cancels progress
                // updates and shows the play button, as a manual pause does.
                if (vdo != null && vdo.isPlaying()) {
                    previewActivity.videoView.pause();
                    previewActivity.progressHandler.removeCallbacks(previewActivity.progressTask);
                    previewActivity.playButton.setVisibility(View.VISIBLE);
                }
                String message2 = "Download Best " + previewActivity.getResources().getString(R.string.app_name) + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + previewActivity.getPackageName();
                Intent sendIntent2 = new Intent(Intent.ACTION_SEND);
                sendIntent2.putExtra(Intent.EXTRA_SUBJECT, message2);

                // The video is shared through the FileProvider too.
                Uri uri = FileProvider.getUriForFile(previewActivity, "com.vdo.glitchartpv" + ".provider", new File(previewActivity.videoPath));
                sendIntent2.setType("video/*");
                sendIntent2.setPackage("com.whatsapp");

                sendIntent2.putExtra(Intent.EXTRA_STREAM, uri);

                // The chooser is titled "Share Video", and the intent inside it carries the video
                // URI.
                previewActivity.startActivity(Intent.createChooser(sendIntent2, "Share Video"));
            }
        }
    }
}
