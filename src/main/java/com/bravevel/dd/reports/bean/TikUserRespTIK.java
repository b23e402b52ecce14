/*
 * Response pairing a nested profile, a DataBean with a UserBean and a StatsBean, with a separate
 * TIKPersonResp in aUser. UserBean offers headUrl to pick one avatar among four candidates;
 * StatsBean holds primitive long counters.
 */
package com.bravevel.dd.reports.bean;

import com.bravevel.dd.reports.utils.StringUtils;

import java.io.Serializable;

public class TikUserRespTIK extends TIKBaseResp<TikUserRespTIK> implements Serializable {

    /**
     * Null until assigned; reach its user and stats only after a null check.
     */
    public DataBean user;

    public TIKPersonResp aUser;

    public static class DataBean implements Serializable {

        /**
         * Either of these may be null independently of the other.
         */
        public UserBean user;
        public StatsBean stats;

        public static class UserBean implements Serializable {

            public String id;
            public String secUid;
            public String uniqueId;
            public String nickname;
            public String avatarLarger;
            public String avatarMedium;
            public String avatarThumb;
            public String signature;
            public Boolean verified;
            public Boolean secret;
            public Boolean ftc;
            /**
             * Primitive long, unlike the boxed flags around it, so it reads 0 when unset.
             */
            public long relation;
            public Boolean openFavorite;
            /**
             * Typed as Object, so it holds whatever value is assigned, with no structure enforced
             * here.
             */
            public Object commentSetting;
            public Object duetSetting;
            public Object stitchSetting;
            public Boolean publicAccount;
            public Boolean isUnderAge18;
            public Boolean isADVirtual;
            public String avatar;

            // First non-empty avatar, smallest size preferred after the default one
            public String headUrl() {
                if (StringUtils.isNotEmpty(avatar)) {
                    return avatar;
                } else if (StringUtils.isNotEmpty(avatarThumb)) {
                    return avatarThumb;
                } else if (StringUtils.isNotEmpty(avatarMedium)) {
                    return avatarMedium;
                } else if (StringUtils.isNotEmpty(avatarLarger)) {
                    return avatarLarger;
                }
                // Reached when none of the four passes StringUtils.isNotEmpty, so callers must
                // cope with having no picture.
                return null;
            }
        }

        public static class StatsBean implements Serializable {

            /**
             * Every counter here is a primitive long that reads 0 when unset.
             */
            public long followingCount;
            public long followerCount;
            public long heartCount;
            public long videoCount;
            public long diggCount;
            public long heart;
        }
    }
}
