package lang;

import detail.DetailEvents.PreviewType;

/**
 * Posted when the count of an analysis type changed; count is the change (new minus old).
 * DetailEvents keeps one per type.
 */
public class AnalysisCounter {
    public PreviewType type;
    public long count;

    public AnalysisCounter(PreviewType type, long count) {
        this.type = type;
        this.count = count;
    }
}
