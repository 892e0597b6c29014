package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress;

import android.content.Context;
import android.content.res.Resources;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads effect items (reads each shader and makes its Effect) and reports each step to the
 * listener. An item whose shader cannot be read gets the plain effect and finishes unsuccessfully.
 */
public class ProgressTracker {
    public interface ProgressListener {
        void onStarted();

        void onItemProgress(EffectItem effectItem);

        void onItemFinished(EffectItem effectItem, boolean success);
    }

    public final Context context;
    public final ProgressListener listener;

    public ProgressTracker(Context context, ProgressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<Effect> load(List<EffectItem> items) {
        return load(items, null);
    }

    /** Returns the items' effects, in order; finished (if any) runs once all are loaded. */
    public ArrayList<Effect> load(List<EffectItem> items, Runnable finished) {
        ArrayList<Effect> effects = new ArrayList<>();
        listener.onStarted();
        for (EffectItem item : items) {
            listener.onItemProgress(item);
            boolean success = true;
            try {
                item.effect = item.shader == 0 ? new Effect() : new Effect(Effect.readRaw(context, item.shader));
            } catch (Resources.NotFoundException e) {
                item.effect = new Effect();
                success = false;
            }
            effects.add(item.effect);
            listener.onItemFinished(item, success);
        }
        if (finished != null) {
            finished.run();
        }
        return effects;
    }
}
