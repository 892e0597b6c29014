/*
 * Drives PreviewActivity under Robolectric in photo mode and in video mode. It checks what the
 * buttons start, what the player labels show and how delete asks for confirmation. Each test
 * builds the activity through photo() or video(), which save a file, set the static
 * ImageActivity.pendingRequest and pass the file's path in the launch intent. The checks then take
 * started intents one at a time from the activity's shadow queue. The static helpers take
 * activities and views as arguments so PreviewShortActivityTest can reuse them, and store checks
 * must run before install().
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * Authority the expected stream URI is built with for the general chooser and for the second
     * and third targets.
     */
    static final String APP = "com.renrozo.glitchvideoeffect.photovideoeditor.provider";
    /**
     * Authority expected only for the first target's share, since the authorities arrays in the
     * tests pair it with index 0.
     */
    static final String VDO = "com.vdo.glitchartpv.provider";
    /**
     * Package names the three share buttons address, in button order: index i here matches button
     * i in shareButtons() and in the views passed to assertWebStore.
     */
    static final String[] TARGETS = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
    private File file;

    /**
     * Registers a package for each target in the shadow package manager, after which the share
     * buttons send to that package instead of opening a store page. Nothing removes them again, so
     * tests call this only after their store checks.
     */
    static void install() {
        for (String p : TARGETS) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Builds the content URI that FileProvider gives for f under the given authority, which is
     * what the activity must put in EXTRA_STREAM. The authority must be declared in the manifest
     * or the call throws.
     */
    static Uri provided(String authority, File f) {
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), authority, f);
    }

    /** The next started activity is a chooser over a SEND of type with the stream uri (to pkg only). */
    static void assertShare(Activity a, String type, String pkg, Uri uri) {
        // getNextStartedActivity removes the intent from the queue, so each call uses up one
        // start. A null pkg means the SEND is bound to no package, as with the general share
        // button.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(pkg, send.getPackage());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** With no store app but a browser, each button opens its app's store page on the web. */
    static void assertWebStore(Activity a, View... buttons) throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checks on, a start that no activity resolves throws ActivityNotFoundException, so
        // the market: intent fails and only the https page reaches the browser added above.
        shadowOf(a.getApplication()).checkActivities(true);
        // Buttons are matched to TARGETS by position, so callers must pass them in target order.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + TARGETS[i]),
                    shadowOf(a).getNextStartedActivity().getData());
        }
        // Checking is turned off again so later starts in the same test are not rejected.
        shadowOf(a.getApplication()).checkActivities(false);
    }

    static void assertStarted(Activity a, Class<?> c) {
        // Compares only the class name of the next started intent's component, and uses that
        // intent up from the queue.
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Delete asks: No leaves the file and the screen; Yes deletes it and opens the creations. */
    static void assertDeleteAsksFirst(Activity a, View delete, File f) {
        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No is pressed first: the file must survive and nothing may be started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog button's dismissal goes through the main looper, so it is idled before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(f.exists());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A second click opens a fresh dialog, read again from ShadowDialog. Yes must delete the
        // file and start CreationActivity.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(f.exists());
        assertStarted(a, CreationActivity.class);
    }

    /**
     * Sets file, which later checks compare against, and passes its path as a Uri parsed from the
     * bare path.
     */
    private PreviewActivity photo() throws Exception {
        file = CreationActivityTest.save(R.string.app_images_folder_name_privacy, "p.jpg", 1000L);
        // pendingRequest is static, so it is set before setup() runs the activity's lifecycle;
        // photo mode uses 0.
        ImageActivity.pendingRequest = 0;
        return Robolectric.buildActivity(PreviewActivity.class, new Intent()
                .putExtra("ImagePathUri", Uri.parse(file.getPath())).putExtra("isfrommain", "1")).setup().get();
    }

    /**
     * Video mode passes the plain path string under VideoPath and sets pendingRequest to 1.
     */
    private PreviewActivity video() throws Exception {
        file = CreationActivityTest.save(R.string.app_videos_folder_name, "v.mp4", 1000L);
        ImageActivity.pendingRequest = 1;
        return Robolectric.buildActivity(PreviewActivity.class, new Intent()
                .putExtra("VideoPath", file.getPath()).putExtra("isfrommain1", "1")).setup().get();
    }

    /**
     * Ids of the three target share buttons, in TARGETS order.
     */
    private static int[] shareButtons() {
        return new int[]{R.id.preview_whatsapp, R.id.preview_facebook, R.id.preview_instagram};
    }

    @Test
    public void showsThePhotoAndSharesItOrOpensTheStore() throws Exception {
        PreviewActivity a = photo();
        assertNotNull(a.photoView.getDrawable());
        assertEquals(View.GONE, a.findViewById(R.id.preview_video_container).getVisibility());

        // The general share button opens a chooser bound to no package, with the APP authority.
        a.findViewById(R.id.preview_share).performClick();
        assertShare(a, "image/*", null, provided(APP, file));
        // No target package is installed yet, so each button opens a market: page for its package.
        for (int i = 0; i < 3; i++) {
            a.findViewById(shareButtons()[i]).performClick();
            assertEquals(Uri.parse("market://details?id=" + TARGETS[i]), shadowOf(a).getNextStartedActivity().getData());
        }
        assertWebStore(a, a.findViewById(shareButtons()[0]), a.findViewById(shareButtons()[1]),
                a.findViewById(shareButtons()[2]));
        // After install() the same buttons share straight to their package. The first uses the VDO
        // authority and the others use APP.
        install();
        String[] authorities = {VDO, APP, APP};
        for (int i = 0; i < 3; i++) {
            a.findViewById(shareButtons()[i]).performClick();
            assertShare(a, "image/*", TARGETS[i], provided(authorities[i], file));
        }
    }

    @Test
    public void videoPlaysPausesAndTheLabelsFollowThePlayer() throws Exception {
        PreviewActivity a = video();
        ShadowVideoView player = shadowOf(a.videoView);
        View video = a.findViewById(R.id.preview_video_container);
        // The video starts playing on launch with the saved file's path, while the photo view is
        // hidden.
        assertEquals(file.getPath(), player.getVideoPath());
        assertTrue(a.videoView.isPlaying());
        assertEquals(View.GONE, a.photoView.getVisibility());

        // 125000 ms is 125 s, shown as 02:05 once the prepared listener runs. The listener is
        // handed a null player.
        player.setDuration(125000);
        player.getOnPreparedListener().onPrepared(null);
        assertEquals("02:05", a.durationView.getText().toString());
        a.videoView.seekTo(65000);
        // The label and bar change only after 200 ms of main-looper work has run. 65000 ms then
        // reads 01:05, and the bar's progress is in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("01:05", a.currentTimeView.getText().toString());
        assertEquals(65000, a.seekBar.getProgress());

        // A click on the container pauses a playing video and shows the play button.
        video.performClick();
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        // A drag by the user (here a key step of max/20) moves the video and the label.
        a.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // With a max of 125000 the key step is 6250, so progress moves from 65000 to 71250. That
        // shows as 01:11 because the seconds are cut to 71.
        assertEquals("01:11", a.currentTimeView.getText().toString());
        video.performClick();
        assertTrue(a.videoView.isPlaying());
        // Resuming plays from 71250, which proves the key step also moved the video itself.
        assertEquals(71250, a.videoView.getCurrentPosition());
        assertEquals(View.GONE, a.playButton.getVisibility());
        video.performClick();
        assertFalse(a.videoView.isPlaying());

        // Completion resets the label, the bar and the player position to the start.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals("00:00", a.currentTimeView.getText().toString());
        assertEquals(0, a.seekBar.getProgress());
        assertEquals(0, a.videoView.getCurrentPosition());
        // An error report from the player shows a toast with this text.
        player.getOnErrorListener().onError(null, 1, 0);
        assertEquals("can't play video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheVideoAfterPausingIt() throws Exception {
        PreviewActivity a = video();
        a.findViewById(R.id.preview_share).performClick();
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        assertShare(a, "video/*", null, provided(APP, file));
        install();
        String[] authorities = {VDO, APP, APP};
        for (int i = 0; i < 3; i++) {
            a.findViewById(shareButtons()[i]).performClick();
            assertShare(a, "video/*", TARGETS[i], provided(authorities[i], file));
        }
    }

    @Test
    public void deletingThePhotoAsksFirst() throws Exception {
        PreviewActivity a = photo();
        // The delete flow is the same in both modes; only the launched file differs.
        assertDeleteAsksFirst(a, a.findViewById(R.id.preview_delete), file);
    }

    @Test
    public void deletingTheVideoAsksFirst() throws Exception {
        PreviewActivity a = video();
        assertDeleteAsksFirst(a, a.findViewById(R.id.preview_delete), file);
    }
}
