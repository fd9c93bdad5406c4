// Stand-in for the app's backend server (which cannot be had); not the original. See the class comment.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's backend server, which cannot be had (see SERVER.md). A JDK HTTP server on
 * 127.0.0.1 that answers the app's form posts ("/everyDayCos/api/user/...", and the version check
 * "/APP/api/app/getAppVersion") from the request and an in-memory state seeded from a plain data
 * file (types, banners, videos, shops, users), and serves the files its data names from the
 * "files" folder beside that data file. Users, codes, order numbers, withdrawals and play counts
 * live in memory only. Every request and every verification code is logged to stdout.
 */
public class StubServer {
    private static final String API = "/everyDayCos/api/user/";
    private static final String VERSION = "/APP/api/app/getAppVersion";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path files;
    private final Path uploads;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> videos = new LinkedHashMap<>();
    private final Map<String, JSONObject> collections = new LinkedHashMap<>();
    private final Map<String, JSONObject> shops = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int latestVersion;
    private boolean force;
    private int uploadCount;
    private int orderCount;

    /** A failed answer: {"success":"false","msg":msg}. */
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** A file part of a multipart form. */
    private record Upload(String fileName, byte[] bytes) {
        public String toString() {
            return fileName + " (" + bytes.length + " bytes)";
        }
    }

    private StubServer(int port, Path dataFile) throws IOException {
        data = JSON.parseObject(Files.readString(dataFile), Feature.OrderedField);
        files = dataFile.toAbsolutePath().getParent().resolve("files");
        uploads = Files.createTempDirectory("stub-uploads");
        index(users, data.getJSONArray("users"), "id");
        index(videos, data.getJSONArray("videos"), "id");
        index(collections, data.getJSONArray("imageVideos"), "id");
        index(shops, data.getJSONArray("shops"), "shopId");
        JSONObject version = data.getJSONObject("version");
        latestVersion = version.getIntValue("versionNo");
        force = version.getBooleanValue("force");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1:port (0: any free port) seeded from dataFile. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer server = new StubServer(port, dataFile);
        server.http.start();
        System.out.println("[stub] listening on http://127.0.0.1:" + server.port());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code made for that phone (what a person would read in the log). */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Sets the latest app version the version check compares against. */
    public synchronized void setLatestVersion(int versionNo, boolean force) {
        this.latestVersion = versionNo;
        this.force = force;
    }

    /** args: port [dataFile]; runs until killed. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/data/server-data.json"));
    }

    private static void index(Map<String, JSONObject> map, JSONArray list, String key) {
        for (int i = 0; i < list.size(); i++) {
            map.put(list.getJSONObject(i).getString(key), list.getJSONObject(i));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(API) && !path.equals(VERSION)) {
                System.out.println("[stub] " + ex.getRequestMethod() + " " + path);
                serveFile(ex, path);
                return;
            }
            Map<String, Object> p = params(ex);
            System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " " + p);
            JSONObject reply;
            try {
                reply = answer(path.equals(VERSION) ? VERSION : path.substring(API.length()), p,
                        "http://" + ex.getRequestHeaders().getFirst("Host"));
            } catch (Fail f) {
                reply = new JSONObject(true);
                reply.put("success", "false");
                reply.put("msg", f.getMessage());
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        for (Path base : new Path[]{uploads, files}) {
            Path file = base.resolve(path.substring(1)).normalize();
            if (file.startsWith(base) && Files.isRegularFile(file)) {
                String name = file.getFileName().toString();
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                        : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(file));
                return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** The query string and the body's fields: urlencoded, or multipart with file parts as Upload. */
    private static Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new LinkedHashMap<>();
        urlencoded(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            multipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), p);
        } else {
            urlencoded(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void urlencoded(String s, Map<String, Object> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, byte[] delim, Map<String, Object> p) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0 && at + delim.length + 2 <= body.length && body[at + delim.length] != '-') {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                p.put(name.group(1), file.find() ? new Upload(file.group(1), content)
                        : new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private synchronized JSONObject answer(String api, Map<String, Object> p, String host) throws IOException {
        switch (api) {
            case "getVerificationCode": {
                String phone = decryptPhone(str(p, "phone"));
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[stub] code for " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "userLogin": {
                String phone = str(p, "phone");
                if (str(p, "code").isEmpty() || !str(p, "code").equals(codes.get(phone))) {
                    throw new Fail("验证码错误");
                }
                JSONObject user = byPhone(phone);
                if (str(p, "isLogin").equals("1")) {
                    if (user != null) {
                        throw new Fail("该手机号已注册");
                    }
                    JSONObject referrer = users.values().stream()
                            .filter(u -> u.getString("childrecommendationcode").equals(str(p, "recommendationcode")))
                            .findFirst().orElseThrow(() -> new Fail("推荐码不存在"));
                    user = register(phone, referrer.getString("id"));
                } else if (!str(p, "isLogin").equals("2")) {
                    throw new Fail("参数错误");
                } else if (user == null) {
                    throw new Fail("该手机号未注册");
                }
                codes.remove(phone);
                return ok(str(p, "isLogin").equals("1") ? "注册成功" : "登录成功", object("id", user.getString("id"), "isMember", user.getString("isMember")));
            }
            case "getMyData":
                return ok("查询成功", Collections.singletonList(view(user(p, "id"))));
            case "updateData": {
                JSONObject user = user(p, "id");
                String phone = str(p, "phone");
                JSONObject owner = byPhone(phone);
                if (owner != null && owner != user) {
                    throw new Fail("该手机号已被使用");
                }
                if (!str(p, "nickName").isEmpty()) {
                    user.put("nickName", str(p, "nickName"));
                }
                if (!phone.isEmpty()) {
                    user.put("phone", phone);
                }
                if (p.get("headImage") instanceof Upload upload && upload.bytes().length > 0) {
                    String name = upload.fileName();
                    String rel = "upload/head/" + user.getString("id") + "_" + (++uploadCount)
                            + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
                    Files.createDirectories(uploads.resolve(rel).getParent());
                    Files.write(uploads.resolve(rel), upload.bytes());
                    user.put("headImage", "/" + rel);
                }
                return ok("保存成功", Collections.singletonList(view(user)));
            }
            case "getMyType":
                return ok("查询成功", object("videoType", data.get("videoTypes"), "shopType", data.get("shopTypes")));
            case "getMyMoney": {
                JSONObject user = user(p, "id");
                return ok("查询成功", object("money", user.get("money"), "totalprice", user.get("totalprice"),
                        "monthprice", user.get("monthprice")));
            }
            case "getMyAllowMoney":
                return ok("查询成功", object("money", user(p, "id").get("money")));
            case "myAccount": {
                JSONObject user = user(p, "id");
                List<Object> records = new ArrayList<Object>(user.getJSONArray("withdrawals"));
                BigDecimal withdrawn = records.stream().map(r -> ((JSONObject) r).getBigDecimal("price"))
                        .reduce(new BigDecimal("0.00"), BigDecimal::add);
                Collections.reverse(records);
                return ok("查询成功", object("nkUser", Collections.singletonList(object("totalprice", user.get("totalprice"),
                        "money", user.get("money"), "putforward", withdrawn.toPlainString())), "putForward", page(records, p)));
            }
            case "aliWithdeawMoney":
                return withdraw(user(p, "id"), p, "支付宝", str(p, "alipayNum"), str(p, "alipayName"));
            case "bankWithdeawMoney":
                return withdraw(user(p, "id"), p, "银行卡", str(p, "bankCard"), str(p, "bankName"));
            case "promotion/getMyPromotionList": {
                user(p, "access_id");
                List<JSONObject> list = users.values().stream().filter(u -> u.getString("referrer").equals(str(p, "tgrId")))
                        .map(u -> object("id", u.get("id"), "nickName", u.get("nickName"), "headImage", u.get("headImage"),
                                "phone", u.get("phone")))
                        .collect(Collectors.toList());
                return ok("查询成功", object("total", list.size(), "promotionList", page(list, p)));
            }
            case "orderMember": {
                user(p, "access_id");
                String orderSn = "VIP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        + String.format("%04d", ++orderCount);
                return ok("下单成功", object("orderSn", orderSn, "payPrice", data.getString("memberPrice")));
            }
            case "getImageVideoList": {
                String type = typeId(p, "videoTypeId", "videoTypes");
                List<JSONObject> list = collections.values().stream().filter(c -> c.getString("videoTypeId").equals(type))
                        .map(c -> object("id", c.get("id"), "title", c.get("title"), "path", c.get("path"), "browseNum",
                                c.getJSONArray("catalog").stream().mapToInt(v -> videos.get(v).getIntValue("browseNum")).sum()))
                        .collect(Collectors.toList());
                return ok("查询成功", object("lbList", data.get("videoBanners"), "imageVideoList", page(list, p)));
            }
            case "getMyImageVideoById": {
                JSONObject video = videos.get(str(p, "id"));
                if (video != null) {
                    // A single video (as a search result opens it) is its own one-entry catalog.
                    return ok("查询成功", object("catalogVideoList", page(Collections.singletonList(video), p), "imageVideo",
                            Collections.singletonList(object("path", video.get("videoImage"), "imageExplain", video.get("videoexplain")))));
                }
                JSONObject c = find(collections, str(p, "id"), "视频不存在");
                List<JSONObject> list = c.getJSONArray("catalog").stream().map(videos::get).collect(Collectors.toList());
                return ok("查询成功", object("catalogVideoList", page(list, p), "imageVideo", c.get("images")));
            }
            case "getVideoDetailByVideoId": {
                JSONObject detail = find(videos, str(p, "videoId"), "视频不存在").clone();
                detail.put("videopath", host + detail.getString("videopath"));
                return ok("查询成功", object("videoDetails", Collections.singletonList(detail)));
            }
            case "updatePlayNum": {
                JSONObject video = find(videos, str(p, "videoId"), "视频不存在");
                video.put("browseNum", video.getIntValue("browseNum") + 1);
                return ok("播放记录成功", object("browseNum", video.get("browseNum")));
            }
            case "getVideoListByVideoName":
                return ok("查询成功", page(matching(videos, v -> v.getString("videoname").contains(str(p, "videoName"))), p));
            case "getShopList": {
                String type = typeId(p, "shopTypeId", "shopTypes");
                return ok("查询成功", object("lbList", data.get("shopBanners"),
                        "shopList", page(matching(shops, s -> s.getString("shopTypeId").equals(type)), p)));
            }
            case "getShopDetailByShopId": {
                JSONObject shop = shops.get(str(p, "shopId"));
                if (shop != null) {
                    shop.put("browseNum", shop.getIntValue("browseNum") + 1);
                }
                return ok("查询成功", object("shopDetails", shop == null ? Collections.emptyList() : Collections.singletonList(shop)));
            }
            case "getShopListByShopName":
                return ok("查询成功", page(matching(shops, s -> s.getString("shopName").contains(str(p, "shopName"))), p));
            case VERSION: {
                String updateType = num(p, "versionNo", 0) >= latestVersion ? null : force ? "forceUpdate" : "ignoreUpdate";
                return ok("查询成功", object("updateType", updateType, "appInfo", object("versionNo", latestVersion,
                        "downloadUrl", data.getJSONObject("version").getString("downloadUrl"))));
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    private JSONObject register(String phone, String referrerId) {
        int id = users.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
        String code = newCode();
        JSONObject user = object("id", String.valueOf(id), "phone", phone, "nickName", "用户" + phone.substring(phone.length() - 4),
                "headImage", "", "childrecommendationcode", code, "qrCode", "/upload/qr.png", "isMember", "1",
                "referrer", referrerId, "money", "0.00", "totalprice", "0.00", "monthprice", "0.00", "withdrawals", new JSONArray());
        users.put(user.getString("id"), user);
        System.out.println("[stub] registered user " + id + " (" + phone + "), referral code " + code + ", referrer " + referrerId);
        return user;
    }

    /** A referral code no user has yet. */
    private String newCode() {
        StringBuilder code = new StringBuilder("MR");
        for (int i = 0; i < 6; i++) {
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        boolean taken = users.values().stream().anyMatch(u -> u.getString("childrecommendationcode").equals(code.toString()));
        return taken ? newCode() : code.toString();
    }

    private JSONObject withdraw(JSONObject user, Map<String, Object> p, String way, String account, String name) {
        if (account.isEmpty() || name.isEmpty()) {
            throw new Fail("请填写完整的收款信息");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(str(p, "price"));
        } catch (NumberFormatException e) {
            throw new Fail("金额无效");
        }
        if (price.signum() <= 0 || price.stripTrailingZeros().scale() > 2) {
            throw new Fail("金额无效");
        }
        BigDecimal money = user.getBigDecimal("money");
        if (price.compareTo(money) > 0) {
            throw new Fail("余额不足");
        }
        user.put("money", money.subtract(price).setScale(2).toPlainString());
        user.getJSONArray("withdrawals").add(object("price", price.setScale(2).toPlainString(), "way", way,
                "account", account, "time", LocalDateTime.now().format(TIME)));
        return ok("提现申请成功", object("money", user.get("money")));
    }

    private static String decryptPhone(String encrypted) {
        try {
            Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
            des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("YOUR_KEY".getBytes(StandardCharsets.UTF_8), 8), "DES"),
                    new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
            String phone = new String(des.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
            if (phone.matches("1\\d{10}")) {
                return phone;
            }
        } catch (Exception e) {
            // falls through to the failure below
        }
        throw new Fail("手机号无效");
    }

    private JSONObject byPhone(String phone) {
        return users.values().stream().filter(u -> u.getString("phone").equals(phone)).findFirst().orElse(null);
    }

    private JSONObject user(Map<String, Object> p, String key) {
        return find(users, str(p, key), "用户不存在");
    }

    private static JSONObject find(Map<String, JSONObject> map, String id, String msg) {
        JSONObject o = map.get(id);
        if (o == null) {
            throw new Fail(msg);
        }
        return o;
    }

    private String typeId(Map<String, Object> p, String key, String types) {
        String id = str(p, key);
        if (data.getJSONArray(types).stream().noneMatch(t -> id.equals(((JSONObject) t).getString(key)))) {
            throw new Fail("类型不存在");
        }
        return id;
    }

    private static List<JSONObject> matching(Map<String, JSONObject> map, Predicate<JSONObject> test) {
        return map.values().stream().filter(test).collect(Collectors.toList());
    }

    /** One page: pageNumber counts from 1 (default 1), pageSize items (default 20). */
    private static List<Object> page(List<?> all, Map<String, Object> p) {
        int number = num(p, "pageNumber", 1);
        int size = num(p, "pageSize", 20);
        if (number < 1 || size < 1) {
            throw new Fail("分页参数错误");
        }
        int from = (int) Math.min(all.size(), (long) (number - 1) * size);
        return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int num(Map<String, Object> p, String key, int absent) {
        try {
            return str(p, key).isEmpty() ? absent : Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + key);
        }
    }

    private static JSONObject view(JSONObject user) {
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"id", "nickName", "phone", "headImage", "childrecommendationcode", "qrCode",
                "isMember", "money", "totalprice", "monthprice"}) {
            v.put(key, user.get(key));
        }
        return v;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : v.toString().trim();
    }

    private static JSONObject object(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(String msg, Object result) {
        return object("success", true, "msg", msg, "result", result);
    }
}
