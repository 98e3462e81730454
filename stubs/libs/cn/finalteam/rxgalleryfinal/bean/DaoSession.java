/*
 * Builds one DAO per draft entity, each from its own clone of the master's config set to the given
 * identity scope, and registers both with the session.
 */
package cn.finalteam.rxgalleryfinal.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Stand-in for the app's fork of RxGalleryFinal: the greenDAO 3.2.2 session of the draft
 * database, holding one DAO per entity.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mediaBeanDaoConfig;
    private final DaoConfig shareTravelsDaoConfig;

    private final MediaBeanDao mediaBeanDao;
    private final ShareTravelsDao shareTravelsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        mediaBeanDaoConfig = daoConfigMap.get(MediaBeanDao.class).clone();
        mediaBeanDaoConfig.initIdentityScope(type);

        shareTravelsDaoConfig = daoConfigMap.get(ShareTravelsDao.class).clone();
        shareTravelsDaoConfig.initIdentityScope(type);

        mediaBeanDao = new MediaBeanDao(mediaBeanDaoConfig, this);
        shareTravelsDao = new ShareTravelsDao(shareTravelsDaoConfig, this);

        registerDao(MediaBean.class, mediaBeanDao);
        registerDao(ShareTravels.class, shareTravelsDao);
    }

    public MediaBeanDao getMediaBeanDao() {
        return mediaBeanDao;
    }

    public ShareTravelsDao getShareTravelsDao() {
        return shareTravelsDao;
    }
}
