/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("GlitchEffect", message);
    }
}
