/*
 * Holds one user profile as public mutable fields, with two nested value types for friendship
 * flags and profile-picture sizes. Primitive fields default to false or 0 when not set, while
 * String, Long, List and Object fields default to null, so the counts can tell 'absent' from zero
 * but the booleans cannot. User and both nested classes implement Serializable, so a whole User
 * graph can be written by Java serialization as long as the Object and List fields hold
 * serializable values at runtime.
 */
package com.bravevel.dd.reports.bean;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    /**
     * pk is a String here, although getPk hands it back typed as Object.
     */
    public String pk;
    public String username;
    public String full_name;
    public boolean is_private;
    public String profile_pic_url;
    public String profile_pic_id;
    public boolean is_verified;
    public String follow_friction_type;
    /**
     * Typed as Object, so any value fits; if it is not Serializable, serializing the User throws
     * NotSerializableException.
     */
    public Object growth_friction_info;
    public Object account_badges;
    public boolean has_anonymous_profile_picture;
    public boolean has_highlight_reels;
    public boolean has_primary_country_in_feed;
    public boolean has_primary_country_in_profile;
    /**
     * An int, so it defaults to 0; toString still wraps it in single quotes as if it were text.
     */
    public int latest_reel_media;

    public FriendShip friendship_status;
    public boolean is_favorite;
    public boolean ad;
    public boolean is_supervision_features_enabled;
    public boolean show_fb_link_on_profile;
    /**
     * Boxed Long counts stay null when unset, so unboxing one, e.g. long n = u.media_count, throws
     * NullPointerException.
     */
    public Long media_count;
    public Long follower_count;
    public Long following_tag_count;
    public Long following_count;
    public int primary_profile_link_type;
    public Object biography_with_entities;
    public String biography;
    public boolean can_link_entities_in_bio;
    public String external_url;
    public List<ProfilePic> hd_profile_pic_versions;

    @Override
    public String toString() {
        // Prints most fields in a fixed order that differs from the declaration order;
        // friendship_status and ad are left out, and null references print as the text null.
        return "User{" +
                "pk='" + pk + '\'' +
                ", username='" + username + '\'' +
                ", full_name='" + full_name + '\'' +
                ", is_private=" + is_private +
                ", profile_pic_url='" + profile_pic_url + '\'' +
                ", profile_pic_id='" + profile_pic_id + '\'' +
                ", is_verified=" + is_verified +
                ", follow_friction_type='" + follow_friction_type + '\'' +
                ", growth_friction_info=" + growth_friction_info +
                ", account_badges=" + account_badges +
                ", has_anonymous_profile_picture=" + has_anonymous_profile_picture +
                ", has_highlight_reels=" + has_highlight_reels +
                ", has_primary_country_in_feed=" + has_primary_country_in_feed +
                ", has_primary_country_in_profile=" + has_primary_country_in_profile +
                ", latest_reel_media='" + latest_reel_media + '\'' +
                ", is_favorite=" + is_favorite +
                ", media_count=" + media_count +
                ", follower_count=" + follower_count +
                ", following_count=" + following_count +
                ", following_tag_count=" + following_tag_count +
                ", is_supervision_features_enabled=" + is_supervision_features_enabled +
                ", biography='" + biography + '\'' +
                ", can_link_entities_in_bio=" + can_link_entities_in_bio +
                ", biography_with_entities=" + biography_with_entities +
                ", external_url='" + external_url + '\'' +
                ", show_fb_link_on_profile=" + show_fb_link_on_profile +
                ", primary_profile_link_type=" + primary_profile_link_type +
                ", hd_profile_pic_versions=" + hd_profile_pic_versions +
                '}';
    }

    /**
     * Throws NullPointerException when u is null, and returns null when pk was never set.
     */
    public static Object getPk(User u) {
        return u.pk;
    }

    /**
     * Six boolean flags, all false until assigned.
     */
    public static class FriendShip implements Serializable {
        public boolean outgoing_request;
        public boolean is_bestie;
        public boolean following;
        public boolean is_muting_reel;
        public boolean muting;
        public boolean follower;
    }

    /**
     * One picture variant; width and height default to 0 when not set.
     */
    public static class ProfilePic implements Serializable {
        public String url;
        public int width;
        public int height;

    }
}
