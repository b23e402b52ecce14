/*
 * Follow-status response: a friendship_status block of relationship flags, a previous_following
 * flag and a status string.
 */
package com.bravevel.dd.reports.bean;

public class TIKFollowStatusResp {

    public FriendShipStatus friendship_status;
    public boolean previous_following;
    public String status;

    public boolean isSuccess() {
        // True only for the exact, case-sensitive string "ok"; a null status gives false rather
        // than throwing.
        return "ok".equals(status);
    }

    public static class FriendShipStatus {

        public boolean following;
        public boolean is_private;
        public boolean incoming_request;
        public boolean outgoing_request;
        public boolean is_bestie;
        public boolean is_restricted;
        public boolean is_feed_favorite;
        public boolean muting;
        public boolean blocking;
        public boolean followed_by;
    }
}
