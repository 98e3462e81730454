package com.drabevo.tourism.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBeanDao;
import cn.finalteam.rxgalleryfinal.bean.ShareTravels;
import cn.finalteam.rxgalleryfinal.bean.ShareTravelsDao;
import cn.finalteam.rxgalleryfinal.bean.b;
import cn.finalteam.rxgalleryfinal.bean.c;

import java.util.List;

/**
 * Every operation builds a fresh daoMaster and daoSession on the database named DB_NAME.
 */
public class DatabaseManager {

    private Context context;
    private static final String DB_NAME = "tempusTourism_db";
    private static DatabaseManager instance;
    private b.a openHelper;

    /**
     * The constructor is public, so AppConfig's dbManager is a separate object from the one
     * getInstance returns.
     */
    public DatabaseManager(Context context){
        this.context = context;
        openHelper = new b.a(context, DB_NAME, null);
    }

    public static DatabaseManager getInstance(Context context){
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
        // The helper is recreated on demand if it was cleared.
        if (openHelper == null) {
            openHelper = new b.a(context, DB_NAME, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        if (openHelper == null) {
            openHelper = new b.a(context, DB_NAME, null);
        }
        return openHelper.getWritableDatabase();
    }

    //插入游记
    public long insertTravel(ShareTravels travel) {
        b daoMaster = new b(getWritableDb());
        c daoSession = daoMaster.a();
        ShareTravelsDao travelsDao = daoSession.c();
        long insert = travelsDao.insert(travel);
        return insert;
    }

    public long insertMedia(MediaBean mediaBean) {

        b daoMaster = new b(getWritableDb());
        c daoSession = daoMaster.a();
        MediaBeanDao mediaDao = daoSession.b();
        // insertOrReplace overwrites a row with the same key instead of failing, and returns the
        // row id.
        return mediaDao.insertOrReplace(mediaBean);

    }

    public void deleteMedia(MediaBean mediaBean) {

        b daoMaster = new b(getWritableDb());
        c daoSession = daoMaster.a();
        MediaBeanDao mediaDao = daoSession.b();
        mediaDao.delete(mediaBean);
    }

    public void deleteTravel(ShareTravels travel) {

        b daoMaster = new b(getWritableDb());
        c daoSession = daoMaster.a();
        ShareTravelsDao travelsDao = daoSession.c();
        travelsDao.delete(travel);
    }

    public void updateTravel(ShareTravels travel) {

        b daoMaster = new b(getWritableDb());
        c daoSession = daoMaster.a();
        ShareTravelsDao travelsDao = daoSession.c();
        MediaBeanDao mediaDao = daoSession.b();
        // Each media bean is tied to this travel's id before it is written, then the travel row
        // itself is updated. A null mediaBeanList throws here.
        for (int i = 0; i < travel.mediaBeanList.size(); i++) {
            MediaBean mediaBean = travel.mediaBeanList.get(i);
            mediaBean.setShareTravelsId(travel.a());
            mediaDao.insertOrReplace(mediaBean);
        }
        travelsDao.update(travel);
    }

    public void insertMediaList(List<MediaBean> mediaBeanList){
        b daoMaster = new b(getWritableDb());
        c daoSession = daoMaster.a();
        MediaBeanDao mediaDao = daoSession.b();
        // A null list is silently ignored.
        if (mediaBeanList != null) {
            mediaDao.insertOrReplaceInTx(mediaBeanList);
        }
    }

    public ShareTravels loadTravel(Long id) {
        // load returns null when no row has this id.
        ShareTravels mediaBean = (ShareTravels) new b(getWritableDb()).a().c().load(id);
        return mediaBean;
    }

    public List<ShareTravels> loadAllTravels() {
        List<ShareTravels> list = new b(getReadableDb()).a().c().loadAll();
        return list;
    }

}
