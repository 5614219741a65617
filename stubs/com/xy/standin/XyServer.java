/*
 * Answers HTTP requests on a loopback port the system picks, handling one request at a time under
 * the instance lock. Each request's query and body are parsed into one form, and body values
 * replace query values of the same name. Paths under /page/ and the path /service get an HTML
 * echo; every other path gets {"code":0,"data":…} or the code and message of a Refused. A call to
 * /user/loginVerify must come first: it fills xyuids and accounts, and order creation and every
 * account path refuse a user missing from them, or one whose token is not the latest. The public
 * orders, roles and log fields record what was asked, and nextId numbers both new XY uids and
 * order ids.
 */
package com.xy.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the XY backend, not the XY server: a small in-memory HTTP server on a free loopback
 * port, answering the XY SDK's requests from its own state. Point XyConfig.serverUrl at url().
 * Answers are {"code":0,"data":{…}} or {"code":n,"msg":"…"}; pages are plain HTML.
 */
public class XyServer {
    private static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Account {
        String channelUid;
        String token;
        boolean image;
        boolean gift;
    }

    private final HttpServer server;
    /** The XY uid of each channel uid that passed login verification. */
    private final Map<String, String> xyuids = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    /** Orders by order id, each the form it was created with. */
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    /** Role reports by role id, each its kind ("create", "enter", "levelup", "tutorial", "event:type"). */
    public final Map<String, List<String>> roles = new HashMap<>();
    /** One line per request answered. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private int nextId;

    public XyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String type = "text/html";
        String body;
        if (path.startsWith("/page/") || path.equals("/service")) {
            body = "<html><body><h1>" + path + "</h1><p>" + form + "</p></body></html>";
        } else {
            type = "application/json";
            JSONObject answer;
            try {
                answer = new JSONObject().put("code", 0).put("data", answer(path, form));
            } catch (Refused refused) {
                answer = new JSONObject().put("code", refused.code).put("msg", refused.getMessage());
            }
            body = answer.toString();
        }
        form.remove("image");
        log.add(path + " " + form + " -> " + (type.equals("text/html") ? "page" : body));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws Exception {
        switch (path) {
            case "/sdk/settings":
                return ok().put("agreementUrl", url() + "/page/agreement").put("privacyUrl", url() + "/page/privacy");
            case "/user/loginVerify":
                return verify(form.getOrDefault("useruid", ""), form.getOrDefault("user_token", ""));
            case "/pay/order":
                if (!xyuids.containsKey(form.get("sdkUid"))) {
                    throw new Refused(2, "用户未登录");
                }
                String orderId = "XY" + System.currentTimeMillis() + (++nextId);
                orders.put(orderId, form);
                return ok().put("orderId", orderId).put("notifyUrl", url() + "/pay/notify");
            case "/role/report":
                String kind = form.get("kind").equals("event") ? "event:" + form.get("type") : form.get("kind");
                roles.computeIfAbsent(form.get("roleId"), k -> new ArrayList<>()).add(kind);
                return ok();
            case "/praise/link":
                String channel = form.getOrDefault("channel", "");
                if (channel.isEmpty()) {
                    throw new Refused(4, "渠道为空");
                }
                return ok().put("link", url() + "/page/praise-" + channel);
            default:
                return answerAccount(path, form);
        }
    }

    /** Requests of a logged-in user, who sends the XY uid and token of the login. */
    private JSONObject answerAccount(String path, Map<String, String> form) throws Exception {
        Account account = accounts.get(form.get("xyuid"));
        if (account == null || !account.token.equals(form.get("token"))) {
            throw new Refused(3, "账号校验失败");
        }
        switch (path) {
            case "/user/cancel":
                accounts.remove(form.get("xyuid"));
                xyuids.remove(account.channelUid);
                return ok();
            case "/praise/status":
                String status = account.gift ? "2" : account.image ? "1" : "0";
                return ok().put("isSubmitImage", account.image).put("isGetGift", account.gift).put("status", status);
            case "/praise/image":
                if (Base64.getDecoder().decode(form.getOrDefault("image", "")).length == 0) {
                    throw new Refused(5, "截图为空");
                }
                account.image = true;
                return ok();
            case "/praise/gift":
                if (!account.image || account.gift) {
                    throw new Refused(6, account.gift ? "奖励已领取" : "请先上传截图");
                }
                account.gift = true;
                return ok();
            default:
                throw new Refused(404, "未知请求 " + path);
        }
    }

    /** A stable XY uid for each channel uid, a fresh token at every login, valid for seven days. */
    private JSONObject verify(String channelUid, String channelToken) throws Exception {
        if (channelUid.isEmpty() || channelToken.isEmpty()) {
            throw new Refused(1, "登录校验失败");
        }
        String xyuid = xyuids.computeIfAbsent(channelUid, k -> String.valueOf(80000001 + (++nextId)));
        Account account = accounts.computeIfAbsent(xyuid, k -> new Account());
        account.channelUid = channelUid;
        account.token = UUID.randomUUID().toString().replace("-", "");
        long overtime = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        return ok().put("xyuid", xyuid).put("token", account.token).put("overtime", String.valueOf(overtime));
    }

    private static JSONObject ok() {
        return new JSONObject();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }
}
