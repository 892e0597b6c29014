/*
 * Shows the camera's frames through an EffectRenderer. The renderer makes a new SurfaceTexture on
 * the GL thread for each GL context and reports it here. The camera is then reopened on the UI
 * thread into that texture, with its shown size, focus mode and flash set before the preview
 * starts. switchCamera and setFlash change the fields that openCamera reads, so a reopened camera
 * keeps the chosen camera and flash state.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.EffectRenderer;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;

/**
 * The live camera preview: a GLSurfaceView whose EffectRenderer draws the camera's frames. The
 * camera opens on the UI thread once the renderer has a SurfaceTexture for it, and closes in
 * onPause.
 */
public class CameraView extends GLSurfaceView implements EffectRenderer.SourceListener {
    public final EffectRenderer renderer;
    public Camera camera;
    /**
     * Passed to Camera.open as the camera index; switchCamera steps it through the device's
     * cameras.
     */
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Kept across reopening, because openCamera applies it to each new camera.
     */
    public boolean flashOn;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new EffectRenderer(this);
        // Without this, onSurfaceTextureCreated is never called and the camera never opens.
        renderer.sourceListener = this;
    }

    @Override
    public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
        // The callback comes on the GL thread, so post runs the camera calls on the UI thread.
        // Closing first drops a camera that still previews into the texture of an earlier context.
        post(new Runnable() {
            @Override
            public void run() {
                closeCamera();
                openCamera();
            }
        });
    }

    /** Opens cameraId and starts its preview into the renderer's texture, once permitted. */
    public void openCamera() {
        SurfaceTexture texture = renderer.surfaceTexture;
        // Any failed condition returns quietly; the next new texture or switchCamera tries again.
        if (camera != null || texture == null || Camera.getNumberOfCameras() == 0
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        camera = Camera.open(cameraId);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // The screen is portrait; the front camera's image is mirrored.
        int orientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation % 360) % 360 : info.orientation;
        camera.setDisplayOrientation(orientation);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(parameters);
        // At 90 degrees, a 1280x720 preview gives a 720x1280 source, so the renderer crops for a
        // portrait view.
        if (orientation % 180 == 0) {
            renderer.setSourceSize(size.width, size.height);
        } else {
            renderer.setSourceSize(size.height, size.width);
        }
        applyFlash();
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            // The error is only printed; the preview still starts.
            e.printStackTrace();
        }
        camera.startPreview();
    }

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Goes to the next camera (back / front). */
    public void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        closeCamera();
        // With two cameras, the index goes 0, 1, 0.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    /** Turns the flash (torch) on or off; kept for the next camera when this one has none. */
    public void setFlash(boolean flashOn) {
        this.flashOn = flashOn;
        applyFlash();
    }

    public void applyFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Without torch support, flashOn is kept but not applied.
        if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }
}
