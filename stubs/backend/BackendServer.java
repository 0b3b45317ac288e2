// Backend stand-in: a small HTTP server on 127.0.0.1 that plays the app's backend for runs and
// tests. It serves the config (home.php) whose URL templates point back at itself, computes every
// answer from the query and stubs/backend/catalogue.json, checks the Authorization signature, keeps
// users and sessions in memory, and records the requests and analytics posts it receives.
package backend;

import app.dialog.UrlSigner;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** Endpoints that need a signed-in user's X-Session-Id; an unknown one gets 421. */
    private static final Set<String> USER_ENDPOINTS = new LinkedHashSet<>(Arrays.asList(
            "logout", "change_password", "profile", "devices", "unset_device", "watchlist",
            "watchlist_set", "watchlist_unset", "cw_pending", "cw_played", "cw_unset"));

    /** The item type labels of a show and an episode, as ContentType reads them. */
    private static final String SHOW = "tVSeries";
    private static final String EPISODE = "tVSeriesEpisode";
    /** The item types that the movie screen shows and opens from its rows: a movie and a short film. */
    private static final List<String> MOVIE_SCREEN_TYPES = Arrays.asList("movie", "shortFilms");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Object> catalogue;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Set<String> anonymousKeys = new LinkedHashSet<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> socialUsers = new LinkedHashMap<>();
    private final Map<String, List<Integer>> ratings = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> devices = Collections.synchronizedList(new ArrayList<>());
    private int nextUserId = 5001;

    private static final class User {
        String id;
        String email = "";
        String mobile = "";
        String password = "";
        String firstName = "";
        String lastName = "";
        String photo = "";
        int coins;
        final Set<String> watchlist = new LinkedHashSet<>();
        final Map<String, Integer> played = new LinkedHashMap<>();
    }

    private static final class Session {
        String id;
        User user;
        String deviceInfo;
        String imei;
        long since;
    }

    /** One answer: status, body, content type and extra headers. */
    private static final class Reply {
        int status = 200;
        byte[] body = new byte[0];
        String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    private BackendServer(int port) throws IOException {
        catalogue = loadCatalogue();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(backend.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            backend.stop();
        }
    }

    // ---- what tests can read or set -------------------------------------------------------

    /** Path and query of every request served, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Bodies of the analytics posts to paths ending in /event. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Bodies of the analytics posts to paths ending in /device. */
    public List<String> devices() {
        synchronized (devices) {
            return new ArrayList<>(devices);
        }
    }

    /** The OTP last sent to this e-mail address by the signup_login service, or null. */
    public synchronized String otpFor(String email) {
        return otps.get(email);
    }

    /** Registers a user, as USER_CREATE_ACCOUNT does, without an OTP. */
    public synchronized void addUser(String email, String password, String firstName) {
        User user = newUser(email);
        user.password = password;
        user.firstName = firstName;
    }

    /** Whether this session id belongs to a signed-in user. */
    public synchronized boolean isUserSession(String sessionId) {
        return sessionId != null && sessions.containsKey(sessionId);
    }

    // ---- dispatch ---------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            requests.add(rawQuery == null ? path : path + "?" + rawQuery);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = dispatch(exchange.getRequestMethod(), path, rawQuery, exchange.getRequestHeaders(), body);
            }
        } catch (RuntimeException e) {
            reply = json(400, map("status", 400, "message", String.valueOf(e.getMessage())));
        }
        Headers out = exchange.getResponseHeaders();
        out.set("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            out.set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(String method, String path, String rawQuery, Headers headers, String body) {
        if ("POST".equals(method) && path.endsWith("/event")) {
            events.add(body);
            return json(200, map("status", 200));
        }
        if ("POST".equals(method) && path.endsWith("/device")) {
            devices.add(body);
            return json(200, map("status", 200));
        }
        String auth = headers.getFirst("Authorization");
        if (auth != null && !auth.equals(new UrlSigner().signUrl(rawQuery == null ? "" : "?" + rawQuery))) {
            return json(401, map("status", 401, "message", "Bad signature"));
        }
        Map<String, String> q = query(rawQuery);
        Session session = sessions.get(headers.getFirst("X-Session-Id"));

        if (path.equals("/v3/movieapp/home.php")) {
            return config(headers);
        }
        if (path.startsWith("/img/")) {
            return image(path.substring(5));
        }
        if (path.startsWith("/media/")) {
            return media(path.substring(7));
        }
        if (path.equals("/signup_service/signup_login/") && "POST".equals(method)) {
            return fetchOtp(body);
        }
        if (path.equals("/v1/user/") && "POST".equals(method)) {
            return socialLogin(body);
        }
        if (path.startsWith("/v1/user/") && path.contains("/platform/")) {
            return socialUser(path.substring(9, path.indexOf("/platform/")));
        }
        if (path.startsWith("/share/") || path.startsWith("/payment/") || path.equals("/faq.html")) {
            return page(path, q);
        }
        if (!path.startsWith("/api/") || !path.endsWith(".php")) {
            return json(404, map("status", 404, "message", "Not found: " + path));
        }
        String name = path.substring(5, path.length() - 4);
        if (USER_ENDPOINTS.contains(name) && session == null) {
            return json(421, map("status", 421, "message", "Session expired"));
        }
        User user = session == null ? null : session.user;
        switch (name) {
            case "strings": return json(200, catalogue.get("strings"));
            case "silent_login": return silentLogin(q);
            case "lhs": return lhs();
            case "home_bucket": return homeBuckets(q, user);
            case "bucket": return bucketItems(q, user);
            case "explore": return explore(q, user);
            case "liveshow": return liveShows(user);
            case "search": return search(q, user);
            case "trending": return trending(q, user);
            case "popular": return popular(q, user);
            case "consumption": return consumption(q, user);
            case "tv_details": return tvDetails(q, user);
            case "similar_video": return similarVideos(q, user);
            case "music_tv": return musicTv(q, user);
            case "artist": return artist(q, user);
            case "rating": return rating(q);
            case "buttons": return buttons(q);
            case "playable": return playable(q, user);
            case "drm_token": return drmToken(q);
            case "download_info": return downloadInfo(q, user);
            case "background": return background(q);
            case "app_update": return appUpdate(headers);
            case "feedback": return json(200, map("status", 200, "message", "Thank you"));
            case "coins": return coins(q, user);
            case "purchases": return json(200, node(0, new ArrayList<>()));
            case "pay": return page(path, q);
            case "register": return register(q, headers);
            case "login": return login(q, headers);
            case "mobile_login": return mobileLogin(q, headers);
            case "partner_login": return partnerLogin(q, headers, false);
            case "gigya_login": return partnerLogin(q, headers, true);
            case "reset_password": return resetPassword(q);
            case "change_password": return changePassword(query(body), user);
            case "logout": return logout(session);
            case "profile": return profile(user);
            case "devices": return devices(user);
            case "unset_device": return unsetDevice(q, user);
            case "watchlist": return watchlist(q, user);
            case "watchlist_set": return watchlistChange(q, user, true);
            case "watchlist_unset": return watchlistChange(q, user, false);
            case "cw_pending": return continueWatching(q, user);
            case "cw_played": return played(q, user, true);
            case "cw_unset": return played(q, user, false);
            default: return json(404, map("status", 404, "message", "Unknown endpoint " + name));
        }
    }

    // ---- config ---------------------------------------------------------------------------

    private Reply config(Headers headers) {
        String b = baseUrl();
        String common = "app-id=@APP_ID@&store-id=@STORE_ID@&version=@VERSION@";
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("baseURL", api("bucket", common + "&section-id=@SECTION_ID@&bucket-id=@BUCKET_ID@&offset=@OFFSET@&limit=@LIMIT@"));
        c.put("PAYMENT_DOMAIN", b + "/payment/");
        c.put("CLEAR_CACHE", false);
        c.put("DETAIL_CACHE", 0);
        c.put("VPN", false);
        c.put("USER_BASIC_INFO", api("profile", common));
        c.put("LHS", api("lhs", common));
        c.put("CATAGERY_HOME", api("home_bucket", common + "&section-id=@SECTION_ID@"));
        c.put("COMBINED_HOME_BUCKET", api("home_bucket", common + "&section-id=@SECTION_ID@&type=@TYPE@&page=@PAGE@&offset=@OFFSET@&limit=@LIMIT@"));
        c.put("BUCKET_QUEUE", api("bucket", common + "&section-id=@SECTION_ID@&bucket-id=@BUCKET_ID@&offset=@OFFSET@&limit=@LIMIT@"));
        c.put("CATEGORY_LIST", api("explore", common + "&cat-id=@CAT_ID@&section-id=@SECTION_ID@&offset=@OFFSET@&limit=@LIMIT@"));
        c.put("CONSUMPTION", api("consumption", common + "&tab=@TAB_VALUE@&type=@TYPE@&content-id=@CONTENT_ID@&basic-info=@BASIC_INFO@&tags=@TAGS@"));
        c.put("TV_DETAILS", api("tv_details", common + "&content-id=@CONTENT_ID@&tab=@TAB_VALUE@&basic-info=@BASIC_INFO@"));
        c.put("TV_DETAILS_SEASON", api("tv_details", common + "&content-id=@CONTENT_ID@&tab=@TAB_VALUE@"));
        c.put("TV_DETAILS_SIMILAR", api("similar_video", common + "&current-play-id=@CURRENT_PLAY_ID@&bucket-id=@BUCKET_ID@&section-id=@SECTION_ID@&offset=@OFFSET@&limit=@LIMIT@&genre=@GENRE@"));
        c.put("MUSIC_VIDEO_LIST", api("similar_video", common + "&current-play-id=@CURRENT_PLAY_ID@&bucket-id=@BUCKET_ID@&section-id=@SECTION_ID@&offset=@OFFSET@&limit=@LIMIT@&genre=@GENRE@"));
        c.put("MUSIC_TV", api("music_tv", common + "&section-id=@SECTION_ID@&cat-id=@CAT_ID@&language-id=@LANGUAGE_ID@&start=@START@&end=@END@&genre-id=@GENRE_ID@"));
        c.put("GENRE", api("search", common + "&genre=@GENRE@"));
        c.put("LANGUAGE", api("search", common + "&language=@LANGUAGE@"));
        c.put("API_PAGIN_LIMIT", number("page_size"));
        c.put("SEARCH", api("search", common + "&query=@QUERY@&offset=@OFFSET@&limit=@LIMIT@"));
        c.put("AUTOSUGGEST_LIMIT", 5);
        c.put("AUTOSUGGEST", api("search", common + "&query=@QUERY@&limit=@LIMIT@"));
        c.put("ARTIST_DETAIL", api("artist", common + "&content-id=@CONTENT_ID@"));
        c.put("USER_RATING_FETCH", api("rating", common + "&content-id=@CONTENT_ID@"));
        c.put("USER_RATING_SET", api("rating", common + "&content-id=@CONTENT_ID@&rating=@RATING@"));
        c.put("USER_LIKE_SET", api("rating", common + "&content-id=@CONTENT_ID@&rating=5"));
        c.put("USER_UNLIKE_SET", api("rating", common + "&content-id=@CONTENT_ID@&rating=1"));
        c.put("USER_VOTING_FETCH", api("rating", common + "&content-id=@CONTENT_ID@"));
        c.put("USER_CREATE_ACCOUNT", api("register", common + "&first-name=@FIRST_NAME@&last-name=@LAST_NAME@&email=@EMAIL_ID@&password=@PASSWORD@&otp=@OTP@"));
        c.put("USER_LOGIN", api("login", common + "&email=@EMAIL_ID@&password=@PASSWORD@&mobile=@MOBILE@"));
        c.put("SIGNUP_MOBILE", api("mobile_login", common + "&mobile=@MOBILE@"));
        c.put("SILENT_LOGIN", api("silent_login", common + "&hardware-id=@HARDWARE_ID@"));
        String partner = "&email=@EMAIL_ID@&first-name=@FIRST_NAME@&last-name=@LAST_NAME@&mobile=@MOBILE@";
        c.put("MI_LOGIN", api("partner_login", common + partner));
        c.put("AZ_LOGIN", api("partner_login", common + partner));
        c.put("HUAWEI_LOGIN", api("partner_login", common + partner));
        String gigya = "&user-id=@USER_ID@&user-id-sign=@USER_ID_SIGN@&timestamp=@TIMESTAMP@&email=@EMAIL_ID@&first-name=@FIRST_NAME@&last-name=@LAST_NAME@&provider=@PROVIDER@";
        c.put("USER_GIGYA_LOGIN", api("gigya_login", common + gigya));
        c.put("GIGYA_CONNECT", api("gigya_login", common + gigya));
        c.put("GIGYA_DISCONNECT", api("gigya_login", common + gigya));
        c.put("USER_CHANGE_PASSWORD", api("change_password", common + "&email=@EMAIL_ID@&mobile=@MOBILE@&password=@PASSWORD@&new-password=@NEW_PASSWORD@"));
        c.put("USER_RESET_PASSWORD", api("reset_password", common + "&email=@EMAIL_ID@"));
        c.put("USER_LOGOUT", api("logout", common));
        c.put("USER_PROFILE_FETCH", api("profile", common));
        c.put("USER_PROFILE_FETCH_LIBRARY", api("profile", common));
        c.put("USER_WATCH_LIST_FETCH_ALL", api("watchlist", common + "&tab=@TAB_VALUE@&page=@PAGE@"));
        c.put("USER_WATCH_LIST_FETCH_EPISODES", api("watchlist", common + "&tab=episodes&page=@PAGE@"));
        c.put("USER_WATCH_LIST_FETCH_MOVIES", api("watchlist", common + "&tab=movies&page=@PAGE@"));
        c.put("USER_WATCH_LIST_FETCH_TVSHOWS", api("watchlist", common + "&tab=tvshows&page=@PAGE@"));
        c.put("USER_REDEEM_POINTS", api("coins", common + "&event=redeem"));
        c.put("USER_WATCH_LIST_SET", api("watchlist_set", common + "&content-id=@CONTENT_ID@&type-id=@TYPE_ID@"));
        c.put("USER_WATCH_LIST_UNSET", api("watchlist_unset", common + "&content-id=@CONTENT_ID@&type-id=@TYPE_ID@"));
        c.put("USER_WATCH_LIST_UNSET_SELECTED", api("watchlist_unset", common + "&content-ids=@CONTENT_IDS@"));
        String pending = api("cw_pending", common + "&type=@TYPE@");
        c.put("CONTINUE_WATCHING_FETCH_PENDING", pending);
        c.put("CONTINUE_WATCHING_TVSEASON", pending);
        c.put("CONTINUE_WATCHING_PLAY_URL", api("playable", common + "&content-id=@CONTENT_ID@"));
        c.put("CONTINUE_WATCHING_PLAYED", api("cw_played", common + "&content-id=@CONTENT_ID@&type=@TYPE@&offset=@OFFSET@&end-duration=@END_DURATION@&limit=@LIMIT@"));
        c.put("CONTINUE_WATCHING_FETCH_PLAYED", pending);
        c.put("CONTINUE_WATCHING_UNSET_PLAYED", api("cw_unset", common + "&content-id=@CONTENT_ID@&type=@TYPE@"));
        c.put("CONTINUE_WATCHING_LISTING", pending);
        c.put("SOCIAL_PLAYBACK_FETCH_PLAYED", pending);
        c.put("CRM_FEEDBACK_SUBMIT", api("feedback", "version=@VERSION@&email=@EMAILID@&first-name=@FIRST_NAME@&last-name=@LAST_NAME@&telephone=@TELEPHONE@&type=@TYPE@&message=@MESSAGE@"));
        c.put("APPLICATION_STRING", api("strings", common));
        String download = api("download_info", common + "&user-type=@USER_TYPE@&content-id=@CONTENT_ID@&quality=@QUALITY@");
        c.put("DOWNLOADABLE", download);
        c.put("DOWNLOADABLE_SINGLE", download);
        c.put("DOWNLOADABLE_SEASON", download);
        c.put("DOWNLOADABLE_EXPIRY", download);
        String playable = api("playable", common + "&content-id=@CONTENT_ID@&app-version=@APP_VERSION@");
        c.put("PLAYABLE", playable);
        c.put("PLAYABLE_PREVIEW_V2", playable);
        c.put("PREVIEW", playable);
        String buttons = api("buttons", common + "&content-id=@CONTENT_ID@&tag=@TAG@");
        c.put("PURCHASE_RENT_INFO", buttons);
        c.put("SHOW_PURCHASE_BUTTONS", buttons);
        c.put("BACKGROUND_SCREEN_IMAGE", api("background", common + "&last-updated=@LAST_UPDATED@&screen-size=@SCREEN_SIZE@"));
        c.put("PROMOTION", api("trending", common));
        c.put("BUCKETWISE_SEARCH", api("search", common + "&query=@QUERY@"));
        c.put("COLLECTION_DETAILS", api("bucket", common + "&bucket-id=@BUCKET_ID@&offset=@OFFSET@&limit=@LIMIT@"));
        c.put("POPULAR_DATA", api("popular", common + "&type=@TYPE@"));
        String drm = api("drm_token", common + "&content-id=@CONTENT_ID@&device-id=@DEVICE_ID@");
        c.put("DRM_TOKEN", drm);
        c.put("DRM_TOKEN_PROD", drm);
        String purchases = api("purchases", common);
        c.put("PURCHASE_HISTORY", purchases);
        c.put("CONTENT_PURCHASE_FETCH", purchases);
        c.put("CONTENT_PURCHASE", purchases);
        c.put("USER_PURCHASE_HISTORY", purchases);
        c.put("SEARCH_TRENDING", api("trending", common));
        c.put("LIVESHOW_STATUS", api("liveshow", common + "&user-type=@USER_TYPE@"));
        c.put("USER_SUBSCRIPTION", api("profile", common));
        String[] events = {"ADD_PREFERENCE", "COMMENT", "DISCOVER", "INVITE", "PURCHASE", "REACTION", "SHARE",
                "SOCIAL_CONNECT", "WATCH_MOVIE", "REGISTRATION", "SOCIAL_REGISTRATION"};
        for (String event : events) {
            c.put("EVENT_" + event, api("coins", "event=" + event.toLowerCase(Locale.ROOT)));
        }
        c.put("GET_USER_ID", api("silent_login", common + "&hardware-id=@HARDWARE_ID@"));
        String identity = "auth=@AUTH@&identity=@IDENTITY@&hardware-id=@HARDWARE_ID@";
        String tvod = "&content-ids=@CONTENT_IDS@&plan-type=@PLAN_TYPE@&title=@TITLE@";
        c.put("ANDROID_SVOD_PAYMENT", api("pay", "kind=svod&" + identity));
        c.put("PRODUCT_ANDROID_SVOD_PAYMENT", api("pay", "kind=svod&" + identity + "&product=@PRODUCT@&aff-code=@AFF_CODE@"));
        c.put("ANDROID_REDEEM", api("pay", "kind=redeem&" + identity));
        c.put("ANDROID_TVOD_PAYMENT", api("pay", "kind=tvod&" + identity + tvod));
        c.put("PRODUCT_ANDROID_TVOD_PAYMENT", api("pay", "kind=tvod&" + identity + tvod + "&product=@PRODUCT@&aff-code=@AFF_CODE@"));
        c.put("PURCHASE_RECEIPT", purchases);
        c.put("VERSION_UPDATE", api("app_update", common));
        c.put("OEM", api("app_update", common));
        c.put("ACTIVE_USER_DEVICES", api("devices", common));
        c.put("UNSET_USER_DEVICE", api("unset_device", common + "&session-id=@SESSION_ID@"));
        c.put("APP_REGISTRATION", api("silent_login", common + "&hardware-id=@HARDWARE_ID@"));
        Map<String, Object> share = new LinkedHashMap<>();
        for (String kind : new String[]{"Movie", "Collection", "Theme", "TVShow", "LiveShow", "Artist", "TVEpisode",
                "Video", "ShortFormatVideo", "VideoPlaylist"}) {
            share.put("ixtania" + kind + "Url", b + "/share/" + kind.toLowerCase(Locale.ROOT) + "/");
        }
        share.put("appUrl", b + "/share/app/");
        c.put("share", share);
        c.put("SKIPADSDURATION", "10");
        c.put("SPLASH_IMG_PATH", b + "/img/splash.png");
        c.put("COUNTRY_CODE", catalogue.get("country_code"));
        c.put("FAQ", b + "/faq.html");

        Reply reply = json(200, c);
        reply.headers.put("X-Stid", "1");
        String key = headers.getFirst("X-Session-Id");
        if (key == null || !(sessions.containsKey(key) || anonymousKeys.contains(key))) {
            key = "anon-" + token(8);
            anonymousKeys.add(key);
        }
        reply.headers.put("X-Session-Id", key);
        return reply;
    }

    private String api(String name, String query) {
        return baseUrl() + "/api/" + name + ".php?" + query;
    }

    // ---- browse ---------------------------------------------------------------------------

    private Reply lhs() {
        List<Object> sections = new ArrayList<>();
        int position = 0;
        for (Map<String, Object> s : sections(false)) {
            sections.add(map("id", s.get("id"), "title", s.get("title"), "cat_id", s.get("cat_id"),
                    "icon", s.get("icon"), "position", position++,
                    "color", s.get("colors")));
        }
        return json(200, map("status_code", 200, "sections", sections));
    }

    private Reply homeBuckets(Map<String, String> q, User user) {
        List<Map<String, Object>> all = bucketsOfSection(q.get("section-id"));
        List<Map<String, Object>> page = page(all, q);
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> b : page) {
            data.add(bucket(b, ids(b.get("items")), user));
        }
        return json(200, node(all.size(), data));
    }

    private Reply bucketItems(Map<String, String> q, User user) {
        Map<String, Object> b = find(list("buckets"), q.get("bucket-id"));
        if (b == null) {
            return json(404, map("status", 404, "message", "No bucket " + q.get("bucket-id")));
        }
        List<String> ids = ids(b.get("items"));
        List<Object> data = new ArrayList<>();
        for (String id : page(ids, q)) {
            data.add(item(id, user));
        }
        Map<String, Object> node = map("sectionId", b.get("section"), "bucketId", b.get("id"),
                "bucketName", b.get("title"), "total", ids.size(), "data", data);
        return json(200, map("node", node));
    }

    private Reply explore(Map<String, String> q, User user) {
        List<Map<String, Object>> all = bucketsOfSection(q.get("section-id"));
        // The explore pages count their offset from 1 (ExploreRowsFragment asks from 1, then from pageSize + 1).
        Map<String, String> from1 = new LinkedHashMap<>(q);
        from1.put("offset", String.valueOf(intParam(q, "offset", 1) - 1));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> b : page(all, from1)) {
            data.add(bucket(b, ids(b.get("items")), user));
        }
        List<Object> explore = new ArrayList<>();
        for (Map<String, Object> s : sections(false)) {
            explore.add(sectionCell(s, "exploreCategory"));
        }
        String catId = q.get("cat-id");
        Map<String, Object> node = map("total", all.size(), "cat_id", catId == null ? 0 : Integer.parseInt(catId),
                "data", data, "exploreList", explore);
        return json(200, map("node", node));
    }

    /** The live shows, most viewed first, in one row. */
    private Reply liveShows(User user) {
        Map<String, Object> b = map("id", "live", "title", "Live Now", "type", "moviesHorizontalList", "section", 0);
        return json(200, node(1, Collections.singletonList(bucket(b, byViews("liveshowtype"), user))));
    }

    /** Matches the query against names, genres, languages and synopses; one bucket per type. */
    private Reply search(Map<String, String> q, User user) {
        String query = lower(q.get("query"));
        String genre = lower(q.get("genre"));
        String language = lower(q.get("language"));
        Map<String, List<String>> byType = new LinkedHashMap<>();
        for (Map<String, Object> it : list("items")) {
            boolean match = query.isEmpty() && genre.isEmpty() && language.isEmpty();
            if (!query.isEmpty()) {
                match = (lower(it.get("name")) + " " + lower(it.get("genre")) + " " + lower(it.get("lang")) + " "
                        + lower(it.get("synopsis"))).contains(query);
            }
            if (!genre.isEmpty() && !lower(it.get("genre")).equals(genre)) {
                match = false;
            } else if (!genre.isEmpty() && query.isEmpty()) {
                match = true;
            }
            if (!language.isEmpty()) {
                match = lower(it.get("lang")).equals(language) || lower(it.get("lang_id")).equals(language);
            }
            if (match) {
                byType.computeIfAbsent((String) it.get("type"), k -> new ArrayList<>()).add((String) it.get("id"));
            }
        }
        List<Object> data = new ArrayList<>();
        int priority = 1;
        for (Map.Entry<String, List<String>> entry : byType.entrySet()) {
            Map<String, Object> b = map("id", "search-" + entry.getKey(), "title", title(entry.getKey()),
                    "type", entry.getKey(), "section", 0, "priority", priority++);
            data.add(bucket(b, page(entry.getValue(), q), user));
        }
        return json(200, node(data.size(), data));
    }

    private Reply trending(Map<String, String> q, User user) {
        List<String> ids = byViews(null);
        Map<String, Object> b = map("id", "trending", "title", "Trending", "type", "moviesHorizontalList", "section", 0);
        return json(200, node(1, Collections.singletonList(bucket(b, page(ids, q), user))));
    }

    private Reply popular(Map<String, String> q, User user) {
        String type = q.get("type");
        List<String> ids = byViews(type);
        Map<String, Object> b = map("id", "popular-" + (type == null ? "all" : type), "title", "Popular",
                "type", "moviesHorizontalList", "section", 0);
        return json(200, node(1, Collections.singletonList(bucket(b, page(ids, q), user))));
    }

    /** Detail of a content id, or its similar items when a parameter asks for "similar". */
    private Reply consumption(Map<String, String> q, User user) {
        String id = q.get("content-id");
        boolean similar = false;
        for (String value : q.values()) {
            if (id == null && itemMap(value) != null) {
                id = value;
            }
            similar |= "similar".equalsIgnoreCase(value);
        }
        Map<String, Object> it = itemMap(id);
        if (it == null) {
            return json(404, map("status", 404, "message", "No content " + id));
        }
        if (similar) {
            return json(200, node(1, Collections.singletonList(similar(it, user))));
        }
        return json(200, map("node", map("data", detail(it, user))));
    }

    private Reply tvDetails(Map<String, String> q, User user) {
        Map<String, Object> show = showOf(q.get("content-id"));
        if (show == null) {
            return json(404, map("status", 404, "message", "No show " + q.get("content-id")));
        }
        Map<String, Object> data = detail(show, user);
        String tab = q.get("tab");
        if (tab != null && !"detail".equalsIgnoreCase(tab)) {
            List<Object> seasons = new ArrayList<>();
            for (Object s : (List<?>) data.get("seasons")) {
                Map<?, ?> season = (Map<?, ?>) s;
                if (tab.equals(season.get("id")) || tab.equals(String.valueOf(season.get("season_id")))) {
                    seasons.add(season);
                }
            }
            if (!seasons.isEmpty()) {
                data.put("seasons", seasons);
            }
        }
        return json(200, map("node", map("data", data)));
    }

    private Reply similarVideos(Map<String, String> q, User user) {
        String current = q.get("current-play-id");
        List<String> ids = new ArrayList<>();
        Map<String, Object> b = find(list("buckets"), q.get("bucket-id"));
        if (b != null) {
            ids.addAll(ids(b.get("items")));
        } else if (itemMap(current) != null) {
            ids.addAll(similarTo(itemMap(current)));
        } else {
            for (Map<String, Object> it : list("items")) {
                if (q.get("genre") == null || lower(it.get("genre")).equals(lower(q.get("genre")))) {
                    ids.add((String) it.get("id"));
                }
            }
        }
        ids.remove(current);
        List<Object> data = new ArrayList<>();
        for (String id : page(ids, q)) {
            data.add(item(id, user));
        }
        return json(200, map("node", map("bucketId", b == null ? 0 : Integer.parseInt((String) b.get("id")),
                "total", ids.size(), "data", data)));
    }

    private Reply musicTv(Map<String, String> q, User user) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> b : bucketsOfSection(q.get("section-id"))) {
            ids.addAll(ids(b.get("items")));
        }
        String genre = q.get("genre-id");
        List<String> chosen = new ArrayList<>();
        for (String id : ids) {
            if (genre == null || genre.equals(String.valueOf(itemMap(id).get("genre_id")))) {
                chosen.add(id);
            }
        }
        int start = intParam(q, "start", 0);
        int end = Math.min(chosen.size(), intParam(q, "end", chosen.size()));
        List<Object> data = new ArrayList<>();
        for (String id : chosen.subList(Math.min(start, end), end)) {
            data.add(item(id, user));
        }
        return json(200, map("node", map("total", chosen.size(), "data", data)));
    }

    private Reply artist(Map<String, String> q, User user) {
        Map<String, Object> a = find(list("artists"), q.get("content-id"));
        if (a == null) {
            return json(404, map("status", 404, "message", "No artist " + q.get("content-id")));
        }
        // The artist screen shows the last row's type as its longer text (HomeSectionsHandler.type): none here.
        Map<String, Object> b = map("id", "artist-" + a.get("id"), "title", "Featuring " + a.get("title"),
                "type", "", "section", 0);
        Map<String, Object> base = map("id", a.get("id"), "title", a.get("title"), "description", a.get("description"),
                "images", images((String) a.get("id")));
        return json(200, map("node", map("base_info", base, "data",
                Collections.singletonList(bucket(b, ids(a.get("items")), user)))));
    }

    private Reply rating(Map<String, String> q) {
        String id = q.get("content-id");
        if (itemMap(id) == null) {
            return json(404, map("status", 404, "message", "No content " + id));
        }
        List<Integer> given = ratings.computeIfAbsent(id, k -> new ArrayList<>());
        int mine = 0;
        if (q.get("rating") != null) {
            // The rating dialog has 10 stars and sends its float as text ("8.0").
            float stars = Float.parseFloat(q.get("rating"));
            if (!(stars > 0 && stars <= 10)) {
                return json(400, map("status", 400, "message", "A rating runs from 0.5 to 10"));
            }
            mine = Math.round(stars);
            given.add(mine);
        }
        return json(200, map("node", map("data", map("user_rating", mine, "avgrating", average(given)))));
    }

    private Reply buttons(Map<String, String> q) {
        Map<String, Object> it = itemMap(q.get("content-id"));
        if (it == null) {
            return json(404, map("status", 404, "message", "No content " + q.get("content-id")));
        }
        boolean free = number(it, "is_free") == 1;
        Map<String, Object> buttons = new LinkedHashMap<>();
        buttons.put("subscribe", map("plan_type", "svod", "price", 0, "show", !free, "text", "Subscribe to watch", "unit", ""));
        buttons.put("rent", map("plan_type", "tvod", "price", number(it, "price"), "show", !free && it.containsKey("price"),
                "text", "Rent", "unit", it.get("unit") == null ? "" : it.get("unit")));
        return json(200, map("buttons", buttons));
    }

    // ---- playback and downloads -----------------------------------------------------------

    /** Free content plays; paid content gives no URL and no preview, as no user here has paid. */
    private Reply playable(Map<String, String> q, User user) {
        String id = q.get("content-id");
        Map<String, Object> it = itemMap(id);
        if (it == null) {
            return json(404, map("status", 404, "message", "No content " + id));
        }
        boolean free = number(it, "is_free") == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", free ? baseUrl() + "/media/" + id + "/manifest.mpd" : "");
        data.put("name", it.get("name"));
        data.put("source", "stand-in");
        data.put("images", imageUrl(id));
        data.put("p_name", showName(it));
        data.put("episode_no", String.valueOf(number(it, "episode_no")));
        data.put("season_no", String.valueOf(number(it, "season_number")));
        data.put("is_free", free ? 1 : 0);
        data.put("show_ad", 0);
        data.put("preview", 0);
        data.put("played", user == null ? 0 : user.played.getOrDefault(id, 0));
        data.put("p", 0);
        data.put("isWatchList", user != null && user.watchlist.contains(id));
        data.put("isDRM", false);
        data.put("subtitle", subtitles(id));
        return json(200, map("node", map("data", data)));
    }

    private Reply drmToken(Map<String, String> q) {
        String id = q.get("content-id");
        if (itemMap(id) == null || q.get("device-id") == null) {
            return json(404, map("status", 404, "message", "No content or device"));
        }
        return json(200, map("token", md5("drm:" + id + ":" + q.get("device-id"))));
    }

    private Reply downloadInfo(Map<String, String> q, User user) {
        String id = q.get("content-id");
        Map<String, Object> it = itemMap(id);
        if (it == null) {
            return json(404, map("status", 404, "message", "No content " + id));
        }
        if (number(it, "is_free") != 1) {
            return json(403, map("status", 403, "message", "Not purchased"));
        }
        String media = baseUrl() + "/media/" + id + "/";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("name", it.get("name"));
        data.put("images", images(id));
        data.put("download_url", map("low", media + "low.mp4", "mid", media + "mid.mp4", "high", media + "high.mp4"));
        data.put("subtitle", subtitles(id));
        // Epoch seconds from the time of the download, as DeviceUtils reads an expiry.
        long now = System.currentTimeMillis() / 1000;
        data.put("expiry", String.valueOf(now + number("download_days") * 86400));
        data.put("user_expiry", String.valueOf(now + number("watch_days") * 86400));
        data.put("type", "none");
        data.put("token", md5("drm:" + id + ":" + q.get("user-type")));
        data.put("isDRM", false);
        Map<String, Object> show = itemMap((String) it.get("show_id"));
        data.put("p_id", show == null ? "" : show.get("id"));
        data.put("p_name", showName(it));
        data.put("showImage", show == null ? new ArrayList<>() : images((String) show.get("id")));
        data.put("season_number", number(it, "season_number"));
        data.put("episode_number", number(it, "episode_no"));
        return json(200, map("node", map("data", data)));
    }

    private Reply background(Map<String, String> q) {
        long epoch = number("background_epoch");
        long last = intParam(q, "last-updated", 0);
        List<Object> details = new ArrayList<>();
        if (last < epoch) {
            String size = q.get("screen-size") == null ? "small" : q.get("screen-size");
            for (Map<String, Object> bg : list("backgrounds")) {
                details.add(map("title", bg.get("title"), "subtitle", bg.get("subtitle"),
                        "images", map("image", baseUrl() + "/img/" + bg.get("image") + "-" + size + ".png")));
            }
        }
        return json(200, map("epoch", String.valueOf(epoch), "data",
                details.isEmpty() ? new ArrayList<>() : Collections.singletonList(map("details", details))));
    }

    private Reply appUpdate(Headers headers) {
        String version = headers.getFirst("App-Version");
        boolean force = version != null && Integer.parseInt(version.trim()) < number("min_app_version");
        return json(200, map("force_update", force));
    }

    private Reply coins(Map<String, String> q, User user) {
        if (user != null && !"redeem".equals(q.get("event"))) {
            user.coins += 10;
        }
        return json(200, map("status", 200, "event", q.get("event"), "coins", user == null ? 0 : user.coins));
    }

    // ---- accounts -------------------------------------------------------------------------

    private Reply fetchOtp(String body) {
        Map<?, ?> json = (Map<?, ?>) Json.parse(body);
        Object clientData = json.get("client_data");
        Object email = clientData instanceof Map ? ((Map<?, ?>) clientData).get("email") : null;
        Object value = email instanceof Map ? ((Map<?, ?>) email).get("value") : null;
        if (value == null || value.toString().isEmpty()) {
            return json(200, map("result", map("code", 400, "message", "E-mail missing")));
        }
        String otp = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        otps.put(value.toString(), otp);
        return json(200, map("result", map("code", 200, "message", "OTP sent to " + value)));
    }

    private Reply register(Map<String, String> q, Headers headers) {
        String email = q.get("email");
        if (email == null || q.get("password") == null) {
            return json(400, map("status", 400, "message", "E-mail and password are required"));
        }
        if (usersByEmail.containsKey(email)) {
            return json(409, map("status", 409, "message", "Already registered"));
        }
        if (q.get("otp") == null || !q.get("otp").equals(otps.get(email))) {
            return json(403, map("status", 403, "message", "Wrong OTP"));
        }
        otps.remove(email);
        User user = newUser(email);
        user.password = q.get("password");
        user.firstName = value(q.get("first-name"));
        user.lastName = value(q.get("last-name"));
        // The app fetches the profile right after registering: the new account is signed in.
        return signedIn(user, headers, map("status", 200, "message", "Registered", "userId", user.id));
    }

    private Reply login(Map<String, String> q, Headers headers) {
        User user = usersByEmail.get(q.get("email"));
        if (user == null || !user.password.equals(q.get("password"))) {
            return json(404, map("status", 404, "message", "Wrong e-mail or password"));
        }
        return signedIn(user, headers, map("status", 200, "message", "Signed in", "userId", user.id));
    }

    private Reply mobileLogin(Map<String, String> q, Headers headers) {
        String mobile = q.get("mobile");
        if (mobile == null) {
            return json(400, map("status", 400, "message", "Mobile number is required"));
        }
        User user = null;
        for (User u : usersByEmail.values()) {
            if (mobile.equals(u.mobile)) {
                user = u;
            }
        }
        boolean created = user == null;
        if (created) {
            user = newUser("mobile:" + mobile);
            user.mobile = mobile;
        }
        return signedIn(user, headers, map("new_registration", created, "info", map("userId", user.id, "mobile", mobile)));
    }

    /** Partner logins (Huawei, Mi, Amazon, Gigya): the partner vouches for the e-mail address. */
    private Reply partnerLogin(Map<String, String> q, Headers headers, boolean gigya) {
        String email = q.get("email");
        if (email == null && gigya && q.get("user-id") != null) {
            email = "gigya:" + q.get("user-id");
        }
        if (email == null) {
            return json(400, map("status", 400, "message", "E-mail is required"));
        }
        User user = usersByEmail.get(email);
        boolean created = user == null;
        if (created) {
            user = newUser(email);
            user.firstName = value(q.get("first-name"));
            user.lastName = value(q.get("last-name"));
            user.mobile = value(q.get("mobile"));
        }
        return signedIn(user, headers, map("status", 200, "new_registration", created, "userId", user.id));
    }

    private Reply socialLogin(String body) {
        Map<?, ?> json = (Map<?, ?>) Json.parse(body);
        Object uid = json.get("uid");
        if (uid == null || uid.toString().isEmpty()) {
            return json(400, map("message", "uid is required"));
        }
        boolean known = socialUsers.containsKey(uid.toString());
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("provider", json.get("provider"));
        identity.put("providerUID", uid);
        identity.put("firstName", json.get("firstName"));
        identity.put("lastName", json.get("lastName"));
        identity.put("nickname", json.get("firstName"));
        identity.put("email", json.get("emailId"));
        identity.put("photoURL", json.get("photoURL"));
        identity.put("platformCode", json.get("platformCode"));
        String now = String.valueOf(System.currentTimeMillis());
        identity.put("lastLoginTime", now);
        identity.put("lastUpdatedTimestamp", now);
        socialUsers.put(uid.toString(), identity);
        String email = json.get("emailId") == null ? "" : json.get("emailId").toString();
        if (!email.isEmpty() && !usersByEmail.containsKey(email)) {
            User user = newUser(email);
            user.firstName = value(json.get("firstName"));
            user.lastName = value(json.get("lastName"));
            user.photo = value(json.get("photoURL"));
        }
        return json(200, map("message", known ? "User updated" : "User created"));
    }

    private Reply socialUser(String uid) {
        Map<String, Object> identity = socialUsers.get(uid);
        if (identity == null) {
            return json(200, map("errorCode", 404, "message", "No user " + uid));
        }
        return json(200, map("errorCode", 0, "identities", Collections.singletonList(identity)));
    }

    private Reply resetPassword(Map<String, String> q) {
        User user = usersByEmail.get(q.get("email"));
        if (user == null) {
            return json(404, map("status", 404, "mesage", "No account for this e-mail", "data", map()));
        }
        return json(200, map("status", 200, "mesage", "A reset link was sent to " + user.email,
                "data", map("email", user.email)));
    }

    private Reply changePassword(Map<String, String> q, User user) {
        if (!user.password.equals(q.get("password")) || q.get("new-password") == null) {
            return json(401, map("status", 401, "message", "Wrong password"));
        }
        user.password = q.get("new-password");
        return json(200, map("status", 200, "message", "Password changed"));
    }

    private Reply logout(Session session) {
        sessions.remove(session.id);
        String key = "anon-" + token(8);
        anonymousKeys.add(key);
        Reply reply = json(200, map("status", 200, "message", "Signed out"));
        reply.headers.put("X-Session-Id", key);
        return reply;
    }

    /** No purchases are possible here, so no profile carries a subscription (the app reads one as subscribed). */
    private Reply profile(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.id);
        data.put("firstName", user.firstName);
        data.put("lastName", user.lastName);
        data.put("profilePicUrl", user.photo);
        // A phone user's profile carries the number in its email field (LoginManager reads it there).
        data.put("email", user.email.startsWith("mobile:") ? user.mobile : user.email.contains(":") ? "" : user.email);
        data.put("mobile", user.mobile);
        data.put("userCoins", user.coins);
        data.put("userRank", user.coins / 100 + 1);
        return json(200, map("node", map("data", data)));
    }

    private Reply devices(User user) {
        List<Object> list = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.user == user) {
                String[] info = value(s.deviceInfo).split("[;|/]");
                list.add(map("make", info.length > 0 ? info[0] : "", "model", info.length > 1 ? info[1] : "",
                        "id", value(s.imei), "os", "android", "osversion", info.length > 2 ? info[2] : "",
                        "appversion", "3.0.6", "last_accessed_time", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(new java.util.Date(s.since)),
                        "session-id", s.id, "unset", "1"));
            }
        }
        return json(200, map("node", map("data", map("user_id", user.id, "username", user.firstName, "user_devices", list))));
    }

    private Reply unsetDevice(Map<String, String> q, User user) {
        Session target = sessions.get(q.get("session-id"));
        if (target == null || target.user != user) {
            return json(404, map("status", 404, "message", "No such device"));
        }
        sessions.remove(target.id);
        return json(200, map("status", 200, "message", "Device removed"));
    }

    private Reply watchlist(Map<String, String> q, User user) {
        String tab = lower(q.get("tab"));
        List<String> ids = new ArrayList<>();
        for (String id : user.watchlist) {
            // a tab names the type's plural or its last word's: "movies" for movie, "episodes" for tVSeriesEpisode
            String type = lower(String.valueOf(itemMap(id).get("type")));
            if (tab.isEmpty() || tab.equals("all") || (type + "s").endsWith(tab) || tab.equals(type)) {
                ids.add(id);
            }
        }
        int size = (int) number("page_size");
        int page = Math.max(1, intParam(q, "page", 1));
        List<Object> data = new ArrayList<>();
        for (String id : ids.subList(Math.min(ids.size(), (page - 1) * size), Math.min(ids.size(), page * size))) {
            data.add(item(id, user));
        }
        return json(200, map("node", map("bucketName", "Watchlist", "total", ids.size(), "data", data)));
    }

    private Reply watchlistChange(Map<String, String> q, User user, boolean set) {
        List<String> ids = new ArrayList<>();
        if (q.get("content-id") != null) {
            ids.add(q.get("content-id"));
        }
        if (q.get("content-ids") != null) {
            ids.addAll(Arrays.asList(q.get("content-ids").split(",")));
        }
        List<Object> changed = new ArrayList<>();
        for (String id : ids) {
            id = id.trim();
            if (itemMap(id) != null && (set ? user.watchlist.add(id) : user.watchlist.remove(id))) {
                changed.add(map("content_id", id));
            }
        }
        if (changed.isEmpty()) {
            return json(404, map("status", "404", "mesage", "Nothing changed", "node", map("data", changed)));
        }
        return json(200, map("status", "1", "mesage", set ? "Added to watchlist" : "Removed from watchlist",
                "node", map("data", changed)));
    }

    private Reply continueWatching(Map<String, String> q, User user) {
        String type = lower(q.get("type"));
        List<Object> data = new ArrayList<>();
        List<String> ids = new ArrayList<>(user.played.keySet());
        Collections.reverse(ids);
        for (String id : ids) {
            if (type.isEmpty() || type.equals("all") || type.equals(itemMap(id).get("type"))) {
                data.add(item(id, user));
            }
        }
        return json(200, map("node", map("sectionId", 0, "bucketName", "Continue Watching", "total", data.size(), "data", data)));
    }

    private Reply played(Map<String, String> q, User user, boolean set) {
        String id = q.get("content-id");
        if (itemMap(id) == null) {
            return json(404, map("status", 404, "message", "No content " + id));
        }
        if (set) {
            user.played.remove(id);
            // The player sends the position reached as @LIMIT@ and the full length as @END_DURATION@.
            user.played.put(id, intParam(q, "limit", intParam(q, "offset", 0)));
        } else {
            user.played.remove(id);
        }
        return json(200, map("status", 200, "message", set ? "Saved" : "Removed"));
    }

    private Reply silentLogin(Map<String, String> q) {
        String hardwareId = q.get("hardware-id");
        if (hardwareId == null) {
            return json(400, map("status", 400, "message", "hardware-id is required"));
        }
        Reply reply = json(200, map("status", 200));
        reply.headers.put("UserId", "silent-" + md5(hardwareId).substring(0, 12));
        return reply;
    }

    private User newUser(String email) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.email = email;
        usersByEmail.put(email, user);
        return user;
    }

    private Reply signedIn(User user, Headers headers, Object body) {
        Session session = new Session();
        session.id = "user-" + token(12);
        session.user = user;
        session.deviceInfo = headers.getFirst("X-Device-Info");
        session.imei = headers.getFirst("X-Imei");
        session.since = System.currentTimeMillis();
        sessions.put(session.id, session);
        Reply reply = json(200, body);
        reply.headers.put("X-Session-Id", session.id);
        return reply;
    }

    // ---- pages, images and media ----------------------------------------------------------

    private Reply page(String path, Map<String, String> q) {
        String title;
        String text;
        StringBuilder links = new StringBuilder();
        if (path.startsWith("/api/pay")) {
            title = "Payment";
            text = "Plan: " + value(q.get("kind")) + (q.get("title") == null ? "" : " for " + q.get("title"))
                    + ". Payments are not taken here; nothing has been charged.";
            // One link per plan of the kind asked for, to the return URL that PaymentViewActivity watches.
            for (Map<String, Object> plan : list("plans")) {
                if (plan.get("kind").equals(q.get("kind"))) {
                    String back = baseUrl() + "/payment/wvclose.php?google_subscription_id=" + plan.get("id") + "&webvclose=1&identity="
                            + URLEncoder.encode(value(q.get("identity")), StandardCharsets.UTF_8) + "&hardware_id="
                            + URLEncoder.encode(value(q.get("hardware-id")), StandardCharsets.UTF_8);
                    links.append("<p><a href=\"").append(escape(back)).append("\">").append(escape(value(plan.get("title")))).append("</a></p>");
                }
            }
        } else if (path.startsWith("/payment/")) {
            title = "Payment closed";
            text = "You can return to the app.";
        } else if (path.startsWith("/share/")) {
            String[] parts = path.split("/");
            Map<String, Object> it = parts.length > 3 ? itemMap(parts[3]) : null;
            title = it == null ? "Ixtania Play" : String.valueOf(it.get("name"));
            text = it == null ? "Open the app to watch." : String.valueOf(it.get("synopsis"));
        } else {
            title = "Help";
            text = "Questions and answers about the app.";
        }
        Reply reply = new Reply();
        reply.type = "text/html; charset=utf-8";
        reply.body = ("<!DOCTYPE html><html><head><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(text) + "</p>" + links + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    /** A small PNG whose colour follows from its name. */
    private Reply image(String name) {
        // No stored artwork is looked up. Every /img/ name gets a generated 32x18 PNG: the top 14
        // rows take a colour from the MD5 hash of the name and the bottom 4 rows are dark grey.
        // The same name always gives the same picture, and any name, known or not, gets one rather
        // than a 404.
        int rgb = md5(name).hashCode() & 0xFFFFFF;
        BufferedImage picture = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 18; y++) {
            for (int x = 0; x < 32; x++) {
                picture.setRGB(x, y, y < 14 ? rgb : 0x202020);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Reply reply = new Reply();
        reply.type = "image/png";
        reply.body = png.toByteArray();
        return reply;
    }

    private Reply media(String rest) {
        String[] parts = rest.split("/");
        Map<String, Object> it = itemMap(parts[0]);
        if (it == null) {
            return json(404, map("status", 404, "message", "No media " + rest));
        }
        Reply reply = new Reply();
        if (rest.endsWith(".mpd")) {
            // A DASH manifest: the item's duration, the three qualities of video and one audio track.
            String media = baseUrl() + "/media/" + parts[0] + "/";
            reply.type = "application/dash+xml";
            reply.body = ("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                    + " mediaPresentationDuration=\"PT" + number(it, "duration") + "S\"><Period>"
                    + "<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\">"
                    + "<Representation id=\"low\" bandwidth=\"800000\"><BaseURL>" + media + "low.mp4</BaseURL></Representation>"
                    + "<Representation id=\"mid\" bandwidth=\"1800000\"><BaseURL>" + media + "mid.mp4</BaseURL></Representation>"
                    + "<Representation id=\"high\" bandwidth=\"4000000\"><BaseURL>" + media + "high.mp4</BaseURL></Representation>"
                    + "</AdaptationSet><AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\">"
                    + "<Representation id=\"audio\" bandwidth=\"128000\"><BaseURL>" + media + "audio.mp4</BaseURL></Representation>"
                    + "</AdaptationSet></Period></MPD>\n").getBytes(StandardCharsets.UTF_8);
        } else if (rest.endsWith(".vtt")) {
            reply.type = "text/vtt; charset=utf-8";
            reply.body = ("WEBVTT\n\n00:00.000 --> 00:02.000\n" + it.get("name") + "\n").getBytes(StandardCharsets.UTF_8);
        } else {
            // Every other media path gets a short line of text labelled video/mp4, not an MP4
            // file, whereas a real media server returns actual video bytes for low.mp4, mid.mp4,
            // high.mp4, audio.mp4 and trailer.mp4; only the manifest (.mpd) and subtitle (.vtt)
            // answers above carry a usable format.
            reply.type = "video/mp4";
            reply.body = ("stand-in media " + rest).getBytes(StandardCharsets.UTF_8);
        }
        return reply;
    }

    // ---- catalogue views ------------------------------------------------------------------

    private Map<String, Object> item(String id, User user) {
        Map<String, Object> it = itemMap(id);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[]{"id", "name", "type", "typeid", "genre", "genre_id", "lang", "lang_id",
                "duration", "releasedate", "synopsis", "show_id", "season_number", "episode_no"}) {
            if (it.containsKey(key)) {
                out.put(key, it.get(key));
            }
        }
        out.put("runtime", it.get("duration"));
        out.put("images", images(id));
        out.put("movierights", it.get("tags"));
        out.put("played", user == null ? 0 : user.played.getOrDefault(id, 0));
        out.put("isExpire", false);
        out.put("p_id", value(it.get("show_id")));
        out.put("p_name", showName(it));
        if (SHOW.equals(it.get("type"))) {
            out.put("api", api("tv_details", "content-id=" + id + "&tab=detail"));
            out.put("base_info", baseInfo(it));
            out.put("seasons", seasons(it, user));
        } else {
            out.put("api", api("consumption", "content-id=" + id + "&tab=detail"));
        }
        return out;
    }

    private Map<String, Object> bucket(Map<String, Object> b, List<String> ids, User user) {
        List<Object> data = new ArrayList<>();
        for (String id : ids) {
            data.add(item(id, user));
        }
        if (b.containsKey("cells")) {
            for (Map<String, Object> s : sections("bucket_list".equals(b.get("cells")))) {
                data.add(sectionCell(s, (String) b.get("cells")));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", b.get("id"));
        out.put("title", b.get("title"));
        out.put("type", b.get("type"));
        out.put("priorityID", b.containsKey("priority") ? b.get("priority") : list("buckets").indexOf(b) + 1);
        out.put("section_id", String.valueOf(b.get("section")));
        out.put("title_img", images("bucket-" + b.get("id")));
        if (list("buckets").contains(b)) {
            out.put("api", api("bucket", "section-id=" + b.get("section") + "&bucket-id=" + b.get("id") + "&offset=0&limit=10"));
        }
        out.put("bucket_data", data);
        return out;
    }

    private Map<String, Object> detail(Map<String, Object> it, User user) {
        String id = (String) it.get("id");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("purchase_api", api("buttons", "content-id=" + id + "&tag=" + it.get("type")));
        data.put("base_info", baseInfo(it));
        List<Object> trailer = Collections.singletonList(map("id", id + "-trailer", "title", it.get("name") + " (trailer)",
                "api", baseUrl() + "/media/" + id + "/trailer.mp4"));
        data.put("detail", map("synopsis", it.get("synopsis"), "description", it.get("synopsis"), "trailer", trailer));
        data.put("is_download", number(it, "is_free") == 1 ? 1 : 0);
        // The detail screen asks for the items like this one on its own (tab=similar) and puts them on top.
        data.put("similar", map("data", Collections.singletonList(cast(it))));
        if (SHOW.equals(it.get("type"))) {
            data.put("seasons", seasons(it, user));
        }
        return data;
    }

    /** The items like this one, as a detail screen's similar row. */
    private Map<String, Object> similar(Map<String, Object> it, User user) {
        Map<String, Object> b = map("id", "similar-" + it.get("id"), "title", "More like this",
                "type", SHOW.equals(it.get("type")) ? "similar_tvshows" : "similar", "section", 0);
        return bucket(b, similarTo(it), user);
    }

    /** The catalogue's artists who appear in this item, as the detail screen's "Primary Cast" row of artist cells. */
    private Map<String, Object> cast(Map<String, Object> it) {
        List<Object> artists = new ArrayList<>();
        for (Map<String, Object> a : list("artists")) {
            if (ids(a.get("items")).contains(it.get("id"))) {
                artists.add(map("id", a.get("id"), "name", a.get("title"), "type", "artist", "images", images((String) a.get("id"))));
            }
        }
        return map("id", "cast-" + it.get("id"), "title", "Primary Cast", "type", "artist", "bucket_data", artists);
    }

    private Map<String, Object> baseInfo(Map<String, Object> it) {
        String id = (String) it.get("id");
        Map<String, Object> base = new LinkedHashMap<>();
        for (String key : new String[]{"id", "name", "type", "typeid", "genre", "genre_id", "lang", "lang_id",
                "releasedate", "certificate", "synopsis"}) {
            base.put(key, it.get(key));
        }
        base.put("p_id", id);
        base.put("propertyid", 1);
        base.put("images", images(id));
        base.put("bg_image", baseUrl() + "/img/bg-" + id + ".png");
        base.put("movierights", it.get("tags"));
        List<Integer> given = ratings.getOrDefault(id, new ArrayList<>());
        base.put("rating", map("avgrating", average(given)));
        base.put("users_rating", map("avgrating", average(given), "user_rating", given.isEmpty() ? 0 : given.get(given.size() - 1)));
        return base;
    }

    private List<Object> seasons(Map<String, Object> show, User user) {
        List<Object> out = new ArrayList<>();
        for (Object s : (List<?>) show.get("seasons")) {
            Map<?, ?> season = (Map<?, ?>) s;
            List<Object> episodes = new ArrayList<>();
            for (String id : ids(season.get("episodes"))) {
                episodes.add(item(id, user));
            }
            Map<String, Object> seasonOut = new LinkedHashMap<>();
            seasonOut.put("id", season.get("id"));
            seasonOut.put("p_id", show.get("id"));
            seasonOut.put("name", season.get("name"));
            seasonOut.put("typeid", 2);
            seasonOut.put("type", "tVSeriesSeason");
            seasonOut.put("propertyid", 1);
            seasonOut.put("season_id", season.get("season_id"));
            seasonOut.put("images", images((String) season.get("id")));
            seasonOut.put("episode_count", episodes.size());
            seasonOut.put("episodes", episodes);
            seasonOut.put("bucket_data", episodes);
            out.add(seasonOut);
        }
        return out;
    }

    private List<Object> images(String id) {
        return Collections.singletonList(map("image", baseUrl() + "/img/" + id + ".png"));
    }

    private String imageUrl(String id) {
        return baseUrl() + "/img/" + id + ".png";
    }

    private List<Object> subtitles(String id) {
        return Collections.singletonList(map("title", "English", "lang", "en", "link", baseUrl() + "/media/" + id + "/en.vtt"));
    }

    private String showName(Map<String, Object> it) {
        Map<String, Object> show = itemMap((String) it.get("show_id"));
        return show == null ? "" : String.valueOf(show.get("name"));
    }

    /** Items that share a genre or a tag with this one, most viewed first; for a movie, only what the movie screen opens. */
    private List<String> similarTo(Map<String, Object> it) {
        List<String> ids = new ArrayList<>();
        boolean movieScreen = MOVIE_SCREEN_TYPES.contains(it.get("type"));
        for (String id : byViews(null)) {
            Map<String, Object> other = itemMap(id);
            if (other == it || EPISODE.equals(other.get("type"))
                    || movieScreen && !MOVIE_SCREEN_TYPES.contains(other.get("type"))) {
                continue;
            }
            boolean shared = String.valueOf(other.get("genre")).equals(it.get("genre"));
            for (Object tag : (List<?>) other.get("tags")) {
                shared |= ((List<?>) it.get("tags")).contains(tag);
            }
            if (shared) {
                ids.add(id);
            }
        }
        return ids;
    }

    private List<String> byViews(String type) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> it : list("items")) {
            if (type == null || type.equals(it.get("type"))) {
                items.add(it);
            }
        }
        items.sort((a, b) -> Long.compare(number(b, "views"), number(a, "views")));
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> it : items) {
            ids.add((String) it.get("id"));
        }
        return ids;
    }

    private Map<String, Object> showOf(String id) {
        Map<String, Object> it = itemMap(id);
        if (it != null && it.containsKey("show_id")) {
            return itemMap((String) it.get("show_id"));
        }
        if (it != null && SHOW.equals(it.get("type"))) {
            return it;
        }
        for (Map<String, Object> show : list("items")) {
            for (Object s : show.containsKey("seasons") ? (List<?>) show.get("seasons") : new ArrayList<>()) {
                if (String.valueOf(((Map<?, ?>) s).get("id")).equals(id)) {
                    return show;
                }
            }
        }
        return null;
    }

    /** The top bar's sections, or the languages' sections (those with a lang_id), which the language row opens. */
    private List<Map<String, Object>> sections(boolean languages) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : list("sections")) {
            if (s.containsKey("lang_id") == languages) {
                out.add(s);
            }
        }
        return out;
    }

    /** A section as a cell that openItem routes: an explore category, or a language's list (bucket_list). */
    private Map<String, Object> sectionCell(Map<String, Object> s, String type) {
        return map("id", s.get("cat_id"), "name", s.get("title"), "section_id", s.get("id"), "type", type,
                "icon", map("symbol", s.get("icon"), "color", s.get("light")), "color", s.get("dark"),
                "images", images("section-" + s.get("id")));
    }

    private List<Map<String, Object>> bucketsOfSection(String sectionId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : list("buckets")) {
            if (sectionId == null || sectionId.equals(String.valueOf(b.get("section")))) {
                out.add(b);
            }
        }
        return out;
    }

    private Map<String, Object> itemMap(String id) {
        return id == null ? null : find(list("items"), id);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get("id")).equals(id)) {
                return m;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) catalogue.get(key);
    }

    private long number(String key) {
        return number(catalogue, key);
    }

    private static long number(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private static List<String> ids(Object list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list == null ? new ArrayList<>() : (List<?>) list) {
            ids.add(String.valueOf(o));
        }
        return ids;
    }

    /** A slice by offset and limit, or by a 1-based page of limit (or the catalogue's page size). */
    private <T> List<T> page(List<T> all, Map<String, String> q) {
        int limit = intParam(q, "limit", (int) number("page_size"));
        int offset = q.containsKey("offset") ? intParam(q, "offset", 0) : (intParam(q, "page", 1) - 1) * limit;
        offset = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + Math.max(0, limit))));
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return q.get(name) == null ? fallback : Integer.parseInt(q.get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- small helpers --------------------------------------------------------------------

    /** Decoded query parameters; a value still holding an @PLACEHOLDER@ or empty counts as absent. */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> q = new LinkedHashMap<>();
        if (rawQuery == null) {
            return q;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.isEmpty() && !value.matches("@[A-Za-z_]+@")) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), value);
            }
        }
        return q;
    }

    private static Map<String, Object> node(int total, List<Object> data) {
        return map("node", map("total", String.valueOf(total), "data", data));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return m;
    }

    private static Reply json(int status, Object body) {
        Reply reply = new Reply();
        reply.status = status;
        reply.body = Json.write(body).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static String lower(Object value) {
        return value == null ? "" : value.toString().toLowerCase(Locale.ROOT);
    }

    private static String value(Object value) {
        return value == null ? "" : value.toString();
    }

    private static String title(String type) {
        return type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + "s";
    }

    private static int average(List<Integer> values) {
        int sum = 0;
        for (int v : values) {
            sum += v;
        }
        return values.isEmpty() ? 0 : Math.round((float) sum / values.size());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xFF));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) {
                sb.append(String.format("%02x", x & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** Reads the catalogue from -Dixtania.catalogue, or stubs/backend/catalogue.json under the working directory or above. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadCatalogue() throws IOException {
        String configured = System.getProperty("ixtania.catalogue");
        Path file = configured != null ? Paths.get(configured) : null;
        Path dir = Paths.get("").toAbsolutePath();
        while (file == null && dir != null) {
            Path candidate = dir.resolve("stubs/backend/catalogue.json");
            if (Files.exists(candidate)) {
                file = candidate;
            }
            dir = dir.getParent();
        }
        if (file == null) {
            throw new IOException("stubs/backend/catalogue.json not found; set -Dixtania.catalogue");
        }
        return (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }
}
