/*
 * Shows one saved creation, chosen by the static ImageActivity.pendingRequest. A value of 0 loads
 * the photo from the intent's ImagePathUri into an ImageView. A value of 1 or 2 plays the file at
 * VideoPath with a seek bar fed by a progress task. The share, WhatsApp, Facebook, Instagram and
 * delete buttons hand the activity to listener objects, which call back into its public fields and
 * methods such as shareImage, shareVideo and showDeleteDialog. Pausing is shared state: shareVideo
 * changes videoView, the progress callbacks, playButton and isPaused together, and the listeners
 * receive the activity so they can reach the same fields.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.CancelDialogListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DeleteImageListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DeleteVideoListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DismissDialogListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.InstagramShareClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PlayPauseListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ProgressUpdateTask;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.WhatsAppShareClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ShareFacebookClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ShareMediaClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PreviewVideoCompletionListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PreviewVideoErrorListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PreviewVideoPreparedListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BaseActivity;

import java.io.File;

/**
 * Preview of a saved photo (pendingRequest 0, extra ImagePathUri) or video (pendingRequest 1 or 2,
 * extra VideoPath), with share and delete.
 */
public class PreviewActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * The photo; its string is a plain file path.
     */
    public Uri imageUri;
    /**
     * Null in photo mode; it is set from the VideoPath extra only when pendingRequest is 1 or 2.
     */
    public String videoPath;
    public VideoView videoView;
    public ImageView photoView;
    /**
     * Created with the activity on the main thread, so posted progress updates run on the UI
     * thread and may touch the views.
     */
    public Handler progressHandler = new Handler();
    /**
     * Kept in a field so the same instance can be both posted and removed; removeCallbacks only
     * drops posts of that exact Runnable.
     */
    public Runnable progressTask = new ProgressUpdateTask(this);
    public ImageView playButton;
    /**
     * True while the video is paused, so the next tap on it plays (PlayPauseListener).
     */
    public boolean isPaused;
    public SeekBar seekBar;
    public TextView currentTimeView, durationView;
    public int durationMs;

    /**
     * Total minutes and the remaining seconds, as on PreviewShortActivity.
     */
    public static String formatTime(long millis) throws java.text.ParseException {
        // Delegates so both preview screens print times the same way; the checked ParseException
        // is declared because the delegate declares it.
        return PreviewShortActivity.formatTime(millis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Videos are shared as file URIs, as in PreviewShortActivity: a VM policy with no checks
        // lets them leave the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        photoView = findViewById(R.id.preview_photo_view);
        videoView = findViewById(R.id.preview_video_view);
        playButton = findViewById(R.id.preview_play);
        seekBar = findViewById(R.id.preview_seek_bar);
        currentTimeView = findViewById(R.id.preview_current_time);
        durationView = findViewById(R.id.preview_duration);
        View videoContainer = findViewById(R.id.preview_video_container);
        // Any other pendingRequest value runs neither branch, which leaves the photo and video
        // views as the layout declares them while the buttons below are still wired.
        if (ImageActivity.pendingRequest == 0) {
            imageUri = getIntent().getParcelableExtra("ImagePathUri");
            photoView.setImageURI(imageUri);
            videoContainer.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            findViewById(R.id.preview_seek_row).setVisibility(View.INVISIBLE);
        } else if (ImageActivity.pendingRequest == 1 || ImageActivity.pendingRequest == 2) {
            videoPath = getIntent().getStringExtra("VideoPath");
            photoView.setVisibility(View.GONE);
            // Playback starts at once below, so the play overlay stays hidden until something
            // pauses the video.
            playButton.setVisibility(View.GONE);
            // The listeners are attached before setVideoPath so they are in place before
            // preparation begins.
            videoView.setOnPreparedListener(new PreviewVideoPreparedListener(this));
            videoView.setOnCompletionListener(new PreviewVideoCompletionListener(this));
            videoView.setOnErrorListener(new PreviewVideoErrorListener(this));
            videoView.setVideoPath(videoPath);
            // VideoView.start before preparation only records the wish to play; playback begins
            // once the file is prepared.
            videoView.start();
            // The first progress update runs 200 ms after start; whether it repeats is up to
            // ProgressUpdateTask.
            progressHandler.postDelayed(progressTask, 200L);
            videoContainer.setOnClickListener(new PlayPauseListener(this));
            // The bar reports to this activity's onProgressChanged, which seeks the video.
            seekBar.setOnSeekBarChangeListener(this);
        }
        findViewById(R.id.preview_share).setOnClickListener(new ShareMediaClickListener(this));
        findViewById(R.id.preview_whatsapp).setOnClickListener(new WhatsAppShareClickListener(this));
        findViewById(R.id.preview_facebook).setOnClickListener(new ShareFacebookClickListener(this));
        findViewById(R.id.preview_instagram).setOnClickListener(new InstagramShareClickListener(this));
        // Delete needs no listener class of its own; it only opens the confirmation dialog.
        findViewById(R.id.preview_delete).setOnClickListener(v -> showDeleteDialog());
    }

    /**
     * Asks before deleting; Yes deletes the file and opens the creations, No only closes.
     */
    public void showDeleteDialog() {
        // Cancelable, so back closes the dialog without running either button's listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true);
        // Reads pendingRequest again rather than checking imageUri, so the dialog matches the
        // branch onCreate took.
        if (ImageActivity.pendingRequest == 0) {
            builder.setMessage(R.string.delete_photo_message)
                    .setNegativeButton("No", new CancelDialogListener(this))
                    .setPositiveButton("Yes", new DeleteImageListener(this));
        } else {
            builder.setMessage(R.string.delete_video_message)
                    .setNegativeButton("No", new DismissDialogListener(this))
                    .setPositiveButton("Yes", new DeleteVideoListener(this));
        }
        builder.create().show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; any exception is read as
     * not installed, so false also covers other lookup failures.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Message text for shares: the app name from resources, a blank line, then a store listing
     * address built from this app's package name.
     */
    private String shareText() {
        return "Download Best " + getString(R.string.app_name) + "\n\n"
                + "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    /**
     * Shares the photo through the FileProvider to any app the user picks.
     */
    public void shareImage(Activity activity) {
        // The authority must match a provider declared in the manifest, and getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths;
        // the content URI lets the receiving app read the file.
        Uri uri = FileProvider.getUriForFile(activity,
                "com.renrozo.glitchvideoeffect.photovideoeditor.provider", new File(imageUri.toString()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareText());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser makes the user pick a target every time, even if one app is set as default
        // for ACTION_SEND.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * Pauses the video, then shares it through the FileProvider to any app the user picks.
     */
    public void shareVideo(Activity activity) {
        // Pauses the same way a tap would: playback stops, progress updates are removed, the
        // overlay shows and isPaused is set, so returning from the share leaves a consistent
        // paused screen.
        if (videoView.isPlaying()) {
            videoView.pause();
            progressHandler.removeCallbacks(progressTask);
            playButton.setVisibility(View.VISIBLE);
            isPaused = true;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareText());
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                "com.renrozo.glitchvideoeffect.photovideoeditor.provider", new File(videoPath)));
        activity.startActivity(Intent.createChooser(intent, "Share Video"));
    }

    /**
     * The bar's progress is used as a position in milliseconds, the unit seekTo takes; for
     * example, progress 65000 seeks to 65 s.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a drag by the user moves the video; the progress task's updates do not.
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                currentTimeView.setText(formatTime(progress));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Required by the listener interface; dragging needs no start or end handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
