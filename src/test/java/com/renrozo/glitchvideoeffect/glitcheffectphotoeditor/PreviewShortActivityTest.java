/*
 * Drives PreviewShortActivity in photo and video mode with PreviewActivityTest's helpers and
 * constants, so its buttons meet the same share, store and delete rules as PreviewActivity. Its
 * views are read as fields and are paired with actions by what a click starts, not by their names.
 * editButton opens the general chooser; moreButton, homeButton and cancelButton share to the three
 * targets; saveButton deletes; backButton returns to PreviewActivity; shareButton opens
 * CreationActivity. As in PreviewActivityTest, store checks run before install().
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.APP;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.TARGETS;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.VDO;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.assertDeleteAsksFirst;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.assertShare;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.assertStarted;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.assertWebStore;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.install;
import static com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.PreviewActivityTest.provided;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreviewShortActivityTest {
    /**
     * The file the current test launched with, set by photo() or video() and compared by every
     * check.
     */
    private File file;

    /** As MainActivity's media scan opens it after a photo save. */
    private PreviewShortActivity photo() throws Exception {
        // Photo mode launches with isfrommain set to 0 and pendingRequest set to 0.
        file = CreationActivityTest.save(R.string.app_images_folder_name_privacy, "s.jpg", 1000L);
        ImageActivity.pendingRequest = 0;
        return Robolectric.buildActivity(PreviewShortActivity.class, new Intent()
                .putExtra("ImagePathUri", Uri.parse(file.getPath())).putExtra("isfrommain", "0")).setup().get();
    }

    /**
     * Video mode sets pendingRequest to 2 and sends only VideoPath, with no isfrommain extra.
     */
    private PreviewShortActivity video() throws Exception {
        file = CreationActivityTest.save(R.string.app_videos_folder_name, "s.mp4", 1000L);
        ImageActivity.pendingRequest = 2;
        return Robolectric.buildActivity(PreviewShortActivity.class,
                new Intent().putExtra("VideoPath", file.getPath())).setup().get();
    }

    @Test
    public void photoModeSharesOpensTheStoreAndNavigates() throws Exception {
        PreviewShortActivity a = photo();
        // Share targets in TARGETS order, because assertWebStore and the loops below index both
        // arrays together.
        View[] targets = {a.moreButton, a.homeButton, a.cancelButton};
        assertNotNull(a.previewImage.getDrawable());
        // The seek controls are INVISIBLE, not GONE, in photo mode.
        assertEquals(View.INVISIBLE, a.seekLayout.getVisibility());

        a.editButton.performClick();
        assertShare(a, "image/*", null, provided(APP, file));
        // Before install() each target button opens a market: page for its package.
        for (int i = 0; i < 3; i++) {
            targets[i].performClick();
            assertEquals(Uri.parse("market://details?id=" + TARGETS[i]), shadowOf(a).getNextStartedActivity().getData());
        }
        assertWebStore(a, targets);
        install();
        String[] authorities = {VDO, APP, APP};
        // Once the targets are installed, the first target's share uses the VDO authority and the
        // others use APP.
        for (int i = 0; i < 3; i++) {
            targets[i].performClick();
            assertShare(a, "image/*", TARGETS[i], provided(authorities[i], file));
        }

        a.backButton.performClick();
        // Back starts PreviewActivity with the same photo extras, keeping isfrommain at 0 as this
        // launch had it.
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Uri.parse(file.getPath()), back.getParcelableExtra("ImagePathUri"));
        assertEquals("0", back.getStringExtra("isfrommain"));
        // The "Creations" button is Back.
        a.shareButton.performClick();
        assertStarted(a, CreationActivity.class);
    }

    @Test
    public void videoModePlaysPausesFollowsThePlayerAndShares() throws Exception {
        PreviewShortActivity a = video();
        ShadowVideoView player = shadowOf(a.videoView);
        // The video path is handed to the player and the image view is GONE.
        assertEquals(file.getPath(), player.getVideoPath());
        assertEquals(View.GONE, a.previewImage.getVisibility());
        // 125000 ms shows as 02:05 after the prepared listener runs. A seek to 65000 ms shows
        // 01:05 and sets the bar to 65000 once 200 ms of main-looper work has run.
        player.setDuration(125000);
        player.getOnPreparedListener().onPrepared(null);
        assertEquals("02:05", a.durationText.getText().toString());
        a.videoView.seekTo(65000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("01:05", a.currentTimeText.getText().toString());
        assertEquals(65000, a.seekBar.getProgress());

        // Clicks on the media container toggle between play and pause, with overlayImage shown
        // only while paused.
        a.mediaContainer.performClick();
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, a.overlayImage.getVisibility());
        a.mediaContainer.performClick();
        assertTrue(a.videoView.isPlaying());
        assertEquals(View.GONE, a.overlayImage.getVisibility());
        a.mediaContainer.performClick();
        assertFalse(a.videoView.isPlaying());
        // Completion resets the time label to 00:00 and the bar to 0.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals("00:00", a.currentTimeText.getText().toString());
        assertEquals(0, a.seekBar.getProgress());

        a.editButton.performClick();
        assertShare(a, "video/*", null, provided(APP, file));
        install();
        View[] targets = {a.moreButton, a.homeButton, a.cancelButton};
        String[] authorities = {VDO, APP, APP};
        for (int i = 0; i < 3; i++) {
            targets[i].performClick();
            assertShare(a, "video/*", TARGETS[i], provided(authorities[i], file));
        }
        // In video mode Back carries the path as VideoPath rather than as an image Uri.
        a.backButton.performClick();
        assertEquals(file.getPath(), shadowOf(a).getNextStartedActivity().getStringExtra("VideoPath"));
    }

    @Test
    public void deletingThePhotoAsksFirst() throws Exception {
        PreviewShortActivity a = photo();
        // saveButton is the delete button here, and its confirm dialog is checked the same way as
        // in PreviewActivity.
        assertDeleteAsksFirst(a, a.saveButton, file);
    }

    @Test
    public void deletingTheVideoAsksFirst() throws Exception {
        PreviewShortActivity a = video();
        assertDeleteAsksFirst(a, a.saveButton, file);
    }
}
