// Stand-in for the app's own backend server, for runs and tests on loopback.
// It serves every path of the app's three hosts (api.example, api.service.example, store-api.example)
// from one port: the app's HTTP client rewrites those hosts to the `backend.url` system property.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static backend.TikData.arr;
import static backend.TikData.num;
import static backend.TikData.str;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One loopback HTTP server. The TikTok side and the server's settings come from a JSON data file;
 * app accounts (coins, VIP, sign-ins, rewards, orders) live in memory and change only as requests ask.
 *
 * Data file (see sample-data.json):
 * settings: startup {showIns, showAd, showStores, showSign, canSkipLogin}; version {VersionRespTIK fields};
 *   signInCoins [coins of day 1..7]; rewards {rateCoins, adCoins, adsPerDay}; subscriptions {productId: days};
 *   exchangeOffers [{id (= etype), title, coins, days}]; store {follower, videoView, like, comment, save,
 *   storyView, reports: [TIKStorePBean {name, sku, descImgUrl, list [TIKStoreBean {name, coins, num, off, off1, type, sku}]}]}.
 * profiles: [{id, uniqueId, nickname, avatar, signature, verified, secret, region, secUid, insId, youtubeChannelId,
 *   youtubeChannelTitle, twitterId, twitterName, stats {followerCount, followingCount, heartCount, videoCount, diggCount},
 *   followers [ids, oldest first], following [ids], liked [video ids], lists {TAG: [ids]}, followerHistory {new [..], lost [..]}
 *   (per day, the last entry is today)}]; lists present override the stats they imply.
 * posts: [{video_id, author (profile id), title, cover, play, duration, play_count, digg_count, comment_count,
 *   share_count, download_count, collect_count, create_time (s)}].
 */
public class BackendServer {

    static final int PAGE_SIZE = 20;
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** An app account, keyed by pk = the TikTok user id it logged in with. */
    static class Account {
        long id;
        String pk;
        String uniqueId;
        long createTime;
        int coins;
        long memberTime;
        String purchaseToken;
        boolean rated;
        int progress;
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        final Map<LocalDate, Integer> adsByDay = new HashMap<>();
        final List<JsonObject> orders = new ArrayList<>();
    }

    /** A Play purchase token already reported: the pk it went to and, for a subscription, its end. */
    record Token(String pk, boolean subscription, long expiry) {}

    /** A failure answered as HTTP status `status` with envelope code `code`. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;
        Fail(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject settings;
    private final TikData tik;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>(16, 0.75f, false) {
        @Override protected boolean removeEldestEntry(Map.Entry<String, String> e) { return size() > 1000; }
    };
    private long nextId = 1;
    private long nextOrder = 1;
    private volatile Clock clock = Clock.systemDefaultZone();
    private HttpServer server;
    private ExecutorService executor;

    BackendServer(JsonObject data) {
        settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
        tik = new TikData(data);
    }

    // ---------------------------------------------------------------- public API

    public static BackendServer start(int port, Path dataFile) {
        try {
            JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
            BackendServer b = new BackendServer(data);
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
            b.executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            b.server.setExecutor(b.executor);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** For tests: the server's "now" (sign-in days, VIP ends, follower history dates). */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** For tests that log in: the text drawn in the captcha issued last, or null. */
    public synchronized String lastCaptchaCode() {
        String code = null;
        for (String c : captchas.values()) {
            code = c;
        }
        return code;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java backend.BackendServer <data-file> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        BackendServer b = start(port, Paths.get(args[0]));
        System.out.println(b.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            JsonObject in = params(ex);
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            synchronized (this) {
                out = envelope(0, "success", route(path, in));
            }
        } catch (Fail f) {
            status = f.status;
            out = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            out = envelope(500, "server error: " + e, null);
        }
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Query parameters and the body (JSON object, or form fields) in one object; the body wins. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject in = new JsonObject();
        addForm(in, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
            } catch (RuntimeException e) {
                throw new Fail(200, 1, "Malformed JSON body");
            }
        } else {
            addForm(in, body);
        }
        return in;
    }

    private static void addForm(JsonObject in, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) in.addProperty(k, v);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private JsonElement route(String path, JsonObject in) {
        switch (path) {
            case "/users/startup": return settings.has("startup") ? settings.get("startup") : new JsonObject();
            case "/users/getVersion": return version(in);
            case "/cap/captcha": return captcha();
            case "/users/login": return login(in);
            case "/users/account/refresh": return accountResp(account(in), in);
            case "/users/coins": return coins(account(in));
            case "/users/exchangedata": return exchangeData();
            case "/users/coins/exchange": return exchange(account(in), in);
            case "/users/signIn/data": return signInData(account(in));
            case "/users/signIn": return signIn(account(in));
            case "/users/seeAd": return seeAd(account(in));
            case "/users/rate": return rate(account(in));
            case "/users/purchase": return purchase(account(in), in, true);
            case "/users/purchase/coins": return purchase(account(in), in, false);
            case "/users/v2/stores": return settings.has("store") ? settings.get("store") : new JsonObject();
            case "/users/stores/order": return order(account(in), in);
            case "/users/stores/record": return orders(account(in));
            case "/tik/api/user/info": return userInfo(in);
            case "/tik/api/analysis/info": return history(in);
            case "/tik/api/analysis/users/list": return userList(in);
            case "/tik/api/analysis/post/list": return postList(in);
            case "/tik/api/analysis/users/search": return search(in);
            default: throw new Fail(404, 404, "No such endpoint: " + path);
        }
    }

    // ---------------------------------------------------------------- settings, captcha, login

    private JsonElement version(JsonObject in) {
        JsonObject v = settings.has("version") ? settings.getAsJsonObject("version").deepCopy() : new JsonObject();
        int latest = v.has("versionNo") ? v.get("versionNo").getAsInt() : 0;
        int asked = intParam(in, "versionNo", 0);
        // A forced update applies only to a client older than the latest version.
        if (asked >= latest) v.addProperty("needUpdate", 0);
        return v;
    }

    private JsonElement captcha() {
        String key = Long.toHexString(System.nanoTime()) + Integer.toHexString(Captcha.RANDOM.nextInt());
        Captcha c = Captcha.create();
        captchas.put(key, c.code);
        JsonObject o = new JsonObject();
        o.addProperty("image", "data:image/png;base64," + c.base64Png);
        o.addProperty("key", key);
        return o;
    }

    private JsonElement login(JsonObject in) {
        String expected = captchas.remove(strParam(in, "cKey"));
        String code = strParam(in, "code").trim();
        if (expected == null || !expected.equalsIgnoreCase(code)) {
            throw new Fail(200, 1, "Wrong verification code");
        }
        JsonObject profile = tik.profileByName(strParam(in, "unique_id"));
        if (profile == null) throw new Fail(200, 1, "No TikTok account with this username");
        String pk = str(profile, "id");
        Account a = accounts.get(pk);
        if (a == null) {
            a = new Account();
            a.id = nextId++;
            a.pk = pk;
            a.createTime = now();
            accounts.put(pk, a);
        }
        a.uniqueId = str(profile, "uniqueId");
        a.progress = 0; // a new login starts the analysis again
        return accountResp(a, in);
    }

    /** TikUserRespTIK: {user: {user, stats}, aUser: TIKPersonResp}. */
    private JsonElement accountResp(Account a, JsonObject in) {
        applyTokens(a, in);
        JsonObject profile = tik.profilesById.get(a.pk);
        JsonObject p = new JsonObject();
        p.addProperty("cId", -1);
        p.addProperty("createTime", a.createTime);
        p.addProperty("isMember", isVip(a) ? 1 : 0);
        p.addProperty("memberTime", a.memberTime);
        p.addProperty("name", a.uniqueId);
        p.addProperty("password", "");
        p.addProperty("pic_url", str(profile, "avatar"));
        p.addProperty("pk", a.pk);
        p.addProperty("state", 1);
        if (a.purchaseToken != null) p.addProperty("purchaseToken", a.purchaseToken);
        p.addProperty("id", a.id);
        JsonObject o = new JsonObject();
        o.add("user", tik.profileBean(profile));
        o.add("aUser", p);
        return o;
    }

    /** Subscription tokens the app still holds restore the VIP they paid for. */
    private void applyTokens(Account a, JsonObject in) {
        if (!in.has("purchaseTokens") || !in.get("purchaseTokens").isJsonArray()) return;
        for (JsonElement e : in.getAsJsonArray("purchaseTokens")) {
            Token t = e.isJsonPrimitive() ? tokens.get(e.getAsString()) : null;
            if (t != null && t.subscription() && t.expiry() > now()) {
                a.memberTime = Math.max(a.memberTime, t.expiry());
                a.purchaseToken = e.getAsString();
            }
        }
    }

    // ---------------------------------------------------------------- coins, VIP, sign-in, rewards

    private JsonElement coins(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("totalNums", a.coins);
        return o;
    }

    private JsonElement exchangeData() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(settings, "exchangeOffers")) {
            JsonObject x = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", x.get("id").getAsInt());
            o.addProperty("title", str(x, "title"));
            o.addProperty("coins", str(x, "coins"));
            list.add(o);
        }
        return list;
    }

    private JsonElement exchange(Account a, JsonObject in) {
        int etype = intParam(in, "etype", -1);
        JsonObject offer = null;
        for (JsonElement e : arr(settings, "exchangeOffers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == etype) offer = e.getAsJsonObject();
        }
        if (offer == null) throw new Fail(200, 1, "Unknown exchange offer: " + etype);
        spend(a, offer.get("coins").getAsInt());
        extendVip(a, num(offer, "days") * DAY_MS);
        return coins(a);
    }

    private void spend(Account a, int cost) {
        if (a.coins < cost) throw new Fail(200, 2, "金币不足");
        a.coins -= cost;
    }

    private void extendVip(Account a, long ms) {
        a.memberTime = Math.max(a.memberTime, now()) + ms;
    }

    private boolean isVip(Account a) {
        return a.memberTime > now();
    }

    private JsonElement signInData(Account a) {
        LocalDate today = today();
        boolean signedToday = a.signDays.contains(today);
        int done = signedInCycle(a);
        JsonArray dayCoins = arr(settings, "signInCoins");
        JsonArray list = new JsonArray();
        for (int i = 0; i < dayCoins.size(); i++) {
            JsonObject d = new JsonObject();
            d.addProperty("state", i < done ? 1 : 0);
            d.addProperty("coinNum", dayCoins.get(i).getAsInt());
            d.addProperty("msg", "Day " + (i + 1));
            list.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("canSign", !signedToday);
        o.addProperty("canSeeAd", a.adsByDay.getOrDefault(today, 0) < rewardSetting("adsPerDay", 1));
        o.addProperty("canRate", !a.rated);
        return o;
    }

    /** Days already signed in the current cycle (the cycle is as long as signInCoins, restarts after a gap). */
    private int signedInCycle(Account a) {
        int cycle = Math.max(1, arr(settings, "signInCoins").size());
        LocalDate today = today();
        if (a.signDays.contains(today)) return (streak(a, today) - 1) % cycle + 1;
        return streak(a, today.minusDays(1)) % cycle;
    }

    private static int streak(Account a, LocalDate last) {
        int n = 0;
        while (a.signDays.contains(last.minusDays(n))) n++;
        return n;
    }

    private JsonElement signIn(Account a) {
        if (a.signDays.contains(today())) throw new Fail(200, 1, "今日已签到");
        JsonArray dayCoins = arr(settings, "signInCoins");
        int day = signedInCycle(a);
        int add = day < dayCoins.size() ? dayCoins.get(day).getAsInt() : 0;
        a.signDays.add(today());
        a.coins += add;
        return coins(a);
    }

    private JsonElement seeAd(Account a) {
        int seen = a.adsByDay.getOrDefault(today(), 0);
        if (seen >= rewardSetting("adsPerDay", 1)) throw new Fail(200, 1, "No more ad rewards today");
        a.adsByDay.put(today(), seen + 1);
        a.coins += rewardSetting("adCoins", 0);
        return new com.google.gson.JsonPrimitive(String.valueOf(a.coins));
    }

    private JsonElement rate(Account a) {
        if (a.rated) throw new Fail(200, 1, "Rating reward already received");
        a.rated = true;
        a.coins += rewardSetting("rateCoins", 0);
        return new com.google.gson.JsonPrimitive(String.valueOf(a.coins));
    }

    private int rewardSetting(String name, int dflt) {
        JsonObject r = settings.has("rewards") ? settings.getAsJsonObject("rewards") : new JsonObject();
        return r.has(name) ? r.get(name).getAsInt() : dflt;
    }

    /**
     * Purchase reports. A subscription (vip_*) makes the account VIP until the token's end: state 1.
     * A coin pack ("300_coins") adds its coins once per token: state 0, the value on which the app's
     * coin path refreshes the balance (TIKRpMyApplication.reportPurchase posts CoinsStateEvent only then).
     */
    private JsonElement purchase(Account a, JsonObject in, boolean subscription) {
        String productId = strParam(in, "productId");
        String token = strParam(in, "purchaseToken");
        if (token.isEmpty()) throw new Fail(200, 1, "Missing purchase token");
        Token known = tokens.get(token);
        JsonObject o = new JsonObject();
        if (subscription) {
            JsonObject subs = settings.has("subscriptions") ? settings.getAsJsonObject("subscriptions") : new JsonObject();
            if (!subs.has(productId)) throw new Fail(200, 1, "Unknown subscription: " + productId);
            if (known == null) {
                known = new Token(a.pk, true, now() + subs.get(productId).getAsLong() * DAY_MS);
                tokens.put(token, known);
            }
            if (known.subscription() && known.expiry() > now()) {
                a.memberTime = Math.max(a.memberTime, known.expiry());
                a.purchaseToken = token;
            }
            o.addProperty("state", known.subscription() && known.expiry() > now() ? 1 : 0);
            o.addProperty("expiryTimeMillis", known.expiry());
        } else {
            Matcher m = Pattern.compile("^(\\d+)_coins$").matcher(productId);
            if (!m.matches()) throw new Fail(200, 1, "Unknown coin pack: " + productId);
            if (known == null) {
                tokens.put(token, new Token(a.pk, false, 0));
                a.coins += Integer.parseInt(m.group(1));
            }
            o.addProperty("state", 0);
            o.addProperty("expiryTimeMillis", 0);
        }
        return o;
    }

    // ---------------------------------------------------------------- store orders

    private JsonElement order(Account a, JsonObject in) {
        String sku = strParam(in, "sku");
        JsonObject parent = null, item = null;
        JsonObject store = settings.has("store") ? settings.getAsJsonObject("store") : new JsonObject();
        for (Map.Entry<String, JsonElement> cat : store.entrySet()) {
            for (JsonElement pe : cat.getValue().getAsJsonArray()) {
                for (JsonElement ie : arr(pe.getAsJsonObject(), "list")) {
                    if (sku.equals(str(ie.getAsJsonObject(), "sku"))) {
                        parent = pe.getAsJsonObject();
                        item = ie.getAsJsonObject();
                    }
                }
            }
        }
        if (item == null) throw new Fail(200, 1, "Unknown product: " + sku);
        String link = strParam(in, "link").trim();
        if (link.isEmpty()) throw new Fail(200, 1, "Missing link or username");
        int cost = item.get("coins").getAsInt();
        int before = a.coins;
        spend(a, cost);
        JsonObject o = new JsonObject();
        long id = nextOrder++;
        o.addProperty("id", id);
        o.addProperty("orderId", "ORD" + id);
        o.addProperty("orderStr", str(parent, "name") + " x" + intParam(in, "quantity", item.get("num").getAsInt()));
        o.addProperty("status", "active");
        o.addProperty("charge", cost);
        o.addProperty("currency", "coins");
        o.addProperty("balanceBefore", before);
        o.addProperty("balanceAfter", a.coins);
        o.addProperty("orderTime", longParam(in, "times", now()));
        o.addProperty("createTime", now());
        o.addProperty("quantity", intParam(in, "quantity", item.get("num").getAsInt()));
        o.addProperty("coinId", 0);
        o.addProperty("startCount", 0);
        o.addProperty("link", link);
        o.addProperty("coinNum", cost);
        o.addProperty("pname", str(parent, "name"));
        o.addProperty("name", str(item, "name"));
        o.addProperty("sku", sku);
        o.addProperty("pk", a.pk);
        a.orders.add(0, o);
        return new com.google.gson.JsonPrimitive("ORD" + id);
    }

    private JsonElement orders(Account a) {
        JsonArray list = new JsonArray();
        a.orders.forEach(list::add);
        return list;
    }

    // ---------------------------------------------------------------- TikTok side

    private JsonElement userInfo(JsonObject in) {
        JsonObject me = tik.profilesById.get(strParam(in, "user_id"));
        if (me == null) me = tik.profileByName(strParam(in, "unique_id"));
        if (me == null) throw new Fail(403, 403, "Unknown account");
        Account a = accounts.get(str(me, "id"));
        if (a != null) applyTokens(a, in);
        int progress = 100;
        if (a != null) progress = a.progress = Math.min(100, a.progress + 40);
        JsonObject o = tik.counters(me);
        o.addProperty("loadProgress", progress);
        o.add("user", tik.profileBean(me));
        return o;
    }

    private JsonElement history(JsonObject in) {
        JsonObject me = tik.profilesById.get(strParam(in, "user_id"));
        if (me == null) throw new Fail(403, 403, "Unknown account");
        return tik.history(me, Math.max(1, intParam(in, "count", 7)), today());
    }

    private JsonElement userList(JsonObject in) {
        JsonObject me = requireProfile(in);
        String tag = normTag(strParam(in, "tag"));
        if (!TikData.USER_TAGS.contains(tag)) throw new Fail(200, 1, "Unknown list type: " + strParam(in, "tag"));
        return tik.userBeans(me, page(named(tik.users(me, tag), strParam(in, "keyword")), in));
    }

    private JsonElement postList(JsonObject in) {
        JsonObject me = requireProfile(in);
        String tag = normTag(strParam(in, "tag"));
        if (!TikData.POST_TAGS.contains(tag)) throw new Fail(200, 1, "Unknown list type: " + strParam(in, "tag"));
        JsonArray list = new JsonArray();
        for (JsonObject p : page(tik.posts(me, tag), in)) list.add(tik.postBean(p));
        return list;
    }

    /** Search (SearchActivity): TikUserRespTIK.DataBean, what its result list shows; none for an empty keyword. */
    private JsonElement search(JsonObject in) {
        String kw = strParam(in, "keyword").trim();
        JsonArray list = new JsonArray();
        if (!kw.isEmpty()) {
            for (JsonObject p : page(named(new ArrayList<>(tik.profilesById.values()), kw), in)) list.add(tik.profileBean(p));
        }
        return list;
    }

    /** The users whose username or nickname holds the keyword, case ignored: all of them for an empty keyword. */
    private static List<JsonObject> named(List<JsonObject> users, String keyword) {
        String kw = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : users) {
            if (str(p, "uniqueId").toLowerCase(Locale.ROOT).contains(kw)
                    || str(p, "nickname").toLowerCase(Locale.ROOT).contains(kw)) found.add(p);
        }
        return found;
    }

    private JsonObject requireProfile(JsonObject in) {
        JsonObject me = tik.profileByName(strParam(in, "unique_id"));
        if (me == null) throw new Fail(403, 403, "Unknown account");
        return me;
    }

    /** "user_followers", "USER_FOLLOWERS", "userFollowers" and "user-followers" all name one tag. */
    static String normTag(String tag) {
        return tag.trim().replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("[^A-Za-z0-9]+", "_").toUpperCase(Locale.ROOT);
    }

    private static <T> List<T> page(List<T> all, JsonObject in) {
        int page = Math.max(0, intParam(in, "count", 0));
        int from = Math.min(all.size(), page * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }


    // ---------------------------------------------------------------- small helpers

    /** The account a request's pk names; an unknown one is HTTP 403, which makes the app ask to log in again. */
    private Account account(JsonObject in) {
        Account a = accounts.get(strParam(in, "pk"));
        if (a == null) throw new Fail(403, 403, "Unknown account");
        return a;
    }

    private long now() {
        return clock.millis();
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }


    private static String strParam(JsonObject in, String k) {
        return in.has(k) && in.get(k).isJsonPrimitive() ? in.get(k).getAsString() : "";
    }

    private static int intParam(JsonObject in, String k, int dflt) {
        return (int) longParam(in, k, dflt);
    }

    private static long longParam(JsonObject in, String k, long dflt) {
        try {
            return Long.parseLong(strParam(in, k).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
