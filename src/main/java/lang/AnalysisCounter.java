package lang;

import detail.DetailEvents.PreviewType;

/**
 * Posted when an analysis type's count changed: info is the type, count the change (new minus
 * old). DetailEvents keeps one per type.
 */
public class AnalysisCounter {
    public PreviewType info;
    public long count;

    public AnalysisCounter(PreviewType info, long count) {
        this.info = info;
        this.count = count;
    }
}
