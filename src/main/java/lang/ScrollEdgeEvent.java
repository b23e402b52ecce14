package lang;

/**
 * Whether a scrolled list has reached its bottom or its top.
 */
public class ScrollEdgeEvent {
    private boolean reachBottom;
    private boolean reachTop;

    public void setReachBottom(boolean reachBottom) {
        this.reachBottom = reachBottom;
    }

    public void setReachTop(boolean reachTop) {
        this.reachTop = reachTop;
    }
}
