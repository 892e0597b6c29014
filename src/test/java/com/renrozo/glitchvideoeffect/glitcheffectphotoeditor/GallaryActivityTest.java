/*
 * Checks GallaryActivity, which plays a picked video (the live extra) through a GL renderer with
 * glitch and frame effects and records the result. Each test launches with a fixed path the shadow
 * media player knows. It then drives clicks, list tiles and bar touches, idling the main looper
 * where the screen posts work. The surface helper plays the GL thread's callbacks so playback and
 * recording can start. Results are read from the effect group, the shadow player and recorder,
 * files on disk and the intents the screen starts.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect.GlitchEffect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectRenderer;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GallaryActivityTest {
    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";

    @Before
    public void registerVideo() {
        // The shadow player needs media info for each data source; here the clip is 5000 ms long
        // and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private GallaryActivity launch() {
        Intent intent = new Intent().putExtra("live", VIDEO);
        return Robolectric.buildActivity(GallaryActivity.class, intent).setup().get();
    }

    /** Clicks, then runs what it posted, a layout pass included. */
    private static void click(GallaryActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling over 100 ms of looper time also runs posts delayed by up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Does what the GL thread does once it has a surface. */
    private static EffectRenderer surface(GallaryActivity activity) {
        EffectRenderer renderer = activity.renderer;
        renderer.onSurfaceCreated(null, null);
        // Lets the main-looper work queued by surface creation run before the size arrives.
        shadowOf(Looper.getMainLooper()).idle();
        renderer.onSurfaceChanged(null, 64, 48);
        return renderer;
    }

    private static void tile(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A touch on the bar at value percent of the screen width. */
    private static void touch(GallaryActivity activity, int action, int value) {
        // Converts percent to pixels: 30 on a 320 px wide screen is 96.
        int x = value * activity.getResources().getDisplayMetrics().widthPixels / 100;
        activity.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private static boolean shown(GallaryActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void panelTabsAndModesSwitchTheViews() {
        GallaryActivity activity = launch();
        click(activity, R.id.gallery_panel_toggle);
        // The first toggle hides the panel; the second shows it again.
        assertFalse(shown(activity, R.id.gallery_panel));
        click(activity, R.id.gallery_panel_toggle);
        assertTrue(shown(activity, R.id.gallery_panel));

        click(activity, R.id.gallery_tab_frame);
        assertTrue(shown(activity, R.id.gallery_frame_list));
        assertFalse(shown(activity, R.id.gallery_glitch_list));
        click(activity, R.id.gallery_tab_glitch);
        assertTrue(shown(activity, R.id.gallery_glitch_list));
        assertFalse(shown(activity, R.id.gallery_frame_list));

        click(activity, R.id.gallery_mode_record);
        // Mode 1 is record: the select button shows and the effect lists hide; mode 2 reverses
        // that.
        assertEquals(1, activity.viewMode);
        assertTrue(shown(activity, R.id.gallery_select));
        assertFalse(shown(activity, R.id.gallery_lists));
        click(activity, R.id.gallery_mode_effects);
        assertEquals(2, activity.viewMode);
        assertFalse(shown(activity, R.id.gallery_select));
        assertTrue(shown(activity, R.id.gallery_lists));
    }

    @Test
    public void exitDialogButtonsGoHomeAndDeleteRemovesTheOutput() throws Exception {
        // Each button runs on a fresh screen with its own output file.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            GallaryActivity activity = launch();
            File output = new File(activity.outputPath);
            assertTrue(output.createNewFile());
            click(activity, R.id.gallery_back);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ImageActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // Both buttons go home and close the screen; only the positive one keeps the file.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, output.exists());
        }
    }

    @Test
    public void liveVideoPlaysIntoTheRendererAndMuteReachesThePlayer() {
        GallaryActivity activity = launch();
        // The player is checked only after the renderer has a surface to draw into.
        surface(activity);
        ShadowMediaPlayer player = shadowOf(activity.mediaItem.player);
        assertEquals(DataSource.toDataSource(VIDEO), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        click(activity, R.id.gallery_mute);
        // Mute sets the volume to 0, and a second tap restores 1.
        assertEquals(0f, player.getLeftVolume(), 0f);
        click(activity, R.id.gallery_mute);
        assertEquals(1f, player.getLeftVolume(), 0f);
    }

    @Test
    public void tilesChangeTheEffectGroup() {
        GallaryActivity activity = launch();
        tile(activity.firstTabList, 1);
        GlitchEffect glitch = (GlitchEffect) activity.filterGroup.effects.get(0);
        // Glitch tile 1 adds a GlitchEffect using the glitch_rgb shader source.
        assertEquals(R.raw.glitch_rgb, glitch.source);
        tile(activity.firstTabList, 2);
        assertEquals(Collections.singletonList(glitch), activity.filterGroup.effects);
        // Tile 2 changes the same object's source instead of adding a second effect.
        assertEquals(R.raw.glitch_scan, glitch.source);

        click(activity, R.id.gallery_tab_frame);
        tile(activity.secondTabList, 1);
        tile(activity.secondTabList, 2);
        // A new frame tile replaces the earlier frame, and the frame sits after the glitch; here
        // frame 2 replaces frame 1.
        assertEquals(Arrays.asList(glitch, activity.frameItems.get(2)), activity.filterGroup.effects);
        tile(activity.secondTabList, 0);
        // Frame tile 0 removes the frame and keeps the glitch.
        assertEquals(Collections.singletonList(glitch), activity.filterGroup.effects);

        click(activity, R.id.gallery_tab_glitch);
        tile(activity.firstTabList, 0);
        // Glitch tile 0 empties the group.
        assertTrue(activity.filterGroup.effects.isEmpty());
    }

    @Test
    public void recordingIsDiscardedOrFinishedIntoThePreviewThenBackGoesHome() throws Exception {
        GallaryActivity activity = launch();
        EffectRenderer renderer = surface(activity);
        click(activity, R.id.gallery_mode_record);
        // The timer reposts itself at once, so the looper is not idled while it runs.
        activity.findViewById(R.id.gallery_select).performClick();
        File discarded = new File(activity.outputPath);
        // Creates the output file so the deletion by cancel can be seen.
        assertTrue(discarded.createNewFile());
        // Cancel deletes the file and brings back the select button, opening nothing.
        click(activity, R.id.gallery_cancel);
        assertFalse(discarded.exists());
        assertTrue(shown(activity, R.id.gallery_select));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.gallery_select).performClick();
        MediaRecorder recorder = renderer.recorder.mediaRecorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        String output = activity.outputPath;
        assertEquals(output, shadowOf(recorder).getOutputPath());
        // The recording goes to a new .mp4 in the GlitchEditor/Videos folder.
        assertTrue(output.endsWith(".mp4") && new File(output).getParent().endsWith("GlitchEditor/Videos"));
        renderer.onDrawFrame(null);
        assertEquals(1, renderer.recorder.frameCount);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(75));
        // One timer tick after a 75 s jump shows 01:15.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("01:15", activity.timerText.getText().toString());

        click(activity, R.id.gallery_done);
        // Done resets the recorder, then opens the preview with the file and pendingRequest 1.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder).getState());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewShortActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(output, preview.getStringExtra("VideoPath"));
        assertEquals(1, ImageActivity.pendingRequest);

        // After a finished recording, back goes straight home with no dialog.
        click(activity, R.id.gallery_back);
        assertEquals(ImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void barDrivesTheFrameOrTheGlitchByModeAndHandTouchLastsUntilRelease() {
        GallaryActivity activity = launch();
        tile(activity.firstTabList, 1);
        click(activity, R.id.gallery_tab_frame);
        tile(activity.secondTabList, 1);
        Effect glitch = activity.currentEffect, frame = activity.frameFilter;

        touch(activity, MotionEvent.ACTION_DOWN, 30);
        // In effects mode the bar drives the frame, so 30 percent gives 0.3, and the glitch keeps
        // its starting 0.5.
        assertEquals(0.3f, frame.intensity, 1e-6f);
        assertEquals(0.5f, glitch.intensity, 1e-6f);
        // The right edge stays within 0-100.
        activity.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                activity.getResources().getDisplayMetrics().widthPixels - 1, 10, 0));
        // The last pixel is (width - 1) * 100 / width, just under 100, kept as 99.
        assertEquals(99, activity.seekValue);
        touch(activity, MotionEvent.ACTION_DOWN, 30);
        click(activity, R.id.gallery_mode_record);
        touch(activity, MotionEvent.ACTION_MOVE, 60);
        // In record mode the bar drives the glitch instead, and the frame keeps 0.3.
        assertEquals(0.6f, glitch.intensity, 1e-6f);
        assertEquals(0.3f, frame.intensity, 1e-6f);

        ImageView hand = activity.findViewById(R.id.gallery_hand);
        click(activity, R.id.gallery_hand);
        assertEquals(R.drawable.hand_on, shadowOf(hand.getDrawable()).getCreatedFromResId());
        touch(activity, MotionEvent.ACTION_DOWN, 80);
        // With the hand on, touching sets the glitch to the touch point: 0.8 at 80 percent.
        assertEquals(0.8f, glitch.intensity, 1e-6f);
        touch(activity, MotionEvent.ACTION_UP, 80);
        // Lifting drops the glitch and the bar to 0.
        assertEquals(0f, glitch.intensity, 0f);
        assertEquals(0, activity.seekBar.getProgress());
        click(activity, R.id.gallery_hand);
        assertEquals(R.drawable.hand_off, shadowOf(hand.getDrawable()).getCreatedFromResId());
        // Turning the hand off restores the glitch value from before the hand, 0.6.
        assertEquals(0.6f, glitch.intensity, 1e-6f);
    }
}
