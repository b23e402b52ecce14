// Stand-in for NativeTemplateStyle of Google's native ad templates (com.google.android.ads.nativetemplates,
// shipped as sample source, not served here), under the package the callers import: the look given to a
// TemplateView. Only the main background is set by the callers.
package com.bravevel.dd.reports.widget.nativead;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {

    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
