package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.checker;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
