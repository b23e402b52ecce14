/*
 * Maps TikPersonHomeData objects to rows of the TIK_PERSON_HOME_DATA SQLite table for greenDAO's
 * AbstractDao. Writes go through bindValues, which copies each getter into a numbered statement
 * slot. Reads go through readEntity, which pulls columns back by position from a cursor starting
 * at a given offset. Both directions depend on the column order fixed in Properties and
 * createTable. The tikBaseInfo object crosses this boundary as JSON text via the converter field,
 * and the new row id flows back into the entity through updateKeyAfterInsert. createTable must run
 * before these calls, and its unique OWNER_PK index allows at most one row per non-null owner key.
 */
package com.bravevel.dd.reports.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravevel.dd.reports.bean.TikTIKBaseInfoResp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIK_PERSON_HOME_DATA".
*/
public class TikPersonHomeDataDao extends AbstractDao<TikPersonHomeData, Long> {

    /**
     * Table name as written in the quoted SQL below, so the two must stay identical.
     */
    public static final String TABLENAME = "TIK_PERSON_HOME_DATA";

    /**
     * Properties of entity TikPersonHomeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the _id column. Each ordinal equals the cursor
         * offset that readEntity uses and is one less than the bind index in bindValues. For
         * example, Followers is ordinal 1, read at offset+1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Followers = new Property(1, long.class, "followers", false, "FOLLOWERS");
        public final static Property Posts = new Property(2, long.class, "posts", false, "POSTS");
        public final static Property Following = new Property(3, long.class, "following", false, "FOLLOWING");
        public final static Property IUnfollowed = new Property(4, long.class, "iUnfollowed", false, "I_UNFOLLOWED");
        public final static Property ILiked = new Property(5, long.class, "iLiked", false, "I_LIKED");
        public final static Property MostEngerticUsers = new Property(6, long.class, "mostEngerticUsers", false, "MOST_ENGERTIC_USERS");
        public final static Property ValuedUsers = new Property(7, long.class, "valuedUsers", false, "VALUED_USERS");
        public final static Property PopularUsers = new Property(8, long.class, "popularUsers", false, "POPULAR_USERS");
        public final static Property VerifiedUsers = new Property(9, long.class, "verifiedUsers", false, "VERIFIED_USERS");
        public final static Property SecretUsers = new Property(10, long.class, "secretUsers", false, "SECRET_USERS");
        public final static Property InsUsers = new Property(11, long.class, "insUsers", false, "INS_USERS");
        public final static Property YoutubeUsers = new Property(12, long.class, "youtubeUsers", false, "YOUTUBE_USERS");
        public final static Property TwitterUsers = new Property(13, long.class, "twitterUsers", false, "TWITTER_USERS");
        public final static Property MutualFollowers = new Property(14, long.class, "mutualFollowers", false, "MUTUAL_FOLLOWERS");
        public final static Property NotFollowmeBack = new Property(15, long.class, "notFollowmeBack", false, "NOT_FOLLOWME_BACK");
        public final static Property WhoInotFollowBack = new Property(16, long.class, "whoInotFollowBack", false, "WHO_INOT_FOLLOW_BACK");
        /**
         * Declared as String because the column holds the converter's JSON, not the
         * TikTIKBaseInfoResp object.
         */
        public final static Property TikBaseInfo = new Property(17, String.class, "tikBaseInfo", false, "TIK_BASE_INFO");
        public final static Property OwnerPk = new Property(18, String.class, "ownerPk", false, "OWNER_PK");
    }

    /**
     * One converter instance shared by both bindValues overloads and both readEntity forms.
     */
    private final TikPersonHomeData.TikBaseInfoRespConverts tikBaseInfoConverter = new TikPersonHomeData.TikBaseInfoRespConverts();


    public TikPersonHomeDataDao(DaoConfig config) {
        super(config);
    }
    
    public TikPersonHomeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix applies to both the table and the index, so calling this with true on an
        // existing database changes neither.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every counter column is NOT NULL, while _id, TIK_BASE_INFO and OWNER_PK accept NULL,
        // matching the values bindValues may leave unbound. AUTOINCREMENT makes SQLite assign an
        // id when none is bound. The unique OWNER_PK index that follows rejects a second row with
        // the same owner key, though SQLite lets several NULL keys coexist in a unique index.
        db.execSQL("CREATE TABLE " + constraint + "\"TIK_PERSON_HOME_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FOLLOWERS\" INTEGER NOT NULL ," + // 1: followers
                "\"POSTS\" INTEGER NOT NULL ," + // 2: posts
                "\"FOLLOWING\" INTEGER NOT NULL ," + // 3: following
                "\"I_UNFOLLOWED\" INTEGER NOT NULL ," + // 4: iUnfollowed
                "\"I_LIKED\" INTEGER NOT NULL ," + // 5: iLiked
                "\"MOST_ENGERTIC_USERS\" INTEGER NOT NULL ," + // 6: mostEngerticUsers
                "\"VALUED_USERS\" INTEGER NOT NULL ," + // 7: valuedUsers
                "\"POPULAR_USERS\" INTEGER NOT NULL ," + // 8: popularUsers
                "\"VERIFIED_USERS\" INTEGER NOT NULL ," + // 9: verifiedUsers
                "\"SECRET_USERS\" INTEGER NOT NULL ," + // 10: secretUsers
                "\"INS_USERS\" INTEGER NOT NULL ," + // 11: insUsers
                "\"YOUTUBE_USERS\" INTEGER NOT NULL ," + // 12: youtubeUsers
                "\"TWITTER_USERS\" INTEGER NOT NULL ," + // 13: twitterUsers
                "\"MUTUAL_FOLLOWERS\" INTEGER NOT NULL ," + // 14: mutualFollowers
                "\"NOT_FOLLOWME_BACK\" INTEGER NOT NULL ," + // 15: notFollowmeBack
                "\"WHO_INOT_FOLLOW_BACK\" INTEGER NOT NULL ," + // 16: whoInotFollowBack
                "\"TIK_BASE_INFO\" TEXT," + // 17: tikBaseInfo
                "\"OWNER_PK\" TEXT);"); // 18: ownerPk
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TIK_PERSON_HOME_DATA_OWNER_PK ON \"TIK_PERSON_HOME_DATA\"" +
                " (\"OWNER_PK\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its OWNER_PK index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIK_PERSON_HOME_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's Database statement. The SQLiteStatement overload below does the same work,
     * so both must change together when a column is added or reordered.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikPersonHomeData entity) {
        // Clearing first matters if the statement is reused: a nullable value that gets skipped
        // would otherwise keep the previous entity's binding instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When no id is bound, the slot stays NULL and SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices are 1-based, one above each property's ordinal, so followers (ordinal 1)
        // goes to slot 2.
        stmt.bindLong(2, entity.getFollowers());
        stmt.bindLong(3, entity.getPosts());
        stmt.bindLong(4, entity.getFollowing());
        stmt.bindLong(5, entity.getIUnfollowed());
        stmt.bindLong(6, entity.getILiked());
        stmt.bindLong(7, entity.getMostEngerticUsers());
        stmt.bindLong(8, entity.getValuedUsers());
        stmt.bindLong(9, entity.getPopularUsers());
        stmt.bindLong(10, entity.getVerifiedUsers());
        stmt.bindLong(11, entity.getSecretUsers());
        stmt.bindLong(12, entity.getInsUsers());
        stmt.bindLong(13, entity.getYoutubeUsers());
        stmt.bindLong(14, entity.getTwitterUsers());
        stmt.bindLong(15, entity.getMutualFollowers());
        stmt.bindLong(16, entity.getNotFollowmeBack());
        stmt.bindLong(17, entity.getWhoInotFollowBack());
 
        TikTIKBaseInfoResp tikBaseInfo = entity.getTikBaseInfo();
        if (tikBaseInfo != null) {
            // The converter turns the object into JSON text; a null object leaves slot 18 NULL.
            stmt.bindString(18, tikBaseInfoConverter.convertToDatabaseValue(tikBaseInfo));
        }
 
        String ownerPk = entity.getOwnerPk();
        if (ownerPk != null) {
            // A null owner key leaves slot 19 NULL, which the unique index does not treat as a
            // duplicate.
            stmt.bindString(19, ownerPk);
        }
    }

    /**
     * Android SQLiteStatement form of the binding above, with identical slot numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikPersonHomeData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFollowers());
        stmt.bindLong(3, entity.getPosts());
        stmt.bindLong(4, entity.getFollowing());
        stmt.bindLong(5, entity.getIUnfollowed());
        stmt.bindLong(6, entity.getILiked());
        stmt.bindLong(7, entity.getMostEngerticUsers());
        stmt.bindLong(8, entity.getValuedUsers());
        stmt.bindLong(9, entity.getPopularUsers());
        stmt.bindLong(10, entity.getVerifiedUsers());
        stmt.bindLong(11, entity.getSecretUsers());
        stmt.bindLong(12, entity.getInsUsers());
        stmt.bindLong(13, entity.getYoutubeUsers());
        stmt.bindLong(14, entity.getTwitterUsers());
        stmt.bindLong(15, entity.getMutualFollowers());
        stmt.bindLong(16, entity.getNotFollowmeBack());
        stmt.bindLong(17, entity.getWhoInotFollowBack());
 
        TikTIKBaseInfoResp tikBaseInfo = entity.getTikBaseInfo();
        if (tikBaseInfo != null) {
            stmt.bindString(18, tikBaseInfoConverter.convertToDatabaseValue(tikBaseInfo));
        }
 
        String ownerPk = entity.getOwnerPk();
        if (ownerPk != null) {
            stmt.bindString(19, ownerPk);
        }
    }

    /**
     * Reads only the key column at offset+0, returning null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikPersonHomeData readEntity(Cursor cursor, int offset) {
        // Uses the full constructor, so the arguments must stay in column order. The offset lets
        // the row start partway into a cursor; with offset 3, for example, followers is read from
        // column 4.
        TikPersonHomeData entity = new TikPersonHomeData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // followers
            cursor.getLong(offset + 2), // posts
            cursor.getLong(offset + 3), // following
            cursor.getLong(offset + 4), // iUnfollowed
            cursor.getLong(offset + 5), // iLiked
            cursor.getLong(offset + 6), // mostEngerticUsers
            cursor.getLong(offset + 7), // valuedUsers
            cursor.getLong(offset + 8), // popularUsers
            cursor.getLong(offset + 9), // verifiedUsers
            cursor.getLong(offset + 10), // secretUsers
            cursor.getLong(offset + 11), // insUsers
            cursor.getLong(offset + 12), // youtubeUsers
            cursor.getLong(offset + 13), // twitterUsers
            cursor.getLong(offset + 14), // mutualFollowers
            cursor.getLong(offset + 15), // notFollowmeBack
            cursor.getLong(offset + 16), // whoInotFollowBack
            cursor.isNull(offset + 17) ? null : tikBaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)), // tikBaseInfo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // ownerPk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikPersonHomeData entity, int offset) {
        // Refills an existing object column by column, using the same offsets as the constructor
        // form; NULL text columns become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollowers(cursor.getLong(offset + 1));
        entity.setPosts(cursor.getLong(offset + 2));
        entity.setFollowing(cursor.getLong(offset + 3));
        entity.setIUnfollowed(cursor.getLong(offset + 4));
        entity.setILiked(cursor.getLong(offset + 5));
        entity.setMostEngerticUsers(cursor.getLong(offset + 6));
        entity.setValuedUsers(cursor.getLong(offset + 7));
        entity.setPopularUsers(cursor.getLong(offset + 8));
        entity.setVerifiedUsers(cursor.getLong(offset + 9));
        entity.setSecretUsers(cursor.getLong(offset + 10));
        entity.setInsUsers(cursor.getLong(offset + 11));
        entity.setYoutubeUsers(cursor.getLong(offset + 12));
        entity.setTwitterUsers(cursor.getLong(offset + 13));
        entity.setMutualFollowers(cursor.getLong(offset + 14));
        entity.setNotFollowmeBack(cursor.getLong(offset + 15));
        entity.setWhoInotFollowBack(cursor.getLong(offset + 16));
        // TIK_BASE_INFO is parsed by the converter only when it is non-NULL, so malformed stored
        // JSON throws here.
        entity.setTikBaseInfo(cursor.isNull(offset + 17) ? null : tikBaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setOwnerPk(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikPersonHomeData entity, long rowId) {
        // Copies SQLite's new row id into the entity so later updates and deletes can find it by
        // key. For example, inserting with a null id into a table that has never held a row gives
        // rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikPersonHomeData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikPersonHomeData entity) {
        // Unlike getKey, this reads the entity directly, so it expects a non-null argument; an
        // entity not yet inserted reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }
    
}
