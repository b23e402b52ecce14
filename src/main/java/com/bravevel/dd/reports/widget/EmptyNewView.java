/*
 * Full-size placeholder that inflates one of two layouts and shows an image and message chosen by
 * Type, an optional expand link, and a click handler for the whole view. The layout is picked once
 * in init(), so only the isCenter constructor decides it, and setCenter afterwards does not
 * re-inflate. setEmptyViewType shows the view for each data-state type and hides it for
 * TAG_CANCEL.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravevel.dd.reports.utils.AppUtils;

import dd.zw.bravevel.reports.R;

/**
 * 空视图
 */
public class EmptyNewView extends RelativeLayout {
    /**
     * 空视图展示类型
     */
    public enum Type {
        /**
         * 取消
         */
        TAG_CANCEL("-1"),
        /**
         * 无网络
         */
        TAG_NO_NETWORK("0"),
        /**
         * 异常
         */
        TAG_EXCEPTION("1"),
        /**
         * 无数据
         */
        TAG_NO_DATA("2"),
        /**
         * 搜索无数据
         */
        TAG_SEARCH_NO_DATA("3"),
        /**
         * 无消息
         */
        TAG_NO_MSG("4");

        /**
         * String code that setEmptyViewType compares to pick the display.
         */
        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * isCenter 决定使用哪个布局
     */
    private boolean isCenter = true;

    private ImageView ivEmpty;
    private TextView tvException;
    private View.OnClickListener listener;
    private TextView tvJumpInfo;
    private TextView tvExpand;

    public EmptyNewView(Context context) {
        super(context);
        init();
    }

    public EmptyNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EmptyNewView(Context context, boolean isCenter) {
        super(context);
        this.isCenter = isCenter;
        init();
    }

    private void init() {
        // Fills the parent in both directions; a parent that adds this view with its own
        // parameters replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int layoutId = R.layout.layout_new_empty;
        // The centered layout is the default; only passing false to the (Context, boolean)
        // constructor selects the second one.
        if (isCenter) {
            layoutId = R.layout.layout_new_empty;
        } else {
            layoutId = R.layout.layout_new_empty2;
        }

        View.inflate(getContext(), layoutId, this);
        ivEmpty = findViewById(R.id.empty_iv);
        tvException = findViewById(R.id.empty_tv);
        tvExpand = findViewById(R.id.tv_expand);
        tvJumpInfo = findViewById(R.id.go_expert_tv);
        if (listener != null) {
            setOnClickListener(listener);
        }
    }

    /**
     * Only updates the flag; the layout already inflated in init() stays.
     */
    public void setCenter(boolean isCenter) {
        this.isCenter = isCenter;
    }

    /**
     * 设置空视图展示信息
     */
    public void setEmptyViewType(Type type) {
        // Made visible first, so every type except TAG_CANCEL leaves the view shown; a null type
        // throws on getValue().
        setVisibility(VISIBLE);
        // Types are matched by their string codes, and each case pairs one image with one message
        // string.
        if (type.getValue().equals(Type.TAG_NO_DATA.getValue())) {
            ivEmpty.setImageResource(R.mipmap.ins_frame_img_no_data);
            tvException.setText(AppUtils.getStringRes(R.string.noah_text_zwnr));
        } else if (type.getValue().equals(Type.TAG_NO_NETWORK.getValue())) {
            ivEmpty.setImageResource(R.mipmap.ins_frame_img_no_network);
            tvException.setText(AppUtils.getStringRes(R.string.noah_text_zwwl));
        } else if (type.getValue().equals(Type.TAG_EXCEPTION.getValue())) {
            ivEmpty.setImageResource(R.mipmap.ins_img_exception);
            tvException.setText(AppUtils.getStringRes(R.string.noah_text_sjjzsb));
        } else if (type.getValue().equals(Type.TAG_SEARCH_NO_DATA.getValue())) {
            ivEmpty.setImageResource(R.mipmap.ins_frame_img_search_no_data);
            tvException.setText(AppUtils.getStringRes(R.string.noah_text_sswjg));
        } else if (type.getValue().equals(Type.TAG_NO_MSG.getValue())) {
            ivEmpty.setImageResource(R.mipmap.ins_frame_img_no_msg);
            tvException.setText(AppUtils.getStringRes(R.string.noah_text_zwxxx));
        } else if (type.equals(Type.TAG_CANCEL)) {
            setVisibility(GONE);
        }
    }

    public void setExpandInfo(boolean visible, String info, final JumpInfoClickListener listener) {
        tvExpand.setVisibility(visible ? VISIBLE : GONE);
        // A null or empty info shows blank text; the link's visibility comes only from the visible
        // flag.
        tvExpand.setText(TextUtils.isEmpty(info) ? "" : info);
        // Replaces any earlier click handler on the link; a null listener makes clicks do nothing.
        tvExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onJumpInfoClick();
                }
            }
        });

    }

    public void setImageResource(int imgId) {
        ivEmpty.setImageResource(imgId);
    }

    /**
     * Kept in the field and also set on the whole view at once, so it takes effect without
     * re-inflating.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        setOnClickListener(listener);
    }

    public void setText(int txtId) {
        tvException.setText(AppUtils.getStringRes(txtId));
    }

    public void setText(String text) {
        tvException.setText(text);
    }

    public interface JumpInfoClickListener {
        void onJumpInfoClick();
    }
}
