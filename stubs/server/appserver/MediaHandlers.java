// Part of the stand-in for the app's server (see AppServer): media and the rest: FM and videos, the forest, rankings, share pages, mood diary, the older Q&A, campaigns, the care map.
package appserver;

import static appserver.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MediaHandlers {
    /** The forest: a tree is grown when its owner's suns reach this many metres. */
    private static final int TREE_EXP = 5200;
    /** Suns that composing with beans may add in one day. */
    private static final int DAILY_COMPOSE = 500;
    /** How many times one user may praise one flag, and vote for one name. */
    private static final int FLAG_PRAISES = 10;
    private static final int NAME_VOTES = 5;

    private final AppServer s;

    MediaHandlers(AppServer server) {
        s = server;
        fmAndVideos();
        forest();
        rankings();
        moodDiary();
        olderQandA();
        campaigns();
        careMap();
    }

    // ---- psychology FM and videos ----

    private void fmAndVideos() {
        // the FM and video files are objects of the bucket (/oss) that the uploads are kept in; a short silence is behind each
        for (JsonObject r : s.where("fm", r -> true)) s.files.put("/" + str(r, "mediaSrc"), SILENCE);
        for (JsonObject r : s.where("videos", r -> true)) s.files.put("/" + str(r, "videoSrc"), SILENCE);
        s.on("/fxf_station/getStations", req -> array(page(fmRows(s.where("fm", r -> true)), req)));
        s.on("/fxf_station/getMyCollectStation", req -> {
            String me = req.get("userId");
            return array(page(fmRows(s.where("fm", r -> collected(me, str(r, "id")))), req));
        });
        s.on("/fxf_station/collectOrNo", req -> {
            String me = req.get("userId"), id = req.get("stationId");
            if (s.byId("fm", id) == null) return fail("5001", "电台不存在");
            if (s.delete("fmCollects", c -> me.equals(str(c, "userId")) && id.equals(str(c, "stationId"))) == 0) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", me);
                c.addProperty("stationId", id);
                s.insert("fmCollects", c);
            }
            return ok(null);
        });
        // the FM before or after an episode, in the order of the table
        s.on("/ColumnModifyController/getPrevStation", req -> neighbour(req, -1));
        s.on("/ColumnModifyController/getNextStation", req -> neighbour(req, 1));
        s.on("/ColumnModifyController/colummDetail", req -> {
            String me = req.get("userId");
            boolean video = "video".equals(req.get("sourceType"));
            JsonObject r = s.byId(video ? "videos" : "fm", req.get("id"));
            if (r == null) return fail("5001", "内容不存在");
            r.addProperty("looks", String.valueOf(num(r, "looks") + 1)); // each open is one play
            return video ? videoRow(r, me) : fmDetail(r, me);
        });
        s.on("/fxf_video/getVideoList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject r : page(s.where("videos", v -> true), req)) rows.add(videoRow(r, req.get("userId")));
            JsonObject data = new JsonObject();
            data.add("dataList", rows);
            return data;
        });
        s.on("/fxf_video/shareVideo", req -> {
            JsonObject r = s.byId("videos", req.get("id"));
            if (r == null) return fail("5001", "视频不存在");
            r.addProperty("relays", String.valueOf(num(r, "relays") + 1));
            return ok(null);
        });
    }

    /** A second of silence: 38 MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) whose side info and data are all zero. */
    private static final byte[] SILENCE = new byte[38 * 417];

    static {
        for (int i = 0; i < SILENCE.length; i += 417) {
            SILENCE[i] = (byte) 0xFF;
            SILENCE[i + 1] = (byte) 0xFB;
            SILENCE[i + 2] = (byte) 0x90;
            SILENCE[i + 3] = (byte) 0xC4;
        }
    }

    private List<JsonObject> fmRows(List<JsonObject> fm) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : fm) rows.add(fmRow(r));
        return rows;
    }

    /** An FM item with its host's name and picture. */
    private JsonObject fmRow(JsonObject r) {
        JsonObject row = copy(r);
        row.addProperty("nickname", str(user(str(r, "author")), "nickName"));
        row.addProperty("headImg", str(user(str(r, "author")), "headImg"));
        row.addProperty("mediaSrc", served(str(r, "mediaSrc")));
        return row;
    }

    private JsonObject fmDetail(JsonObject r, String me) {
        JsonObject row = fmRow(r);
        row.addProperty("isAtten", following(me, str(r, "author")) ? 1 : 0);
        row.addProperty("isCollect", collected(me, str(r, "id")) ? 1 : 0);
        return row;
    }

    private boolean collected(String me, String id) {
        return !s.where("fmCollects", c -> me.equals(str(c, "userId")) && id.equals(str(c, "stationId"))).isEmpty();
    }

    private Object neighbour(Request req, int step) {
        JsonArray fm = s.table("fm");
        for (int i = 0; i < fm.size(); i++) {
            if (str(fm.get(i).getAsJsonObject(), "id").equals(req.get("id"))) {
                int at = i + step;
                if (at < 0 || at >= fm.size()) break;
                return fmDetail(fm.get(at).getAsJsonObject(), req.get("userId"));
            }
        }
        return fail("5001", step < 0 ? "当前已是第一首" : "当前已是最后一首");
    }

    private JsonObject videoRow(JsonObject r, String me) {
        JsonObject row = copy(r);
        String id = str(r, "id");
        JsonObject author = user(str(r, "userId"));
        row.addProperty("nickname", str(author, "nickName"));
        row.addProperty("headImg", str(author, "headImg"));
        row.addProperty("videoSrc", served(str(r, "videoSrc")));
        row.addProperty("allLooks", str(r, "looks"));
        row.addProperty("allPraises", String.valueOf(likes(id, "answer")));
        row.addProperty("isPraise", liked(me, id, "answer") ? "1" : "0");
        row.addProperty("answers", String.valueOf(s.where("comments", c -> id.equals(str(c, "questionId")) && "video".equals(str(c, "type")) && str(c, "answerId").isEmpty()).size()));
        row.addProperty("relays", String.valueOf(num(r, "relays")));
        row.addProperty("isAtten", following(me, str(r, "userId")) ? 1 : 0);
        return row;
    }

    /** Likes of a video or answer ("answer"), or of a question ("dynamic"), from the likes that the like paths keep. */
    private int likes(String id, String type) {
        return s.where("likes", l -> id.equals(str(l, "sourceId")) && type.equals(str(l, "type"))).size();
    }

    private boolean liked(String me, String id, String type) {
        return !s.where("likes", l -> me.equals(str(l, "userId")) && id.equals(str(l, "sourceId")) && type.equals(str(l, "type"))).isEmpty();
    }

    /** Whether me follows other, by the follows that the follow path keeps (userId, userAttentionId). */
    private boolean following(String me, String other) {
        return !s.where("follows", f -> me.equals(str(f, "userId")) && other.equals(str(f, "userAttentionId"))).isEmpty();
    }

    // ---- the forest ----

    private void forest() {
        // suns earned by what the user did: a video watched
        s.on("/fxf_tree/addSuns", req -> {
            if (user(req.get("userId")) == null) return fail("5001", "用户不存在");
            if (!"video".equals(req.get("type"))) return fail("5001", "未知的阳光来源");
            addSuns(req.get("userId"), SOURCE_VIDEO, VIDEO_SUNS);
            return ok(null);
        });
        s.on("/fxf_tree/composeSuns", req -> {
            JsonObject u = user(req.get("userId"));
            long beans = req.num(0, "beans");
            Integer suns = COMPOSE.get((int) beans);
            if (u == null || suns == null) return fail("5001", "参数错误");
            long today = 0;
            for (JsonObject r : sunsOf(req.get("userId"))) {
                if (num(r, "source") == SOURCE_BEANS && str(r, "createTime").startsWith(today())) today += num(r, "suns");
            }
            if (today + suns > DAILY_COMPOSE) return fail("5001", "合成阳光限制每日最多500m");
            if (num(u, "beans") < beans) return fail("3000", "凡豆不足");
            s.addBeans(u, -beans, "合成阳光", "");
            addSuns(req.get("userId"), SOURCE_BEANS, suns);
            return ok(null);
        });
        s.on("/fxf_tree/getUserSuns", req -> userSuns(req.get("userId")));
        // my suns by day, newest first
        s.on("/fxf_tree/getSunRecords", req -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<JsonObject> mine = sunsOf(req.get("userId"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject r = mine.get(i);
                days.computeIfAbsent(str(r, "createTime").substring(0, 10), d -> new JsonArray()).add(sunRow(r));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : days.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("day", e.getKey());
                day.add("record", e.getValue());
                rows.add(day);
            }
            return array(page(rows, req));
        });
        s.on("/fxf_tree/getUserTrends", req -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> theirs = sunsOf(req.get("userId"));
            for (int i = theirs.size() - 1; i >= 0; i--) rows.add(sunRow(theirs.get(i)));
            return array(page(rows, req));
        });
        s.on("/fxf_tree/getTreeById", req -> {
            JsonObject tree = s.byId("trees", req.get("treeId"));
            if (tree == null) return fail("5001", "树不存在");
            JsonObject data = new JsonObject();
            data.addProperty("id", str(tree, "id"));
            data.addProperty("exp", treeExp(tree));
            return data;
        });
        s.on("/fxf_tree/applyForTree", req -> {
            JsonObject tree = s.byId("trees", req.get("treeId"));
            if (tree == null || !str(tree, "userId").equals(req.get("userId"))) return fail("5001", "树不存在");
            if ("1".equals(str(tree, "applied"))) return fail("5002", "已申请过种树");
            if (treeExp(tree) < TREE_EXP) return fail("5003", "吸收的阳光还不够哦");
            tree.addProperty("applied", "1");
            tree.addProperty("appliedTime", now());
            return ok(null);
        });
        // the certificates of the trees a user applied for (the forest page's certificate)
        s.on("/fxf_tree/getMyCert", req -> {
            JsonArray certs = new JsonArray();
            for (JsonObject tree : s.where("trees", t -> str(t, "userId").equals(req.get("userId")) && "1".equals(str(t, "applied")))) {
                JsonObject cert = new JsonObject();
                cert.addProperty("certNo", str(tree, "id"));
                cert.addProperty("createDate", millis(str(tree, "appliedTime")));
                cert.addProperty("nickname", str(user(str(tree, "userId")), "nickName"));
                certs.add(cert);
            }
            return certs;
        });
        // the sun ranking, all time (week 0) or this week (week 1)
        s.on("/fxf_tree/getSunsBill", req -> array(page(sunBill(req.get("week")), req)));
        s.on("/fxf_tree/getSunsBillForMe", req -> {
            JsonArray mine = new JsonArray();
            for (JsonObject r : sunBill(req.get("week"))) {
                if (str(r, "userId").equals(req.get("userId"))) mine.add(r);
            }
            return mine;
        });
        // others' trees that have had no sun yet: seeds waiting to sprout
        s.on("/fxf_tree/getWaitTree", req -> array(page(waitingTrees(req.get("userId")), req)));
        s.on("/jsp/fxf/webview/forest.html", this::forestPage);
        s.on("/jsp/fxf/webview/treeStrategy.html", req -> strategyPage());
    }

    /**
     * The forest page: plantId's tree and seeds (their questions) and userId's suns; its buttons hand the app's
     * bridge (android) what to open, getUserSuns(userId) refreshes the suns, gainCert(userId) shows the certificate.
     */
    private Object forestPage(Request req) {
        String me = req.get("userId"), owner = req.get("plantId").isEmpty() ? me : req.get("plantId");
        JsonObject u = user(owner);
        if (u == null) return html("小凡森林", "<p>森林不存在</p>");
        boolean mine = owner.equals(me);
        JsonObject suns = userSuns(me);
        StringBuilder body = new StringBuilder("<h3>" + esc(str(u, "nickName")) + "的小凡森林</h3>");
        if ("1".equals(req.get("inviteAnswer"))) body.append("<p>").append("1".equals(req.get("firstSeed")) ? "你的第一颗种子已种下" : "种子已种下").append("，邀请大家来回答吧</p>");
        body.append("<p>我的阳光 <span id=\"suns\">").append(str(suns, "suns")).append("</span>m，今日 <span id=\"todaySuns\">")
                .append(str(suns, "todaySuns")).append("</span>m</p>");
        JsonObject tree = s.find("trees", "userId", owner);
        if (tree == null || treeExp(tree) == 0) {
            body.append("<p>种子等待发芽</p>");
        } else {
            body.append("<p>小树 ").append(treeExp(tree)).append("/").append(TREE_EXP).append("m</p>");
            if ("1".equals(str(tree, "applied"))) {
                body.append("<p>已申请种下一棵真树</p>").append(button("证书", "certificate('" + esc(owner) + "')"));
            } else if (mine && treeExp(tree) >= TREE_EXP) {
                body.append(button("申请种树", "stockTree('" + str(tree, "id") + "')"));
            }
        }
        body.append(button("动态", "trends('" + esc(owner) + "')"));
        if (mine) {
            body.append(button("阳光池", "sunshinePool()")).append(button("合成阳光", "composeSuns()")).append(button("提问种种子", "quizSeeding()"));
        }
        body.append(button("周榜", "treeRankWeek()")).append(button("总榜", "treeRankTotal()")).append(button("种树攻略", "strategy()"));
        body.append("<h4>种子</h4><ul>");
        for (JsonObject post : newestFirst(s.where("posts", p -> owner.equals(str(p, "userBaseId")) && "question".equals(str(p, "style"))))) {
            body.append("<li onclick=\"android.answerTree('").append(str(post, "id")).append("')\">").append(esc(str(post, "content"))).append("</li>");
        }
        body.append("</ul>");
        if (mine) {
            body.append("<h4>等待发芽的种子</h4><ul>");
            for (JsonObject row : waitingTrees(me)) {
                body.append("<li onclick=\"android.WaitGermination('").append(str(row, "userId")).append("','1')\">").append(esc(str(row, "nickname"))).append("</li>");
            }
            body.append("</ul>").append(button("更多", "seedsMore()"));
        }
        return html("小凡森林", body.append("<script>function getUserSuns(id){var x=new XMLHttpRequest();x.open('POST','../../../fxf_tree/getUserSuns');")
                .append("x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.onload=function(){var d=JSON.parse(x.responseText).data;")
                .append("document.getElementById('suns').textContent=d.suns;document.getElementById('todaySuns').textContent=d.todaySuns};")
                .append("x.send('userId='+encodeURIComponent(id))}function gainCert(id){android.certificate(id)}")
                .append("window.android&&android.forestTitle(").append(GSON.toJson(mine ? "" : str(u, "nickName") + "的小凡森林")).append(")</script>").toString());
    }

    private static String button(String text, String call) {
        return "<button onclick=\"android." + call + "\">" + text + "</button>";
    }

    /** The forest's guide: how suns are earned and what they grow, by the rules above. */
    private byte[] strategyPage() {
        StringBuilder body = new StringBuilder("<h3>种树攻略</h3><ul><li>看一个视频得").append(VIDEO_SUNS).append("m阳光</li>");
        for (Map.Entry<Integer, Integer> e : COMPOSE.entrySet()) {
            body.append("<li>").append(e.getKey()).append("凡豆合成").append(e.getValue()).append("m阳光</li>");
        }
        return html("种树攻略", body.append("<li>凡豆合成阳光每日最多").append(DAILY_COMPOSE).append("m</li><li>阳光满").append(TREE_EXP)
                .append("m，小树长成，可申请种下一棵真树</li></ul>").toString());
    }

    /** Where suns came from, as the app's beans hold it (a number). */
    private static final int SOURCE_VIDEO = 1, SOURCE_BEANS = 2;
    /** Suns a watched video brings. */
    private static final int VIDEO_SUNS = 10;
    /** Beans paid for each choice of the sun pool, and the suns they make. */
    private static final Map<Integer, Integer> COMPOSE = new LinkedHashMap<>();

    static {
        COMPOSE.put(2, 10);
        COMPOSE.put(5, 25);
        COMPOSE.put(20, 100);
        COMPOSE.put(100, 500);
    }

    private void addSuns(String userId, int source, int suns) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("source", String.valueOf(source));
        r.addProperty("suns", String.valueOf(suns));
        s.insert("suns", r);
        if (s.find("trees", "userId", userId) == null) { // the first sun plants the user's tree
            JsonObject tree = new JsonObject();
            tree.addProperty("userId", userId);
            tree.addProperty("applied", "0");
            s.insert("trees", tree);
        }
    }

    /** A user's suns, all and today's, and head image. */
    private JsonObject userSuns(String userId) {
        JsonObject data = new JsonObject();
        long today = 0;
        for (JsonObject r : sunsOf(userId)) {
            if (str(r, "createTime").startsWith(today())) today += num(r, "suns");
        }
        data.addProperty("suns", String.valueOf(totalSuns(userId, null)));
        data.addProperty("todaySuns", String.valueOf(today));
        data.addProperty("headImg", str(user(userId), "headImg"));
        return data;
    }

    /** Others' trees that have had no sun yet: seeds waiting to sprout. */
    private List<JsonObject> waitingTrees(String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tree : s.where("trees", t -> !str(t, "userId").equals(me) && treeExp(t) == 0)) {
            JsonObject u = user(str(tree, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(tree, "userId"));
            row.addProperty("nickname", str(u, "nickName"));
            row.addProperty("headImg", str(u, "headImg"));
            row.addProperty("seeds", "1");
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> sunsOf(String userId) {
        return s.where("suns", "userId", userId);
    }

    private JsonObject sunRow(JsonObject r) {
        JsonObject u = user(str(r, "userId"));
        JsonObject row = new JsonObject();
        row.addProperty("source", num(r, "source"));
        row.addProperty("suns", num(r, "suns"));
        row.addProperty("createDate", millis(str(r, "createTime")));
        row.addProperty("nickname", str(u, "nickName"));
        row.addProperty("headImg", str(u, "headImg"));
        return row;
    }

    /** A user's suns since the given time (all when null). */
    private long totalSuns(String userId, String since) {
        long sum = 0;
        for (JsonObject r : sunsOf(userId)) {
            if (since == null || str(r, "createTime").compareTo(since) >= 0) sum += num(r, "suns");
        }
        return sum;
    }

    private int treeExp(JsonObject tree) {
        return (int) Math.min(TREE_EXP, totalSuns(str(tree, "userId"), null));
    }

    private List<JsonObject> sunBill(String week) {
        String since = null;
        if ("1".equals(week)) {
            Calendar monday = Calendar.getInstance(Locale.CHINA);
            monday.setFirstDayOfWeek(Calendar.MONDAY);
            monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            since = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(monday.getTime());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.where("users", r -> true)) {
            long suns = totalSuns(str(u, "id"), since);
            if (suns <= 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(u, "id"));
            row.addProperty("nickname", str(u, "nickName"));
            row.addProperty("headImg", str(u, "headImg"));
            row.addProperty("totalSuns", String.valueOf(suns));
            row.addProperty("adopts", String.valueOf(s.where("answers", a -> str(u, "id").equals(str(a, "userBaseId")) && "1".equals(str(a, "adopted"))).size()));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -num(r, "totalSuns")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rowno", String.valueOf(i + 1));
        return rows;
    }

    // ---- the all-user rankings ----

    private void rankings() {
        s.on("/FRankController/mailRank", req -> rank(req, "mail"));
        s.on("/FRankController/columnRank", req -> rank(req, "column"));
        // the ruler page: one entry per ranking (mail, then column), its description and its rules
        s.on("/FRankController/rankSet", req -> {
            JsonArray data = new JsonArray();
            for (String type : new String[]{"mail", "column"}) {
                JsonObject set = new JsonObject();
                set.addProperty("type", type);
                JsonArray rules = new JsonArray();
                for (JsonObject r : s.where("rankRules", "type", type)) {
                    if (!str(r, "actDesc").isEmpty()) set.addProperty("actDesc", str(r, "actDesc"));
                    else rules.add(r);
                }
                set.add("setList", rules);
                data.add(set);
            }
            return data;
        });
    }

    /**
     * The users ranked by their count (replies written for "mail", columns published for "column"),
     * ties by beans; the first three, the page of the others, and my own place.
     */
    private JsonObject rank(Request req, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.where("users", r -> true)) {
            JsonObject row = new JsonObject();
            String id = str(u, "id");
            row.addProperty("userId", id);
            row.addProperty("nickName", str(u, "nickName"));
            row.addProperty("headImg", str(u, "headImg"));
            row.addProperty("examine", "1".equals(str(u, "isHelper")) ? "1" : "1".equals(str(u, "isCounselor")) ? "2" : "0");
            row.addProperty("num", String.valueOf("mail".equals(type) ? replies(id) : columns(id)));
            row.addProperty("beans", str(u, "beans"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -num(r, "num")).thenComparingLong(r -> -num(r, "beans")));
        JsonObject own = null;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", String.valueOf(i + 1));
            rows.get(i).remove("beans");
            if (str(rows.get(i), "userId").equals(req.get("userId"))) own = rows.get(i);
        }
        JsonObject data = new JsonObject();
        data.add("threeList", array(rows.subList(0, Math.min(3, rows.size()))));
        data.add("rankList", array(page(rows.subList(Math.min(3, rows.size()), rows.size()), req)));
        data.add("own", own);
        return data;
    }

    /** Reply letters a user wrote this month (the rankings start again on the 1st), from the letters table (empty when it has none). */
    private int replies(String userId) {
        return s.where("letters", r -> userId.equals(str(r, "getUserId")) && !str(r, "reContent").isEmpty() && str(r, "reTime").startsWith(month())).size();
    }

    /** Columns a user published this month, from the columns table (empty when it has none). */
    private int columns(String userId) {
        return s.where("columns", r -> userId.equals(str(r, "userId")) && "publish".equals(str(r, "state")) && str(r, "createTime").startsWith(month())).size();
    }

    // ---- mood diary ----

    private void moodDiary() {
        // the moods to choose from; module "0" shows the guide to a user who has recorded none
        s.on("/mood_record/userTips", req -> {
            JsonObject answer = ok(array(s.where("moodChoices", r -> true)));
            answer.addProperty("module", s.where("moods", "userId", req.get("userId")).isEmpty() ? "0" : "1");
            return answer;
        });
        // a new record (userId, moodTitle, ...) or, with id, the event tags or diary of one
        s.on("/mood_record/saveMoodRecord", req -> {
            JsonObject mood = s.byId("moods", req.get("id"));
            if (mood == null) {
                if (user(req.get("userId")) == null || req.get("moodTitle").isEmpty()) return fail("5001", "请选择你现在的心情");
                mood = new JsonObject();
                mood.addProperty("userId", req.get("userId"));
                mood.addProperty("moodTitle", req.get("moodTitle"));
                mood.addProperty("nodeId", req.get("nodeId"));
                if (!req.get("date").isEmpty()) mood.addProperty("createTime", req.get("date") + now().substring(10));
                s.insert("moods", mood);
            }
            for (String field : new String[]{"moodEvent", "moodDiary"}) {
                if (!req.get(field).isEmpty()) mood.addProperty(field, req.get(field));
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", str(mood, "id"));
            return data;
        });
        s.on("/mood_record/addMainEmotion", req -> {
            if (user(req.get("userId")) == null || req.get("moodTitle").isEmpty()) return fail("5001", "请选择你现在的心情");
            JsonObject mood = new JsonObject();
            mood.addProperty("userId", req.get("userId"));
            mood.addProperty("moodTitle", req.get("moodTitle"));
            mood.addProperty("emotionRate", req.get("emotionRate"));
            mood.addProperty("nodeId", nodeAfter("mainEmotion"));
            s.insert("moods", mood);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(mood, "id"));
            data.addProperty("nodeId", str(mood, "nodeId"));
            return data;
        });
        s.on("/mood_record/addReviseEmotion", req -> {
            JsonObject mood = s.byId("moods", req.get("id"));
            if (mood == null) return fail("5001", "记录不存在");
            mood.addProperty("reviseEmotionName", req.get("reviseEmotionName"));
            mood.addProperty("reviseEmotionRate", req.get("reviseEmotionRate"));
            mood.addProperty("nodeId", nodeAfter("reviseEmotion"));
            return new JsonPrimitive(str(mood, "nodeId"));
        });
        s.on("/mood_record/addViceEmotion", req -> {
            JsonObject mood = s.byId("moods", req.get("id"));
            if (mood == null) return fail("5001", "记录不存在");
            mood.addProperty("appendEmotionName", req.get("appendEmotionName"));
            mood.addProperty("emotionCode", req.get("emotionCode"));
            return ok(null);
        });
        s.on("/mood_record/queryEmotionList", req -> {
            String chosen = "," + str(s.byId("moods", req.get("recordId")), "emotionCode") + ",";
            JsonArray rows = new JsonArray();
            for (JsonObject e : s.where("emotions", r -> true)) {
                JsonObject row = copy(e);
                row.addProperty("select", chosen.contains("," + str(e, "emotionCode") + ",") ? "1" : "0");
                rows.add(row);
            }
            return rows;
        });
        // the cat's talk: a node's words and options, with the record it is about
        s.on("/mood_record/selectUserNodeOption", req -> {
            String nodeId = req.get("nextNodeId").isEmpty() ? "1" : req.get("nextNodeId");
            JsonObject mood = s.byId("moods", req.get("recordId"));
            if (mood != null) mood.addProperty("nodeId", nodeId);
            return moodDetail(mood, nodeId);
        });
        // the robot's chat: type "one" opens it at its node that names the chat; a picked option adds the user's
        // words and the node it leads to, with that node's options
        s.on("/mood_record/selectChat", req -> {
            JsonObject u = user(req.get("userId")), option = s.byId("moodOptions", req.get("optionId"));
            List<JsonObject> starts = s.where("moodNodes", r -> !str(r, "chat").isEmpty());
            boolean opening = "one".equals(req.get("type"));
            JsonObject node = opening ? (starts.isEmpty() ? null : starts.get(0)) : s.byId("moodNodes", req.get("nextNodeId"));
            if (u == null || node == null || !opening && option == null) return fail("5001", "对话不存在");
            JsonArray lines = new JsonArray();
            if (!opening) lines.add(chatLine("user", str(option, "title")));
            lines.add(chatLine("robot", str(node, "title")));
            JsonObject data = new JsonObject();
            data.addProperty("title", starts.isEmpty() ? "" : str(starts.get(0), "chat"));
            data.addProperty("headUrl", str(u, "headImg"));
            data.addProperty("robotHeadUrl", "");
            data.add("nodeList", lines);
            data.add("optionList", array(s.where("moodOptions", "nodeId", str(node, "id"))));
            return data;
        });
        s.on("/mood_record/selectUserMoodRecord", req -> {
            JsonObject mood = s.byId("moods", req.get("recordId"));
            if (mood == null) return fail("5001", "记录不存在");
            return moodDetail(mood, str(mood, "nodeId"));
        });
        s.on("/mood_record/selectUserMoodRecordList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("moods", "userId", req.get("userId")))) rows.add(moodRow(r));
            JsonObject data = new JsonObject();
            data.add("dataList", array(page(rows, req)));
            return data;
        });
        s.on("/mood_record/deleteUserMoodRecord", req -> s.delete("moods", r -> str(r, "id").equals(req.get("recordId"))) == 0
                ? fail("5001", "记录不存在") : ok(null));
        // how many people recorded a mood today
        s.on("/FxfColumnController/selectUserMoodRecordCount", req -> {
            java.util.Set<String> users = new java.util.HashSet<>();
            for (JsonObject r : s.where("moods", r -> str(r, "createTime").startsWith(today()))) users.add(str(r, "userId"));
            return new JsonPrimitive(String.valueOf(users.size()));
        });
        // the beans an option of the talk gives, once a day
        s.on("/mood_record/getBeansAward", req -> {
            JsonObject u = user(req.get("userId")), option = s.byId("moodOptions", req.get("optionId"));
            if (u == null || option == null || num(option, "beans") <= 0) return fail("5001", "没有可领取的凡豆");
            if (!s.where("moodAwards", a -> str(u, "id").equals(str(a, "userId")) && str(option, "id").equals(str(a, "optionId"))
                    && str(a, "createTime").startsWith(today())).isEmpty()) return fail("3000", "今天已经领过啦");
            JsonObject award = new JsonObject();
            award.addProperty("userId", str(u, "id"));
            award.addProperty("optionId", str(option, "id"));
            s.insert("moodAwards", award);
            s.addBeans(u, num(option, "beans"), "记录心情奖励", "");
            return ok(null);
        });
        // the emotion statistics page: my records counted by mood
        s.on("/jsp/fxf/webview/20181030chart.html", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject r : s.where("moods", "userId", req.get("userId"))) counts.merge(str(r, "moodTitle"), 1, Integer::sum);
            StringBuilder html = new StringBuilder("<html><body><h3>情绪统计</h3><table>");
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                html.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
            }
            return html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The node of the cat's talk that follows an emotion picked in the picker (its "after" in the data). */
    private String nodeAfter(String event) {
        return str(s.find("moodNodes", "after", event), "id");
    }

    private static JsonObject chatLine(String type, String title) {
        JsonObject line = new JsonObject();
        line.addProperty("type", type);
        line.addProperty("title", title);
        return line;
    }

    private JsonObject moodRow(JsonObject r) {
        JsonObject row = copy(r);
        long when = millis(str(r, "createTime"));
        row.addProperty("recordDate", when);
        String day = str(r, "createTime").substring(0, 10);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        row.addProperty("createDate", day.equals(today()) ? "今天"
                : day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday.getTime())) ? "昨天" : day.substring(5));
        return row;
    }

    private JsonObject moodDetail(JsonObject mood, String nodeId) {
        JsonObject data = mood == null ? new JsonObject() : moodRow(mood);
        JsonArray titles = new JsonArray();
        JsonObject node = s.byId("moodNodes", nodeId);
        if (node != null) {
            JsonObject title = new JsonObject();
            title.addProperty("title", str(node, "title"));
            titles.add(title);
        }
        data.add("nodeTitleList", titles);
        data.add("optionList", array(s.where("moodOptions", "nodeId", nodeId)));
        data.addProperty("robotHeadUrl", "");
        JsonArray revise = new JsonArray();
        if (mood != null && !str(mood, "reviseEmotionName").isEmpty()) {
            for (String name : str(mood, "reviseEmotionName").split(",")) {
                JsonObject e = s.find("emotions", "emotionName", name);
                JsonObject color = new JsonObject();
                color.addProperty("name", name);
                color.addProperty("color", str(e, "emotionColor"));
                revise.add(color);
            }
        }
        data.add("reviseColorList", revise);
        return data;
    }

    // ---- the older Q&A ----

    private void olderQandA() {
        s.on("/fxf_question/ask_tag", req -> array(s.where("askTags", "tag", req.get("tag"))));
        // everyone's questions, for one role and tag when given, newest or most answered first
        s.on("/fxf_question/get_all_questions", req -> {
            String askTo = req.get("askTo"), tag = req.get("tag"), me = req.get("praiseUserId", "userBaseId", "userId");
            List<JsonObject> found = questions(q -> (askTo.isEmpty() || askTo.equals(str(q, "askTo")))
                    && (tag.isEmpty() || ("," + str(q, "tag") + ",").contains("," + tag + ",")));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = found.size() - 1; i >= 0; i--) rows.add(questionRow(found.get(i), me));
            if ("answers".equals(req.get("orderBy"))) rows.sort(Comparator.comparingLong((JsonObject r) -> -num(r, "answers")));
            return array(page(rows, req));
        });
        s.on("/fxf_question/get_user_questions", req -> {
            List<JsonObject> mine = questions(q -> req.get("userId").equals(str(q, "userBaseId")));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) rows.add(questionRow(mine.get(i), req.get("userId")));
            JsonObject answer = ok(array(page(rows, req)));
            answer.addProperty("module", String.valueOf(rows.size()));
            return answer;
        });
        s.on("/fxf_question/get_questions_answers_one", req -> {
            JsonObject q = question(req.get("questionId"));
            if (q == null) return fail("5001", "问题不存在");
            String me = req.get("userBaseId");
            List<JsonObject> answers = new ArrayList<>();
            for (JsonObject a : s.where("answers", "questionId", str(q, "id"))) answers.add(answerRow(a, me));
            JsonObject data = new JsonObject();
            data.add("question", questionRow(q, me));
            data.add("answerList", array(page(answers, req)));
            return data;
        });
        // the question with a page of its answers, newest first; the accepted ones are its best
        s.on("/fxf_question/get_questions_answers", req -> {
            JsonObject q = question(req.get("questionId"));
            if (q == null) return fail("5001", "问题不存在");
            String me = req.get("userBaseId");
            List<JsonObject> answers = new ArrayList<>(), best = new ArrayList<>();
            for (JsonObject a : newestFirst(s.answers(str(q, "id")))) {
                answers.add(answerDetail(a, me));
                if ("1".equals(str(a, "adopted"))) best.add(answers.get(answers.size() - 1));
            }
            JsonObject question = questionRow(q, me);
            question.addProperty("askTime", millis(str(q, "createTime")));
            JsonObject data = new JsonObject();
            data.add("question", question);
            data.add("answers", array(page(answers, req)));
            data.add("bestAnswer", array(best));
            return data;
        });
        // one answer's page: the answer, its question, the replies to it
        s.on("/fxf_question/viewAnswerDetail", req -> {
            JsonObject a = s.byId("answers", req.get("id"));
            if (a == null) return fail("5001", "回答不存在");
            JsonArray one = new JsonArray();
            one.add(answerDetail(a, req.get("userId")));
            return one;
        });
        s.on("/fxf_question/getQuestionByAnswerId", req -> {
            JsonObject q = question(str(s.byId("answers", req.get("id")), "questionId"));
            if (q == null) return fail("5001", "问题不存在");
            JsonObject row = questionRow(q, req.get("userId"));
            row.addProperty("title", str(q, "title").isEmpty() ? str(q, "content") : str(q, "title"));
            return row;
        });
        s.on("/fxf_question/getAnswerAnswer", req -> {
            String me = req.get("userBaseId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : newestFirst(s.where("answers", "doingId", req.get("doingId")))) {
                JsonObject row = answerRow(r, me);
                row.addProperty("nickname", str(row, "nickName"));
                row.addProperty("date", String.valueOf(millis(str(r, "createTime"))));
                JsonArray replies = new JsonArray();
                for (JsonObject to : s.where("answers", "doingId", str(r, "id"))) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("nickname", str(user(str(to, "userBaseId")), "nickName"));
                    reply.addProperty("content", str(to, "content"));
                    replies.add(reply);
                }
                row.add("answers", replies);
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("counts", String.valueOf(rows.size()));
            data.add("answers", array(page(rows, req)));
            return data;
        });
        s.on("/fxf_own/hideMsg", req -> {
            JsonObject a = s.byId("answers", req.get("aid"));
            if (a != null && str(a, "userBaseId").equals(req.get("userId"))) a.addProperty("read", "1");
            return ok(null);
        });
        // an answer to a question (type 1), or to an answer under it (doing, doingId); on a 说说 (a home page row's 评论) it is the feed's comment
        s.on("/fxf_question/save_answer", req -> {
            if ("1".equals(req.get("type")) && "say".equals(str(s.byId("posts", req.get("questionId")), "style"))) return s.feed.saveComment(req);
            JsonObject q = question(req.get("questionId"));
            if (user(req.get("userBaseId")) == null) return fail("5001", "请先登录");
            if (req.get("content").isEmpty()) return fail("5001", "回复内容不能为空");
            JsonObject a = new JsonObject();
            for (String field : new String[]{"userBaseId", "questionId", "content", "doingId", "type"}) {
                a.addProperty(field, req.get(field));
            }
            a.addProperty("read", "1");
            s.insert("answers", a);
            if (q != null && !str(q, "userBaseId").equals(req.get("userBaseId"))) q.addProperty("read", "0");
            JsonObject to = s.byId("answers", req.get("doingId"));
            if (to != null && !str(to, "userBaseId").equals(req.get("userBaseId"))) to.addProperty("read", "0");
            return ok(null);
        });
        // the asker takes an answer as the best one
        s.on("/fxf_question/adoptAnswer", req -> {
            JsonObject a = s.byId("answers", req.get("answerId"));
            if (a == null || !str(question(str(a, "questionId")), "userBaseId").equals(req.get("userId"))) return fail("5001", "只有提问者可以采纳");
            a.addProperty("adopted", "1");
            return ok(null);
        });
        s.on("/fxf_question/delete_answer", req -> {
            String id = req.get("answerId");
            if (s.delete("answers", a -> str(a, "id").equals(id)) == 0) return fail("5001", "回答不存在");
            s.delete("likes", l -> str(l, "sourceId").equals(id) && "answer".equals(str(l, "type")));
            return ok(null);
        });
        s.on("/fxf_question/get_user_answers", req -> {
            String me = req.get("userId");
            List<JsonObject> mine = s.where("answers", a -> me.equals(str(a, "userBaseId")) && question(str(a, "questionId")) != null);
            List<JsonObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject a = mine.get(i), q = question(str(a, "questionId"));
                JsonObject row = answerRow(a, me);
                row.addProperty("questionId", str(q, "id"));
                row.addProperty("questionContent", str(q, "content"));
                row.addProperty("questionRole", roleName(user(str(q, "userBaseId"))));
                row.addProperty("questionSex", sex(user(str(q, "userBaseId"))));
                row.addProperty("questionVoiceSrc", str(q, "voiceSrc"));
                row.addProperty("questionVoiceLength", str(q, "voiceLength"));
                row.addProperty("read", !"0".equals(str(a, "read")));
                row.add("childList", new JsonArray());
                rows.add(row);
            }
            JsonObject answer = ok(array(page(rows, req)));
            answer.addProperty("module", String.valueOf(rows.size()));
            return answer;
        });
        // red points: my questions with answers I have not seen, my answers with replies I have not seen
        s.on("/fxf_own/get_user_unread_msg", req -> {
            String me = req.get("userId");
            JsonObject data = new JsonObject();
            data.addProperty("tMsg", questions(q -> me.equals(str(q, "userBaseId")) && "0".equals(str(q, "read"))).size());
            data.addProperty("hMsg", s.where("answers", a -> me.equals(str(a, "userBaseId")) && "0".equals(str(a, "read"))).size());
            return data;
        });
        s.on("/fxf_own/update_user_unread_msg", req -> {
            JsonObject q = question(req.get("questionId"));
            if (q != null && str(q, "userBaseId").equals(req.get("userBaseId"))) q.addProperty("read", "1");
            for (JsonObject a : s.where("answers", a -> req.get("userBaseId").equals(str(a, "userBaseId")) && req.get("questionId").equals(str(a, "questionId")))) {
                a.addProperty("read", "1");
            }
            return ok(null);
        });
    }

    /** The questions are the feed's posts of style "question" (asked there or here, by save_questions). */
    private List<JsonObject> questions(java.util.function.Predicate<JsonObject> match) {
        return s.where("posts", q -> "question".equals(str(q, "style")) && match.test(q));
    }

    private JsonObject question(String id) {
        JsonObject q = s.byId("posts", id);
        return "question".equals(str(q, "style")) ? q : null;
    }

    private static final Map<String, String> ROLE_NAMES = new LinkedHashMap<>();

    static {
        ROLE_NAMES.put("student", "学生");
        ROLE_NAMES.put("parent", "家长");
        ROLE_NAMES.put("teacher", "老师");
        ROLE_NAMES.put("counselor", "咨询师");
    }

    private JsonObject questionRow(JsonObject q, String me) {
        JsonObject asker = user(str(q, "userBaseId"));
        JsonObject row = copy(q);
        row.addProperty("askTime", str(q, "createTime"));
        row.addProperty("askTo", str(q, "askTo"));
        row.addProperty("askToName", ROLE_NAMES.getOrDefault(str(q, "askTo"), ""));
        row.addProperty("answers", s.answers(str(q, "id")).size());
        boolean anonymous = "false".equals(str(q, "see"));
        row.addProperty("nickName", anonymous ? "匿名用户" : str(asker, "nickName"));
        row.addProperty("headImg", anonymous ? "" : str(asker, "headImg"));
        row.addProperty("roleName", roleName(asker));
        row.addProperty("sex", sex(asker));
        row.addProperty("read", !"0".equals(str(q, "read")));
        row.addProperty("canAnswer", true);
        row.addProperty("img", "");
        row.addProperty("praises", likes(str(q, "id"), "dynamic"));
        row.addProperty("isPraise", liked(me, str(q, "id"), "dynamic") ? "1" : "0");
        row.addProperty("isAttention", following(me, str(q, "userBaseId")) ? "1" : "0");
        row.add("praiseList", new JsonArray());
        return row;
    }

    private JsonObject answerRow(JsonObject a, String me) {
        JsonObject who = user(str(a, "userBaseId")), to = s.byId("answers", str(a, "doingId"));
        JsonObject row = copy(a);
        row.addProperty("answerDate", str(a, "createTime"));
        row.addProperty("nickName", str(who, "nickName"));
        row.addProperty("headImg", str(who, "headImg"));
        row.addProperty("roleName", roleName(who));
        row.addProperty("sex", sex(who));
        row.addProperty("dotoName", to == null ? "" : str(user(str(to, "userBaseId")), "nickName"));
        row.addProperty("praises", String.valueOf(likes(str(a, "id"), "answer")));
        row.addProperty("isPraise", liked(me, str(a, "id"), "answer") ? 1 : 0);
        return row;
    }

    /** An answer as its page and its question's list show it: time in milliseconds, accepted or not, replies, who liked it, who gave it gifts. */
    private JsonObject answerDetail(JsonObject a, String me) {
        JsonObject q = question(str(a, "questionId"));
        JsonObject row = answerRow(a, me);
        row.addProperty("answerDate", millis(str(a, "createTime")));
        row.addProperty("adopt", "1".equals(str(a, "adopted")) ? "1" : "0");
        row.addProperty("quesstionUserBaseId", str(q, "userBaseId"));
        row.addProperty("questionContent", str(q, "content"));
        if (!str(q, "tag").isEmpty()) {
            row.addProperty("questionTag", str(q, "tag"));
            row.addProperty("questionTagId", str(q, "tagId"));
        }
        row.addProperty("atten", following(me, str(a, "userBaseId")) ? 1 : 0);
        row.add("childList", array(s.where("answers", "doingId", str(a, "id"))));
        JsonArray praiseList = new JsonArray();
        for (JsonObject like : s.where("likes", l -> str(a, "id").equals(str(l, "sourceId")) && "answer".equals(str(l, "type")))) {
            JsonObject liker = new JsonObject();
            liker.addProperty("headImg", str(user(str(like, "userId")), "headImg"));
            praiseList.add(liker);
        }
        row.add("praiseList", praiseList);
        java.util.Set<String> givers = new java.util.LinkedHashSet<>();
        for (JsonObject gift : s.where("giftRecords", "answerId", str(a, "id"))) givers.add(str(gift, "userId"));
        JsonArray giftList = new JsonArray();
        for (String giver : givers) {
            JsonObject g = new JsonObject();
            g.addProperty("gHeadImg", str(user(giver), "headImg"));
            giftList.add(g);
        }
        row.add("giftList", giftList);
        row.addProperty("giftUsers", givers.size());
        return row;
    }

    /** The older screens' role of a user: counsellor, warm teacher (teacher) or student. */
    private static String roleName(JsonObject u) {
        return "1".equals(str(u, "isCounselor")) ? "counselor" : "1".equals(str(u, "isHelper")) ? "teacher" : "student";
    }

    private static String sex(JsonObject u) {
        return "1".equals(str(u, "sex")) ? "男" : "女";
    }

    // ---- campaigns: new-term flags and the mascot naming vote ----

    private void campaigns() {
        s.on("/fxf_flag/getFlagList", req -> array(page(entries("flags", "flagPraises", "flagId", req.get("userId"), req.get("nickname")), req)));
        s.on("/fxf_flag/saveFlag", req -> saveEntry(req, "flags", "5000", "你已经立过flag"));
        s.on("/fxf_flag/getIsFlag", req -> new JsonPrimitive(s.where("flags", "userId", req.get("userId")).size()));
        s.on("/fxf_flag/getUserFlag", req -> entry(req, "flags", "flagPraises", "flagId"));
        s.on("/fxf_flag/praiseFlagForDetail", req -> praise(req, "flags", "flagPraises", "flagId", FLAG_PRAISES));
        s.on("/fxf_act_name/getActNameList", req -> array(page(entries("actNames", "namePraises", "nameId", req.get("userId"), ""), req)));
        s.on("/fxf_act_name/saveActName", req -> {
            if (s.find("actNames", "content", req.get("content")) != null) return fail("5001", "已有人为暖心喵吉祥物取过该名字，请重新输入");
            return saveEntry(req, "actNames", "5000", "你已经取过名字");
        });
        s.on("/fxf_act_name/getIsName", req -> new JsonPrimitive(s.where("actNames", "userId", req.get("userId")).size()));
        s.on("/fxf_act_name/getUserActName", req -> entry(req, "actNames", "namePraises", "nameId"));
        s.on("/fxf_act_name/praiseNameForDetail", req -> praise(req, "actNames", "namePraises", "nameId", NAME_VOTES));
    }

    /** Flags or names, most praised first, each with its place, its gap to the one above and the viewer's praises. */
    private List<JsonObject> entries(String table, String praiseTable, String key, String me, String nickname) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.where(table, r -> true)) {
            JsonObject u = user(str(e, "userId"));
            JsonObject row = copy(e);
            row.addProperty("code", str(e, "id"));
            row.addProperty("nickname", str(u, "nickName"));
            row.addProperty("headImg", str(u, "headImg"));
            row.addProperty("createDate", String.valueOf(millis(str(e, "createTime"))));
            row.addProperty("praises", String.valueOf(s.where(praiseTable, key, str(e, "id")).size()));
            row.addProperty("userPraises", s.where(praiseTable, p -> str(e, "id").equals(str(p, key)) && me.equals(str(p, "userId"))).size());
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -num(r, "praises")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rownum", String.valueOf(i + 1));
            rows.get(i).addProperty("delPraises", String.valueOf(i == 0 ? 0 : num(rows.get(i - 1), "praises") - num(rows.get(i), "praises")));
        }
        rows.removeIf(r -> !str(r, "nickname").contains(nickname));
        return rows;
    }

    private Object saveEntry(Request req, String table, String code, String refusal) {
        if (user(req.get("userId")) == null || req.get("content").isEmpty()) return fail("5001", "内容不能为空");
        if (!s.where(table, "userId", req.get("userId")).isEmpty()) return fail(code, refusal);
        JsonObject e = new JsonObject();
        e.addProperty("userId", req.get("userId"));
        e.addProperty("content", req.get("content"));
        s.insert(table, e);
        return ok(null);
    }

    /** One flag or name (by its id, else the user's own) as a list of one. */
    private Object entry(Request req, String table, String praiseTable, String key) {
        String id = req.get(key);
        for (JsonObject r : entries(table, praiseTable, key, req.get("userId"), "")) {
            if (id.isEmpty() ? str(r, "userId").equals(req.get("userId")) : str(r, "id").equals(id)) {
                JsonArray one = new JsonArray();
                one.add(r);
                return one;
            }
        }
        return fail("5001", "还没有内容");
    }

    private Object praise(Request req, String table, String praiseTable, String key, int most) {
        String me = req.get("userId"), id = req.get(key);
        if (user(me) == null || s.byId(table, id) == null) return fail("5001", "参数错误");
        if (s.where(praiseTable, p -> id.equals(str(p, key)) && me.equals(str(p, "userId"))).size() >= most) {
            JsonObject refusal = fail("5000", "点赞次数用完");
            refusal.addProperty("module", most);
            return refusal;
        }
        JsonObject p = new JsonObject();
        p.addProperty("userId", me);
        p.addProperty(key, id);
        s.insert(praiseTable, p);
        JsonObject answer = ok(entry(req, table, praiseTable, key));
        answer.addProperty("module", most);
        return answer;
    }

    // ---- the care map ----

    private void careMap() {
        s.on("/FxfMyNewsController/addUserMap", req -> {
            if (req.get("addressName").isEmpty() || req.get("address").isEmpty()) return fail("5001", "请填写地址信息");
            JsonObject place = new JsonObject();
            for (String field : new String[]{"addressName", "region", "cellphone", "address"}) {
                place.addProperty(field, req.get(field));
            }
            s.insert("careMap", place);
            return ok(null);
        });
        // the map page: the addresses submitted, listed
        s.on("/jsp/fxf/webview/activity/20181225map/index.html", req -> {
            StringBuilder html = new StringBuilder("<html><body><h3>关爱地图</h3><ul>");
            for (JsonObject r : s.where("careMap", p -> true)) {
                html.append("<li>").append(str(r, "addressName")).append(" ").append(str(r, "region")).append(str(r, "address"))
                        .append(" ").append(str(r, "cellphone")).append("</li>");
            }
            return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    // ---- shared ----

    private JsonObject user(String id) {
        return s.byId("users", id);
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static String month() {
        return now().substring(0, 7);
    }

}
