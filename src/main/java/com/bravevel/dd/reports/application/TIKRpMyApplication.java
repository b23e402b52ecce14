/*
 * Sets up the app when the process starts, then serves as a shared holder of the database session,
 * billing client and product lists. onCreate stores the static instance, applies the saved
 * language and calls initApp, which builds the HTTP client, opens the database, starts billing,
 * fetches the push token, starts ads and loads skins. Once billing connects, subscription
 * purchases are sent to the server and acknowledged only when the server reply asks for it. In-app
 * coin purchases are acknowledged, consumed and only then reported. Server replies become
 * event-bus posts and an account refresh for other code to react to.
 */
package com.bravevel.dd.reports.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.bravevel.dd.reports.bean.TIKBaseResp;
import com.bravevel.dd.reports.bean.TIKPurchaseRespTIK;
import com.bravevel.dd.reports.db.DBHelper;
import com.bravevel.dd.reports.db.DaoMaster;
import com.bravevel.dd.reports.db.DaoSession;
import com.bravevel.dd.reports.utils.AccountManager;
import com.bravevel.dd.reports.utils.AppOpenManager;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.EventBusUtil;
import com.bravevel.dd.reports.utils.LanguageStore;
import com.bravevel.dd.reports.utils.LoadingToastUtil;
import com.bravevel.dd.reports.utils.LocaleHelper;
import com.bravevel.dd.reports.utils.Logger;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.utils.ThreadPool;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import androidx.multidex.MultiDex;

import http.HttpClient;
import callback.StringResponseCallback;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

import lang.CoinsStateEvent;
import lang.PurchaseAcknowledgedEvent;

import skin.support.load.SkinAssetsLoader;

import logging.HttpLogger;

import config.DebugConfig;

import ssl.SslUtil;

import api.ApiRequest;

import skin.support.SkinCompatManager;

public final class TIKRpMyApplication extends Application {

    /**
     * Set in onCreate before initApp runs; the billing callbacks, server reports and push-token
     * handler read it, so it must not be null when they fire.
     */
    public static TIKRpMyApplication instance;
    /**
     * Created in initApp and kept in a static field; nothing else here reads it.
     */
    private static AppOpenManager appOpenManager;
    /**
     * Built by initDatabase; null until onCreate has run.
     */
    private DaoSession daoSession;
    /**
     * Filled by onSubsDetails when the subscription query returns a non-empty list, or replaced
     * through setSubsList; null before either happens.
     */
    private List<ProductDetails> subsList;
    /**
     * Tokens of the subscription purchases from the latest query; handleSubsPurchases clears and
     * refills it on each call.
     */
    public List<String> purchaseTokens = new ArrayList<>();
    /**
     * Replaced by every initBilling call, so a reference held elsewhere can point at an older
     * client.
     */
    private BillingClient billingClient;
    /**
     * Filled by onInAppDetails only from a non-empty result; an empty or null result keeps the
     * previous list.
     */
    private List<ProductDetails> inAppList;

    /**
     * MultiDex is installed here, before onCreate, so classes in secondary dex files can load on
     * devices without native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public String getSuffix() {
        return !TextUtils.isEmpty("") ? "_" : "";
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public List<ProductDetails> getSubsList() {
        return subsList;
    }

    public List<ProductDetails> getInAppList() {
        return inAppList;
    }

    /**
     * If the client is not ready, a new one is built and a connection is started. startConnection
     * is asynchronous, so the returned client may still not be ready when the caller uses it. This
     * reconnect also reruns the detail and purchase queries once setup succeeds.
     */
    public BillingClient getBillingClient() {
        if (!billingClient.isReady()) {
            initBilling();
        }
        return billingClient;
    }

    /**
     * Sends one consumed coin purchase to the server as JSON with the user key, package, first
     * product id and purchase token. It is reached only from consume, after Play reports the
     * consume as OK.
     */
    private void reportPurchase(Purchase purchase) {
        Map<String, String> paramsMap = new HashMap<>();
        // The user key is the id stored in preferences under USER_ID_TIK, prefixed by getSuffix.
        paramsMap.put("pk", TIKRpMyApplication.instance.getSuffix() + SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""));
        paramsMap.put("packageName", purchase.getPackageName());
        paramsMap.put("productId", purchase.getProducts().get(0));
        paramsMap.put("purchaseToken", purchase.getPurchaseToken());

        HttpClient.postString()
                .url("https://api.service.example/users/purchase/coins")
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringResponseCallback<String>(new ApiRequest()) {
                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            // Lenient parsing accepts slightly malformed JSON. A null result or
                            // missing data field throws inside the try and ends in the data error
                            // toast instead of crashing the callback.
                            Gson gson = new GsonBuilder().setLenient().create();
                            TIKBaseResp<TIKPurchaseRespTIK> base = gson.fromJson(result, new TypeToken<TIKBaseResp<TIKPurchaseRespTIK>>() {
                            }.getType());
                            if (base.isSuccess()) {
                                if (DebugConfig.DEBUG) {
                                    LoadingToastUtil.showToast("上报成功");
                                }
                                // A reply state of 0 posts CoinsStateEvent(true); any other state
                                // posts nothing, even though the request counted as successful.
                                if (base.getData().state == 0) {
                                    EventBusUtil.post(new CoinsStateEvent(true));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadingToastUtil.showToast("data error");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures only show a toast; the purchase is already
                        // consumed, so it is not sent again from here.
                        LoadingToastUtil.showToast("server error");
                    }
                });
    }

    /**
     * Runs acknowledgeIfNeeded for every purchase in the list. Each purchase goes through its own
     * asynchronous acknowledge, consume and report chain, and the chains can finish in any order.
     */
    public void acknowledgeAll(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            acknowledgeIfNeeded(purchase);
        }
    }

    /**
     * Only purchases that are PURCHASED and not yet acknowledged are handled. Pending or already
     * acknowledged ones are skipped, so a repeated query does not acknowledge twice.
     */
    private void acknowledgeIfNeeded(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // Consumption waits for a successful acknowledge; on any other code the
                    // purchase stays unacknowledged and is left for a later purchase query.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        //消耗
                        consume(purchase);
                    }
                }
            };

            billingClient.acknowledgePurchase(params.build(), acknowledgePurchaseResponseListener);
        }
    }

    /**
     * Consuming lets the same coin product be bought again. The server report happens only after
     * Play confirms the consume, so a failed consume sends nothing.
     */
    private void consume(final Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    reportPurchase(purchase);
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Acknowledges a subscription purchase once the server reply has state 1; unlike coin
     * purchases, it is not consumed. It uses the same PURCHASED-and-unacknowledged guard as
     * acknowledgeIfNeeded.
     */
    private void reportAcknowledged(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        // Listeners learn of the acknowledge only through
                        // PurchaseAcknowledgedEvent; a failed acknowledge posts nothing.
                        EventBusUtil.post(new PurchaseAcknowledgedEvent());
                    }
                }
            };
            billingClient.acknowledgePurchase(params.build(), acknowledgePurchaseResponseListener);
        }
    }

    /**
     * Builds a fresh client and connects. All product and purchase queries run from the setup
     * callback, so they happen only after a successful connection.
     */
    private void initBilling() {
        PurchasesUpdatedListener purchasesUpdatedListener =
                new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    }
                };
        billingClient = BillingClient.newBuilder(TIKRpMyApplication.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    if (DebugConfig.DEBUG) {
                        LoadingToastUtil.showToast("google 支付环境正确");
                    }
                    // We have BillingClient connection, query purchases/details here.
                    querySubsDetails();
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                    // Only a successful, non-empty result is handled; for example,
                                    // two active subscriptions lead to two server reports. Other
                                    // codes get nothing but a debug toast on USER_CANCELED.
                                    if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null && !list.isEmpty()) {
                                        if (DebugConfig.DEBUG) {
                                            LoadingToastUtil.showToast("支付成功");
                                        }
                                        handleSubsPurchases(list);
                                    } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                                        if (DebugConfig.DEBUG) {
                                            LoadingToastUtil.showToast("取消支付");
                                        }
                                    }

                                }
                            });

                    queryInAppDetails();
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                    // Each owned coin purchase goes to acknowledgeAll, which
                                    // acknowledges, consumes and reports it.
                                    if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null && !list.isEmpty()) {
                                        if (DebugConfig.DEBUG) {
                                            LoadingToastUtil.showToast("支付成功");
                                        }
                                        acknowledgeAll(list);
                                    } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                                        if (DebugConfig.DEBUG) {
                                            LoadingToastUtil.showToast("取消支付");
                                        }
                                    }
                                }
                            });
                } else {
                    if (DebugConfig.DEBUG) {
                        LoadingToastUtil.showToast("google 支付环境错误");

                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void initDatabase() {
        // Opens or creates traker.db through DBHelper; getWritableDatabase runs synchronously on
        // the calling thread, here the main thread during onCreate.
        DBHelper helper = new DBHelper(this, "traker.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // The session is kept for getDaoSession and is the only reference held.
        daoSession = daoMaster.newSession();
    }

    /**
     * Registers an assets-based skin loader and view inflaters for AppCompat, Material,
     * ConstraintLayout and CardView views, then loads the current skin.
     */
    private void initSkin() {
        SkinCompatManager.init(this).addStrategy(new SkinAssetsLoader())
                .addInflater(new SkinAppCompatViewInflater()).addInflater(new SkinMaterialViewInflater()).addInflater(new SkinConstraintViewInflater()).addInflater(new SkinCardViewInflater()).loadSkin();
    }

    private void logAdId() {
        // Play services refuses to fetch the advertising id on the main thread and the call
        // blocks, so it runs on a pool thread.
        ThreadPool.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits five seconds before asking for the id; an interruption or lookup
                    // failure is caught and only printed.
                    Thread.sleep(5000);
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(TIKRpMyApplication.instance);
                    Logger.e("adId:" + adInfo.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests details for three subscription ids, each built as a Product of type subs. The reply
     * goes to onSubsDetails from the billing callback.
     */
    public void querySubsDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("vip_1month");
        skuList.add("vip_6month");
        skuList.add("vip_1year");
        List<QueryProductDetailsParams.Product> testProducts = new ArrayList<>();
        for (String pid : skuList) {
            testProducts.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(pid)
                            .setProductType("subs")
                            .build());
        }
        TIKRpMyApplication app = TIKRpMyApplication.this;
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                        .setProductList(testProducts)
                        .build(),
                (billingResult, productDetailsList) -> {
                    app.onSubsDetails(billingResult, productDetailsList);
                });
    }

    public void queryInAppDetails() {
        //设置要查询商品状的key，查询内购类型inapp，订阅型号查询诶subs
        List<String> skuList = new ArrayList<>();
        // Eight coin product ids are queried in one request as inapp products, and the reply goes
        // to onInAppDetails.
        skuList.add("300_coins");
        skuList.add("500_coins");
        skuList.add("900_coins");
        skuList.add("2100_coins");
        skuList.add("4500_coins");
        skuList.add("12000_coins");
        skuList.add("27000_coins");
        skuList.add("45000_coins");

        List<QueryProductDetailsParams.Product> testProducts = new ArrayList<>();
        for (String pid : skuList) {
            testProducts.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(pid)
                            .setProductType("inapp")
                            .build());
        }
        TIKRpMyApplication app = TIKRpMyApplication.this;
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                        .setProductList(testProducts)
                        .build(),
                (billingResult, productDetailsList) -> {
                    app.onInAppDetails(billingResult, productDetailsList);
                });
    }

    private void onSubsDetails(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // An empty or null list leaves subsList unchanged, so an earlier result or a value from
        // setSubsList survives.
        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            subsList = productDetailsList;
            if (DebugConfig.DEBUG) {
                Logger.d("订阅商品：", new Gson().toJson(subsList));
            }
        }
    }

    private void onInAppDetails(BillingResult billingResult, List<ProductDetails> productDetails) {
        if (productDetails != null && !productDetails.isEmpty()) {
            inAppList = productDetails;
        }
        // The debug log runs even when nothing was stored, so it then shows the previous list or
        // null.
        if (DebugConfig.DEBUG) {
            Logger.d("内购商品：", new Gson().toJson(inAppList));
        }
    }

    /**
     * Lets other code replace the subscription list directly, overriding what the details query
     * stored; a later successful query overwrites it again.
     */
    public void setSubsList(List<ProductDetails> list) {
        this.subsList = list;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the "auto" setting is re-applied on a configuration change; an explicitly chosen
        // language is left as set in onCreate.
        if ("auto".equals(LanguageStore.getLanguage())) {
            LocaleHelper.Companion.setAppLanguage("auto");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set before initApp, since its callbacks and helpers read
        // TIKRpMyApplication.instance.
        instance = TIKRpMyApplication.this;
        AppUtils.setAppContext(this);
        String language = LanguageStore.getLanguage();
        // The saved language is applied before initApp starts any other setup.
        LocaleHelper.Companion.setAppLanguage(language);

        initApp();
    }

    /**
     * Replaces purchaseTokens with the tokens of this list and reports each purchase. For three
     * subscriptions, the list ends with exactly those three tokens and three POST requests are
     * sent.
     */
    public void handleSubsPurchases(List<Purchase> purchaseList) {
        purchaseTokens.clear();
        for (Purchase purchaseRecord : purchaseList) {
            purchaseTokens.add(purchaseRecord.getPurchaseToken());
            reportSubscription(purchaseRecord);
        }
    }

    /**
     * Posts a subscription purchase to the purchase endpoint with the same fields as the coin
     * report; the server reply decides whether Play is told to acknowledge it.
     */
    private void reportSubscription(Purchase purchaseRecord) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pk", TIKRpMyApplication.instance.getSuffix() + SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""));
        paramsMap.put("packageName", purchaseRecord.getPackageName());
        paramsMap.put("productId", purchaseRecord.getProducts().get(0));
        paramsMap.put("purchaseToken", purchaseRecord.getPurchaseToken());

        HttpClient.postString()
                .url("https://api.service.example/users/purchase")
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringResponseCallback<String>(new ApiRequest()) {
                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            Gson gson = new GsonBuilder().setLenient().create();
                            TIKBaseResp<TIKPurchaseRespTIK> base = gson.fromJson(result, new TypeToken<TIKBaseResp<TIKPurchaseRespTIK>>() {
                            }.getType());
                            if (base.isSuccess()) {
                                if (DebugConfig.DEBUG) {
                                    LoadingToastUtil.showToast("上报成功");
                                }
                                // State 1 in the reply triggers the Play acknowledge, while any
                                // other state leaves the purchase unacknowledged. The
                                // AccountManager refresh below happens on every successful reply,
                                // whatever the state.
                                if (base.getData().state == 1) {
                                    reportAcknowledged(purchaseRecord);
                                }

                                AccountManager.getInstance().refresh(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadingToastUtil.showToast("data error");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only toast; the purchase stays unacknowledged, so the next
                        // purchase query on a later billing setup reports it again.
                        LoadingToastUtil.showToast("server error");
                    }
                });
    }

    protected void initApp() {
        Log.d("MyApplication", "init() start");

        // The SSL config from SslUtil supplies the socket factory and trust manager passed to
        // OkHttp below.
        SslUtil.SslConfig sslConfig = SslUtil.create(null, null, null);

        // 创建 HttpClient
        HttpClient.setClient(
                new OkHttpClient.Builder()
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .addInterceptor(new HttpLogger("TAG"))
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                // Hostname checks delegate to the platform default HTTPS verifier.
                                // Both timeouts are 30 seconds, and NO_PROXY makes requests ignore
                                // system proxy settings.
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                        })
                        .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                        .proxy(Proxy.NO_PROXY)
                        .build()
        );


        // The client is installed before initBilling, so reports from billing callbacks use it.
        // Billing, push-token and ads setup are all asynchronous, and onCreate returns without
        // waiting for them.
        initDatabase();
        initBilling();

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed token fetch is logged and nothing is stored, leaving any earlier
                // PUSH_TOKEN value in place.
                if (!task.isSuccessful()) {
                    Logger.e("token:" + task.toString());
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                // The token is saved under PUSH_TOKEN for other code to read; it is not sent
                // anywhere here.
                SpHelper.getInstance(TIKRpMyApplication.instance).putString("PUSH_TOKEN", token);

                if (DebugConfig.DEBUG) {
                    LoadingToastUtil.showToast("推送" + token);
                    Logger.e("token:" + token);
                }
            }
        });

        // Mobile ads are initialised before AppOpenManager is created, using the instance set in
        // onCreate.
        MobileAds.initialize(TIKRpMyApplication.instance);
        appOpenManager = new AppOpenManager(this);
        initSkin();


        // The advertising id log runs only in debug builds.
        if (DebugConfig.DEBUG) {
            logAdId();
        }
    }
}
