package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;

/**
 * Tap on a video of the list: shows an ad if one is loaded, else opens the video preview at once.
 */
public class PreviewClickListener implements View.OnClickListener {
  public final PreviewAdapter owner;
  public final int position;

  public PreviewClickListener(PreviewAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Same order as ImageClickListener: AdMob, then the Facebook fallback, then no ad.
    if (owner.adMobAd != null && owner.adMobAd.isLoaded()) {
      owner.adMobAd.show();
      owner.adMobAd.setAdListener(new PreviewAdClosedListener(this));
    } else if (owner.facebookAd != null && owner.facebookAd.isAdLoaded()) {
      owner.facebookAd.show();
      owner.facebookAd.setAdListener(new PreviewFacebookDismissListener(this));
    } else {
      // Must match PreviewAdClosedListener and PreviewFacebookDismissListener.
      MediaState.mediaType = 1;
      Intent in2 = new Intent(owner.activity, PreviewActivity.class);
      in2.putExtra("VideoPath", "" + owner.imagePaths.get(position).toString());
      in2.putExtra("isfrommain1", "1");
      ImageActivity.pendingRequest = 1;
      owner.activity.startActivity(in2);
    }
  }
}
