/*
 * The replacement backend server standing in for the app's backend (the wsApi.ashx service the app
 * posts its "action" forms to, plus the images, pages, APK and videos its data names). It runs
 * in-process on a free loopback port, is seeded from stubs/server/backend/seed.json and keeps what
 * the app posts (users, codes, comments, nicknames, head images, suggestions) in memory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Answers every request of the app's backend contract from the seed data and what was posted
 * since. Requests are handled one at a time on the server's own thread (no executor is set).
 */
public class BackendServer {
    private static final String SEED = "stubs/server/backend/seed.json";
    private static final String API_PATH = "/v3_0/wsApi.ashx";
    private static final int PAGE_SIZE = 20;
    /** Seed keys that only route or guard an item and are never sent to the app. */
    private static final String[] INTERNAL = {"home", "columns", "focus", "themes", "province", "detail",
            "pictures", "parentid", "nsid", "position", "latticeid", "password"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> scenes;
    private final List<JsonObject> sceneItems;
    private final List<JsonObject> messages;
    private final List<JsonObject> users;
    /** Newest first. */
    private final List<JsonObject> comments;
    /** Newest first. */
    private final List<JsonObject> sceneComments;
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final List<String> emails = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> heads = new HashMap<>();
    /** Seed entries a test put in place of the seed's own. */
    private final Map<String, JsonElement> replaced = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        news.addAll(objects("news"));
        for (JsonObject t : objects("newsTemplates")) {
            String item = t.get("item").toString();
            int first = t.get("firstId").getAsInt();
            for (int n = 1; n <= t.get("count").getAsInt(); n++) {
                news.add(JsonParser.parseString(item.replace("{id}", String.valueOf(first + n - 1))
                        .replace("{nn}", String.format("%02d", n))
                        .replace("{n}", String.valueOf(n))).getAsJsonObject());
            }
        }
        newestFirst(news, "releaseDate");
        scenes = newestFirst(objects("scenes"), "releaseDate");
        sceneItems = newestFirst(objects("sceneItems"), "releaseDate");
        messages = newestFirst(objects("messages"), "sendTime");
        users = objects("users");
        comments = newestFirst(objects("comments"), "timestamp");
        sceneComments = newestFirst(objects("sceneComments"), "timestamp");
        server.createContext("/", this::handle);
    }

    /** Loads the seed, starts listening on a free loopback port and returns the running server. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The address the app posts its actions to. */
    public String apiUrl() {
        return base + API_PATH;
    }

    /** http://127.0.0.1:port, the prefix of every URL the server hands out. */
    public String baseUrl() {
        return base;
    }

    /** Lets a test make the server answer other data for a seed entry; null restores the seed's. */
    public void replace(String name, JsonElement data) {
        if (data == null) {
            replaced.remove(name);
        } else {
            replaced.put(name, data);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, "application/json; charset=utf-8", gson.toJson(post(form(body))).getBytes(StandardCharsets.UTF_8));
            } else {
                get(ex);
            }
        } finally {
            ex.close();
        }
    }

    /** Decodes an x-www-form-urlencoded body as UTF-8; the first value of a name wins. */
    private static Map<String, String> form(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private JsonObject post(Map<String, String> p) {
        String action = p.get("action");
        if (action == null) {
            return ok(array(seed.get("bootstrap")));
        }
        JsonObject user = find(users, "id", p.get("userid"));
        switch (action) {
            case "10001":
                return ok(array(seed.get("init")));
            case "10003":
                return ok(array(replaced.getOrDefault("version", seed.get("version"))));
            case "10004":
                return ok(page(messages, p, this::pub));
            case "10005":
                return suggestion(p, user);
            case "10006":
                return ok(list(where(objects("ads"), a -> matches(a, "position", p) && matches(a, "latticeid", p)
                        && matches(a, "nsid", p)), this::pub));
            case "20001":
                return ok(list(where(objects("columns"), c -> eq(c, "parentid", p.get("parentid"))), this::pub));
            case "20002":
                return ok(page(where(news, n -> n.has("home")), p, this::newsItem));
            case "20003":
                return ok(list(where(news, n -> in(n, "focus", p.get("lattceid"))), this::newsItem));
            case "20004":
                return ok(page(where(news, n -> in(n, "columns", p.get("latticeid"))), p, this::newsItem));
            case "20005":
                return ok(page(where(news, n -> n.has("province") && str(n, "province").startsWith(province(p))),
                        p, this::newsItem));
            case "20006":
                return newsDetail(p.get("id"));
            case "20007":
                return atlas(p.get("id"));
            case "20008":
                return ok(replaced.getOrDefault("provinces", seed.get("provinces")));
            case "20009":
                return ok(page(scenes, p, this::sceneItem));
            case "20010":
                return ok(page(where(sceneItems, i -> eq(i, "nsid", p.get("id"))), p, this::pub));
            case "20011":
                return ok(page(where(comments, c -> eq(c, "progid", p.get("progid"))), p,
                        c -> pick(c, "nickname", "timestamp", "comment")));
            case "20012":
                return newsComment(p, user);
            case "20013":
                return sceneComment(p, user);
            case "20014": {
                JsonObject theme = find(objects("themes"), "id", p.get("themeid"));
                return theme == null ? fail("专题不存在") : ok(array(theme));
            }
            case "20015":
                return ok(page(where(news, n -> in(n, "themes", p.get("themeid"))), p, this::newsItem));
            case "20016":
                return sceneHeader(p.get("id"));
            case "20017":
                return ok(page(where(sceneComments, c -> eq(c, "nsid", p.get("nsid"))), p,
                        c -> pick(c, "uiNick", "timestamp", "scComment")));
            case "30001":
                return login(p);
            case "30002":
                return checkCode(p);
            case "30003":
                return verify(p);
            case "30004":
                return register(p);
            case "30005":
                return resetPassword(p);
            case "30006":
                return email(p);
            case "30008":
                return head(p, user);
            case "30009":
                return nick(p, user);
            case "30010":
                return changePassword(p);
            default:
                return fail("未知的请求");
        }
    }

    // ---- news ----

    /** A list item: the public fields plus the live comment count. */
    private JsonObject newsItem(JsonObject n) {
        JsonObject o = pub(n);
        o.addProperty("comment", count(comments, "progid", str(n, "id")));
        return o;
    }

    /** The province value, tolerant of the "内蒙古自..." cut the province picker makes. */
    private static String province(Map<String, String> p) {
        String s = p.get("province") == null ? "" : p.get("province").trim();
        return s.endsWith("...") ? s.substring(0, s.length() - 3) : s;
    }

    private JsonObject newsDetail(String id) {
        JsonObject n = find(news, "id", id);
        if (n == null || !n.has("detail")) {
            return fail("新闻不存在");
        }
        JsonObject d = n.getAsJsonObject("detail").deepCopy();
        for (String k : new String[] {"id", "shortTitle", "attributeOfNew", "newsType", "releaseDate", "weboPath"}) {
            d.add(k, n.get(k));
        }
        d.addProperty("comment", String.valueOf(count(comments, "progid", id)));
        return ok(array(d));
    }

    /** One item per picture; the main* fields of the set ride on item 0. */
    private JsonObject atlas(String id) {
        JsonObject n = find(news, "id", id);
        if (n == null || !n.has("pictures")) {
            return fail("图集不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("pictures")) {
            JsonObject pic = e.getAsJsonObject().deepCopy();
            pic.addProperty("id", id);
            if (out.size() == 0) {
                pic.add("mainTitle", n.get("shortTitle"));
                pic.addProperty("mainComment", String.valueOf(count(comments, "progid", id)));
                pic.add("mainWeibopath", n.get("weboPath"));
                pic.add("mainNewstype", n.get("newsType"));
            }
            out.add(pic);
        }
        return ok(out);
    }

    private JsonObject newsComment(Map<String, String> p, JsonObject user) {
        String text = trim(p.get("comment"));
        if (text.isEmpty()) {
            return fail("评论内容不能为空");
        }
        if (find(news, "id", p.get("progid")) == null) {
            return fail("新闻不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("progid", p.get("progid"));
        c.addProperty("newstype", p.get("newstype"));
        c.addProperty("comment", text);
        c.addProperty("nickname", user == null ? "网友" : str(user, "uiNick"));
        c.addProperty("timestamp", now());
        comments.add(0, c);
        return ok(new JsonPrimitive("评论成功"));
    }

    // ---- live scenes ----

    /** A list row: the scene plus its report count and its newest report. */
    private JsonObject sceneItem(JsonObject s) {
        JsonObject o = pub(s);
        List<JsonObject> reports = where(sceneItems, i -> eq(i, "nsid", str(s, "id")));
        o.addProperty("reports", String.valueOf(reports.size()));
        JsonObject last = reports.isEmpty() ? new JsonObject() : reports.get(0);
        o.addProperty("timestamp", str(last, "timestamp"));
        o.addProperty("nsrRportDate", str(last, "releaseDate"));
        o.addProperty("nsrContent", str(last, "nsrContent"));
        o.addProperty("nsrHasImg", str(last, "nsrHasImg").isEmpty() ? "0" : str(last, "nsrHasImg"));
        o.addProperty("nsrHasVod", str(last, "nsrHasVod").isEmpty() ? "0" : str(last, "nsrHasVod"));
        o.addProperty("nsiFile", str(last, "imgList").split(",")[0]);
        o.addProperty("uiNick", str(last, "uiNick"));
        o.addProperty("uiHeadImage", str(last, "uiHeadImage"));
        return o;
    }

    /** The header of one scene; every call counts as a browse. */
    private JsonObject sceneHeader(String id) {
        JsonObject s = find(scenes, "id", id);
        if (s == null) {
            return fail("现场不存在");
        }
        s.addProperty("browses", String.valueOf(Integer.parseInt(str(s, "browses")) + 1));
        JsonObject o = pub(s);
        o.addProperty("comments", String.valueOf(count(sceneComments, "nsid", id)));
        o.addProperty("reports", String.valueOf(count(sceneItems, "nsid", id)));
        return ok(array(o));
    }

    private JsonObject sceneComment(Map<String, String> p, JsonObject user) {
        String text = trim(p.get("comment"));
        if (text.isEmpty()) {
            return fail("评论内容不能为空");
        }
        if (find(scenes, "id", p.get("nsid")) == null) {
            return fail("现场不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("nsid", p.get("nsid"));
        c.addProperty("address", trim(p.get("address")));
        c.addProperty("scComment", text);
        c.addProperty("uiNick", user == null ? "网友" : str(user, "uiNick"));
        c.addProperty("timestamp", now());
        sceneComments.add(0, c);
        return ok(new JsonPrimitive("评论成功"));
    }

    // ---- users ----

    private JsonObject login(Map<String, String> p) {
        JsonObject user = find(users, "uiAccount", trim(p.get("phone")));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!str(user, "password").equals(p.get("password"))) {
            return fail("密码错误");
        }
        return ok(array(pub(user)));
    }

    /** operType 0 asks a code to register, 1 to find a password; the code is handed back (enabled 0). */
    private JsonObject checkCode(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        JsonObject reply;
        if (!phone.matches("1\\d{10}")) {
            reply = fail("手机号码格式不正确");
        } else if ("0".equals(p.get("operType")) && find(users, "uiAccount", phone) != null) {
            reply = fail("该手机号已注册");
        } else if ("1".equals(p.get("operType")) && find(users, "uiAccount", phone) == null) {
            reply = fail("该手机号未注册");
        } else if (!"0".equals(p.get("operType")) && !"1".equals(p.get("operType"))) {
            reply = fail("验证码类型错误");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            reply = ok(new JsonPrimitive(code));
            reply.addProperty("enabled", 0);
            return reply;
        }
        reply.addProperty("enabled", 1);
        return reply;
    }

    private JsonObject verify(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        String code = codes.get(phone);
        if (code == null || !code.equals(trim(p.get("captcha")))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        verified.add(phone);
        return ok(new JsonPrimitive("验证成功"));
    }

    private JsonObject register(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (find(users, "uiAccount", phone) != null) {
            return fail("该手机号已注册");
        }
        if (!verified.contains(phone)) {
            return fail("请先验证手机号");
        }
        if (trim(p.get("username")).isEmpty() || trim(p.get("password")).isEmpty()) {
            return fail("昵称和密码不能为空");
        }
        int id = 0;
        for (JsonObject u : users) {
            id = Math.max(id, Integer.parseInt(str(u, "id")));
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id + 1));
        user.addProperty("uiAccount", phone);
        user.addProperty("uiNick", trim(p.get("username")));
        user.addProperty("uiPhone", phone);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("newUser").entrySet()) {
            user.add(e.getKey(), e.getValue().deepCopy());
        }
        user.addProperty("password", p.get("password"));
        users.add(user);
        verified.remove(phone);
        return ok(array(pub(user)));
    }

    private JsonObject resetPassword(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        JsonObject user = find(users, "uiAccount", phone);
        if (user == null) {
            return fail("用户不存在");
        }
        if (!verified.contains(phone)) {
            return fail("请先验证手机号");
        }
        if (trim(p.get("password")).isEmpty()) {
            return fail("密码不能为空");
        }
        user.addProperty("password", p.get("password"));
        verified.remove(phone);
        return ok(new JsonPrimitive("密码修改成功"));
    }

    private JsonObject changePassword(Map<String, String> p) {
        JsonObject user = find(users, "uiAccount", trim(p.get("phone")));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!str(user, "password").equals(p.get("oldpwd"))) {
            return fail("原密码错误");
        }
        if (trim(p.get("newpwd")).isEmpty()) {
            return fail("新密码不能为空");
        }
        user.addProperty("password", p.get("newpwd"));
        return ok(new JsonPrimitive("修改成功"));
    }

    /** Records the address; no mail is sent. */
    private JsonObject email(Map<String, String> p) {
        String mail = trim(p.get("email"));
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("邮箱格式不正确");
        }
        emails.add(mail);
        return ok(new JsonPrimitive("重置密码的邮件已发送到" + mail + "，请查收"));
    }

    /** Stores the Base64 JPEG (line breaks allowed) and serves it under /head/. */
    private JsonObject head(Map<String, String> p, JsonObject user) {
        if (user == null) {
            return fail("请先登录");
        }
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(trim(p.get("headimage")));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) {
            return fail("头像上传失败");
        }
        String name = "u" + str(user, "id") + "_" + (heads.size() + 1) + ".jpg";
        heads.put(name, img);
        String url = base + "/head/" + name;
        user.addProperty("uiHeadImage", url);
        return ok(new JsonPrimitive(url));
    }

    private JsonObject nick(Map<String, String> p, JsonObject user) {
        if (user == null) {
            return fail("请先登录");
        }
        String nick = trim(p.get("usernick"));
        if (nick.isEmpty()) {
            return fail("昵称不能为空");
        }
        user.addProperty("uiNick", nick);
        return ok(new JsonPrimitive("昵称修改成功"));
    }

    private JsonObject suggestion(Map<String, String> p, JsonObject user) {
        String text = trim(p.get("content"));
        if (text.isEmpty()) {
            return fail("请输入您的意见或建议");
        }
        JsonObject s = new JsonObject();
        s.addProperty("content", text);
        s.addProperty("userid", user == null ? "" : str(user, "id"));
        s.addProperty("time", now());
        suggestions.add(s);
        return ok(new JsonPrimitive("提交成功，感谢您的反馈"));
    }

    // ---- GET: images, head images, APK, video, pages ----

    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.indexOf('@') >= 0) {
            path = path.substring(0, path.indexOf('@'));
        }
        JsonObject pages = seed.getAsJsonObject("pages");
        if (path.startsWith("/img/") && path.length() > 5) {
            boolean png = path.endsWith(".png");
            send(ex, png ? "image/png" : "image/jpeg", image(path, png));
        } else if (path.startsWith("/head/") && heads.containsKey(path.substring(6))) {
            send(ex, "image/jpeg", heads.get(path.substring(6)));
        } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            send(ex, "application/vnd.android.package-archive", new byte[] {'P', 'K', 3, 4, 0, 0, 0, 0});
        } else if (path.startsWith("/video/") && path.endsWith(".mp4")) {
            send(ex, "video/mp4", new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 0, 0});
        } else if (pages.has(path)) {
            JsonArray page = pages.getAsJsonArray(path);
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page.get(0).getAsString()
                    + "</title></head><body><h1>" + page.get(0).getAsString() + "</h1><p>"
                    + page.get(1).getAsString() + "</p></body></html>";
            send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }

    /** A small solid image whose colour comes from its name. */
    private static byte[] image(String name, boolean png) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, png ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers ----

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Fail");
        o.addProperty("data", message);
        return o;
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Sorts by a "yyyy-MM-dd HH:mm:ss" field, newest first (stable for equal dates). */
    private static List<JsonObject> newestFirst(List<JsonObject> list, String field) {
        list.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return list;
    }

    /** A copy without the routing keys. */
    private JsonObject pub(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String k : INTERNAL) {
            c.remove(k);
        }
        return c;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            c.add(k, o.get(k));
        }
        return c;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonArray list(List<JsonObject> items, Function<JsonObject, JsonObject> out) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(out.apply(o));
        }
        return a;
    }

    /** Page currpage (1-based, 20 a page) of items. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> p,
            Function<JsonObject, JsonObject> out) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(trim(p.get("currpage"))));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return list(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)), out);
    }

    private static List<JsonObject> where(List<JsonObject> items, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : items) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> items, String field, String value) {
        for (JsonObject o : items) {
            if (eq(o, field, value)) {
                return o;
            }
        }
        return null;
    }

    private static int count(List<JsonObject> items, String field, String value) {
        return where(items, o -> eq(o, field, value)).size();
    }

    private static boolean eq(JsonObject o, String field, String value) {
        return value != null && o.has(field) && str(o, field).equals(value.trim());
    }

    /** True when the array field holds the value. */
    private static boolean in(JsonObject o, String field, String value) {
        return o.has(field) && value != null && o.getAsJsonArray(field).contains(new JsonPrimitive(value.trim()));
    }

    /** An item's filter field matches when the item leaves it out or it equals the parameter. */
    private static boolean matches(JsonObject o, String field, Map<String, String> p) {
        return !o.has(field) || eq(o, field, p.get(field));
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
