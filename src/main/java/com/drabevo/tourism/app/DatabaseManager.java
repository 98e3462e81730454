/*
 * Wraps a greenDAO SQLite database named tempusTourism_db that stores shared travel entries and
 * their media items. Each public method opens a new DaoMaster and session over the helper's
 * database and does one operation, so no session is shared between calls. Media rows link to a
 * travel through ShareTravelsId, and updateTravel rewrites those rows to match the travel's
 * mediaBeanList.
 */
package com.drabevo.tourism.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBeanDao;
import cn.finalteam.rxgalleryfinal.bean.ShareTravels;
import cn.finalteam.rxgalleryfinal.bean.ShareTravelsDao;
import cn.finalteam.rxgalleryfinal.bean.DaoMaster;
import cn.finalteam.rxgalleryfinal.bean.DaoSession;

import java.util.List;

public class DatabaseManager {

    private Context context;
    private static final String DB_NAME = "tempusTourism_db";
    private static DatabaseManager instance;
    private DaoMaster.DevOpenHelper openHelper;

    public DatabaseManager(Context context){
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    public static DatabaseManager getInstance(Context context){
        // Only the context of the first call is kept; later calls get the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }

        return instance;
    }

    //数据库操作封装
    private SQLiteDatabase getReadableDb() {
        // Rebuilds the helper if it is null, so reads still open the same database file by name.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        return openHelper.getWritableDatabase();
    }

    //插入游记
    public long insertTravel(ShareTravels travel) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        ShareTravelsDao travelsDao = daoSession.getShareTravelsDao();
        // Returns the new row id from greenDAO's insert.
        return travelsDao.insert(travel);
    }

    public long insertMedia(MediaBean mediaBean) {

        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        MediaBeanDao mediaDao = daoSession.getMediaBeanDao();
        // insertOrReplace overwrites a row with the same key rather than failing on it.
        return mediaDao.insertOrReplace(mediaBean);

    }

    public void deleteMedia(MediaBean mediaBean) {

        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        MediaBeanDao mediaDao = daoSession.getMediaBeanDao();
        // An image added since the draft was last saved has no row yet.
        if (mediaBean.getId() != null) {
            mediaDao.delete(mediaBean);
        }
    }

    public void deleteTravel(ShareTravels travel) {

        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        ShareTravelsDao travelsDao = daoSession.getShareTravelsDao();
        travelsDao.delete(travel);
    }

    public void updateTravel(ShareTravels travel) {

        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        ShareTravelsDao travelsDao = daoSession.getShareTravelsDao();
        MediaBeanDao mediaDao = daoSession.getMediaBeanDao();
        // Each media bean is tied to this travel's id and written again in list order (so a
        // reordered list comes back in its new order), then the travel row itself is updated. A
        // null mediaBeanList throws here.
        mediaDao.queryBuilder().where(MediaBeanDao.Properties.ShareTravelsId.eq(travel.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        for (int i = 0; i < travel.mediaBeanList.size(); i++) {
            MediaBean mediaBean = travel.mediaBeanList.get(i);
            mediaBean.setShareTravelsId(travel.getId());
            // Clearing the id makes each write create a new row instead of overwriting the row it
            // had before.
            mediaBean.setId(null);
            mediaDao.insertOrReplace(mediaBean);
        }
        travelsDao.update(travel);
    }

    public void insertMediaList(List<MediaBean> mediaBeanList){
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        MediaBeanDao mediaDao = daoSession.getMediaBeanDao();
        if (mediaBeanList != null) {
            // All items are written in one transaction; a null list writes nothing, though a
            // session is still opened.
            mediaDao.insertOrReplaceInTx(mediaBeanList);
        }
    }

    public ShareTravels loadTravel(Long id) {
        // Reads through the writable database, while loadAllTravels uses the readable one.
        return new DaoMaster(getWritableDb()).newSession().getShareTravelsDao().load(id);
    }

    public List<ShareTravels> loadAllTravels() {
        return new DaoMaster(getReadableDb()).newSession().getShareTravelsDao().loadAll();
    }

}
