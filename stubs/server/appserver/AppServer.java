// Stand-in for the app's server (AllUrl.DEBUG, the OSS and STS hosts of Constants), which cannot be had.
// It keeps what the app sends in tables in memory, filled at each start from stubs/server/data.json,
// and answers from them in the {code, msg, data} envelope the app reads. Handlers are grouped by area,
// one class each, and register their own paths; a path nobody registered answers code "404".
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AppServer implements Closeable {

    /** The data file the tables are filled from at each start. */
    static final File DATA = new File(System.getProperty("obretor.server.data", "stubs/server/data.json"));

    static final Gson GSON = new Gson();

    /** A path's answer: a JsonElement (the whole answer when it holds "code", else data of ok) or a String. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final HttpServer mServer;
    private final String mOldBase;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** Uploaded files by the path they are served at (after /oss). */
    final Map<String, byte[]> files = new HashMap<>();
    /** The last id of each table: the data file's highest, then the last one insert gave. */
    private final Map<String, Long> mLastIds = new HashMap<>();
    /** The 有光 feed's handlers, whose post rows a home page's rows take their comments and likes from. */
    final FeedHandlers feed;

    private AppServer() throws IOException {
        // A URL without a port gives getPort -1, raised to 0, and port 0 lets the system pick a
        // free port; only the port of the setting is used, since base() always adds /ffyy_api.
        int port = Math.max(URI.create(System.getProperty("obretor.server", "http://127.0.0.1:0/ffyy_api")).getPort(), 0);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                try {
                    // Math::max keeps each table's highest numeric id for insert to continue from;
                    // a row without an id reads as "" and is skipped through the
                    // NumberFormatException.
                    mLastIds.merge(e.getKey(), Long.parseLong(str(r.getAsJsonObject(), "id")), Math::max);
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part in the next one
                }
            }
        }
        mServer.createContext("/", this::serve);
        // Each handler class registers its paths through on() as it is built, so a path claimed
        // twice throws here, before the server starts.
        new UserHandlers(this);
        new Oss(this);
        new LetterHandlers(this);
        feed = new FeedHandlers(this);
        new TeacherHandlers(this);
        new CircleHandlers(this);
        new OrderHandlers(this);
        new MediaHandlers(this);
        mServer.start();
        mOldBase = AllUrl.DEBUG;
        // App code in this same JVM now sends its calls here; close() restores the value read at
        // start, so servers that overlap must close in the reverse order of starting.
        AllUrl.DEBUG = base();
    }

    /** Starts the server on the port of the obretor.server setting, its tables fresh from the data file. */
    public static AppServer start() throws IOException {
        return new AppServer();
    }

    @Override
    public void close() {
        AllUrl.DEBUG = mOldBase;
        mServer.stop(0);
    }

    /** http://127.0.0.1:port */
    String host() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** What AllUrl.DEBUG points at while the server runs. */
    String base() {
        return host() + "/ffyy_api";
    }

    /** Registers a handler for a path under /ffyy_api (or, starting with "//", a whole path). */
    void on(String path, Handler handler) {
        // For example "//oss/" registers "/oss/", while "/x" registers "/ffyy_api/x".
        if (mRoutes.put(path.startsWith("//") ? path.substring(1) : "/ffyy_api" + path, handler) != null) {
            throw new IllegalStateException(path + " has two handlers");
        }
    }

    // ---- tables ----

    /** The records of a table; an unknown table starts empty. */
    JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) {
            t = new JsonArray();
            tables.put(name, t);
        }
        return t;
    }

    /** The records of a table that match. */
    List<JsonObject> where(String table, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (match.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The records whose field equals value (compared as text). */
    List<JsonObject> where(String table, String field, String value) {
        return where(table, r -> value != null && value.equals(str(r, field)));
    }

    /** The first record whose field equals value, or null. */
    JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record with that id, or null. */
    JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    /** Adds a record with the next numeric id of its table, never one given before (though its record went), and now as createTime unless given. */
    JsonObject insert(String table, JsonObject record) {
        // Ids come from mLastIds, not the table size: with ids 1 to 5 and id 5 deleted, the next
        // insert still gets 6.
        long id = mLastIds.getOrDefault(table, 0L) + 1;
        mLastIds.put(table, id);
        record.addProperty("id", String.valueOf(id));
        if (!record.has("createTime")) record.addProperty("createTime", now());
        table(table).add(record);
        return record;
    }

    /** Removes the records that match; how many went. */
    int delete(String table, Predicate<JsonObject> match) {
        JsonArray t = table(table);
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (match.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    /** A field as text ("" when absent or null). */
    static String str(JsonObject r, String field) {
        JsonElement e = r == null ? null : r.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number (0 when absent or not a number). */
    static long num(JsonObject r, String field) {
        try {
            return (long) Double.parseDouble(str(r, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time of the tables ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or milliseconds) in milliseconds; 0 when none. */
    static long millis(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            // a date, then
        }
        // parse(String) stops where the pattern ends, so the full form must be tried first: the
        // date-only pattern would also accept a string with a time and drop the time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).parse(time).getTime();
            } catch (java.text.ParseException e) {
                // try the next form
            }
        }
        return 0;
    }

    /** The records newest first by createTime, the later id first within a second. */
    static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.removeIf(r -> r == null);
        // createTime is compared as text, which follows time order for the fixed-width yyyy-MM-dd
        // HH:mm:ss form; reversed() turns both keys, so within one second id 10 comes before id 9.
        sorted.sort(java.util.Comparator.comparing((JsonObject r) -> str(r, "createTime")).thenComparingLong(r -> num(r, "id")).reversed());
        return sorted;
    }

    /** A page of the server's own web pages (the app shows them in its WebViews). */
    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** An exam's questions as radio buttons of a form, one name (q + id) a question; required asks an answer to each. */
    static String examForm(List<JsonObject> questions, boolean required) {
        StringBuilder form = new StringBuilder();
        for (JsonObject q : questions) {
            form.append("<p>").append(esc(str(q, "question"))).append("</p>");
            for (String option : str(q, "options").split(",")) {
                if (option.trim().isEmpty()) continue;
                form.append("<label><input type=\"radio\"").append(required ? " required" : "").append(" name=\"q").append(str(q, "id"))
                        .append("\" value=\"").append(esc(option.trim())).append("\">").append(esc(option.trim())).append("</label><br>");
            }
        }
        return form.toString();
    }

    /** How many of an exam's questions the sent form (q + id) answered with their answer. */
    static int examRight(List<JsonObject> questions, Request req) {
        int right = 0;
        for (JsonObject q : questions) if (str(q, "answer").equals(req.get("q" + str(q, "id")))) right++;
        return right;
    }

    /** Whether from follows to. */
    boolean follows(String from, String to) {
        return !where("follows", r -> from.equals(str(r, "userId")) && to.equals(str(r, "userAttentionId"))).isEmpty();
    }

    /** "2" when they follow each other, "1" when only me follows other, else "0". */
    String relation(String me, String other) {
        return follows(me, other) ? follows(other, me) ? "2" : "1" : "0";
    }

    /** "1" for a warm teacher who passed (level 1 up), else "0" (an intern), as every row's tag shows it. */
    static String examine(JsonObject user) {
        return "1".equals(str(user, "isHelper")) && num(user, "proHelperLv") >= 1 ? "1" : "0";
    }

    /** Changes a user's beans and keeps a bean record of it (beanRecords, as the wallet lists them); task names the earning task it does. */
    void addBeans(JsonObject user, long beans, String source, String task) {
        if (user == null) return;
        user.addProperty("beans", String.valueOf(num(user, "beans") + beans));
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "id"));
        record.addProperty("beans", String.valueOf(beans));
        record.addProperty("source", source);
        if (!task.isEmpty()) record.addProperty("task", task);
        insert("beanRecords", record);
    }

    /** The answers on a question or a feed row itself (not the replies to an answer, which carry a doingId). */
    List<JsonObject> answers(String questionId) {
        return where("answers", a -> questionId.equals(str(a, "questionId")) && str(a, "doingId").isEmpty());
    }

    /** The comments of a kind (type: say, mail, test...) on a post, letter or card itself, not the replies to a comment; newest first. */
    List<JsonObject> topComments(String source, String type) {
        return newestFirst(where("comments", r -> source.equals(str(r, "questionId")) && type.equals(str(r, "type")) && str(r, "answerId").isEmpty()));
    }

    /** An object of the bucket that the data file names as the address it is served at (obretor.oss.url); addresses stay as they are. */
    static String served(String name) {
        return name.isEmpty() || name.contains("://") ? name : Constants.oss_url + "/" + name;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** A deep copy, to answer with a record plus fields of the answer's own. */
    static JsonObject copy(JsonObject r) {
        return r.deepCopy();
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) a.add(r);
        return a;
    }

    /** The page that the form asks for (pageNum/page/pageNo from 1, pageSize/rows/size; all when none). */
    static List<JsonObject> page(List<JsonObject> records, Request request) {
        int page = (int) request.num(1, "pageNum", "page", "pageNo", "currentPage", "pageIndex");
        int size = (int) request.num(records.size(), "pageSize", "rows", "size", "limit");
        // Example: 23 records with pageNum 3 and pageSize 10 give from 20 and the last 3 records;
        // page 0 is clamped to the first page.
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= records.size()) return new ArrayList<>();
        return new ArrayList<>(records.subList(from, Math.min(records.size(), from + size)));
    }

    // ---- answers ----

    static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "2000");
        answer.addProperty("msg", "成功");
        answer.addProperty("message", "成功");
        answer.addProperty("success", true);
        if (data instanceof JsonElement) answer.add("data", (JsonElement) data);
        else if (data != null) answer.addProperty("data", data.toString());
        return answer;
    }

    /** A refusal the app handles: a code other than "2000" and the text in msg and message. */
    static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.addProperty("message", msg);
        answer.addProperty("success", false);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        String type = "application/json;charset=utf-8";
        try {
            Request request = new Request(this, exchange);
            Handler handler = mRoutes.get(path);
            // the OSS client sends its uploads to the bucket host (through this server as its proxy): any PUT is one
            if (handler == null && (path.startsWith("/oss/") || "PUT".equals(exchange.getRequestMethod()))) handler = mRoutes.get("/oss/");
            Object answer;
            if (handler == null) {
                answer = fail("404", path);
            } else {
                // Handlers run one at a time, as the tables and maps they change are not
                // synchronized collections.
                synchronized (this) {
                    answer = handler.handle(request);
                }
            }
            if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
                // a page of the server's own goes out as HTML, any other bytes as they are
                type = bytes.length > 0 && bytes[0] == '<' ? "text/html;charset=utf-8" : "application/octet-stream";
            } else {
                if (answer instanceof JsonObject && ((JsonObject) answer).has("code")) {
                    bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    bytes = ok(answer).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bytes = fail("5000", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        // Every answer, refusals and caught exceptions included, goes out with HTTP status 200;
        // the app tells them apart by the code in the body.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its path, the form of its query and body (url-encoded, multipart or JSON), its files. */
    static class Request {
        final AppServer server;
        final HttpExchange exchange;
        final String path;
        final byte[] body;
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(AppServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            this.body = readAll(exchange.getRequestBody());
            parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            } else if (text.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (!type.startsWith("application/octet") && !type.startsWith("image/")) {
                parseUrlEncoded(text);
            }
        }

        /** The first of the named form values that is not empty, or "". */
        String get(String... names) {
            for (String name : names) {
                String v = form.get(name);
                if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
            }
            return "";
        }

        /** The first of the named values as a number, or def. */
        long num(long def, String... names) {
            try {
                return (long) Double.parseDouble(get(names));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user the request is made for (userId and its other spellings), or null. */
        JsonObject user() {
            return server.byId("users", get("userId", "user_id", "userBaseId", "uid", "id"));
        }

        private void parseUrlEncoded(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                // The 2 skips the CRLF after the delimiter, and content ends 2 bytes before the
                // next delimiter to drop the CRLF in front of it; after the closing delimiter no
                // header end is found and the loop stops.
                int headStart = at + delimiter.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, delimiter, headStart);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attribute(head, "name");
                if (head.contains("filename=")) {
                    files.put(name, content);
                    form.put(name, attribute(head, "filename"));
                } else if (name != null) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attribute(String head, String name) {
            // The leading ';' or space keeps name from matching inside filename=.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
