// Stand-in for the app's backend (the MessengerAppApi server), which can't be had: form posts to
// <endpoint>/<name> answered with JSON, on the JDK's com.sun.net.httpserver with Gson. Users, sessions,
// letters, chat messages, friends, blocks, read marks, points, images and a push queue per user are kept
// in memory. Stored images are served by GET under /files/.
// Standalone: java messengerapp.stubserver.StubServer <port>  (endpoint http://127.0.0.1:<port>/process.php)
package messengerapp.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class StubServer {
    public static final int START_POINTS = 100;
    public static final int SHARE_REWARD = 10;
    /** Prices of the pre-calls, by item name. */
    public static final Map<String, Integer> PRICES = new LinkedHashMap<>();
    static {
        PRICES.put("dob", 10);
        PRICES.put("sex", 10);
        PRICES.put("message", 5);
        PRICES.put("message_with_image", 10);
        PRICES.put("chat_image", 5);
    }
    public static final List<String> NG_WORDS = Arrays.asList("ngword", "badword");

    public static class User {
        public final int id;
        public String devId, name, persDesc, area, dob, pcode, pushToken, profilePic;
        public int sex, autoPost, points = START_POINTS;
        public final List<String> pictures = new ArrayList<>();
        public final Map<Integer, Integer> friends = new LinkedHashMap<>(); // friend id -> favorite 0/1
        public final Set<Integer> blocks = new HashSet<>();
        public final Set<String> sharedMedia = new HashSet<>();
        public final List<Map<String, String>> pushQueue = new ArrayList<>();
        User(int id) { this.id = id; }
    }

    public static class Message {
        public String mid, text, imageUrl, thumbnailUrl;
        public int from, to, type, countdown; // type 1 text, 2 image
        public Date created;
    }

    public static class Letter {
        public String mid, text, lang, imageUrl;
        public int author, target;
        public Date created;
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final List<Letter> letters = new ArrayList<>();
    final Map<String, String[]> reads = new HashMap<>(); // "reader:partner" -> {mid, dt}
    final Map<String, byte[]> files = new HashMap<>();
    private int requests;
    private int nextUserId = 1001;
    private long nextMid = 50001;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Stub server at " + server.endpoint());
    }

    public void start() { http.start(); }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** The value for the system property messengerapp.endpoint. */
    public String endpoint() { return base() + "/process.php"; }

    private String base() { return "http://127.0.0.1:" + port(); }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] data;
                synchronized (this) { data = files.get(path.substring(7)); }
                reply(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "image/jpeg");
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
            Map<String, Object> answer = call(name, form);
            if (answer == null) {
                reply(ex, 404, new byte[0], "text/plain");
            } else {
                reply(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    // ---- Endpoints ----

    /** Answers one API call from its form fields, as the HTTP handler does; null for an unknown name. */
    public synchronized Map<String, Object> call(String name, Map<String, String> f) {
        requests++;
        switch (name) {
            case "isRegistered": return isRegistered(f);
            case "login": return login(f);
            case "updateSession": return updateSession(f);
            case "getRandomMessages": return getRandomMessages(f, sessions.get(f.get("ent_sess_token")));
            default:
        }
        Integer uid = sessions.get(f.get("ent_sess_token"));
        User me = uid == null ? null : users.get(uid);
        if (me == null) return error(9, "Invalid session");
        switch (name) {
            case "getProfile": return getProfile(me, f);
            case "editProfile": return editProfile(me, f);
            case "uploadChunk": return uploadChunk(me, f);
            case "deleteImage": return deleteImage(me, f);
            case "postRandomMessage": return postRandomMessage(me, f);
            case "getPostedRandomMessages": return getPostedRandomMessages(me, f);
            case "replyRandomMessage": return replyRandomMessage(me, f);
            case "sendMessage": return sendMessage(me, f);
            case "uploadChatImage": return uploadChatImage(me, f);
            case "getChatMessage": return getChatMessage(me, f);
            case "getChatImageInfo": return getChatImageInfo(me, f);
            case "updateReadStatus": return updateReadStatus(me, f);
            case "getReadStatus": return getReadStatus(me, f);
            case "getFriends": return getFriends(me);
            case "setFriendStatus": return setFriendStatus(me, f);
            case "blockUser": return blockUser(me, f);
            case "getProfileBlocks": return getProfileBlocks(me);
            case "getCurrentPoint": return ok(me);
            case "getChargeItems": return getChargeItems(me);
            case "preEditProfile": return prices(me, "dob", "sex");
            case "prePostRandomMessage": return prices(me, "message", "message_with_image");
            case "preUploadChatImage": return prices(me, "chat_image");
            case "getSharedPoints": return getSharedPoints(me, f);
            case "deleteAccount": return deleteAccount(me);
            case "logout":
                sessions.remove(f.get("ent_sess_token"));
                return ok(me);
            default: return null;
        }
    }

    private Map<String, Object> isRegistered(Map<String, String> f) {
        User u = userByDevice(f.get("ent_dev_id"));
        if (u == null) return error(39, "Not registered");
        Map<String, Object> r = profile(u, null);
        // no picture: an empty profilePic, which the app's restore fails to download and skips
        if (u.profilePic == null) r.put("profilePic", "");
        return r;
    }

    private Map<String, Object> login(Map<String, String> f) {
        String devId = f.get("ent_dev_id");
        if (devId == null || devId.isEmpty()) return error(1, "No device id");
        if (ng(f.get("ent_first_name")) || ng(f.get("ent_pers_desc"))) return error(90, "NG word");
        User u = userByDevice(devId);
        if (u == null) {
            u = new User(nextUserId++);
            u.devId = devId;
            users.put(u.id, u);
        }
        // a text field the request doesn't carry keeps its stored value (the app always sends the numbers)
        u.name = f.getOrDefault("ent_first_name", u.name);
        u.sex = intOf(f.get("ent_sex"));
        u.persDesc = f.getOrDefault("ent_pers_desc", u.persDesc);
        u.area = f.getOrDefault("ent_area", u.area);
        u.dob = f.getOrDefault("ent_dob", u.dob);
        u.pushToken = f.getOrDefault("ent_push_token", u.pushToken);
        u.pcode = f.getOrDefault("ent_pcode", u.pcode);
        u.autoPost = intOf(f.get("ent_auto_post"));
        Map<String, Object> r = ok(u);
        r.put("token", newSession(u));
        return r;
    }

    private Map<String, Object> updateSession(Map<String, String> f) {
        Integer uid = sessions.remove(f.get("ent_sess_token"));
        User u = uid != null ? users.get(uid) : userByDevice(f.get("ent_dev_id"));
        if (u == null || (f.get("ent_dev_id") != null && !f.get("ent_dev_id").equals(u.devId))) {
            return error(9, "Invalid session");
        }
        Map<String, Object> r = ok(u);
        r.put("token", newSession(u));
        return r;
    }

    private Map<String, Object> getProfile(User me, Map<String, String> f) {
        User u = users.get(intOf(f.get("ent_user_fbid")));
        if (u == null) return error(2, "No such user");
        return profile(u, me);
    }

    private Map<String, Object> profile(User u, User viewer) {
        Map<String, Object> r = ok(viewer != null ? viewer : u);
        r.put("firstName", u.name);
        r.put("age", age(u.dob));
        r.put("sex", u.sex);
        r.put("area", u.area);
        r.put("persDesc", u.persDesc);
        r.put("profilePic", u.profilePic);
        Integer fav = viewer != null ? viewer.friends.get(u.id) : null;
        r.put("favorite", fav != null ? fav : 0);
        return r;
    }

    private Map<String, Object> editProfile(User me, Map<String, String> f) {
        if (ng(f.get("ent_first_name")) || ng(f.get("ent_pers_desc"))) return error(90, "NG word");
        int cost = 0;
        String dob = f.get("ent_dob");
        int sex = intOf(f.get("ent_sex"));
        if (dob != null && me.dob != null && !dob.equals(me.dob)) cost += PRICES.get("dob");
        if (me.sex != 0 && sex != me.sex) cost += PRICES.get("sex");
        Map<String, Object> shortOf = charge(me, cost);
        if (shortOf != null) return shortOf;
        me.name = f.get("ent_first_name");
        me.persDesc = f.get("ent_pers_desc");
        me.area = f.get("ent_area");
        me.sex = sex;
        if (dob != null) me.dob = dob;
        return ok(me);
    }

    private Map<String, Object> uploadChunk(User me, Map<String, String> f) {
        String url = store(f.get("ent_image_chunk"), me.id + "_" + f.get("ent_image_name"));
        if (url == null) return error(3, "No image");
        if (intOf(f.get("ent_image_flag")) == 1) me.profilePic = url;
        else me.pictures.add(url);
        Map<String, Object> r = ok(me);
        r.put("picURL", url);
        return r;
    }

    private Map<String, Object> deleteImage(User me, Map<String, String> f) {
        String name = f.get("ent_image_name");
        if (name == null) return error(3, "No image");
        String base = name.substring(name.lastIndexOf('/') + 1);
        files.remove(base);
        if (me.profilePic != null && me.profilePic.endsWith("/" + base)) me.profilePic = null;
        me.pictures.removeIf(p -> p.endsWith("/" + base));
        return ok(me);
    }

    private Map<String, Object> postRandomMessage(User me, Map<String, String> f) {
        if (ng(f.get("ent_message"))) return error(90, "NG word");
        String chunk = f.get("ent_image_chunk");
        Map<String, Object> shortOf = charge(me, PRICES.get(chunk != null ? "message_with_image" : "message"));
        if (shortOf != null) return shortOf;
        Letter l = new Letter();
        l.mid = newMid();
        l.author = me.id;
        l.text = f.get("ent_message");
        l.lang = f.get("ent_lang");
        l.target = intOf(f.get("ent_target"));
        l.created = new Date();
        if (chunk != null) l.imageUrl = store(chunk, "letter" + l.mid + "_" + f.get("ent_image_name"));
        letters.add(0, l);
        Map<String, Object> r = ok(me);
        r.put("mid", l.mid);
        return r;
    }

    private Map<String, Object> getRandomMessages(Map<String, String> f, Integer uid) {
        User me = uid != null ? users.get(uid) : null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Letter l : letters) {
            if (me != null && (l.author == me.id || blocked(me.id, l.author))) continue;
            list.add(letterJson(l));
        }
        Map<String, Object> r = me != null ? ok(me) : ok(null);
        r.put("messages", page(list, f));
        return r;
    }

    private Map<String, Object> getPostedRandomMessages(User me, Map<String, String> f) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Letter l : letters) {
            if (l.author != me.id) continue;
            Map<String, Object> m = letterJson(l);
            m.put("target", l.target);
            list.add(m);
        }
        Map<String, Object> r = ok(me);
        r.put("messages", page(list, f));
        r.put("total", list.size());
        return r;
    }

    private Map<String, Object> replyRandomMessage(User me, Map<String, String> f) {
        Letter letter = null;
        for (Letter l : letters) if (l.mid.equals(f.get("ent_msg_id"))) letter = l;
        User author = letter != null ? users.get(letter.author) : null;
        if (author == null) return error(4, "No such letter");
        if (ng(f.get("ent_message"))) return error(90, "NG word");
        author.friends.putIfAbsent(me.id, 0);
        me.friends.putIfAbsent(author.id, 0);
        Message m = message(me, author, 1, f.get("ent_message"), 0);
        if (f.get("ent_image_chunk") != null) {
            Message img = message(me, author, 2, null, 0);
            img.imageUrl = store(f.get("ent_image_chunk"), "chat" + img.mid + "_" + f.get("ent_image_name"));
            img.thumbnailUrl = img.imageUrl;
        }
        Map<String, Object> r = ok(me);
        r.put("mid", m.mid);
        return r;
    }

    private Map<String, Object> sendMessage(User me, Map<String, String> f) {
        User to = users.get(intOf(f.get("ent_user_fbid")));
        if (to == null) return error(2, "No such user");
        if (ng(f.get("ent_message"))) return error(90, "NG word");
        Message m = message(me, to, 1, f.get("ent_message"), intOf(f.get("ent_countdown")));
        Map<String, Object> r = ok(me);
        r.put("mid", m.mid);
        return r;
    }

    private Map<String, Object> uploadChatImage(User me, Map<String, String> f) {
        User to = users.get(intOf(f.get("ent_user_fbid")));
        if (to == null) return error(2, "No such user");
        if (f.get("ent_image_chunk") == null) return error(3, "No image");
        Map<String, Object> shortOf = charge(me, PRICES.get("chat_image"));
        if (shortOf != null) return shortOf;
        String mid = newMid();
        String url = store(f.get("ent_image_chunk"), "chat" + mid + ".jpg");
        String thumb = f.get("ent_image_thumb_chunk") != null ? store(f.get("ent_image_thumb_chunk"), "thumb" + mid + ".jpg") : url;
        Message m = message(me, to, 2, null, intOf(f.get("ent_countdown")), mid, url, thumb);
        Map<String, Object> r = imageInfo(m);
        r.putAll(ok(me));
        return r;
    }

    private Map<String, Object> getChatMessage(User me, Map<String, String> f) {
        Message m = messages.get(f.get("ent_msg_id"));
        if (m == null || (m.from != me.id && m.to != me.id)) return error(5, "No such message");
        Map<String, Object> r = ok(me);
        Map<String, Object> chat = new HashMap<>();
        chat.put("msg", m.text);
        r.put("chat", chat);
        return r;
    }

    private Map<String, Object> getChatImageInfo(User me, Map<String, String> f) {
        Message m = messages.get(f.get("ent_mid"));
        if (m == null || m.type != 2 || (m.from != me.id && m.to != me.id)) return error(5, "No such image");
        Map<String, Object> r = imageInfo(m);
        r.putAll(ok(me));
        return r;
    }

    private Map<String, Object> updateReadStatus(User me, Map<String, String> f) {
        User partner = users.get(intOf(f.get("ent_user_fbid")));
        Message m = messages.get(f.get("ent_msg_id"));
        if (partner == null || m == null) return error(5, "No such message");
        String dt = formatDate(new Date());
        reads.put(me.id + ":" + partner.id, new String[]{m.mid, formatDate(m.created)});
        Map<String, String> push = new LinkedHashMap<>();
        push.put("action", "4");
        push.put("sfid", String.valueOf(me.id));
        push.put("mid", m.mid);
        push.put("dt", dt);
        partner.pushQueue.add(push);
        return ok(me);
    }

    private Map<String, Object> getReadStatus(User me, Map<String, String> f) {
        String[] read = reads.get(f.get("ent_user_fbid") + ":" + me.id);
        if (read == null) return error(6, "Nothing read");
        Map<String, Object> r = ok(me);
        Map<String, Object> status = new HashMap<>();
        status.put("mid", read[0]);
        status.put("date", read[1]);
        r.put("readStatus", status);
        return r;
    }

    private Map<String, Object> getFriends(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : me.friends.entrySet()) {
            User u = users.get(e.getKey());
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fbId", String.valueOf(u.id));
            m.put("name", u.name);
            m.put("pPic", u.profilePic);
            m.put("favorite", e.getValue());
            list.add(m);
        }
        Map<String, Object> r = ok(me);
        r.put("friends", list);
        return r;
    }

    private Map<String, Object> setFriendStatus(User me, Map<String, String> f) {
        int other = intOf(f.get("ent_user_fbid"));
        if (!me.friends.containsKey(other)) return error(7, "Not a friend");
        int status = intOf(f.get("ent_status"));
        if (status == 3) me.friends.remove(other);
        else if (status == 1 || status == 2) me.friends.put(other, status == 2 ? 1 : 0);
        else return error(8, "Unknown status");
        return ok(me);
    }

    private Map<String, Object> blockUser(User me, Map<String, String> f) {
        int other = intOf(f.get("ent_user_fbid"));
        if (!users.containsKey(other)) return error(2, "No such user");
        int flag = intOf(f.get("ent_flag"));
        if (flag == 4) me.blocks.add(other);
        else if (flag == 3) me.blocks.remove(other);
        else return error(8, "Unknown flag");
        return ok(me);
    }

    private Map<String, Object> getProfileBlocks(User me) {
        if (me.blocks.isEmpty()) return error(51, "No blocked users");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : me.blocks) {
            User u = users.get(id);
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fbId", String.valueOf(u.id));
            m.put("fName", u.name);
            m.put("pPic", u.profilePic);
            list.add(m);
        }
        Map<String, Object> r = ok(me);
        r.put("profiles", list);
        return r;
    }

    private Map<String, Object> getChargeItems(User me) {
        List<Map<String, Object>> items = new ArrayList<>();
        int[][] table = {{100, 100}, {500, 550}, {1000, 1200}};
        for (int[] row : table) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", "point_" + row[1]);
            m.put("money", row[0]);
            m.put("point", row[1]);
            items.add(m);
        }
        Map<String, Object> r = ok(me);
        r.put("items", items);
        return r;
    }

    private Map<String, Object> prices(User me, String... names) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (String n : names) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", n);
            m.put("requiredPoint", PRICES.get(n));
            results.add(m);
        }
        Map<String, Object> r = ok(me);
        r.put("results", results);
        return r;
    }

    private Map<String, Object> getSharedPoints(User me, Map<String, String> f) {
        String media = f.get("ent_media");
        int granted = media != null && me.sharedMedia.add(media) ? SHARE_REWARD : 0;
        me.points += granted;
        Map<String, Object> r = ok(me);
        r.put("point", granted);
        return r;
    }

    private Map<String, Object> deleteAccount(User me) {
        users.remove(me.id);
        sessions.values().removeIf(id -> id == me.id);
        letters.removeIf(l -> l.author == me.id);
        for (User u : users.values()) {
            u.friends.remove(me.id);
            u.blocks.remove(me.id);
        }
        return ok(null);
    }

    // ---- Helpers ----

    private Map<String, Object> ok(User me) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("errFlag", 0);
        r.put("errNum", 0);
        r.put("errMsg", "");
        r.put("point", me != null ? me.points : 0);
        r.put("requiredPoint", 0);
        return r;
    }

    private Map<String, Object> error(int num, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("errFlag", 1);
        r.put("errNum", num);
        r.put("errMsg", msg);
        return r;
    }

    /** Takes cost points from the user; answers errNum 71 (with point and requiredPoint) when short. */
    private Map<String, Object> charge(User me, int cost) {
        if (me.points < cost) {
            Map<String, Object> r = error(71, "Not enough points");
            r.put("point", me.points);
            r.put("requiredPoint", cost);
            return r;
        }
        me.points -= cost;
        return null;
    }

    private static boolean ng(String text) {
        if (text == null) return false;
        for (String w : NG_WORDS) if (text.toLowerCase().contains(w)) return true;
        return false;
    }

    private boolean blocked(int a, int b) {
        User ua = users.get(a), ub = users.get(b);
        return (ua != null && ua.blocks.contains(b)) || (ub != null && ub.blocks.contains(a));
    }

    private User userByDevice(String devId) {
        if (devId == null) return null;
        for (User u : users.values()) if (devId.equals(u.devId)) return u;
        return null;
    }

    private String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    private String newMid() { return String.valueOf(nextMid++); }

    /** Stores a Base64 file (line breaks allowed) and answers its URL. */
    private String store(String base64, String name) {
        if (base64 == null) return null;
        String key = UUID.randomUUID().toString().substring(0, 8) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, Base64.getMimeDecoder().decode(base64));
        return base() + "/files/" + key;
    }

    private Message message(User from, User to, int type, String text, int countdown) {
        return message(from, to, type, text, countdown, newMid(), null, null);
    }

    /** Stores a chat message and pushes it to the recipient unless the recipient blocked the sender. */
    private Message message(User from, User to, int type, String text, int countdown, String mid,
                            String imageUrl, String thumbnailUrl) {
        Message m = new Message();
        m.mid = mid;
        m.from = from.id;
        m.to = to.id;
        m.type = type;
        m.text = text;
        m.countdown = countdown;
        m.imageUrl = imageUrl;
        m.thumbnailUrl = thumbnailUrl;
        m.created = new Date();
        messages.put(m.mid, m);
        if (!to.blocks.contains(from.id)) {
            Map<String, String> push = new LinkedHashMap<>();
            push.put("mt", type == 1 ? "1" : "3");
            push.put("mid", m.mid);
            push.put("sfid", String.valueOf(from.id));
            push.put("sname", from.name);
            push.put("dt", formatDate(m.created));
            push.put("countdown", String.valueOf(countdown));
            if (type == 1) push.put("payload", text);
            to.pushQueue.add(push);
        }
        return m;
    }

    private Map<String, Object> imageInfo(Message m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("imageId", m.mid);
        r.put("mid", m.mid);
        r.put("imageUrl", m.imageUrl);
        r.put("thumbnailUrl", m.thumbnailUrl);
        return r;
    }

    private Map<String, Object> letterJson(Letter l) {
        User author = users.get(l.author);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fbId", l.author);
        m.put("mid", l.mid);
        m.put("message", l.text);
        m.put("name", author != null ? author.name : null);
        m.put("date", formatDate(l.created));
        m.put("imageUrl", l.imageUrl);
        m.put("pPic", author != null ? author.profilePic : null);
        m.put("lang", l.lang);
        return m;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> f) {
        int offset = Math.max(0, intOf(f.get("ent_offset")));
        int limit = f.get("ent_limit") != null ? intOf(f.get("ent_limit")) : 10;
        int end = Math.min(list.size(), offset + Math.max(0, limit));
        return offset >= end ? new ArrayList<>() : new ArrayList<>(list.subList(offset, end));
    }

    public static String formatDate(Date d) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(d);
    }

    static int age(String dob) {
        if (dob == null) return 0;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Calendar birth = Calendar.getInstance();
            birth.setTime(fmt.parse(dob));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--;
            return age;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- Direct access for tests (another user's side, state checks) ----

    /** Registers (or updates) a user by device id and answers its session token. */
    public synchronized String login(String devId, String name) {
        Map<String, String> f = new HashMap<>();
        f.put("ent_dev_id", devId);
        f.put("ent_first_name", name);
        f.put("ent_sex", "1");
        f.put("ent_dob", "1995-05-05");
        f.put("ent_area", "Tokyo");
        return (String) login(f).get("token");
    }

    /** How many API calls have been answered so far. */
    public synchronized int requestCount() { return requests; }

    public synchronized User user(int id) { return users.get(id); }

    public synchronized User userByDeviceId(String devId) { return userByDevice(devId); }

    public synchronized User userBySession(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** Calls an endpoint as the user holding token; fields are name/value pairs, e.g. "ent_message", "hi". */
    public Map<String, Object> callAs(String token, String name, String... fields) {
        Map<String, String> f = new HashMap<>();
        f.put("ent_sess_token", token);
        for (int i = 0; i + 1 < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        return call(name, f);
    }

    /** Makes two users friends of each other, as a reply to a letter does. */
    public synchronized void makeFriends(int a, int b) {
        users.get(a).friends.putIfAbsent(b, 0);
        users.get(b).friends.putIfAbsent(a, 0);
    }

    /** Forgets every session token (as a server restart would), so the next call answers errNum 9. */
    public synchronized void forgetSessions() { sessions.clear(); }

    public synchronized void setPoints(int userId, int points) { users.get(userId).points = points; }

    /** Takes (and clears) the pushes queued for a user; each is the bundle a GCM push would carry. */
    public synchronized List<Map<String, String>> takePushes(int userId) {
        List<Map<String, String>> list = new ArrayList<>(users.get(userId).pushQueue);
        users.get(userId).pushQueue.clear();
        return list;
    }

    public synchronized List<Letter> letters() { return new ArrayList<>(letters); }

    public synchronized List<Message> messages() { return new ArrayList<>(messages.values()); }

    public synchronized byte[] file(String url) { return files.get(url.substring(url.lastIndexOf('/') + 1)); }
}
