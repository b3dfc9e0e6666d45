// Stand-in for the app's own HTTP API server (and the food/recipe/nutrition hosts): a small in-memory
// server on loopback. It stores what the app posts and answers from that store and from catalogue.json.
package com.alravo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** One route: computes the "data" object (or a whole legacy body holding "query") from the request. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A failure answer: query.run_number = code, query.run_mess = message. */
    public static class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String mess) { super(mess); this.code = code; }
    }

    public static final int NOT_LOGGED_IN = 11, NO_PHONE = 12, ERROR = 2;

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
    final SecureRandom random = new SecureRandom();
    final AtomicInteger ids = new AtomicInteger(1000);
    /** Catalogue of the operator's data (doctors, hospitals, news, ...), read from catalogue.json. */
    final JSONObject cat;
    /** Users by userId; sessions user_key -> userId; SMS codes by phone. */
    final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
    final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** Stored user data, one list per collection ("questions", "patients", ...). */
    final Map<String, List<JSONObject>> store = new ConcurrentHashMap<String, List<JSONObject>>();
    /** Uploaded files by their served path. */
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { serve(ex); }
        });
        cat = JSON.parseObject(readCatalogue().replace("{host}", url()));
        AccountApi.routes(this);
        DoctorApi.routes(this);
        ClinicApi.routes(this);
        RecordApi.routes(this);
        MeApi.routes(this);
        DiscoverApi.routes(this);
        ToolsApi.routes(this);
    }

    /** Binds a free loopback port and starts serving. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            System.out.println("StubServer listening on " + s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** The last SMS code "sent" to this phone (null if none is pending). */
    public String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** The stored records of one collection (for tests). */
    public List<JSONObject> records(String collection) {
        List<JSONObject> l = coll(collection);
        synchronized (l) { return new ArrayList<JSONObject>(l); }
    }

    /** The stored user with this mobile, or null (for tests). */
    public JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) if (mobile != null && mobile.equals(u.getString("mobile"))) return u;
        return null;
    }

    void route(String path, Handler h) { routes.put(path, h); }

    void routes(Handler h, String... paths) { for (String p : paths) routes.put(p, h); }

    private String readCatalogue() throws IOException {
        String prop = System.getProperty("alravo.catalogue");
        for (String p : new String[]{prop, "stubs/server/catalogue.json", "../stubs/server/catalogue.json"}) {
            if (p != null && new File(p).isFile()) return new String(Files.readAllBytes(new File(p).toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = StubServer.class.getResourceAsStream("/catalogue.json");
        if (in == null) throw new IOException("catalogue.json not found");
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/files/") || path.startsWith("/img/")) { serveFile(ex, path); return; }
            if (path.startsWith("/wap/") || path.startsWith("/global/") || path.endsWith(".html")) { servePage(ex, path); return; }
            Req r = new Req(this, path, ex);
            send(ex, 200, "application/json;charset=UTF-8", answer(r).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the route for the request and wraps its result in the {"query":..,"data":..} envelope. */
    String answer(Req r) {
        String key = r.path.endsWith(".php") ? "php:" + r.path.substring(r.path.lastIndexOf('/') + 1) : r.path;
        Handler h = routes.get(key);
        JSONObject body;
        if (h == null) {
            System.out.println("StubServer: no route for " + r.path);
            body = status(ERROR, "接口未实现: " + r.path);
        } else {
            try {
                Object data = h.handle(r);
                if (data instanceof JSONObject && ((JSONObject) data).containsKey("query")) {
                    body = (JSONObject) data;
                } else {
                    body = status(1, "操作成功");
                    body.put("data", data == null ? new JSONObject() : data);
                }
            } catch (Fail f) {
                body = status(f.code, f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                body = status(ERROR, "服务器错误");
            }
        }
        return JSON.toJSONString(body, com.alibaba.fastjson.serializer.SerializerFeature.DisableCircularReferenceDetect);
    }

    static JSONObject status(int code, String mess) {
        return o("query", o("run_number", code, "run_mess", mess));
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] b = files.get(path);
        if (b == null && path.startsWith("/img/")) b = PNG;
        if (b == null && path.startsWith("/files/static/")) b = (path.endsWith(".pdf") ? MINI_PDF : "1\t18.5\t24.9\n").getBytes(StandardCharsets.UTF_8);
        if (b == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String low = path.toLowerCase();
        String type = low.endsWith(".png") ? "image/png" : low.endsWith(".jpg") || low.endsWith(".jpeg") ? "image/jpeg"
                : low.endsWith(".amr") ? "audio/amr" : low.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private void servePage(HttpExchange ex, String path) throws IOException {
        String title = path.contains("aboutus") ? "关于我们" : path.contains("userprotocol") ? "用户协议"
                : path.contains("notice") ? "病历服务须知" : path.contains("sunrule") ? "阳光值规则" : "页面";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + path + "</p></body></html>";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** A 1x1 PNG served for catalogue images. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** A one-page empty PDF served for the catalogue's course files. */
    static final String MINI_PDF = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 300]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";

    /** Keeps an uploaded file and returns the absolute URL it is served at. */
    String saveFile(Part f) {
        String name = f.filename == null || f.filename.isEmpty() ? "file" : f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String p = "/files/" + ids.incrementAndGet() + "/" + name;
        files.put(p, f.data);
        return url() + p;
    }

    // ---------------------------------------------------------------- request

    /** A parsed request: form fields (urlencoded or multipart, plus the query string) and file parts. */
    public static final class Req {
        final StubServer s;
        public final String path;
        final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        final List<Part> parts = new ArrayList<Part>();

        Req(StubServer s, String path, HttpExchange ex) throws IOException {
            this.s = s;
            this.path = path;
            parseUrlencoded(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) parseMultipart(body, type);
            else parseUrlencoded(new String(body, StandardCharsets.UTF_8));
        }

        private void add(String k, String v) {
            List<String> l = params.get(k);
            if (l == null) params.put(k, l = new ArrayList<String>());
            l.add(v);
        }

        private void parseUrlencoded(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) add(URLDecoder.decode(kv, "UTF-8"), "");
                else add(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** multipart/form-data: text parts become fields (UTF-8), parts with a filename become files. */
        private void parseMultipart(byte[] body, String type) {
            int bi = type.indexOf("boundary=");
            if (bi < 0) return;
            String b = type.substring(bi + 9).split(";")[0].trim();
            if (b.startsWith("\"")) b = b.substring(1, b.length() - 1);
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) { pos = next; continue; }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next boundary
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = headerParam(head, "name"), filename = headerParam(head, "filename");
                if (name != null) {
                    if (filename != null) parts.add(new Part(name, filename, data));
                    else add(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** The first non-empty value of a field, or "". */
        public String p(String k) {
            List<String> l = params.get(k);
            if (l != null) for (String v : l) if (v != null && !v.isEmpty()) return v;
            return "";
        }

        public int i(String k, int def) {
            try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; }
        }

        public List<Part> files(String name) {
            List<Part> l = new ArrayList<Part>();
            for (Part f : parts) if (name == null || f.name.equals(name)) l.add(f);
            return l;
        }

        /** The field, which must be present. */
        public String need(String k) {
            String v = p(k);
            if (v.isEmpty()) throw new Fail(ERROR, "缺少参数 " + k);
            return v;
        }

        /** The logged-in user of this user_key, or run_number 11. */
        public JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) throw new Fail(NOT_LOGGED_IN, "登录已过期，请重新登录");
            return u;
        }

        public JSONObject userOrNull() {
            String id = s.sessions.get(p("user_key"));
            return id == null ? null : s.users.get(id);
        }

        /** The logged-in user, who must have a phone bound (run_number 12 otherwise). */
        public JSONObject phoneUser() {
            JSONObject u = user();
            if (u.getString("mobile") == null || u.getString("mobile").isEmpty()) throw new Fail(NO_PHONE, "请先绑定手机号");
            return u;
        }

        public String uid() { return user().getString("userId"); }
    }

    /** An uploaded file part. */
    public static final class Part {
        public final String name, filename;
        public final byte[] data;
        Part(String name, String filename, byte[] data) { this.name = name; this.filename = filename; this.data = data; }
    }

    // ---------------------------------------------------------------- store & helpers

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    List<JSONObject> coll(String name) {
        List<JSONObject> l = store.get(name);
        if (l == null) {
            synchronized (store) {
                l = store.get(name);
                if (l == null) store.put(name, l = Collections.synchronizedList(new ArrayList<JSONObject>()));
            }
        }
        return l;
    }

    String newId() { return String.valueOf(ids.incrementAndGet()); }

    /** Stores a record with a new id (under idKey), its owner and creation time. */
    JSONObject add(String collection, String idKey, String uid, JSONObject rec) {
        rec.put(idKey, newId());
        if (uid != null) rec.put("uid", uid);
        if (!rec.containsKey("regTime")) rec.put("regTime", now());
        coll(collection).add(rec);
        return rec;
    }

    /** The user's own records of a collection, newest first. */
    List<JSONObject> mine(String collection, String uid) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        synchronized (coll(collection)) { for (JSONObject x : coll(collection)) if (uid.equals(x.getString("uid"))) l.add(x); }
        Collections.reverse(l);
        return l;
    }

    JSONObject find(String collection, String key, String value) {
        synchronized (coll(collection)) { for (JSONObject x : coll(collection)) if (value.equals(x.getString(key))) return x; }
        return null;
    }

    /** A stored record by id that belongs to the user, or a failure. */
    JSONObject own(String collection, String key, String value, String uid) {
        JSONObject x = find(collection, key, value);
        if (x == null || (uid != null && !uid.equals(x.getString("uid")))) throw new Fail(ERROR, "记录不存在");
        return x;
    }

    /** A catalogue list (copies of its objects, so decorating them leaves the catalogue alone). */
    List<JSONObject> cat(String key) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        JSONArray a = cat.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(new JSONObject(new LinkedHashMap<String, Object>(a.getJSONObject(i))));
        return l;
    }

    /** One catalogue object by a field value, or a failure. */
    JSONObject catById(String key, String field, String id) {
        for (JSONObject x : cat(key)) if (id.equals(x.getString(field))) return x;
        throw new Fail(ERROR, "数据不存在");
    }

    JSONObject catOrNull(String key, String field, String id) {
        for (JSONObject x : cat(key)) if (id.equals(x.getString(field))) return x;
        return null;
    }

    /** Keeps the items whose field equals value; an empty value keeps all. */
    static List<JSONObject> filter(List<JSONObject> l, String field, String value) {
        if (value == null || value.isEmpty()) return l;
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject x : l) if (value.equals(x.getString(field))) out.add(x);
        return out;
    }

    /** Keeps the items where any of the fields contains the keyword; an empty keyword keeps all. */
    static List<JSONObject> search(List<JSONObject> l, String kw, String... fields) {
        if (kw == null || kw.trim().isEmpty()) return l;
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject x : l) for (String f : fields) {
            String v = x.getString(f);
            if (v != null && v.contains(kw.trim())) { out.add(x); break; }
        }
        return out;
    }

    /** The paging object {currentPage,totalPage,startRow,totalRow,pageSize,gridModel} for currentPage/pageRow. */
    static JSONObject page(Req r, List<JSONObject> l) {
        int size = Math.max(1, r.i("pageRow", 10)), cur = Math.max(1, r.i("currentPage", 1));
        int from = Math.min(l.size(), (cur - 1) * size), to = Math.min(l.size(), from + size);
        return o("currentPage", cur, "totalPage", (l.size() + size - 1) / size, "startRow", from,
                "totalRow", l.size(), "pageSize", size, "gridModel", new JSONArray(new ArrayList<Object>(l.subList(from, to))));
    }

    /** The legacy {count,item} list for start_num (offset) / page_num. */
    static JSONObject items(Req r, List<JSONObject> l) {
        int from = Math.min(l.size(), Math.max(0, r.i("start_num", 0))), n = Math.max(1, r.i("page_num", 20));
        return o("count", String.valueOf(l.size()), "item", new JSONArray(new ArrayList<Object>(l.subList(from, Math.min(l.size(), from + n)))));
    }

    /** A legacy PHP-style body: the query plus top-level entries. */
    static JSONObject legacy(Object... kv) {
        JSONObject b = status(1, "");
        b.putAll(o(kv));
        return b;
    }

    static String now() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); }

    /** A time to the millisecond, so that messages sent within one second still keep their order. */
    static String stamp() { return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()); }

    static String fmt(String pattern, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    String token() { return UUID.randomUUID().toString().replace("-", ""); }

    static JSONArray arr(List<?> l) { return new JSONArray(new ArrayList<Object>(l)); }

    /** Adds a personal/system message for a user (shown in the message centre). */
    void notify(String uid, String kind, String title, String text, String type, String bizId) {
        add("messages", "id", uid, o("kind", kind, "title", title, "ticker", title, "description", text, "text", text,
                "type", type, "bussinessId", bizId, "isRead", "0", "createTime", now(), "sendTime", now(), "url", ""));
    }
}
