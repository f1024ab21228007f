// Part of the stand-in for the app's server (see AppServer): the 有光 feed and its community: posts, comments, likes, search, check-in, levels, chaos cards, arena, prayers.
package appserver;

import static appserver.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers each route on the shared AppServer in the constructor, and every handler reads the
 * request form, filters the server's tables of JSON records with where, byId and find, and answers
 * with a built JSON object or a fail code. Nothing is kept between calls but those tables: counts
 * of likes, comments, assists, horns, growth and level are worked out again from the records on
 * every read. Beans move only through pay, which refuses when the balance is short, and addBeans.
 * Lists are sorted newest first and then cut to the asked page by slice.
 */
class FeedHandlers {
    /** Beans the daily check-in gives, and the share of the check-in card. */
    static final long SIGN_BEANS = 5;
    static final long SHARE_BEANS = 2;
    /** What a makeup level exam costs; the growth a check-in, a post and a comment give. */
    static final long MAKEUP_BEANS = 10;
    static final long SIGN_EX = 10, POST_EX = 5, COMMENT_EX = 2;
    /** Horns one user may give one arena viewpoint. */
    static final int HORNS = 10;
    /** Rows of a page when the form names no size. */
    static final int PAGE = 10;
    /** Post styles that the 有光 feed shows as posts. */
    static final List<String> POST_STYLES = Arrays.asList("say", "question", "forward");

    private final AppServer s;

    FeedHandlers(AppServer server) {
        s = server;
        // the feed, its header and the tag pages
        s.on("/FAdController/selectBrightList_v2_7_0", this::brightList);
        s.on("/FBrightController/selectBannerAd", req -> array(s.where("banners", r -> "1".equals(str(r, "state")))));
        s.on("/FBrightController/updateBannerAdNum", this::bannerClick);
        s.on("/FBrightController/selectFiveHomeHotTagList", this::hotFiveTags);
        s.on("/FRankController/getTags", this::tags);
        s.on("/FxfHomePageController/selectQuestionById", this::postDetail);
        s.on("/fxf_question/delete_question", this::deletePost);
        s.on("/FBrightController/selectRecommendHelperAndTest", this::recommendTeacher);
        // publishing, its tags and the invitations after it
        s.on("/fxf_question/save_questions", this::savePost);
        s.on("/FxfHomePageController/insertForward", this::saveForward);
        s.on("/FBrightController/selectUserOwnTagLog", this::ownTags);
        s.on("/FBrightController/insertUserOwnTagLog", this::logTag);
        s.on("/FBrightController/selectTagLogByTagName", this::tagsByName);
        s.on("/FGroupController/invitationList", this::invitationList);
        s.on("/fxf_own/inviteAnswer", this::invite);
        // comments, replies and likes
        s.on("/FGroupController/saveAllAnswer", this::saveComment);
        s.on("/FGroupController/selectAnswerById", req -> comments(req, "mail".equals(req.get("style")) ? "mail" : "say"));
        s.on("/FGroupController/selectAllSchoolPing", req -> comments(req, null));
        s.on("/FGroupController/selectReviewsRefresh", this::reviewsRefresh);
        s.on("/FGroupController/delAnswerById", this::deleteComment);
        s.on("/fxf_question/delAnswerById", this::deleteComment);
        s.on("/fxf_question/praise_answer_or_no", req -> toggleLike(req.get("userId"), req.get("answerId"), "answer"));
        s.on("/FxfColumnController/insertUserDynamicPraise", this::likePost);
        // search
        s.on("/ColumnModifyController/selectBrightListBySearch", this::searchPosts);
        s.on("/FBrightController/selectComprehensiveSearch", this::comprehensiveSearch);
        s.on("/FBrightController/selectRewardList", this::searchCards);
        s.on("/FHelperController/selectUserInfo", this::searchUsers);
        // the daily check-in
        s.on("/FxfMyNewsController/userSignIn", this::signIn);
        s.on("/FCircleHelperController/selectSignImg", this::signCard);
        s.on("/FxfMyNewsController/clickCardShareGetBeans", this::shareCard);
        // level, its exam, real-name authentication
        s.on("/user_level/level_list", this::levelList);
        s.on("/user_level/gain_gifts", this::levelGift);
        s.on("/user_level/makeup_exam", this::makeupExam);
        s.on("/jsp/fxf/webview/20181211allTest.html", this::examPage);
        s.on("/FNewTestController/realNameAuthentication", this::realName);
        s.on("/FNewTestController/selectIdCordPictrueInfo", this::readIdCard);
        // chaos cards
        s.on("/chaos_reward/bkg_img_list", req -> array(all("rewardBackgrounds")));
        s.on("/chaos_reward/save_reward", this::saveCard);
        s.on("/chaos_reward/reward_list", this::cardList);
        s.on("/chaos_reward/reward_detail", req -> s.byId("rewards", req.get("id")) == null ? fail("4008", "该混沌卡已删除")
                : cardRow(s.byId("rewards", req.get("id")), req.get("fromUserId")));
        s.on("/chaos_reward/delete_reward", this::deleteCard);
        s.on("/FCircleHelperController/selectAllSchoolPing", this::cardAnswers);
        s.on("/chaos_reward/save_comment", this::answerCard);
        s.on("/chaos_reward/delete_comment", this::deleteComment);
        s.on("/chaos_reward/comment_praise", req -> toggleLike(req.get("userId"), req.get("commentId"), "answer"));
        s.on("/chaos_reward/accept_comment", this::acceptAnswer);
        s.on("/chaos_reward/get_reward_beans", this::takeCardBeans);
        s.on("/chaos_reward/reward_ass", this::assistCard);
        s.on("/chaos_reward/my_reward", req -> cardRows(slice(newestFirst(s.where("rewards", "userId", req.get("userId"))), req), req.get("userId")));
        s.on("/chaos_reward/my_ass", this::myAssists);
        s.on("/chaos_reward/my_comment", this::myAnswers);
        s.on("/chaos_reward/un_read_message", this::cardUnread);
        s.on("/chaos_reward/on_read", this::readAll);
        s.on("/chaos_reward/one_read", this::readOne);
        s.on("/chaos_reward/spend_rank_list", req -> cardRank(req, false));
        s.on("/chaos_reward/hunter_rank_list", req -> cardRank(req, true));
        // arena and daily topic
        s.on("/rank_arena/selectRankArenaDetail", this::arenaDetail);
        s.on("/rank_arena/view_list", this::arenaViews);
        s.on("/rank_arena/selectViewDetail", this::viewDetail);
        s.on("/rank_arena/new_station_team", this::stand);
        s.on("/rank_arena/new_take_prize", this::takePrize);
        s.on("/rank_arena/save_view", this::saveView);
        s.on("/rank_arena/delete_view", req -> s.delete("arenaViews", r -> str(r, "id").equals(req.get("id"))
                && str(r, "userId").equals(req.get("userId"))) > 0 ? ok(null) : fail("4008", "该观点不存在"));
        s.on("/rank_arena/selectUserHorn", this::horn);
        s.on("/rank_arena/save_comment", this::commentView);
        s.on("/rank_arena/delete_comment", this::deleteComment);
        s.on("/rank_arena/praise_comment", req -> toggleLike(req.get("userId"), req.get("id"), "answer"));
        // prayer wall
        s.on("/pray/pray_img_list_v2_7_0", this::lamps);
        s.on("/pray/pray_list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : slice(newestFirst(all("prayers")), req)) rows.add(prayRow(p, req.get("userId")));
            return array(rows);
        });
        s.on("/pray/pray_announce", this::pray);
        s.on("/pray/prayPraise", req -> like(req.get("userId"), req.get("contentId"), "pray") ? ok(null) : fail("3016", "已经点过赞了"));
    }

    // ---------------------------------------------------------------- the feed

    /**
     * The 有光 feed (type bright: posts, prayers, chaos cards, arenas), a tag's page (tagName), a
     * circle's (circle) or another style's list, newest first and paged; with questionId the one
     * item that a row refreshes. extraData.oneTime keeps later pages to what the first one saw.
     * A signed-out viewer (userId "") gets the same rows, none liked by them. Type info (喵学院)
     * holds the published columns too.
     */
    private Object brightList(Request req) {
        String type = req.get("type"), viewer = req.get("userId");
        List<JsonObject> rows = new ArrayList<>();
        if (!req.get("questionId").isEmpty()) {
            JsonObject row = itemRow(type, req.get("questionId"), viewer);
            if (row != null) rows.add(row);
            return feedAnswer(rows, rows.size(), now());
        }
        String oneTime = req.get("oneTime").isEmpty() ? now() : req.get("oneTime");
        String tag = req.get("tagName");
        for (JsonObject p : all("posts")) {
            boolean show;
            if ("bright".equals(type)) show = POST_STYLES.contains(str(p, "style")) && str(p, "circleId").isEmpty();
            else if ("tagName".equals(type)) show = tagsOf(str(p, "tag")).contains(tag);
            else if ("circle".equals(type)) show = str(p, "circleId").equals(req.get("circleId"));
            else show = str(p, "style").equals(type);
            if (show) rows.add(postRow(p, viewer));
        }
        if ("info".equals(type)) {
            for (JsonObject c : s.where("columns", "state", "publish")) rows.add(columnFeedRow(c));
        }
        if ("bright".equals(type)) {
            for (JsonObject p : all("prayers")) rows.add(prayFeedRow(p, viewer));
            for (JsonObject a : all("arenas")) rows.add(arenaFeedRow(a));
        }
        if ("bright".equals(type) || "tagName".equals(type)) {
            for (JsonObject c : all("rewards")) {
                if ("bright".equals(type) || tagsOf(str(c, "tags")).contains(tag)) rows.add(cardFeedRow(c));
            }
        }
        rows.removeIf(r -> str(r, "createTime").compareTo(oneTime) > 0);
        List<JsonObject> sorted = newestFirst(rows);
        return feedAnswer(slice(sorted, req), sorted.size(), oneTime);
    }

    /** One feed item of a style by its id, as its row in the feed (null when it is gone). */
    private JsonObject itemRow(String style, String id, String viewer) {
        if ("pray".equals(style)) return prayFeedRow(s.byId("prayers", id), viewer);
        if ("chaos".equals(style)) return cardFeedRow(s.byId("rewards", id));
        if ("rankArena".equals(style)) return arenaFeedRow(s.byId("arenas", id));
        if ("info".equals(style)) return columnFeedRow(s.byId("columns", id));
        return postRow(s.byId("posts", id), viewer);
    }

    /** The feed's answer: data.dataList with the page's counts, module the total, extraData.oneTime. */
    private static JsonObject feedAnswer(List<JsonObject> rows, int total, String oneTime) {
        JsonObject data = new JsonObject();
        data.addProperty("totalRecord", total);
        data.add("dataList", array(rows));
        JsonObject answer = ok(data);
        answer.addProperty("module", String.valueOf(total));
        JsonObject extra = new JsonObject();
        extra.addProperty("oneTime", oneTime);
        answer.add("extraData", extra);
        return answer;
    }

    /** A post as the feed row and the detail read it: its author, time, comments and likes. */
    JsonObject postRow(JsonObject post, String viewer) {
        if (post == null) return null;
        JsonObject row = copy(post);
        String id = str(post, "id");
        author(row, str(post, "userBaseId"), "nickName", "headImg");
        row.addProperty("see", yes(str(post, "see")));
        row.addProperty("askTime", millis(str(post, "createTime")));
        row.addProperty("publishDate", str(post, "createTime"));
        List<JsonObject> top = s.topComments(id, "say");
        row.addProperty("dms", top.size());
        row.addProperty("answers", top.size());
        row.addProperty("commentNum", String.valueOf(top.size()));
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject c : top.subList(0, Math.min(3, top.size()))) answers.add(answerRow(c, viewer));
        row.add("answerList", array(answers));
        List<JsonObject> likes = s.where("likes", r -> "dynamic".equals(str(r, "type")) && id.equals(str(r, "sourceId")));
        row.addProperty("praises", likes.size());
        row.addProperty("praiseCount", String.valueOf(likes.size()));
        row.addProperty("extPraise", likes.stream().anyMatch(r -> str(r, "userId").equals(viewer)) ? "1" : "0");
        List<String> heads = new ArrayList<>();
        for (JsonObject l : likes) {
            String head = str(s.byId("users", str(l, "userId")), "headImg");
            if (!head.isEmpty() && heads.size() < 5) heads.add(head);
        }
        if (!heads.isEmpty()) row.addProperty("praiseHeadUrl", String.join(",", heads));
        return row;
    }

    /** A comment as the feed row's answerList holds it. */
    private JsonObject answerRow(JsonObject c, String viewer) {
        JsonObject row = commentRow(c, viewer, 0);
        row.addProperty("userBaseId", str(c, "userId"));
        row.addProperty("nickName", str(row, "nickname"));
        row.addProperty("praise", num(row, "praises"));
        row.addProperty("date", millis(str(c, "createTime")));
        return row;
    }

    private JsonObject prayFeedRow(JsonObject prayer, String viewer) {
        if (prayer == null) return null;
        JsonObject row = new JsonObject();
        row.addProperty("id", str(prayer, "id"));
        row.addProperty("style", "pray");
        row.addProperty("userBaseId", str(prayer, "userId"));
        author(row, str(prayer, "userId"), "nickName", "headImg");
        row.addProperty("content", str(prayer, "content"));
        row.addProperty("img", str(s.find("prayLamps", "prayId", str(prayer, "prayId")), "prayBrightImg"));
        row.addProperty("see", true);
        row.addProperty("praiseCount", String.valueOf(likeCount(str(prayer, "id"), "pray")));
        row.addProperty("extPraise", liked(viewer, str(prayer, "id"), "pray") ? "1" : "0");
        row.addProperty("askTime", millis(str(prayer, "createTime")));
        row.addProperty("createTime", str(prayer, "createTime"));
        return row;
    }

    private JsonObject cardFeedRow(JsonObject card) {
        if (card == null) return null;
        JsonObject row = new JsonObject();
        row.addProperty("id", str(card, "id"));
        row.addProperty("style", "chaos");
        row.addProperty("userBaseId", str(card, "userId"));
        author(row, str(card, "userId"), "nickName", "headImg");
        row.addProperty("see", yes(str(card, "extSee")));
        row.addProperty("content", str(card, "content"));
        row.addProperty("img", str(card, "bgkImg"));
        row.addProperty("tag", str(card, "tags"));
        row.addProperty("beansNum", String.valueOf(cardBeans(card)));
        row.addProperty("assCount", s.where("rewardAssists", "rewardId", str(card, "id")).size());
        row.addProperty("dms", s.topComments(str(card, "id"), "reward").size());
        row.addProperty("praiseCount", "0");
        String type = str(card, "type");
        row.addProperty("sayType", "audio".equals(type) ? "2" : type.isEmpty() ? "" : "1");
        row.addProperty("forwardImg", str(card, "url"));
        row.addProperty("askTime", millis(str(card, "createTime")));
        row.addProperty("createTime", str(card, "createTime"));
        return row;
    }

    /** A published column as a 喵学院 row: its detail opens by id (sayType info), views as likeCount. */
    private JsonObject columnFeedRow(JsonObject column) {
        if (column == null) return null;
        JsonObject row = new JsonObject();
        row.addProperty("id", str(column, "id"));
        row.addProperty("style", "info");
        row.addProperty("sayType", "info");
        row.addProperty("userBaseId", str(column, "userId"));
        author(row, str(column, "userId"), "nickName", "headImg");
        row.addProperty("see", true);
        row.addProperty("title", str(column, "title"));
        row.addProperty("content", str(column, "content"));
        row.addProperty("img", str(column, "bannerImg"));
        row.addProperty("tag", str(column, "labels"));
        row.addProperty("likeCount", str(column, "pageView"));
        row.addProperty("dms", s.topComments(str(column, "id"), "info").size());
        row.addProperty("praiseCount", "0");
        row.addProperty("askTime", millis(str(column, "createTime")));
        row.addProperty("createTime", str(column, "createTime"));
        return row;
    }

    private JsonObject arenaFeedRow(JsonObject arena) {
        if (arena == null) return null;
        JsonObject row = new JsonObject();
        row.addProperty("id", str(arena, "id"));
        row.addProperty("style", "rankArena");
        row.addProperty("title", str(arena, "arenaName"));
        row.addProperty("content", str(arena, "content"));
        row.addProperty("redContent", str(arena, "redContent"));
        row.addProperty("blueContent", str(arena, "blueContent"));
        row.addProperty("redImg", str(arena, "redImg"));
        row.addProperty("blueImg", str(arena, "blueImg"));
        row.addProperty("endTime", arenaEnd(arena));
        row.addProperty("praiseCount", "0");
        JsonArray views = new JsonArray();
        for (JsonObject v : newestFirst(s.where("arenaViews", "rankArenaId", str(arena, "id")))) {
            JsonObject line = new JsonObject();
            line.addProperty("content", str(v, "content"));
            // extSee is the 匿名 box of the viewpoint's writer (the arena's page shows 匿名用户 for it)
            line.addProperty("userName", yes(str(v, "extSee")) ? "匿名用户" : str(s.byId("users", str(v, "userId")), "nickName"));
            views.add(line);
        }
        row.add("viewList", views);
        row.addProperty("askTime", millis(str(arena, "createTime")));
        row.addProperty("createTime", str(arena, "createTime"));
        return row;
    }

    private Object bannerClick(Request req) {
        JsonObject banner = s.byId("banners", req.get("id"));
        if (banner == null) return fail("4008", "广告不存在");
        banner.addProperty("num", String.valueOf(num(banner, "num") + 1));
        return ok(null);
    }

    /** The five tags with the most posts, as the hot row of the feed's header. */
    private Object hotFiveTags(Request req) {
        List<JsonObject> tags = s.where("tags", r -> "say".equals(str(r, "type")));
        tags.sort(Comparator.comparingInt((JsonObject t) -> -tagPosts(str(t, "title"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tags.subList(0, Math.min(5, tags.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(t, "id"));
            row.addProperty("tagId", str(t, "id"));
            row.addProperty("title", str(t, "title"));
            rows.add(row);
        }
        return array(rows);
    }

    /** The tags of a kind (say, info...), each with its post count; a chaos card (reward) takes the 有光 feed's, whose tag pages list it. */
    private Object tags(Request req) {
        String type = req.get("type").isEmpty() || "reward".equals(req.get("type")) ? "say" : req.get("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.where("tags", "type", type)) rows.add(tagRow(t, req.get("userId")));
        return array(rows);
    }

    private JsonObject tagRow(JsonObject tag, String viewer) {
        JsonObject row = copy(tag);
        row.addProperty("sayNum", String.valueOf(tagPosts(str(tag, "title"))));
        row.addProperty("isAtten", s.where("tagLogs", r -> str(r, "userId").equals(viewer) && str(r, "tagName").equals(str(tag, "title"))).isEmpty() ? 0 : 1);
        return row;
    }

    private int tagPosts(String title) {
        return s.where("posts", r -> tagsOf(str(r, "tag")).contains(title)).size();
    }

    private Object postDetail(Request req) {
        JsonObject row = postRow(s.byId("posts", req.get("questionId")), req.get("userId"));
        if (row == null) return fail("4008", "该条信息已被用户删除");
        row.remove("answerList");
        return row;
    }

    /** Deletes a post with its comments and likes (the row is already gone from the list). */
    private Object deletePost(Request req) {
        String id = req.get("questionId");
        if (s.delete("posts", r -> id.equals(str(r, "id"))) == 0) return fail("4008", "该条信息已被用户删除");
        s.delete("comments", r -> id.equals(str(r, "questionId")) && "say".equals(str(r, "type")));
        s.delete("likes", r -> id.equals(str(r, "sourceId")) && "dynamic".equals(str(r, "type")));
        return ok(null);
    }

    /** The warm teacher whose comments were found helpful most often (goodNum: their likes), for a post's page. */
    private Object recommendTeacher(Request req) {
        JsonObject best = null;
        int bestLikes = -1;
        for (JsonObject u : s.where("users", r -> "1".equals(str(r, "isHelper")) && !str(r, "id").equals(req.get("userId")))) {
            int likes = 0;
            for (JsonObject c : s.where("comments", "userId", str(u, "id"))) likes += likeCount(str(c, "id"), "answer");
            if (likes > bestLikes) {
                best = u;
                bestLikes = likes;
            }
        }
        if (best == null) return fail("4004", "暂无推荐");
        JsonObject helper = new JsonObject();
        helper.addProperty("userId", str(best, "id"));
        helper.addProperty("nickname", str(best, "nickName"));
        helper.addProperty("headImg", str(best, "headImg"));
        helper.addProperty("goodNum", String.valueOf(bestLikes));
        helper.addProperty("label", "");
        helper.addProperty("color", "");
        JsonObject data = new JsonObject();
        data.add("helperMap", helper);
        return data;
    }

    // ---------------------------------------------------------------- publishing

    /** A 说说 or a question: text, pictures (their URLs), voice, tags (new ones are made); data the new id. */
    private Object savePost(Request req) {
        JsonObject user = s.byId("users", req.get("userBaseId"));
        if (user == null) return fail("4004", "请先登录");
        if (req.get("content").trim().isEmpty()) return fail("5001", "请写入你想说的内容");
        JsonObject post = new JsonObject();
        post.addProperty("userBaseId", str(user, "id"));
        post.addProperty("style", req.get("style").isEmpty() ? "question" : req.get("style"));
        for (String field : new String[]{"content", "img", "title", "cover", "voiceSrc", "voiceLength", "circleId", "askTo"}) {
            post.addProperty(field, req.get(field));
        }
        post.addProperty("see", String.valueOf(!"false".equals(req.get("see"))));
        tagPost(post, req.get("tag"));
        s.insert("posts", post);
        JsonObject answer = ok(new com.google.gson.JsonPrimitive(str(post, "id")));
        answer.addProperty("module", "0");
        return answer;
    }

    /** A forward of another item with the user's own words; data the new id. */
    private Object saveForward(Request req) {
        if (req.user() == null) return fail("4004", "请先登录");
        JsonObject post = new JsonObject();
        post.addProperty("userBaseId", req.get("userId"));
        post.addProperty("style", "forward");
        post.addProperty("content", req.get("title"));
        post.addProperty("reportContent", req.get("content"));
        post.addProperty("reportTitle", req.get("reportTitle"));
        post.addProperty("reportUserName", req.get("uName"));
        post.addProperty("forwardUserId", req.get("uId"));
        post.addProperty("sayType", req.get("type"));
        for (String field : new String[]{"sourceId", "forwardImg", "voiceSrc", "voiceLength"}) post.addProperty(field, req.get(field));
        post.addProperty("see", String.valueOf(!"false".equals(req.get("see"))));
        tagPost(post, req.get("tag"));
        s.insert("posts", post);
        return new com.google.gson.JsonPrimitive(str(post, "id"));
    }

    /** Gives a post its tags by title; a tag that does not exist yet (custom, id 0) is made. */
    private void tagPost(JsonObject post, String titles) {
        List<String> names = new ArrayList<>(), tagIds = new ArrayList<>();
        for (String title : tagsOf(titles)) {
            JsonObject tag = s.find("tags", "title", title);
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("title", title);
                tag.addProperty("type", "say");
                tag.addProperty("backImg", "");
                s.insert("tags", tag);
            }
            names.add(title);
            tagIds.add(str(tag, "id"));
        }
        post.addProperty("tag", String.join(",", names));
        post.addProperty("tagId", String.join(",", tagIds));
    }

    /** The user's recent tags and the hot ones, for the custom tag dialog. */
    private Object ownTags(Request req) {
        String viewer = req.get("userId");
        List<JsonObject> logs = newestFirst(s.where("tagLogs", "userId", viewer));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject log : logs) {
            JsonObject tag = s.find("tags", "title", str(log, "tagName"));
            if (tag != null && mine.stream().noneMatch(t -> str(t, "id").equals(str(tag, "id")))) mine.add(tagRow(tag, viewer));
        }
        List<JsonObject> hot = s.where("tags", "type", "say");
        hot.sort(Comparator.comparingInt((JsonObject t) -> -tagPosts(str(t, "title"))));
        List<JsonObject> hotRows = new ArrayList<>();
        for (JsonObject t : hot.subList(0, Math.min(6, hot.size()))) hotRows.add(tagRow(t, viewer));
        JsonObject data = new JsonObject();
        data.add("logList", array(mine.subList(0, Math.min(6, mine.size()))));
        data.add("hotList", array(hotRows));
        return data;
    }

    private Object logTag(Request req) {
        if (req.get("tagName").isEmpty()) return fail("5001", "标签不能为空");
        JsonObject log = new JsonObject();
        log.addProperty("userId", req.get("userId"));
        log.addProperty("tagName", req.get("tagName"));
        s.insert("tagLogs", log);
        return ok(null);
    }

    /** Tags whose title holds the typed word, paged, with their post counts. */
    private Object tagsByName(Request req) {
        String word = req.get("tagName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.where("tags", r -> "say".equals(str(r, "type")) && str(r, "title").contains(word))) rows.add(tagRow(t, req.get("userId")));
        return dataList(slice(rows, req));
    }

    /** Who may be invited to answer a post: the other users not invited to it yet, warm teachers first. */
    private Object invitationList(Request req) {
        String viewer = req.get("userId"), question = req.get("questionId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.where("users", r -> !str(r, "id").equals(viewer))) {
            boolean invited = !s.where("invitations", r -> question.equals(str(r, "questionId")) && str(u, "id").equals(str(r, "userAnswerId"))).isEmpty();
            if (!invited) rows.add(userRow(u));
        }
        rows.sort(Comparator.comparing((JsonObject r) -> !"1".equals(str(r, "isHelper"))));
        return dataList(rows);
    }

    private Object invite(Request req) {
        for (String id : tagsOf(req.get("userAnswerIds"))) {
            JsonObject invitation = new JsonObject();
            invitation.addProperty("questionId", req.get("questionId"));
            invitation.addProperty("userId", req.get("userBaseId"));
            invitation.addProperty("userAnswerId", id);
            s.insert("invitations", invitation);
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- comments and likes

    /**
     * A comment on anything (post, letter, article, test, FM, video, viewpoint, chaos card), or a
     * reply under one: answerId names the comment it stands under, doingId the one it answers.
     * extraData.backId is the new id.
     */
    Object saveComment(Request req) {
        if (s.byId("users", req.get("userBaseId")) == null) return fail("4004", "请先登录");
        if (req.get("content").trim().isEmpty() && req.get("img").isEmpty()) return fail("5004", "评论内容不能为空");
        String type = req.get("sourceType").isEmpty() ? req.get("stateType") : req.get("sourceType");
        JsonObject c = comment(req.get("userBaseId"), req.get("questionId"), type.isEmpty() ? "say" : type, req.get("content"), req.get("img"), req.get("see"));
        c.addProperty("doingId", req.get("doingId"));
        c.addProperty("answerId", topOf(req.get("answerId"), req.get("doingId")));
        return backId(c);
    }

    private JsonObject comment(String userId, String questionId, String type, String content, String img, String see) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("questionId", questionId);
        c.addProperty("type", type);
        c.addProperty("content", content);
        c.addProperty("img", img);
        c.addProperty("see", String.valueOf(!"false".equals(see)));
        c.addProperty("doingId", "");
        c.addProperty("answerId", "");
        c.addProperty("read", "0");
        return s.insert("comments", c);
    }

    private static JsonObject backId(JsonObject c) {
        JsonObject answer = ok(new com.google.gson.JsonPrimitive(str(c, "id")));
        JsonObject extra = new JsonObject();
        extra.addProperty("backId", str(c, "id"));
        answer.add("extraData", extra);
        return answer;
    }

    /** The top comment a reply stands under: the one named, or the top of the one it answers. */
    private String topOf(String answerId, String doingId) {
        String id = answerId.isEmpty() ? doingId : answerId;
        JsonObject c = s.byId("comments", id);
        if (c == null) return "";
        return str(c, "answerId").isEmpty() ? str(c, "id") : str(c, "answerId");
    }

    /**
     * With answerId: that comment and a page of its replies (childList). Without: the comments on
     * id/questionId of the kind (null: any kind but posts' and letters'), as pingList with hotList.
     */
    private Object comments(Request req, String type) {
        String viewer = req.get("userId"), answerId = req.get("answerId");
        if (!answerId.isEmpty()) {
            JsonObject c = s.byId("comments", answerId);
            if (c == null) return fail("4008", "该评论已被删除");
            JsonObject row = commentRow(c, viewer, 0);
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject r : slice(replies(answerId), req)) children.add(commentRow(r, viewer, 0));
            row.add("childList", array(children));
            return row;
        }
        String source = req.get("questionId", "id");
        List<JsonObject> top = s.where("comments", r -> source.equals(str(r, "questionId")) && str(r, "answerId").isEmpty()
                && (type == null ? !Arrays.asList("say", "mail").contains(str(r, "type")) : type.equals(str(r, "type"))));
        return commentPage(newestFirst(top), req, viewer);
    }

    /** pingNum, pingList (a page), hotList (the three most liked with any like) and hotNum. */
    private JsonObject commentPage(List<JsonObject> top, Request req, String viewer) {
        List<JsonObject> rows = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonObject c : slice(top, req)) rows.add(commentRow(c, viewer, 3));
        for (JsonObject c : top) if (likeCount(str(c, "id"), "answer") > 0) hot.add(c);
        hot.sort(Comparator.comparingInt((JsonObject c) -> -likeCount(str(c, "id"), "answer")));
        List<JsonObject> hotRows = new ArrayList<>();
        for (JsonObject c : hot.subList(0, Math.min(3, hot.size()))) hotRows.add(commentRow(c, viewer, 3));
        JsonObject data = new JsonObject();
        data.addProperty("pingNum", top.size());
        data.addProperty("hotNum", hotRows.size());
        data.add("hotList", array(hotRows));
        data.add("pingList", array(rows));
        return data;
    }

    /** A comment as CommentOnTheMiddleBuildingBean: author, likes, reply count, first replies. */
    private JsonObject commentRow(JsonObject c, String viewer, int children) {
        JsonObject row = new JsonObject();
        String id = str(c, "id");
        row.addProperty("id", id);
        row.addProperty("questionId", str(c, "questionId"));
        row.addProperty("userId", str(c, "userId"));
        row.addProperty("content", str(c, "content"));
        row.addProperty("img", str(c, "img"));
        row.addProperty("see", yes(str(c, "see")));
        JsonObject u = s.byId("users", str(c, "userId"));
        row.addProperty("nickname", str(u, "nickName"));
        row.addProperty("headImg", str(u, "headImg"));
        row.addProperty("oneUser", str(u, "isHelper"));
        row.addProperty("praises", likeCount(id, "answer"));
        row.addProperty("isPraise", liked(viewer, id, "answer") ? "1" : "0");
        row.addProperty("extAccept", "1".equals(str(c, "accept")) ? "1" : "0");
        List<JsonObject> replies = replies(id);
        row.addProperty("backCount", replies.size());
        JsonObject answered = s.byId("comments", str(c, "doingId"));
        if (answered != null) {
            JsonObject to = s.byId("users", str(answered, "userId"));
            row.addProperty("reUserId", str(to, "id"));
            row.addProperty("reNickname", str(to, "nickName"));
            row.addProperty("reSee", yes(str(answered, "see")));
            row.addProperty("twoUser", str(to, "isHelper"));
        }
        if (children > 0) {
            List<JsonObject> first = new ArrayList<>();
            for (JsonObject r : replies.subList(0, Math.min(children, replies.size()))) first.add(commentRow(r, viewer, 0));
            row.add("childList", array(first));
        }
        return row;
    }

    private List<JsonObject> replies(String topId) {
        return newestFirst(s.where("comments", "answerId", topId));
    }

    /** After a reply: state ping gives its top comment again as pingList, pingDetail the new reply (backId). */
    private Object reviewsRefresh(Request req) {
        String viewer = req.get("userId");
        if ("pingDetail".equals(req.get("state"))) {
            JsonObject reply = s.byId("comments", req.get("backId"));
            return reply == null ? fail("4008", "该评论已被删除") : commentRow(reply, viewer, 0);
        }
        JsonObject top = s.byId("comments", topOf("", req.get("id")));
        JsonObject data = new JsonObject();
        data.add("pingList", array(top == null ? new ArrayList<>() : List.of(commentRow(top, viewer, 3))));
        return data;
    }

    /** Deletes one's own comment (a top comment with its replies) and its likes. */
    private Object deleteComment(Request req) {
        JsonObject c = s.byId("comments", req.get("id"));
        if (c == null) return fail("4008", "该评论已被删除");
        if (!req.get("userId").isEmpty() && !req.get("userId").equals(str(c, "userId"))) return fail("4003", "只能删除自己的评论");
        String id = str(c, "id");
        s.delete("comments", r -> id.equals(str(r, "id")) || id.equals(str(r, "answerId")));
        s.delete("likes", r -> id.equals(str(r, "sourceId")) && "answer".equals(str(r, "type")));
        return ok(null);
    }

    /** Likes a post once; a second like is refused with 3016. */
    private Object likePost(Request req) {
        if (s.byId("posts", req.get("sourceId")) == null) return fail("4008", "该条信息已被用户删除");
        return like(req.get("userId"), req.get("sourceId"), "dynamic") ? ok(null) : fail("3016", "已经点过赞了");
    }

    /** Likes a comment, or takes the like back when there is one; data "1" liked, "0" not. */
    private Object toggleLike(String userId, String sourceId, String type) {
        if (s.byId("users", userId) == null) return fail("4004", "请先登录");
        if (s.delete("likes", r -> userId.equals(str(r, "userId")) && sourceId.equals(str(r, "sourceId")) && type.equals(str(r, "type"))) > 0) {
            return "0";
        }
        like(userId, sourceId, type);
        return "1";
    }

    private boolean like(String userId, String sourceId, String type) {
        if (s.byId("users", userId) == null || liked(userId, sourceId, type)) return false;
        JsonObject like = new JsonObject();
        like.addProperty("userId", userId);
        like.addProperty("sourceId", sourceId);
        like.addProperty("type", type);
        s.insert("likes", like);
        return true;
    }

    private boolean liked(String userId, String sourceId, String type) {
        return !s.where("likes", r -> str(r, "userId").equals(userId) && str(r, "sourceId").equals(sourceId) && str(r, "type").equals(type)).isEmpty();
    }

    private int likeCount(String sourceId, String type) {
        return s.where("likes", r -> str(r, "sourceId").equals(sourceId) && str(r, "type").equals(type)).size();
    }

    // ---------------------------------------------------------------- search

    /** Posts whose text or tags hold the word, newest first, as feed rows. */
    private Object searchPosts(Request req) {
        if (req.user() == null) return fail("4004", "请先登录");
        String word = req.get("search"), oneTime = req.get("oneTime").isEmpty() ? now() : req.get("oneTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.where("posts", r -> POST_STYLES.contains(str(r, "style")) && !word.isEmpty()
                && (str(r, "content").contains(word) || str(r, "tag").contains(word)) && str(r, "createTime").compareTo(oneTime) <= 0)) {
            rows.add(postRow(p, req.get("userId")));
        }
        List<JsonObject> sorted = newestFirst(rows);
        return feedAnswer(slice(sorted, req), sorted.size(), oneTime);
    }

    /** Users, tags and chaos cards that match the word; with no word, a few of each to start from. */
    private Object comprehensiveSearch(Request req) {
        String word = req.get("search");
        List<JsonObject> users = new ArrayList<>(), tags = new ArrayList<>(), cards = new ArrayList<>();
        for (JsonObject u : s.where("users", r -> str(r, "nickName").contains(word))) users.add(userRow(u));
        for (JsonObject t : s.where("tags", r -> "say".equals(str(r, "type")) && str(r, "title").contains(word))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(t, "id"));
            row.addProperty("title", str(t, "title"));
            tags.add(row);
        }
        for (JsonObject c : newestFirst(s.where("rewards", r -> cardMatches(r, word)))) cards.add(cardRow(c, req.get("userId")));
        JsonObject data = new JsonObject();
        data.add("userList", array(users.subList(0, Math.min(word.isEmpty() ? 6 : 3, users.size()))));
        data.add("tagList", array(tags.subList(0, Math.min(6, tags.size()))));
        data.add("rewardList", array(cards.subList(0, Math.min(3, cards.size()))));
        return data;
    }

    private static boolean cardMatches(JsonObject card, String word) {
        return str(card, "content").contains(word) || str(card, "tags").contains(word);
    }

    private Object searchCards(Request req) {
        String word = req.get("search");
        List<JsonObject> cards = newestFirst(s.where("rewards", r -> !word.isEmpty() && cardMatches(r, word)));
        return dataList(cardRows(slice(cards, req), req.get("userId")));
    }

    /** Users and warm teachers whose nickname holds the word. */
    private Object searchUsers(Request req) {
        String word = req.get("nickname");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.where("users", r -> !word.isEmpty() && str(r, "nickName").contains(word))) rows.add(userRow(u));
        return dataList(slice(rows, req));
    }

    /** A user as the search rows and the invitation list show one. */
    private JsonObject userRow(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(u, "id"));
        row.addProperty("userBaseId", str(u, "id"));
        row.addProperty("nickName", str(u, "nickName"));
        row.addProperty("headImg", str(u, "headImg"));
        row.addProperty("isHelper", "1".equals(str(u, "isHelper")) ? "1" : "0");
        row.addProperty("examine", AppServer.examine(u));
        row.addProperty("sendContent", str(u, "signature"));
        return row;
    }

    // ---------------------------------------------------------------- check-in

    /** Signs the user in once a day and pays SIGN_BEANS; a second sign-in that day is refused with 3017. */
    private Object signIn(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("4004", "请先登录");
        String today = now().substring(0, 10);
        if (!s.where("signIns", r -> str(user, "id").equals(str(r, "userId")) && str(r, "createTime").startsWith(today)).isEmpty()) {
            return fail("3017", "今天已经签到过了");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", str(user, "id"));
        sign.addProperty("type", req.get("type"));
        s.insert("signIns", sign);
        s.addBeans(user, SIGN_BEANS, "每日签到", "click");
        JsonObject data = new JsonObject();
        data.addProperty("bean", String.valueOf(SIGN_BEANS));
        data.addProperty("signNum", String.valueOf(s.where("signIns", "userId", str(user, "id")).size()));
        return data;
    }

    /** The check-in card: the days signed and the day's saying from signCards. */
    private Object signCard(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("4004", "请先登录");
        int days = s.where("signIns", "userId", str(user, "id")).size();
        JsonArray cards = s.table("signCards");
        JsonObject data = cards.size() == 0 ? new JsonObject() : copy(cards.get(days % cards.size()).getAsJsonObject());
        data.addProperty("signNum", String.valueOf(days));
        data.addProperty("nickName", str(user, "nickName"));
        data.addProperty("headImg", str(user, "headImg"));
        return data;
    }

    /** Sharing the card pays SHARE_BEANS once a day, after the day's check-in. */
    private Object shareCard(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("4004", "请先登录");
        String today = now().substring(0, 10);
        if (s.where("signIns", r -> str(user, "id").equals(str(r, "userId")) && str(r, "createTime").startsWith(today)).isEmpty()) {
            return fail("3017", "请先签到");
        }
        if (!s.where("signShares", r -> str(user, "id").equals(str(r, "userId")) && str(r, "createTime").startsWith(today)).isEmpty()) {
            return fail("3017", "今天已经领取过了");
        }
        JsonObject share = new JsonObject();
        share.addProperty("userId", str(user, "id"));
        share.addProperty("type", req.get("type"));
        s.insert("signShares", share);
        s.addBeans(user, SHARE_BEANS, "分享签到卡", "");
        JsonObject data = new JsonObject();
        data.addProperty("bean", String.valueOf(SHARE_BEANS));
        return data;
    }

    // ---------------------------------------------------------------- level

    /** The user's growth: check-ins, posts and comments. */
    private long growth(String userId) {
        return SIGN_EX * s.where("signIns", "userId", userId).size()
                + POST_EX * s.where("posts", "userBaseId", userId).size()
                + COMMENT_EX * s.where("comments", "userId", userId).size();
    }

    /** The user's level: the one in the record, raised by levels whose growth is reached and that need no exam or whose exam is passed. */
    private int level(JsonObject user) {
        int lv = (int) Math.max(1, num(user, "lv"));
        long ex = growth(str(user, "id"));
        for (JsonObject level : levels()) {
            int n = (int) num(level, "lv");
            if (n != lv + 1 || ex < num(level, "ex")) continue;
            boolean passed = str(level, "examId").isEmpty() || !s.where("levelExams", r -> str(user, "id").equals(str(r, "userId"))
                    && str(level, "id").equals(str(r, "configureId")) && "1".equals(str(r, "passed"))).isEmpty();
            boolean named = !"1".equals(str(level, "realName")) || "1".equals(str(s.find("realNames", "userId", str(user, "id")), "state"));
            if (passed && named) lv = n;
        }
        if (lv != num(user, "lv")) user.addProperty("lv", String.valueOf(lv));
        return lv;
    }

    private List<JsonObject> levels() {
        List<JsonObject> levels = all("levels");
        levels.sort(Comparator.comparingLong(l -> num(l, "lv")));
        return levels;
    }

    /** Every level with the user's state on it (examine), extraData the user's level and growth. */
    private Object levelList(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("4004", "请先登录");
        String id = str(user, "id");
        int lv = level(user);
        long ex = growth(id);
        JsonObject realName = s.find("realNames", "userId", id);
        JsonArray rows = new JsonArray();
        String nowIcon = "";
        for (JsonObject level : levels()) {
            JsonObject row = copy(level);
            int n = (int) num(level, "lv");
            if (n == lv) nowIcon = str(level, "icon");
            String examine = "";
            if (n <= lv) {
                boolean taken = !s.where("levelGifts", r -> id.equals(str(r, "userId")) && str(level, "id").equals(str(r, "configureId"))).isEmpty();
                examine = num(level, "giftBeans") > 0 && !taken ? "gift_not_rd" : "gift_rd";
            } else if (n == lv + 1 && ex >= num(level, "ex")) {
                List<JsonObject> exams = s.where("levelExams", r -> id.equals(str(r, "userId")) && str(level, "id").equals(str(r, "configureId")));
                if ("1".equals(str(level, "realName")) && !"1".equals(str(realName, "state"))) examine = realName == null ? "0" : "1";
                else if (!exams.isEmpty() && !"1".equals(str(exams.get(exams.size() - 1), "passed"))) examine = "makeup_exam";
                else examine = "need_exam";
            }
            row.addProperty("examine", examine);
            row.addProperty("nowEx", String.valueOf(ex));
            row.addProperty("zbPro", String.valueOf(n == lv ? progress(level, ex) : n < lv ? 100 : 0));
            row.addProperty("nowLvCount", String.valueOf(s.where("users", r -> num(r, "lv") >= n).size()));
            JsonArray awards = new JsonArray();
            for (String name : tagsOf(str(level, "awards"))) {
                JsonObject award = new JsonObject();
                award.addProperty("name", name);
                award.addProperty("icon", "");
                awards.add(award);
            }
            row.add("awardList", awards);
            row.remove("awards");
            rows.add(row);
        }
        JsonObject answer = ok(rows);
        JsonObject extra = new JsonObject();
        extra.addProperty("nowLv", String.valueOf(lv));
        extra.addProperty("nowEx", String.valueOf(ex));
        extra.addProperty("nowIcon", nowIcon);
        extra.addProperty("isHelper", "1".equals(str(user, "isHelper")) ? "1" : "0");
        extra.addProperty("examine", AppServer.examine(user));
        extra.addProperty("helperCode", "1".equals(str(user, "isHelper")) ? "NXM" + str(user, "id") : "");
        extra.addProperty("helperDate", millis(str(user, "createTime")));
        answer.add("extraData", extra);
        answer.addProperty("module", String.valueOf(lv));
        return answer;
    }

    /** How far the growth has gone from this level to the next, in per cent. */
    private int progress(JsonObject level, long ex) {
        for (JsonObject next : levels()) {
            if (num(next, "lv") == num(level, "lv") + 1) {
                long from = num(level, "ex"), to = num(next, "ex");
                return (int) Math.max(0, Math.min(100, (ex - from) * 100 / Math.max(1, to - from)));
            }
        }
        return 100;
    }

    /** The gift of a reached level, once; data the beans it gave. */
    private Object levelGift(Request req) {
        JsonObject user = req.user(), level = s.byId("levels", req.get("configureId"));
        if (user == null || level == null) return fail("4004", "等级不存在");
        if (num(level, "lv") > level(user)) return fail("3130", "还未达到该等级");
        if (!s.where("levelGifts", r -> str(user, "id").equals(str(r, "userId")) && str(level, "id").equals(str(r, "configureId"))).isEmpty()) {
            return fail("3131", "已经领取过了");
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("userId", str(user, "id"));
        gift.addProperty("configureId", str(level, "id"));
        s.insert("levelGifts", gift);
        s.addBeans(user, num(level, "giftBeans"), "等级礼包", "");
        return String.valueOf(num(level, "giftBeans"));
    }

    /** A makeup of a failed exam costs MAKEUP_BEANS (3133 when the user has fewer). */
    private Object makeupExam(Request req) {
        JsonObject user = s.byId("users", req.get("userBaseId"));
        if (user == null) return fail("4004", "请先登录");
        return pay(user, MAKEUP_BEANS, "补考") ? ok(null) : fail("3133", "凡豆不足");
    }

    /**
     * The level exam page: the exam's questions from levelExamQuestions as a form; sent back with
     * the answers it is graded, the result kept (all right passes), and the page tells the app.
     */
    private Object examPage(Request req) {
        String examId = req.get("examId");
        List<JsonObject> questions = s.where("levelExamQuestions", "examId", examId);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>等级考试</title></head><body>");
        if (req.form.containsKey("q" + (questions.isEmpty() ? "" : str(questions.get(0), "id")))) {
            int right = examRight(questions, req);
            boolean passed = !questions.isEmpty() && right == questions.size();
            JsonObject exam = new JsonObject();
            exam.addProperty("userId", req.get("userId"));
            exam.addProperty("configureId", req.get("configureId"));
            exam.addProperty("lv", req.get("lv"));
            exam.addProperty("score", right + "/" + questions.size());
            exam.addProperty("passed", passed ? "1" : "0");
            s.insert("levelExams", exam);
            html.append("<p>答对 ").append(right).append(" / ").append(questions.size()).append(passed ? "，考试通过" : "，未通过").append("</p>")
                    .append("<script>window.android.toastCheck('").append(passed ? "考试通过" : "考试未通过").append("');window.android.toAppNode('")
                    .append(passed).append("');</script>");
        } else {
            html.append("<form method=\"post\">");
            for (String field : new String[]{"userId", "examId", "configureId", "lv"}) {
                html.append("<input type=\"hidden\" name=\"").append(field).append("\" value=\"").append(req.get(field)).append("\">");
            }
            html.append(examForm(questions, false)).append("<button type=\"submit\">交卷</button></form>");
        }
        return html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Keeps the real name, ID number and card photos for review (state 0 until reviewed). */
    private Object realName(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("4004", "请先登录");
        if (req.get("userRoleName").isEmpty() || req.get("idNumber").length() != 18) return fail("3140", "请填写真实姓名和18位身份证号码");
        if (req.get("frontCardImg").isEmpty() || req.get("backCardImg").isEmpty()) return fail("3141", "请上传身份证正反面照");
        s.delete("realNames", r -> str(user, "id").equals(str(r, "userId")));
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "id"));
        for (String field : new String[]{"userRoleName", "idNumber", "frontCardImg", "backCardImg"}) record.addProperty(field, req.get(field));
        record.addProperty("state", "0");
        s.insert("realNames", record);
        return ok(null);
    }

    /**
     * Reading an ID card photo needs a recognition service the stand-in lacks: it reads the name (after 姓名) and the
     * 18-digit number that the kept upload carries as text, as in a JPEG comment; 3142 for an image without them.
     */
    private Object readIdCard(Request req) {
        String base = com.obretor.contants.Constants.oss_url, url = req.get("imgUrl");
        byte[] image = url.startsWith(base) ? s.files.get(url.substring(base.length())) : null;
        String text = image == null ? "" : new String(image, java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("姓名[\\s:：]*([\\u4e00-\\u9fa5·]{2,})").matcher(text);
        java.util.regex.Matcher num = java.util.regex.Pattern.compile("(?<![0-9])[0-9]{17}[0-9Xx](?![0-9Xx])").matcher(text);
        if (!name.find() || !num.find()) return fail("3142", "无法识别身份证信息");
        JsonObject data = new JsonObject();
        data.addProperty("name", name.group(1));
        data.addProperty("num", num.group().toUpperCase(Locale.ROOT));
        return data;
    }

    // ---------------------------------------------------------------- chaos cards

    /** A card with its offer in beans, paid from the user's beans (3133 when they are too few); data the id. */
    private Object saveCard(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("4004", "请先登录");
        if (req.get("content").trim().isEmpty() && req.get("url").isEmpty()) return fail("5001", "请输入内容");
        long beans = Math.max(0, req.num(0, "rewardBeans"));
        if (!pay(user, beans, "混沌卡悬赏")) return fail("3133", "凡豆不足，请去充值");
        JsonObject card = new JsonObject();
        card.addProperty("userId", str(user, "id"));
        for (String field : new String[]{"type", "content", "tags", "url", "bgkImg", "videoTime"}) card.addProperty(field, req.get(field));
        card.addProperty("rewardBeans", String.valueOf(beans));
        card.addProperty("extSee", String.valueOf(!"false".equals(req.get("extSee"))));
        card.addProperty("acceptCommentId", "");
        s.insert("rewards", card);
        return new com.google.gson.JsonPrimitive(str(card, "id"));
    }

    /** The open cards, newest first (state 1: the richest first); extraData.notIdIds the ids shown. */
    private Object cardList(Request req) {
        List<JsonObject> cards = newestFirst(s.where("rewards", r -> !"1".equals(req.get("state")) || str(r, "acceptCommentId").isEmpty()));
        if ("1".equals(req.get("state"))) cards.sort(Comparator.comparingLong(c -> -cardBeans(c)));
        List<JsonObject> rows = cardRows(slice(cards, req), req.get("userId"));
        JsonObject answer = ok(array(rows));
        JsonObject extra = new JsonObject();
        List<String> ids = new ArrayList<>(tagsOf(req.get("notIdIds")));
        for (JsonObject r : rows) ids.add(str(r, "id"));
        extra.addProperty("notIdIds", String.join(",", ids));
        answer.add("extraData", extra);
        return answer;
    }

    private List<JsonObject> cardRows(List<JsonObject> cards, String viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cards) rows.add(cardRow(c, viewer));
        return rows;
    }

    /** The beans a card pays: its offer and what others added. */
    private long cardBeans(JsonObject card) {
        long beans = num(card, "rewardBeans");
        for (JsonObject a : s.where("rewardAssists", "rewardId", str(card, "id"))) beans += num(a, "beans");
        return beans;
    }

    /** A card as HunDunListBean: its author, beans, assists, answers, and the viewer's part in it. */
    private JsonObject cardRow(JsonObject card, String viewer) {
        if (card == null) return null;
        JsonObject row = copy(card);
        String id = str(card, "id");
        JsonObject u = s.byId("users", str(card, "userId"));
        row.addProperty("userName", str(u, "nickName"));
        row.addProperty("headUrl", str(u, "headImg"));
        List<JsonObject> assists = s.where("rewardAssists", "rewardId", id);
        long assBeans = 0;
        List<String> heads = new ArrayList<>();
        for (JsonObject a : assists) {
            assBeans += num(a, "beans");
            String head = str(s.byId("users", str(a, "userId")), "headImg");
            if (!head.isEmpty()) heads.add(head);
        }
        row.addProperty("sumBeans", String.valueOf(cardBeans(card)));
        row.addProperty("assBeans", String.valueOf(assBeans));
        row.addProperty("assCount", String.valueOf(assists.size()));
        row.addProperty("assHeadUrl", String.join(",", heads));
        row.addProperty("extAss", str(card, "userId").equals(viewer) || !str(card, "acceptCommentId").isEmpty()
                || assists.stream().anyMatch(a -> str(a, "userId").equals(viewer)) ? "1" : "0");
        row.addProperty("commentCount", String.valueOf(s.topComments(id, "reward").size()));
        row.addProperty("accept", str(card, "acceptCommentId").isEmpty() ? "0" : "1");
        row.addProperty("status", str(card, "acceptCommentId").isEmpty() ? "open" : "close");
        row.addProperty("downType", "");
        row.addProperty("extRead", str(card, "read").isEmpty() ? "1" : str(card, "read"));
        return row;
    }

    /** Deletes one's own card; the offer comes back when no answer was accepted. */
    private Object deleteCard(Request req) {
        JsonObject card = s.byId("rewards", req.get("id"));
        if (card == null) return fail("4008", "该混沌卡已删除");
        if (str(card, "acceptCommentId").isEmpty()) s.addBeans(s.byId("users", str(card, "userId")), num(card, "rewardBeans"), "混沌卡悬赏退回", "");
        String id = str(card, "id");
        s.delete("rewards", r -> id.equals(str(r, "id")));
        s.delete("comments", r -> id.equals(str(r, "questionId")) && "reward".equals(str(r, "type")));
        return ok(null);
    }

    /** The answers to a card as pingList; module "1" when the viewer may accept one, extraData.rewardStatus. */
    private Object cardAnswers(Request req) {
        JsonObject card = s.byId("rewards", req.get("id"));
        if (card == null) return fail("4008", "该混沌卡已删除");
        JsonObject answer = ok(commentPage(s.topComments(str(card, "id"), "reward"), req, req.get("userId")));
        boolean open = str(card, "acceptCommentId").isEmpty();
        answer.addProperty("module", open && str(card, "userId").equals(req.get("userId")) ? "1" : "0");
        JsonObject extra = new JsonObject();
        extra.addProperty("rewardStatus", open ? "open" : "close");
        answer.add("extraData", extra);
        return answer;
    }

    private Object answerCard(Request req) {
        JsonObject card = s.byId("rewards", req.get("sourceId"));
        if (card == null) return fail("4008", "该混沌卡已删除");
        if (s.byId("users", req.get("userId")) == null) return fail("4004", "请先登录");
        if (req.get("content").trim().isEmpty() && req.get("img").isEmpty()) return fail("5004", "回复内容不能为空");
        // extSee is the answerer's 匿名 box (the comment's see is its opposite)
        return backId(comment(req.get("userId"), str(card, "id"), "reward", req.get("content"), req.get("img"), String.valueOf(!yes(req.get("extSee")))));
    }

    /** The card's author accepts one answer; its author may then take the card's beans. */
    private Object acceptAnswer(Request req) {
        JsonObject card = s.byId("rewards", req.get("id")), c = s.byId("comments", req.get("acceptCommentId"));
        if (card == null || c == null) return fail("4008", "该回复已删除");
        if (!str(card, "userId").equals(req.get("userId"))) return fail("4003", "只有发布者可以采纳");
        if (!str(card, "acceptCommentId").isEmpty()) return fail("3150", "已经采纳过了");
        card.addProperty("acceptCommentId", str(c, "id"));
        c.addProperty("accept", "1");
        c.addProperty("read", "0");
        return ok(null);
    }

    /** The author of the accepted answer takes the card's beans, once; data the beans. */
    private Object takeCardBeans(Request req) {
        JsonObject card = s.byId("rewards", req.get("rewardId"));
        JsonObject c = card == null ? null : s.byId("comments", str(card, "acceptCommentId"));
        if (c == null || !str(c, "userId").equals(req.get("userId"))) return fail("3151", "没有可领取的赏金");
        if ("1".equals(str(c, "taken"))) return fail("3152", "已经领取过了");
        c.addProperty("taken", "1");
        s.addBeans(s.byId("users", str(c, "userId")), cardBeans(card), "混沌卡悬赏", "");
        return String.valueOf(cardBeans(card));
    }

    /** Adds beans to another's open card (3133 when the user has fewer). */
    private Object assistCard(Request req) {
        JsonObject user = req.user(), card = s.byId("rewards", req.get("rewardId"));
        if (user == null || card == null) return fail("4008", "该混沌卡已删除");
        long beans = req.num(0, "beans");
        if (beans <= 0) return fail("5001", "请选择助力凡豆");
        if (!str(card, "acceptCommentId").isEmpty()) return fail("3150", "悬赏已结束");
        if (!pay(user, beans, "混沌卡助力")) return fail("3133", "凡豆不足，请去充值");
        JsonObject assist = new JsonObject();
        assist.addProperty("rewardId", str(card, "id"));
        assist.addProperty("userId", str(user, "id"));
        assist.addProperty("beans", String.valueOf(beans));
        s.insert("rewardAssists", assist);
        return ok(null);
    }

    private Object myAssists(Request req) {
        String viewer = req.get("userId");
        List<JsonObject> cards = newestFirst(s.where("rewards", c -> s.where("rewardAssists", a -> str(a, "rewardId").equals(str(c, "id")) && str(a, "userId").equals(viewer)).size() > 0));
        return array(cardRows(slice(cards, req), viewer));
    }

    /** The user's answers to cards, with whether they were accepted and their beans taken. */
    private Object myAnswers(Request req) {
        String viewer = req.get("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : slice(newestFirst(s.where("comments", r -> viewer.equals(str(r, "userId")) && "reward".equals(str(r, "type")))), req)) {
            JsonObject card = s.byId("rewards", str(c, "questionId"));
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("sourceId", str(c, "questionId"));
            row.addProperty("sourceType", "reward");
            row.addProperty("content", str(c, "content"));
            row.addProperty("img", str(c, "img"));
            row.addProperty("rewardContent", str(card, "content"));
            row.addProperty("beans", String.valueOf(card == null ? 0 : cardBeans(card)));
            row.addProperty("extAccept", "1".equals(str(c, "accept")) ? "1" : "0");
            row.addProperty("extDraw", "1".equals(str(c, "accept")) ? "1" : "0");
            row.addProperty("extTake", "1".equals(str(c, "taken")) ? "1" : "0");
            row.addProperty("takeRead", "1".equals(str(c, "accept")) && "0".equals(str(c, "read")) ? "1" : "0");
            row.addProperty("praiseCount", likeCount(str(c, "id"), "answer"));
            row.addProperty("createDate", str(c, "createTime"));
            rows.add(row);
        }
        return array(rows);
    }

    /** one: unread answers to the user's cards; two: the user's accepted answers not read yet. */
    private Object cardUnread(Request req) {
        String viewer = req.get("userId");
        JsonObject data = new JsonObject();
        data.addProperty("one", s.where("comments", c -> "reward".equals(str(c, "type")) && "0".equals(str(c, "read"))
                && viewer.equals(str(s.byId("rewards", str(c, "questionId")), "userId")) && !viewer.equals(str(c, "userId"))).size());
        data.addProperty("two", s.where("comments", c -> "reward".equals(str(c, "type")) && viewer.equals(str(c, "userId"))
                && "1".equals(str(c, "accept")) && "0".equals(str(c, "read"))).size());
        return data;
    }

    private Object readAll(Request req) {
        String viewer = req.get("userId");
        for (JsonObject c : s.where("comments", c -> "reward".equals(str(c, "type")) && (viewer.equals(str(c, "userId"))
                || viewer.equals(str(s.byId("rewards", str(c, "questionId")), "userId"))))) {
            c.addProperty("read", "1");
        }
        return ok(null);
    }

    /** Marks one thing read: an answer (myAss) or the answers to one of the user's cards. */
    private Object readOne(Request req) {
        JsonObject c = s.byId("comments", req.get("rewardId"));
        if ("myAss".equals(req.get("type")) && c != null) {
            c.addProperty("read", "1");
        } else {
            for (JsonObject r : s.where("comments", r -> "reward".equals(str(r, "type")) && req.get("rewardId").equals(str(r, "questionId")))) r.addProperty("read", "1");
        }
        return ok(null);
    }

    /** Users ranked by beans spent on cards (offers and assists) or earned by accepted answers, this week or month. */
    private Object cardRank(Request req, boolean hunters) {
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date(System.currentTimeMillis()
                - ("month".equals(req.get("type")) ? 30L : 7L) * 24 * 3600 * 1000));
        Map<String, Long> beans = new LinkedHashMap<>();
        for (JsonObject card : s.where("rewards", r -> str(r, "createTime").compareTo(since) >= 0)) {
            if (hunters) {
                JsonObject c = s.byId("comments", str(card, "acceptCommentId"));
                if (c != null && "1".equals(str(c, "taken"))) beans.merge(str(c, "userId"), cardBeans(card), Long::sum);
            } else {
                beans.merge(str(card, "userId"), num(card, "rewardBeans"), Long::sum);
                for (JsonObject a : s.where("rewardAssists", "rewardId", str(card, "id"))) beans.merge(str(a, "userId"), num(a, "beans"), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(beans.entrySet());
        ranked.removeIf(e -> e.getValue() <= 0);
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject u = s.byId("users", ranked.get(i).getKey());
            if (!req.get("userId").isEmpty() && !req.get("userId").equals(str(u, "id"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(u, "id"));
            row.addProperty("userName", str(u, "nickName"));
            row.addProperty("headUrl", str(u, "headImg"));
            row.addProperty("prohelper", str(u, "isHelper"));
            row.addProperty("rank", String.valueOf(i + 1));
            row.addProperty("beans", String.valueOf(ranked.get(i).getValue()));
            rows.add(row);
        }
        return array(slice(rows, req));
    }

    // ---------------------------------------------------------------- arena

    /** An arena's end: its endTime, or for a daily topic without one the end of today. */
    private static long arenaEnd(JsonObject arena) {
        String end = str(arena, "endTime");
        return millis(end.isEmpty() ? now().substring(0, 10) + " 23:59:59" : end);
    }

    /** The arena with both sides' supporters and scores (horns on each side's viewpoints) and the user's side. */
    private Object arenaDetail(Request req) {
        JsonObject arena = s.byId("arenas", req.get("id"));
        if (arena == null) return fail("4008", "擂台不存在");
        String id = str(arena, "id"), viewer = req.get("userId");
        JsonObject row = copy(arena);
        row.addProperty("endTime", arenaEnd(arena));
        for (String side : new String[]{"red", "blue"}) {
            List<JsonObject> votes = s.where("arenaVotes", r -> id.equals(str(r, "rankArenaId")) && side.equals(str(r, "supportParty")));
            List<String> heads = new ArrayList<>();
            for (JsonObject v : votes) {
                String head = str(s.byId("users", str(v, "userId")), "headImg");
                if (!head.isEmpty()) heads.add(head);
            }
            row.addProperty(side + "Count", String.valueOf(votes.size()));
            row.addProperty(side + "SupportHead", String.join(",", heads));
            row.addProperty(side + "Score", String.valueOf(score(id, side)));
        }
        JsonObject vote = vote(id, viewer);
        row.addProperty("userSup", str(vote, "supportParty"));
        String winner = winner(arena);
        row.addProperty("winWinner", winner);
        row.addProperty("userWin", vote != null && str(vote, "supportParty").equals(winner) ? "1" : "0");
        row.addProperty("takePrize", vote != null && "1".equals(str(vote, "prize")));
        row.addProperty("rewardEndTime", arenaEnd(arena) + 7L * 24 * 3600 * 1000);
        return row;
    }

    /** The side a user stands on in an arena, or null. */
    private JsonObject vote(String arenaId, String userId) {
        List<JsonObject> votes = s.where("arenaVotes", r -> arenaId.equals(str(r, "rankArenaId")) && userId.equals(str(r, "userId")));
        return votes.isEmpty() ? null : votes.get(0);
    }

    private long score(String arenaId, String side) {
        long score = 0;
        for (JsonObject v : s.where("arenaViews", r -> arenaId.equals(str(r, "rankArenaId")) && side.equals(str(r, "supportParty")))) {
            score += s.where("arenaHorns", "viewId", str(v, "id")).size();
        }
        return score;
    }

    /** The side with the higher score once the arena has ended ("" before, or on a draw). */
    private String winner(JsonObject arena) {
        if (arenaEnd(arena) > System.currentTimeMillis()) return "";
        long red = score(str(arena, "id"), "red"), blue = score(str(arena, "id"), "blue");
        return red == blue ? "" : red > blue ? "red" : "blue";
    }

    /** A user stands on one side of an arena once, paying its bottomPour (3133 when the beans are too few). */
    private Object stand(Request req) {
        JsonObject user = req.user(), arena = s.byId("arenas", req.get("rankArenaId"));
        if (user == null || arena == null) return fail("4008", "擂台不存在");
        String side = req.get("supportParty");
        if (!"red".equals(side) && !"blue".equals(side)) return fail("5001", "请选择红队或蓝队");
        if (arenaEnd(arena) <= System.currentTimeMillis()) return fail("3117", "该擂台站队时间已经结束");
        if (vote(str(arena, "id"), str(user, "id")) != null) {
            return fail("3116", "你已经站过队了");
        }
        if (!pay(user, num(arena, "bottomPour"), "擂台站队")) return fail("3133", "凡豆不足请去充值");
        JsonObject vote = new JsonObject();
        vote.addProperty("rankArenaId", str(arena, "id"));
        vote.addProperty("userId", str(user, "id"));
        vote.addProperty("supportParty", side);
        vote.addProperty("prize", "0");
        s.insert("arenaVotes", vote);
        return ok(null);
    }

    /** After the end, a supporter of the winning side takes twice the stake, once; data the beans. */
    private Object takePrize(Request req) {
        JsonObject arena = s.byId("arenas", req.get("rankArenaId"));
        if (arena == null) return fail("4008", "擂台不存在");
        JsonObject vote = vote(str(arena, "id"), req.get("userId"));
        String winner = winner(arena);
        if (vote == null || winner.isEmpty() || !winner.equals(str(vote, "supportParty"))) return fail("3120", "没有可领取的奖励");
        if ("1".equals(str(vote, "prize"))) return fail("3121", "已经领取过了");
        vote.addProperty("prize", "1");
        long prize = 2 * num(arena, "bottomPour");
        s.addBeans(s.byId("users", req.get("userId")), prize, "擂台奖励", "");
        return String.valueOf(prize);
    }

    /** A viewpoint on the user's side of the arena. */
    private Object saveView(Request req) {
        JsonObject user = req.user(), arena = s.byId("arenas", req.get("rankArenaId"));
        if (user == null || arena == null) return fail("4008", "擂台不存在");
        JsonObject vote = vote(str(arena, "id"), str(user, "id"));
        if (vote == null) return fail("3115", "你还未站队，无法进行此操作");
        if (req.get("content").trim().isEmpty()) return fail("5001", "请写入你想说的内容");
        JsonObject view = new JsonObject();
        view.addProperty("rankArenaId", str(arena, "id"));
        view.addProperty("userId", str(user, "id"));
        view.addProperty("supportParty", str(vote, "supportParty"));
        view.addProperty("content", req.get("content"));
        view.addProperty("img", req.get("img"));
        view.addProperty("extSee", String.valueOf(!"false".equals(req.get("extSee"))));
        s.insert("arenaViews", view);
        return new com.google.gson.JsonPrimitive(str(view, "id"));
    }

    /** The viewpoints of an arena (one with id), by horns or newest (sort new), each with its first comments. */
    private Object arenaViews(Request req) {
        String arenaId = req.get("rankArenaId"), viewer = req.get("userId");
        List<JsonObject> views = newestFirst(s.where("arenaViews", r -> arenaId.equals(str(r, "rankArenaId"))
                && (req.get("id").isEmpty() || req.get("id").equals(str(r, "id")))));
        if (!"new".equals(req.get("sort"))) views.sort(Comparator.comparingInt((JsonObject v) -> -s.where("arenaHorns", "viewId", str(v, "id")).size()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : req.get("id").isEmpty() ? slice(views, req) : views) rows.add(viewRow(v, viewer));
        return array(rows);
    }

    private JsonObject viewRow(JsonObject view, String viewer) {
        JsonObject row = copy(view);
        String id = str(view, "id");
        JsonObject u = s.byId("users", str(view, "userId"));
        row.addProperty("userName", str(u, "nickName"));
        row.addProperty("userHeadUrl", str(u, "headImg"));
        row.addProperty("isHelper", str(u, "isHelper"));
        row.addProperty("extSee", yes(str(view, "extSee")));
        int horns = s.where("arenaHorns", "viewId", id).size();
        int mine = s.where("arenaHorns", r -> id.equals(str(r, "viewId")) && viewer.equals(str(r, "userId"))).size();
        row.addProperty("hornCount", mine);
        row.addProperty("hornNum", String.valueOf(horns));
        row.addProperty("horn", mine >= HORNS ? "1" : "0");
        JsonObject vote = vote(str(view, "rankArenaId"), viewer);
        row.addProperty("userSup", str(vote, "supportParty"));
        JsonObject arena = s.byId("arenas", str(view, "rankArenaId"));
        row.addProperty("endTime", arena == null ? 0 : arenaEnd(arena));
        List<JsonObject> top = s.topComments(id, "view");
        row.addProperty("commentCount", String.valueOf(top.size()));
        JsonArray list = new JsonArray();
        for (JsonObject c : top.subList(0, Math.min(3, top.size()))) {
            JsonObject line = new JsonObject();
            JsonObject cu = s.byId("users", str(c, "userId"));
            line.addProperty("id", str(c, "id"));
            line.addProperty("sourceId", id);
            line.addProperty("userId", str(c, "userId"));
            line.addProperty("userName", str(cu, "nickName"));
            line.addProperty("userHeadUrl", str(cu, "headImg"));
            line.addProperty("content", str(c, "content"));
            line.addProperty("img", str(c, "img"));
            line.addProperty("see", yes(str(c, "see")));
            line.addProperty("extSee", yes(str(c, "see")));
            line.addProperty("praiseCount", likeCount(str(c, "id"), "answer"));
            line.addProperty("extPraise", liked(viewer, str(c, "id"), "answer") ? "1" : "0");
            list.add(line);
        }
        row.add("commentList", list);
        return row;
    }

    /** One viewpoint with its arena's sides. */
    private Object viewDetail(Request req) {
        JsonObject view = s.byId("arenaViews", req.get("id", "viewId"));
        if (view == null) return fail("4008", "该观点已删除");
        JsonObject row = viewRow(view, req.get("userId"));
        JsonObject arena = s.byId("arenas", str(view, "rankArenaId"));
        row.addProperty("redContent", str(arena, "redContent"));
        row.addProperty("blueContent", str(arena, "blueContent"));
        row.addProperty("bottomPour", str(arena, "bottomPour"));
        row.addProperty("stand", str(row, "userSup").isEmpty() ? "0" : "1");
        row.addProperty("type", "rank");
        row.remove("commentList");
        return row;
    }

    /** A horn (like) for a viewpoint by a supporter of the arena; HORNS at most each, then 3118. */
    private Object horn(Request req) {
        String viewer = req.get("userId"), viewId = req.get("viewId");
        if (s.byId("arenaViews", viewId) == null) return fail("4008", "该观点已删除");
        if (vote(req.get("rankArenaId"), viewer) == null) {
            return fail("3115", "你还未站队，无法进行此操作");
        }
        int mine = s.where("arenaHorns", r -> viewId.equals(str(r, "viewId")) && viewer.equals(str(r, "userId"))).size();
        if (mine >= HORNS) return fail("3118", "每个观点只能点赞10次噢");
        JsonObject horn = new JsonObject();
        horn.addProperty("viewId", viewId);
        horn.addProperty("userId", viewer);
        s.insert("arenaHorns", horn);
        return mine + 1 >= HORNS ? fail("3118", "每个观点只能点赞10次噢") : ok(null);
    }

    /** A comment on a viewpoint (state 2: a reply to replyId). */
    private Object commentView(Request req) {
        if (s.byId("arenaViews", req.get("sourceId")) == null) return fail("4008", "该观点已删除");
        if (s.byId("users", req.get("userId")) == null) return fail("4004", "请先登录");
        if (req.get("content").trim().isEmpty() && req.get("img").isEmpty()) return fail("5004", "评论内容不能为空");
        // extSee is the commenter's 匿名 box (isIncognito), the comment's see its opposite
        JsonObject c = comment(req.get("userId"), req.get("sourceId"), "view", req.get("content"), req.get("img"), String.valueOf(!yes(req.get("extSee"))));
        if ("2".equals(req.get("state"))) {
            c.addProperty("doingId", req.get("replyId"));
            c.addProperty("answerId", topOf("", req.get("replyId")));
        }
        return backId(c);
    }

    // ---------------------------------------------------------------- prayer wall

    /** The lamps to pray with, four to a row. */
    private Object lamps(Request req) {
        List<JsonObject> lamps = all("prayLamps");
        JsonArray rows = new JsonArray();
        for (int i = 0; i < lamps.size(); i += 4) {
            JsonObject row = new JsonObject();
            row.add("modelList", array(lamps.subList(i, Math.min(lamps.size(), i + 4))));
            rows.add(row);
        }
        return rows;
    }

    private JsonObject prayRow(JsonObject prayer, String viewer) {
        JsonObject row = new JsonObject();
        JsonObject lamp = s.find("prayLamps", "prayId", str(prayer, "prayId"));
        JsonObject u = s.byId("users", str(prayer, "userId"));
        row.addProperty("contentId", str(prayer, "id"));
        row.addProperty("prayId", str(prayer, "prayId"));
        row.addProperty("prayName", str(lamp, "prayName"));
        row.addProperty("prayBrightImg", str(lamp, "prayBrightImg"));
        row.addProperty("content", str(prayer, "content"));
        row.addProperty("username", str(u, "nickName"));
        row.addProperty("roleHeadUrl", str(u, "headImg"));
        row.addProperty("isHelper", str(u, "isHelper"));
        row.addProperty("praiseNum", likeCount(str(prayer, "id"), "pray"));
        row.addProperty("extPraise", liked(viewer, str(prayer, "id"), "pray") ? "1" : "0");
        row.addProperty("createTime", millis(str(prayer, "createTime")));
        return row;
    }

    /** A wish with a lamp, paid with the lamp's price in beans (3133 when the beans are too few). */
    private Object pray(Request req) {
        JsonObject user = req.user(), lamp = s.find("prayLamps", "prayId", req.get("prayId"));
        if (user == null || lamp == null) return fail("4008", "祈福灯不存在");
        if (req.get("content").trim().isEmpty()) return fail("5001", "请写下你的心愿");
        if (!pay(user, num(lamp, "prayPrice"), "祈福")) return fail("3133", "凡豆不足，请去充值");
        JsonObject prayer = new JsonObject();
        prayer.addProperty("userId", str(user, "id"));
        prayer.addProperty("prayId", str(lamp, "prayId"));
        prayer.addProperty("content", req.get("content"));
        prayer.addProperty("consumePrice", str(lamp, "prayPrice"));
        s.insert("prayers", prayer);
        return new com.google.gson.JsonPrimitive(str(prayer, "id"));
    }

    // ---------------------------------------------------------------- shared

    /** Puts a user's name, head and warm-teacher marks on a row under the row's own names. */
    private void author(JsonObject row, String userId, String nameField, String headField) {
        JsonObject u = s.byId("users", userId);
        row.addProperty(nameField, str(u, "nickName"));
        row.addProperty(headField, str(u, "headImg"));
        row.addProperty("isHelper", "1".equals(str(u, "isHelper")) ? "1" : "0");
        row.addProperty("examine", AppServer.examine(u));
        // the chat icon opens a conversation with the author's RongCloud id when they have a phone
        row.addProperty("parentId", str(u, "id"));
        row.addProperty("isChat", str(u, "mobile").isEmpty() ? "0" : "1");
    }

    private List<JsonObject> all(String table) {
        return s.where(table, r -> true);
    }

    /** Takes beans from a user when there are enough, with a bean record for what they paid. */
    private boolean pay(JsonObject user, long beans, String source) {
        if (num(user, "beans") < beans) return false;
        s.addBeans(user, -beans, source, "");
        return true;
    }

    private static boolean yes(String value) {
        return "true".equals(value) || "1".equals(value);
    }

    /** The items of a comma list (tags, ids), trimmed, empty ones dropped. */
    private static List<String> tagsOf(String list) {
        List<String> items = new ArrayList<>();
        for (String item : list.split(",")) if (!item.trim().isEmpty()) items.add(item.trim());
        return items;
    }

    /** The page the form asks for (pageNo from 1), PAGE rows when it names no size. */
    private static List<JsonObject> slice(List<JsonObject> records, Request req) {
        int size = (int) req.num(PAGE, "pageSize", "rows", "size");
        int from = (int) Math.max(0, (req.num(1, "pageNo", "pageNum", "page") - 1) * size);
        if (size <= 0 || from >= records.size()) return new ArrayList<>();
        return new ArrayList<>(records.subList(from, Math.min(records.size(), from + size)));
    }

    /** data.dataList. */
    private static JsonObject dataList(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.add("dataList", array(rows));
        return data;
    }
}
