package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util;

/**
 * Static hand-over between screens: what kind of media is being edited (0 photo, 1 video), the
 * picked source file and the file the next screen opens.
 */
public class MediaState {
    public static int mediaType;
    public static String sourcePath;
    public static String outputPath;
}
