package com.example.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in server for the app's backend: the in-memory state (seeded from stubserver/seed.json on the
 * class path), the route table and the helpers the handlers share. Routes live in {@link Api}.
 */
abstract class Core {
    static final Gson GSON = new Gson();
    static final String DL = "/base/xhr/file/download/single?key=";

    /** A handler: returns the envelope's data, or throws {@link Fail}. */
    interface H { Object h(Req r) throws Exception; }

    static class Route { final boolean auth; final H h; Route(boolean a, H h) { auth = a; this.h = h; } }

    /** A reply with another code than 200: {code, msg, data}. httpStatus 200 unless set. */
    static class Fail extends RuntimeException {
        final int code, http; final Object data;
        Fail(int code, String msg, Object data, int http) { super(msg); this.code = code; this.data = data; this.http = http; }
    }

    /** Raw bytes (downloads, captcha image). */
    static class Raw { final byte[] bytes; final String type, name; Raw(byte[] b, String t, String n) { bytes = b; type = t; name = n; } }

    static class Part { String name, filename, type; byte[] data; }

    /** One HTTP request as the handlers see it. */
    static class Req {
        String method, path, token; JsonObject user;
        Map<String, List<String>> q = new HashMap<>();
        Map<String, String> headers = new HashMap<>(), form = new HashMap<>(), out = new LinkedHashMap<>();
        List<String> pp = new ArrayList<>();
        Map<String, Part> parts = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String q(String k) { List<String> l = q.get(k); return l == null || l.isEmpty() ? form.get(k) : l.get(0); }
        int qi(String k, int d) { try { return Integer.parseInt(q(k)); } catch (Exception e) { return d; } }
        List<String> qa(String k) { List<String> l = q.getOrDefault(k, new ArrayList<>()), r = new ArrayList<>(); for (String s : l) for (String p : s.split(",")) if (!p.isEmpty()) r.add(p); return r; }
        JsonObject b() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String h(String k) { return headers.get(k.toLowerCase()); }
    }

    JsonObject st;
    String base = "";
    final Map<String, Route> routes = new LinkedHashMap<>();

    void on(String path, H h) { routes.put(path, new Route(true, h)); }
    void pub(String path, H h) { routes.put(path, new Route(false, h)); }

    /** Finds the route for a path; '*' segments are handed over in r.pp. */
    Route match(String path, Req r) {
        Route x = routes.get(path);
        if (x != null) return x;
        String[] p = path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] k = e.getKey().split("/");
            if (k.length != p.length || !e.getKey().contains("*")) continue;
            List<String> pp = new ArrayList<>(); boolean ok = true;
            for (int i = 0; i < k.length && ok; i++) if (k[i].equals("*")) pp.add(p[i]); else ok = k[i].equals(p[i]);
            if (ok) { r.pp = pp; return e.getValue(); }
        }
        return null;
    }

    // ---------------------------------------------------------------- state
    void load() {
        st = new JsonParser().parse(new InputStreamReader(Core.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject def = st.getAsJsonObject("defaults");
        for (String c : def.keySet()) for (JsonObject o : list(c)) merge(o, def.getAsJsonObject(c));
        st = expand(st).getAsJsonObject();
    }

    /** Fills in the keys of def that o lacks (nested objects too). */
    static void merge(JsonObject o, JsonObject def) {
        for (Map.Entry<String, JsonElement> e : def.entrySet()) {
            JsonElement v = o.get(e.getKey());
            if (v == null) o.add(e.getKey(), e.getValue().deepCopy());
            else if (v.isJsonObject() && e.getValue().isJsonObject()) merge(v.getAsJsonObject(), e.getValue().getAsJsonObject());
        }
    }

    /**
     * Seed strings "file:NAME" become download URLs of this server; "{M+n}" in strings and keys becomes the month n
     * months from now ("yyyy-MM") and "{Y+n}" the year n years from now, so that coming months stay to come.
     */
    JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(relative(x.getKey()), expand(x.getValue())); return o; }
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, expand(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = relative(e.getAsString());
            return new JsonPrimitive(v.startsWith("file:") ? url(v.substring(5)) : v);
        }
        return e;
    }

    static final Pattern RELATIVE = Pattern.compile("\\{([MY])([+-]\\d+)?}");

    static String relative(String v) {
        Matcher m = RELATIVE.matcher(v);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            m.appendReplacement(b, m.group(1).equals("M") ? month(n) : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + n));
        }
        return m.appendTail(b).toString();
    }

    String url(String key) {
        try { return base + DL + java.net.URLEncoder.encode(key, "UTF-8"); } catch (java.io.UnsupportedEncodingException e) { throw new RuntimeException(e); }
    }

    JsonArray col(String name) {
        if (!st.has(name)) st.add(name, new JsonArray());
        return st.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : col(name)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) { return list(name).stream().filter(p).collect(Collectors.toList()); }

    JsonObject find(String name, String field, Object v) {
        if (v == null) return null;
        for (JsonObject o : list(name)) if (String.valueOf(v).equals(s(o, field))) return o;
        return null;
    }

    JsonObject need(String name, String field, Object v, String what) {
        JsonObject o = find(name, field, v);
        if (o == null) throw fail(500, what + "不存在");
        return o;
    }

    JsonObject obj(String name) {
        if (!st.has(name)) st.add(name, new JsonObject());
        return st.getAsJsonObject(name);
    }

    int next(String counter) {
        JsonObject c = obj("counters");
        int n = c.has(counter) ? c.get(counter).getAsInt() + 1 : 1;
        c.addProperty(counter, n);
        return n;
    }

    // ---------------------------------------------------------------- json helpers
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static String s(JsonObject o, String k, String d) { String v = s(o, k); return v == null ? d : v; }
    static int i(JsonObject o, String k) { try { return (int) Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; } }
    static double d(JsonObject o, String k) { try { return Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; } }
    static boolean bool(JsonObject o, String k) { return "true".equals(s(o, k)) || "1".equals(s(o, k)); }
    static JsonArray a(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
    static JsonObject ob(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
    static JsonElement tree(Object v) { return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v); }
    static boolean empty(String v) { return v == null || v.trim().isEmpty() || "null".equals(v); }

    /** o("k", v, "k2", v2 …) */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<JsonObject> l) { JsonArray a = new JsonArray(); for (JsonObject o : l) a.add(o); return a; }

    static List<String> strs(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e == null || e.isJsonNull() || e.isJsonObject()) return l;
        if (e.isJsonArray()) { for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) l.add(x.getAsString()); }
        else for (String p : e.getAsString().split(",")) if (!p.trim().isEmpty()) l.add(p.trim());
        return l;
    }

    static Fail fail(int code, String msg) { return new Fail(code, msg, null, 200); }

    /** {pagination:{page,size,total,totalPage}, result:[…]}; size 0 means all. */
    static JsonObject page(List<JsonObject> l, int page, int size) {
        page = Math.max(page, 1);
        int n = l.size(), sz = size <= 0 ? Math.max(n, 1) : size, pages = (n + sz - 1) / sz;
        List<JsonObject> r = l.subList(Math.min((page - 1) * sz, n), Math.min(page * sz, n));
        return o("pagination", o("page", page, "size", sz, "total", n, "totalPage", pages), "result", arr(r));
    }

    static <T> Comparator<JsonObject> by(String k) { return Comparator.comparing(x -> s(x, k, "")); }

    // ---------------------------------------------------------------- time and money
    static String fmt(String p, Date d) { return new SimpleDateFormat(p).format(d); }
    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", new Date()); }
    static String month(int offset) { Calendar c = Calendar.getInstance(); c.add(Calendar.MONTH, offset); return fmt("yyyy-MM", c.getTime()); }

    /** Months "yyyy-MM" from a to b inclusive (either "yyyy-MM" or "yyyyMM" or longer dates). */
    static List<String> months(String a, String b) {
        List<String> l = new ArrayList<>();
        if (empty(a) || empty(b)) return l;
        a = ym(a); b = ym(b);
        int y = Integer.parseInt(a.substring(0, 4)), m = Integer.parseInt(a.substring(5, 7));
        for (String cur = a; cur.compareTo(b) <= 0 && l.size() < 600; cur = String.format("%04d-%02d", y, m)) {
            l.add(cur);
            if (++m > 12) { m = 1; y++; }
        }
        return l;
    }

    static String ym(String v) { v = v.replace("/", "-"); if (v.length() < 6) return v; return v.length() >= 7 && v.charAt(4) == '-' ? v.substring(0, 7) : v.substring(0, 4) + "-" + v.substring(4, 6); }

    static String money(double v) { return String.format("%.2f", v); }
}
