package cn.finalteam.rxgalleryfinal.anim;

import android.view.View;

/**
 * Stand-in for the app's fork of RxGalleryFinal: shows the view by sliding it in, moving in the
 * set direction, from beyond its own edge (the parent clips it, so it appears from underneath).
 */
public class SlideInUnderneathAnimation extends Animation {

    public SlideInUnderneathAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        if (view.getWidth() == 0 && view.getHeight() == 0) {
            // not laid out yet: let it be measured first, then slide
            view.setVisibility(View.INVISIBLE);
            view.post(this::slide);
        } else {
            slide();
        }
    }

    private void slide() {
        view.setTranslationX(offsetX());
        view.setTranslationY(offsetY());
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0).translationY(0).setDuration(duration).withEndAction(this::notifyEnd);
    }
}
