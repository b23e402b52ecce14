/*
 * Maps TikPersonData objects to and from rows of the TIK_PERSON_DATA SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id. The Properties ordinals fix one column order
 * shared by the CREATE TABLE statement, both bindValues overloads (as 1-based parameter index
 * ordinal + 1) and both readEntity overloads (as cursor position offset + ordinal). Writing goes
 * entity getters, then bindValues, then the insert, then updateKeyAfterInsert; reading goes
 * cursor, then readEntity or readKey. Nullable wrapper fields become SQL NULL and back, Booleans
 * are stored as 1 or 0, and only is_vip and c_id are primitives backed by NOT NULL columns.
 */
package com.bravevel.dd.reports.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIK_PERSON_DATA".
 */
public class TikPersonDataDao extends AbstractDao<TikPersonData, Long> {

    /**
     * Table name used by AbstractDao; the SQL in createTable and dropTable spells the same name
     * out in quotes, so a rename must change all three places.
     */
    public static final String TABLENAME = "TIK_PERSON_DATA";

    /**
     * Properties of entity TikPersonData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, a primary-key flag and the
         * column name; only Id is flagged as key, and it maps to the "_id" column rather than
         * "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UniqueId = new Property(2, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property AvatarThumb = new Property(4, String.class, "avatarThumb", false, "AVATAR_THUMB");
        public final static Property AvatarMedium = new Property(5, String.class, "avatarMedium", false, "AVATAR_MEDIUM");
        public final static Property AvatarLarger = new Property(6, String.class, "avatarLarger", false, "AVATAR_LARGER");
        public final static Property Signature = new Property(7, String.class, "signature", false, "SIGNATURE");
        public final static Property Verified = new Property(8, Boolean.class, "verified", false, "VERIFIED");
        public final static Property SecUid = new Property(9, String.class, "secUid", false, "SEC_UID");
        public final static Property Secret = new Property(10, Boolean.class, "secret", false, "SECRET");
        public final static Property Ftc = new Property(11, Boolean.class, "ftc", false, "FTC");
        public final static Property Relation = new Property(12, Integer.class, "relation", false, "RELATION");
        public final static Property OpenFavorite = new Property(13, Boolean.class, "openFavorite", false, "OPEN_FAVORITE");
        public final static Property Link = new Property(14, String.class, "link", false, "LINK");
        public final static Property Risk = new Property(15, Integer.class, "risk", false, "RISK");
        public final static Property CommentSetting = new Property(16, String.class, "commentSetting", false, "COMMENT_SETTING");
        public final static Property DuetSetting = new Property(17, String.class, "duetSetting", false, "DUET_SETTING");
        public final static Property StitchSetting = new Property(18, String.class, "stitchSetting", false, "STITCH_SETTING");
        public final static Property PrivateAccount = new Property(19, Boolean.class, "privateAccount", false, "PRIVATE_ACCOUNT");
        public final static Property IsADVirtual = new Property(20, Boolean.class, "isADVirtual", false, "IS_ADVIRTUAL");
        public final static Property FollowingCount = new Property(21, Long.class, "followingCount", false, "FOLLOWING_COUNT");
        public final static Property FollowerCount = new Property(22, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property HeartCount = new Property(23, Long.class, "heartCount", false, "HEART_COUNT");
        public final static Property VideoCount = new Property(24, Long.class, "videoCount", false, "VIDEO_COUNT");
        public final static Property DiggCount = new Property(25, Long.class, "diggCount", false, "DIGG_COUNT");
        public final static Property Heart = new Property(26, Long.class, "heart", false, "HEART");
        /**
         * Declared with primitive boolean.class rather than Boolean.class because the column is
         * NOT NULL and the entity field can never be null.
         */
        public final static Property Is_vip = new Property(27, boolean.class, "is_vip", false, "IS_VIP");
        /**
         * Primitive int.class for the same reason as Is_vip: C_ID is NOT NULL, so binding and
         * reading never check for null here.
         */
        public final static Property C_id = new Property(28, int.class, "c_id", false, "C_ID");
        public final static Property MemberTime = new Property(29, Long.class, "memberTime", false, "MEMBER_TIME");
        /**
         * Last ordinal is 30, so a full row spans 31 columns; adding a property means a new
         * ordinal 31, a new column in createTable, and new steps in every bind and read method.
         */
        public final static Property PurchaseToken = new Property(30, String.class, "purchaseToken", false, "PURCHASE_TOKEN");
    }


    /**
     * Builds a DAO without a session, so it can only work through the config alone.
     */
    public TikPersonDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is handed to AbstractDao so this DAO can take part in
     * that session's shared setup.
     */
    public TikPersonDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the unique index below, so with ifNotExists true both the
        // table and the index are skipped when they already exist rather than failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals, and readEntity reads by position, so
        // columns must not be reordered independently; "_id" is INTEGER PRIMARY KEY AUTOINCREMENT,
        // which lets SQLite choose the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"TIK_PERSON_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"UNIQUE_ID\" TEXT," + // 2: uniqueId
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"AVATAR_THUMB\" TEXT," + // 4: avatarThumb
                "\"AVATAR_MEDIUM\" TEXT," + // 5: avatarMedium
                "\"AVATAR_LARGER\" TEXT," + // 6: avatarLarger
                "\"SIGNATURE\" TEXT," + // 7: signature
                "\"VERIFIED\" INTEGER," + // 8: verified
                "\"SEC_UID\" TEXT," + // 9: secUid
                "\"SECRET\" INTEGER," + // 10: secret
                "\"FTC\" INTEGER," + // 11: ftc
                "\"RELATION\" INTEGER," + // 12: relation
                "\"OPEN_FAVORITE\" INTEGER," + // 13: openFavorite
                "\"LINK\" TEXT," + // 14: link
                "\"RISK\" INTEGER," + // 15: risk
                "\"COMMENT_SETTING\" TEXT," + // 16: commentSetting
                "\"DUET_SETTING\" TEXT," + // 17: duetSetting
                "\"STITCH_SETTING\" TEXT," + // 18: stitchSetting
                "\"PRIVATE_ACCOUNT\" INTEGER," + // 19: privateAccount
                "\"IS_ADVIRTUAL\" INTEGER," + // 20: isADVirtual
                "\"FOLLOWING_COUNT\" INTEGER," + // 21: followingCount
                "\"FOLLOWER_COUNT\" INTEGER," + // 22: followerCount
                "\"HEART_COUNT\" INTEGER," + // 23: heartCount
                "\"VIDEO_COUNT\" INTEGER," + // 24: videoCount
                "\"DIGG_COUNT\" INTEGER," + // 25: diggCount
                "\"HEART\" INTEGER," + // 26: heart
                "\"IS_VIP\" INTEGER NOT NULL ," + // 27: is_vip
                "\"C_ID\" INTEGER NOT NULL ," + // 28: c_id
                "\"MEMBER_TIME\" INTEGER," + // 29: memberTime
                "\"PURCHASE_TOKEN\" TEXT);"); // 30: purchaseToken
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TIK_PERSON_DATA_UNIQUE_ID ON \"TIK_PERSON_DATA\"" +
                " (\"UNIQUE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes IDX_TIK_PERSON_DATA_UNIQUE_ID; with ifExists
        // false, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIK_PERSON_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikPersonData entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, so
        // without this step the previous entity's value would stay bound at that index instead of
        // NULL.
        stmt.clearBindings();
 
        // With a null id parameter 1 stays NULL, and SQLite assigns a fresh row id for the
        // AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        // UNIQUE_ID carries a unique index, so inserting a second row with the same non-null
        // uniqueId fails with a constraint error, while rows with NULL uniqueId do not clash in
        // SQLite.
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(3, uniqueId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String avatarThumb = entity.getAvatarThumb();
        if (avatarThumb != null) {
            stmt.bindString(5, avatarThumb);
        }
 
        String avatarMedium = entity.getAvatarMedium();
        if (avatarMedium != null) {
            stmt.bindString(6, avatarMedium);
        }
 
        String avatarLarger = entity.getAvatarLarger();
        if (avatarLarger != null) {
            stmt.bindString(7, avatarLarger);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(8, signature);
        }
 
        // Booleans are stored as integers, for example verified true binds 1 at index 9 and false
        // binds 0; null leaves the parameter NULL, which readEntity turns back into null.
        Boolean verified = entity.getVerified();
        if (verified != null) {
            stmt.bindLong(9, verified ? 1L: 0L);
        }
 
        String secUid = entity.getSecUid();
        if (secUid != null) {
            stmt.bindString(10, secUid);
        }
 
        Boolean secret = entity.getSecret();
        if (secret != null) {
            stmt.bindLong(11, secret ? 1L: 0L);
        }
 
        Boolean ftc = entity.getFtc();
        if (ftc != null) {
            stmt.bindLong(12, ftc ? 1L: 0L);
        }
 
        // Integer values widen into bindLong; readEntity reads them back with getInt, which is
        // lossless because they started as Integer.
        Integer relation = entity.getRelation();
        if (relation != null) {
            stmt.bindLong(13, relation);
        }
 
        Boolean openFavorite = entity.getOpenFavorite();
        if (openFavorite != null) {
            stmt.bindLong(14, openFavorite ? 1L: 0L);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(15, link);
        }
 
        Integer risk = entity.getRisk();
        if (risk != null) {
            stmt.bindLong(16, risk);
        }
 
        String commentSetting = entity.getCommentSetting();
        if (commentSetting != null) {
            stmt.bindString(17, commentSetting);
        }
 
        String duetSetting = entity.getDuetSetting();
        if (duetSetting != null) {
            stmt.bindString(18, duetSetting);
        }
 
        String stitchSetting = entity.getStitchSetting();
        if (stitchSetting != null) {
            stmt.bindString(19, stitchSetting);
        }
 
        Boolean privateAccount = entity.getPrivateAccount();
        if (privateAccount != null) {
            stmt.bindLong(20, privateAccount ? 1L: 0L);
        }
 
        Boolean isADVirtual = entity.getIsADVirtual();
        if (isADVirtual != null) {
            stmt.bindLong(21, isADVirtual ? 1L: 0L);
        }
 
        Long followingCount = entity.getFollowingCount();
        if (followingCount != null) {
            stmt.bindLong(22, followingCount);
        }
 
        Long followerCount = entity.getFollowerCount();
        if (followerCount != null) {
            stmt.bindLong(23, followerCount);
        }
 
        Long heartCount = entity.getHeartCount();
        if (heartCount != null) {
            stmt.bindLong(24, heartCount);
        }
 
        Long videoCount = entity.getVideoCount();
        if (videoCount != null) {
            stmt.bindLong(25, videoCount);
        }
 
        Long diggCount = entity.getDiggCount();
        if (diggCount != null) {
            stmt.bindLong(26, diggCount);
        }
 
        Long heart = entity.getHeart();
        if (heart != null) {
            stmt.bindLong(27, heart);
        }
        // No null check here or on the next line: both getters return primitives, and the NOT NULL
        // columns at indices 28 and 29 must always get a value, so each insert or update binds
        // them.
        stmt.bindLong(28, entity.getIs_vip() ? 1L: 0L);
        // Parameter index 29 is ordinal 28 plus one, the same offset used by every bind in this
        // method.
        stmt.bindLong(29, entity.getC_id());
 
        Long memberTime = entity.getMemberTime();
        if (memberTime != null) {
            stmt.bindLong(30, memberTime);
        }
 
        String purchaseToken = entity.getPurchaseToken();
        if (purchaseToken != null) {
            stmt.bindString(31, purchaseToken);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikPersonData entity) {
        // Same binding as the DatabaseStatement overload but against Android's SQLiteStatement
        // directly; both overloads must be changed together or the two statement paths would write
        // different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(3, uniqueId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String avatarThumb = entity.getAvatarThumb();
        if (avatarThumb != null) {
            stmt.bindString(5, avatarThumb);
        }
 
        String avatarMedium = entity.getAvatarMedium();
        if (avatarMedium != null) {
            stmt.bindString(6, avatarMedium);
        }
 
        String avatarLarger = entity.getAvatarLarger();
        if (avatarLarger != null) {
            stmt.bindString(7, avatarLarger);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(8, signature);
        }
 
        // As in the other overload, verified true binds 1 and false binds 0 at index 9, and a null
        // Boolean leaves the parameter NULL.
        Boolean verified = entity.getVerified();
        if (verified != null) {
            stmt.bindLong(9, verified ? 1L: 0L);
        }
 
        String secUid = entity.getSecUid();
        if (secUid != null) {
            stmt.bindString(10, secUid);
        }
 
        Boolean secret = entity.getSecret();
        if (secret != null) {
            stmt.bindLong(11, secret ? 1L: 0L);
        }
 
        Boolean ftc = entity.getFtc();
        if (ftc != null) {
            stmt.bindLong(12, ftc ? 1L: 0L);
        }
 
        Integer relation = entity.getRelation();
        if (relation != null) {
            stmt.bindLong(13, relation);
        }
 
        Boolean openFavorite = entity.getOpenFavorite();
        if (openFavorite != null) {
            stmt.bindLong(14, openFavorite ? 1L: 0L);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(15, link);
        }
 
        Integer risk = entity.getRisk();
        if (risk != null) {
            stmt.bindLong(16, risk);
        }
 
        String commentSetting = entity.getCommentSetting();
        if (commentSetting != null) {
            stmt.bindString(17, commentSetting);
        }
 
        String duetSetting = entity.getDuetSetting();
        if (duetSetting != null) {
            stmt.bindString(18, duetSetting);
        }
 
        String stitchSetting = entity.getStitchSetting();
        if (stitchSetting != null) {
            stmt.bindString(19, stitchSetting);
        }
 
        Boolean privateAccount = entity.getPrivateAccount();
        if (privateAccount != null) {
            stmt.bindLong(20, privateAccount ? 1L: 0L);
        }
 
        Boolean isADVirtual = entity.getIsADVirtual();
        if (isADVirtual != null) {
            stmt.bindLong(21, isADVirtual ? 1L: 0L);
        }
 
        Long followingCount = entity.getFollowingCount();
        if (followingCount != null) {
            stmt.bindLong(22, followingCount);
        }
 
        Long followerCount = entity.getFollowerCount();
        if (followerCount != null) {
            stmt.bindLong(23, followerCount);
        }
 
        Long heartCount = entity.getHeartCount();
        if (heartCount != null) {
            stmt.bindLong(24, heartCount);
        }
 
        Long videoCount = entity.getVideoCount();
        if (videoCount != null) {
            stmt.bindLong(25, videoCount);
        }
 
        Long diggCount = entity.getDiggCount();
        if (diggCount != null) {
            stmt.bindLong(26, diggCount);
        }
 
        Long heart = entity.getHeart();
        if (heart != null) {
            stmt.bindLong(27, heart);
        }
        // Always bound because is_vip and c_id are primitives with NOT NULL columns; the ternary
        // turns true into 1 and false into 0.
        stmt.bindLong(28, entity.getIs_vip() ? 1L: 0L);
        stmt.bindLong(29, entity.getC_id());
 
        Long memberTime = entity.getMemberTime();
        if (memberTime != null) {
            stmt.bindLong(30, memberTime);
        }
 
        String purchaseToken = entity.getPurchaseToken();
        if (purchaseToken != null) {
            stmt.bindString(31, purchaseToken);
        }
    }

    /**
     * After an insert the new SQLite row id is copied into the entity, so an entity saved with a
     * null id, say given row 7, ends with getId() returning 7 and that same 7 is returned as its
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(TikPersonData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TikPersonData entity) {
        // Returns null for a null entity instead of throwing; an entity that has not been inserted
        // yet also yields null because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TikPersonData entity) {
        // An entity counts as having a key only once its id is non-null, which after an insert
        // updateKeyAfterInsert ensures.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao accept this entity for updates, which write through
        // bindValues keyed on the id.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public TikPersonData readEntity(Cursor cursor, int offset) {
        // Reads by position starting at offset, so the same method works when this table's columns
        // begin partway through a wider cursor: with offset 0 is_vip is at cursor column 27, with
        // offset 5 at 32; the constructor argument order must follow the ordinals exactly.
        TikPersonData entity = new TikPersonData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uniqueId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarThumb
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatarMedium
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatarLarger
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // signature
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // verified
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // secUid
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // secret
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // ftc
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // relation
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // openFavorite
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // link
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // risk
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // commentSetting
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // duetSetting
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // stitchSetting
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // privateAccount
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isADVirtual
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // followingCount
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // followerCount
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // heartCount
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // videoCount
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // diggCount
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // heart
            cursor.getShort(offset + 27) != 0, // is_vip
            cursor.getInt(offset + 28), // c_id
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // memberTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // purchaseToken
        );
        // Returns a fresh instance on every call; the other readEntity overload instead refreshes
        // an existing object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikPersonData entity, int offset) {
        // Overwrites every field of the given entity in place, including the id, so an instance
        // already held elsewhere shows the row's current values after this call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUniqueId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarThumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatarMedium(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatarLarger(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignature(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Boolean columns come back as getShort(...) != 0, so a stored 1 gives true and 0 gives
        // false, and a NULL column is checked first and gives null.
        entity.setVerified(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setSecUid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSecret(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setFtc(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setRelation(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setOpenFavorite(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setLink(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRisk(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCommentSetting(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDuetSetting(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStitchSetting(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPrivateAccount(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsADVirtual(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setFollowingCount(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setFollowerCount(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setHeartCount(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setVideoCount(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setDiggCount(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setHeart(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        // No isNull check for this column or c_id on the next line: both are NOT NULL in the
        // schema and the setters take primitives, so there is no null to carry.
        entity.setIs_vip(cursor.getShort(offset + 27) != 0);
        // Cursor position offset + 28 holds C_ID, matching ordinal 28 and bind index 29 on the
        // write side.
        entity.setC_id(cursor.getInt(offset + 28));
        entity.setMemberTime(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setPurchaseToken(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0, the "_id" position, without building an entity; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
