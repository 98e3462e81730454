package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;

/**
 * Stand-in for the app's fork of RxGalleryFinal: the one image chosen in radio mode, with its
 * cropped copy when cropping was asked for.
 */
public class ImageRadioResultEvent extends BaseResultEvent {

    private static final long serialVersionUID = 1L;

    private final ImageCropBean result;

    public ImageRadioResultEvent(ImageCropBean result) {
        this.result = result;
    }

    public ImageCropBean getResult() {
        return result;
    }
}
