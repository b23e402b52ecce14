// Stand-in for the app's own backend server, for runs and tests on loopback: the TikTok side.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

/**
 * The TikTok side, read-only, from the data file's "profiles" and "posts": profiles, their lists by
 * tag (derived from the data, or listed under a profile's "lists"), counters, follower history, and
 * the bean shapes the app parses (TikUser, TikUserRespTIK.DataBean, VideosBean).
 */
final class TikData {
    static final List<String> USER_TAGS = List.of("USER_FOLLOWERS", "USER_FOLLOWING", "I_LIKE_MOST", "I_UNFOLLOW",
            "I_LIKE_BUT_NOT_FOLLOW", "MOST_VALUED_FOLLOWER", "MOST_POPULAR_FOLLOWER", "MOST_ENERGETIC_FOLLOWER",
            "VERIFIED_FOLLOWER", "SECRET_FOLLOWER", "INS_FOLLOWER", "YOUTUBE_FOLLOWER", "TWITTER_FOLLOWER",
            "EARLIER_FOLLOWERS", "RECENT_FOLLOWERS");
    static final List<String> POST_TAGS = List.of("USER_POSTS", "USER_LIKED_POST", "MOST_LIKE_POST", "MOST_PLAY_POST",
            "MOST_COMMENT_POST", "MOST_SHARE_POST", "MOST_DOWNLOAD_POST", "MOST_COLLECT_POST");

    final Map<String, JsonObject> profilesById = new LinkedHashMap<>();
    private final Map<String, JsonObject> profilesByName = new HashMap<>();
    private final Map<String, JsonObject> postsById = new LinkedHashMap<>();

    TikData(JsonObject data) {
        for (JsonElement e : arr(data, "profiles")) {
            JsonObject p = e.getAsJsonObject();
            profilesById.put(str(p, "id"), p);
            profilesByName.put(str(p, "uniqueId").toLowerCase(Locale.ROOT), p);
        }
        for (JsonElement e : arr(data, "posts")) {
            JsonObject p = e.getAsJsonObject();
            postsById.put(str(p, "video_id"), p);
        }
    }

    /** TikTIKBaseInfoResp's counters: one per list tag (its size), and the sums over my posts. */
    JsonObject counters(JsonObject me) {
        JsonObject o = new JsonObject();
        for (String tag : USER_TAGS) o.addProperty(tag.toLowerCase(Locale.ROOT) + "_num", users(me, tag).size());
        for (String tag : POST_TAGS) o.addProperty(tag.toLowerCase(Locale.ROOT) + "_num", posts(me, tag).size());
        o.add("user_post_num", o.remove("user_posts_num"));
        // The account's own follower and following counts: its lists where the data has them, else its stats.
        o.addProperty("user_followers_num", stat(me, "followerCount"));
        o.addProperty("user_following_num", stat(me, "followingCount"));
        List<JsonObject> mine = posts(me, "USER_POSTS");
        String[][] sums = {{"user_post_like_num", "digg_count"}, {"user_post_comment_num", "comment_count"},
                {"user_post_share_num", "share_count"}, {"user_post_download_num", "download_count"},
                {"user_post_play_num", "play_count"}, {"user_post_collect_num", "collect_count"}};
        for (String[] s : sums) o.addProperty(s[0], mine.stream().mapToLong(p -> num(p, s[1])).sum());
        return o;
    }

    /** TIKPostAnalysisHistoryRespTIK for the last `days` days up to `today`. */
    JsonObject history(JsonObject me, int days, LocalDate today) {
        JsonObject h = me.has("followerHistory") ? me.getAsJsonObject("followerHistory") : new JsonObject();
        JsonArray news = arr(h, "new"), lost = arr(h, "lost");
        // The arrays end today; totals run back from today's follower count.
        long[] total = new long[days], add = new long[days], gone = new long[days];
        long t = followerIds(me).size();
        for (int i = days - 1; i >= 0; i--) {
            int back = days - 1 - i;
            add[i] = back < news.size() ? news.get(news.size() - 1 - back).getAsLong() : 0;
            gone[i] = back < lost.size() ? lost.get(lost.size() - 1 - back).getAsLong() : 0;
            total[i] = Math.max(0, t);
            t = t - add[i] + gone[i];
        }
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("MM-dd");
        JsonArray tl = new JsonArray(), nl = new JsonArray(), ll = new JsonArray();
        for (int i = 0; i < days; i++) {
            String label = today.minusDays(days - 1 - i).format(fmt);
            tl.add(point(label, total[i]));
            nl.add(point(label, add[i]));
            ll.add(point(label, gone[i]));
        }
        JsonObject o = new JsonObject();
        o.add("total_follower_history", tl);
        o.add("new_follower_history", nl);
        o.add("lost_follower_history", ll);
        return o;
    }

    private static JsonObject point(String times, long n) {
        JsonObject p = new JsonObject();
        p.addProperty("times", times);
        p.addProperty("totalNum", n);
        return p;
    }

    /** The profiles a user-list tag names, derived from the data (or listed under the profile's "lists"). */
    List<JsonObject> users(JsonObject me, String tag) {
        JsonObject lists = me.has("lists") ? me.getAsJsonObject("lists") : new JsonObject();
        if (lists.has(tag)) return profiles(ids(lists.getAsJsonArray(tag)));
        List<JsonObject> followers = profiles(followerIds(me));
        Set<String> following = new HashSet<>(ids(arr(me, "following")));
        switch (tag) {
            case "USER_FOLLOWERS": return followers;
            case "USER_FOLLOWING": return profiles(ids(arr(me, "following")));
            case "MOST_VALUED_FOLLOWER": return topByAverage(followers, p -> stat(p, "heartCount"));
            case "MOST_POPULAR_FOLLOWER": return topByAverage(followers, p -> stat(p, "followerCount"));
            case "MOST_ENERGETIC_FOLLOWER": return topByAverage(followers, p -> stat(p, "videoCount"));
            case "VERIFIED_FOLLOWER": return filter(followers, p -> bool(p, "verified"));
            case "SECRET_FOLLOWER": return filter(followers, p -> bool(p, "secret"));
            case "INS_FOLLOWER": return filter(followers, p -> !str(p, "insId").isEmpty());
            case "YOUTUBE_FOLLOWER": return filter(followers, p -> !str(p, "youtubeChannelId").isEmpty());
            case "TWITTER_FOLLOWER": return filter(followers, p -> !str(p, "twitterId").isEmpty());
            case "I_LIKE_MOST": return topByAverage(likedAuthors(me), p -> likesGiven(me, p));
            case "I_LIKE_BUT_NOT_FOLLOW":
                return filter(likedAuthors(me), p -> !following.contains(str(p, "id")));
            case "I_UNFOLLOW": return List.of(); // not derivable from one snapshot: list it under "lists"
            case "RECENT_FOLLOWERS": {
                // Followers are listed oldest first; the newest ones are those the last 7 days brought.
                List<JsonObject> recent = new ArrayList<>(followers.subList(followers.size() - recentCount(me, followers), followers.size()));
                Collections.reverse(recent);
                return recent;
            }
            case "EARLIER_FOLLOWERS": return followers.subList(0, followers.size() - recentCount(me, followers));
            default: return List.of();
        }
    }

    private int recentCount(JsonObject me, List<JsonObject> followers) {
        JsonArray news = me.has("followerHistory") ? arr(me.getAsJsonObject("followerHistory"), "new") : new JsonArray();
        long n = 0;
        for (int i = Math.max(0, news.size() - 7); i < news.size(); i++) n += news.get(i).getAsLong();
        return (int) Math.min(followers.size(), n);
    }

    /** The posts a post-list tag names. */
    List<JsonObject> posts(JsonObject me, String tag) {
        JsonObject lists = me.has("lists") ? me.getAsJsonObject("lists") : new JsonObject();
        if (lists.has(tag)) return postsOf(ids(lists.getAsJsonArray(tag)));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : postsById.values()) if (str(p, "author").equals(str(me, "id"))) mine.add(p);
        mine.sort(Comparator.comparingLong((JsonObject p) -> num(p, "create_time")).reversed());
        switch (tag) {
            case "USER_POSTS": return mine;
            case "USER_LIKED_POST": return postsOf(ids(arr(me, "liked")));
            case "MOST_LIKE_POST": return topByAverage(mine, p -> num(p, "digg_count"));
            case "MOST_PLAY_POST": return topByAverage(mine, p -> num(p, "play_count"));
            case "MOST_COMMENT_POST": return topByAverage(mine, p -> num(p, "comment_count"));
            case "MOST_SHARE_POST": return topByAverage(mine, p -> num(p, "share_count"));
            case "MOST_DOWNLOAD_POST": return topByAverage(mine, p -> num(p, "download_count"));
            case "MOST_COLLECT_POST": return topByAverage(mine, p -> num(p, "collect_count"));
            default: return List.of();
        }
    }

    /** The "most ..." lists: items at or above the average of the metric (and above 0), highest first. */
    private static List<JsonObject> topByAverage(List<JsonObject> items, ToLongFunction<JsonObject> metric) {
        if (items.isEmpty()) return List.of();
        double avg = items.stream().mapToLong(metric).average().orElse(0);
        List<JsonObject> top = filter(items, p -> metric.applyAsLong(p) > 0 && metric.applyAsLong(p) >= avg);
        top.sort(Comparator.comparingLong(metric).reversed());
        return top;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : items) if (keep.test(p)) out.add(p);
        return out;
    }

    /** Authors of the posts I liked, other than me, in the order first liked. */
    private List<JsonObject> likedAuthors(JsonObject me) {
        List<String> authors = new ArrayList<>();
        for (JsonObject p : postsOf(ids(arr(me, "liked")))) {
            String a = str(p, "author");
            if (!a.equals(str(me, "id")) && !authors.contains(a)) authors.add(a);
        }
        return profiles(authors);
    }

    private long likesGiven(JsonObject me, JsonObject author) {
        return postsOf(ids(arr(me, "liked"))).stream().filter(p -> str(p, "author").equals(str(author, "id"))).count();
    }

    private List<String> followerIds(JsonObject me) {
        return ids(arr(me, "followers"));
    }

    private List<JsonObject> profiles(List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) if (profilesById.containsKey(id)) out.add(profilesById.get(id));
        return out;
    }

    private List<JsonObject> postsOf(List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) if (postsById.containsKey(id)) out.add(postsById.get(id));
        return out;
    }

    JsonObject profileByName(String uniqueId) {
        String name = uniqueId.trim();
        if (name.startsWith("@")) name = name.substring(1);
        return profilesByName.get(name.toLowerCase(Locale.ROOT));
    }

    /** A profile's counters: those the data's lists give, else the profile's own "stats". */
    private long stat(JsonObject p, String name) {
        switch (name) {
            case "followerCount": if (p.has("followers")) return arr(p, "followers").size(); break;
            case "followingCount": if (p.has("following")) return arr(p, "following").size(); break;
            case "diggCount": if (p.has("liked")) return arr(p, "liked").size(); break;
            case "videoCount": case "heartCount": {
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject x : postsById.values()) if (str(x, "author").equals(str(p, "id"))) own.add(x);
                if (!own.isEmpty()) {
                    return name.equals("videoCount") ? own.size() : own.stream().mapToLong(x -> num(x, "digg_count")).sum();
                }
                break;
            }
            default: break;
        }
        JsonObject s = p.has("stats") ? p.getAsJsonObject("stats") : new JsonObject();
        return num(s, name);
    }

    /** TikUserRespTIK.DataBean: {user: UserBean, stats: StatsBean}. */
    JsonObject profileBean(JsonObject p) {
        JsonObject u = new JsonObject();
        u.addProperty("id", str(p, "id"));
        u.addProperty("secUid", str(p, "secUid"));
        u.addProperty("uniqueId", str(p, "uniqueId"));
        u.addProperty("nickname", str(p, "nickname"));
        for (String k : new String[]{"avatar", "avatarThumb", "avatarMedium", "avatarLarger"}) u.addProperty(k, str(p, "avatar"));
        u.addProperty("signature", str(p, "signature"));
        u.addProperty("verified", bool(p, "verified"));
        u.addProperty("secret", bool(p, "secret"));
        u.addProperty("ftc", false);
        u.addProperty("relation", 0);
        u.addProperty("openFavorite", false);
        u.addProperty("publicAccount", !bool(p, "secret"));
        u.addProperty("isUnderAge18", false);
        u.addProperty("isADVirtual", false);
        JsonObject s = new JsonObject();
        long hearts = stat(p, "heartCount");
        s.addProperty("followingCount", stat(p, "followingCount"));
        s.addProperty("followerCount", stat(p, "followerCount"));
        s.addProperty("heartCount", hearts);
        s.addProperty("videoCount", stat(p, "videoCount"));
        s.addProperty("diggCount", stat(p, "diggCount"));
        s.addProperty("heart", hearts);
        JsonObject o = new JsonObject();
        o.add("user", u);
        o.add("stats", s);
        return o;
    }

    /** TikUser list, with friendShip seen from `me` (may be null). */
    JsonArray userBeans(JsonObject me, List<JsonObject> users) {
        Set<String> myFollowing = me == null ? Set.of() : new HashSet<>(ids(arr(me, "following")));
        Set<String> myFollowers = me == null ? Set.of() : new HashSet<>(followerIds(me));
        JsonArray list = new JsonArray();
        for (JsonObject p : users) {
            JsonObject u = new JsonObject();
            String id = str(p, "id");
            u.addProperty("id", id);
            u.addProperty("region", str(p, "region"));
            u.addProperty("sec_uid", str(p, "secUid"));
            u.addProperty("unique_id", str(p, "uniqueId"));
            u.addProperty("nickname", str(p, "nickname"));
            u.addProperty("signature", str(p, "signature"));
            u.addProperty("avatar", str(p, "avatar"));
            u.addProperty("verified", bool(p, "verified"));
            u.addProperty("secret", bool(p, "secret"));
            u.addProperty("aweme_count", stat(p, "videoCount"));
            u.addProperty("follower_count", stat(p, "followerCount"));
            u.addProperty("favoriting_count", stat(p, "diggCount"));
            u.addProperty("total_favorited", stat(p, "heartCount"));
            u.addProperty("youtube_channel_title", str(p, "youtubeChannelTitle"));
            u.addProperty("youtube_channel_id", str(p, "youtubeChannelId"));
            u.addProperty("twitter_name", str(p, "twitterName"));
            u.addProperty("twitter_id", str(p, "twitterId"));
            JsonObject f = new JsonObject();
            f.addProperty("following", myFollowing.contains(id));
            f.addProperty("follower", myFollowers.contains(id));
            u.add("friendShip", f);
            list.add(u);
        }
        return list;
    }

    /** TikReelMediaResp.DataBean.VideosBean, author expanded from the profile. */
    JsonObject postBean(JsonObject p) {
        JsonObject v = p.deepCopy();
        if (!v.has("origin_cover")) v.addProperty("origin_cover", str(p, "cover"));
        JsonObject author = profilesById.getOrDefault(str(p, "author"), new JsonObject());
        JsonObject a = new JsonObject();
        a.addProperty("id", str(p, "author"));
        a.addProperty("unique_id", str(author, "uniqueId"));
        a.addProperty("nickname", str(author, "nickname"));
        a.addProperty("avatar", str(author, "avatar"));
        v.add("author", a);
        return v;
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static List<String> ids(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static long num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }
}
