/*
 * Shows a saved photo or video for preview, choosing which from the static
 * ImageActivity.pendingRequest and recording the choice in MediaState.mediaType. onCreate binds
 * the views, fills whichever preview applies and hands each button and video event to a listener
 * object built with this activity. The fields are public so those listener objects can read and
 * change the activity's views and playback state. For video, playback starts in onCreate, onResume
 * rewinds it to the start, and dragging the seek bar moves the video, with the bar's progress read
 * directly as milliseconds.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BackClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.InstagramClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.WhatsAppClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ConfirmYesListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ConfirmNoListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DeleteYesListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DeleteNoListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ProgressRunnable;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FacebookClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MediaClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.VideoErrorListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.VideoPreparedListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.VideoCompletionListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DeleteClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BackPressClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ShareChooserClickListener;
import androidx.appcompat.app.AlertDialog;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BaseActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.BannerHelper;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

import java.util.concurrent.TimeUnit;

public class PreviewShortActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Shared by both dialogs, so it always holds whichever of the close or delete dialogs was
     * created last.
     */
    public AlertDialog confirmDialog;
    /**
     * Read from the "ImagePathUri" extra in onCreate, in every mode.
     */
    public Uri imagePathUri;
    public LinearLayout cancelButton;
    public LinearLayout controlsLayout;
    public LinearLayout editButton;
    public LinearLayout homeButton;
    public RelativeLayout mediaContainer;
    public LinearLayout moreButton;
    public ImageView overlayImage;
    public TextView photoLabel;
    /**
     * Starts at 0 and is not set anywhere in this class.
     */
    public int durationMs = 0;
    public TextView videoLabel;
    public LinearLayout saveButton;
    public LinearLayout seekLayout;
    public LinearLayout shareButton;
    public String mediaPath;
    public Uri previewUri;
    public String videoPath;
    /**
     * Not assigned in this class.
     */
    public Bundle savedState;
    public ImageView previewImage;
    public ImageView backButton;
    public TextView durationText;
    public TextView currentTimeText;
    public SeekBar seekBar;
    public VideoView videoView;

    /**
     * Handler built on the thread that creates the activity, here the main thread, so the progress
     * updater posted through it runs there.
     */
    public Handler handler = new Handler();
    /**
     * Cleared on each onResume.
     */
    public boolean isPaused = false;
    /**
     * Built with this activity so it can reach the seek bar, time labels and video view through
     * the public fields.
     */
    public Runnable progressUpdater = new ProgressRunnable(this);

    /**
     * Splits the millis into whole minutes and the seconds left over after those minutes, each
     * padded to two digits, e.g. 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, "02:05".
     * Minutes are not capped at 59 and have no hours field, so 6000000 ms prints "100:00". The
     * body never throws the declared ParseException.
     */
    public static String formatTime(long millis) throws java.text.ParseException {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Builds and shows the confirmation dialog whose Yes and No answers go to ConfirmYesListener
     * and ConfirmNoListener, then stores it in confirmDialog so those listeners can reach it.
     */
    public void showCloseDialog(Activity mActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(2131623990).setCancelable(true).setNegativeButton("No", new ConfirmNoListener(this)).setPositiveButton("Yes", new ConfirmYesListener(this));
        confirmDialog = builder.create();
        confirmDialog.show();
        // The colours are applied only after show().
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_Active));
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_Active));
    }

    /**
     * Asks the package manager for the package's info with no extra flags and treats any
     * exception, such as the package not being found, as "not installed".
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
     * Same steps as showCloseDialog, but with the delete message and the delete listeners. Because
     * confirmDialog is shared, opening this replaces the reference to an earlier close dialog.
     */
    public void showDeleteDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(2131623991).setCancelable(true).setNegativeButton("No", new DeleteNoListener(this)).setPositiveButton("Yes", new DeleteYesListener(this));
        confirmDialog = builder.create();
        confirmDialog.show();
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_Active));
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_Active));
    }

    /**
     * super is not called, so this activity is not finished; CreationActivity is started on top of
     * it and this screen stays on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CreationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewshort);
        // Fills the ad container before the preview views are bound.
        BannerHelper.showBanner(this, findViewById(R.id.adViewContainer));
        imagePathUri = getIntent().getParcelableExtra("ImagePathUri");
        // Replaces the VM policy with one built with no detections enabled, so no VM-level
        // StrictMode checks run for the rest of the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        mediaContainer = findViewById(R.id.media_container_id);
        homeButton = findViewById(R.id.home);
        backButton = findViewById(R.id.backArrow);
        cancelButton = findViewById(R.id.cancel);
        moreButton = findViewById(R.id.more_id);
        seekLayout = findViewById(R.id.seek_layout_id);
        editButton = findViewById(R.id.edit_id);
        saveButton = findViewById(R.id.save_id);
        shareButton = findViewById(R.id.share_id);
        overlayImage = findViewById(R.id.overlay_id);
        // Hidden at once and hidden again in each mode branch below; onResume only brings it to
        // the front.
        overlayImage.setVisibility(View.GONE);
        controlsLayout = findViewById(R.id.controls_id);
        currentTimeText = findViewById(R.id.tv_current_time);
        durationText = findViewById(R.id.tv_duration);
        seekBar = findViewById(R.id.seek_bar_id);
        seekBar.setOnSeekBarChangeListener(this);
        videoView = findViewById(R.id.video_view_id);
        previewImage = findViewById(R.id.preview_image);
        photoLabel = findViewById(R.id.tv_preview_photo);
        videoLabel = findViewById(R.id.tv_preview_video);
        backButton.setOnClickListener(new BackClickListener(this));
        // Mode 0 previews a photo, modes 1 and 2 preview a video
        if (ImageActivity.pendingRequest == 0) {
            MediaState.mediaType = 0;
            previewImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            photoLabel.setVisibility(View.VISIBLE);
            videoLabel.setVisibility(View.GONE);
            seekLayout.setVisibility(View.INVISIBLE);
            overlayImage.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.GONE);
            mediaContainer.setClickable(false);
            previewUri = getIntent().getParcelableExtra("ImagePathUri");
            previewImage.setImageURI(previewUri);
        }
        // A pendingRequest outside 0 to 2 matches neither branch, so the views keep their layout
        // defaults and mediaType keeps its earlier value.
        if (ImageActivity.pendingRequest == 1 || ImageActivity.pendingRequest == 2) {
            MediaState.mediaType = 1;
            videoView.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.GONE);
            photoLabel.setVisibility(View.GONE);
            videoLabel.setVisibility(View.VISIBLE);
            videoPath = getIntent().getStringExtra("VideoPath");
            // The path comes from the "VideoPath" extra, not from the image Uri read above.
            videoView.setVideoPath(videoPath);
            // The seek bar is still at its initial progress here, so playback starts from that
            // position, 0 unless the layout sets another.
            videoView.seekTo(seekBar.getProgress());
            videoView.start();
            overlayImage.setVisibility(View.GONE);
            // Posts the progress updater 200 ms after playback starts.
            handler.postDelayed(progressUpdater, 200);
        }
        // Listeners are attached in every mode, including photo mode, where the video view is
        // hidden.
        mediaContainer.setOnClickListener(new MediaClickListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        saveButton.setOnClickListener(new DeleteClickListener(this));
        shareButton.setOnClickListener(new BackPressClickListener(this));
        editButton.setOnClickListener(new ShareChooserClickListener(this));
        homeButton.setOnClickListener(new FacebookClickListener(this));
        cancelButton.setOnClickListener(new InstagramClickListener(this));
        moreButton.setOnClickListener(new WhatsAppClickListener(this));
    }

    /**
     * Only user drags seek the video; progress set from code, such as the reset in onResume, does
     * not come back here as a seek. The progress value is passed unchanged as a millisecond
     * position to both seekTo and formatTime.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                currentTimeText.setText("" + formatTime(progress));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after onCreate and on every return to the screen, so playback position and the time
     * label are always reset to the start.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ImageActivity.pendingRequest == 0) {
            overlayImage.setVisibility(View.GONE);
        }
        // Raised above the other views in the same parent.
        overlayImage.bringToFront();
        isPaused = false;
        // Rewinds but does not call start().
        videoView.seekTo(0);
        // setProgress from code reports fromUser as false, so onProgressChanged does not seek
        // again.
        seekBar.setProgress(0);
        currentTimeText.setText("00:00");
    }

    /**
     * Touch start and end need no handling, since each drag step already seeks in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
