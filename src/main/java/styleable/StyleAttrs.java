package styleable;

import dd.zw.bravevel.reports.R;

/**
 * Attribute arrays of the custom views, declared in res/values/attrs.xml. The views read them by
 * position (typedArray.getX(index)), and the declaration order there is that index order.
 */
public final class StyleAttrs {

    /** TitleBarTab: 0 left, 1 middle, 2 right item background, 3 text colour, 4 text size. */
    public static final int[] titleBarTab = R.styleable.TitleBarTab;

    /**
     * CustomPointIndicator: 0 border normal colour, 1 border selected colour, 2 border width,
     * 3 dot colour, 4 dot radius, 5 selected dot colour, 6 dot spacing.
     */
    public static final int[] pointIndicator = R.styleable.CustomPointIndicator;

    /** CustomRecyclerView: 0 maximum height. */
    public static final int[] CUSTOM_RECYCLER_VIEW = R.styleable.CustomRecyclerView;

    private StyleAttrs() {
    }
}
