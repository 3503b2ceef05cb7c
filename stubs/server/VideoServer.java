// Stands in for the app's video backend (JSON API and privacy page).
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import org.json.*;

public class VideoServer {
    private static final String PRIVACY =
            "<html><body><h1>Privacy policy</h1><p>No personal data is collected.</p></body></html>";
    private static final Comparator<JSONObject> NEWEST = Comparator
            .comparing((JSONObject v) -> v.optString("date")).thenComparingInt(v -> v.optInt("id")).reversed();

    private final HttpServer http;
    private final String base;
    private final JSONArray banners, categories;
    private final List<JSONObject> videos = new ArrayList<>();

    private VideoServer(HttpServer http, JSONObject data) throws JSONException {
        this.http = http;
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        banners = absolute(data.getJSONArray("banners"));
        categories = absolute(data.getJSONArray("categories"));
        JSONArray v = absolute(data.getJSONArray("videos"));
        for (int i = 0; i < v.length(); i++) videos.add(v.getJSONObject(i));
    }

    public static VideoServer start(int port, String dataPath) throws IOException {
        String text = Files.readString(Path.of(dataPath == null ? "stubs/data.json" : dataPath));
        HttpServer h = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        try {
            VideoServer s = new VideoServer(h, new JSONObject(text));
            h.createContext("/", s::handle);
            h.start();
            return s;
        } catch (JSONException e) {
            h.stop(0);
            throw new IOException(e);
        }
    }

    public String url() { return base; }

    public void stop() { http.stop(0); }

    private JSONArray absolute(JSONArray a) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            for (String k : new String[] {"url", "image"})
                if (o.optString(k).startsWith("/")) o.put(k, base + o.getString(k).substring(1));
        }
        return a;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/html; charset=utf-8", body = PRIVACY;
        int code = path.equals("/api") || path.equals("/privacy") ? 200 : 404;
        try {
            if (path.equals("/api")) {
                body = api(ex.getRequestURI().getRawQuery()).toString();
                type = "application/json; charset=utf-8";
            }
        } catch (JSONException e) {
            code = 500;
        }
        if (code != 200) body = "Error " + code;
        byte[] b = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private JSONObject api(String raw) throws JSONException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], UTF_8));
        }
        String m = q.getOrDefault("method_name", ""), t = q.getOrDefault("search_text", "").trim();
        JSONObject r = new JSONObject().put("success", "1");
        if (m.equals("categories")) return r.put("categories", categories);
        if (m.equals("home")) return r.put("banners", banners).put("latest", page(list("latest", t, null), 1))
                .put("all", page(list("all_videos", t, null), 1))
                .put("most_viewed", page(list("most_viewed", t, null), 1)).put("categories", categories);
        if (m.equals("video_search") && t.length() < 2)
            return r.put("error", "-1").put("msg", "Type at least 2 letters to search");
        List<JSONObject> l = list(m, t.toLowerCase(Locale.ROOT), q.get("cat_id"));
        if (l == null) return new JSONObject().put("success", "0").put("error", "0").put("msg", "Unknown method");
        String p = q.getOrDefault("page", "");
        return r.put("error", "0").put("msg", "")
                .put("videos", page(l, p.matches("\\d{1,6}") ? Integer.parseInt(p) : 1));
    }

    private List<JSONObject> list(String m, String t, String cat) {
        var s = videos.stream();
        switch (m) {
            case "latest": return s.sorted(NEWEST).toList();
            case "most_viewed": return s.sorted(Comparator.comparingInt(v -> -v.optInt("views"))).toList();
            case "video_search": return s.filter(v -> v.optString("title").toLowerCase(Locale.ROOT).contains(t))
                    .sorted(NEWEST).toList();
            case "all_videos": return s.sorted(Comparator.comparingInt(v -> v.optInt("id"))).toList();
            case "category_videos": return s.filter(v -> v.optString("cat_id").equals(cat)).sorted(NEWEST).toList();
            default: return null;
        }
    }

    private static JSONArray page(List<JSONObject> l, int p) {
        int from = Math.min(Math.max(p - 1, 0) * 5, l.size());
        return new JSONArray(l.subList(from, Math.min(from + 5, l.size())));
    }

    public static void main(String[] args) throws IOException {
        VideoServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println(s.url());
    }
}
