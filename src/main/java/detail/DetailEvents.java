package detail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lang.AnalysisCounter;

/**
 * The analysis types and, per type, how much its count changed at the last finished analysis of
 * the current account. The Overview tab and the four analysis lists show these changes; the
 * position of a type in counters is the index those screens use.
 */
public class DetailEvents {

    public enum PreviewType {
        MOST_VALUED_FOLLOWER,
        MOST_POPULAR_FOLLOWER,
        MOST_ENERGETIC_FOLLOWER,
        VERIFIED_FOLLOWER,
        SECRET_FOLLOWER,
        INS_FOLLOWER,
        YOUTUBE_FOLLOWER,
        TWITTER_FOLLOWER,
        MOST_LIKE_POST,
        MOST_PLAY_POST,
        MOST_COMMENT_POST,
        MOST_SHARE_POST,
        MOST_DOWNLOAD_POST,
        MOST_COLLECT_POST,
        I_LIKE_MOST,
        I_LIKE_BUT_NOT_FOLLOW,
        USER_LIKED_POST,
        EARLIER_FOLLOWERS,
        RECENT_FOLLOWERS,
        I_UNFOLLOW,
        USER_FOLLOWERS,
        USER_FOLLOWING,
        USER_POSTS;

        /** Matches a change event to its counter. */
        public final String key;
        /** The list type the server's analysis list endpoints take as "tag". */
        public final String value;

        PreviewType() {
            key = name();
            value = name().toLowerCase(Locale.ROOT);
        }
    }

    /** One counter per changing type, indices 0 to 19 in the order of the enum above. */
    public static final List<AnalysisCounter> counters = Collections.unmodifiableList(Arrays.asList(
            new AnalysisCounter(PreviewType.MOST_VALUED_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.MOST_POPULAR_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.MOST_ENERGETIC_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.VERIFIED_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.SECRET_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.INS_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.YOUTUBE_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.TWITTER_FOLLOWER, 0),
            new AnalysisCounter(PreviewType.MOST_LIKE_POST, 0),
            new AnalysisCounter(PreviewType.MOST_PLAY_POST, 0),
            new AnalysisCounter(PreviewType.MOST_COMMENT_POST, 0),
            new AnalysisCounter(PreviewType.MOST_SHARE_POST, 0),
            new AnalysisCounter(PreviewType.MOST_DOWNLOAD_POST, 0),
            new AnalysisCounter(PreviewType.MOST_COLLECT_POST, 0),
            new AnalysisCounter(PreviewType.I_LIKE_MOST, 0),
            new AnalysisCounter(PreviewType.I_LIKE_BUT_NOT_FOLLOW, 0),
            new AnalysisCounter(PreviewType.USER_LIKED_POST, 0),
            new AnalysisCounter(PreviewType.EARLIER_FOLLOWERS, 0),
            new AnalysisCounter(PreviewType.RECENT_FOLLOWERS, 0),
            new AnalysisCounter(PreviewType.I_UNFOLLOW, 0)));

    /**
     * Sets every change back to 0, as when the account changes, the local data is reset or the
     * user logs out.
     */
    public static void resetCounters() {
        for (AnalysisCounter counter : counters) {
            counter.count = 0;
        }
    }
}
