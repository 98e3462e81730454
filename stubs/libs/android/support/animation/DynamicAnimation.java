package android.support.animation;

import android.view.View;

/**
 * Stand-in for the support library's DynamicAnimation (android.support.animation, whose
 * support-dynamic-animation artifact is not served here): a thin wrapper over the served
 * androidx.dynamicanimation 1.0.0, which does the animating.
 */
public abstract class DynamicAnimation {

    /** A View property an animation drives; wraps the androidx one. */
    public static final class ViewProperty {
        final androidx.dynamicanimation.animation.FloatPropertyCompat<View> property;

        ViewProperty(androidx.dynamicanimation.animation.FloatPropertyCompat<View> property) {
            this.property = property;
        }
    }

    public static final ViewProperty TRANSLATION_Y =
            new ViewProperty(androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_Y);

    public abstract void start();
}
