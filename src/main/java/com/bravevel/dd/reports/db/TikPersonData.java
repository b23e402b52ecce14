/*
 * Holds one person record, registered with TikPersonDataDao in DaoSession, with package-private
 * fields and a getter and setter pair for each of the 31 fields. Most fields use boxed types that
 * can be null, while is_vip and c_id are primitives that default to false and 0. An instance is
 * made either empty through the no-arg constructor and filled by setters, or in one step through
 * the full constructor.
 */
package com.bravevel.dd.reports.db;

public class TikPersonData {
    /**
     * Boxed Long, so it stays null until assigned.
     */
    Long id;
    String userId;
    String uniqueId;
    String nickname;
    String avatarThumb;
    String avatarMedium;
    String avatarLarger;
    String signature;
    Boolean verified;
    String secUid;
    Boolean secret;
    Boolean ftc;
    Integer relation;
    Boolean openFavorite;
    String link;
    Integer risk;
    String commentSetting;
    String duetSetting;
    String stitchSetting;
    Boolean privateAccount;
    Boolean isADVirtual;
    Long followingCount;
    /**
     * Follower and following counts are separate Long fields; each may be null on its own.
     */
    Long followerCount;
    Long heartCount;
    Long videoCount;
    Long diggCount;
    Long heart;

    /**
     * Primitive boolean, so it reads false unless set.
     */
    boolean is_vip;//是否是vip用户
    /**
     * A primitive int, so an unset value reads back as 0 and cannot be told apart from a stored 0.
     */
    int c_id;
    /**
     * Boxed Long, null when absent, unlike the two primitive fields above it.
     */
    Long memberTime;
    String purchaseToken;

    /**
     * Takes the 31 values in field declaration order; many neighbours share a type, so swapping
     * e.g. followingCount and followerCount, both Long, still compiles but stores each in the
     * other's field.
     */
    public TikPersonData(Long id, String userId, String uniqueId, String nickname, String avatarThumb, String avatarMedium, String avatarLarger, String signature, Boolean verified, String secUid, Boolean secret, Boolean ftc, Integer relation, Boolean openFavorite, String link, Integer risk, String commentSetting, String duetSetting, String stitchSetting, Boolean privateAccount, Boolean isADVirtual, Long followingCount, Long followerCount, Long heartCount, Long videoCount, Long diggCount, Long heart, boolean is_vip, int c_id, Long memberTime, String purchaseToken) {
        this.id = id;
        this.userId = userId;
        this.uniqueId = uniqueId;
        this.nickname = nickname;
        this.avatarThumb = avatarThumb;
        this.avatarMedium = avatarMedium;
        this.avatarLarger = avatarLarger;
        this.signature = signature;
        this.verified = verified;
        this.secUid = secUid;
        this.secret = secret;
        this.ftc = ftc;
        this.relation = relation;
        this.openFavorite = openFavorite;
        this.link = link;
        this.risk = risk;
        this.commentSetting = commentSetting;
        this.duetSetting = duetSetting;
        this.stitchSetting = stitchSetting;
        this.privateAccount = privateAccount;
        this.isADVirtual = isADVirtual;
        this.followingCount = followingCount;
        this.followerCount = followerCount;
        this.heartCount = heartCount;
        this.videoCount = videoCount;
        this.diggCount = diggCount;
        this.heart = heart;
        this.is_vip = is_vip;
        this.c_id = c_id;
        this.memberTime = memberTime;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Leaves every reference field null, is_vip false and c_id 0.
     */
    public TikPersonData() {
    }

    public String getAvatarLarger() {
        return this.avatarLarger;
    }

    public String getAvatarMedium() {
        return this.avatarMedium;
    }

    public String getAvatarThumb() {
        return this.avatarThumb;
    }

    /**
     * Returns 0 when never set.
     */
    public int getC_id() {
        return this.c_id;
    }

    public String getCommentSetting() {
        return this.commentSetting;
    }

    public Long getDiggCount() {
        return this.diggCount;
    }

    public String getDuetSetting() {
        return this.duetSetting;
    }

    /**
     * May return null; long n = getFollowerCount() then throws NullPointerException on unboxing.
     */
    public Long getFollowerCount() {
        return this.followerCount;
    }

    public Long getFollowingCount() {
        return this.followingCount;
    }

    /**
     * The Boolean may be null, so if (getFtc()) throws NullPointerException when unset.
     */
    public Boolean getFtc() {
        return this.ftc;
    }

    public Long getHeart() {
        return this.heart;
    }

    public Long getHeartCount() {
        return this.heartCount;
    }

    /**
     * Null until an id is assigned by setId or the full constructor.
     */
    public Long getId() {
        return this.id;
    }

    public Boolean getIsADVirtual() {
        return this.isADVirtual;
    }

    /**
     * Primitive result, never null, false by default.
     */
    public boolean getIs_vip() {
        return this.is_vip;
    }

    public String getLink() {
        return this.link;
    }

    public Long getMemberTime() {
        return this.memberTime;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Boolean getOpenFavorite() {
        return this.openFavorite;
    }

    public Boolean getPrivateAccount() {
        return this.privateAccount;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    /**
     * The Integer may be null; check for null or compare with equals before unboxing.
     */
    public Integer getRelation() {
        return this.relation;
    }

    public Integer getRisk() {
        return this.risk;
    }

    public String getSecUid() {
        return this.secUid;
    }

    public Boolean getSecret() {
        return this.secret;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getStitchSetting() {
        return this.stitchSetting;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Boolean.TRUE.equals(getVerified()) is true only for a stored true and false for null.
     */
    public Boolean getVerified() {
        return this.verified;
    }

    public Long getVideoCount() {
        return this.videoCount;
    }

    public void setAvatarLarger(String avatarLarger) {
        this.avatarLarger = avatarLarger;
    }

    public void setAvatarMedium(String avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    /**
     * Stores any int, negative values included; no range check is made.
     */
    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setCommentSetting(String commentSetting) {
        this.commentSetting = commentSetting;
    }

    public void setDiggCount(Long diggCount) {
        this.diggCount = diggCount;
    }

    public void setDuetSetting(String duetSetting) {
        this.duetSetting = duetSetting;
    }

    /**
     * Stores the value as given, null included; no check is made.
     */
    public void setFollowerCount(Long followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowingCount(Long followingCount) {
        this.followingCount = followingCount;
    }

    public void setFtc(Boolean ftc) {
        this.ftc = ftc;
    }

    public void setHeart(Long heart) {
        this.heart = heart;
    }

    public void setHeartCount(Long heartCount) {
        this.heartCount = heartCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsADVirtual(Boolean isADVirtual) {
        this.isADVirtual = isADVirtual;
    }

    /**
     * Takes a primitive, so null cannot be stored here, unlike setVerified.
     */
    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Passing null clears the stored value.
     */
    public void setMemberTime(Long memberTime) {
        this.memberTime = memberTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenFavorite(Boolean openFavorite) {
        this.openFavorite = openFavorite;
    }

    public void setPrivateAccount(Boolean privateAccount) {
        this.privateAccount = privateAccount;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public void setRisk(Integer risk) {
        this.risk = risk;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    /**
     * Accepts null, which later makes if (getSecret()) throw NullPointerException.
     */
    public void setSecret(Boolean secret) {
        this.secret = secret;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStitchSetting(String stitchSetting) {
        this.stitchSetting = stitchSetting;
    }

    /**
     * No trimming or check; the given string is kept as is.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    /**
     * Last setter in alphabetical order; like the others it only assigns the field.
     */
    public void setVideoCount(Long videoCount) {
        this.videoCount = videoCount;
    }


}
