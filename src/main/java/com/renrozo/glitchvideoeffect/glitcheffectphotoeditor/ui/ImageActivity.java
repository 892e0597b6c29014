/*
 * Home screen that sends the user to the camera, to saved creations or to a photo or video pick,
 * asking for storage, camera and audio runtime permissions first and routing each permission reply
 * by its request code in onRequestPermissionsResult. A picked photo goes from onActivityResult to
 * startCrop, and the square crop comes back through onActivityResult into handleCropResult, which
 * writes a JPEG copy and hands the crop path to MainActivity through static MediaState fields.
 * startCrop has to run before handleCropResult because it sets tempFileName, the name of that
 * copy. A picked video's file path is looked up and passed straight to GallaryActivity.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.CameraClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.CreationClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PickPhotoDialogListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.PickVideoDialogListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ExitDialogListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.GalleryClickListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.SettingsDialogListener;
import androidx.appcompat.app.AlertDialog;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.BaseActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.BannerHelper;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("WrongConstant")
public class ImageActivity extends BaseActivity {
  /**
   * Compared with the request code in onActivityResult to recognise a photo pick; it is static and
   * not final, so any code holding the class can change the value that gets matched.
   */
  public static int PICK_PHOTO_REQUEST = 2;
  public static final int REQUEST_CAMERA_PERMISSIONS = 101;
  public static final int REQUEST_CREATION_PERMISSION = 202;
  public static final int REQUEST_STORAGE_PERMISSION = 303;
  public static final int REQUEST_STORAGE_DIALOG = 403;
  public static int pendingRequest;
  /**
   * Request code matched in onActivityResult for a video pick; unlike the photo code it is a
   * per-instance field.
   */
  public int PICK_VIDEO_REQUEST = 1;
  public String appFolderName;
  public String outputFolderName;
  /**
   * Ends up false only when the output folder did not exist and mkdirs failed; onCreate resets it
   * to true on every creation.
   */
  public boolean folderReady = true;
    public LinearLayout galleryLayout,creationLayout,cameraLayout;
  public AlertDialog permissionDialog;
  /**
   * Base name, without extension, of the re-encoded copy in /temp/; set by startCrop and read by
   * handleCropResult, so it only has a value once startCrop has run on this instance.
   */
  public String tempFileName;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image);

    LinearLayout adContainer = this.findViewById(R.id.banner_container);
    BannerHelper.showBanner(this, adContainer);

    appFolderName = getResources().getString(R.string.app_folderName);
    outputFolderName = getResources().getString(R.string.output_folderName);

    // Output folder is <external storage root>/<app_folderName>/<output_folderName>, both names
    // taken from string resources.
    File file = new File(Environment.getExternalStorageDirectory() + File.separator + appFolderName
        + File.separator + outputFolderName);

    folderReady = true;
    if (!file.exists()) {
      // mkdirs also creates the parent app folder when it is missing.
      folderReady = file.mkdirs();
    }

    galleryLayout = findViewById(R.id.galleryLayout);
    creationLayout = findViewById(R.id.creationLayout);
    cameraLayout = findViewById(R.id.cameraLayout);
    // Each click listener is built with this activity as its argument.
    galleryLayout.setOnClickListener(new GalleryClickListener(this));
    cameraLayout.setOnClickListener(new CameraClickListener(this));
    creationLayout.setOnClickListener(new CreationClickListener(this));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[],
      int[] grantResults) {
    Intent intent;
    switch (requestCode) {
      // The three results come in the order checkPermissions asks for them: index 0 write storage,
      // 1 camera, 2 record audio. An empty array means the request was interrupted before the user
      // answered.
      case REQUEST_CAMERA_PERMISSIONS: {
        if (grantResults.length > 0) {
          // The Integer is 1 when granted and null otherwise, so a null here, like a false
          // audioPermission, counts as a denial.
          Integer writePermission =
              grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : null;
          Integer cameraPermission =
              grantResults[1] == PackageManager.PERMISSION_GRANTED ? 1 : null;
          boolean audioPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

          if (writePermission == null || cameraPermission == null || !audioPermission) {
            Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();

            // The current grant state is checked again so that the settings dialog opens only when
            // at least one of the three permissions is still not granted.
            int writeStoragePermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int cameraPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            int audioPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED
                || cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
              showSettingsDialog(this);
            }
          } else {

            // With all three granted, CameraActivity opens, and finish removes this screen from
            // the back stack.
            intent = new Intent(this, CameraActivity.class);

            startActivity(intent);
            finish();
          }
        } else {
          Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
        }
      }
      break;

      // Sent by checkStoragePermission, which asks for write storage alone, so only index 0 is
      // read.
      case REQUEST_CREATION_PERMISSION: {
        if (grantResults.length > 0) {
          // On a grant CreationActivity opens and this screen finishes; on a denial the settings
          // dialog opens only if write storage is still not granted.
          boolean allowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          if (allowed) {
            intent = new Intent(this, CreationActivity.class);
            startActivity(intent);
            finish();
          } else {
            Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();

            int writeStoragePermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
              showSettingsDialog(this);
            }
          }
        } else {
          Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
        }
      }
      break;

      // Sent by checkAllPermissions with the same three permissions in the same order; on a full
      // grant the photo options dialog opens and this activity stays open.
      case REQUEST_STORAGE_DIALOG: {
        if (grantResults.length > 0) {
          Integer writePermission =
              grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : null;
          Integer cameraPermission =
              grantResults[1] == PackageManager.PERMISSION_GRANTED ? 1 : null;
          boolean audioPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

          if (writePermission == null || cameraPermission == null || !audioPermission) {

            Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
            int writeStoragePermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int cameraPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            int audioPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED
                || cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
              showSettingsDialog(this);
            }
          } else {

            showPhotoOptionsDialog();
          }
        } else {
          Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
        }
      }
      break;
      default:
        break;
    }
  }

  /**
   * Opens a store developer page through ACTION_VIEW; when no app can handle the intent,
   * ActivityNotFoundException is caught and a toast is shown.
   */
  public void Moreapp(View v) {
    try {
      Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
          "https://play.google.com/store/apps/developer?id=Sample+Studio+Apps"));
      startActivity(rateIntent);
    } catch (android.content.ActivityNotFoundException anfe) {
      Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
    }
  }
  /**
   * Opens the privacy policy page in whatever app handles the web link, with a toast if none does.
   */
  public void PrivacyPolicy(View v) {
    try {
      Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://legal-info.example/"));
      startActivity(rateIntent);
    } catch (android.content.ActivityNotFoundException anfe) {
      Toast.makeText(this, "Browser Not Found ", Toast.LENGTH_LONG).show();
    }
  }
  public void RateUs(View v) {
    try {
      Intent rateIntent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + this.getPackageName()));
      startActivity(rateIntent);
    } catch (ActivityNotFoundException anfe) {

      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
    }
  }
  /**
   * Offers a plain-text message with the store link for this package through a system chooser; any
   * exception is swallowed, so a failure shows nothing to the user.
   */
  public void ShareApp(View v) {
    try {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
      String shareMessage =
          "\nGive Glitch Effect to your Photo/Video just download\n\nhttps://play.google.com/store/apps/details?id="
              + this.getPackageName();
      shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
      startActivity(Intent.createChooser(shareIntent, "Choose one"));
    } catch (Exception e) {
    }
  }

  // Back leaves the app to the home screen.
  @Override
  public void onBackPressed() {
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finish();
  }

  /**
   * The crop output goes to <external storage>/temp/<millis>.jpg; mkdir creates only that last
   * level, and its result is ignored, so an existing folder is fine.
   */
  private void startCrop(Uri uri) {
    String rotatePhotoFoldername = "/temp/";

    File f = new File(Environment.getExternalStorageDirectory().toString() + rotatePhotoFoldername);
    f.mkdir();

    // The crop output is named from one clock read. tempFileName is a separate clock read that
    // handleCropResult uses for the re-encoded copy.
    String cropName = Long.toString(System.currentTimeMillis());
    tempFileName = Long.toString(System.currentTimeMillis());
    Uri imageUri = Uri.fromFile(new File(f, cropName + ".jpg"));
    // Starts the square cropper, whose result comes back to onActivityResult under
    // Crop.REQUEST_CROP.
    Crop.of(uri, imageUri).asSquare().start(this);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {
    super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

    // Crop results are handled in this switch; the picks are tested afterwards in a separate if
    // chain.
    switch (requestCode) {
      // result of the crop screen
      case Crop.REQUEST_CROP:
        handleCropResult(resultCode, imageReturnedIntent);
        break;
    }

    // A photo pick needs both RESULT_OK and a returned intent, since the picked Uri is read from
    // it.
    if ((requestCode == PICK_PHOTO_REQUEST) && imageReturnedIntent != null && resultCode == RESULT_OK) {
      // The DATA column holds the file path. It is saved to MediaState.sourcePath before cropping,
      // while the crop itself works from the content Uri. With no cursor or no DATA column the
      // path is null, and the crop goes ahead.
      String[] proj = { MediaStore.Images.Media.DATA };
      Cursor cursor = getContentResolver()
              .query(imageReturnedIntent.getData(),proj, null, null, null);
      String path = null;
      if (cursor != null) {
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(proj[0]);
        if (column_index >= 0) path = cursor.getString(column_index);
        cursor.close();
      }
      MediaState.sourcePath=path;
      startCrop(imageReturnedIntent.getData());

    } else if ((requestCode == PICK_VIDEO_REQUEST) && resultCode == RESULT_OK) {

      String gallerypath = getPathFromUri(imageReturnedIntent.getData());

      if (gallerypath != null) {
        Intent viewIntent = new Intent(this, GallaryActivity.class);

        viewIntent.putExtra("live", gallerypath);

        startActivity(viewIntent);
      }

    }
  }

  /**
   * Reads the Images DATA column for whatever content Uri it is given, and it is also used for
   * videos. It returns null when the resolver gives no cursor; getColumnIndexOrThrow throws
   * IllegalArgumentException when the column is absent.
   */
  public String getPathFromUri(Uri contentUri) {
    String[] proj = { MediaStore.Images.Media.DATA };

    Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);

    if (cursor == null) {
      return null;
    }

    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    // The cursor is moved to its first row before the path is read, because a new cursor starts
    // before the first row.
    cursor.moveToFirst();
    String path = cursor.getString(column_index);
    cursor.close();
    return path;
  }

  /**
   * On RESULT_OK this decodes the cropped image, writes it as a quality-100 JPEG to
   * /temp/<tempFileName>.jpg, and hands the crop output to MainActivity through MediaState. Result
   * code Crop.RESULT_ERROR carries the cropper's error.
   */
  private void handleCropResult(final int resultCode, final Intent imageReturnedIntent) {
    if (resultCode == RESULT_OK) {
      final Uri resultUri = Crop.getOutput(imageReturnedIntent);

      // src stays null when getBitmap throws, since the IOException is only printed.
      Bitmap src = null;
      try {
        src = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
      } catch (IOException e) {
        e.printStackTrace();
      }

      // The same /temp/ folder that startCrop used; mkdir is repeated here in case it no longer
      // exists.
      String mFilePath = Environment.getExternalStorageDirectory().toString();
      File mFileTemp = new File(mFilePath + "/temp/");
      mFileTemp.mkdir();

      // For example, with tempFileName "12345" the copy is written to <external
      // storage>/temp/12345.jpg, next to the crop output, which has its own name.
      mFileTemp = new File(mFileTemp, tempFileName + ".jpg");

      if (mFileTemp.exists()) mFileTemp.delete();

      // try-with-resources closes the stream even when compress throws; 100 is the highest JPEG
      // quality setting.
      try (FileOutputStream out = new FileOutputStream(mFileTemp)) {
        src.compress(Bitmap.CompressFormat.JPEG, 100, out);

        out.flush();
      } catch (Exception e) {
        e.printStackTrace();
      }

      Intent mainIntent = new Intent(ImageActivity.this, MainActivity.class);
      MediaState.mediaType = 1;
      MediaState.outputPath = "file://" + resultUri.getPath();
      startActivity(mainIntent);
    } else if (resultCode == Crop.RESULT_ERROR) {
      // Any other result code, such as a cancelled crop, falls through and does nothing.
      final Throwable error = Crop.getError(imageReturnedIntent);
      Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();

    }
  }

  /**
   * Below API 23, permissions are granted at install time, so it returns true at once. Otherwise
   * it asks for all three missing-or-not permissions under REQUEST_STORAGE_DIALOG and returns
   * false, and the flow continues in onRequestPermissionsResult, which opens the photo options
   * dialog.
   */
  public boolean checkAllPermissions() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    int writeStoragePermission =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

    int audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
    if (writeStoragePermission != PackageManager.PERMISSION_GRANTED || camera != PackageManager.PERMISSION_GRANTED || audio != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
              Manifest.permission.RECORD_AUDIO }, REQUEST_STORAGE_DIALOG);
      return false;
    }
    return true;
  }

  /**
   * Same check as checkAllPermissions, but the request goes under REQUEST_CAMERA_PERMISSIONS,
   * whose full grant opens CameraActivity.
   */
  public boolean checkPermissions() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    int writeStoragePermission =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    int audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
    if (writeStoragePermission != PackageManager.PERMISSION_GRANTED || camera != PackageManager.PERMISSION_GRANTED || audio != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
              Manifest.permission.RECORD_AUDIO }, REQUEST_CAMERA_PERMISSIONS);
      return false;
    }
    return true;
  }

  /**
   * Checks write storage alone and asks under REQUEST_CREATION_PERMISSION, whose grant opens
   * CreationActivity. A true return means the caller can go ahead immediately.
   */
  public boolean checkStoragePermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }

    int storagePermission =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CREATION_PERMISSION);
      return false;
    }

    return true;
  }

  /**
   * The passed activity is used only to build the dialog; both button listeners are built with
   * this activity.
   */
  public void showSettingsDialog(Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    builder.setMessage(R.string.permission)
        .setCancelable(true)
        .setNegativeButton("Exit", new ExitDialogListener(this))
        .setPositiveButton("Go to settings", new SettingsDialogListener(this));

    // Each call builds a new dialog and replaces the one held in permissionDialog.
    permissionDialog = builder.create();
    permissionDialog.show();

    // getButton returns the buttons only once the dialog has been shown, so the colours are set
    // after show.
    permissionDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        .setTextColor(getResources().getColor(R.color.color_text3));
    permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(getResources().getColor(R.color.color_text3));
  }

  @SuppressLint("ResourceType")
  public void showPhotoOptionsDialog() {
    final Dialog dialog = new Dialog(this);
    // requestWindowFeature has to be called before setContentView, or the window throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Clearing these flags lets the dialog window take focus and interact with the input method.
    dialog.getWindow()
        .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    // A transparent window background leaves only the layout's own drawing visible.
    dialog.getWindow()
        .setBackgroundDrawableResource(android.R.color.transparent);
    dialog.setContentView(R.layout.photo_option_dialog);
    dialog.setCanceledOnTouchOutside(true);

    LinearLayout cameraDiaLayout = dialog.findViewById(R.id.cameraDiaLayout);
    LinearLayout galleryDiaLayout = dialog.findViewById(R.id.galleryDiaLayout);

    // Each option listener gets the dialog as well as this activity.
    galleryDiaLayout.setOnClickListener(new PickPhotoDialogListener(this,dialog));
    cameraDiaLayout.setOnClickListener(new PickVideoDialogListener(this,dialog));

    dialog.show();
  }
}
