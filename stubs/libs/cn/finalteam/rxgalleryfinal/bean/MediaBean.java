package cn.finalteam.rxgalleryfinal.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * Stand-in for the app's fork of RxGalleryFinal: one picked image. It is also the greenDAO 3
 * entity that keeps an image of a draft travel note (table MEDIA_BEAN, tied to its draft by
 * shareTravelsId). The key is a row id of its own, so a picked image has none until it is saved.
 */
@Entity
public class MediaBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    /** Local file of the image. */
    private String originalPath;
    /** The text written for the image. */
    private String content;
    /** Server address of an image that already belongs to a published note. */
    private String image;
    /** Server id of that image, 0 for a new one. */
    private int imgId;
    private Long shareTravelsId;

    public MediaBean(Long id, String originalPath, String content, String image, int imgId,
                     Long shareTravelsId) {
        this.id = id;
        this.originalPath = originalPath;
        this.content = content;
        this.image = image;
        this.imgId = imgId;
        this.shareTravelsId = shareTravelsId;
    }

    public MediaBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOriginalPath() {
        return this.originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImgId() {
        return this.imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public Long getShareTravelsId() {
        return this.shareTravelsId;
    }

    public void setShareTravelsId(Long shareTravelsId) {
        this.shareTravelsId = shareTravelsId;
    }
}
