/*
 * Holds one row of per-owner summary counts plus a nested TikTIKBaseInfoResp object, as the entity
 * that TikPersonHomeDataDao writes to and reads from the TIK_PERSON_HOME_DATA table. Each long
 * counter maps to a NOT NULL integer column. The id field is the nullable row key, and ownerPk
 * sits in a uniquely indexed text column. The nested response object cannot be stored as a column
 * directly, so the inner converter turns it into JSON text on write and parses it back on read.
 * The DAO keeps one converter instance and calls it only for the tikBaseInfo column.
 */
package com.bravevel.dd.reports.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravevel.dd.reports.bean.TikTIKBaseInfoResp;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Plain field holder with paired getters and setters; the DAO reads and writes it only through
 * those accessors and the constructors.
 */
public class TikPersonHomeData {
    /**
     * Row key. Null means the row has not been inserted yet; SQLite then assigns a key and the DAO
     * copies it back after the insert.
     */
    Long id;

    long followers;
    long posts;
    long following;
    long iUnfollowed;
    long iLiked;
    long mostEngerticUsers;
    long valuedUsers;
    long popularUsers;
    long verifiedUsers;
    long secretUsers;
    long insUsers;
    long youtubeUsers;
    long twitterUsers;
    long mutualFollowers;
    long notFollowmeBack;
    long whoInotFollowBack;
    /**
     * Kept as an object in memory but stored as JSON text through TikBaseInfoRespConverts; a null
     * object becomes SQL NULL.
     */
    TikTIKBaseInfoResp tikBaseInfo;

    /**
     * Full constructor whose parameter order matches the column order, so the DAO's readEntity can
     * pass cursor values by position. Swapping two long arguments would still compile and would
     * store counts in the wrong fields.
     */
    public TikPersonHomeData(Long id, long followers, long posts, long following, long iUnfollowed,
                             long iLiked, long mostEngerticUsers, long valuedUsers, long popularUsers,
                             long verifiedUsers, long secretUsers, long insUsers, long youtubeUsers,
                             long twitterUsers, long mutualFollowers, long notFollowmeBack,
                             long whoInotFollowBack, TikTIKBaseInfoResp tikBaseInfo, String ownerPk ) {
        this.id = id;
        this.followers = followers;
        this.posts = posts;
        this.following = following;
        this.iUnfollowed = iUnfollowed;
        this.iLiked = iLiked;
        this.mostEngerticUsers = mostEngerticUsers;
        this.valuedUsers = valuedUsers;
        this.popularUsers = popularUsers;
        this.verifiedUsers = verifiedUsers;
        this.secretUsers = secretUsers;
        this.insUsers = insUsers;
        this.youtubeUsers = youtubeUsers;
        this.twitterUsers = twitterUsers;
        this.mutualFollowers = mutualFollowers;
        this.notFollowmeBack = notFollowmeBack;
        this.whoInotFollowBack = whoInotFollowBack;
        this.tikBaseInfo = tikBaseInfo;
        this.ownerPk = ownerPk;
    }
    /**
     * Same as the full constructor but with no iLiked parameter, so that field keeps its default
     * of 0 until setILiked is called.
     */
    public TikPersonHomeData(Long id, long followers, long posts, long following,
            long iUnfollowed, long mostEngerticUsers, long valuedUsers,
            long popularUsers, long verifiedUsers, long secretUsers,
            long insUsers, long youtubeUsers, long twitterUsers,
            long mutualFollowers, long notFollowmeBack, long whoInotFollowBack,
            TikTIKBaseInfoResp tikBaseInfo, String ownerPk) {
        this.id = id;
        this.followers = followers;
        this.posts = posts;
        this.following = following;
        this.popularUsers = popularUsers;
        this.verifiedUsers = verifiedUsers;
        this.secretUsers = secretUsers;
        this.insUsers = insUsers;
        this.youtubeUsers = youtubeUsers;
        this.twitterUsers = twitterUsers;
        this.iUnfollowed = iUnfollowed;
        this.mostEngerticUsers = mostEngerticUsers;
        this.valuedUsers = valuedUsers;
        this.mutualFollowers = mutualFollowers;
        this.notFollowmeBack = notFollowmeBack;
        this.whoInotFollowBack = whoInotFollowBack;
        this.tikBaseInfo = tikBaseInfo;
        this.ownerPk = ownerPk;
    }
    /**
     * Leaves every counter at 0 and id, tikBaseInfo and ownerPk null, so the object can be filled
     * through setters.
     */
    public TikPersonHomeData() {
    }
    public long getFollowers() {
        return this.followers;
    }

    public void setFollowers(long followers) {
        this.followers = followers;
    }

    public long getFollowing() {
        return this.following;
    }
    public void setFollowing(long following) {
        this.following = following;
    }
    public long getILiked() {
        return this.iLiked;
    }
    public void setILiked(long iLiked) {
        this.iLiked = iLiked;
    }
    public long getIUnfollowed() {
        return this.iUnfollowed;
    }
    public void setIUnfollowed(long iUnfollowed) {
        this.iUnfollowed = iUnfollowed;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getInsUsers() {
        return this.insUsers;
    }
    public void setInsUsers(long insUsers) {
        this.insUsers = insUsers;
    }
    public long getMostEngerticUsers() {
        return this.mostEngerticUsers;
    }

    public void setMostEngerticUsers(long mostEngerticUsers) {
        this.mostEngerticUsers = mostEngerticUsers;
    }

    public long getMutualFollowers() {
        return this.mutualFollowers;
    }

    public void setMutualFollowers(long mutualFollowers) {
        this.mutualFollowers = mutualFollowers;
    }

    public long getNotFollowmeBack() {
        return this.notFollowmeBack;
    }

    public void setNotFollowmeBack(long notFollowmeBack) {
        this.notFollowmeBack = notFollowmeBack;
    }

    /**
     * Owner key. The DAO's unique index on OWNER_PK makes a second insert with the same non-null
     * value fail.
     */
    String ownerPk;
    public String getOwnerPk() {
        return this.ownerPk;
    }
    public void setOwnerPk(String ownerPk) {
        this.ownerPk = ownerPk;
    }
    public long getPopularUsers() {
        return this.popularUsers;
    }
    public void setPopularUsers(long popularUsers) {
        this.popularUsers = popularUsers;
    }
    public long getPosts() {
        return this.posts;
    }
    public void setPosts(long posts) {
        this.posts = posts;
    }
    public long getSecretUsers() {
        return this.secretUsers;
    }
    public void setSecretUsers(long secretUsers) {
        this.secretUsers = secretUsers;
    }
    public TikTIKBaseInfoResp getTikBaseInfo() {
        return this.tikBaseInfo;
    }
    public void setTikBaseInfo(TikTIKBaseInfoResp tikBaseInfo) {
        this.tikBaseInfo = tikBaseInfo;
    }
    public long getTwitterUsers() {
        return this.twitterUsers;
    }
    public void setTwitterUsers(long twitterUsers) {
        this.twitterUsers = twitterUsers;
    }
    public long getValuedUsers() {
        return this.valuedUsers;
    }
    public void setValuedUsers(long valuedUsers) {
        this.valuedUsers = valuedUsers;
    }
    public long getVerifiedUsers() {
        return this.verifiedUsers;
    }
    public void setVerifiedUsers(long verifiedUsers) {
        this.verifiedUsers = verifiedUsers;
    }
    public long getWhoInotFollowBack() {
        return this.whoInotFollowBack;
    }
    public void setWhoInotFollowBack(long whoInotFollowBack) {
        this.whoInotFollowBack = whoInotFollowBack;
    }
    public long getYoutubeUsers() {
        return this.youtubeUsers;
    }
    public void setYoutubeUsers(long youtubeUsers) {
        this.youtubeUsers = youtubeUsers;
    }
    /**
     * A second accessor pair for iLiked next to getILiked and setILiked; both pairs read and write
     * the same field, and the DAO uses the capitalised pair.
     */
    public long getiLiked() {
        return this.iLiked;
    }
    public void setiLiked(long iLiked) {
        this.iLiked = iLiked;
    }
    /**
     * Like getiLiked, this duplicates getIUnfollowed on the same field.
     */
    public long getiUnfollowed() {
        return this.iUnfollowed;
    }
    public void setiUnfollowed(long iUnfollowed) {
        this.iUnfollowed = iUnfollowed;
    }
    
    /**
     * Converts between the in-memory TikTIKBaseInfoResp and the JSON string held in the
     * TIK_BASE_INFO column.
     */
    public static class TikBaseInfoRespConverts implements PropertyConverter<TikTIKBaseInfoResp,String> {
        @Override
        public TikTIKBaseInfoResp convertToEntityProperty(String databaseValue) {
            // A NULL column arrives as null and yields a null object, so Gson is never handed
            // null.
            if (databaseValue == null) {
                return null;
            }
            Gson gson = new Gson();
            // Parses the JSON that convertToDatabaseValue wrote. A new Gson is built on each call,
            // so calls share no state. Text that is not valid JSON makes Gson throw
            // JsonSyntaxException, which reaches the caller reading the cursor.
            TikTIKBaseInfoResp bean = gson.fromJson(databaseValue,new TypeToken<TikTIKBaseInfoResp>(){}.getType());
            return bean;
        }

        @Override
        public String convertToDatabaseValue(TikTIKBaseInfoResp entityProperty) {
            // Returns null for a null object, which matches the NULL that bindValues leaves when
            // it skips this column.
            if (entityProperty == null) {
                return null;
            }
            // Serializes the object's fields into a JSON string, which is what the TEXT column
            // holds.
            String value = new Gson().toJson(entityProperty);
            return value;
        }
    }
}
