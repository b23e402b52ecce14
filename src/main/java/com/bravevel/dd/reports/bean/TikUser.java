/*
 * Serializable user profile: string identity and profile fields, boxed counts and flags, linked
 * channel fields and a nested FriendShip block of six relationship flags. Each of the 18 fields
 * has one getter and one setter that only read or write it, so public-field access and accessor
 * access touch the same state. toString builds its text by hand, so any new field must be added
 * there too.
 */
package com.bravevel.dd.reports.bean;

import java.io.Serializable;

public class TikUser implements Serializable {
    /**
     * Identifiers are plain strings; no format or emptiness is checked anywhere in the class.
     */
    public String id;
    public String region;
    public String sec_uid;
    public String unique_id;
    public String nickname;
    public String signature;
    public String avatar;
    /**
     * Boxed Boolean, so null means never set; unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean verified;
    public Boolean secret;
    /**
     * Counts are boxed Integer or Long, so any may be null; assigning getFollower_count() to an
     * int throws when it is null.
     */
    public Integer aweme_count;
    public Integer follower_count;
    public Integer favoriting_count;
    public Long total_favorited;
    /**
     * Channel and account fields are independent strings; any of them may be null while the others
     * are set.
     */
    public String youtube_channel_title;
    public String youtube_channel_id;
    public String twitter_name;
    public String twitter_id;
    /**
     * Null until assigned, and printed through Object's default toString because FriendShip does
     * not override it.
     */
    public FriendShip friendShip;

    /**
     * Getters come first in alphabetical order with the setters after them; each only returns or
     * stores its field.
     */
    public String getAvatar() {
        return avatar;
    }

    public Integer getAweme_count() {
        return aweme_count;
    }

    public Integer getFavoriting_count() {
        return favoriting_count;
    }

    public Integer getFollower_count() {
        return follower_count;
    }

    public FriendShip getFriendShip() {
        return friendShip;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegion() {
        return region;
    }

    public String getSec_uid() {
        return sec_uid;
    }

    public Boolean getSecret() {
        return secret;
    }

    public String getSignature() {
        return signature;
    }

    public Long getTotal_favorited() {
        return total_favorited;
    }

    public String getTwitter_id() {
        return twitter_id;
    }

    public String getTwitter_name() {
        return twitter_name;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public Boolean getVerified() {
        return verified;
    }

    public String getYoutube_channel_id() {
        return youtube_channel_id;
    }

    public String getYoutube_channel_title() {
        return youtube_channel_title;
    }

    /**
     * Setters store values as given, including null, with no checks.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAweme_count(Integer aweme_count) {
        this.aweme_count = aweme_count;
    }

    public void setFavoriting_count(Integer favoriting_count) {
        this.favoriting_count = favoriting_count;
    }

    public void setFollower_count(Integer follower_count) {
        this.follower_count = follower_count;
    }

    public void setFriendShip(FriendShip friendShip) {
        this.friendShip = friendShip;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSec_uid(String sec_uid) {
        this.sec_uid = sec_uid;
    }

    public void setSecret(Boolean secret) {
        this.secret = secret;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTotal_favorited(Long total_favorited) {
        this.total_favorited = total_favorited;
    }

    public void setTwitter_id(String twitter_id) {
        this.twitter_id = twitter_id;
    }

    public void setTwitter_name(String twitter_name) {
        this.twitter_name = twitter_name;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setYoutube_channel_id(String youtube_channel_id) {
        this.youtube_channel_id = youtube_channel_id;
    }

    public void setYoutube_channel_title(String youtube_channel_title) {
        this.youtube_channel_title = youtube_channel_title;
    }

    /**
     * Primitive flags, each false when not assigned; Serializable, so a TikUser holding one can
     * still be serialized.
     */
    public static class FriendShip implements Serializable {
        public boolean following;
        public boolean follower;
        public boolean is_bestie;
        public boolean outgoing_request;
        public boolean is_muting_reel;
        public boolean muting;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, so a null nickname
        // prints nickname='null' while a null verified prints verified=null; friendShip prints as
        // its class name, an @ sign and a hash code, not its flags.
        return "TikUser{" +
                "id='" + id + '\'' +
                ", region='" + region + '\'' +
                ", sec_uid='" + sec_uid + '\'' +
                ", unique_id='" + unique_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", signature='" + signature + '\'' +
                ", avatar='" + avatar + '\'' +
                ", verified=" + verified +
                ", secret=" + secret +
                ", aweme_count=" + aweme_count +
                ", follower_count=" + follower_count +
                ", favoriting_count=" + favoriting_count +
                ", total_favorited=" + total_favorited +
                ", youtube_channel_title='" + youtube_channel_title + '\'' +
                ", youtube_channel_id='" + youtube_channel_id + '\'' +
                ", twitter_name='" + twitter_name + '\'' +
                ", twitter_id='" + twitter_id + '\'' +
                ", friendShip=" + friendShip +
                '}';
    }
}
