package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners.ViewHolderBase;

// SKELETON: to be written (issue 6).
public class CreationActivity extends ViewHolderBase {
}
