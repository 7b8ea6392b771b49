// Stand-in for the platform's cloud (sign-in service and the server that commands devices): a plain
// HTTP server on 127.0.0.1 that answers the app's requests from platform/platform-data.json.
package com.zalnerex.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every answer is {"code": 0, "data": ...} or {"code": n, "message": "..."}. Start it with
 * {@link #start(int)}; the port it listens on is written to the setting {@code platform.port},
 * which the app's base URL follows.
 */
public final class PlatformServer {
    private static final String DATA_FILE = "/platform/platform-data.json";

    private final HttpServer server;
    private final JsonObject data;
    /** Each request as "path body", in order (for checks). */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The last verification code sent to each phone (the stand-in sends no SMS). */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private PlatformServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Listens on [port] of 127.0.0.1 (0: any free port) and points the setting at it. */
    public static PlatformServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JsonObject data;
        try (InputStream in = PlatformServer.class.getResourceAsStream(DATA_FILE)) {
            // The data file's addresses on 127.0.0.1 are this server's, on the port it listens on.
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("http://127.0.0.1/", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        PlatformServer platform = new PlatformServer(http, data);
        http.createContext("/", platform::handle);
        http.start();
        System.setProperty("platform.port", String.valueOf(http.getAddress().getPort()));
        return platform;
    }

    /** Listens on the port of the setting {@code platform.port} (8765 when unset). */
    public static PlatformServer startFromSettings() throws IOException {
        return start(Integer.parseInt(System.getProperty("platform.port", "8765")));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(path + " " + body);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String answer;
        if (path.equals("/agreement/user")) {
            answer = "<html><body><h1>用户服务协议</h1><p>" + data.get("agreement").getAsString() + "</p></body></html>";
            send(exchange, "text/html", answer);
            return;
        }
        if (path.startsWith("/apps/")) {
            sendAppFile(exchange, path);
            return;
        }
        JsonObject result = answer(path, request);
        send(exchange, "application/json", result.toString());
    }

    private JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "/api/login":
                return login(request);
            case "/api/login/wechat": {
                String openId = WeChatQrSignIn.openIdOf(string(request, "authCode"));
                if (openId == null) return error(1008, "微信授权码无效");
                JsonObject entry = findAccount("weChatOpenId", openId);
                if (entry != null) return ok(entry.get("account"));
                JsonObject weChatUser = new JsonObject();
                weChatUser.addProperty("weChatNickname", "微信用户");
                weChatUser.addProperty("weChatHeadImgUrl", "");
                return error(1007, "微信未绑定账号", weChatUser);
            }
            case "/api/wechat/signature": {
                JsonObject signature = new JsonObject();
                String nonce = java.util.UUID.randomUUID().toString();
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                signature.addProperty("appId", data.get("weChatAppId").getAsString());
                signature.addProperty("scope", "snsapi_userinfo");
                signature.addProperty("nonceStr", nonce);
                signature.addProperty("timestamp", timestamp);
                signature.addProperty("signature", Integer.toHexString((nonce + timestamp).hashCode()));
                return ok(signature);
            }
            case "/api/signature/info": {
                JsonObject account = findAccount(request, "userId");
                return account == null ? error(1001, "账号不存在") : ok(account.getAsJsonObject("account").get("signature"));
            }
            case "/api/device/register":
                return ok(null);
            case "/api/device/location": // kept as the device's last location
            case "/api/device/log": // kept as the device's last log report
                data.add(path.substring(12), request);
                return ok(null);
            case "/api/device/scan-ability":
                return ok(data.get("scanAbility"));
            case "/api/device/check": {
                JsonObject check = new JsonObject();
                check.add("loginTypeFlags", data.get("loginTypeFlags"));
                check.add("appLockEnable", data.get("appLockEnable"));
                check.add("permissionFlags", data.get("permissionFlags"));
                return ok(check);
            }
            case "/api/device/brush-code":
                return ok(new Gson().toJsonTree(contains(data.getAsJsonArray("brushCodes"), string(request, "token"))));
            case "/api/mdm/black-list":
                return ok(data.get("appBlackList"));
            case "/api/device/identify":
                return contains(data.getAsJsonArray("authCodes"), string(request, "token"))
                        ? ok(null) : error(1005, "认证码无效");
            case "/api/device/font-config":
                return ok(data.get("fontConfig"));
            case "/api/mdm/secret-key": {
                JsonObject keys = data.getAsJsonObject("secretKeys");
                return ok(keys.get(string(request, "deviceId")));
            }
            case "/api/micro-service":
                return ok(data.get("microServices"));
            case "/api/firewall/rules":
                return newer(data.getAsJsonObject("firewall"), "rulesVersion", "rules", request);
            case "/api/firewall/configs":
                return newer(data.getAsJsonObject("firewall"), "configVersion", "configs", request);
            case "/api/resource/config":
                return ok(data.getAsJsonObject("schoolConfigs").get(string(request, "schoolId")));
            case "/api/message/day-word": {
                JsonArray words = data.getAsJsonArray("dayWords");
                int day = java.time.LocalDate.parse(string(request, "date")).getDayOfYear();
                return ok(words.get(day % words.size()));
            }
            case "/api/message/advert":
                return ok(data.getAsJsonObject("adverts").get(string(request, "schoolId")));
            case "/api/message/update-explain": {
                JsonObject explain = data.getAsJsonObject("updateExplain");
                return ok(explain.get("packageName").getAsString().equals(string(request, "packageName")) ? explain : null);
            }
            case "/api/signature/save":
                return saveSignature(request);
            case "/api/signature/ignore": {
                JsonObject account = findAccount(request, "userId");
                if (account == null) return error(1001, "账号不存在");
                JsonObject signature = account.getAsJsonObject("account").getAsJsonObject("signature");
                return signature.has("ignorable") && signature.get("ignorable").getAsBoolean()
                        ? ok(null) : error(1102, "当前账号必须完成签收");
            }
            case "/api/password/set":
                return setPassword(request);
            default:
                return userAnswer(path, request);
        }
    }

    /** The user center's and the user pages' requests. */
    private JsonObject userAnswer(String path, JsonObject request) {
        JsonObject entry = findAccount(request, request.has("userId") ? "userId" : "accountName");
        JsonObject account = entry == null ? null : entry.getAsJsonObject("account");
        JsonPrimitive yes = new JsonPrimitive(true);
        switch (path) {
            case "/api/user/phone/code": {
                String phone = string(request, "phone");
                if (!phone.matches("1\\d{10}")) return error(1010, "手机号格式错误");
                sentCodes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
                return ok(yes);
            }
            case "/api/daywords": {
                String type = string(request, "type");
                if (type.equals("favorites")) return ok(data.get("favoriteDayWords"));
                JsonArray words = new JsonArray();
                for (JsonElement word : data.getAsJsonArray("dayWords")) {
                    String content = string(word.getAsJsonObject(), "content");
                    if (!type.equals("search") || content.contains(string(request, "word"))) words.add(content);
                }
                return ok(words);
            }
            case "/api/protocols":
                return ok(data.get("protocols"));
        }
        if (entry == null) return error(1001, "账号不存在");
        boolean passwordRight = entry.get("password").getAsString().equals(string(request, "password"));
        switch (path) {
            case "/api/user/password/modify":
                if (!entry.get("password").getAsString().equals(string(request, "oldPassword"))) return error(1006, "原密码错误");
                entry.addProperty("password", string(request, "newPassword"));
                return ok(yes);
            case "/api/user/question":
                return entry.has("question") ? ok(entry.get("question")) : error(1007, "该账号未设置密保问题");
            case "/api/user/question/verify": {
                if (!entry.has("answer") || !entry.get("answer").getAsString().equals(string(request, "answer"))) {
                    return error(1008, "密保答案错误");
                }
                String code = Integer.toHexString(new Random().nextInt());
                entry.addProperty("verifyCode", code);
                return ok(new JsonPrimitive(code));
            }
            case "/api/user/question/set":
                entry.addProperty("question", string(request, "question"));
                entry.addProperty("answer", string(request, "answer"));
                account.addProperty("completed", account.has("phone"));
                return ok(account);
            case "/api/user/phone/bindCode": {
                if (!passwordRight) return error(1002, "密码错误");
                String code = Integer.toHexString(new Random().nextInt());
                entry.addProperty("phoneBindCode", code);
                return ok(new JsonPrimitive(code));
            }
            case "/api/user/replenish": {
                String phone = string(request, "phone");
                if (!string(request, "code").equals(sentCodes.get(phone))) return error(1009, "验证码错误");
                if (account.has("phone") && !(entry.has("phoneBindCode") && string(request, "authCode").equals(string(entry, "phoneBindCode")))) {
                    return error(1011, "请先验证密码再更换手机");
                }
                account.addProperty("phone", phone);
                account.addProperty("completed", entry.has("question"));
                if (!string(request, "password").isEmpty()) entry.addProperty("password", string(request, "password"));
                return ok(account);
            }
            case "/api/user/unbind":
                if (!passwordRight) return error(1002, "密码错误");
                account.addProperty("weChatVerified", false);
                account.remove("weChatNickname");
                return ok(yes);
            case "/api/wechat/bind":
            case "/api/user/wechat/bind": {
                // The first from the login's bind page (account and password), the second for the signed-in user.
                if (path.equals("/api/wechat/bind") && !passwordRight) return error(1002, "账号或密码错误");
                String openId = WeChatQrSignIn.openIdOf(string(request, "authCode"));
                if (openId == null) return error(1012, "微信授权无效");
                account.addProperty("weChatOpenId", openId);
                account.addProperty("weChatVerified", true);
                account.addProperty("weChatNickname", "微信用户");
                return path.equals("/api/wechat/bind") ? ok(yes) : ok(account);
            }
            case "/api/user/center/config": {
                JsonElement config = data.getAsJsonObject("userCenter").get(string(account, "schoolId"));
                return ok(config == null ? new JsonObject() : config);
            }
            case "/api/protocols/sign":
                account.addProperty("agreementSigned", true);
                account.getAsJsonObject("signature").addProperty("protocolSigned", true);
                return ok(yes);
            default:
                return accountAnswer(path, request);
        }
    }

    /** What the signed-in student (the request's userId) asks of the home. */
    private JsonObject accountAnswer(String path, JsonObject request) {
        JsonObject entry = findAccount(request, "userId");
        if (entry == null) {
            return path.startsWith("/api/") && HOME_PATHS.contains(path) ? error(1001, "账号不存在") : error(404, "接口不存在: " + path);
        }
        JsonObject home = entry.getAsJsonObject("home");
        switch (path) {
            case "/api/account/info":
                return ok(entry.get("account"));
            case "/api/logout":
                return ok(null);
            case "/api/home/check":
                return ok(data.get("check"));
            case "/api/apps":
            case "/api/app/list":
                return ok(home.get("apps"));
            case "/api/app/unshelved":
                return ok(home.get("unshelved"));
            case "/api/app/patches":
                return ok(new JsonArray());
            case "/api/app/updates": {
                JsonArray updates = new JsonArray();
                for (JsonElement sent : request.getAsJsonArray("apps")) {
                    for (JsonElement app : home.getAsJsonArray("apps")) {
                        JsonObject a = app.getAsJsonObject();
                        if (a.get("packageName").equals(sent.getAsJsonObject().get("packageName"))
                                && !a.get("versionName").equals(sent.getAsJsonObject().get("versionName"))) {
                            updates.add(a);
                        }
                    }
                }
                return ok(updates);
            }
            case "/api/control/mode":
                return ok(home.get("control"));
            case "/api/control/scene":
                return ok(home.get("controlledApps"));
            case "/api/control/usage":
                return ok(null);
            case "/api/user/count-downs":
                return ok(home.get("countDowns"));
            case "/api/message/red-count":
            case "/api/message/latest": {
                JsonArray unread = new JsonArray();
                for (JsonElement message : home.getAsJsonArray("messages")) {
                    if (!message.getAsJsonObject().get("read").getAsBoolean()) unread.add(message);
                }
                if (path.endsWith("red-count")) return ok(new Gson().toJsonTree(unread.size()));
                return ok(unread.isEmpty() ? null : unread.get(unread.size() - 1));
            }
            default:
                return error(404, "接口不存在: " + path);
        }
    }

    private static final List<String> HOME_PATHS = java.util.Arrays.asList("/api/account/info", "/api/logout",
            "/api/home/check", "/api/app/list", "/api/app/unshelved", "/api/app/patches", "/api/app/updates",
            "/api/control/mode", "/api/control/scene", "/api/control/usage", "/api/user/count-downs",
            "/api/message/red-count", "/api/message/latest");

    /** {version, items}: items ([key] of [source]) only when [versionKey] is newer than the request's "version". */
    private static JsonObject newer(JsonObject source, String versionKey, String key, JsonObject request) {
        long sent = request.has("version") ? request.get("version").getAsLong() : 0;
        JsonObject answer = new JsonObject();
        answer.add("version", source.get(versionKey));
        if (source.get(versionKey).getAsLong() > sent) answer.add("items", source.get(key));
        return ok(answer);
    }

    private JsonObject login(JsonObject request) {
        int type = request.has("loginType") ? request.get("loginType").getAsInt() : 5;
        if (type == 15) {
            String user = TianYiSignIn.userOf(string(request, "appId"), string(request, "accessToken"));
            if (user == null) return error(1004, "天翼登录凭证无效");
            JsonObject entry = findAccount("tianYiUser", user);
            return entry == null ? error(1001, "账号不存在") : ok(entry.get("account"));
        }
        if (type != 5) {
            return error(1003, "不支持的登录方式");
        }
        JsonObject entry = findAccount(request, "accountName");
        if (entry == null) {
            return error(1001, "账号不存在");
        }
        if (!entry.get("password").getAsString().equals(string(request, "password"))) {
            return error(1002, "账号或密码错误");
        }
        return ok(entry.get("account"));
    }

    /** Keeps the signature of the account: it needs the contact, an 11-digit phone and the image. */
    private JsonObject saveSignature(JsonObject request) {
        JsonObject entry = findAccount(request, "userId");
        if (entry == null) {
            return error(1001, "账号不存在");
        }
        if (string(request, "contact").isEmpty() || !string(request, "phone").matches("[0-9]{11}")
                || string(request, "image").isEmpty()) {
            return error(1101, "签收信息不完整");
        }
        JsonObject account = entry.getAsJsonObject("account");
        account.addProperty("signStatus", 2);
        account.getAsJsonObject("signature").addProperty("deviceReceipt", true);
        return ok(null);
    }

    /** Sets the password of the account a verification code was given for (sent to the phone, or by the security question). */
    private JsonObject setPassword(JsonObject request) {
        JsonObject entry = findAccount(request, "accountName");
        if (entry == null) {
            return error(1001, "账号不存在");
        }
        String code = string(request, "verifyCode");
        if (code.isEmpty() || !code.equals(sentCodes.get(string(request, "phoneNumber"))) && !code.equals(string(entry, "verifyCode"))) {
            return error(1103, "验证码错误");
        }
        entry.addProperty("password", string(request, "password"));
        return ok(null);
    }

    /** The data file's entry whose account has [key] equal to the request's [key]. */
    private JsonObject findAccount(JsonObject request, String key) {
        return findAccount(key, string(request, key));
    }

    private JsonObject findAccount(String key, String value) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject().getAsJsonObject("account");
            if (account.has(key) && account.get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static String string(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        if (data != null) result.add("data", data);
        return result;
    }

    private static JsonObject error(int code, String message) {
        return error(code, message, null);
    }

    /** An error whose [data] tells the app more (e.g. the WeChat user to bind). */
    private static JsonObject error(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        if (data != null) result.add("data", data);
        return result;
    }

    /** An app file the data file gives an address for (404 for any other), sent in 8 KB pieces at a slow line's pace. */
    private void sendAppFile(HttpExchange exchange, String path) throws IOException {
        if (!data.toString().contains(path + "\"")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, 8 * 8192);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < 8; i++) {
                out.write(new byte[8192]);
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
