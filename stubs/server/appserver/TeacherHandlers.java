// Part of the stand-in for the app's server (see AppServer): warm teachers and 喵学院: the 暖心师 tab, applications, home pages and follows, columns, the school feed, tests, birthday and radar.
package appserver;

import static appserver.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers on the AppServer for warm-teacher lists and applications, home pages and
 * follows, columns, tests and team tests, and the birthday-based radar match. Each handler reads
 * request fields and answers from the server's shared tables through where, find, byId, insert and
 * delete, so records one handler inserts (follows, columns, testRecords, teamMembers, matches)
 * show up in the others. Shared helpers such as teacherRow, letterCard, columnRow, postRow and
 * testRow build the rows, which page cuts and dataList wraps. Radar matching allows FREE_MATCHES
 * matches a day without an sclId before charging MATCH_BEANS through addBeans. A life code sums a
 * birthday's digits down to one digit, so 1990-05-17 gives 32 and then 5.
 */
class TeacherHandlers {
    /** Radar matches a day that cost nothing; each one past them costs MATCH_BEANS beans. */
    private static final int FREE_MATCHES = 3;
    private static final int MATCH_BEANS = 10;
    /** The sign that begins in each month, and the day it begins. */
    private static final String[] STARS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] STAR_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private final AppServer s;

    TeacherHandlers(AppServer server) {
        s = server;
        // the 暖心师 tab
        s.on("/FHelperController/selectHelperList", this::helperList);
        s.on("/FxfHomePageController/selectUserAttentionHelper", this::attentionHelpers);
        s.on("/ColumnModifyController/level_info", this::levelInfo);
        // becoming a warm teacher
        s.on("/fxf_back_mail/isHelper", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("isHelper", isHelper(req.user()) ? "1" : "0");
            return data;
        });
        s.on("/jsp/fxf/webview/20181030singleTest.html", this::applicationPage);
        // home pages and follows
        s.on("/FxfHomePageController/selectHelperInfo", this::helperInfo);
        s.on("/ColumnModifyController/selectUserInfoByUserId", this::userInfo);
        s.on("/FBrightController/queryHelperDynamic", req -> dynamics(req.get("getUserId"), req.get("type"), "", req));
        s.on("/ColumnModifyController/selectUserAllDynamic", req -> dynamics(req.get("userId"), "info", req.get("id"), req));
        s.on("/FBrightController/selectUserTalk", req -> dynamics(req.get("getUserId"), "info", req.get("sourceId"), req));
        s.on("/FxfHomePageController/selectUserTalk", req -> dynamics(req.get("getUserId"), "mail".equals(req.get("goodsId")) ? "mail" : "info", req.get("sourceId"), req));
        s.on("/fxf_question/attentionUserOrNo", this::follow);
        s.on("/FMeowController/selectTaGoodFriendList", this::friends);
        s.on("/PrivateChatController/insertUserSayHelloNotice", req -> hello(req.get("userId"), req.get("toUserId"), "hello"));
        // columns
        s.on("/jsp/fxf/webview/20200121editArticle.html", this::editorPage);
        s.on("/jsp/fxf/webview/201907articleDetail.html", this::articlePage);
        s.on("/FxfColumnController/selectInfosById", this::column);
        s.on("/FxfColumnController/selectInfosDraftList", this::columnDrafts);
        s.on("/FxfColumnController/deleteInfosDraftById", req ->
                s.delete("columns", r -> req.get("id").equals(str(r, "id")) && "draft".equals(str(r, "state"))) + "");
        // tests
        s.on("/FNewTestController/selectRecommendTest", this::recommendTest);
        s.on("/FNewTestController/selectAllRecommendTest", req -> testRows(s.where("tests", "recommend", "1")));
        s.on("/FNewTestController/selectSclCategoryList", req -> array(s.where("testCategories", "type", req.get("type"))));
        s.on("/FNewTestController/selectTestListByType", this::testList);
        s.on("/FNewTestController/selectHotTestSearchLog", this::hotSearches);
        s.on("/FNewTestController/selectTestDetail", this::testDetail);
        s.on("/fxf_test/buyTest", this::buyTest);
        s.on("/jsp/fxf/webview/201907testDetail.jsp", this::testDetailPage);
        s.on("/jsp/fxf/webview/test.jsp", this::testPage);
        s.on("/jsp/fxf/webview/201907testResult.jsp", this::resultPage);
        s.on("/FNewTestController/selectUserTestLog", this::testLog);
        // team tests (团体测评): a school's grades, joining one, its tests
        s.on("/fxf_team/get_team_list", this::teams);
        s.on("/fxf_team/join_team", this::joinTeam);
        s.on("/fxf_team/team_test", this::teamTests);
        s.on("/fxf_team/exit_team", req -> {
            List<JsonObject> in = s.where("teamMembers", r -> req.get("userBaseId").equals(str(r, "userId")) && "in".equals(str(r, "state")));
            if (in.isEmpty()) return fail("3030", "你还没有加入团体测评");
            for (JsonObject member : in) member.addProperty("state", "out");
            return "退出成功";
        });
        // birthday report and radar match
        s.on("/FMatchingController/selectUserExtBirthday", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("extBirthday", birthday(req.get("userId")).isEmpty() ? "1" : "0");
            data.addProperty("role", str(req.user(), "role"));
            return data;
        });
        s.on("/FMatchingController/updateUserBirthDayAndSex", this::saveBirthday);
        s.on("/FMatchingController/selectUserLifeCode", this::lifeCode);
        s.on("/FMatchingController/selectUserBeans", req -> matchCounts(req.user()));
        s.on("/FMatchingController/selectUserHeadUrl", req -> {
            JsonArray heads = new JsonArray();
            for (JsonObject u : s.where("users", u -> !req.get("userId").equals(str(u, "id")))) heads.add(str(u, "headImg"));
            return heads;
        });
        s.on("/PrivateChatController/selectExtUserMatchimg", this::match);
        s.on("/FMatchingController/selectUserMatchimgInfo", this::matchInfo);
        s.on("/PrivateChatController/selectUserTestMatchimg", this::matchInfo);
        s.on("/PrivateChatController/sendMessage", req -> hello(req.get("userId"), req.get("toUserParentId"), req.get("state")));
    }

    // ---- the 暖心师 tab ----

    /** The warm teachers of a label ("关注": those I follow; none: all), or of a name. */
    private Object helperList(Request req) {
        String me = req.get("userId");
        String name = req.get("nickname");
        JsonObject label = s.find("helperLabels", "lable", req.get("lable"));
        List<String> ids = Arrays.asList(str(label, "userIds").split(","));
        List<JsonObject> teachers = s.where("users", u -> isHelper(u) && str(u, "nickName").contains(name)
                && ("follow".equals(str(label, "type")) ? s.follows(me, str(u, "id")) : str(label, "userIds").isEmpty() || ids.contains(str(u, "id"))));
        JsonArray rows = new JsonArray();
        for (JsonObject u : page(teachers, req)) rows.add(teacherRow(u));
        return dataList(rows);
    }

    private JsonObject teacherRow(JsonObject u) {
        String id = str(u, "id");
        List<JsonObject> answered = answered(id);
        JsonObject row = new JsonObject();
        row.addProperty("userId", id);
        row.addProperty("nickname", str(u, "nickName"));
        row.addProperty("headImg", str(u, "headImg"));
        row.addProperty("examine", AppServer.examine(u));
        row.addProperty("mailNum", answered.size() + "");
        row.addProperty("goodCount", good(answered) + "");
        addLabels(row, id, "labels", "color");
        JsonArray cards = new JsonArray();
        for (JsonObject letter : answered.subList(0, Math.min(3, answered.size()))) cards.add(letterCard(letter));
        List<JsonObject> columns = columns(id);
        for (JsonObject column : columns.subList(0, Math.min(3, columns.size()))) {
            JsonObject card = columnRow(column);
            card.addProperty("type", "info");
            card.addProperty("reContent", str(column, "content"));
            card.addProperty("dms", str(column, "pageView"));
            cards.add(card);
        }
        row.add("mailList", cards);
        return row;
    }

    /** The search and the "all" list of warm teachers, with my follow state for each. */
    private Object attentionHelpers(Request req) {
        String me = req.get("userId");
        List<JsonObject> teachers = s.where("users", u -> isHelper(u) && str(u, "nickName").contains(req.get("search"))
                && ("all".equals(req.get("type")) || s.follows(me, str(u, "id"))));
        JsonArray rows = new JsonArray();
        for (JsonObject u : page(teachers, req)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(u, "id"));
            row.addProperty("userId", str(u, "id"));
            row.addProperty("nickname", str(u, "nickName"));
            row.addProperty("headImg", str(u, "headImg"));
            row.addProperty("content", str(u, "signature"));
            row.addProperty("mailNum", answered(str(u, "id")).size() + "");
            row.addProperty("examine", AppServer.examine(u));
            row.addProperty("isHelper", "1");
            row.addProperty("attention", s.relation(me, str(u, "id")));
            rows.add(row);
        }
        return dataList(rows);
    }

    /** The level module: open to warm teachers and to those who applied; examine tells the state. */
    private Object levelInfo(Request req) {
        JsonObject user = req.user();
        boolean applied = !s.where("teacherApplications", "userId", req.get("userId")).isEmpty();
        JsonObject data = new JsonObject();
        data.addProperty("examine", isHelper(user) ? "2" : "auditing");
        JsonObject answer = ok(data);
        answer.addProperty("module", isHelper(user) || applied ? "1" : "0");
        return answer;
    }

    // ---- becoming a warm teacher ----

    /** The warm-teacher application (testType b14): a form, and once sent, its state. */
    private Object applicationPage(Request req) {
        JsonObject user = req.user();
        String me = req.get("userId");
        if (!"b14".equals(req.get("testType"))) return html("", "<p>暂无内容</p>");
        if (isHelper(user)) return html("暖心师", "<p>你已经是暖心师了</p>");
        String script = "";
        // the warm teachers' study materials (the app's video list), before or after applying
        String study = "<button type=\"button\" onclick=\"android.toNext(JSON.stringify({type:'getStudyMaterials',articleId:''}))\">学习资料</button>";
        if (!req.get("reason").isEmpty() && s.where("teacherApplications", "userId", me).isEmpty()) {
            JsonObject application = new JsonObject();
            application.addProperty("userId", me);
            application.addProperty("reason", req.get("reason"));
            application.addProperty("state", "pending");
            s.insert("teacherApplications", application);
            script = "<script>window.android&&android.toastCheck('申请已提交，等待审核')</script>";
        }
        JsonObject application = s.find("teacherApplications", "userId", me);
        if (application != null) {
            return html("成为暖心师", "<p>你的申请：" + esc(str(application, "reason")) + "</p><p id=\"state\">"
                    + ("pending".equals(str(application, "state")) ? "审核中" : esc(str(application, "state"))) + "</p>" + study + script);
        }
        return html("成为暖心师", "<form method=\"post\"><input type=\"hidden\" name=\"userId\" value=\"" + esc(me)
                + "\"><input type=\"hidden\" name=\"testType\" value=\"b14\"><p>为什么想成为暖心师？</p>"
                + "<textarea name=\"reason\" required></textarea><button>提交申请</button>" + study + "</form>");
    }

    // ---- home pages and follows ----

    /** A warm teacher's home page: profile, counts, letters answered, columns and the circle they own. */
    private Object helperInfo(Request req) {
        String id = req.get("id");
        String me = req.get("userId");
        JsonObject u = s.byId("users", id);
        if (u == null) return fail("4004", "用户不存在");
        // a counsellor is booked by the id of their counsellor record, at the price of their phone service (type 2)
        JsonObject counselor = s.find("counselors", "userId", id);
        JsonObject data = new JsonObject();
        data.addProperty("userId", id);
        data.addProperty("id", counselor == null ? id : str(counselor, "id"));
        data.addProperty("price", str(first(s.where("counselorServices", r -> str(counselor, "id").equals(str(r, "counselorId")) && "2".equals(str(r, "type")))), "price"));
        data.addProperty("parentId", id);
        data.addProperty("name", str(u, "nickName"));
        data.addProperty("headUrl", str(u, "headImg"));
        data.addProperty("sex", sex(u));
        data.addProperty("declaration", str(u, "signature"));
        data.addProperty("status", isHelper(u) ? "helper" : "user");
        data.addProperty("examine", AppServer.examine(u));
        data.addProperty("isLetter", isHelper(u) ? "1" : "0");
        data.addProperty("isConselor", str(u, "isCounselor"));
        data.addProperty("myBeans", str(u, "beans"));
        List<JsonObject> answered = answered(id);
        data.addProperty("mailNum", answered.size() + "");
        data.addProperty("sayNum", posts(id).size() + "");
        data.addProperty("infos", columns(id).size() + "");
        data.addProperty("attenNum", s.where("follows", "userId", id).size());
        data.addProperty("fansNum", s.where("follows", "userAttentionId", id).size() + "");
        data.addProperty("extAtten", s.relation(me, id));
        data.addProperty("taIsMyFans", s.follows(id, me) ? "1" : "0");
        data.addProperty("circleId", str(s.find("circles", "userId", id), "id"));
        addLabels(data, id, "skillName", "skillColor");
        JsonArray cards = new JsonArray();
        for (JsonObject letter : answered.subList(0, Math.min(3, answered.size()))) cards.add(letterCard(letter));
        data.addProperty("goodCount", good(answered) + "");
        data.add("mailList", cards);
        data.add("infosList", columnCards(id));
        return data;
    }

    /** A user's home page (and my own profile): name, avatar, signature, counts, columns, the circle they own. */
    private Object userInfo(Request req) {
        String id = req.get("userId");
        String me = req.get("userBaseId");
        JsonObject u = s.byId("users", id);
        if (u == null) return fail("4004", "用户不存在");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("parentId", id);
        data.addProperty("rongToken", id);
        data.addProperty("mobile", str(u, "mobile"));
        data.addProperty("roleName", str(u, "nickName"));
        data.addProperty("roleHeadUrl", str(u, "headImg"));
        data.addProperty("roleSex", sex(u));
        data.addProperty("sendContent", str(u, "signature"));
        data.addProperty("myBeans", str(u, "beans"));
        data.addProperty("attentionNum", s.where("follows", "userId", id).size() + "");
        data.addProperty("fansNum", s.where("follows", "userAttentionId", id).size() + "");
        data.addProperty("extAtten", s.relation(me, id));
        data.addProperty("isAtten", s.follows(me, id) ? "1" : "0");
        data.addProperty("taIsMyFans", s.follows(id, me) ? "1" : "0");
        data.addProperty("circleId", str(s.find("circles", "userId", id), "id"));
        data.addProperty("infos", columns(id).size() + "");
        data.add("infosList", columnCards(id));
        return data;
    }

    /**
     * The rows of a home page: "say" the user's posts, "column" their columns, "mail" their answered
     * letters as one deck, anything else ("info", all) posts and columns, newest first; one row when
     * id is given.
     */
    private Object dynamics(String userId, String type, String id, Request req) {
        List<JsonObject> rows = new ArrayList<>();
        if ("mail".equals(type)) {
            JsonArray cards = new JsonArray();
            long last = 0;
            for (JsonObject letter : answered(userId)) {
                cards.add(letterCard(letter));
                last = Math.max(last, num(cards.get(cards.size() - 1).getAsJsonObject(), "reDate"));
            }
            if (cards.size() > 0) {
                JsonObject deck = new JsonObject();
                deck.addProperty("id", "mail" + userId);
                deck.addProperty("style", "mail");
                // the deck's date (askTime, as every row shows one) is its last answer's
                deck.addProperty("askTime", last);
                deck.add("mailList", cards);
                // dms: the answers made on the deck row itself (the page's comments, save_answer), as the row shows them
                deck.addProperty("dms", s.answers(str(deck, "id")).size());
                rows.add(deck);
            }
        } else {
            if (!"column".equals(type)) {
                // the viewer: userBaseId on a user's page (selectUserAllDynamic, whose userId is the page's), else userId
                for (JsonObject post : posts(userId)) rows.add(postRow(post, req.get("userBaseId", "userId")));
            }
            if (!"say".equals(type)) {
                for (JsonObject column : columns(userId)) rows.add(columnRow(column));
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "createDate")).reversed());
        }
        if (!id.isEmpty()) rows.removeIf(r -> !id.equals(str(r, "id")));
        return dataList(array(page(rows, req)));
    }

    /** Follows or unfollows (a second call undoes the first). */
    private Object follow(Request req) {
        String me = req.get("userId");
        String other = req.get("userAttentionId");
        if (me.isEmpty() || s.byId("users", other) == null) return fail("4001", "用户不存在");
        String msg = "已取消关注";
        if (s.delete("follows", r -> me.equals(str(r, "userId")) && other.equals(str(r, "userAttentionId"))) == 0) {
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", me);
            follow.addProperty("userAttentionId", other);
            s.insert("follows", follow);
            msg = "关注成功";
        }
        JsonObject answer = ok(null);
        answer.addProperty("msg", msg);
        answer.addProperty("message", msg);
        return answer;
    }

    /** Whom a user follows ("attention") or who follows them ("fans"), with my state to each. */
    private Object friends(Request req) {
        String me = req.get("userId");
        String ta = req.get("taUserId");
        boolean attention = "attention".equals(req.get("type"));
        JsonArray rows = new JsonArray();
        for (JsonObject f : page(s.where("follows", attention ? "userId" : "userAttentionId", ta), req)) {
            String other = str(f, attention ? "userAttentionId" : "userId");
            JsonObject u = s.byId("users", other);
            JsonObject row = new JsonObject();
            row.addProperty("userAttentionId", str(f, "userAttentionId"));
            row.addProperty("userId", str(f, "userId"));
            row.addProperty("nickname", str(u, "nickName"));
            row.addProperty("headImg", str(u, "headImg"));
            row.addProperty("content", str(u, "signature"));
            row.addProperty("isHelper", isHelper(u) ? "1" : "0");
            row.addProperty("fans", s.where("follows", "userAttentionId", other).size() + "");
            row.addProperty("attens", s.relation(me, other));
            row.addProperty("taIsMyFans", s.follows(other, me) ? "1" : "0");
            rows.add(row);
        }
        return dataList(rows);
    }

    /** A hello or a match message to another user, for the message centre. */
    private Object hello(String from, String to, String type) {
        if (from.isEmpty() || to.isEmpty()) return fail("4001", "用户不存在");
        JsonObject hello = new JsonObject();
        hello.addProperty("userId", from);
        hello.addProperty("toUserId", to);
        hello.addProperty("type", type);
        s.insert("hellos", hello);
        return "发送成功";
    }

    // ---- columns ----

    /** The column editor: a draft or an article; publishing leaves the draft, which the app deletes. */
    private Object editorPage(Request req) {
        String me = req.get("userId");
        JsonObject draft = s.find("columns", "id", req.get("articleId"));
        if (draft != null && !me.equals(str(draft, "userId"))) draft = null;
        String title = req.get("title");
        String content = req.get("content");
        String state = req.get("state");
        String note = "";
        if (!state.isEmpty()) {
            if (title.isEmpty() || content.isEmpty()) {
                note = "<p>标题和正文都要写哦</p>";
            } else {
                JsonObject column = "draft".equals(state) && draft != null && "draft".equals(str(draft, "state")) ? draft : new JsonObject();
                column.addProperty("userId", me);
                column.addProperty("title", title);
                column.addProperty("content", content);
                column.addProperty("bannerImg", "");
                column.addProperty("labels", req.get("labels"));
                column.addProperty("labelsId", req.get("labelsId"));
                column.addProperty("state", "draft".equals(state) ? "draft" : "publish");
                column.addProperty("pageView", "0");
                if (!column.has("id")) s.insert("columns", column);
                return html("专栏", "<p>" + ("draft".equals(state) ? "已存草稿" : "发表成功") + "</p><script>if(window.android){android.toastCheck('"
                        + ("draft".equals(state) ? "已存草稿" : "发表成功") + "');android.toAppNode()}</script>");
            }
        }
        return html("写专栏", note + "<form method=\"post\"><input type=\"hidden\" name=\"userId\" value=\"" + esc(me) + "\">"
                + "<input type=\"hidden\" name=\"articleId\" value=\"" + esc(req.get("articleId")) + "\">"
                + "<input type=\"hidden\" name=\"labels\" value=\"" + esc(req.get("labels")) + "\">"
                + "<input type=\"hidden\" name=\"labelsId\" value=\"" + esc(req.get("labelsId")) + "\">"
                + "<input name=\"title\" placeholder=\"标题\" value=\"" + esc(title.isEmpty() ? str(draft, "title") : title) + "\">"
                + "<textarea name=\"content\" placeholder=\"正文\">" + esc(content.isEmpty() ? str(draft, "content") : content) + "</textarea>"
                + "<button name=\"state\" value=\"draft\">存草稿</button><button name=\"state\" value=\"publish\">发表</button></form>");
    }

    /** My column drafts, newest first, for the article tab of the drafts screen. */
    private Object columnDrafts(Request req) {
        List<JsonObject> drafts = s.where("columns", r -> req.get("userId").equals(str(r, "userId")) && "draft".equals(str(r, "state")));
        Collections.reverse(drafts);
        JsonArray rows = new JsonArray();
        for (JsonObject draft : page(drafts, req)) {
            JsonObject row = columnRow(draft);
            row.addProperty("labels", str(draft, "labels"));
            row.addProperty("labelsId", str(draft, "labelsId"));
            rows.add(row);
        }
        return dataList(rows);
    }

    private Object articlePage(Request req) {
        JsonObject column = s.byId("columns", req.get("articleId"));
        if (column == null) return html("专栏", "<p>文章不存在</p>");
        return html(str(column, "title"), "<h3>" + esc(str(column, "title")) + "</h3><p>" + esc(str(s.byId("users", str(column, "userId")), "nickName"))
                + " · 阅读" + str(column, "pageView") + "</p><div>" + esc(str(column, "content")).replace("\n", "<br>") + "</div>");
    }

    /** A column article for its detail screen; each read counts as a view. */
    private Object column(Request req) {
        JsonObject column = s.byId("columns", req.get("id"));
        if (column == null) return fail("4004", "文章不存在");
        column.addProperty("pageView", num(column, "pageView") + 1 + "");
        JsonObject author = s.byId("users", str(column, "userId"));
        JsonObject data = columnRow(column);
        data.addProperty("nickname", str(author, "nickName"));
        data.addProperty("headUrl", str(author, "headImg"));
        data.addProperty("isHelper", isHelper(author) ? "1" : "0");
        data.addProperty("atten", s.follows(req.get("userId"), str(column, "userId")) ? "1" : "0");
        data.addProperty("shareContent", str(column, "content"));
        return data;
    }

    // ---- tests ----

    /** One recommended test at a time for the 喵学院 card, with its newest comments; pageNo walks them. */
    private Object recommendTest(Request req) {
        List<JsonObject> tests = s.where("tests", "recommend", "1");
        if (tests.isEmpty()) return fail("4004", "暂无测评");
        int index = (int) ((Math.max(1, req.num(1, "pageNo")) - 1) % tests.size());
        JsonObject test = s.byId("tests", req.get("testId")) != null ? s.byId("tests", req.get("testId")) : tests.get(index);
        JsonObject data = testRow(test);
        data.addProperty("nextPageNO", index + 2 > tests.size() ? "1" : index + 2 + "");
        List<JsonObject> comments = s.where("comments", c -> str(test, "id").equals(str(c, "questionId")) && "test".equals(str(c, "type")));
        data.addProperty("commentCount", comments.size() + "");
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && list.size() < 3; i--) {
            JsonObject c = comments.get(i);
            JsonObject author = s.byId("users", str(c, "userBaseId").isEmpty() ? str(c, "userId") : str(c, "userBaseId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("userId", str(author, "id"));
            row.addProperty("userName", str(author, "nickName"));
            row.addProperty("userHeadUrl", str(author, "headImg"));
            row.addProperty("content", str(c, "content"));
            row.addProperty("img", str(c, "img"));
            row.addProperty("see", !"false".equals(str(c, "see")));
            list.add(row);
        }
        data.add("commentList", list);
        return data;
    }

    /** Tests of a type and category, or those whose name holds searchName (its first page counts as a search). */
    private Object testList(Request req) {
        String search = req.get("searchName");
        String category = req.get("categoryId", "interestType");
        if (!search.isEmpty() && req.num(1, "pageNo") == 1) {
            JsonObject searched = new JsonObject();
            searched.addProperty("content", search);
            s.insert("testSearches", searched);
        }
        List<JsonObject> tests = s.where("tests", t -> search.isEmpty()
                ? str(t, "type").equals(req.get("type")) && (category.isEmpty() || category.equals(str(t, "categoryId")))
                : str(t, "sclName").contains(search));
        return dataList(testRows(page(tests, req)));
    }

    /** The words searched most, most first. */
    private Object hotSearches(Request req) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject searched : s.where("testSearches", r -> true)) counts.merge(str(searched, "content"), 1, Integer::sum);
        List<String> words = new ArrayList<>(counts.keySet());
        words.sort(Comparator.comparing(counts::get).reversed());
        JsonArray hot = new JsonArray();
        for (String word : words.subList(0, Math.min(8, words.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("content", word);
            hot.add(row);
        }
        return hot;
    }

    /** A test's detail; pay tells whether I may take it (free, or bought). */
    private Object testDetail(Request req) {
        JsonObject test = s.byId("tests", req.get("testId"));
        if (test == null) return fail("4004", "测评不存在");
        JsonObject data = new JsonObject();
        data.addProperty("name", str(test, "sclName"));
        data.addProperty("summary", str(test, "summary"));
        data.addProperty("detail", str(test, "detail"));
        data.addProperty("tips", str(test, "tips"));
        data.addProperty("detailImg", str(test, "backImg"));
        data.addProperty("beans", str(test, "beans"));
        data.addProperty("originalPrice", str(test, "originalPrice"));
        data.addProperty("type", str(test, "type"));
        data.addProperty("buyCount", s.where("testRecords", "testId", str(test, "id")).size() + "");
        data.addProperty("pay", num(test, "beans") <= 0 || bought(req.get("userId"), str(test, "id")));
        return data;
    }

    /** Buys a paid test with beans; "5000" when the balance is short. */
    private Object buyTest(Request req) {
        JsonObject user = req.user();
        JsonObject test = s.byId("tests", req.get("sclId"));
        if (user == null || test == null) return fail("4004", "测评不存在");
        if (!bought(str(user, "id"), str(test, "id"))) {
            long beans = num(user, "beans");
            if (beans < num(test, "beans")) return fail("5000", "凡豆不足");
            s.addBeans(user, -num(test, "beans"), "购买测评：" + str(test, "sclName"), "");
            JsonObject buy = new JsonObject();
            buy.addProperty("userId", str(user, "id"));
            buy.addProperty("testId", str(test, "id"));
            s.insert("testBuys", buy);
        }
        return "支付成功";
    }

    private Object testDetailPage(Request req) {
        JsonObject test = s.byId("tests", req.get("sclId"));
        return html(str(test, "sclName"), "<h3>" + esc(str(test, "sclName")) + "</h3><p>" + esc(str(test, "summary")) + "</p><p>"
                + esc(str(test, "detail")) + "</p>");
    }

    /**
     * The questions as a form; sent back with an answer to each, the result is the one whose score
     * range holds the sum of the chosen options' scores. It is kept in my records and the page hands
     * its id to the app (android.toTest).
     */
    private Object testPage(Request req) {
        JsonObject test = s.byId("tests", req.get("sclId"));
        if (test == null) return html("测评", "<p>测评不存在</p>");
        List<JsonObject> questions = s.where("testQuestions", "testId", str(test, "id"));
        List<String> answers = new ArrayList<>();
        long score = 0;
        for (JsonObject q : questions) {
            JsonObject option = s.find("testOptions", "id", req.get("q" + str(q, "id")));
            if (option == null || !str(q, "id").equals(str(option, "qid"))) continue;
            answers.add(str(option, "id"));
            score += num(option, "score");
        }
        if (!answers.isEmpty() && answers.size() == questions.size()) {
            long sum = score;
            JsonObject result = first(s.where("testResults", r -> str(r, "testId").equals(str(test, "id")) && num(r, "minScore") <= sum && sum <= num(r, "maxScore")));
            JsonObject record = new JsonObject();
            record.addProperty("userId", req.get("userId"));
            record.addProperty("testId", str(test, "id"));
            record.addProperty("answerIds", String.join(",", answers));
            record.addProperty("score", sum + "");
            record.addProperty("resultId", str(result, "id"));
            // taken as a team test: the teamTests record of this test
            JsonObject teamTest = s.byId("teamTests", req.get("teamTestId"));
            record.addProperty("teamTestId", str(test, "id").equals(str(teamTest, "testId")) ? str(teamTest, "id") : "");
            s.insert("testRecords", record);
            return html(str(test, "sclName"), "<p>" + esc(str(result, "resultTitle")) + "</p><script>window.android&&android.toTest('"
                    + str(test, "id") + "','" + esc(str(result, "resultTitle")) + "','0','" + str(record, "id") + "')</script>");
        }
        StringBuilder form = new StringBuilder("<form method=\"post\"><input type=\"hidden\" name=\"userId\" value=\"" + esc(req.get("userId"))
                + "\"><input type=\"hidden\" name=\"sclId\" value=\"" + str(test, "id") + "\">");
        for (JsonObject q : questions) {
            form.append("<p>").append(esc(str(q, "title"))).append("</p>");
            for (JsonObject option : s.where("testOptions", "qid", str(q, "id"))) {
                form.append("<label><input type=\"radio\" required name=\"q").append(str(q, "id")).append("\" value=\"").append(str(option, "id"))
                        .append("\">").append(esc(str(option, "contents"))).append("</label><br>");
            }
        }
        return html(str(test, "sclName"), form.append("<button>提交</button></form>").toString());
    }

    private Object resultPage(Request req) {
        JsonObject record = s.byId("testRecords", req.get("reportId"));
        if (record == null) return html("测评结果", "<p>还没有测评结果</p>");
        JsonObject test = s.byId("tests", str(record, "testId"));
        JsonObject result = s.byId("testResults", str(record, "resultId"));
        return html(str(test, "sclName"), "<h3>" + esc(str(result, "resultTitle")) + "</h3><p>得分：" + str(record, "score") + "</p><p>"
                + esc(str(result, "content")) + "</p>" + ("1".equals(str(test, "natureMatch"))
                ? "<button onclick=\"android.toNatureMatch()\">找到和我相合的人</button>" : ""));
    }

    /** My records (finished, newest first) and the tests I bought but have not finished. */
    private Object testLog(Request req) {
        String me = req.get("userId");
        List<JsonObject> records = s.where("testRecords", "userId", me);
        JsonArray logs = new JsonArray();
        List<JsonObject> newest = new ArrayList<>(records);
        Collections.reverse(newest);
        for (JsonObject record : page(newest, req)) {
            JsonObject row = testRow(s.byId("tests", str(record, "testId")));
            row.addProperty("id", str(record, "id"));
            row.addProperty("reportId", str(record, "id"));
            row.addProperty("resultTitle", str(s.byId("testResults", str(record, "resultId")), "resultTitle"));
            row.addProperty("createDate", millis(str(record, "createTime")));
            logs.add(row);
        }
        JsonArray unfinished = new JsonArray();
        for (JsonObject buy : s.where("testBuys", "userId", me)) {
            if (s.where("testRecords", r -> me.equals(str(r, "userId")) && str(buy, "testId").equals(str(r, "testId"))).isEmpty()) {
                unfinished.add(testRow(s.byId("tests", str(buy, "testId"))));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("logCount", records.size() + "");
        data.addProperty("noLogCount", unfinished.size() + "");
        data.add("logList", logs);
        data.add("noLogList", unfinished);
        return data;
    }

    private JsonArray testRows(List<JsonObject> tests) {
        JsonArray rows = new JsonArray();
        for (JsonObject test : tests) rows.add(testRow(test));
        return rows;
    }

    private JsonObject testRow(JsonObject test) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(test, "id"));
        row.addProperty("testId", str(test, "id"));
        row.addProperty("sclName", str(test, "sclName"));
        row.addProperty("summary", str(test, "summary"));
        row.addProperty("backImg", str(test, "backImg"));
        row.addProperty("categoryName", str(s.byId("testCategories", str(test, "categoryId")), "categoryName"));
        row.addProperty("testCount", s.where("testRecords", "testId", str(test, "id")).size() + "");
        return row;
    }

    private boolean bought(String userId, String testId) {
        return !s.where("testBuys", r -> userId.equals(str(r, "userId")) && testId.equals(str(r, "testId"))).isEmpty();
    }

    /** The schools that hold team tests, each with its grades and the word it calls its members by. */
    private Object teams(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject team : s.where("teams", r -> true)) {
            JsonObject row = copy(team);
            row.add("structureList", array(s.where("teamStructures", "teamId", str(team, "id"))));
            rows.add(row);
        }
        return rows;
    }

    /** Joins a school's grade under a name (one team at a time); a team keeps the name first given there (3029 with it). */
    private Object joinTeam(Request req) {
        String me = req.get("userBaseId");
        JsonObject team = s.byId("teams", req.get("teamId"));
        JsonObject grade = s.byId("teamStructures", req.get("structureId"));
        if (s.byId("users", me) == null) return fail("4001", "请先登录");
        if (team == null || grade == null || !str(team, "id").equals(str(grade, "teamId"))) return fail("3028", "请选择学校和年级");
        if (req.get("name").isEmpty()) return fail("3027", "姓名不能为空");
        JsonObject member = first(s.where("teamMembers", r -> me.equals(str(r, "userId")) && str(team, "id").equals(str(r, "teamId"))));
        if (member != null && !req.get("name").equals(str(member, "name"))) {
            JsonObject answer = fail("3029", "只能使用同一姓名登录同一团体测评");
            answer.addProperty("data", str(member, "name"));
            return answer;
        }
        for (JsonObject other : s.where("teamMembers", "userId", me)) other.addProperty("state", "out");
        if (member == null) {
            member = new JsonObject();
            member.addProperty("userId", me);
            member.addProperty("teamId", str(team, "id"));
            member.addProperty("name", req.get("name"));
            s.insert("teamMembers", member);
        }
        member.addProperty("structureId", str(grade, "id"));
        member.addProperty("state", "in");
        return "加入成功";
    }

    /** My team's tests, each marked taken (hasTest) when I have a record of it as a team test; resultShow is the team's. */
    private Object teamTests(Request req) {
        String me = req.get("userBaseId");
        JsonObject member = first(s.where("teamMembers", r -> me.equals(str(r, "userId")) && "in".equals(str(r, "state"))));
        if (member == null) return fail("3030", "你还没有加入团体测评");
        JsonObject team = s.byId("teams", str(member, "teamId"));
        String show = str(team, "resultShow");
        JsonArray tests = new JsonArray();
        for (JsonObject teamTest : page(s.where("teamTests", "teamId", str(team, "id")), req)) {
            JsonObject test = s.byId("tests", str(teamTest, "testId"));
            JsonObject row = testRow(test);
            row.addProperty("name", str(test, "sclName"));
            row.addProperty("detailImg", str(test, "backImg"));
            row.addProperty("price", str(test, "beans"));
            row.addProperty("originalPrice", str(test, "originalPrice"));
            row.addProperty("teamTestId", str(teamTest, "id"));
            row.addProperty("resultShow", show);
            row.addProperty("hasTest", !s.where("testRecords", r -> me.equals(str(r, "userId")) && str(teamTest, "id").equals(str(r, "teamTestId"))).isEmpty());
            tests.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("teamName", str(team, "name"));
        data.addProperty("structureName", str(s.byId("teamStructures", str(member, "structureId")), "name"));
        data.addProperty("name", str(member, "name"));
        data.addProperty("resultShow", "1".equals(show));
        data.add("testList", tests);
        return data;
    }

    // ---- birthday report and radar match ----

    private Object saveBirthday(Request req) {
        String me = req.get("userId");
        if (s.byId("users", me) == null || !req.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) return fail("4001", "请选择生日");
        s.delete("matchProfiles", r -> me.equals(str(r, "userId")));
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"userId", "role", "birthday", "sex"}) profile.addProperty(field, req.get(field));
        s.insert("matchProfiles", profile);
        return "保存成功";
    }

    /** The report from my birthday: its sign, and the cat of its life code. */
    private Object lifeCode(Request req) {
        String birthday = birthday(req.get("userId"));
        if (birthday.isEmpty()) return fail("4001", "请先填写生日");
        JsonObject cat = cat(birthday);
        JsonObject data = new JsonObject();
        data.addProperty("birthday", birthday);
        data.addProperty("star", star(birthday));
        for (String field : new String[]{"catName", "catImg", "details", "catTips"}) data.addProperty(field, str(cat, field));
        return data;
    }

    private JsonObject matchCounts(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("beans", MATCH_BEANS + "");
        data.addProperty("allCount", FREE_MATCHES);
        data.addProperty("count", matchesToday(str(user, "id")));
        data.addProperty("recharge", num(user, "beans") < MATCH_BEANS ? "1" : "0");
        return data;
    }

    /** Matches me with the other user I have met least (best matching first); past the free ones it costs beans. */
    private Object match(Request req) {
        JsonObject me = req.user();
        String myId = str(me, "id");
        String myBirthday = birthday(myId);
        if (me == null || myBirthday.isEmpty()) return fail("4008", "请先填写生日");
        List<JsonObject> others = s.where("users", u -> !myId.equals(str(u, "id")) && !birthday(str(u, "id")).isEmpty());
        if (others.isEmpty()) return fail("4008", "暂时没有可以匹配的人");
        others.sort(Comparator.comparingInt((JsonObject u) -> s.where("matches", m -> myId.equals(str(m, "userId")) && str(u, "id").equals(str(m, "matchUserId"))).size())
                .thenComparing(u -> -matching(myBirthday, birthday(str(u, "id")))));
        if (req.get("sclId").isEmpty() && matchesToday(myId) >= FREE_MATCHES) {
            if (num(me, "beans") < MATCH_BEANS) return fail("3001", "凡豆不足，去充值");
            s.addBeans(me, -MATCH_BEANS, "雷达匹配", "");
        }
        JsonObject match = new JsonObject();
        match.addProperty("userId", myId);
        match.addProperty("matchUserId", str(others.get(0), "id"));
        match.addProperty("sclId", req.get("sclId"));
        match.addProperty("day", now().substring(0, 10));
        s.insert("matches", match);
        return "匹配成功";
    }

    /** My last match: both cats, the other user and how well the two match. */
    private Object matchInfo(Request req) {
        JsonObject me = req.user();
        List<JsonObject> matches = s.where("matches", "userId", str(me, "id"));
        if (matches.isEmpty()) return fail("4008", "还没有匹配到人");
        JsonObject other = s.byId("users", str(matches.get(matches.size() - 1), "matchUserId"));
        String myBirthday = birthday(str(me, "id"));
        String otherBirthday = birthday(str(other, "id"));
        JsonObject mine = cat(myBirthday);
        JsonObject theirs = cat(otherBirthday);
        JsonObject data = matchCounts(me);
        data.addProperty("userCat", str(mine, "catImg"));
        data.addProperty("userCatName", str(mine, "catName"));
        data.addProperty("userCatTips", str(mine, "catTips"));
        data.addProperty("matchCat", str(theirs, "catImg"));
        data.addProperty("matchUserCat", str(theirs, "catImg"));
        data.addProperty("matchCatName", str(theirs, "catName"));
        data.addProperty("matchCatTips", str(theirs, "catTips"));
        data.addProperty("matchUserId", str(other, "id"));
        data.addProperty("matchParentId", str(other, "id"));
        data.addProperty("matchUserName", str(other, "nickName"));
        data.addProperty("matchUserHeadUrl", str(other, "headImg"));
        data.addProperty("matchHelper", isHelper(other) ? "1" : "0");
        data.addProperty("matching", matching(myBirthday, otherBirthday) + "");
        return data;
    }

    private int matchesToday(String userId) {
        String today = now().substring(0, 10);
        return s.where("matches", m -> userId.equals(str(m, "userId")) && today.equals(str(m, "day")) && str(m, "sclId").isEmpty()).size();
    }

    /** The birthday a user gave for matching, else the one of their profile. */
    private String birthday(String userId) {
        JsonObject profile = s.find("matchProfiles", "userId", userId);
        return profile != null ? str(profile, "birthday") : str(s.byId("users", userId), "birthday");
    }

    /** The life code: the digits of the birthday summed down to one digit (1-9). */
    private static int lifeCode(String birthday) {
        int code = 0;
        for (char c : birthday.toCharArray()) if (Character.isDigit(c)) code += c - '0';
        while (code > 9) code = code / 10 + code % 10;
        return code;
    }

    private JsonObject cat(String birthday) {
        String code = lifeCode(birthday) + "";
        return first(s.where("lifeCodes", r -> Arrays.asList(str(r, "codes").split(",")).contains(code)));
    }

    /** Two life codes match the better the closer they are: 100% when equal, 52% at the farthest. */
    private static int matching(String a, String b) {
        return 100 - 6 * Math.abs(lifeCode(a) - lifeCode(b));
    }

    private static String star(String birthday) {
        int month = Integer.parseInt(birthday.substring(5, 7));
        int day = Integer.parseInt(birthday.substring(8, 10));
        return day >= STAR_DAYS[month - 1] ? STARS[month - 1] : STARS[(month + 10) % 12];
    }

    // ---- shared ----

    private static boolean isHelper(JsonObject user) {
        return "1".equals(str(user, "isHelper"));
    }

    /** "M" or "F" as the home pages show it. */
    private static String sex(JsonObject user) {
        return "1".equals(str(user, "sex")) ? "M" : "2".equals(str(user, "sex")) ? "F" : "";
    }

    /** A warm teacher's labels and their colours, as two comma lists paired by position. */
    private void addLabels(JsonObject target, String userId, String labelsKey, String colorsKey) {
        List<String> labels = new ArrayList<>();
        List<String> colors = new ArrayList<>();
        for (JsonObject label : s.where("helperLabels", r -> Arrays.asList(str(r, "userIds").split(",")).contains(userId))) {
            labels.add(str(label, "lable"));
            colors.add(str(label, "color"));
        }
        target.addProperty(labelsKey, String.join(",", labels));
        target.addProperty(colorsKey, String.join(",", colors));
    }

    /** How many found a warm teacher's answers helpful: the likes of the letters. */
    private static long good(List<JsonObject> answered) {
        long good = 0;
        for (JsonObject letter : answered) good += num(letter, "likeNum");
        return good;
    }

    /** The letters a warm teacher has answered (the letters helper's table). */
    private List<JsonObject> answered(String userId) {
        return s.where("letters", r -> userId.equals(str(r, "getUserId")) && !str(r, "reContent").isEmpty());
    }

    /** A user's posts (the feed's table). */
    private List<JsonObject> posts(String userId) {
        return s.where("posts", r -> userId.equals(str(r, "userBaseId").isEmpty() ? str(r, "userId") : str(r, "userBaseId")));
    }

    /** A user's published columns, newest first. */
    private List<JsonObject> columns(String userId) {
        List<JsonObject> columns = s.where("columns", r -> userId.equals(str(r, "userId")) && "publish".equals(str(r, "state")));
        Collections.reverse(columns);
        return columns;
    }

    private JsonArray columnCards(String userId) {
        JsonArray cards = new JsonArray();
        for (JsonObject column : columns(userId)) {
            if (cards.size() < 3) cards.add(columnRow(column));
        }
        return cards;
    }

    private JsonObject letterCard(JsonObject letter) {
        JsonObject card = new JsonObject();
        for (String field : new String[]{"id", "userId", "getUserId", "title", "content", "state", "uState", "envelopeImg", "stampImg", "tags"}) {
            card.addProperty(field, str(letter, field));
        }
        JsonObject writer = s.byId("users", str(letter, "userId"));
        JsonObject teacher = s.byId("users", str(letter, "getUserId"));
        // the cards show the reply as text (setText), while the letter's page shows its HTML
        card.addProperty("reContent", LetterHandlers.text(str(letter, "reContent")));
        card.addProperty("nickname", str(writer, "nickName"));
        card.addProperty("headImg", str(writer, "headImg"));
        card.addProperty("getNickname", str(teacher, "nickName"));
        card.addProperty("getHeadImg", str(teacher, "headImg"));
        card.addProperty("type", "mail");
        // dms: the letter's comments (type mail), as its page counts them
        card.addProperty("dms", s.topComments(str(letter, "id"), "mail").size() + "");
        card.addProperty("createDate", millis(str(letter, "createTime")));
        card.addProperty("reDate", str(letter, "reTime").isEmpty() ? millis(str(letter, "createTime")) : millis(str(letter, "reTime")));
        return card;
    }

    private JsonObject columnRow(JsonObject column) {
        JsonObject author = s.byId("users", str(column, "userId"));
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "userId", "title", "content", "bannerImg", "pageView"}) row.addProperty(field, str(column, field));
        row.addProperty("userBaseId", str(column, "userId"));
        row.addProperty("img", str(column, "bannerImg"));
        row.addProperty("tag", str(column, "labels"));
        row.addProperty("style", "info");
        row.addProperty("sayType", "info");
        // a column row's likeCount is its reads (阅读N次), as in the 有光 feed's column rows
        row.addProperty("likeCount", str(column, "pageView"));
        row.addProperty("getNickname", str(author, "nickName"));
        row.addProperty("getHeadImg", str(author, "headImg"));
        row.addProperty("createDate", millis(str(column, "createTime")));
        row.addProperty("askTime", millis(str(column, "createTime")));
        return row;
    }

    /** A post as a home page row, its comments (answerList, dms) and likes (likeCount, praiseCount, extPraise) those of its row in the 有光 feed. */
    private JsonObject postRow(JsonObject post, String viewer) {
        String authorId = str(post, "userBaseId").isEmpty() ? str(post, "userId") : str(post, "userBaseId");
        JsonObject author = s.byId("users", authorId);
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "content", "img", "title", "tag", "tagId"}) row.addProperty(field, str(post, field));
        row.addProperty("userId", authorId);
        row.addProperty("userBaseId", authorId);
        row.addProperty("style", str(post, "style").isEmpty() ? "say" : str(post, "style"));
        row.addProperty("see", !"false".equals(str(post, "see")));
        row.addProperty("getNickname", str(author, "nickName"));
        row.addProperty("getHeadImg", str(author, "headImg"));
        row.addProperty("createDate", millis(str(post, "createTime")));
        row.addProperty("askTime", millis(str(post, "createTime")));
        JsonObject feedRow = s.feed.postRow(post, viewer);
        row.add("answerList", feedRow.get("answerList"));
        row.add("dms", feedRow.get("dms"));
        row.add("likeCount", feedRow.get("praises"));
        // the row's heart (loveDongTai) shows praiseCount and stays lit when extPraise is 1
        row.add("praiseCount", feedRow.get("praiseCount"));
        row.add("extPraise", feedRow.get("extPraise"));
        return row;
    }

    private static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static JsonObject dataList(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("dataList", rows);
        return data;
    }
}
