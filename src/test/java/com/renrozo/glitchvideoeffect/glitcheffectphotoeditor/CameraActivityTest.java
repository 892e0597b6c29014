/*
 * Drives CameraActivity under Robolectric with shadow cameras, recorder, clock and toasts. Each
 * test calls launch first, which builds the screen and then plays the GL thread's surface
 * callbacks by hand. Taps, bar touches and renderer draws are then checked against the effect
 * group, saved files and started intents. Static state crosses screens: CameraActivity.seekBar,
 * MediaState.outputPath and ImageActivity.pendingRequest are read here after the screen sets them.
 * Started activities come one at a time from a queue through next, so each intent is checked once
 * and null means nothing was started.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectRenderer;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    CameraActivity activity;
    EffectRenderer renderer;

    @Before
    public void setUp() {
        // Two cameras, ids 0 and 1, with facing equal to the id (back then front), both at 90
        // degrees; the switch test needs the second one to exist.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /**
     * Permissions are granted before setup so the screen can open the camera as it starts; with
     * false the camera stays null until a permission answer comes back.
     */
    void launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // What the GL thread would do once the view has its surface.
        renderer = activity.cameraView.renderer;
        renderer.onSurfaceCreated(null, null);
        // Runs the main-looper work that surface creation queued before the size is set.
        idle();
        // 64 by 48 is the size the capture test expects the saved bitmap to have.
        renderer.onSurfaceChanged(null, 64, 48);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void tile(int list, int position) {
        // Idling first lets RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // returns null for a row not yet laid out.
        idle();
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void touchBar(int action, float x) {
        // The event has down time and event time 0 and y 5, so only x and the action matter.
        CameraActivity.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    Intent next() {
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // intent or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs main-looper tasks one by one (the recording timer reposts itself at once) while recording. */
    void runWhileRecording(int max) {
        // The max bound ends the loop even if recording never stops, since each tick posts the
        // next one.
        for (int i = 0; i < max && activity.isRecording; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void tilesPutEffectsIntoTheGroupAndTileZeroTakesThemOut() {
        launch(true);
        click(R.id.camera_menu_toggle);
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.focusView.getVisibility());

        tile(R.id.camera_filter_list, 2);
        Effect filter = activity.filterAdapter.items.get(2);
        assertEquals(Arrays.asList(filter), activity.effectGroup.effects);
        // 256 of the 320 px width is 80 percent, so the filter's intensity becomes 0.8.
        touchBar(MotionEvent.ACTION_DOWN, 256);
        assertEquals(0.8f, filter.intensity, 0.001f);
        // The right edge of the 320 px screen stays within 0-100.
        touchBar(MotionEvent.ACTION_DOWN, 319);
        // 319 * 100 / 320 is 99.69, kept as 99.
        assertEquals(99, activity.touchProgress);

        click(R.id.camera_tab_glitch);
        // Mode 2 is the glitch tab and mode 1 the filter tab; the tab also swaps which list is
        // shown.
        assertEquals(2, activity.editMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_glitch_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.camera_filter_panel).getVisibility());
        tile(R.id.camera_glitch_list, 1);
        // Adding a glitch keeps the filter first, so the group holds the filter, then the glitch.
        assertEquals(Arrays.asList(filter, activity.glitchEffect), activity.effectGroup.effects);
        touchBar(MotionEvent.ACTION_MOVE, 96);
        // A move at 96 px gives 96 / 320 = 0.3, and the value now goes to the glitch because the
        // glitch tab is open.
        assertEquals(0.3f, activity.glitchEffect.intensity, 0.001f);
        renderer.onDrawFrame(null);
        // After a draw both effects have a GL program; a program of 0 would mean the effect was
        // never set up.
        assertTrue(filter.program != 0 && activity.glitchEffect.program != 0);

        // Tile 0 of each list removes that list's effect; the field becomes null, and the group is
        // empty once both are gone.
        tile(R.id.camera_glitch_list, 0);
        assertNull(activity.glitchEffect);
        click(R.id.camera_tab_filter);
        assertEquals(1, activity.editMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_filter_list).getVisibility());
        tile(R.id.camera_filter_list, 0);
        assertTrue(activity.effectGroup.effects.isEmpty());
        click(R.id.camera_menu_toggle);
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
    }

    @Test
    public void handTouchSwapsGlitchAndFilterForTheHandEffectAndBack() {
        launch(true);
        click(R.id.camera_menu_toggle);
        tile(R.id.camera_filter_list, 1);
        click(R.id.camera_tab_glitch);
        tile(R.id.camera_glitch_list, 3);
        Effect filter = activity.filterEffect;
        Effect glitch = activity.glitchEffect;

        // Turning the hand on replaces the whole group with the hand effect alone, while the
        // filter and glitch are kept aside.
        click(R.id.camera_hand);
        assertEquals(Arrays.asList(activity.handEffect), activity.effectGroup.effects);
        // 160 px of 320 is half, so the intensity is 0.5 while the finger is down; lifting drops
        // it to 0, but the hand effect stays in the group.
        touchBar(MotionEvent.ACTION_DOWN, 160);
        idle();
        assertEquals(0.5f, activity.handEffect.intensity, 0.001f);
        touchBar(MotionEvent.ACTION_UP, 160);
        assertEquals(0f, activity.handEffect.intensity, 0.001f);
        assertEquals(Arrays.asList(activity.handEffect), activity.effectGroup.effects);

        // Turning the hand off puts the earlier two effects back in their old order.
        click(R.id.camera_hand);
        idle();
        assertFalse(activity.handTouchEnabled);
        assertEquals(Arrays.asList(filter, glitch), activity.effectGroup.effects);
    }

    @Test
    public void captureSavesTheRenderedFrameAsJpegAndOpensMainActivity() throws Exception {
        launch(true);
        // The click only asks for a photo; the frame is read and saved during the next draw, which
        // is why onDrawFrame follows.
        click(R.id.camera_capture);
        renderer.onDrawFrame(null);

        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The path handed on through MediaState must sit in the gallery folder inside the app
        // folder.
        File saved = new File(MediaState.outputPath);
        assertEquals(activity.getString(R.string.app_Folder) + "/" + activity.getString(R.string.GalleryName),
                saved.getParentFile().getParentFile().getName() + "/" + saved.getParentFile().getName());
        // External storage refuses ':' in names.
        assertFalse(saved.getName().contains(":"));
        byte[] head = new byte[2];
        new FileInputStream(saved).read(head);
        // Every JPEG starts with the bytes FF D8, so this checks the file was written as JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        // The saved frame has the 64 by 48 size given in onSurfaceChanged.
        assertEquals(64, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
    }

    @Test
    public void captureThatCannotBeWrittenSaysSoAndStays() throws Exception {
        launch(true);
        // A file stands where the photos folder goes.
        File folder = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_Folder) + "/" + activity.getString(R.string.GalleryName));
        folder.getParentFile().mkdirs();
        // With a plain file holding the folder's name, the folder cannot be created and the save
        // fails.
        assertTrue(folder.createNewFile());
        click(R.id.camera_capture);
        renderer.onDrawFrame(null);
        assertEquals("Photo not saved", ShadowToast.getTextOfLatestToast());
        // A failed save shows the toast and starts nothing, so the user stays on the camera.
        assertNull(next());
    }

    @Test
    public void recordStartsAndStopsTheRecorderWithTimerAndOpensPreview() {
        launch(true);
        click(R.id.camera_record);
        assertTrue(activity.isRecording);
        ShadowMediaRecorder recorder = shadowOf(renderer.recorder.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(activity.outputPath, recorder.getOutputPath());
        File video = new File(activity.outputPath);
        assertTrue(video.getName().endsWith(".mp4"));
        assertEquals(activity.getString(R.string.app_videos_folder_name), video.getParentFile().getName());
        renderer.onDrawFrame(null);
        // Each draw while recording adds one frame to the renderer's recorder.
        assertEquals(1, renderer.recorder.frameCount);

        // The clock jumps 65 seconds, which the timer shows as 01:05, one minute and five seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        runWhileRecording(10);
        assertEquals("01:05", activity.timerText.getText().toString());

        click(R.id.camera_record);
        // Stopping resets the recorder to its initial state; the preview then opens with the video
        // path and pendingRequest 1.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recorder.getState());
        assertFalse(activity.isRecording);
        Intent intent = next();
        assertEquals(PreviewShortActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.outputPath, intent.getStringExtra("VideoPath"));
        assertEquals(1, ImageActivity.pendingRequest);
    }

    @Test
    public void backWhileRecordingAsksThenKeepsOrDeletesTheVideo() throws Exception {
        launch(true);
        click(R.id.camera_record);
        File kept = new File(activity.outputPath);
        // Creates the output file so the test can see whether the screen keeps or deletes it.
        assertTrue(kept.createNewFile());
        activity.onBackPressed();
        assertTrue(activity.stopDialog.isShowing());
        // Yes stops the recording and keeps the file; the screen stays open and opens nothing.
        activity.stopDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        runWhileRecording(100);
        assertFalse(activity.isRecording);
        assertTrue(kept.exists());
        assertNull(next());
        assertFalse(activity.isFinishing());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(R.id.camera_record);
        File deleted = new File(activity.outputPath);
        assertTrue(deleted.createNewFile());
        activity.onBackPressed();
        // No stops the recording, deletes the file and closes the screen.
        activity.stopDialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        runWhileRecording(100);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(renderer.recorder.mediaRecorder).getState());
        assertFalse(deleted.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashTogglesTorchAndIconAndSwitchOpensTheOtherCamera() {
        launch(true);
        Camera.Parameters parameters = activity.cameraView.camera.getParameters();
        // The shadow camera lists no flash modes until told; off and torch let the flash button
        // work.
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        click(R.id.camera_flash);
        assertEquals("torch", activity.cameraView.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.bt_flash_on, shadowOf(activity.flashButton.getDrawable()).getCreatedFromResId());
        click(R.id.camera_flash);
        assertEquals("off", activity.cameraView.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.bt_flash_off, shadowOf(activity.flashButton.getDrawable()).getCreatedFromResId());

        // The first launch opens camera 0; switching opens camera 1 with its preview running.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(R.id.camera_switch);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.cameraView.camera).isPreviewing());
    }

    @Test
    public void withoutPermissionHomeAsksForItThenGoesHome() {
        launch(false);
        // Without permission the camera is never opened, and the screen has already asked for it.
        assertNull(activity.cameraView.camera);
        // -1 is PackageManager.PERMISSION_DENIED; after it the capture mode stays 0.
        answerPermissions(-1);
        assertEquals(0, activity.captureMode);
        // While permission is missing, home asks again instead of leaving.
        click(R.id.camera_home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CameraActivity.PERMISSIONS);
        // 0 is PERMISSION_GRANTED; the camera then opens and previews.
        answerPermissions(0);
        assertTrue(shadowOf(activity.cameraView.camera).isPreviewing());
        click(R.id.camera_home);
        assertEquals(ImageActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The system's answer to the screen's pending permission request. */
    void answerPermissions(int result) {
        // Robolectric delivers a permission request as a started activity with this action, and
        // the answer comes back as its activity result.
        Intent request = next();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", CameraActivity.PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result, result}));
    }

    @Test
    public void pickedVideoOpensGallaryWithItsPath() {
        launch(true);
        click(R.id.camera_pick_video);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The media provider answers any query with one row holding the file path;
        // MatrixCursor.addRow needs one value per column, so the screen's query must ask for one
        // column.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{"/sdcard/DCIM/clip.mp4"});
                return cursor;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        Intent intent = next();
        assertEquals(GallaryActivity.class.getName(), intent.getComponent().getClassName());
        // The gallery screen receives the resolved path under the live extra.
        assertEquals("/sdcard/DCIM/clip.mp4", intent.getStringExtra("live"));
    }
}
