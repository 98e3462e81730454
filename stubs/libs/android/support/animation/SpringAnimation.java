package android.support.animation;

import android.view.View;

/**
 * Stand-in for the support library's SpringAnimation (android.support.animation, whose
 * support-dynamic-animation artifact is not served here): a thin wrapper over the served
 * androidx.dynamicanimation 1.0.0 SpringAnimation, which moves a View property to a final
 * position on a spring.
 */
public final class SpringAnimation extends DynamicAnimation {

    private final androidx.dynamicanimation.animation.SpringAnimation mAnimation;
    private final SpringForce mSpring;

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        mAnimation = new androidx.dynamicanimation.animation.SpringAnimation(view, property.property, finalPosition);
        mSpring = new SpringForce(mAnimation.getSpring());
    }

    public SpringForce getSpring() {
        return mSpring;
    }

    @Override
    public void start() {
        mAnimation.start();
    }
}
