/*
 * Used by ImageClickListener when the Facebook interstitial was the ad that got shown. On
 * dismissal it does the same work ImageClickListener does when no ad is ready: both flags are set
 * to zero and the tapped path is sent as a Uri extra along with the isfrommain marker. The adapter
 * is reached through the stored click listener's owner.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

/**
 * Listener class to catch closing of the Facebook ad
 * It then proceeds to start the PreviewActivity if ad is closed
 */
public class FacebookDismissListener extends AbstractAdListener {
  public final ImageClickListener owner;
  
  public FacebookDismissListener(ImageClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    super.onInterstitialDismissed(ad);
    MediaState.mediaType = 0;
    ImageActivity.pendingRequest = 0;
    // The position is the one captured when the tap happened, so it must still be a valid index
    // into imagePaths when the ad closes.
    Uri uri = Uri.parse(owner.owner.imagePaths.get(owner.position).toString());
    Intent in1 = new Intent(owner.owner.activity, PreviewActivity.class);
    in1.putExtra("ImagePathUri", uri);
    in1.putExtra("isfrommain", "1");
    owner.owner.activity.startActivity(in1);
  }
}
