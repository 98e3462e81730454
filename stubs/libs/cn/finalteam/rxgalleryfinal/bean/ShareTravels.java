package cn.finalteam.rxgalleryfinal.bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the app's fork of RxGalleryFinal: a travel note kept as a local draft, a greenDAO 3
 * entity (table SHARE_TRAVELS). Its images are the MediaBean rows whose shareTravelsId is this id,
 * loaded in the order they were saved when {@link #getMediaBeanList()} is first called on an
 * entity that a DAO has read.
 */
@Entity
public class ShareTravels implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    public String title;
    public String coverImage;
    public String createDateStr;
    private String content;

    /** Selection in the draft box list only, not stored. */
    @Transient
    public boolean isSelect;

    @ToMany(referencedJoinProperty = "shareTravelsId")
    @OrderBy
    public List<MediaBean> mediaBeanList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public ShareTravels(Long id, String title, String coverImage, String createDateStr,
                        String content) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.createDateStr = createDateStr;
        this.content = content;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MediaBean> getMediaBeanList() {
        if (mediaBeanList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaBeanDao targetDao = daoSession.getMediaBeanDao();
            List<MediaBean> mediaBeanListNew = targetDao._queryShareTravels_MediaBeanList(id);
            synchronized (this) {
                if (mediaBeanList == null) {
                    mediaBeanList = mediaBeanListNew;
                }
            }
        }
        return mediaBeanList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
