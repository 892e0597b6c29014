/*
 * Runs the live camera screen, where filter and glitch effects are picked, adjusted and applied to
 * the preview, photos are captured and recordings are made. onCreate binds the views and click
 * listeners, loads both effect rows through ProgressTracker into two ColorListAdapters, builds the
 * hand effect and checks the camera permission. startRecording and stopRecording share the
 * recording fields, the timer handler and the statics MediaState and ImageActivity.pendingRequest;
 * a normal stop hands the file to PreviewShortActivity. The two level methods route the seek bar
 * to the filter, the glitch or, while hand touch is on, the hand effect. A video picked from the
 * gallery is resolved to a file path and opened in GallaryActivity.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.ColorListAdapter;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera.CameraView;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera.CaptureManager;
import androidx.core.content.ContextCompat;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect.GlitchEffect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectGroup;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.CameraButtonListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.CameraModeClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.CameraModeListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.CaptureClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ConfirmDialogListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DeleteFileDialogListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ElapsedTimeUpdater;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FilterSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.FlashToggleListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.RecordToggleListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GlitchEffectSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.HandTouchToggleListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ModeSwitchListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.NoOpProgressListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.NoOpRunnable;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PickVideoClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.SeekBarTouchListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ToggleMenuListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BaseActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress.EffectItem;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress.ProgressTracker;
import androidx.core.app.ActivityCompat;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Live camera with filter and glitch effects: photo capture of the rendered frame and video
 * recording of the rendered frames. Edit mode 1 works on the filter, mode 2 on the glitch; the seek
 * bar sets the current mode's level and, while hand touch is on, the hand effect's.
 */
public class CameraActivity extends BaseActivity {
    /**
     * onRequestPermissionsResult acts only on this code and ignores every other request.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 101;
    /**
     * All three are asked for in one request, but only CAMERA decides whether the camera opens;
     * RECORD_AUDIO is checked again at each recording start to decide whether sound is recorded.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Static, so it holds the bar of the most recently created screen; onCreate assigns it again
     * each time.
     */
    public static SeekBar seekBar;
    public static int cameraMode;
    /**
     * Static selected tile indexes for the two rows; onCreate resets both to 0, and the refresh
     * methods copy one into the adapter's shared selection.
     */
    public static int glitchPosition;
    public static int filterPosition;
    public CaptureManager captureManager;
    public String tempImagePath;
    /**
     * Set by startRecording to the new file's absolute path; stopRecording then hands it to the
     * preview.
     */
    public String outputPath;
    public CameraView cameraView;
    public ImageView flashButton;
    public boolean flashOn;
    public boolean isRecording;
    public ImageView recordIcon;
    public View secondaryPanel, primaryPanel, primaryControls, secondaryButton, secondaryIndicator, primaryIndicator;
    /** 0 until the camera permission is granted. */
    public int captureMode;
    /** 0 while a recording runs, 1 once it has stopped. */
    public int recordingState;
    /** 1 when the stop came from the Back dialog, which opens no preview. */
    public int stopRequested;
    /**
     * The renderer's own group, so adding or removing an effect here changes what the camera view
     * draws.
     */
    public EffectGroup effectGroup;
    /**
     * filterEffect and glitchEffect may be null until a tile is picked; the level methods skip
     * them while null.
     */
    public Effect filterEffect, previousFilterEffect, glitchEffect, handEffect;
    public GlitchEffect currentGlitch;
    /**
     * Index 0 holds 0, which ProgressTracker turns into a plain Effect, so tile 0 is the "none"
     * choice.
     */
    public int[] glitchResources;
    public boolean handTouchEnabled = false;
    public int editMode = 1;
    /**
     * Levels run 0..100 and are divided by 100 for an effect's intensity: the default 50 gives
     * 0.5.
     */
    public int firstModeLevel = 50, secondModeLevel = 50, touchProgress;
    public ImageView handTouchButton;
    public View secondModeLayout, firstModeLayout, extraLayout, secondModeBar, secondModeIcon, firstModeIcon;
    /**
     * Matched in onActivityResult to recognise the result of the video picker.
     */
    public int pickVideoRequestCode = 3;
    public View focusView;
    public boolean menuOpen;
    /**
     * startMillis is taken from SystemClock.uptimeMillis, which stops counting during deep sleep;
     * startRecording clears pausedMillis for each new recording.
     */
    public long elapsedMillis, startMillis, totalMillis, pausedMillis;
    public TextView timerText;
    /**
     * Created while the activity is constructed on the main thread, so its posts run there;
     * onDestroy removes both runnables posted to it.
     */
    public Handler timerHandler = new Handler();
    /**
     * Posted once by startRecording and removed by stopRecording and onDestroy.
     */
    public ElapsedTimeUpdater timerUpdater = new ElapsedTimeUpdater(this);
    public View menuLayout;
    public ColorListAdapter filterAdapter, glitchAdapter;
    public AlertDialog stopDialog;

    /** Runs after a level call made while hand touch was on; see applyHandLevel. */
    public final Runnable handTouchCheck = new Runnable() {
        // Posted rather than run at once, so it runs only after the current click handling has
        // finished and sees the flag's new value.
        @Override
        public void run() {
            if (!handTouchEnabled) {
                restoreEffects();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // The effect group and capture manager belong to this view's renderer, so the view must be
        // found before they are read.
        cameraView = findView(R.id.camera_view);
        effectGroup = cameraView.renderer.effectGroup;
        captureManager = cameraView.renderer.captureManager;
        // A fixed name in the app cache folder, so each use of this path refers to the same file.
        tempImagePath = new File(getCacheDir(), "capture_temp.jpg").getAbsolutePath();

        flashButton = findView(R.id.camera_flash);
        recordIcon = findView(R.id.camera_record);
        handTouchButton = findView(R.id.camera_hand);
        timerText = findView(R.id.camera_timer);
        focusView = findView(R.id.camera_hint);
        menuLayout = findView(R.id.camera_menu);
        seekBar = findView(R.id.camera_seek);
        primaryPanel = findView(R.id.camera_filter_panel);
        secondaryPanel = findView(R.id.camera_glitch_panel);
        firstModeLayout = findView(R.id.camera_filter_list);
        secondModeLayout = findView(R.id.camera_glitch_list);
        primaryControls = findView(R.id.camera_tab_filter_active);
        secondaryButton = findView(R.id.camera_tab_filter_idle);
        primaryIndicator = findView(R.id.camera_tab_filter_indicator);
        secondModeBar = findView(R.id.camera_tab_glitch_active);
        extraLayout = findView(R.id.camera_tab_glitch_idle);
        secondaryIndicator = findView(R.id.camera_tab_glitch_indicator);
        firstModeIcon = findView(R.id.camera_filter_icon);
        secondModeIcon = findView(R.id.camera_glitch_icon);

        // Each listener gets this activity and reaches its fields and methods through it.
        findView(R.id.camera_home).setOnClickListener(new CameraModeListener(this));
        findView(R.id.camera_switch).setOnClickListener(new CameraButtonListener(this));
        findView(R.id.camera_capture).setOnClickListener(new CaptureClickListener(this));
        findView(R.id.camera_menu_toggle).setOnClickListener(new ToggleMenuListener(this));
        findView(R.id.camera_pick_video).setOnClickListener(new PickVideoClickListener(this));
        findView(R.id.camera_tab_filter).setOnClickListener(new CameraModeClickListener(this));
        findView(R.id.camera_tab_glitch).setOnClickListener(new ModeSwitchListener(this));
        flashButton.setOnClickListener(new FlashToggleListener(this));
        recordIcon.setOnClickListener(new RecordToggleListener(this));
        handTouchButton.setOnClickListener(new HandTouchToggleListener(this));
        // The bar spans about the screen's width, which maps a touch to 0..100.
        seekBar.setOnTouchListener(new SeekBarTouchListener(this, getResources().getDisplayMetrics().widthPixels));

        // A new screen starts with no effect picked.
        filterPosition = 0;
        // The adapter selection is static and shared by both rows, so it is cleared too.
        glitchPosition = 0;
        ColorListAdapter.selectedPosition = 0;
        // Each shader array must be at least as long as its thumbnail array: items() walks the
        // shaders and reads the thumbnail at the same index, and a shorter thumbnail array throws
        // ArrayIndexOutOfBoundsException.
        glitchResources = new int[]{0, R.raw.glitch_rgb, R.raw.glitch_scan, R.raw.glitch_block,
                R.raw.glitch_noise, R.raw.glitch_wave};
        int[] glitchThumbs = {R.drawable.thumb_none, R.drawable.thumb_glitch_rgb, R.drawable.thumb_glitch_scan,
                R.drawable.thumb_glitch_block, R.drawable.thumb_glitch_noise, R.drawable.thumb_glitch_wave};
        int[] filterShaders = {0, R.raw.filter_gray, R.raw.filter_sepia, R.raw.filter_invert,
                R.raw.filter_warm, R.raw.filter_cool};
        int[] filterThumbs = {R.drawable.thumb_none, R.drawable.thumb_filter_gray, R.drawable.thumb_filter_sepia,
                R.drawable.thumb_filter_invert, R.drawable.thumb_filter_warm, R.drawable.thumb_filter_cool};
        // load runs on the main thread and returns the effects in item order, so tile i in a row
        // shows effect i.
        ProgressTracker tracker = new ProgressTracker(this, new NoOpProgressListener(this));
        ArrayList<Effect> filters = tracker.load(items(filterShaders, filterThumbs), new NoOpRunnable(this));
        ArrayList<Effect> glitches = tracker.load(items(glitchResources, glitchThumbs), new NoOpRunnable(this));
        // The thumbnail arrays go to the adapters as well, so tiles and effects share the same
        // index.
        filterAdapter = new ColorListAdapter(this, filters, new FilterSelectListener(this), filterThumbs);
        glitchAdapter = new ColorListAdapter(this, glitches, new GlitchEffectSelectListener(this), glitchThumbs);
        setupList((RecyclerView) firstModeLayout, filterAdapter);
        setupList((RecyclerView) secondModeLayout, glitchAdapter);

        // The hand effect gets a rest intensity of 0 and a reset before first use; it is kept out
        // of the effect group here.
        GlitchEffect hand = new GlitchEffect(this, R.raw.glitch_hand);
        hand.restIntensity = 0f;
        hand.reset();
        handEffect = hand;

        // When the permission is already granted, captureMode becomes 1 at once; otherwise the
        // request's answer arrives later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            captureMode = 1;
        } else {
            captureMode = 0;
            requestCameraPermission(this);
        }
    }

    /**
     * Pairs shaders and thumbnails by index; empty arrays give an empty list.
     */
    public static List<EffectItem> items(int[] shaders, int[] thumbnails) {
        List<EffectItem> items = new ArrayList<>();
        for (int i = 0; i < shaders.length; i++) {
            items.add(new EffectItem(shaders[i], thumbnails[i]));
        }
        return items;
    }

    public void setupList(RecyclerView list, ColorListAdapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the lifecycle on to the camera view, matching cameraView.onPause below.
        cameraView.onResume();
    }

    @Override
    public void onPause() {
        // The camera closes with the screen, so a running recording ends here, kept.
        if (isRecording) {
            // Setting stopRequested first stops stopRecording from opening the preview while the
            // screen is going away, and the recording ends before the camera view pauses.
            stopRequested = 1;
            stopRecording();
        }
        cameraView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnables means neither the timer nor the hand-touch check runs
        // once the screen is gone.
        timerHandler.removeCallbacks(timerUpdater);
        timerHandler.removeCallbacks(handTouchCheck);
        cameraView.renderer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While recording, Back shows the keep-or-delete dialog instead of leaving; since it is
        // cancelable, dismissing it keeps the recording going.
        if (isRecording) {
            stopDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.camera_stop_message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.camera_stop_keep, new ConfirmDialogListener(this))
                    .setNegativeButton(R.string.camera_stop_delete, new DeleteFileDialogListener(this))
                    .create();
            stopDialog.show();
            return;
        }
        super.onBackPressed();
    }

    public void toggleCamera() {
        cameraView.switchCamera();
    }

    /** Records the rendered frames to a new .mp4 in the videos folder. */
    public void startRecording() {
        // The videos folder sits inside the images folder on external storage; mkdirs creates any
        // missing parent folders.
        File folder = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_images_folder_name) + "/" + getString(R.string.app_videos_folder_name));
        folder.mkdirs();
        // Milliseconds are part of the name, so two recordings started within the same second
        // still get different files.
        String name = getString(R.string.capture_Name) + "_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".mp4";
        outputPath = new File(folder, name).getAbsolutePath();
        // Without RECORD_AUDIO the renderer is told to record video only.
        boolean audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        // If the renderer fails to start, a toast is shown and nothing else changes: isRecording
        // stays false and no timer is posted.
        try {
            cameraView.renderer.startRecording(outputPath, audio);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.camera_record_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // State is set only after the renderer has started; pendingRequest 1 makes the share
        // listeners treat the output as a video.
        isRecording = true;
        recordingState = 0;
        stopRequested = 0;
        MediaState.mediaType = 1;
        ImageActivity.pendingRequest = 1;
        startMillis = SystemClock.uptimeMillis();
        pausedMillis = 0;
        timerText.setText("00:00");
        timerText.setVisibility(View.VISIBLE);
        // Starts the elapsed-time updates shown in timerText from 00:00.
        timerHandler.post(timerUpdater);
    }

    /** Ends the recording; unless the Back dialog asked for the stop, the preview opens with it. */
    public void stopRecording() {
        // Makes a second stop harmless, since onPause and the Back dialog can both get here.
        if (!isRecording) {
            return;
        }
        cameraView.renderer.stopRecording();
        isRecording = false;
        recordingState = 1;
        timerHandler.removeCallbacks(timerUpdater);
        timerText.setVisibility(View.INVISIBLE);
        recordIcon.setImageResource(R.drawable.ic_record);
        // Only a stop the user asked for opens the preview, passing the path both as the
        // "VideoPath" extra and through MediaState.
        if (stopRequested == 0) {
            MediaState.mediaType = 1;
            MediaState.outputPath = outputPath;
            ImageActivity.pendingRequest = 1;
            Intent intent = new Intent(this, PreviewShortActivity.class);
            intent.putExtra("VideoPath", outputPath);
            startActivity(intent);
        }
    }

    /** Edit mode 1 (filter): the rest of the views CameraModeClickListener leaves to this. */
    public void applyCameraMode() {
        editMode = 1;
        firstModeLayout.setVisibility(View.VISIBLE);
        secondModeLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.VISIBLE);
        secondModeBar.setVisibility(View.GONE);
        firstModeIcon.setVisibility(View.VISIBLE);
        secondModeIcon.setVisibility(View.GONE);
        // The bar shows the level saved for this mode instead of whatever the other mode last left
        // on it.
        seekBar.setProgress(firstModeLevel);
    }

    /**
     * Refreshes only the filter row.
     */
    public void refreshCamera() {
        refreshFilterAdapter();
    }

    /** Edit mode 2 (glitch): the rest of the views ModeSwitchListener leaves to this. */
    public void updateModeViews() {
        primaryPanel.setVisibility(View.GONE);
        secondaryPanel.setVisibility(View.VISIBLE);
        primaryControls.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.VISIBLE);
        primaryIndicator.setVisibility(View.GONE);
        secondaryIndicator.setVisibility(View.VISIBLE);
        // The bar shows the glitch level saved for mode 2.
        seekBar.setProgress(secondModeLevel);
    }

    public void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CAMERA_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // Only the CAMERA permission is checked, so a refusal of audio or storage still lets the
        // camera open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            captureMode = 1;
            cameraView.openCamera();
        } else {
            Toast.makeText(this, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show();
        }
    }

    /** ColorListAdapter's selection is shared by both rows; each row sets its own before it shows. */
    public void refreshFilterAdapter() {
        // The selection must be set before notifyDataSetChanged so that the rebound tiles
        // highlight this row's pick.
        ColorListAdapter.selectedPosition = filterPosition;
        filterAdapter.notifyDataSetChanged();
    }

    public void refreshGlitchAdapter() {
        ColorListAdapter.selectedPosition = glitchPosition;
        glitchAdapter.notifyDataSetChanged();
    }

    /**
     * With hand touch off, a level of 30 is saved and gives the filter an intensity of 0.3; with
     * it on, the level goes to the hand effect and the saved filter level stays unchanged.
     */
    public void applyFirstModeLevel(int level) {
        if (handTouchEnabled) {
            applyHandLevel(level);
            return;
        }
        firstModeLevel = level;
        if (filterEffect != null) {
            filterEffect.setIntensity(level / 100f);
        }
    }

    /**
     * Same routing as applyFirstModeLevel, for the glitch effect and its saved level.
     */
    public void applySecondModeLevel(int level) {
        if (handTouchEnabled) {
            applyHandLevel(level);
            return;
        }
        secondModeLevel = level;
        if (glitchEffect != null) {
            glitchEffect.setIntensity(level / 100f);
        }
    }

    /**
     * While hand touch is on, the bar drives the hand effect (the group's refresh on release brings
     * it back to none). HandTouchToggleListener also calls the level methods just before it turns
     * hand touch off; the check posted here then puts the filter and glitch back in its place.
     */
    public void applyHandLevel(int level) {
        // A bar level of 80 gives the hand effect an intensity of 0.8; the posted check runs later
        // and restores the effects only if hand touch has been turned off by then.
        handEffect.setIntensity(level / 100f);
        timerHandler.post(handTouchCheck);
    }

    /**
     * Removes and resets the hand effect, adds the filter, inserts the glitch at index 2 of the
     * group, then applies both saved levels again; handTouchEnabled is already false here, so
     * those calls set the real effects.
     */
    public void restoreEffects() {
        effectGroup.removeEffect(handEffect);
        handEffect.reset();
        effectGroup.addEffect(filterEffect);
        effectGroup.addEffectAt(2, glitchEffect);
        applyFirstModeLevel(firstModeLevel);
        applySecondModeLevel(secondModeLevel);
    }

    public void openMenu() {
        menuLayout.setVisibility(View.VISIBLE);
    }

    public void closeMenu() {
        menuLayout.setVisibility(View.GONE);
        // Clears menuOpen; openMenu only shows the layout and leaves the flag unchanged.
        menuOpen = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED or no data, and then nothing opens.
        if (requestCode == pickVideoRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // When no file path can be found, getPathFromUri returns null and the tap ends without
            // opening GallaryActivity.
            String path = getPathFromUri(data.getData());
            if (path != null) {
                Intent intent = new Intent(this, GallaryActivity.class);
                intent.putExtra("live", path);
                startActivity(intent);
            }
        }
    }

    /** The file path (DATA column) of a picked media item; null when the query finds none. */
    public String getPathFromUri(Uri uri) {
        // Queries only the DATA column, which holds the item's file path.
        String[] projection = {MediaStore.Video.Media.DATA};
        // try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when the result has no DATA
            // column.
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        }
    }
}
