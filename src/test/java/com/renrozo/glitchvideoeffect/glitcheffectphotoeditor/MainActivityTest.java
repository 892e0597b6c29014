/*
 * Robolectric tests for the photo editor screen, on a fixed 360x640 dp screen. Each test writes a
 * 120x80 JPEG, sets MediaState.outputPath to it, and builds the activity, which shows between two
 * and five copies of the photo. The tests then check the count buttons, the colour pairs, the move
 * bar and its direction buttons, the tabs, saving and going home. The shadow scanner and the
 * inline AsyncTask executor let a save run within the test, and the captured scan listener lets
 * the test finish the scan itself.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = MainActivityTest.ShadowScanner.class)
public class MainActivityTest {
    /** Keeps what the code hands the media scanner, so a test can complete the scan. */
    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        static String[] paths;
        static MediaScannerConnection.OnScanCompletedListener listener;

        @Implementation
        protected static void scanFile(Context c, String[] p, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            paths = p;
            listener = l;
        }
    }

    /**
     * Expected tab indicator colours: orange for the active tab, black for the inactive one.
     */
    private static final int ORANGE = 0xffff7c00, BLACK = 0xff000000;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Background work runs on the calling thread, so a save needs only the main looper idled
        // to finish; paths are cleared so a test can tell whether a scan was asked for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowScanner.paths = null;
    }

    /** Writes a 120x80 photo under the given name and opens the editor with it handed over. */
    private void launch(String name, boolean cropped) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), name);
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        MediaState.outputPath = cropped ? "file://" + photo.getPath() : photo.getPath();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first n copies show and hold the photo; the others are hidden. */
    private void assertCopies(int n) {
        // Five copies exist in total; the photo size checks show each visible copy holds the full
        // 120x80 bitmap.
        for (int i = 0; i < 5; i++) {
            assertEquals(i < n ? View.VISIBLE : View.GONE, activity.frameViews[i].getVisibility());
            if (i < n) {
                Bitmap shown = ((BitmapDrawable) activity.frameViews[i].getDrawable()).getBitmap();
                assertEquals(120, shown.getWidth());
                assertEquals(80, shown.getHeight());
            }
        }
    }

    private void assertPositions(float[] xs, float[] ys) {
        for (int i = 0; i < xs.length; i++) {
            // Positions must match exactly, with a tolerance of zero.
            assertEquals(xs[i], activity.frameViews[i].getX(), 0f);
            assertEquals(ys[i], activity.frameViews[i].getY(), 0f);
        }
    }

    @Test
    public void croppedPhotoFillsTheCopiesAndTheCountButtonsChangeHowMany() throws Exception {
        launch("temp/1.jpg", true);
        // With no stored count the editor shows two copies.
        assertCopies(2);
        click(R.id.main_count_5);
        assertCopies(5);
        click(R.id.main_count_3);
        assertCopies(3);
        // The last count chosen is stored in the default preferences as "FrameCount".
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("FrameCount", 0));
    }

    @Test
    public void cameraPathLoadsAndTheCountChosenLastIsKept() throws Exception {
        // A stored count of 4 set before launch must be the one shown.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("FrameCount", 4).commit();
        // SaveBitmapTask's names come as a plain path.
        launch("GlitchEditor/Photos/Glitch_010225102030456.jpg", false);
        assertCopies(4);
    }

    @Test
    public void colourPairTintsTheShownCopies() throws Exception {
        launch("temp/2.jpg", true);
        click(R.id.main_count_3);
        // Row 1 exists only after the RecyclerView has laid out, which setup and the idle in click
        // have done.
        View row = activity.framesView.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.frame_view).performClick();
        int[] pair = activity.colorPairs[1];
        // The pair alternates over the shown copies: first colour, second, then first again, each
        // applied with MULTIPLY.
        int[] tints = {pair[0], pair[1], pair[0]};
        for (int i = 0; i < 3; i++) {
            assertEquals(new PorterDuffColorFilter(tints[i], PorterDuff.Mode.MULTIPLY), activity.frameViews[i].getColorFilter());
        }
        // The hidden fourth copy keeps no filter.
        assertEquals(null, activity.frameViews[3].getColorFilter());
        assertEquals(1, activity.frameAdapter.selectedPosition);
    }

    @Test
    public void moveBarSpreadsTheCopiesAlongTheChosenDirection() throws Exception {
        launch("temp/3.jpg", true);
        click(R.id.main_count_3);
        SeekBar bar = activity.findViewById(R.id.main_move_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Before any drag the bar moves nothing.
        bar.setProgress(130);
        assertPositions(new float[]{0, 0, 0}, new float[]{0, 0, 0});
        // A drag with nothing stored moves along X.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(160);
        // At progress 160 the copies spread to +60, 0 and -60, with the middle copy not moving.
        assertPositions(new float[]{60, 0, -60}, new float[]{0, 0, 0});
        // Each move button lays the copies out again at the bar's offset.
        click(R.id.main_move_y);
        assertPositions(new float[]{0, 0, 0}, new float[]{60, 0, -60});
        click(R.id.main_move_both);
        assertPositions(new float[]{60, 0, -60}, new float[]{60, 0, -60});
        click(R.id.main_move_x);
        assertPositions(new float[]{60, 0, -60}, new float[]{0, 0, 0});
        // The next drag reads the stored direction back.
        click(R.id.main_move_y);
        drag.onStartTrackingTouch(bar);
        bar.setProgress(40);
        // At progress 40 the signs flip to -60, 0 and +60, and the Y direction set by the last
        // button is used.
        assertPositions(new float[]{0, 0, 0}, new float[]{-60, 0, 60});
    }

    @Test
    public void tabsSwitchThePanels() throws Exception {
        launch("temp/4.jpg", true);
        click(R.id.main_tab_second);
        assertTab(false, R.drawable.tab_first_off, R.drawable.tab_second_on);
        click(R.id.main_tab_first);
        assertTab(true, R.drawable.tab_first_on, R.drawable.tab_second_off);
        click(R.id.main_tab_second);
        // The extra tab makes the first tab active again, with different button backgrounds, and
        // hides the extra panel.
        click(R.id.main_tab_extra);
        assertTab(true, R.drawable.button_bg_one, R.drawable.button_bg);
        assertEquals(View.GONE, activity.extraPanel.getVisibility());
    }

    private void assertTab(boolean first, int firstBackground, int secondBackground) {
        assertEquals(first ? View.VISIBLE : View.GONE, activity.firstTabContent.getVisibility());
        assertEquals(first ? View.GONE : View.VISIBLE, activity.secondTabContent.getVisibility());
        assertEquals(first ? ORANGE : BLACK, ((ColorDrawable) activity.firstTabIndicator.getBackground()).getColor());
        assertEquals(first ? BLACK : ORANGE, ((ColorDrawable) activity.secondTabIndicator.getBackground()).getColor());
        // Robolectric records which drawable resource built each background, so the test compares
        // resource ids.
        assertEquals(firstBackground, shadowOf(activity.firstTabButton.getBackground()).getCreatedFromResId());
        assertEquals(secondBackground, shadowOf(activity.secondTabButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveWritesTheCutCaptureAndOpensItsPreview() throws Exception {
        launch("temp/5.jpg", true);
        int width = activity.captureView.getWidth(), height = activity.captureView.getHeight();
        // The capture view must be large enough for the cut checked below to leave a positive
        // size.
        assertTrue(width > 100 && height > 150);
        activity.findViewById(R.id.main_save).performClick();
        // The controls stay off while the save runs.
        assertFalse(activity.findViewById(R.id.main_save).isEnabled());
        assertFalse(activity.findViewById(R.id.main_count_2).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.main_count_2).isEnabled());

        // The saved file's path is taken from the captured scan call.
        File saved = new File(ShadowScanner.paths[0]);
        File folder = new File(Environment.getExternalStorageDirectory(), "GlitchEditor/Photos");
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        // Decoded by a JPEG reader outside the host: 50 px cut on the left, top and bottom.
        ImageReader jpeg = ImageIO.getImageReadersByFormatName("jpeg").next();
        jpeg.setInput(ImageIO.createImageInputStream(saved));
        BufferedImage image = jpeg.read(0);
        assertEquals(width - 50, image.getWidth());
        assertEquals(height - 100, image.getHeight());

        // Finishing the scan through the captured listener is what starts the preview.
        ShadowScanner.listener.onScanCompleted(saved.getPath(), null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewShortActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Uri.parse(saved.getPath()), preview.getParcelableExtra("ImagePathUri"));
        // The preview gets the path as a Uri and the string "0" under "isfrommain".
        assertEquals("0", preview.getStringExtra("isfrommain"));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndScansNothing() throws Exception {
        launch("temp/7.jpg", true);
        // A file stands where the photos folder goes.
        File folder = new File(Environment.getExternalStorageDirectory(), "GlitchEditor/Photos");
        folder.getParentFile().mkdirs();
        // With a plain file where the folder should be, the photos folder cannot be created, so
        // the save fails.
        assertTrue(folder.createNewFile());
        click(R.id.main_save);
        assertEquals("Photo not saved", ShadowToast.getTextOfLatestToast());
        // paths stays null from setUp, so scanFile was never called.
        assertNull(ShadowScanner.paths);
        assertTrue(activity.findViewById(R.id.main_save).isEnabled());
    }

    @Test
    public void homeReturnsToTheImageScreen() throws Exception {
        launch("temp/6.jpg", true);
        click(R.id.main_home);
        // Home starts the image screen and finishes this one.
        assertEquals(ImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
