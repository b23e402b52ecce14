/*
 * Shows a list of search-history strings, one per row. A tap on the row text or on its delete icon
 * is passed to an optional OnHistoryActionListener, together with the row's position in mList.
 * Taps made before setListener is called, or after it is given null, do nothing.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;

import dd.zw.bravevel.reports.R;

public class SearchHistoryAdapter extends AbstractRecyclerAdapter<String> {
    private Activity activity;
    private LayoutInflater inflater;

    /**
     * May be null; both click handlers check it before calling, so no listener is required.
     */
    private OnHistoryActionListener listener;

    public SearchHistoryAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    public void setListener(OnHistoryActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryViewHolder) {
            ((HistoryViewHolder) holder).nameText.setText(mList.get(position));

            ((HistoryViewHolder) holder).nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            ((HistoryViewHolder) holder).deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDelete(position);
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_search_history_list_layout, parent, false));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected boolean hasFooterLoading() {
        return true;
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public TextView nameText;

        public HistoryViewHolder(View v) {
            super(v);
            deleteIcon = v.findViewById(R.id.ivDelete);
            nameText = v.findViewById(R.id.tvName);
        }
    }

    /**
     * The positions passed here are the same indexes bindView uses with mList.get, so callers can
     * look up or remove the entry directly.
     */
    public interface OnHistoryActionListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }
}
