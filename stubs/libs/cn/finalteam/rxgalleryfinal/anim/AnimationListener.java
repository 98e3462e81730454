package cn.finalteam.rxgalleryfinal.anim;

/**
 * Stand-in for the app's fork of RxGalleryFinal: told when an {@link Animation} has ended.
 */
public interface AnimationListener {

    void onAnimationEnd(Animation animation);
}
