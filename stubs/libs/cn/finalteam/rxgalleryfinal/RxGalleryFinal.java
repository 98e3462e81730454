package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/**
 * Stand-in for the app's fork of RxGalleryFinal: the image picker. It lets the user choose images
 * through the platform's picker (ACTION_GET_CONTENT, several at once in multiple mode), copies
 * them into the app's files and hands them to the subscriber as an ImageMultipleResultEvent
 * (multiple) or an ImageRadioResultEvent (radio, with a square crop when asked).
 */
public class RxGalleryFinal {

    private final Context context;
    private String mimeType = "image/*";
    private boolean radio = true;
    private boolean crop;
    private int maxSize = 1;
    private RxBusResultSubscriber<? extends BaseResultEvent> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        mimeType = "image/*";
        return this;
    }

    public RxGalleryFinal radio() {
        radio = true;
        return this;
    }

    public RxGalleryFinal multiple() {
        radio = false;
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    /** The most images that one pick hands on (multiple mode). */
    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber<? extends BaseResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        MediaActivity.setRequest(this);
        Intent intent = new Intent(context, MediaActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isRadio() {
        return radio;
    }

    public boolean isCrop() {
        return crop;
    }

    public int getMaxSize() {
        return radio ? 1 : maxSize;
    }

    public RxBusResultSubscriber<? extends BaseResultEvent> getSubscriber() {
        return subscriber;
    }
}
