/*
 * Builds dialogs from one shared layout. Builder gathers text, listeners, colors and window
 * options through chained setters. create() then inflates the layout into a CustomDialog of the
 * chosen style and fills it in one pass. The body shows one of three things, picked in this order:
 * a message, a custom view, or a selectable list backed by DialogListAdapter, which moves its
 * highlight when a row is tapped. Title, close icon and buttons appear only when set. Setters must
 * run before create(), because it reads most fields when it runs; the attached click handlers
 * instead read their listener fields at click time.
 */
package com.bravevel.dd.reports.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevel.dd.reports.utils.SystemThemeUtils;

import dd.zw.bravevel.reports.R;

import config.DebugConfig;

/**
 * Adds no behavior to Dialog; Builder below creates it with the theme held in Builder.style.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 弹框列表适配器，高亮当前选中项
     */
    public static class DialogListAdapter extends BaseAdapter {

        private String[] datas;
        /**
         * Position drawn highlighted; a value outside 0 to count-1 leaves every row in the plain
         * colors.
         */
        private int index;
        private Context ctx;
        /**
         * Cached once and used by getView to turn dp sizes into pixels and to give each row the
         * full screen width.
         */
        private DisplayMetrics metrics;

        @Override
        public String getItem(int i) {
            return this.datas[i];
        }

        public DialogListAdapter(Context ctx, String[] datas, int index) {
            this.datas = datas;
            this.index = index;
            this.ctx = ctx;
            this.metrics = this.ctx.getResources().getDisplayMetrics();
        }

        /**
         * Moves the highlight, and notifyDataSetChanged makes the list rebind its visible rows, so
         * both the old and the new selection are recolored.
         */
        public void changeView(int index) {
            this.index = index;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null data yields an empty list instead of failing in getItem.
            return this.datas != null ? this.datas.length : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Only a recycled TextView is reused; null or any other view gets a fresh row, so the
            // sizing below runs once per new row.
            TextView tv = null;
            if (view instanceof TextView) {
                tv = (TextView) view;
            }
            if (tv == null) {
                tv = new TextView(ctx);
                tv.setTextSize(16);
                // dp to pixels: at density 3.0 the 15dp padding is 45px and the 45dp row height is
                // 135px.
                int padding = (int) (15F * metrics.density);
                tv.setPadding(padding, 0, padding, 0);
                tv.setHeight((int) (45f * metrics.density));
                tv.setWidth(metrics.widthPixels);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            // Text and colors are set on every call, because a reused row may still show another
            // position's text and highlight.
            tv.setText(getItem(i));

            // The selected row gets the common_dialog background and red text, and every other row
            // gets the level_two colors.
            tv.setBackgroundColor(
                    i != index ? ctx.getResources().getColor(R.color.shhxj_color_bg_level_two) : ctx.getResources().getColor(
                            R.color.common_dialog_bg_color));
            tv.setTextColor(i != index ? ctx.getResources().getColor(R.color.shhxj_color_level_two) : ctx.getResources().getColor(
                    R.color.common_dialog_red_color));
            return tv;
        }

    }

    public static class Builder {

        private Context context;

        private String title;
        /** 标题是否加粗 */
        private boolean isBold;
        public String desc;
        private boolean isShowClose;
        private String positiveButtonText;
        /**
         * 0 means no left drawable beside the title.
         */
        private int titleIcon = 0;
        private String negativeButtonText;
        private int mPositiveButtonColor = Color.BLACK;
        private int mNegativeButtonColor = Color.BLACK;

        private String message;
        private View contentView;
        private String[] items;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener itemsClickListener;
        private DialogInterface.OnKeyListener onKeyListener;
        /**
         * Defaults to 0, so the first list item is highlighted unless setItemsIndex is called.
         */
        private int index;
        /**
         * 0 leaves the window height as the style sets it; scaleWidth 0 means 85% of the screen's
         * shorter side.
         */
        private float scaleHeight = 0;
        private float scaleWidth = 0;
        /**
         * NO_GRAVITY keeps the gravity that the dialog style gives the window.
         */
        private int windowGravity = Gravity.NO_GRAVITY;
        /**
         * -1 means not set, for both the animation and the background resource.
         */
        private int animResId = -1;
        private int backgroundResource = -1;
        private int style = R.style.dialogStyle;

        public void setWindowGravity(int gravity) {
            windowGravity = gravity;
        }

        public void setAnimResId(int animResId) {
            this.animResId = animResId;
        }

        public void setBackgroundResource(int resource) {
            backgroundResource = resource;
        }

        /**
         * 设置 Style 默认为R.style.dialogStyle
         */
        public void setStyle(int style) {
            this.style = style;
        }

        public Builder(Context context) {
            this.context = context;
            // Both button colors start from resources (the positive one through SystemThemeUtils),
            // and the color setters override them.
            mNegativeButtonColor = context.getResources().getColor(R.color.shhxj_color_level_three);
            mPositiveButtonColor = SystemThemeUtils.getThemeColor(context, R.color.shhxj_color_blue);
        }

        public Builder setTitleIcon(int titleIcon) {
            this.titleIcon = titleIcon;
            return this;
        }

        public Builder setItems(String[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemsClickListener = listener;
            return this;
        }

        public Builder setItemsIndex(int index) {
            this.index = index;
            return this;
        }

        /**
         * Stores the text in both message and the public desc field.
         */
        public Builder setMessage(String message) {
            this.message = message;
            this.desc = message;
            return this;
        }

        /**
         * Only plain String text is taken, so a styled resource such as a Spanned is dropped and
         * any earlier message stays; unlike the String overload, this leaves desc unchanged.
         */
        public Builder setMessage(int message) {
            if (context == null) {
                return this;
            }
            CharSequence text = context.getText(message);
            if (text != null && (text instanceof String)) {
                this.message = (String) context.getText(message);
            }
            return this;
        }

        /**
         * The same String check applies to the title, but isBold is stored even when the text is
         * skipped.
         */
        public Builder setTitle(int title, boolean isbold) {
            if (context == null) {
                return this;
            }
            CharSequence text = context.getText(title);
            if (text != null && (text instanceof String)) {
                this.title = (String) text;
            }
            this.isBold = isbold;
            return this;
        }

        public Builder setTitle(String title, boolean isbold) {
            this.title = title;
            this.isBold = isbold;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Like the overload above, but leaves isBold unchanged.
         */
        public Builder setTitle(int title) {
            if (context == null) {
                return this;
            }
            CharSequence text = context.getText(title);
            if (text != null && (text instanceof String)) {
                this.title = (String) text;
            }
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * @param isShowClosed 是否展示关闭按钮
         */
        public Builder setIsShowClose(boolean isShowClosed) {
            this.isShowClose = isShowClosed;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            mPositiveButtonColor = color;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            mNegativeButtonColor = color;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setScaleHeight(float h) {
            this.scaleHeight = h;
            return this;
        }

        public Builder setScaleWidth(float w) {
            this.scaleWidth = w;
            return this;
        }

        private boolean matchParent;

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.onKeyListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Returns null when no inflater is available, so callers must check the result.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return null;
            }
            CustomDialog dialog = new CustomDialog(context, style);
            // Inflated without a parent, so the root's own layout params are not used;
            // addContentView below supplies full width and wrap-content height.
            View layout = inflater.inflate(R.layout.common_dialog_layout, null);

            if (backgroundResource != -1) {
                layout.setBackgroundResource(backgroundResource);
            }

            dialog.addContentView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With a null or empty title, both title views stay as the layout declares them.
            if (!TextUtils.isEmpty(title)) {
                TextView textView = null;
                // A bold title goes in the body title view; otherwise the text goes in the
                // separate title bar, which is made visible.
                if (isBold) {
                    textView = ((TextView) layout.findViewById(R.id.bodyTitleText));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView = ((TextView) layout.findViewById(R.id.titleText));
                    layout.findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
                }

                textView.setText(title);

                // Failure to load the icon is caught so that create() still finishes, and the
                // stack trace prints only in debug builds.
                try {
                    textView.setCompoundDrawablesWithIntrinsicBounds(titleIcon, 0, 0, 0);
                } catch (Exception e) {
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            // The close icon only dismisses the dialog; it does not call the negative listener.
            if (isShowClose) {
                ImageView closeIcon = layout.findViewById(R.id.iv_close_id);
                closeIcon.setVisibility(View.VISIBLE);
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            // The message takes precedence: with both a message and items set, the list is never
            // shown.
            if (message != null) {
                layout.findViewById(R.id.message).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // Any placeholder children in contentLayout are cleared first, so only the given
                // view appears.
                LinearLayout contentLayout = layout.findViewById(R.id.contentLayout);
                contentLayout.removeAllViews();
                contentLayout.setGravity(Gravity.CENTER);

                ViewGroup.LayoutParams params = null;
                if (matchParent) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // addView rejects a view that already has a parent; removeAllViews detaches every
                // child of that old parent, not only contentView.
                if (contentView.getParent() != null && contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeAllViews();
                }
                contentLayout.addView(contentView, params);

            } else if (items != null && items.length > 0) {
                ListView lv = ((ListView) layout.findViewById(R.id.items));
                lv.setVisibility(View.VISIBLE);
                final DialogListAdapter adapter = new DialogListAdapter(context, items, this.index);
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The highlight moves before the listener runs, and the dialog stays open
                        // unless the listener dismisses it.
                        adapter.changeView(position);
                        if (Builder.this.itemsClickListener != null) {
                            Builder.this.itemsClickListener.onClick(dialog, position);
                        }
                    }

                });
            }

            // With neither button text the whole bar is hidden. With only a positive text, the
            // divider and the negative button are hidden.
            if (TextUtils.isEmpty(positiveButtonText) && TextUtils.isEmpty(negativeButtonText)) {
                layout.findViewById(R.id.buttonLayout).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(positiveButtonText) && !TextUtils.isEmpty(negativeButtonText)) {
                    layout.findViewById(R.id.v_cut_line).setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(positiveButtonText)) {
                    ((TextView) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                    ((TextView) layout.findViewById(R.id.positiveButton)).setTextColor(mPositiveButtonColor);
                    // Without a listener the button still shows, but tapping it does nothing; with
                    // one, the dialog is not dismissed here.
                    if (positiveButtonClickListener != null) {
                        layout.findViewById(R.id.positiveButton).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                    }
                } else {
                    layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(negativeButtonText)) {
                    ((TextView) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                    ((TextView) layout.findViewById(R.id.negativeButton)).setTextColor(mNegativeButtonColor);
                    if (negativeButtonClickListener != null) {
                        layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }

                } else {
                    layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                }
            }

            if (onKeyListener != null) {
                dialog.setOnKeyListener(onKeyListener);
            }

            dialog.setContentView(layout);
            // Without a window, the dialog is returned with no gravity, animation or size applied.
            Window window = dialog.getWindow();
            if (window == null) {
                return dialog;
            }
            if (windowGravity != Gravity.NO_GRAVITY) {
                window.setGravity(windowGravity);
            }

            if (animResId != -1) {
                window.setWindowAnimations(animResId);
            }

            int width, height;
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
            // The width follows the shorter side and the height the longer, whatever the
            // orientation. On 1080x2340 the default width is 1080 * 0.85 = 918, and scaleHeight 0.5
            // gives 2340 * 0.5 = 1170.
            int shortSide = width > height ? height : width;
            int longSide = width > height ? width : height;
            attributes.width = (int) (shortSide * (scaleWidth == 0 ? 0.85f : scaleWidth));
            // A zero or negative scaleHeight leaves the height from the style.
            if (scaleHeight > 0) {
                attributes.height = (int) (longSide * scaleHeight);
            }

            return dialog;
        }
    }
}
