package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.requester;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
