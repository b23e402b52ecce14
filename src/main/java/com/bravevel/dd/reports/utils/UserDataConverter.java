/*
 * Copies a user response's profile fields and follow counts into a TikPersonData entity, creating
 * a new entity when null is passed. With a null user it returns the entity unchanged. Otherwise
 * user.user and user.stats must both be non-null. All three avatar fields receive the same
 * headUrl() value.
 */
package com.bravevel.dd.reports.utils;

import com.bravevel.dd.reports.bean.TikUserRespTIK;
import com.bravevel.dd.reports.db.TikPersonData;

public class UserDataConverter {
    public static TikPersonData convert(TikPersonData personData, TikUserRespTIK.DataBean user){
        if(personData==null){
            personData = new TikPersonData();
        }
        if(user==null){
            return personData;
        }
        personData.setUserId(user.user.id);
        personData.setAvatarLarger(user.user.headUrl());
        personData.setAvatarMedium(user.user.headUrl());
        personData.setAvatarThumb(user.user.headUrl());

        personData.setNickname(user.user.nickname);
        personData.setOpenFavorite(user.user.openFavorite);
        personData.setSecret(user.user.secret);

        personData.setSecUid(user.user.secUid);
        personData.setSignature(user.user.signature);
        personData.setUniqueId(user.user.uniqueId);
        personData.setVerified(user.user.verified);

        personData.setFollowingCount(user.stats.followingCount);
        personData.setFollowerCount(user.stats.followerCount);

        return personData;
    }
}
