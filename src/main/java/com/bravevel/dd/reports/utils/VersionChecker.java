/*
 * Asks a version endpoint whether a newer build exists and acts on the answer. checkVersion stores
 * the given context and posts the package name and local version code as JSON. On a successful
 * response it saves the returned privacy, purchase, terms, rating, restore and email values to
 * preferences, then calls showUpdateDialog. That method offers the download link when the server's
 * version number is higher; otherwise, for a manual check only, it shows a toast.
 */
package com.bravevel.dd.reports.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.bean.TIKBaseResp;
import com.bravevel.dd.reports.bean.VersionRespTIK;
import com.bravevel.dd.reports.widget.AppManagerUtil;

import dd.zw.bravevel.reports.R;

import api.ApiRequest;
import callback.StringResponseCallback;
import config.DebugConfig;
import http.HttpClient;
import okhttp3.Call;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class VersionChecker {

    /**
     * Set by each checkVersion call and read later by the response callbacks and the dialog
     * listener, so a newer call replaces the context that an older pending response will use.
     */
    private Context context;

    private void showUpdateDialog(final VersionRespTIK version, final boolean isAuto) {
        int localVersion = AppManagerUtil.getLocalVersion(context);
        // Compares integer version codes: local 12 against server 13 shows the dialog, while 13
        // against 13 shows nothing for an automatic check and a toast for a manual one.
        if (localVersion < version.versionNo) {
            final String url = version.downloadUrl;
            String cancel = AppUtils.getStringRes(R.string.noah_cancel);
            // needUpdate 1 passes an empty cancel label to the dialog helper instead of the
            // localised one.
            if (version.needUpdate == 1) {
                cancel = "";
            }
            ConfirmDialogHelper.getInstance().show(context, AppUtils.getStringRes(R.string.version_tip), cancel, null, AppUtils.getStringRes(R.string.noah_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Hands the download URL to whatever app handles ACTION_VIEW for it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            });
        } else if (!isAuto) {
            LoadingToastUtil.showToast(AppUtils.getStringRes(R.string.report_version_notice));
        }
    }

    public void checkVersion(Context context, final boolean isAuto) {

        this.context = context;

        Map<String, String> params = new HashMap<>();
        params.put("packageName", TIKRpMyApplication.instance.getPackageName());
        // Concatenated to a string because the params map holds only strings.
        params.put("versionNo", AppManagerUtil.getLocalVersion(context) + "");
        HttpClient.postString().url("http://api.example/users/getVersion").content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringResponseCallback<String>(new ApiRequest()) {
            @Override
            public void onResponse(String responseJson, int id) {
                try {
                    // The TypeToken keeps the generic argument, so Gson builds a VersionRespTIK
                    // inside the TIKBaseResp.
                    TIKBaseResp<VersionRespTIK> vResp = new Gson().fromJson(responseJson, new TypeToken<TIKBaseResp<VersionRespTIK>>() {
                    }.getType());
                    // Nothing is saved and no dialog appears unless the response parses, reports
                    // success and carries data.
                    if (vResp != null && vResp.isSuccess() && vResp.getData() != null) {
                        SpHelper.getInstance(VersionChecker.this.context).putString("privacyUrl", vResp.getData().privacyUrl);
                        SpHelper.getInstance(VersionChecker.this.context).putString("purchaseUrl", vResp.getData().purchaseUrl);
                        SpHelper.getInstance(VersionChecker.this.context).putString("termsUrl", vResp.getData().termsUrl);

                        SpHelper.getInstance(VersionChecker.this.context).putString("termsUrl", vResp.getData().termsUrl);
                        SpHelper.getInstance(VersionChecker.this.context).putString("termsUrl", vResp.getData().termsUrl);

                        SpHelper.getInstance(VersionChecker.this.context).putString("ratingUrl", vResp.getData().ratingUrl);
                        SpHelper.getInstance(VersionChecker.this.context).putString("emailAddress", vResp.getData().emailAddress);
                        SpHelper.getInstance(VersionChecker.this.context).putString("restoreUrl", vResp.getData().restoreUrl);

                        showUpdateDialog(vResp.getData(), isAuto);
                    }

                } catch (Exception e) {
                    // A parse or dialog failure is caught here, with a stack trace printed only in
                    // debug builds.
                    if (DebugConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the same short toast whether or not the check was
                // automatic.
                Toast.makeText(VersionChecker.this.context,"error！",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
