package cn.finalteam.rxgalleryfinal.bean;

/**
 * Stand-in for the app's fork of RxGalleryFinal: a picked image together with its cropped copy.
 */
public class ImageCropBean extends MediaBean {

    private static final long serialVersionUID = 1L;

    private String cropPath;

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }
}
