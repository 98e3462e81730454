package cn.finalteam.rxgalleryfinal.anim;

import android.view.View;

/**
 * Stand-in for the app's fork of RxGalleryFinal: a view animation set up by chained setters and
 * started by {@link #animate()}. The direction is the way the view moves.
 */
public abstract class Animation {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;

    protected final View view;
    protected int direction = DIRECTION_LEFT;
    protected long duration = 500L;
    protected AnimationListener listener;

    protected Animation(View view) {
        this.view = view;
    }

    public Animation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Animation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public abstract void animate();

    /** Horizontal offset that puts the view just beyond its own edge, against the direction. */
    protected float offsetX() {
        return direction == DIRECTION_LEFT ? view.getWidth() : direction == DIRECTION_RIGHT ? -view.getWidth() : 0;
    }

    protected float offsetY() {
        return direction == DIRECTION_UP ? view.getHeight() : direction == DIRECTION_DOWN ? -view.getHeight() : 0;
    }

    protected void notifyEnd() {
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }
}
