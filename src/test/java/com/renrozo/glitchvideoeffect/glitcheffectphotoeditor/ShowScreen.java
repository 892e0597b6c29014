package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. It starts the app under Robolectric at its launcher
 * screen and prints what the screen holds: each view, its id, its text and whether it is
 * clickable.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    @Test
    public void show() {
        Activity activity = Robolectric.buildActivity(ImageActivity.class).setup().visible().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.isClickable()) {
            line.append(" [clickable]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
