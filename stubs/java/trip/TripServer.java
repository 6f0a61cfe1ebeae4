// Stand-in for the app's trip server (REST backend): answers the app's /rest/*.htm calls from /trip.json.
package trip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TripServer {
    private static final String JSON_TYPE = "application/json;charset=utf-8";
    private static final String HTML_TYPE = "text/html;charset=utf-8";

    /** The live data (a fresh copy of /trip.json per server); tests may edit it, synchronized on itself. */
    public final JSONObject data;
    private final HttpServer server;

    private TripServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    public static TripServer start(int port) throws IOException {
        JSONObject data;
        try (InputStream in = TripServer.class.getResourceAsStream("/trip.json")) {
            if (in == null) throw new IOException("/trip.json is not on the classpath");
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        TripServer trip = new TripServer(server, data);
        server.createContext("/rest/", trip::handleRest);
        server.createContext("/travel/view.htm", trip::handleView);
        server.start();
        return trip;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getDomain() {
        return "http://127.0.0.1:" + getPort() + "/rest/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handleRest(HttpExchange ex) throws IOException {
        String answer;
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath().substring("/rest/".length());
            synchronized (data) {
                answer = JSON.toJSONString(answer(path, p));
            }
        } catch (RuntimeException e) {
            answer = JSON.toJSONString(fail("请求有误: " + e));
        }
        send(ex, 200, JSON_TYPE, answer);
    }

    private JSONObject answer(String path, Map<String, String> p) {
        String id = p.get("id");
        switch (path) {
            case "ad/list.htm":
                return ok("成功").fluentPut("list", data.getJSONArray("ads"));
            case "weibo/page.htm": {
                List<JSONObject> all = objects("weibos");
                all.sort(Comparator.comparingLong((JSONObject w) -> w.getLongValue("addDate")).reversed());
                JSONArray list = new JSONArray();
                page(all, p).forEach(w -> list.add(dynamic(w)));
                return ok("成功").fluentPut("list", list);
            }
            case "weibo/like.htm": {
                JSONObject w = find("weibos", id);
                if (w == null) return fail("动态不存在");
                String likes = String.valueOf(w.getIntValue("likes") + 1);
                w.put("likes", likes);
                return ok("点赞成功").fluentPut("likes", likes);
            }
            case "weibo/findbyid.htm": {
                JSONObject w = find("weibos", id);
                return w == null ? fail("动态不存在") : ok("成功").fluentPut("weibo", dynamic(w)).fluentPut("list", list(w, "commentList"));
            }
            case "venue/findScenic.htm": {
                JSONObject v = find("venues", id);
                if (v == null) return fail("景点不存在");
                JSONObject r = ok("成功").fluentPut("id", v.getIntValue("id")).fluentPut("catalog", v.getIntValue("catalog"));
                r.putAll(pick(v, "name", "address", "logo", "rebate", "policy", "openTime", "suggest", "lat", "lng"));
                r.fluentPut("rebate", v.getString("rebate")).put("liked", v.getBooleanValue("liked"));
                JSONArray travels = new JSONArray();
                for (Object travelId : list(v, "travelIds")) {
                    JSONObject t = find("travels", String.valueOf(travelId));
                    if (t != null) travels.add(pick(t, "id", "name", "logo", "summary").fluentPut("id", t.getIntValue("id")));
                }
                return r.fluentPut("travels", travels);
            }
            case "venue/pageForComment.htm": {
                JSONObject v = find("venues", id);
                return v == null ? fail("景点不存在") : ok("成功").fluentPut("list", page(list(v, "commentList"), p));
            }
            case "venue/like.htm":
            case "venue/unlike.htm": {
                JSONObject v = find("venues", id);
                if (v == null) return fail("景点不存在");
                boolean like = path.equals("venue/like.htm");
                v.put("liked", like);
                return ok(like ? "已收藏" : "已取消");
            }
            case "venue/search.htm": {
                String keyWord = p.getOrDefault("keyWord", "");
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject v : objects("venues")) {
                    if (text(v, "name").contains(keyWord) || text(v, "address").contains(keyWord)) hits.add(pick(v, "id", "catalog", "name", "address", "logo", "lat", "lng"));
                }
                return ok("成功").fluentPut("list", page(hits, p));
            }
            case "travel/page.htm": {
                String type = p.get("travelType");
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject t : objects("travels")) {
                    if (type == null || type.equals(t.getString("travelType"))) hits.add(pick(t, "id", "name", "logo", "member", "summary").fluentPut("id", t.getString("id")));
                }
                return ok("成功").fluentPut("list", page(hits, p));
            }
            default:
                return fail("未知接口");
        }
    }

    private void handleView(HttpExchange ex) throws IOException {
        JSONObject t;
        try {
            Map<String, String> p = params(ex);
            synchronized (data) {
                t = ex.getRequestURI().getPath().equals("/travel/view.htm") ? find("travels", p.get("id")) : null;
            }
        } catch (RuntimeException e) {
            t = null;
        }
        if (t == null) {
            send(ex, 404, HTML_TYPE, "<!DOCTYPE html><html><body><h1>404</h1><p>游记不存在</p></body></html>");
            return;
        }
        String name = html(t.getString("name"));
        send(ex, 200, HTML_TYPE, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>" + html(t.getString("summary")) + "</p></body></html>");
    }

    /** A dynamic as weibo/page and weibo/findbyid send it: id/likes/comments as strings, without its commentList. */
    private static JSONObject dynamic(JSONObject w) {
        JSONObject d = pick(w, "id", "note", "addDate", "likes", "channels", "images", "user");
        d.put("id", w.getString("id"));
        d.put("likes", Objects.toString(w.getString("likes"), "0"));
        d.put("comments", String.valueOf(list(w, "commentList").size()));
        return d;
    }

    private List<JSONObject> objects(String key) {
        List<JSONObject> out = new ArrayList<>();
        list(data, key).forEach(o -> out.add((JSONObject) o));
        return out;
    }

    private JSONObject find(String key, String id) {
        return id == null ? null : objects(key).stream().filter(o -> id.trim().equals(o.getString("id"))).findFirst().orElse(null);
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) r.put(k, o.get(k));
        return r;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int no = Math.max(1, number(p.get("no"), 1)), size = number(p.get("size"), 10);
        size = size < 1 ? 10 : size;
        long from = (long) (no - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JSONObject ok(String msg) {
        return new JSONObject(true).fluentPut("code", 0).fluentPut("msg", msg);
    }

    private static JSONObject fail(String msg) {
        return new JSONObject(true).fluentPut("code", 1).fluentPut("msg", msg);
    }

    /** Query-string parameters, then form-body parameters (the body wins). userToken is read but ignored. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : (Objects.toString(ex.getRequestURI().getRawQuery(), "") + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static String text(JSONObject o, String key) {
        return Objects.toString(o.getString(key), "");
    }

    private static String html(String s) {
        return Objects.toString(s, "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
