package android.support.animation;

/**
 * Stand-in for the support library's SpringForce (android.support.animation, whose
 * support-dynamic-animation artifact is not served here): a thin wrapper over the served
 * androidx.dynamicanimation 1.0.0 SpringForce.
 */
public final class SpringForce {

    public static final float STIFFNESS_VERY_LOW = androidx.dynamicanimation.animation.SpringForce.STIFFNESS_VERY_LOW;
    public static final float DAMPING_RATIO_LOW_BOUNCY = androidx.dynamicanimation.animation.SpringForce.DAMPING_RATIO_LOW_BOUNCY;

    private final androidx.dynamicanimation.animation.SpringForce mForce;

    SpringForce(androidx.dynamicanimation.animation.SpringForce force) {
        mForce = force;
    }

    public SpringForce setStiffness(float stiffness) {
        mForce.setStiffness(stiffness);
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        mForce.setDampingRatio(dampingRatio);
        return this;
    }
}
