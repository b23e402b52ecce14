/*
 * Holds a typed list for a RecyclerView and places optional rows around it: a header at position
 * 0, one footer (custom or loading) as the last row, and a single empty row that replaces
 * everything once the list has been initialised but is empty and the subclass opts in.
 * getItemCount and getItemViewType read the same hasHeader, hasCustomFooter, hasFooterLoading and
 * hasEmptyView hooks, so overriding one hook changes both the counting and the typing.
 * onCreateViewHolder maps each type to a factory method, and onBindViewHolder sends footer and
 * empty rows to their own binders and data rows to bindView with the header offset removed. Paging
 * runs through the footer: binding a loading footer while hasMore is set fires OnLoadMoreListener
 * once, and each load must end with setHasMore or setLoading(false) before the next can start.
 */
package com.bravevel.dd.reports.base;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.widget.EmptyNewView;
import com.bravevel.dd.reports.widget.ViewHelper;

import dd.zw.bravevel.reports.R;

import java.util.ArrayList;
import java.util.List;

import config.DebugConfig;

public abstract class AbstractRecyclerAdapter<T> extends RecyclerView.Adapter {
    private static final String TAG = AbstractRecyclerAdapter.class.getSimpleName();
    /**
     * View types used by getItemViewType and onCreateViewHolder. TYPE_ITEM is only the default of
     * getItemType, so a subclass that returns its own types must avoid 0, 1, 2 and -1, or its rows
     * would be built by the header, footer or empty factories.
     */
    protected final static int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_FOOTER_LOADING = 2;
    public static final int TYPE_ITEM = 3;
    public static final int TYPE_EMPTY = -1;
    /**
     * Stays true until the first setHasMore call; while it is true, the loading footer hides both
     * of its layouts and never asks for more.
     */
    public boolean isFirstLoad = true;
    public static int MIN_LEFT_ITEM_COUNT = 5;
    private boolean canUseBeforeLoad = true;
    /**
     * Set by doBeforeLoadMore and cleared only by setLoading(false); while this or isLoading is
     * set, binding the footer sends no load request.
     */
    private boolean isBeforeLoadNow = false;
    private boolean isLoading = false;
    private int mDuration = 200;
    private Interpolator mInterpolator = new LinearInterpolator();
    /**
     * Highest adapter position animated so far; when isFirstOnly is set, a row bound again at this
     * position or above is reset instead of animated.
     */
    private int mLastPosition = -1;
    private boolean isFirstOnly = true;
    /**
     * Data index from the most recent getItemViewType call, with the header already subtracted.
     */
    protected int itemPosition;
    protected final ArrayList<T> mList = new ArrayList<>();
    public boolean hasMore = false;
    public OnLoadMoreListener footerLoadingListener;
    private OnItemClickListener mOnItemClickListener;
    private String loadOverText;
    /**
     * 0 keeps the text colour from the footer layout.
     */
    private int loadOverTextColor = 0;
    /**
     * null makes the empty row show the no-data type.
     */
    protected EmptyNewView.Type emptyType = null;
    private String emptyTip = "";
    private OnEmptyReloadListener onEmptyReloadListener;
    private OnEmptyJumpInfoListener onEmptyJumpInfoListener;
    /**
     * Set only by notifyEmpty and never reset here; until it is set, an empty list shows no empty
     * row, only any header and footer.
     */
    protected boolean isInitData = false;//if  List is Init Time

    /**
     * Uses the exception type, so it suits failed loads; refresh uses the no-data type for an
     * empty result.
     */
    public void notifyEmpty() {
        notifyEmpty(EmptyNewView.Type.TAG_EXCEPTION);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnEmptyReloadListener {
        void onEmptyReload();
    }

    public interface OnEmptyJumpInfoListener {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Marks the first load as done. The whole list is refreshed only when paging has ended, so the
     * footer switches to its completed layout; with more pages left, no notification is sent. The
     * loading flags are cleared last so the next footer bind can request again.
     */
    public void setHasMore(boolean hasMore) {
        isFirstLoad = false;
        this.hasMore = hasMore;
        if (!hasMore) {
            notifyDataSetChanged();
        }
        setLoading(false);
    }

    /**
     * Ends any pending load and drops every item. It sets the init flag and the type before
     * notifying, so with hasEmptyView true getItemCount returns 1 and the empty row is built with
     * this type.
     */
    public void notifyEmpty(EmptyNewView.Type emptyType) {
        setLoading(false);
        isInitData = true;
        clearList();
        setEmptyType(emptyType);
        notifyDataSetChanged();
    }

    /**
     * Like setHasMore(boolean), but refreshes only the last row, and only when asked, even when
     * more pages remain.
     */
    public void setHasMore(boolean hasMore, boolean isNeedUpdateUI) {
        isFirstLoad = false;
        this.hasMore = hasMore;
        if (isNeedUpdateUI) {
            // The footer is the last row. Any exception from the change notification is swallowed
            // and printed only in debug builds.
            try {
                notifyItemChanged(getItemCount() - 1);
            } catch (Exception e) {
                if (DebugConfig.DEBUG)
                    e.printStackTrace();
            }
        }
        setLoading(false);
    }


    private void clearList() {
        mList.clear();
    }

    // 为视图提供数据子类必须覆盖
    protected abstract void bindView(RecyclerView.ViewHolder holder, int explicitPosition);

    protected abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType);

    private int getEmptyImg() {
        return 0;
    }


    /**
     * The view type falls back to no-data when emptyType is null. The reload listener is attached
     * to the image only when both the image and the text were found in the row.
     */
    private void showEmptyView(EmptyViewHolder holder) {
        if (emptyType == null) {
            holder.emptyView.setEmptyViewType(EmptyNewView.Type.TAG_NO_DATA);
        } else {
            holder.emptyView.setEmptyViewType(emptyType);
        }
        if (holder.emptyImage != null && holder.emptyText != null) {
            holder.emptyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onEmptyReloadListener != null) {
                        onEmptyReloadListener.onEmptyReload();
                    }
                }
            });
        }

        // Compares the stored emptyType, not the fallback, so with emptyType null the view shows
        // the no-data type but the tip, the picture and the jump text below are skipped;
        // getEmptyViewHolder still applies emptyTip when it creates the row.
        if (!TextUtils.isEmpty(getEmptyInfo())
                && EmptyNewView.Type.TAG_NO_DATA == emptyType) {
            holder.emptyText.setText(getEmptyInfo());
            holder.emptyImage.setImageResource(R.mipmap.ins_frame_img_no_data);
        }

        // The jump text is shown only when a subclass returns true from
        // getEmptyJumpInfoTextIsShow, and this code never hides it again.
        if (getEmptyJumpInfoTextIsShow()
                && EmptyNewView.Type.TAG_NO_DATA == emptyType) {
            holder.jumpText.setVisibility(View.VISIBLE);
            holder.jumpText.setText(getEmptyJumpInfoText());
        }

        if (holder.jumpText != null) {
            holder.jumpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转文本的点击不做处理
                }
            });
        }
    }

    /**
     * Subclasses may override this; by default it returns the text given to setEmptyTip.
     */
    protected String getEmptyInfo() {
        return emptyTip;
    }

    /**
     * 是否显示跳转文本, 注意：仅在无数据类型时生效
     */
    protected boolean getEmptyJumpInfoTextIsShow() {
        return false;
    }

    /**
     * 跳转按钮文本
     */
    protected String getEmptyJumpInfoText() {
        return "";
    }

    /**
     * Three states: before the first setHasMore both layouts are hidden; with more pages the
     * spinner shows and a load may be requested; otherwise the completed layout shows.
     */
    private void showFooterLoadingUI(FooterViewHolder holder) {
        //首次刷新数据
        if (isFirstLoad) {
            // 不显示
            holder.loadingView.setVisibility(View.GONE);
            holder.completeView.setVisibility(View.GONE);
            return;
        }
        //当记录还有更多时，显示loadingview
        if (hasMore) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.completeView.setVisibility(View.GONE);
            //通知前台loading，更新内容
            if (!isLoading && !isBeforeLoadNow) {
                if (footerLoadingListener != null) {
                    isLoading = true;
                    footerLoadingListener.onLoadMore();
                }
            }

        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.completeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null item is ignored; otherwise the whole list is refreshed.
     */
    public void appendItemToList(T item) {
        if (item == null) {
            return;
        }
        mList.ensureCapacity(mList.size() + 1);
        mList.add(item);
        notifyDataSetChanged();

    }

    /**
     * Prepends a single item, which shifts every data row down by one before the full refresh.
     */
    public void appendItemToTopList(T item) {
        if (item == null) {
            return;
        }
        mList.ensureCapacity(mList.size() + 1);
        mList.add(0, item);
        notifyDataSetChanged();

    }

    /**
     * A null list does nothing, but an empty list still triggers a full refresh.
     */
    public void appendToList(List<T> list) {
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            mList.ensureCapacity(mList.size() + list.size());
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Same as appendToList but sends no notification; the caller must notify before the rows can
     * match the data.
     */
    public void appendToListNotRefreshUI(List<T> list) {
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            mList.ensureCapacity(mList.size() + list.size());
            mList.addAll(list);
        }
    }

    /**
     * Prepends without any notification, even for a non-empty list; the caller must notify
     * afterwards.
     */
    public void appendToTopList(List<T> list) {
        if (list == null) {
            return;
        }
        mList.ensureCapacity(mList.size() + list.size());
        mList.addAll(0, list);
    }

    /**
     * 列表头部添加数据，不移动列表的位置
     *
     * @param list 需要添加的列表
     */
    public void appendTopListNoMove(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Inserting in reverse at index 0 keeps the given order, e.g. [a, b] into [x] gives [a, b,
        // x]. Notifying each insert separately, instead of the whole set, keeps the current scroll
        // position in place. The inserts land below the header; a shown empty row is replaced
        // whole.
        boolean emptyRow = getListSize() == 0 && isInitData && hasEmptyView();
        for (int i = list.size() - 1; i >= 0; i--) {
            mList.add(0, list.get(i));
            if (!emptyRow) {
                notifyItemInserted(hasHeader() ? 1 : 0);
            }
        }
        if (emptyRow) {
            notifyDataSetChanged();
        }
    }

    //清空列表
    public void clear() {
        clearList();
        notifyDataSetChanged();
    }

    /**
     * 此处前台需要提前获取数据，通过自动上拉加载方式
     */
    public void doBeforeLoadMore() {
        isBeforeLoadNow = true;
        if (footerLoadingListener != null) {
            footerLoadingListener.onLoadMore();
        }
    }

    //获取动画类型
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    // 获取自定义的FooterViewHolder
    protected RecyclerView.ViewHolder getCustomFooterViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.footer_view_no_more, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoMoreViewHolder(view);
    }

    /**
     * Built in code rather than inflated; the type and the tip are read once, when the row is
     * created.
     */
    protected RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        EmptyNewView emptyView = new EmptyNewView(parent.getContext());
        EmptyNewView.Type emptyType = this.emptyType == null ? EmptyNewView.Type.TAG_NO_DATA : this.emptyType;
        emptyView.setEmptyViewType(emptyType);
        if (!TextUtils.isEmpty(emptyTip)) {
            emptyView.setText(emptyTip);
        }
        return new EmptyViewHolder(emptyView);

    }

    /**
     * 获取底部loading的ViewHolder
     *
     * @param parent 顶层View
     * @return FooterLoadingViewHolder
     */
    protected RecyclerView.ViewHolder getFooterLoadingViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.footer_view_load_more, parent, false);
        FooterViewHolder footerViewHolder = new FooterViewHolder(view);
        // 为文本赋值
        if (!TextUtils.isEmpty(loadOverText)) {
            footerViewHolder.loadOverTextView.setText(loadOverText);
        }

        if (loadOverTextColor != 0) {
            footerViewHolder.loadOverTextView.setTextColor(loadOverTextColor);
        }
        return footerViewHolder;
    }

    // 获取头部ViewHolder
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    // 获取指定位置上的数据记录
    public T getItemAtPosition(int position) {
        if (position >= mList.size() || position < 0) {
            return null;
        }

        return mList.get(position);
    }

    // 获取数量  自定义底部与加载底部只计其一
    @Override
    public int getItemCount() {
        if (getListSize() == 0 && isInitData && hasEmptyView()) {
            return 1; // 只显示空白框
        }
        int count = mList.size();
        if (hasHeader()) {
            count++;
        }
        if (hasCustomFooter()) {//自定义的底部
            count++;
        }

        if (!hasCustomFooter() && hasFooterLoading()) {
            count++;
        }

        return count;
    }

    /**
     * Receives the data index with the header removed; by default every data row is TYPE_ITEM.
     */
    protected int getItemType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Valid only right after getItemViewType, which overwrites this on every call, including the
     * extra call in onBindViewHolder.
     */
    protected int getItemPosition() {
        return itemPosition;
    }

    public EmptyNewView.Type getEmptyType() {
        return emptyType;
    }

    /**
     * Example with a header, 3 items and a loading footer (5 rows): position 0 is the header, 4 is
     * the footer, and 1 to 3 become data 0 to 2. With a custom footer, the last row is the loading
     * type while hasMore is set and the no-more type after it.
     */
    @Override
    public int getItemViewType(int position) {
        //当列表为0
        if (isInitData && getListSize() == 0 && hasEmptyView()) {
            return TYPE_EMPTY; // 只显示空白框
        }
        // 第一个并且有头部时  返回头部类型
        if (position == 0 && hasHeader()) {
            return TYPE_HEADER;
        }

        // 有底部，并且是最后一个时，返回底部类型
        if (position + 1 == getItemCount() && hasCustomFooter()) {
            return hasMore ? TYPE_FOOTER_LOADING : TYPE_FOOTER;
        }

        if (position + 1 == getItemCount() && !hasCustomFooter() && hasFooterLoading()) {
            return TYPE_FOOTER_LOADING;
        }

        //自定义的ItemType
        if (hasHeader()) {
            position--;//当存在头部
        }
        itemPosition = position;
        return getItemType(itemPosition);
    }

    /**
     * Returns the backing list itself; changes made through it send no notification.
     */
    public List<T> getList() {
        return mList;
    }

    public int getListSize() {
        return mList == null ? 0 : mList.size();
    }

    // 是否有自定义的footer
    protected boolean hasCustomFooter() {
        return false;
    }

    // 是否显示底部loading，在没有hasCustomFooter的时候
    protected boolean hasFooterLoading() {
        return false;
    }

    // 是否有头部
    protected boolean hasHeader() {
        return false;
    }

    /**
     * Must return true for the empty row ever to appear; by default an empty list just shows no
     * data rows.
     */
    protected boolean hasEmptyView() {
        return false;
    }

    // 是否可以提前加载
    public boolean isCanUseBeforeLoad() {
        return canUseBeforeLoad;
    }

    public boolean isLoading() {
        return isLoading;
    }

    // 填充数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof FooterViewHolder) {
            showFooterLoadingUI((FooterViewHolder) holder);
            return;
        }

        // The empty holder also goes on to bindView, with explicitPosition 0, or -1 when hasHeader
        // is true, so bindView must accept it.
        if (holder instanceof EmptyViewHolder) {
            showEmptyView((EmptyViewHolder) holder);
        }

        // 去掉头部后的数据位置
        int explicitPosition = hasHeader() ? position - 1 : position;
        // The empty row gets no click listener. Calling getItemViewType again also overwrites
        // itemPosition.
        if (mOnItemClickListener != null && getItemViewType(position) != TYPE_EMPTY) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Passes the row's current position, which counts the header, not the data
                        // index.
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                }
            });
        }
        bindView(holder, explicitPosition);

        Animator[] animators = getAnimators(holder.itemView);
        if (animators == null) {
            return;
        }
        // Only rows further down than any animated so far play their animators. For example, after
        // row 10 has animated, scrolling back to row 3 resets that row instead of animating it.
        if (isFirstOnly && position <= mLastPosition) {
            ViewHelper.clear(holder.itemView);
        } else {
            for (Animator anim : animators) {
                anim.setDuration(mDuration).start();
                anim.setInterpolator(mInterpolator);
            }
            mLastPosition = position;
        }
    }

    // 创建数据viewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        }

        if (viewType == TYPE_FOOTER) {
            return getCustomFooterViewHolder(parent);
        }

        if (viewType == TYPE_FOOTER_LOADING) {
            return getFooterLoadingViewHolder(parent);
        }

        if (viewType == TYPE_EMPTY) {
            return getEmptyViewHolder(parent);
        }

        return getItemViewHolder(parent, viewType);
    }

    /**
     * A null or empty list switches to the no-data empty state instead of only clearing.
     */
    public void refresh(List<T> list) {
        if (list == null || list.size() == 0) {
            notifyEmpty(EmptyNewView.Type.TAG_NO_DATA);
            return;
        }

        clearList();
        mList.ensureCapacity(list.size());
        mList.addAll(list);
        notifyDataSetChanged();
    }

    //    与上面方法的区别是不调用ensureCapacity
    public void refreshAll(List<T> list) {
        if (list == null || list.size() == 0) {
            notifyEmpty(EmptyNewView.Type.TAG_NO_DATA);
            return;
        }
        clearList();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the data without notifying. A null list is ignored, but an empty one clears the
     * data.
     */
    public void refreshNotRefreshUI(List<T> list) {
        if (list == null) {
            return;
        }
        clearList();
        mList.ensureCapacity(list.size());
        mList.addAll(list);
    }

    /**
     * Replaces the whole list but refreshes only the given range; the range is checked against the
     * new list. For example, start 2 and itemCount 3 need at least 5 items, and with a header the
     * rows 3 to 5 are updated. Rows outside the range are not redrawn.
     */
    public void refreshVisiblePart(List<T> list, int start, int itemCount) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (start < 0 || start + itemCount > list.size()) {
            return;
        }

        mList.clear();
        mList.addAll(list);
        notifyItemRangeChanged(hasHeader() ? start + 1 : start, itemCount);
    }

    /**
     * Removes the first element equal to the item; an item that is not in the list still triggers
     * a full refresh.
     */
    public void removeFromList(T item) {
        if (item == null) {
            return;
        }
        mList.ensureCapacity(mList.size() - 1);
        mList.remove(item);
        notifyDataSetChanged();

    }

    public void setCanUseBeforeLoad(boolean canUseBeforeLoad) {
        this.canUseBeforeLoad = canUseBeforeLoad;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
    }

    public void setEmptyType(EmptyNewView.Type emptyType) {
        this.emptyType = emptyType;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    protected void setLoadOverText(String loadOverText) {
        this.loadOverText = loadOverText;
    }

    protected void setLoadOverTextColor(int loadOverTextColor) {
        this.loadOverTextColor = loadOverTextColor;
    }

    /**
     * Passing false also clears the flag set by doBeforeLoadMore; passing true leaves it as it is.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading) {
            isBeforeLoadNow = false;
        }
    }

    public void setOnEmptyJumpInfoListener(OnEmptyJumpInfoListener onEmptyJumpInfoListener) {
    }

    public void setOnEmptyReloadListener(OnEmptyReloadListener onEmptyReloadListener) {
        this.onEmptyReloadListener = onEmptyReloadListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        footerLoadingListener = onLoadMoreListener;
    }
}
