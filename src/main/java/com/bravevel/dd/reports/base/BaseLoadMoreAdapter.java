/*
 * Base RecyclerView adapter that shows an optional header, the items list and one trailing footer
 * row, which is either a custom "no more" footer or a loading footer, or else a single empty-state
 * row. getItemCount and getItemViewType must agree on these slots, onCreateViewHolder maps each
 * view type to a holder factory, and onBindViewHolder handles the footer and empty holders before
 * passing a header-adjusted index to the subclass's bindView. Binding the loading footer while
 * hasMore is true fires onLoadMore, and setHasMore or setLoading(false) lets a later bind fire it
 * again. Subclasses supply hasEmptyView, hasFooterLoading, getItemViewHolder and bindView.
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

import static com.bravevel.dd.reports.base.AbstractRecyclerAdapter.TYPE_EMPTY;
import static com.bravevel.dd.reports.base.AbstractRecyclerAdapter.TYPE_FOOTER;
import static com.bravevel.dd.reports.base.AbstractRecyclerAdapter.TYPE_FOOTER_LOADING;
import static com.bravevel.dd.reports.base.AbstractRecyclerAdapter.TYPE_HEADER;
import static com.bravevel.dd.reports.base.AbstractRecyclerAdapter.TYPE_ITEM;

public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter {
    /**
     * The checks run in a fixed order: empty row, header at 0, then the last slot as footer. For
     * example, with a header, 3 items and a custom footer, getItemCount is 5, position 0 is the
     * header, position 4 is the footer, and position 2 becomes item index 1.
     */
    @Override
    public int getItemViewType(int position) {
        //空状态处理
        if (isEmptyState && getListSize() == 0 && hasEmptyView()) {
            return TYPE_EMPTY;
        } else if (position == 0 && hasHeader()) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount() && hasCustomFooter()) {
            // On a custom footer, hasMore picks the loading view over the "no more" view.
            if (hasMore) {
                return TYPE_FOOTER_LOADING;
            } else {
                return TYPE_FOOTER;
            }
        } else if (position + 1 == getItemCount() && hasFooterLoading() && !hasCustomFooter()) {
            return TYPE_FOOTER_LOADING;
        } else {
            if (hasHeader())
                position--;
            // As a side effect, currentPosition records the item index of the last row whose type
            // was asked for.
            currentPosition = position;
        }
        return getItemType(position);
    }

    private boolean enableAutoLoad = true;
    private boolean loadMoreTriggered = false;
    private boolean isLoading = false;
    private int animDuration = 200;
    private Interpolator animInterpolator = new LinearInterpolator();
    /**
     * It starts at -1 so the first bound row, position 0, still animates.
     */
    private int lastAnimatedPosition = -1;
    private boolean animateOnlyFirst = true;
    private OnItemClickListener itemClickListener;
    protected final ArrayList<T> items = new ArrayList();
    protected int currentPosition;
    public boolean hasMore = false;
    public boolean initialLoading = true;
    protected boolean isEmptyState = false;
    public OnLoadMoreListener loadMoreListener;
    private String loadMoreText;
    private int loadMoreTextColor = -1;

    private void clearList() {
        items.clear();
    }

    protected EmptyNewView.Type emptyViewType = null;
    private String emptyInfo = "";

    /**
     * The isEmptyState flag is not cleared by refresh. The empty row still disappears once items
     * are added, because getItemCount and getItemViewType also require a list size of zero.
     */
    public void notifyEmpty(EmptyNewView.Type emptyViewType) {
        setLoading(false);
        isEmptyState = true;
        clearList();
        setEmptyType(emptyViewType);
        notifyDataSetChanged();
    }

    /**
     * A null type falls back to TAG_NO_DATA on the view. The checks below compare the field
     * itself, though, so with a null type the custom text and jump text are not applied.
     */
    private void showEmptyView(EmptyViewHolder holder) {
        if (emptyViewType == null)
            holder.emptyView.setEmptyViewType(EmptyNewView.Type.TAG_NO_DATA);
        else
            holder.emptyView.setEmptyViewType(emptyViewType);
        // The empty image gets a listener that does nothing, so clicks on it are consumed.
        if (null != holder.emptyImage && null != holder.emptyText) {
            holder.emptyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击不做处理
                }
            });
        }
        if (!TextUtils.isEmpty(getEmptyInfo()) && EmptyNewView.Type.TAG_NO_DATA == emptyViewType) {
            holder.emptyText.setText(getEmptyInfo());
            holder.emptyImage.setImageResource(R.mipmap.ins_frame_img_no_data);
        }
        if (getEmptyJumpInfoTextIsShow() && EmptyNewView.Type.TAG_NO_DATA == emptyViewType) {
            holder.jumpText.setVisibility(View.VISIBLE);
            holder.jumpText.setText(getEmptyJumpInfoText());
        }

        if (null != holder.jumpText) {
            holder.jumpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击不做处理
                }
            });
        }
    }

    protected String getEmptyJumpInfoText() {
        return "";
    }

    protected boolean getEmptyJumpInfoTextIsShow() {
        return false;
    }

    protected String getEmptyInfo() {
        return emptyInfo;
    }

    /**
     * 设置Item点击监听事件
     *
     * @param itemClickListener 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 刷新数据
     */
    public void refresh(List<T> newItems) {
        // A null or empty list switches to the empty state instead of just clearing, which also
        // resets isLoading.
        if (null == newItems || newItems.size() == 0) {
            notifyEmpty(EmptyNewView.Type.TAG_NO_DATA);
            return;
        }
        clearList();
        items.ensureCapacity(newItems.size());
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * 绑定视图处理
     *
     * @param holder   ViewHolder
     * @param position 当前位置
     */
    protected abstract void bindView(RecyclerView.ViewHolder holder, final int position);

    /**
     * setEmptyType
     *
     * @param type
     */
    public void setEmptyType(EmptyNewView.Type type) {
        emptyViewType = type;
    }


    /**
     * 设置是否还有更多
     *
     * @param hasMore
     */
    public void setHasMore(boolean hasMore) {
        // Clearing initialLoading lets showFooterLoadingUI show either the spinner or the complete
        // view. A full refresh happens only when hasMore is false, so an already bound footer
        // changes to its finished state. Resetting isLoading lets the next footer bind request
        // another page.
        initialLoading = false;
        this.hasMore = hasMore;
        if (!hasMore) {
            notifyDataSetChanged();
        }
        setLoading(false);
    }


    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * 是否有HeadView
     */
    protected boolean hasHeader() {
        return false;
    }

    /**
     * 自定义底部View
     */
    protected boolean hasCustomFooter() {
        return false;
    }

    /**
     * 获取Item类型
     */
    protected int getItemType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Item ViewHolder
     */
    protected abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType);

    protected abstract boolean hasEmptyView();

    /**
     * 是否有底部加载
     */
    protected abstract boolean hasFooterLoading();

    /**
     * 页脚无更多
     *
     * @param parent viewGroup
     */
    protected RecyclerView.ViewHolder getCustomFooterViewHolder(ViewGroup parent) {
        // The inflated params are replaced so the footer always spans the parent's width.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view_no_more, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoMoreViewHolder(view);
    }

    /**
     * 空布局处理
     */
    protected RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        EmptyNewView rootView = new EmptyNewView(parent.getContext());
        // The type is applied here and again in showEmptyView, because the type may change after
        // the holder is created.
        rootView.setEmptyViewType(emptyViewType == null ? EmptyNewView.Type.TAG_NO_DATA : emptyViewType);
        if (!TextUtils.isEmpty(emptyInfo)) {
            rootView.setText(emptyInfo);
        }
        return new EmptyViewHolder(rootView);
    }

    /**
     * Subclasses that return true from hasHeader need to override this, since onCreateViewHolder
     * returns its result directly.
     */
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * 脚底加载视图
     *
     * @param parent parent
     */
    protected RecyclerView.ViewHolder getFooterLoadingViewHolder(ViewGroup parent) {
        FooterViewHolder footerViewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view_load_more, parent, false));
        if (!TextUtils.isEmpty(loadMoreText))
            footerViewHolder.loadOverTextView.setText(loadMoreText);
        // A custom color is applied only when loadMoreTextColor is positive, so the default of -1
        // keeps the layout's color.
        if (loadMoreTextColor > 0)
            footerViewHolder.loadOverTextView.setTextColor(loadMoreTextColor);
        return footerViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return getHeaderViewHolder(parent);
        else if (viewType == TYPE_FOOTER)
            return getCustomFooterViewHolder(parent);
        else if (viewType == TYPE_FOOTER_LOADING)
            return getFooterLoadingViewHolder(parent);
        else if (viewType == TYPE_EMPTY)
            return getEmptyViewHolder(parent);
        // Any type other than the four reserved ones goes to the subclass factory, including the
        // values returned by getItemType.
        return getItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The loading footer returns before bindView. An empty holder still goes on to bindView
        // and animation, so bindView must accept an EmptyViewHolder.
        if (holder instanceof FooterViewHolder) {
            showFooterLoadingUI((FooterViewHolder) holder);
            return;
        } else if (holder instanceof EmptyViewHolder) {
            showEmptyView((EmptyViewHolder) holder);
        }

        int realPosition = hasHeader() ? position - 1 : position;

        // The listener receives the adapter position, which includes the header, not realPosition.
        if (null != itemClickListener && getItemViewType(position) != TYPE_EMPTY)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read again at click time, so a later replaced or cleared
                    // listener takes effect.
                    if (null != itemClickListener)
                        itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        bindView(holder, realPosition);
        Animator[] animators = getAnimators(holder.itemView);
        // The default array is empty rather than null, so execution goes on and
        // lastAnimatedPosition still moves forward.
        if (null == animators) return;
        // Rows at or below the highest animated position, for example when scrolling back up, are
        // reset through ViewHelper.clear instead of animating again. Only higher positions reach
        // the else branch, so lastAnimatedPosition only grows while animateOnlyFirst is true.
        if (animateOnlyFirst && position <= lastAnimatedPosition) {
            ViewHelper.clear(holder.itemView);
        } else {
            for (Animator anim : animators) {
                anim.setDuration(animDuration).start();
                anim.setInterpolator(animInterpolator);
            }
            lastAnimatedPosition = position;
        }
    }


    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        // For example, 3 items with a header and a loading footer give 5. A custom footer counts
        // once, and the loading footer is not added on top of it.
        if (getListSize() == 0 && isEmptyState && hasEmptyView()) return 1;
        int count = items.size();
        if (hasHeader()) count += 1;
        if (hasCustomFooter()) count += 1;
        if (!hasCustomFooter() && hasFooterLoading()) count += 1;
        return count;
    }

    /**
     * 获取item动画集合
     * Animators[]
     */
    protected Animator[] getAnimators(View view) {
        return new Animator[0];
    }

    /**
     * 设置加载更多
     * listener
     */
    public void setOnLoadMoreListener(final OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public int getListSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * 显示加载footer布局
     *
     * @param holder holder
     */
    private void showFooterLoadingUI(FooterViewHolder holder) {
        // While initialLoading is true, both footer parts are hidden. With hasMore, the spinner
        // shows and onLoadMore fires at most once until isLoading is cleared. Without hasMore, the
        // complete view shows.
        if (initialLoading) {
            holder.loadingView.setVisibility(View.GONE);
            holder.completeView.setVisibility(View.GONE);
        } else {
            if (hasMore) {
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.completeView.setVisibility(View.GONE);

                if (!isLoading && !loadMoreTriggered && null != loadMoreListener && enableAutoLoad) {
                    isLoading = true;
                    // default we don't trigger a second load when already loading
                    loadMoreListener.onLoadMore();
                }
            } else {
                holder.loadingView.setVisibility(View.GONE);
                holder.completeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * item点击事件侦听器
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface EmptyHolderType {
    }

    public interface FooterNoMoreHolderType {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
