/*
 * Opens the tapped image after an interstitial, or directly when no ad is loaded. AdMob is checked
 * first, then Facebook. The close listener is attached just after show, replacing
 * InterstitialLoadFailedListener on the AdMob ad. The listener it attaches then does the same
 * launch this method does in its final branch.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

/**
 * Listener class to catch user click on image list items
 * It then proceeds to show the ad if there is one
 */
public class ImageClickListener implements View.OnClickListener {
  public final ImageAdapter owner;
  public final int position;
  
  public ImageClickListener(ImageAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (owner.adMobAd != null && owner.adMobAd.isLoaded()) {
      owner.adMobAd.show();
      owner.adMobAd.setAdListener(new AdClosedListener(this));
    } else if (owner.facebookAd != null && owner.facebookAd.isAdLoaded()) {
      owner.facebookAd.show();
      owner.facebookAd.setAdListener(new FacebookDismissListener(this));
    } else {
      // Same flag values and extras as the two dismiss listeners, so PreviewActivity gets the same
      // state whether or not an ad was shown.
      MediaState.mediaType = 0;
      ImageActivity.pendingRequest = 0;
      Uri uri = Uri.parse(owner.imagePaths.get(position).toString());
      Intent in1 = new Intent(owner.activity, PreviewActivity.class);
      in1.putExtra("ImagePathUri", uri);
      in1.putExtra("isfrommain", "1");
      owner.activity.startActivity(in1);
    }
  }
}
