package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

/**
 * "Go to settings" of the permission dialog: opens this app's page in the system settings, where
 * the denied permissions can be granted.
 */
public class SettingsDialogListener implements DialogInterface.OnClickListener {
    private final ImageActivity activity;

    public SettingsDialogListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
