package com.bravevel.dd.reports.utils;

import com.bravevel.dd.reports.bean.TikUserRespTIK;
import com.bravevel.dd.reports.db.TikPersonData;

public class UserDataConverter {
    public static TikPersonData convert(TikPersonData userDateDb, TikUserRespTIK.DataBean user){
        if(userDateDb==null){
            userDateDb = new TikPersonData();
        }
        if(user==null){
            return userDateDb;
        }
        userDateDb.setUserId(user.user.id);
        userDateDb.setAvatarLarger(user.user.headUrl());
        userDateDb.setAvatarMedium(user.user.headUrl());
        userDateDb.setAvatarThumb(user.user.headUrl());

        userDateDb.setNickname(user.user.nickname);
        userDateDb.setOpenFavorite(user.user.openFavorite);
        userDateDb.setSecret(user.user.secret);

        userDateDb.setSecUid(user.user.secUid);
        userDateDb.setSignature(user.user.signature);
        userDateDb.setUniqueId(user.user.uniqueId);
        userDateDb.setVerified(user.user.verified);

        userDateDb.setFollowingCount(user.stats.followingCount);
        userDateDb.setFollowerCount(user.stats.followerCount);

        return userDateDb;
    }
}
