/*
 * Drives the video glitch editor: one video plays through a GL effect renderer, the user picks a
 * glitch and a frame from two horizontal tile lists, and the rendered picture is recorded to an
 * .mp4 that finishRecording hands to PreviewShortActivity. The fields are public and each listener
 * class is given this activity, so the activity holds the state they share. intensitySeekBar,
 * selectedEffect and selectedFrame are static, so they outlive any one instance. Playback cannot
 * start in onCreate: it waits for the renderer to report its texture. What the seek bar drives
 * depends on viewMode, and refreshView puts back lastVertical or lastHorizontal whenever the mode
 * or tab changes.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;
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
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect.GlitchEffect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectGroup;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectRenderer;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.DeleteConfirmListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ElapsedTimeUpdater;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryBackClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryEffectSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryFrameSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryItemListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryModeListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryTouchListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GoToImageClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MediaItemListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.MuteClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PanelToggleClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.SecondTabClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryHandTouchToggleListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BaseActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media.MediaItem;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media.MuteController;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media.TouchHelper;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The video glitch editor: the video picked in the gallery (extra "live", its path) plays,
 * looping, through the effect group (a glitch from the first tab, a frame from the second), and
 * the effect-rendered playback is recorded to a new video in the videos folder.
 * viewMode 2 shows the tiles and the bar drives the frame; viewMode 1 shows the recording
 * controls and the bar drives the glitch.
 */
public class GallaryActivity extends BaseActivity {
    /**
     * Static handle to the seek bar, set in onCreate, so it points at the bar of the most recently
     * created instance.
     */
    public static SeekBar intensitySeekBar;
    /**
     * Position of the chosen tile in glitchItems, 0 being the "none" tile; loadFirstTab copies it
     * into the adapters' shared selection.
     */
    public static int selectedEffect;
    /**
     * Position of the chosen tile in frameItems, 0 being the "none" tile; loadSecondTab copies it
     * into the shared selection.
     */
    public static int selectedFrame;
    /**
     * Starts at 2; in this class only showRecordMode sets it to 1. The touch-end listeners and
     * refreshView branch on it.
     */
    public int viewMode;
    public View galleryView, selectView, cancelView, bottomBar, listView, doneView;
    public SeekBar seekBar;
    public int seekValue;
    /**
     * While true, applyVerticalValue and applyHorizontalValue still change the effect but leave
     * lastVertical and lastHorizontal alone, so the held bar value survives a gesture.
     */
    public boolean handTouchEnabled;
    public TouchHelper touchHelper;
    /**
     * The held bar value per mode: lastVertical for the glitch (viewMode 1), lastHorizontal for
     * the frame. Both start at 50.
     */
    public int lastVertical, lastHorizontal;
    public ImageView handTouchIcon;
    /**
     * Each zeroes its own amount when a gesture ends, but only in the mode whose bar drives that
     * amount.
     */
    public TouchHelper.Listener verticalTouchEndListener, horizontalTouchEndListener;
    /**
     * The same object as renderer.effectGroup, taken in onCreate so it can be reached through the
     * activity.
     */
    public EffectGroup filterGroup;
    /**
     * currentEffect and frameFilter are the effects the bar scales; both start null, and the apply
     * methods skip a null one.
     */
    public Effect currentEffect, frameFilter, previousFrameFilter;
    public GlitchEffect glitchEffect;
    /**
     * Raw resource ids, index-aligned with glitchItems and glitchThumbs; index 0 holds 0 for the
     * "none" tile.
     */
    public int[] effectSources;
    public boolean filtersLocked;
    public int currentTab;
    public View firstTabIndicator, secondTabIndicator, secondTabContainer, firstTabContainer, firstTabList, secondTabList;
    public boolean isPanelVisible;
    public boolean isMuted;
    public MuteController muteController;
    public ImageView muteButton;
    /** 0 asks before leaving; 1 once the recording went to the preview, so back goes home. */
    public int launchMode;
    /** The exit buttons act while it is 0; stopping a recording here is synchronous, so it stays 0. */
    public int recordingState;
    public int exitRequested;
    public String outputPath;
    /**
     * startTime comes from SystemClock.uptimeMillis, which does not count deep sleep, and
     * pausedMillis is zeroed at each start.
     */
    public long elapsedMillis, startTime, totalMillis, pausedMillis;
    public TextView timerText;
    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity, the
     * main thread, and timerUpdater runs there.
     */
    public Handler timerHandler = new Handler();

    public MediaItem mediaItem;
    public GLSurfaceView glView;
    public EffectRenderer renderer;
    public View panel, firstTab, secondTab, recordModeView;
    public TextView firstTabText, secondTabText;
    /**
     * One Effect per tile, in the same order as the thumbnail arrays; buildTiles appends to them,
     * so it must run only once per instance.
     */
    public ArrayList<Effect> glitchItems = new ArrayList<>(), frameItems = new ArrayList<>();
    public int[] glitchThumbs, frameThumbs;
    public ColorListAdapter glitchAdapter, frameAdapter;
    /**
     * True from a successful startRecording until the next stop; showRecordControls uses it to
     * choose which buttons show.
     */
    public boolean recording;
    /**
     * Posted by startRecording; stopRecording and releaseResources remove any pending run.
     */
    public Runnable timerUpdater = new ElapsedTimeUpdater(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        // The path comes from the "live" extra; MediaItem gets it now, but playback starts only
        // once the renderer reports its texture.
        mediaItem = new MediaItem(getIntent().getStringExtra("live"));
        mediaItem.itemListener = new GalleryItemListener(this);
        mediaItem.listener = new MediaItemListener(this);
        // The mute controller wraps this same mediaItem, so muting acts on the video being played
        // and recorded.
        muteController = new MuteController(mediaItem);
        touchHelper = new TouchHelper();
        // Hand touch: the value a gesture gave lasts until the finger is lifted.
        verticalTouchEndListener = () -> {
            if (viewMode == 1) {
                applyVerticalValue(0);
                seekBar.setProgress(0);
            }
        };
        horizontalTouchEndListener = () -> {
            if (viewMode != 1) {
                applyHorizontalValue(0);
                seekBar.setProgress(0);
            }
        };
        glView = findView(R.id.gallery_gl);
        renderer = new EffectRenderer(glView);
        filterGroup = renderer.effectGroup;
        // Each new GL context brings a new texture; the player then draws into it.
        renderer.sourceListener = texture -> glView.post(() -> startPlayback(texture));
        // Set here so outputPath is never null, which matters because cancelRecording builds a
        // File from it; each startRecording replaces it with a fresh timestamped name.
        outputPath = newOutputPath();

        timerText = findView(R.id.gallery_timer);
        muteButton = findView(R.id.gallery_mute);
        handTouchIcon = findView(R.id.gallery_hand);
        panel = findView(R.id.gallery_panel);
        seekBar = findView(R.id.gallery_seek);
        // The static handle now points at this instance's bar.
        intensitySeekBar = seekBar;
        galleryView = findView(R.id.gallery_tabs);
        listView = findView(R.id.gallery_lists);
        firstTab = findView(R.id.gallery_tab_glitch);
        secondTab = findView(R.id.gallery_tab_frame);
        firstTabText = findView(R.id.gallery_tab_glitch_text);
        secondTabText = findView(R.id.gallery_tab_frame_text);
        firstTabIndicator = findView(R.id.gallery_tab_glitch_indicator);
        secondTabIndicator = findView(R.id.gallery_tab_frame_indicator);
        firstTabContainer = findView(R.id.gallery_glitch_container);
        secondTabContainer = findView(R.id.gallery_frame_container);
        firstTabList = findView(R.id.gallery_glitch_list);
        secondTabList = findView(R.id.gallery_frame_list);
        selectView = findView(R.id.gallery_select);
        cancelView = findView(R.id.gallery_cancel);
        doneView = findView(R.id.gallery_done);
        bottomBar = findView(R.id.gallery_bottom_bar);
        recordModeView = findView(R.id.gallery_mode_record);
        ((RecyclerView) firstTabList).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) secondTabList).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        findView(R.id.gallery_back).setOnClickListener(new GalleryBackClickListener(this));
        muteButton.setOnClickListener(new MuteClickListener(this));
        findView(R.id.gallery_panel_toggle).setOnClickListener(new PanelToggleClickListener(this));
        handTouchIcon.setOnClickListener(new GalleryHandTouchToggleListener(this));
        // The touch listener gets the screen width in pixels as it is at creation.
        seekBar.setOnTouchListener(new GalleryTouchListener(this, getResources().getDisplayMetrics().widthPixels));
        firstTab.setOnClickListener(v -> selectFirstTab());
        secondTab.setOnClickListener(new SecondTabClickListener(this));
        findView(R.id.gallery_mode_effects).setOnClickListener(new GalleryModeListener(this));
        recordModeView.setOnClickListener(v -> showRecordMode());
        selectView.setOnClickListener(v -> startRecording());
        cancelView.setOnClickListener(v -> cancelRecording());
        doneView.setOnClickListener(v -> finishRecording());

        // Must run before loadItems, which hands glitchItems, frameItems and both thumbnail arrays
        // to the adapters; before it runs, the arrays are null.
        buildTiles();
        // A new screen starts with no glitch and no frame.
        selectedEffect = 0;
        selectedFrame = 0;
        isPanelVisible = true;
        lastVertical = 50;
        lastHorizontal = 50;
        // refreshView comes after loadItems because loadFirstTab calls
        // glitchAdapter.notifyDataSetChanged, and the adapter does not exist before that.
        viewMode = 2;
        refreshTabs();
        loadItems();
        refreshView();
    }

    /** Tile 0 of each tab is "none"; the others are the glitches and the frames. */
    public void buildTiles() {
        // Entry 0 is a 0 placeholder so that index i of this array, of glitchThumbs and of
        // glitchItems all mean the same tile.
        effectSources = new int[]{0, R.raw.glitch_rgb, R.raw.glitch_scan, R.raw.glitch_block,
                R.raw.glitch_noise, R.raw.glitch_wave};
        glitchThumbs = new int[]{R.drawable.thumb_none, R.drawable.thumb_glitch_rgb, R.drawable.thumb_glitch_scan,
                R.drawable.thumb_glitch_block, R.drawable.thumb_glitch_noise, R.drawable.thumb_glitch_wave};
        for (int i = 0; i < effectSources.length; i++) {
            // Six plain Effects, one per entry of effectSources, so the glitch list shows six
            // tiles matching the six thumbnails.
            glitchItems.add(new Effect());
        }
        int[] frames = {R.raw.filter_gray, R.raw.filter_sepia, R.raw.filter_invert, R.raw.filter_warm,
                R.raw.filter_cool};
        frameThumbs = new int[]{R.drawable.thumb_none, R.drawable.thumb_filter_gray, R.drawable.thumb_filter_sepia,
                R.drawable.thumb_filter_invert, R.drawable.thumb_filter_warm, R.drawable.thumb_filter_cool};
        // The "none" tile comes first; the loop then adds the five frames read from raw resources,
        // giving six items for the six frameThumbs.
        frameItems.add(new Effect());
        for (int frame : frames) {
            frameItems.add(new Effect(Effect.readRaw(this, frame)));
        }
    }

    public void startPlayback(SurfaceTexture texture) {
        try {
            // The player draws into a Surface made from the renderer's texture.
            mediaItem.play(new Surface(texture));
            // The renderer is told every new video size, w and h in pixels. The listener is set
            // only if play did not throw.
            mediaItem.player.setOnVideoSizeChangedListener((mp, w, h) -> renderer.setSourceSize(w, h));
        } catch (IOException e) {
            // A failure is only logged, and the screen stays without playback.
            Logger.log("video " + mediaItem.path + ": " + e);
        }
    }

    public String newOutputPath() {
        // The videos folder sits under the images folder on external storage; mkdirs is a no-op
        // when the folder already exists.
        File folder = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_images_folder_name) + "/" + getString(R.string.app_videos_folder_name));
        folder.mkdirs();
        // The name is capture_Name, an underscore, the current milliseconds and ".mp4", so two
        // calls in the same millisecond give the same path.
        return new File(folder, getString(R.string.capture_Name) + "_" + System.currentTimeMillis() + ".mp4").getPath();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the on-screen back button, with a null view; super
        // is not called, so the key never finishes the activity by itself.
        new GalleryBackClickListener(this).onClick(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused before the GL view and resumed after it in onResume, so playback
        // runs only while the GL view is running.
        mediaItem.pause();
        glView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
        mediaItem.resume();
    }

    @Override
    public void onDestroy() {
        // The renderer and the player are freed before the activity's own teardown.
        releaseResources();
        super.onDestroy();
    }

    public void loadItems() {
        glitchAdapter = new ColorListAdapter(this, glitchItems, new GalleryEffectSelectListener(this), glitchThumbs);
        ((RecyclerView) firstTabList).setAdapter(glitchAdapter);
        frameAdapter = new ColorListAdapter(this, frameItems, new GalleryFrameSelectListener(this), frameThumbs);
        ((RecyclerView) secondTabList).setAdapter(frameAdapter);
    }

    /** Shows the current tab's selection and the value the bar drives in this mode. */
    public void refreshView() {
        if (currentTab == 0) {
            loadFirstTab();
        } else {
            loadSecondTab();
        }
        // For example, in viewMode 1 with lastVertical at 30 the bar shows 30; in viewMode 2 it
        // shows lastHorizontal.
        seekBar.setProgress(viewMode == 1 ? lastVertical : lastHorizontal);
    }

    /** The glitch's amount. Held for hand touch off, unless it came from a hand touch. */
    public void applyVerticalValue(int value) {
        if (!handTouchEnabled) {
            lastVertical = value;
        }
        if (currentEffect != null) {
            // Dividing by 100 maps the bar value to a fraction: 50 gives 0.5.
            currentEffect.setIntensity(value / 100f);
        }
    }

    /** The frame's amount. Held for hand touch off, unless it came from a hand touch. */
    public void applyHorizontalValue(int value) {
        if (!handTouchEnabled) {
            lastHorizontal = value;
        }
        if (frameFilter != null) {
            frameFilter.setIntensity(value / 100f);
        }
    }

    /** A new glitch starts at the half amount the bar shows. */
    public void updateEffectUi() {
        lastVertical = 50;
    }

    /** A new frame starts at the half amount the bar shows. */
    public void updateFrameUi() {
        lastHorizontal = 50;
        // Every frame tile is set to 0.5, so whichever becomes active matches lastHorizontal's 50
        // under the value/100 scaling of applyHorizontalValue.
        for (Effect frame : frameItems) {
            frame.setIntensity(0.5f);
        }
    }

    /** The selected tab's name is drawn in the accent colour. */
    public void refreshTabs() {
        firstTabText.setTextColor(currentTab == 0 ? Color.parseColor("#ffff7c00") : Color.WHITE);
        secondTabText.setTextColor(currentTab == 1 ? Color.parseColor("#ffff7c00") : Color.WHITE);
    }

    public void selectFirstTab() {
        // currentTab is set before refreshTabs, which reads it to colour the tab names.
        currentTab = 0;
        firstTabIndicator.setVisibility(View.VISIBLE);
        secondTabIndicator.setVisibility(View.GONE);
        firstTabContainer.setVisibility(View.VISIBLE);
        secondTabContainer.setVisibility(View.GONE);
        refreshTabs();
        firstTabList.setVisibility(View.VISIBLE);
        secondTabList.setVisibility(View.GONE);
        // Puts the glitch selection back into the adapters' shared position before the list
        // redraws.
        loadFirstTab();
    }

    /** The tile adapters share one selected position, so each tab puts its own back. */
    public void loadFirstTab() {
        ColorListAdapter.selectedPosition = selectedEffect;
        glitchAdapter.notifyDataSetChanged();
    }

    public void loadSecondTab() {
        // Same as loadFirstTab, but for the frame list and selectedFrame.
        ColorListAdapter.selectedPosition = selectedFrame;
        frameAdapter.notifyDataSetChanged();
    }

    /** viewMode 1: the tiles give way to the recording controls. */
    public void showRecordMode() {
        viewMode = 1;
        // Hides the tab row and the tile lists.
        galleryView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        showRecordControls();
        // viewMode is already 1, so refreshView puts lastVertical on the bar.
        refreshView();
    }

    public void showRecordControls() {
        // The select button shows only while idle; cancel and done show only while recording.
        selectView.setVisibility(recording ? View.GONE : View.VISIBLE);
        cancelView.setVisibility(recording ? View.VISIBLE : View.GONE);
        doneView.setVisibility(recording ? View.VISIBLE : View.GONE);
    }

    public void hidePanel() {
        panel.setVisibility(View.GONE);
        isPanelVisible = false;
    }

    public void showPanel() {
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * activity serves only as the dialog's context; since the dialog is cancelable, dismissing it
     * without a choice does nothing.
     */
    public void showExitDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.gallery_exit_message).setCancelable(true)
                .setNegativeButton(R.string.gallery_exit_delete, new DeleteConfirmListener(this))
                .setPositiveButton(R.string.gallery_exit_keep, new GoToImageClickListener(this));
        builder.create().show();
    }

    /** Records the effect-rendered playback to a new .mp4 in the videos folder. */
    public void startRecording() {
        // Each recording gets a fresh path, so an earlier file is not overwritten unless two
        // starts fall in the same millisecond.
        outputPath = newOutputPath();
        try {
            renderer.startRecording(outputPath, false);
        } catch (IOException e) {
            // If the start fails, the method shows a toast and returns before recording is set or
            // the timer starts, so the controls stay idle.
            Toast.makeText(this, R.string.gallery_record_failed, Toast.LENGTH_LONG).show();
            return;
        }
        recording = true;
        // The timer is measured from here, after the recorder has started.
        startTime = SystemClock.uptimeMillis();
        pausedMillis = 0;
        timerHandler.post(timerUpdater);
        showRecordControls();
    }

    /** Stops the recorder; the file is kept for finishRecording and dropped by cancel. */
    public void stopRecording() {
        // The recorder stops before the flag clears and the timer is removed, so the controls
        // switch only after the stop returns.
        renderer.stopRecording();
        recording = false;
        timerHandler.removeCallbacks(timerUpdater);
        showRecordControls();
    }

    public void cancelRecording() {
        stopRecording();
        // The file of the stopped recording is removed; the result of delete is ignored.
        new File(outputPath).delete();
        // The timer text goes back to zero, ready for the next start.
        timerText.setText(R.string.zero_time);
    }

    /** The finished recording goes to the preview as a video. */
    public void finishRecording() {
        stopRecording();
        // launchMode 1 makes a later back on this screen go home instead of asking.
        launchMode = 1;
        ImageActivity.pendingRequest = 1;
        Intent intent = new Intent(this, PreviewShortActivity.class);
        // The preview receives the path under the key "VideoPath"; this activity is not finished,
        // so it stays on the back stack.
        intent.putExtra("VideoPath", outputPath);
        startActivity(intent);
    }

    /** Stops a recording (its file is kept) and frees the player and the renderer. */
    public void releaseResources() {
        // The pending timer run is removed first, so the updater cannot run after the renderer and
        // the player are released.
        timerHandler.removeCallbacks(timerUpdater);
        recording = false;
        renderer.release();
        mediaItem.release();
    }
}
