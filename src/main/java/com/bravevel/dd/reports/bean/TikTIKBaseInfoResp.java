package com.bravevel.dd.reports.bean;

/**
 * The counts are primitive longs, so any not supplied read as 0.
 */
public class TikTIKBaseInfoResp extends TIKBaseResp<TikTIKBaseInfoResp> {
    public long most_valued_follower_num;//最有价值的粉丝数 (12小时)
    public long recent_followers_num;//最近的粉丝数 (12小时)
    public long most_energetic_follower_num;//最有精力的粉丝数 (12小时)
    public long most_popular_follower_num;//最受欢迎的粉丝数 (12小时)
    public long earlier_followers_num;//较早的粉丝数 (12小时)
    public long secret_follower_num;//秘密粉丝数 (12小时)
    public long verified_follower_num;//已验证的粉丝数 (12小时)
    public long user_following_num;//用户跟随数
    public long user_followers_num;//用户粉丝数
    public long youtube_follower_num;
    public long twitter_follower_num;
    public long ins_follower_num;
    public long i_like_but_not_follow_num;//我喜欢但不再跟随 (12小时)
    public long i_unfollow_num;
    public long i_like_most_num;//我最喜欢 (12小时)
    public long user_post_num;//用户发帖数
    public long most_comment_post_num;//最多评论帖子数 (12小时)
    public long most_like_post_num;//用户最喜欢的帖子数 (12小时)
    public long user_post_like_num;
    public long user_post_comment_num;//用户评论帖子数
    public long  user_liked_post_num;
    public long  user_post_download_num;//用户发帖下载数
    public long  user_post_collect_num;//用户发帖收集次数
    public long  user_post_share_num;//用户发帖分享次数
    public long  user_post_play_num;//用户发帖播放次数
    public long  most_download_post_num;//最多的下载帖子
    public long  most_collect_post_num;//最多的收藏帖子数
    public long  most_share_post_num;//最多的分享帖子数
    public long  most_play_post_num;//最多的播放帖子数

    /**
     * loadProgress and user are not counts, unlike the fields above.
     */
    public int loadProgress;
    /**
     * This reuses TikUserRespTIK.DataBean, so it carries both the user profile and stats.
     */
    public TikUserRespTIK.DataBean user;

}
