/*
 * Opens the preview screen once an AdMob interstitial is closed, for the image whose tap showed
 * that ad. It reaches the adapter through the ImageClickListener that registered it. It resets two
 * shared static flags to zero, then starts PreviewActivity with the path at the stored position.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Intent;
import android.net.Uri;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;
import com.google.android.gms.ads.AdListener;

public class AdClosedListener extends AdListener {
  
  public final ImageClickListener owner;
  
  public AdClosedListener(ImageClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    MediaState.mediaType = 0;
    ImageActivity.pendingRequest = 0;
    final Uri uri = Uri.parse(owner.owner.imagePaths.get(owner.position).toString());
    Intent in1 = new Intent(owner.owner.activity, PreviewActivity.class);
    in1.putExtra("ImagePathUri", uri);
    in1.putExtra("isfrommain", "1");
    owner.owner.activity.startActivity(in1);
  }
}
