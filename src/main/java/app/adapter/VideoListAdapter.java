/*
 * Shows a list of videos as cards, each with a cover image, a post date, and formatted play, like,
 * comment, share and download counts. The cover is loaded with Glide into the card's head image. A
 * tap on the play button opens the video's web page through an ACTION_VIEW intent. The adapter
 * answers true to the base adapter's footer-loading and empty-view hooks.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TikReelMediaResp;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.DensityUtils;
import com.bravevel.dd.reports.utils.Logger;

import java.util.List;

import dd.zw.bravevel.reports.R;

public class VideoListAdapter extends AbstractRecyclerAdapter<TikReelMediaResp.DataBean.VideosBean>{

    private LayoutInflater inflater;
    private Context context;

    public VideoListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other class are left as they are; only video cards are bound.
        if(holder instanceof VideoListAdapter.VideoViewHolder){}
        else {return;}
        // Stays empty when create_time is 0 or negative, which leaves the post label blank.
        String postTimeStr = "";

        if(mList.get(position).create_time > 0){
            // create_time is in seconds. Multiplying by the long literal 1000L turns it into
            // milliseconds in long arithmetic before DensityUtils.formatDate formats it, and the
            // localised "post at" prefix is joined with a space.
            postTimeStr = AppUtils.getStringRes(R.string.noah_post_at)
                    +" "+ DensityUtils.formatDate(mList.get(position).create_time*1000L);
        }

        if(holder instanceof VideoListAdapter.VideoViewHolder){
            // Glide is started only on the main thread. Because it is bound to the application
            // instance, the load follows the application's lifecycle rather than an activity's,
            // and SimpleTarget places the finished drawable into the head image.
            if(com.bumptech.glide.util.Util.isOnMainThread())
            com.bumptech.glide.Glide.with(TIKRpMyApplication.instance)
                    .asDrawable()
                    .load(mList.get(position).origin_cover)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            ((VideoListAdapter.VideoViewHolder)holder).headIcon.setImageDrawable(resource);
                        }
                    });

            ((VideoListAdapter.VideoViewHolder)holder).playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page address is built from the author's unique_id and the video_id when
                    // the button is tapped, reading mList at the position captured when the card
                    // was bound.
                    String url = "https://www.tiktok.com/@"+mList.get(position).author.unique_id
                            +"/video/"+mList.get(position).video_id;

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Started from the adapter's own Context; the system picks an app that can
                    // view the address.
                    context.startActivity(intent);

                    Logger.e("url:"+url);
                }
            });

            ((VideoListAdapter.VideoViewHolder)holder).playCountText.setVisibility(View.VISIBLE);
            ((VideoListAdapter.VideoViewHolder)holder).playIcon.setVisibility(View.VISIBLE);

            ((VideoListAdapter.VideoViewHolder)holder).playCountText.setText(
                DensityUtils.formatNumber(mList.get(position).play_count+"",true));
            ((VideoListAdapter.VideoViewHolder)holder).likeText.setText(
                    DensityUtils.formatNumber(mList.get(position).digg_count+"",true));
            ((VideoListAdapter.VideoViewHolder)holder).commentText.setText(
                    DensityUtils.formatNumber(mList.get(position).comment_count+"",true));
            ((VideoListAdapter.VideoViewHolder)holder).shareText.setText(
                    DensityUtils.formatNumber(mList.get(position).share_count +"",true));
            ((VideoListAdapter.VideoViewHolder)holder).downloadText.setText(
                    DensityUtils.formatNumber(mList.get(position).download_count+"",true));

            ((VideoListAdapter.VideoViewHolder)holder).postText.setText(postTimeStr);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // All items share one card layout, whatever the view type.
        return new VideoListAdapter.VideoViewHolder(inflater.inflate(
                R.layout.item_filepreview_list_video_layout_new, parent, false));
    }

    @Override
    protected boolean hasFooterLoading() {
        return true;
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    public void refresh(List<TikReelMediaResp.DataBean.VideosBean> list) {
        super.refresh(list);
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder{

        public ImageView headIcon;
        public ImageView playButton;
        public ImageView playIcon;
        public TextView playCountText;
        public TextView postText;
        public TextView likeText;
        public TextView shareText;
        public TextView downloadText;
        public TextView collectText;
        public TextView commentText;

        public ImageView shareIcon;
        public ImageView downloadIcon;
        public ImageView collectIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);

            headIcon = itemView.findViewById(R.id.iv_head);
            playButton = itemView.findViewById(R.id.iv_play);
            playIcon = itemView.findViewById(R.id.ivPlay);
            playCountText = itemView.findViewById(R.id.tvPlay);
            postText = itemView.findViewById(R.id.tv_post);

            shareIcon = itemView.findViewById(R.id.ivShare);
            downloadIcon = itemView.findViewById(R.id.ivDownload);
            collectIcon = itemView.findViewById(R.id.ivCollect);
            likeText = itemView.findViewById(R.id.tvLike);
            shareText = itemView.findViewById(R.id.tvShare);
            downloadText = itemView.findViewById(R.id.tvDownload);
            collectText = itemView.findViewById(R.id.tvCollect);
            commentText = itemView.findViewById(R.id.tvComment);
        }
    }
}
