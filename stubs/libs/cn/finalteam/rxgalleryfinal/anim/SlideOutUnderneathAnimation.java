package cn.finalteam.rxgalleryfinal.anim;

import android.view.View;

/**
 * Stand-in for the app's fork of RxGalleryFinal: hides the view by sliding it out beyond its own
 * edge in the set direction; at the end the view is INVISIBLE and back in place.
 */
public class SlideOutUnderneathAnimation extends Animation {

    public SlideOutUnderneathAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.animate().translationX(-offsetX()).translationY(-offsetY()).setDuration(duration).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setTranslationX(0);
            view.setTranslationY(0);
            notifyEnd();
        });
    }
}
