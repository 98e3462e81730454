package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

/**
 * Stand-in for the app's fork of RxGalleryFinal: the images chosen in multiple mode, in the order
 * the platform picker returned them.
 */
public class ImageMultipleResultEvent extends BaseResultEvent {

    private static final long serialVersionUID = 1L;

    private final List<MediaBean> mediaResultList;

    public ImageMultipleResultEvent(List<MediaBean> mediaResultList) {
        this.mediaResultList = mediaResultList;
    }

    public List<MediaBean> getResult() {
        return mediaResultList;
    }
}
