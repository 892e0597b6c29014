package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera;

// SKELETON: to be written (issue 4).
public class CameraView {
    public void a(boolean flashOn) {
    }
}
