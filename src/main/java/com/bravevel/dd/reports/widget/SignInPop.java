/*
 * Shows a centered dialog with daily sign-in progress taken from the shared AppState.signInData,
 * and lets the user sign in, sometimes after watching a rewarded ad. show() calls updateData(),
 * which counts signed days, fills a four-column grid, styles the sign button and decides whether
 * to offer the ad. A click on the button either plays the ad, whose reward callback calls
 * signIn(), or calls signIn() directly. A successful signIn() stores the current time under
 * SIGN_T, closes the dialog and calls getSignData(), which refreshes AppState.signInData and posts
 * events so other screens update.
 */
package com.bravevel.dd.reports.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.google.gson.Gson;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.bean.TIKBaseResp;
import com.bravevel.dd.reports.bean.TIKSignInData;
import com.bravevel.dd.reports.bean.TIKSignInDataRespTIK;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.EventBusUtil;
import com.bravevel.dd.reports.utils.LoadingToastUtil;
import com.bravevel.dd.reports.utils.Logger;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.utils.StringUtils;

import dd.zw.bravevel.reports.R;

import app.adapter.SignInAdapter;
import api.ApiRequest;
import api.BaseJsonCallback;
import api.TikApi;

import http.HttpClient;
import callback.StringResponseCallback;
import okhttp3.Call;
import okhttp3.MediaType;

import lang.CoinsStateEvent;
import lang.SignDateEvent;

import config.AppState;
import config.DebugConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInPop extends Dialog implements View.OnClickListener {
    private ImageView iv_play;
    private TextView tvSign;
    private TextView tv_title;
    /**
     * Activity used to inflate the layout, load and show the ad, and show toasts.
     */
    private Activity mContext;
    private View contentView;
    private View llSignin;
    private CustomRecyclerView recyclerView;

    private RewardedAd rewardedAd;//激励广告
    /**
     * Together with adLoadAttempts this caps a chain of ad loads at 15; the counter is reset only
     * when a load succeeds, so after 15 straight failures loadAd() does nothing for the life of
     * this dialog.
     */
    private int maxAdLoadAttempts = 15;
    private int adLoadAttempts = 0;

    public SignInPop(Activity mContext) {
        super(mContext, R.style.dialogStyle);
        this.mContext = mContext;
        // Inflated with no parent, so the size comes from the window layout set below: full width,
        // height wrapping the content.
        this.contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_signin_layout, null);
        setContentView(contentView);
        if (this.getWindow() != null) {
            this.getWindow().setGravity(Gravity.CENTER);
            this.getWindow().setWindowAnimations(R.style.AnimBottom);
            this.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // A tap on the root view closes the dialog; child views with their own click listener,
        // such as llSignin, receive their own taps instead.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        initView();
    }

    private void dismissPopupWindow() {
        this.dismiss();
    }

    private void getSignData() {
        // The user id comes from shared preferences under USER_ID_TIK, or an empty string if it
        // was never stored.
        TikApi.Requests.fetchSignInData(SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""), new BaseJsonCallback<TIKSignInDataRespTIK>(mContext, new ApiRequest()) {
            @Override
            public void onResponse(TIKSignInDataRespTIK response, int id) {
                try {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        // SIGN_T is the local time of the last successful sign-in; 0 means none,
                        // which skips the override below.
                        long signT = SpHelper.getInstance(TIKRpMyApplication.instance).getLong("SIGN_T", 0L);
                        // 8 * 60 * 60 * 1000 = 28,800,000 ms, or 8 hours. Example: signed in at
                        // 09:00 and fetched at 15:00 gives 6 hours, so canSign is forced false
                        // whatever the server sent.
                        if (signT > 0 && System.currentTimeMillis() - signT < 8 * 60 * 60 * 1000L) {
                            response.getData().canSign = false;
                        }
                        // Replaces the shared data that show() and updateData() read;
                        // SignDateEvent tells listeners to refresh.
                        AppState.signInData = response.getData();
                        EventBusUtil.post(new SignDateEvent());
                    }
                    // Posted after every response, including failures and null data.
                    EventBusUtil.post(new CoinsStateEvent(true));
                } catch (Exception e) {
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initView() {
        this.iv_play = contentView.findViewById(R.id.iv_play);
        this.recyclerView = contentView.findViewById(R.id.rcList);
        this.tvSign = contentView.findViewById(R.id.tvSign);
        this.tv_title = contentView.findViewById(R.id.tv_title);
        llSignin = contentView.findViewById(R.id.llSignin);
        // GridLayoutManager is a LinearLayoutManager, so it can be set to vertical; the days are
        // laid out four per row.
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadAd() {
        if (this.mContext != null && adLoadAttempts < maxAdLoadAttempts) {
            // With show_ad false the method returns before counting an attempt; the preference
            // defaults to true.
            if (!SpHelper.getInstance(this.mContext).getBoolean("show_ad", true))
                return;
            adLoadAttempts++;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(mContext, AppUtils.getStringRes(R.string.sign_1), adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    iv_play.setVisibility(View.VISIBLE);
                    // A success restores the full budget of 15 for later loads.
                    adLoadAttempts = 0;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    rewardedAd = null;
                    iv_play.setVisibility(View.GONE);
                    // Retries at once; each call counts another attempt, so the chain stops when
                    // the count reaches 15.
                    loadAd();
                }
            });
        }
    }

    private void playRewardAd() {
        // The callback is set before show() so that a dismissed or failed ad clears rewardedAd,
        // and the next updateData() loads a new one.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    if (DebugConfig.DEBUG) {
                        Logger.log("onAdClicked");
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    rewardedAd = null;
                    if (DebugConfig.DEBUG) {
                        Logger.log("onAdDismissedFullScreenContent");
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    rewardedAd = null;
                    if (DebugConfig.DEBUG) {
                        Logger.log("onAdFailedToShowFullScreenContent");
                    }
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    if (DebugConfig.DEBUG) {
                        Logger.log("onAdImpression");
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    if (DebugConfig.DEBUG) {
                        Logger.log("onAdShowedFullScreenContent");
                    }
                }
            });
        }
        // With no loaded ad the user signs in without watching anything.
        if (rewardedAd != null) {
            rewardedAd.show(mContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (DebugConfig.DEBUG) {
                        Logger.log("onUserEarnedReward");
                    }
                    // Sign-in happens only when the reward is earned; closing the ad early does
                    // not sign in.
                    signIn();
                }
            });
        } else {// ad null
            signIn();
        }
    }

    private void signIn() {
        LoadingToastUtil.showLoading(mContext);

        Map<String, String> params = new HashMap<>();
        // pk is the application suffix joined to the stored user id; suffix "a" and id "42" give
        // "a42".
        params.put("pk", TIKRpMyApplication.instance.getSuffix() + SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""));
        params.put("version", AppManagerUtil.getLocalVersion(mContext) + "");
        // Serialized as a JSON object with the two string fields pk and version.
        String jsonStr = new Gson().toJson(params);
        HttpClient.postString().url("http://api.example/users/signIn").content(jsonStr).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringResponseCallback<TIKBaseResp>(new ApiRequest()) {
            @Override
            public void onResponse(TIKBaseResp response, int id) {
                try {
                    // Any exception here, including a null response, is caught and printed only in
                    // debug builds.
                    if (response.isSuccess()) {
                        LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.signin_in_success));
                        // The time is stored before getSignData() runs, so its 8-hour check
                        // already sees this sign-in.
                        SpHelper.getInstance(TIKRpMyApplication.instance).putLong("SIGN_T", System.currentTimeMillis());
                        dismissPopupWindow();
                        getSignData();
                    } else {
                        if (!StringUtils.isEmpty(response.getMsg())) {
                            // A message containing the text checked here is shown as the local
                            // already-signed string; any other message is shown as sent, and an
                            // empty one shows nothing.
                            LoadingToastUtil.showToast(response.getMsg().contains("已签到") ? AppUtils.getStringRes(R.string.dialog_signin_gray) : response.getMsg());
                        }
                    }
                } catch (Exception e) {
                    if (DebugConfig.DEBUG) e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Hides the loading indicator that signIn() showed before the request.
                LoadingToastUtil.dismissLoading(mContext, false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows only a short generic toast.
                Toast.makeText(mContext, "error！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No view id is handled on its own; any click routed here closes the dialog.
        switch (v.getId()) {
            default:
                dismissPopupWindow();
                break;
        }
    }

    @Override
    public void show() {
        // Fills the views before super.show() so that the window appears with current data.
        updateData();
        if (AppState.signInData != null) {
            tv_title.setText(String.format(AppUtils.getStringRes(R.string.dialog_signin_title), AppState.signInData.getTotal() + ""));
        }
        super.show();
    }

    public void updateData() {
        // Without data the views keep whatever they showed before.
        if (AppState.signInData == null) {
            return;
        }
        List<TIKSignInData> list = AppState.signInData.list;
        // The literal %1$s placeholder in the title resource is replaced with the total.
        tv_title.setText(AppUtils.getStringRes(R.string.dialog_signin_title).replace("%1$s", AppState.signInData.getTotal() + ""));
        int signDays = 0;
        // Counts entries whose state is 1; states [1, 1, 1, 0, 0, 0, 0] give 3.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).state == 1) {
                signDays++;
            }
        }
        // The ad is offered only from the third signed day on, while signing is still allowed and
        // the is_vip preference (default false) is off.
        if (signDays > 2 && AppState.signInData.canSign && !SpHelper.getInstance(mContext).getBoolean("is_vip", false)) {
            if (rewardedAd != null) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
                // The icon stays hidden until onAdLoaded makes it visible.
                loadAd();
            }
        } else {
            iv_play.setVisibility(View.GONE);
        }

        // A new adapter on each call, so repeated updates start from a fresh list rather than
        // adding to the old one.
        AbstractRecyclerAdapter<TIKSignInData> adapter = new SignInAdapter(mContext);
        adapter.appendToList(list);
        recyclerView.setAdapter(adapter);
        // A tap on any day cell closes the dialog.
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismissPopupWindow();
            }
        });
        if(AppState.signInData.canSign) {
            llSignin.setBackgroundResource(R.drawable.sign_in_btn_press);
            tvSign.setText(AppUtils.getStringRes(R.string.dialog_signin_btn));
        } else {
            llSignin.setBackgroundResource(R.drawable.sign_in_btn_gray);
            // On the gray button, 7 or more signed days show the challenge-complete text; fewer
            // show the already-signed text.
            if(signDays >= 7) {
                tvSign.setText(AppUtils.getStringRes(R.string.dialog_challenge_success));
            } else {
                tvSign.setText(AppUtils.getStringRes(R.string.dialog_signin_gray));
            }
        }
        // The listener keeps the count from this call, while canSign is read again from AppState
        // at click time.
        final int finalSignDays = signDays;
        llSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppState.signInData.canSign) {
                    return;
                }
                // Example: with signDays 2 the user signs in directly; with 3, a visible icon and
                // a loaded ad, the ad plays first.
                if (finalSignDays > 2 && iv_play.isShown() && rewardedAd != null) {
                    playRewardAd();
                } else {
                    signIn();
                }
            }
        });
    }
}
