/*
 * Opens the preview once an AdMob interstitial is closed, reaching the activity and paths through
 * PreviewClickListener's owner. Unlike the image listeners, it sets MediaState.mediaType and
 * ImageActivity.pendingRequest to 1. It also passes the path as a plain string under VideoPath,
 * together with the isfrommain1 marker.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Intent;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;
import com.google.android.gms.ads.AdListener;

/**
 * Listener class to catch closing of the AdMob ad
 * It then proceeds and starts the PreviewActivity
 */
public class PreviewAdClosedListener extends AdListener {
  public final PreviewClickListener owner;
  
  public PreviewAdClosedListener(PreviewClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    MediaState.mediaType = 1;
    Intent in2 = new Intent(owner.owner.activity, PreviewActivity.class);
    // Prepending an empty string turns the element into a String extra.
    in2.putExtra("VideoPath", "" + owner.owner.imagePaths.get(owner.position).toString());
    in2.putExtra("isfrommain1", "1");
    ImageActivity.pendingRequest = 1;
    owner.owner.activity.startActivity(in2);
  }
}
