/*
 * Serializable response model for a list of videos: a numeric code, a message and a processing
 * time wrap a DataBean, which holds a cursor, a hasMore flag and a list of VideosBean entries.
 * Each VideosBean carries its own MusicInfoBean and AuthorBean. Every class is a plain holder with
 * public fields and matching getters and setters, so reads and writes through either path hit the
 * same state; only VideosBean adds behaviour, a JSON toString built with Gson. No class declares a
 * serialVersionUID, so Java computes one from the class shape and it changes when fields are
 * added.
 */
package com.bravevel.dd.reports.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class TikReelMediaResp implements Serializable {

    /**
     * Primitive long, so it reads 0 when never assigned; there is no separate missing state.
     */
    public long code;
    public String msg;
    /**
     * Boxed Double, so it can be null; getProcessed_time returns it unchanged, and unboxing a null
     * into a double throws NullPointerException.
     */
    public Double processed_time;
    /**
     * Null until assigned; cursor, hasMore and videos are reached only through it, so check it
     * first.
     */
    public DataBean data;

    /**
     * The accessors below only read or write the public fields; no validation or copying happens.
     */
    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Double getProcessed_time() {
        return processed_time;
    }

    public void setProcessed_time(Double processed_time) {
        this.processed_time = processed_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, like every nested class here, so the whole tree can go through Java
     * serialization as long as the List instances used are themselves serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as a string exactly as assigned; nothing in this class reads or builds it.
         */
        public String cursor;
        /**
         * Boxed Boolean with three states; writing if (data.getHasMore()) throws
         * NullPointerException when it was never set, so compare it with Boolean.TRUE instead.
         */
        public Boolean hasMore;
        /**
         * May be null as well as empty; the getter returns this same list object, so changes made
         * through it change this bean.
         */
        public List<VideosBean> videos;

        public String getCursor() {
            return cursor;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public Boolean getHasMore() {
            return hasMore;
        }

        public void setHasMore(Boolean hasMore) {
            this.hasMore = hasMore;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show up here.
         */
        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        /**
         * One video entry with media link strings, counts, a creation time and nested music and
         * author data.
         */
        public static class VideosBean implements Serializable {

            public String video_id;
            public String region;
            public String title;
            public String cover;
            public String origin_cover;
            /**
             * duration and every count field below are primitive longs, so an unassigned value
             * reads as 0 and cannot be told apart from a real zero.
             */
            public long duration;
            public String play;
            public String wmplay;
            public String music;
            /**
             * Nested object, null until assigned; the JSON from toString includes it only when
             * set.
             */
            public MusicInfoBean music_info;
            public long play_count;
            public long digg_count;
            public long comment_count;
            public long download_count;
            public long share_count;
            /**
             * Stored as a raw long with no unit conversion anywhere in this class.
             */
            public long create_time;
            public AuthorBean author;

            /**
             * Plain accessors follow for each VideosBean field; none of them transforms its value.
             */
            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getOrigin_cover() {
                return origin_cover;
            }

            public void setOrigin_cover(String origin_cover) {
                this.origin_cover = origin_cover;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getPlay() {
                return play;
            }

            public void setPlay(String play) {
                this.play = play;
            }

            public String getWmplay() {
                return wmplay;
            }

            public void setWmplay(String wmplay) {
                this.wmplay = wmplay;
            }

            public String getMusic() {
                return music;
            }

            public void setMusic(String music) {
                this.music = music;
            }

            public MusicInfoBean getMusic_info() {
                return music_info;
            }

            public void setMusic_info(MusicInfoBean music_info) {
                this.music_info = music_info;
            }

            public long getPlay_count() {
                return play_count;
            }

            public void setPlay_count(long play_count) {
                this.play_count = play_count;
            }

            public long getDigg_count() {
                return digg_count;
            }

            public void setDigg_count(long digg_count) {
                this.digg_count = digg_count;
            }

            public long getComment_count() {
                return comment_count;
            }

            public void setComment_count(long comment_count) {
                this.comment_count = comment_count;
            }

            public long getDownload_count() {
                return download_count;
            }

            public void setDownload_count(long download_count) {
                this.download_count = download_count;
            }

            public long getShare_count() {
                return share_count;
            }

            public void setShare_count(long share_count) {
                this.share_count = share_count;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            @Override
            public String toString() {
                // Builds a new Gson on each call and serializes every field, nested music_info and
                // author included; by Gson's default, null fields are left out, so an entry with
                // only video_id set prints just that one key.
                return new Gson().toJson(this);
            }

            /**
             * Music details for one video; original is a boxed Boolean that may be null, unlike
             * the primitive duration, which reads 0 when unset.
             */
            public static class MusicInfoBean implements Serializable {

                public String id;
                public String title;
                public String play;
                public String cover;
                public String author;
                public Boolean original;
                public long duration;
                public String album;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPlay() {
                    return play;
                }

                public void setPlay(String play) {
                    this.play = play;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                /**
                 * Returns the boxed value; unboxing a null into a boolean throws
                 * NullPointerException.
                 */
                public Boolean getOriginal() {
                    return original;
                }

                public void setOriginal(Boolean original) {
                    this.original = original;
                }

                public long getDuration() {
                    return duration;
                }

                public void setDuration(long duration) {
                    this.duration = duration;
                }

                public String getAlbum() {
                    return album;
                }

                public void setAlbum(String album) {
                    this.album = album;
                }
            }

            /**
             * Author identity for one video: four strings, each null until assigned, with plain
             * getters and setters.
             */
            public static class AuthorBean implements Serializable {

                public String id;
                public String unique_id;
                public String nickname;
                public String avatar;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUnique_id() {
                    return unique_id;
                }

                public void setUnique_id(String unique_id) {
                    this.unique_id = unique_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
