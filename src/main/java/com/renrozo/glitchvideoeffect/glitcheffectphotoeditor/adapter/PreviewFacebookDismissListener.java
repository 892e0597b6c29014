package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Intent;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

/**
 * Listener class to catch closing of facebook ad
 * It then proceeds and sets the mediaState and starts the PreviewActivity if ad is closed
 */
public class PreviewFacebookDismissListener extends AbstractAdListener {
  public final PreviewClickListener owner;
  
  public PreviewFacebookDismissListener(PreviewClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    super.onInterstitialDismissed(ad);
    // Must match PreviewAdClosedListener: media type 1, the VideoPath and isfrommain1 extras, and
    // pendingRequest 1 before the preview starts.
    MediaState.mediaType = 1;
    Intent in2 = new Intent(owner.owner.activity, PreviewActivity.class);
    // The path is read at the stored position when the ad is dismissed, not when it was tapped.
    in2.putExtra("VideoPath", "" + owner.owner.imagePaths.get(owner.position).toString());
    in2.putExtra("isfrommain1", "1");
    ImageActivity.pendingRequest = 1;
    owner.owner.activity.startActivity(in2);
  }
}
