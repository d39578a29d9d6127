/*
 * Stand-in for the app's own server (/xly/webcloud/...), which can't be had here: a small HTTP
 * server on 127.0.0.1 that does the real work for the endpoints the app calls, on state it keeps
 * while it runs (users, tokens, friends and requests, locations, SMS codes, orders), and queues
 * the push messages that the JPush stand-in fetches (push/pull). Products come from
 * products.json beside this file. It charges: features come only from paid orders, and nothing
 * here marks an order paid. SMS codes are printed on the console, since no SMS gateway exists.
 * Every answer is {"code": 200 or an error code, "message": "...", "data": ...}; an unknown token
 * answers 900.
 * Start: mvn -q test-compile exec:java@backend   (port 18686, or the first argument)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class BackendServer {
    public static final int PORT = 18686;
    private static final String ROOT = "/xly/webcloud/";
    private static final int DAY_MILLIS = 24 * 3600 * 1000;

    public static class Order {
        public final String orderSn;
        public final String userName;
        public final JsonObject product;
        public final long created = System.currentTimeMillis();
        public boolean paid;

        Order(String orderSn, String userName, JsonObject product) {
            this.orderSn = orderSn;
            this.userName = userName;
            this.product = product;
        }
    }

    static class Request {
        final long id;
        final String from;
        final String to;
        final String remark;
        String status = "WAITING";

        Request(long id, String from, String to, String remark) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.remark = remark;
        }
    }

    /** The configs the app reads; the server charges. */
    public final Map<String, String> configs = new LinkedHashMap<>(Map.of(
            "ischarge", "true", "need_sms_code", "false", "dw_show_addfriend_tip", "false"));
    /** Cities where locating is free; none. */
    public final Set<String> freeCities = new HashSet<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** user -> (friend -> the user's remark for that friend) */
    private final Map<String, Map<String, String>> friends = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    /** user -> locations, newest last; each {latituide, logituide, address, city, time} */
    public final Map<String, List<JsonObject>> locations = new HashMap<>();
    private final Map<String, List<JsonObject>> pushes = new HashMap<>();
    private final JsonArray products;
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private HttpServer server;

    public BackendServer() throws IOException {
        products = JsonParser.parseString(Files.readString(Path.of("stubs/backend/products.json"))).getAsJsonArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new BackendServer().start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + ROOT);
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith(ROOT) ? path.substring(ROOT.length()) : path.substring(1);
            answer = route(path, in, exchange.getRequestHeaders().getFirst("token"));
        } catch (RuntimeException e) {
            answer = fail(400, "请求错误：" + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.get("code").getAsInt() == 404 ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, JsonObject in, String token) {
        switch (path) {
            case "user/register":
                return register(str(in, "userName"), str(in, "password"));
            case "user/login":
                return login(str(in, "userName"), str(in, "password"));
            case "deviceuser/newuser":
                return ok("ok", null);
            case "user/send_register_sms_code":
                return sendSmsCode(str(in, "phone"));
            case "user/register_by_sms_code":
                String phone = str(in, "phone");
                if (phone == null || !phone.equals(str(in, "account")) || !String.valueOf(str(in, "smsCode")).equals(smsCodes.get(phone))) {
                    return fail(103, "验证码错误");
                }
                JsonObject registered = register(phone, str(in, "password"));
                if (registered.get("code").getAsInt() == 200) {
                    smsCodes.remove(phone);
                }
                return registered;
            case "config/configs":
                return ok("ok", gson.toJsonTree(configs));
            case "config/is_city_free":
                return ok("ok", gson.toJsonTree(freeCities.contains(str(in, "cityName"))));
            case "product/list":
                return ok("ok", productsFor(str(in, "feature")));
            case "push/pull":
                List<JsonObject> queued = pushes.remove(str(in, "alias"));
                return ok("ok", gson.toJsonTree(queued == null ? List.of() : queued));
            default:
                String user = token == null ? null : tokens.get(token);
                if (user == null) {
                    return fail(900, "登录已过期，请重新登录");
                }
                return userRoute(path, in, user);
        }
    }

    private JsonObject userRoute(String path, JsonObject in, String user) {
        switch (path) {
            case "user/user_features":
                return ok("ok", features(user));
            case "order/confirm_order":
                return confirmOrder(user, in.get("productId").getAsLong(), str(in, "payType"));
            case "location/add_location":
                in.addProperty("time", System.currentTimeMillis());
                locations.computeIfAbsent(user, k -> new ArrayList<>()).add(in);
                return ok("ok", null);
            case "location/update_location_time":
                List<JsonObject> own = locations.get(user);
                if (own == null) {
                    return fail(104, "暂无位置信息");
                }
                own.get(own.size() - 1).addProperty("time", System.currentTimeMillis());
                return ok("ok", null);
            case "location/last_location":
            case "location/history":
                String of = str(in, "userName");
                if (!user.equals(of) && !friendsOf(user).containsKey(of)) {
                    return fail(105, "对方还不是您的好友");
                }
                List<JsonObject> found = new ArrayList<>(locations.getOrDefault(of, new ArrayList<>()));
                if (path.endsWith("history")) {
                    java.util.Collections.reverse(found);
                    return ok("ok", page(found, in.get("page").getAsInt(), 20));
                }
                return found.isEmpty() ? fail(104, "暂无位置信息") : ok("ok", found.get(found.size() - 1));
            case "location/ask_for_friend_location":
                String friend = str(in, "friendUserName");
                if (!friendsOf(user).containsKey(friend)) {
                    return fail(105, "对方还不是您的好友");
                }
                JsonObject ask = new JsonObject();
                ask.addProperty("friendUserName", user);
                ask.addProperty("requestCode", in.get("requestCode").getAsInt());
                push(friend, 3, "位置请求", ask);
                return ok("位置请求已发送，请等待对方同意", null);
            case "location/reply_ask_for_friend_location":
                JsonObject reply = new JsonObject();
                reply.addProperty("friendUserName", user);
                reply.addProperty("agreement", in.get("agreement").getAsBoolean());
                push(str(in, "friendUserName"), 4, "位置请求答复", reply);
                return ok("ok", null);
            case "friend/request_friend":
            case "friend/is_not_friend":
                return requestFriend(user, str(in, "friendUserName"), str(in, "friendRemark"), path.endsWith("request_friend"));
            case "friend/process_request":
                return processRequest(user, in.get("requestId").getAsLong(), in.get("accept").getAsBoolean());
            case "friend/request_list":
                List<JsonObject> waiting = new ArrayList<>();
                for (Request request : requests) {
                    if (request.to.equals(user) && request.status.equals("WAITING")) {
                        waiting.add(bean(request));
                    }
                }
                return ok("ok", page(waiting, in.get("page").getAsInt(), in.get("size").getAsInt()));
            case "friend/friend_list":
                List<JsonObject> list = new ArrayList<>();
                friendsOf(user).forEach((name, remark) -> {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("userName", name);
                    vo.addProperty("friendRemark", remark);
                    list.add(vo);
                });
                return ok("ok", page(list, in.get("page").getAsInt(), in.get("size").getAsInt()));
            case "friend/delete_friend":
                friendsOf(user).remove(str(in, "friendUserName"));
                friendsOf(str(in, "friendUserName")).remove(user);
                return ok("ok", null);
            case "friend/update_remark":
                if (!friendsOf(user).containsKey(str(in, "friendUserName"))) {
                    return fail(105, "对方还不是您的好友");
                }
                friendsOf(user).put(str(in, "friendUserName"), str(in, "friendRemark"));
                return ok("ok", null);
            default:
                return fail(404, "没有这个接口：" + path);
        }
    }

    private JsonObject register(String userName, String password) {
        if (userName == null || userName.isBlank() || password == null || password.isBlank()) {
            return fail(400, "账号和密码不能为空");
        }
        if (passwords.containsKey(userName)) {
            return fail(101, "该账号已被注册");
        }
        passwords.put(userName, password);
        return ok("注册成功", null);
    }

    private JsonObject login(String userName, String password) {
        if (password == null || !password.equals(passwords.get(userName))) {
            return fail(401, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userName);
        JsonObject data = new JsonObject();
        data.addProperty("userName", userName);
        data.addProperty("token", token);
        data.add("configs", gson.toJsonTree(configs));
        data.add("userFeatures", features(userName));
        return ok("登录成功", data);
    }

    private JsonObject sendSmsCode(String phone) {
        if (phone == null || phone.isBlank()) {
            return fail(400, "手机号码不能为空");
        }
        if (passwords.containsKey(phone)) {
            return fail(101, "该账号已被注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return ok("验证码已发送", null);
    }

    private JsonArray productsFor(String feature) {
        JsonArray found = new JsonArray();
        for (JsonElement product : products) {
            for (JsonElement granted : product.getAsJsonObject().getAsJsonArray("productFeatures")) {
                if (granted.getAsJsonObject().get("feature").getAsString().equals(feature)) {
                    found.add(product);
                    break;
                }
            }
        }
        return found;
    }

    private JsonObject confirmOrder(String user, long productId, String payType) {
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("id").getAsLong() == productId) {
                String sn = "DW" + System.currentTimeMillis() + random.nextInt(1000);
                orders.put(sn, new Order(sn, user, product.getAsJsonObject()));
                JsonObject vo = new JsonObject();
                vo.addProperty("orderSn", sn);
                if ("WXPAY".equals(payType)) {
                    vo.addProperty("appId", "wx-stand-in");
                    vo.addProperty("partnerId", "stand-in");
                    vo.addProperty("prepayId", "prepay-" + sn);
                    vo.addProperty("packageValue", "Sign=WXPay");
                    vo.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                    vo.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    vo.addProperty("sign", Integer.toHexString((sn + productId).hashCode()));
                } else {
                    vo.addProperty("payInfo", "out_trade_no=" + sn + "&subject=" + product.getAsJsonObject().get("name").getAsString()
                            + "&total_amount=" + product.getAsJsonObject().get("price").getAsString());
                }
                return ok("ok", vo);
            }
        }
        return fail(107, "商品不存在");
    }

    /** The features of the user's paid orders, each until its period (from the order) ends. */
    private JsonArray features(String user) {
        JsonArray features = new JsonArray();
        for (Order order : orders.values()) {
            if (!order.paid || !order.userName.equals(user)) {
                continue;
            }
            for (JsonElement element : order.product.getAsJsonArray("productFeatures")) {
                JsonObject granted = element.getAsJsonObject();
                JsonObject feature = new JsonObject();
                feature.add("feature", granted.get("feature"));
                long expire = 0;
                if (granted.get("limitExpireTime").getAsBoolean()) {
                    String unit = granted.get("expireUnit").getAsString();
                    int days = unit.equals("YEAR") ? 365 : unit.equals("MONTH") ? 30 : 1;
                    expire = order.created + (long) days * DAY_MILLIS * granted.get("expireLength").getAsInt();
                }
                feature.addProperty("expireTime", expire);
                features.add(feature);
            }
        }
        return features;
    }

    /** request_friend asks; is_not_friend only checks whether it could. */
    private JsonObject requestFriend(String user, String friend, String remark, boolean send) {
        if (!passwords.containsKey(friend)) {
            return fail(101, "该手机号码还未注册");
        }
        if (friendsOf(user).containsKey(friend)) {
            return fail(102, "对方已是您的好友");
        }
        for (Request request : requests) {
            if (request.status.equals("WAITING") && (request.from.equals(user) && request.to.equals(friend)
                    || request.from.equals(friend) && request.to.equals(user))) {
                return fail(102, "已有待处理的好友请求");
            }
        }
        if (!send) {
            return ok("该号码已注册，还不是您的好友", null);
        }
        Request request = new Request(requests.size() + 1, user, friend, remark);
        requests.add(request);
        push(friend, 1, "好友请求", bean(request));
        return ok("好友请求已发送", null);
    }

    private JsonObject processRequest(String user, long id, boolean accept) {
        for (Request request : requests) {
            if (request.id == id && request.to.equals(user) && request.status.equals("WAITING")) {
                request.status = accept ? "ACCEPT" : "DENIED";
                if (accept) {
                    friendsOf(request.from).put(user, request.remark);
                    friendsOf(user).put(request.from, null);
                }
                push(request.from, 2, "好友请求答复", bean(request));
                return ok("ok", null);
            }
        }
        return fail(106, "请求不存在或已处理");
    }

    private Map<String, String> friendsOf(String user) {
        return friends.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private JsonObject bean(Request request) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", request.id);
        bean.addProperty("userName", request.from);
        bean.addProperty("otherUserName", request.to);
        bean.addProperty("requestStatus", request.status);
        return bean;
    }

    /**
     * Queues a push for the alias. The message is the bean with sendType (1 friend request, 2 its
     * answer, 3 location request, 4 its answer) and detailId.
     */
    private void push(String alias, int sendType, String title, JsonObject bean) {
        JsonObject message = bean.deepCopy();
        message.addProperty("sendType", sendType);
        message.addProperty("detailId", String.valueOf(bean.has("id") ? bean.get("id") : sendType));
        JsonObject push = new JsonObject();
        push.addProperty("title", title);
        push.addProperty("message", message.toString());
        push.addProperty("extras", "{}");
        pushes.computeIfAbsent(alias, k -> new ArrayList<>()).add(push);
    }

    private static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(all.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.add("content", content);
        paged.addProperty("totalPages", (all.size() + size - 1) / size);
        return paged;
    }

    private static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = fail(200, message);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }
}
