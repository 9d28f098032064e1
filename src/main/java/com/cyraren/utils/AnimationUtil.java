package com.cyraren.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 弹窗动画
 */
public class AnimationUtil {
    private static final long DURATION = 200;

    /**
     * A popup's entry: it fades in while growing from its bottom centre, the touch point above
     * which PopupWindowTools shows it.
     */
    public static Animation inAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f));
        set.setDuration(DURATION);
        return set;
    }
}
