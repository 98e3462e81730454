package cn.finalteam.rxgalleryfinal.rxbus.event;

import java.io.Serializable;

/**
 * Stand-in for the app's fork of RxGalleryFinal: a picker result (Serializable, so screens can
 * hand it on in a Bundle).
 */
public class BaseResultEvent implements Serializable {

    private static final long serialVersionUID = 1L;
}
