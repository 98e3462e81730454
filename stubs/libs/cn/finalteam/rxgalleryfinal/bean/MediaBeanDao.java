/*
 * Maps MediaBean to the MEDIA_BEAN table with greenDAO: columns bind and read by position, the row
 * id becomes the key after insert, and a cached query loads a draft's images by shareTravelsId in
 * _id order.
 */
package cn.finalteam.rxgalleryfinal.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Stand-in for the app's fork of RxGalleryFinal: DAO for table "MEDIA_BEAN", written as greenDAO
 * 3.2.2 generates it.
 */
public class MediaBeanDao extends AbstractDao<MediaBean, Long> {

    public static final String TABLENAME = "MEDIA_BEAN";

    /**
     * Properties of entity MediaBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OriginalPath = new Property(1, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property ImgId = new Property(4, int.class, "imgId", false, "IMG_ID");
        public final static Property ShareTravelsId = new Property(5, Long.class, "shareTravelsId", false, "SHARE_TRAVELS_ID");
    }

    private Query<MediaBean> shareTravels_MediaBeanListQuery;

    public MediaBeanDao(DaoConfig config) {
        super(config);
    }

    public MediaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORIGINAL_PATH\" TEXT," + // 1: originalPath
                "\"CONTENT\" TEXT," + // 2: content
                "\"IMAGE\" TEXT," + // 3: image
                "\"IMG_ID\" INTEGER NOT NULL ," + // 4: imgId
                "\"SHARE_TRAVELS_ID\" INTEGER);"); // 5: shareTravelsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(2, originalPath);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
        stmt.bindLong(5, entity.getImgId());

        Long shareTravelsId = entity.getShareTravelsId();
        if (shareTravelsId != null) {
            stmt.bindLong(6, shareTravelsId);
        }
    }

    /** The same binding, through greenDAO's wrapper of the platform statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MediaBean readEntity(Cursor cursor, int offset) {
        MediaBean entity = new MediaBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // originalPath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
                cursor.getInt(offset + 4), // imgId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // shareTravelsId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MediaBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOriginalPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgId(cursor.getInt(offset + 4));
        entity.setShareTravelsId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MediaBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MediaBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "mediaBeanList" to-many relationship of ShareTravels. */
    public List<MediaBean> _queryShareTravels_MediaBeanList(Long shareTravelsId) {
        synchronized (this) {
            if (shareTravels_MediaBeanListQuery == null) {
                QueryBuilder<MediaBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ShareTravelsId.eq(null));
                queryBuilder.orderRaw("T.'_id' ASC");
                shareTravels_MediaBeanListQuery = queryBuilder.build();
            }
        }
        Query<MediaBean> query = shareTravels_MediaBeanListQuery.forCurrentThread();
        query.setParameter(0, shareTravelsId);
        return query.list();
    }
}
