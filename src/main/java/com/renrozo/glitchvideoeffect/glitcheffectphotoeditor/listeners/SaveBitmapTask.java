package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes a captured bitmap as a full-quality JPEG into the app folder on external storage, then
 * opens MainActivity with the saved path.
 */
public class SaveBitmapTask implements Runnable {
    public final BitmapCallbackImpl callback;
    public final Bitmap bitmap;

    public SaveBitmapTask(BitmapCallbackImpl callback, Bitmap bmp) {
        this.callback = callback;
        this.bitmap = bmp;
    }

    @Override
    public void run() {
        String SDCardRoot = Environment.getExternalStorageDirectory() + "";
        String myAppName = callback.captureListener.cameraActivity.getResources().getString(R.string.app_Folder);
        String folder2 = callback.captureListener.cameraActivity.getResources().getString(R.string.GalleryName);
        File makeNewDir = new File(SDCardRoot + "/" + myAppName + "/" + folder2);
        // The mkdirs result is ignored, and a folder that already exists is fine.
        makeNewDir.mkdirs();

        // Names have one-second resolution, and hh is a 12-hour clock with no AM/PM marker. So two
        // captures in the same second, or twelve hours apart on the same day, get the same name.
        // The older file is then deleted below.
        String pattern = "ddMMyyhh:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String timeStamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String subTxt = ".jpg";
        String nameFull = callback.captureListener.cameraActivity.getResources().getString(R.string.capture_Name) + "_" + timeStamp + subTxt;
        String mImageName = nameFull;

        String liveImageName = "LiveImage" + nameFull;
        File file = new File(makeNewDir, mImageName);
        // Removes any file with the same name so the stream writes a new one.
        if (file.exists()) {
            file.delete();
        }
        // A write failure is only logged. The task still deletes the temp file and hands the path
        // to MainActivity.
        try {
            FileOutputStream out = new FileOutputStream(file);
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The temporary capture at tempImagePath is removed only after the JPEG has been written.
        File file2 = new File(callback.captureListener.cameraActivity.tempImagePath);
        if (file2.exists()) {
            file2.delete();
        }
        Intent intent3 = new Intent(callback.captureListener.cameraActivity, MainActivity.class);
        // The path goes through the static AppState.imagePath, not an intent extra, so it must be
        // set before startActivity.
        MediaState.outputPath = file.getAbsolutePath();
        callback.captureListener.cameraActivity.startActivity(intent3);
    }

}
