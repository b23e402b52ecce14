/*
 * Renders daily sign-in rows from TIKSignInData, each showing its message and coin count. The
 * item's state picks one of two styles: exactly 1 gives the check icon, blue message text and the
 * checked top background. Any other value gives the coins icon with the default colours and
 * background. Both branches set all four styled properties, so a recycled row never keeps another
 * item's look.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TIKSignInData;

import dd.zw.bravevel.reports.R;

public class SignInAdapter extends AbstractRecyclerAdapter<TIKSignInData> {

    private Context context;
    private LayoutInflater inflater;

    public SignInAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SignInViewHolder) {
            ((SignInViewHolder) holder).messageText.setText(mList.get(position).msg);
            ((SignInViewHolder) holder).coinText.setText(mList.get(position).coinNum + "");
            // Only a state of exactly 1 counts as signed in; 0, 2 or negative values all take the
            // unchecked style.
            if (mList.get(position).state == 1) {
                ((SignInViewHolder) holder).coinText.setTextColor(context.getResources().getColor(R.color.shhxj_color_bg_level_two));
                ((SignInViewHolder) holder).statusIcon.setImageResource(R.mipmap.icon_signin_check);
                ((SignInViewHolder) holder).messageText.setTextColor(context.getResources().getColor(R.color.shhxj_color_bg_blue));
                ((SignInViewHolder) holder).topView.setBackgroundResource(R.drawable.shape_signin_top_bg_chcek);
            } else {
                ((SignInViewHolder) holder).coinText.setTextColor(context.getResources().getColor(R.color.shhxj_color_level_two));
                ((SignInViewHolder) holder).statusIcon.setImageResource(R.mipmap.icon_signin_coins);
                ((SignInViewHolder) holder).messageText.setTextColor(context.getResources().getColor(R.color.shhxj_color_level_three));
                ((SignInViewHolder) holder).topView.setBackgroundResource(R.drawable.shape_signin_top_bg);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new SignInViewHolder(inflater.inflate(R.layout.item_signin_layout, parent, false));
    }

    /**
     * The message and status views are found by the ids a6l and ow from item_signin_layout.
     */
    private class SignInViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusIcon;
        public TextView messageText;
        public TextView coinText;
        public View topView;

        public SignInViewHolder(View v) {
            super(v);
            statusIcon = v.findViewById(R.id.ow);
            coinText = v.findViewById(R.id.tv_coin_num);
            messageText = v.findViewById(R.id.a6l);
            topView = v.findViewById(R.id.cTop);
        }
    }
}
