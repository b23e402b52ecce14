/*
 * Keeps one cached account next to its database row and copies its fields into preferences.
 * initialize fills the cache from the database, and saveAccount writes a login answer to both the
 * database and preferences. refresh fetches the account again and sends the answer through
 * saveAccount, comparing the stored VIP flag before and after. setUser, removeAccount and logout
 * update or drop the stored data. checkSignIn has nothing to do with the account and only writes
 * start-up flags. In both network methods, local state is written before the caller's callback
 * hears the answer.
 */
package com.bravevel.dd.reports.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.bean.TIKPersonResp;
import com.bravevel.dd.reports.bean.TIKStartupRespTIK;
import com.bravevel.dd.reports.bean.TikUserRespTIK;
import com.bravevel.dd.reports.db.TikPersonData;
import com.bravevel.dd.reports.db.TikPersonDataDao;
import com.bravevel.dd.reports.db.util.TikPersonDataDaoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiRequest;
import callback.StringResponseCallback;
import config.DebugConfig;
import http.HttpClient;
import lang.VipStateEvent;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Owns the signed-in account: its row in the database (TikPersonData) and the preferences the
 * screens read (USER_ID_TIK, UNIQUE_ID, is_vip, USER_FULL_NAME, user_pic_url), and the start-up
 * flags from the server (show_ad, show_stores, show_sign).
 */
public class AccountManager {

    /**
     * Signals that initialize has finished loading the stored account into the cache.
     */
    public interface Callback {
        void onReady();
    }

    public interface SignInCallback {
        void onResult(boolean showIns);
    }

    /**
     * Content type of both request bodies, which are JSON objects built from string maps.
     */
    private static final String JSON = "application/json; charset=utf-8";

    private static AccountManager instance;

    /** The current account as stored, null when nobody is signed in. */
    private TikPersonData account;

    private AccountManager() {
    }

    /**
     * Created on the first call; synchronized so that concurrent first calls still share one
     * instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Loads the stored current account, then calls back.
     */
    public void initialize(Callback callback) {
        // Runs on the caller's thread before the callback; a null result leaves the cache null.
        account = TikPersonDataDaoUtil.getInstance().getCurrentUser();
        callback.onReady();
    }

    /**
     * Asks the server for the start-up flags and stores them; answers whether to offer the
     * Instagram choice (false when the server cannot be reached).
     */
    public void checkSignIn(final SignInCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The request sends only the app's package name, as a one-field JSON object.
        params.put("packageName", TIKRpMyApplication.instance.getPackageName());
        HttpClient.postString().url("http://api.example/users/startup")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse(JSON))
                .build().execute(new StringResponseCallback<TIKStartupRespTIK>(new ApiRequest()) {
                    @Override
                    public void onResponse(TIKStartupRespTIK resp, int id) {
                        // Starts false, so an unsuccessful or empty answer reports false and
                        // leaves the stored flags as they were.
                        boolean showIns = false;
                        if (resp != null && resp.isSuccess() && resp.getData() != null) {
                            // The flags are read from the data object, not from the envelope
                            // itself.
                            TIKStartupRespTIK flags = resp.getData();
                            SpHelper sp = SpHelper.getInstance(TIKRpMyApplication.instance);
                            sp.putBoolean("show_ad", flags.showAd);
                            sp.putBoolean("show_stores", flags.showStores);
                            sp.putBoolean("show_sign", flags.showSign);
                            showIns = flags.showIns;
                        }
                        callback.onResult(showIns);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure also answers false, and no flags are written.
                        callback.onResult(false);
                    }
                });
    }

    /**
     * Stores the account of a login answer (its data: user and aUser) as the current account.
     */
    public void saveAccount(TikUserRespTIK data) {
        TikUserRespTIK.DataBean user = data.user;
        // Null when no stored row has this unique id, or when the id is null; the converter then
        // receives null.
        TikPersonData row = findByUniqueId(user.user.uniqueId);
        row = UserDataConverter.convert(row, user);
        TIKPersonResp aUser = data.aUser;
        // VIP only when aUser is present and isMember is exactly 1. A missing aUser also means not
        // VIP, and the row keeps whatever c_id, member time and purchase token the converter left.
        boolean vip = aUser != null && aUser.isMember == 1;
        row.setIs_vip(vip);
        if (aUser != null) {
            row.setC_id(aUser.cId);
            row.setMemberTime(aUser.memberTime);
            row.setPurchaseToken(aUser.purchaseToken);
        }
        TikPersonDataDaoUtil.getInstance().insertOrReplace(row);
        // The cache now points at the row that was just stored.
        account = row;

        // These preferences mirror the saved account; refresh reads is_vip before and after this
        // method to detect a change.
        SpHelper sp = SpHelper.getInstance(TIKRpMyApplication.instance);
        sp.putString("USER_ID_TIK", user.user.id);
        sp.putString("UNIQUE_ID", user.user.uniqueId);
        sp.putString("USER_FULL_NAME", user.user.nickname);
        sp.putString("user_pic_url", user.user.headUrl());
        sp.putBoolean("is_vip", vip);
    }

    /**
     * Reads the current account again from the server and stores it; posts VipStateEvent when its
     * VIP state changed. The callback, if any, then gets the server's answer.
     */
    public void refresh(final StringResponseCallback<String> callback) {
        final SpHelper sp = SpHelper.getInstance(TIKRpMyApplication.instance);
        Map<String, String> params = new HashMap<>();
        // pk joins the application suffix and the stored user id, so suffix "s_" with id "42"
        // gives "s_42". When no id is stored, only the suffix is sent.
        params.put("pk", TIKRpMyApplication.instance.getSuffix() + sp.getString("USER_ID_TIK", ""));
        HttpClient.postString().url("http://api.example/users/account/refresh")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse(JSON))
                .build().execute(new StringResponseCallback<String>(new ApiRequest()) {
                    @Override
                    public void onBefore(Request request, int id) {
                        // Each lifecycle call is passed on to the optional caller callback, so it
                        // gets the same calls as this request.
                        if (callback != null) callback.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            // The callback is typed String, so the body is parsed here by hand;
                            // the caller still receives the raw text.
                            TikUserRespTIK resp = new Gson().fromJson(result, TikUserRespTIK.class);
                            if (resp != null && resp.isSuccess() && resp.getData() != null) {
                                // Read before saveAccount overwrites is_vip. A stored false
                                // followed by an answer with isMember 1 posts VipStateEvent, while
                                // two VIP answers in a row post nothing.
                                boolean wasVip = sp.getBoolean("is_vip", false);
                                saveAccount(resp.getData());
                                if (wasVip != sp.getBoolean("is_vip", false)) {
                                    EventBusUtil.post(new VipStateEvent());
                                }
                            }
                        } catch (Exception e) {
                            // A malformed body or a failure inside saveAccount is swallowed and
                            // printed only in debug builds; the caller's onResponse below still
                            // runs.
                            if (DebugConfig.DEBUG) {
                                e.printStackTrace();
                            }
                        }
                        if (callback != null) callback.onResponse(result, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callback != null) callback.onError(call, e, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        if (callback != null) callback.onAfter(id);
                    }
                });
    }

    /**
     * Same as refresh; either name can be used.
     */
    public void refreshAccount(StringResponseCallback<String> callback) {
        refresh(callback);
    }

    /**
     * Takes a newer profile of the current account (from a finished analysis) into its row and
     * the name and picture preferences.
     */
    public void setUser(TikUserRespTIK.DataBean user) {
        // Returns without change for an empty profile or when no current account is stored, so no
        // row is ever created here.
        if (user == null || user.user == null) {
            return;
        }
        TikPersonData row = TikPersonDataDaoUtil.getInstance().getCurrentUser();
        if (row == null) {
            return;
        }
        TikPersonDataDaoUtil.getInstance().insertOrReplace(UserDataConverter.convert(row, user));
        // The cache takes the row read above; the is_vip, USER_ID_TIK and UNIQUE_ID preferences
        // are left untouched.
        account = row;
        SpHelper sp = SpHelper.getInstance(TIKRpMyApplication.instance);
        sp.putString("USER_FULL_NAME", user.user.nickname);
        sp.putString("user_pic_url", user.user.headUrl());
    }

    /**
     * Deletes the stored account with this user id.
     */
    public void removeAccount(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Every row with this user id is deleted, duplicates included; an empty result deletes
        // nothing.
        List<TikPersonData> rows = TikPersonDataDaoUtil.getInstance().queryBuilder()
                .where(TikPersonDataDao.Properties.UserId.eq(userId)).list();
        for (TikPersonData row : rows) {
            TikPersonDataDaoUtil.getInstance().delete(row);
        }
        // The cache is cleared only when it holds the removed account; removing another id leaves
        // the current one cached.
        if (account != null && userId.equals(account.getUserId())) {
            account = null;
        }
    }

    /**
     * Signs the account out: it is removed, and the preferences that describe it are cleared.
     */
    public void logout(String userId) {
        // Rows are removed first, then three preferences are reset; an empty user id skips the
        // deletion but still resets them.
        removeAccount(userId);
        SpHelper sp = SpHelper.getInstance(TIKRpMyApplication.instance);
        sp.putBoolean("is_vip", false);
        sp.putString("USER_FULL_NAME", "");
        sp.putString("user_pic_url", "");
    }

    private TikPersonData findByUniqueId(String uniqueId) {
        if (uniqueId == null) {
            return null;
        }
        List<TikPersonData> rows = TikPersonDataDaoUtil.getInstance().queryBuilder()
                .where(TikPersonDataDao.Properties.UniqueId.eq(uniqueId)).list();
        // When several rows share the unique id, the first row the query returns is used.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
