// Part of the stand-in for the app's server (see AppServer): circles and the message centre: circles, their questions, private chat around the IM, notices and interactions, push details; the users and circles recommended after registering.
package appserver;

import static appserver.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: circles (userId is the owner), circleMembers (manage "1" owner, "2" manager, "0" member),
 * circleQuestions, circleAnswers, circleLooks, circleChats; notices (userId "" for everyone),
 * interactions, chatHints, chatDisturbs; newsMarks (read, deleted or received, per user and message
 * id). A circle is also the RongCloud group of the same id. Shared with the other areas: hellos
 * (userId says hello to toUserId), follows (userId follows userAttentionId), beanRecords (every
 * change of a balance), the feed's posts (a forward of a circle or its question is one); read only:
 * the feed's comments (a comment on my post is an interaction) and giftRecords (userId gives
 * userGiftId a gift: a reward).
 */
class CircleHandlers {
    private final AppServer s;

    CircleHandlers(AppServer server) {
        s = server;
        // 圈子
        s.on("/ColumnModifyController/selectUserCircle", this::selectUserCircle);
        s.on("/FCircleHelperController/createCircle", this::createCircle);
        s.on("/FCircleHelperController/circleList", this::circleList);
        s.on("/FCircleHelperController/myCircle", this::myCircle);
        s.on("/FCircleHelperController/getExtJoin", this::getExtJoin);
        s.on("/FCircleHelperController/circleDetail", this::circleDetail);
        s.on("/FCircleHelperController/joinCircle", this::joinCircle);
        s.on("/FCircleHelperController/quitCircle", this::quitCircle);
        s.on("/FCircleHelperController/dismissCircle", this::dismissCircle);
        s.on("/FCircleHelperController/circleUserList", this::circleUserList);
        s.on("/FCircleHelperController/updateCircle", this::updateCircle);
        s.on("/FCircleHelperController/updateNoticeRead", this::updateNoticeRead);
        s.on("/FCircleHelperController/updateCircleNews", this::updateCircleNews);
        s.on("/FCircleHelperController/forbiddenWords", req -> forbidden(req, "1"));
        s.on("/FCircleHelperController/removeForbiddenWords", req -> forbidden(req, "0"));
        s.on("/FCircleHelperController/setManger", this::setManager);
        s.on("/FCircleHelperController/myFansList", this::fansList);
        s.on("/FCircleHelperController/selectUserByName", this::fansList);
        s.on("/FCircleHelperController/inviteFans", this::inviteFans);
        s.on("/FCircleHelperController/getCircleName", this::getCircleName);
        s.on("/FCircleHelperController/shareCircle", this::shareCircle);
        // 推荐关注 when registering: users to follow and circles to join
        s.on("/FCircleHelperController/RecommendedConcern", this::recommendedConcern);
        s.on("/FGroupController/insertBatchUserAttention", this::insertBatchUserAttention);
        // the circle as a RongCloud group: members, manager, notice
        s.on("/chat_group/user_list", this::groupUsers);
        s.on("/chat_group/ext_manager", req -> String.valueOf(isManager(req.get("groupId"), str(byParent(req.get("userId")), "id"))));
        s.on("/chat_group/notice", this::groupNotice);
        s.on("/chat_group/edit_notice", this::editGroupNotice);
        s.on("/chat_group/record_brisk", this::recordBrisk);
        // 圈子问答
        s.on("/FCircleHelperController/sendQuestions", this::sendQuestions);
        s.on("/FCircleHelperController/questionDetail", this::questionDetail);
        s.on("/FCircleHelperController/lookQuestion", this::lookQuestion);
        s.on("/FCircleHelperController/answerQuestion", this::answerQuestion);
        s.on("/FCircleHelperController/insertGood", this::insertGood);
        s.on("/FCircleHelperController/deleteQuestion", this::deleteQuestion);
        s.on("/FCircleHelperController/questionAnswerList", this::questionAnswerList);
        s.on("/FCircleHelperController/ownQuestionList", this::ownQuestionList);
        s.on("/FCircleHelperController/insertChat", this::insertChat);
        // 私聊
        s.on("/fxf_login/get_by_parentId", this::userByParent);
        s.on("/chat_group/selectUserInfoByParent", this::userByParent);
        s.on("/PrivateChatController/selectUserAttention", this::selectUserAttention);
        s.on("/PrivateChatController/updateUserAttention", this::updateUserAttention);
        s.on("/PrivateChatController/selectHelperChatDisturb", this::selectHelperChatDisturb);
        s.on("/PrivateChatController/insertHelperDisturb", this::insertHelperDisturb);
        s.on("/PrivateChatController/sendChatHint", this::sendChatHint);
        s.on("/PrivateChatController/sendUserHelloContent", this::sendUserHelloContent);
        // 喵喵喵
        s.on("/FRealNameNoticeController/selectUserUnReadNewsNew", this::unreadNews);
        s.on("/FRealNameNoticeController/selectNewUserNoticeList", req -> newsPage(notices(req.get("userId")), req));
        s.on("/ColumnModifyController/selectInteractionNews", req -> newsPage(interactions(req.get("userId")), req));
        s.on("/PrivateChatController/selectSayHelloNoticeList", req -> newsPage(hellos(req.get("userId")), req));
        s.on("/FRankController/selectUserRewardList", req -> newsPage(rewards(req.get("userId")), req));
        s.on("/FxfMyNewsController/updateNoneNewsRead", req -> mark(req.get("userId"), req.get("id"), "read"));
        s.on("/FxfMyNewsController/deleteUserNews", req -> mark(req.get("userId"), req.get("id"), "deleted"));
        s.on("/FxfMyNewsController/updateUserAllNoticeRead", this::readAll);
        s.on("/FGroupController/insertBeanRecord", this::receiveReward);
    }

    // ---------------------------------------------------------------- 圈子

    /** The publish dialog's 建圈子: module is the circle the user created, "" when none. */
    private Object selectUserCircle(Request req) {
        JsonObject answer = ok(null);
        answer.addProperty("module", str(s.find("circles", "userId", req.get("userId")), "id"));
        return answer;
    }

    private Object createCircle(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("4001", "请先登录");
        if (req.get("circleName").trim().isEmpty()) return fail("4002", "请填写圈子名称");
        if (s.find("circles", "userId", str(user, "id")) != null) return fail("4003", "每人只能建立一个圈子");
        JsonObject circle = new JsonObject();
        circle.addProperty("userId", str(user, "id"));
        circle.addProperty("circleName", req.get("circleName"));
        circle.addProperty("notice", req.get("notice"));
        circle.addProperty("backImg", req.get("backImg"));
        circle.addProperty("beans", req.get("beans").isEmpty() ? "0" : req.get("beans"));
        circle.addProperty("forbidden", "0");
        s.insert("circles", circle);
        join(str(circle, "id"), str(user, "id"), "1");
        return str(circle, "id");
    }

    /** All circles, recommended (members, then newest), newest ("new") or by members ("peopleNum"); module: my circles' news. */
    private Object circleList(Request req) {
        String viewer = req.get("userId");
        List<JsonObject> circles = s.where("circles", r -> true);
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed();
        Comparator<JsonObject> people = Comparator.comparingInt((JsonObject r) -> -members(str(r, "id")).size());
        circles.sort("new".equals(req.get("sortType")) ? newest : people.thenComparing(newest));
        JsonObject data = new JsonObject();
        data.add("dataList", items(page(circles, req), viewer));
        JsonObject answer = ok(data);
        int news = 0;
        for (JsonObject member : s.where("circleMembers", "userId", viewer)) {
            news += news(member);
        }
        answer.addProperty("module", news);
        return answer;
    }

    /** The circle I created, those I manage and the others I joined. */
    private Object myCircle(Request req) {
        String viewer = req.get("userId");
        JsonObject data = new JsonObject();
        JsonObject mine = s.find("circles", "userId", viewer);
        data.add("myCircle", mine == null ? null : item(mine, viewer));
        data.addProperty("myCircleNum", mine == null ? 0 : 1);
        List<JsonObject> managed = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject member : s.where("circleMembers", "userId", viewer)) {
            JsonObject circle = s.byId("circles", str(member, "circleId"));
            if (circle == null || circle == mine) continue;
            ("2".equals(str(member, "manage")) ? managed : others).add(circle);
        }
        data.add("mangerList", items(managed, viewer));
        data.addProperty("mangerNum", managed.size());
        data.add("elseList", items(page(others, req), viewer));
        data.addProperty("elseNum", others.size());
        return data;
    }

    private Object getExtJoin(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("extJoin", member(req.get("circleId"), req.get("userId")) != null ? "1" : "0");
        return data;
    }

    /** The circle as the viewer sees it, with its first members (userList) and its owner. */
    private Object circleDetail(Request req) {
        JsonObject circle = s.byId("circles", req.get("circleId"));
        if (circle == null) return fail("4008", "该圈子已解散");
        JsonObject detail = item(circle, req.get("userId"));
        JsonObject member = member(str(circle, "id"), req.get("userId"));
        detail.addProperty("noticeRead", member == null ? "0" : str(member, "noticeRead"));
        List<JsonObject> members = memberList(str(circle, "id"), "", req.get("userId"));
        detail.add("userList", array(members.subList(0, Math.min(9, members.size()))));
        return detail;
    }

    private Object joinCircle(Request req) {
        String circleId = req.get("circleId");
        if (s.byId("circles", circleId) == null) return fail("4008", "该圈子已解散");
        if (member(circleId, req.get("userId")) == null) join(circleId, req.get("userId"), "0");
        return null;
    }

    /** type "quit": userBaseId leaves; "out": the owner or a manager puts member userId out, who gets a notice. */
    private Object quitCircle(Request req) {
        String circleId = req.get("circleId");
        String actor = req.get("userBaseId");
        JsonObject target = member(circleId, req.get("userId"));
        if (target == null) return fail("4004", "该用户不在圈子里");
        if ("1".equals(str(target, "manage"))) return fail("4005", "圈主不能退出圈子，可以解散圈子");
        if ("out".equals(req.get("type"))) {
            if (!isManager(circleId, actor)) return fail("4006", "只有圈主和管理员可以移出成员");
            notice(str(target, "userId"), "circle_out", "circle", circleId, "移出圈子",
                    "你已被移出圈子“" + str(s.byId("circles", circleId), "circleName") + "”");
        } else if (!str(target, "userId").equals(actor)) {
            return fail("4006", "只能退出自己加入的圈子");
        }
        for (JsonObject question : questions(circleId, str(target, "userId"))) {
            refund(question);
            question.addProperty("beans", "0");
        }
        s.delete("circleMembers", r -> r == target);
        return null;
    }

    private Object dismissCircle(Request req) {
        String circleId = req.get("circleId");
        JsonObject circle = s.byId("circles", circleId);
        if (circle == null) return fail("4008", "该圈子已解散");
        if (!str(circle, "userId").equals(req.get("userId"))) return fail("4006", "只有圈主可以解散圈子");
        for (String table : Arrays.asList("circleMembers", "circleQuestions", "circleAnswers", "circleLooks", "circleChats")) {
            s.delete(table, r -> circleId.equals(str(r, "circleId")));
        }
        s.delete("circles", r -> r == circle);
        return null;
    }

    /** A page of 20 members, the owner and managers first, filtered by nickName. */
    private Object circleUserList(Request req) {
        return array(page(memberList(req.get("circleId"), req.get("nickName"), req.get("userId")), req));
    }

    /** One field of the circle (circleName, notice, backImg or beans), by its owner or a manager. */
    private Object updateCircle(Request req) {
        JsonObject circle = s.byId("circles", req.get("id"));
        if (circle == null) return fail("4008", "该圈子已解散");
        if (!isManager(str(circle, "id"), req.get("userId"))) return fail("4006", "只有圈主和管理员可以修改圈子");
        for (String field : Arrays.asList("circleName", "notice", "backImg", "beans")) {
            if (req.form.containsKey(field)) circle.addProperty(field, req.form.get(field));
        }
        if (req.form.containsKey("notice")) unreadNotice(str(circle, "id"));
        return null;
    }

    private Object updateNoticeRead(Request req) {
        JsonObject member = member(req.get("circleId"), req.get("userId"));
        if (member != null) member.addProperty("noticeRead", "1");
        return null;
    }

    /** All questions of my circles count as seen. */
    private Object updateCircleNews(Request req) {
        for (JsonObject member : s.where("circleMembers", "userId", req.get("userId"))) {
            member.addProperty("newsTime", now());
        }
        return null;
    }

    private Object forbidden(Request req, String state) {
        JsonObject circle = s.byId("circles", req.get("circleId"));
        if (circle == null) return fail("4008", "该圈子已解散");
        if (!isManager(str(circle, "id"), req.get("userId"))) return fail("4006", "只有圈主和管理员可以设置禁言");
        circle.addProperty("forbidden", state);
        return null;
    }

    /** The owner (userBaseId) makes member userId a manager (type "2") or a member again ("0"). */
    private Object setManager(Request req) {
        JsonObject circle = s.byId("circles", req.get("circleId"));
        JsonObject target = member(req.get("circleId"), req.get("userId"));
        if (circle == null || target == null) return fail("4004", "该用户不在圈子里");
        if (!str(circle, "userId").equals(req.get("userBaseId"))) return fail("4006", "只有圈主可以设置管理员");
        if ("1".equals(str(target, "manage"))) return fail("4005", "不能修改圈主");
        target.addProperty("manage", "2".equals(req.get("type")) ? "2" : "0");
        return null;
    }

    /** My fans, or (with nickName) users by name, with their signature (content), marked extJoin when already in the circle. */
    private Object fansList(Request req) {
        String circleId = req.get("circleId");
        String viewer = req.get("userId");
        String name = req.get("nickName");
        List<JsonObject> users = name.isEmpty() ? fans(viewer)
                : s.where("users", r -> str(r, "nickName").contains(name) && !str(r, "id").equals(viewer));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : page(users, req)) {
            JsonObject row = person(new JsonObject(), user);
            row.addProperty("nickname", str(user, "nickName"));
            row.addProperty("fans", fans(str(user, "id")).size());
            row.addProperty("content", str(user, "signature"));
            boolean joined = member(circleId, str(user, "id")) != null;
            row.addProperty("extJoin", joined ? "1" : "0");
            row.addProperty("select", joined ? "-1" : "");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", array(rows));
        return data;
    }

    /**
     * 转发 a circle (style circle) or a circle question (circle_question, sourceId the question) with the
     * user's words: a post of style forward as the feed keeps other forwards, in the 有光 feed when
     * syncLight is "1", else in the circle's own list; data the new id.
     */
    private Object shareCircle(Request req) {
        if (req.user() == null) return fail("4001", "请先登录");
        JsonObject circle = s.byId("circles", req.get("circleId"));
        if (circle == null) return fail("4008", "该圈子已解散");
        boolean isQuestion = "circle_question".equals(req.get("style"));
        JsonObject question = isQuestion ? s.byId("circleQuestions", req.get("sourceId")) : null;
        if (isQuestion && question == null) return fail("4008", "该提问已被删除");
        JsonObject post = new JsonObject();
        post.addProperty("userBaseId", req.get("userId"));
        post.addProperty("style", "forward");
        post.addProperty("sayType", isQuestion ? "circle_question" : "circle");
        post.addProperty("sourceId", req.get("sourceId"));
        post.addProperty("content", req.get("content"));
        post.addProperty("reportTitle", str(circle, "circleName"));
        post.addProperty("reportContent", isQuestion ? str(question, "content") : str(circle, "notice"));
        post.addProperty("forwardImg", isQuestion ? "" : str(circle, "backImg"));
        post.addProperty("circleId", "1".equals(req.get("syncLight")) ? "" : str(circle, "id"));
        post.addProperty("see", String.valueOf(!"false".equals(req.get("see"))));
        s.insert("posts", post);
        return str(post, "id");
    }

    /** allChoose "1": all my fans but toUserIds; else the users of toUserIds. Each gets a notice. */
    private Object inviteFans(Request req) {
        String circleId = req.get("circleId");
        JsonObject circle = s.byId("circles", circleId);
        if (circle == null) return fail("4008", "该圈子已解散");
        List<String> listed = Arrays.asList(req.get("toUserIds").split(","));
        List<String> invited = new ArrayList<>();
        if ("1".equals(req.get("allChoose"))) {
            for (JsonObject fan : fans(req.get("userId"))) {
                if (!listed.contains(str(fan, "id"))) invited.add(str(fan, "id"));
            }
        } else {
            invited.addAll(listed);
        }
        JsonObject inviter = s.byId("users", req.get("userId"));
        for (String id : invited) {
            if (s.byId("users", id) != null && member(circleId, id) == null) {
                JsonObject notice = notice(id, "circle_invite", "circle", circleId, "圈子邀请",
                        str(inviter, "nickName") + "邀请你加入圈子“" + str(circle, "circleName") + "”");
                notice.addProperty("fromUserId", req.get("userId"));
            }
        }
        return null;
    }

    /** The warm teachers first, then the other users, whom the user does not follow yet (userList), and the circles the user is not in (circleList). */
    private Object recommendedConcern(Request req) {
        String viewer = req.get("userId");
        List<JsonObject> users = s.where("users", r -> !str(r, "id").equals(viewer) && !s.follows(viewer, str(r, "id")));
        users.sort(Comparator.comparingInt((JsonObject r) -> "1".equals(str(r, "isHelper")) ? 0 : 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : page(users, req)) {
            JsonObject row = person(new JsonObject(), user);
            row.addProperty("id", str(user, "id"));
            row.addProperty("sendContent", str(user, "signature"));
            rows.add(row);
        }
        List<JsonObject> circles = s.where("circles", r -> member(str(r, "id"), viewer) == null);
        circles.sort(Comparator.comparingInt((JsonObject r) -> -members(str(r, "id")).size()));
        JsonObject data = new JsonObject();
        data.add("userList", array(rows));
        data.add("circleList", items(page(circles, req), viewer));
        return data;
    }

    /** 一键关注: follows the users of attenUsers and joins the circles of circleIds, those not yet followed or joined. */
    private Object insertBatchUserAttention(Request req) {
        String me = req.get("userId");
        if (req.user() == null) return fail("4001", "请先登录");
        for (String id : req.get("attenUsers").split(",")) {
            if (user(id) == null || id.equals(me) || s.follows(me, id)) continue;
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", me);
            follow.addProperty("userAttentionId", id);
            s.insert("follows", follow);
        }
        for (String circleId : req.get("circleIds").split(",")) {
            if (s.byId("circles", circleId) != null && member(circleId, me) == null) join(circleId, me, "0");
        }
        return null;
    }

    /** The RongCloud group's name and picture. */
    private Object getCircleName(Request req) {
        JsonObject circle = s.byId("circles", req.get("id"));
        if (circle == null) return fail("4008", "该圈子已解散");
        JsonObject data = new JsonObject();
        data.addProperty("nickName", str(circle, "circleName"));
        data.addProperty("headImg", str(circle, "backImg"));
        return data;
    }

    /** The group's members as the chat screen gives them to RongCloud. */
    private Object groupUsers(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : members(req.get("groupId"))) {
            JsonObject user = s.byId("users", str(member, "userId"));
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(member, "userId"));
            row.addProperty("userName", str(user, "nickName"));
            row.addProperty("headUrl", str(user, "headImg"));
            rows.add(row);
        }
        return array(rows);
    }

    private Object groupNotice(Request req) {
        JsonObject circle = s.byId("circles", req.get("groupId"));
        if (circle == null) return fail("4008", "该圈子已解散");
        JsonObject data = new JsonObject();
        data.addProperty("noticeContent", str(circle, "notice"));
        return data;
    }

    private Object editGroupNotice(Request req) {
        JsonObject circle = s.byId("circles", req.get("groupId"));
        if (circle == null) return fail("4008", "该圈子已解散");
        if (!isManager(str(circle, "id"), str(req.user(), "id"))) return fail("4006", "只有圈主和管理员可以修改公告");
        circle.addProperty("notice", req.get("noticeContent"));
        unreadNotice(str(circle, "id"));
        return null;
    }

    /** When the member was last active in the group. */
    private Object recordBrisk(Request req) {
        JsonObject member = member(req.get("groupId"), req.get("userId"));
        if (member != null) member.addProperty("briskTime", now());
        return null;
    }

    // ---------------------------------------------------------------- 圈子问答

    /** A member asks; a circle that charges takes its beans from the asker (code 5005 when short). */
    private Object sendQuestions(Request req) {
        String circleId = req.get("circleId");
        JsonObject circle = s.byId("circles", circleId);
        JsonObject asker = req.user();
        if (circle == null) return fail("4008", "该圈子已解散");
        if (member(circleId, str(asker, "id")) == null) return fail("4004", "加入圈子后才能提问");
        if (req.get("content").trim().isEmpty()) return fail("4002", "请填写内容");
        long beans = isManager(circleId, str(asker, "id")) ? 0 : num(circle, "beans");
        if (!pay(asker, beans, "圈子提问", "circleQuestion")) return fail("5005", "凡豆不足，请先充值");
        JsonObject question = new JsonObject();
        question.addProperty("circleId", circleId);
        question.addProperty("userId", str(asker, "id"));
        question.addProperty("content", req.get("content"));
        question.addProperty("img", req.get("img"));
        question.addProperty("extSee", req.get("extSee"));
        question.addProperty("beans", String.valueOf(beans));
        s.insert("circleQuestions", question);
        interaction(str(circle, "userId"), str(asker, "id"), "circle_question", str(question, "id"),
                "在圈子“" + str(circle, "circleName") + "”向你提问", req.get("content"));
        return str(question, "id");
    }

    /** The question as the viewer sees it: manage is the viewer's role, look whether the answer may be seen. */
    private Object questionDetail(Request req) {
        JsonObject question = s.byId("circleQuestions", req.get("questionId"));
        if (question == null) return fail("4008", "该提问已被删除");
        String viewer = req.get("userId");
        String circleId = str(question, "circleId");
        JsonObject circle = s.byId("circles", circleId);
        JsonObject detail = question(question);
        JsonObject member = member(circleId, viewer);
        boolean asker = str(question, "userId").equals(viewer);
        boolean looked = asker || isManager(circleId, viewer) || !s.where("circleLooks",
                r -> str(r, "questionId").equals(str(question, "id")) && str(r, "userId").equals(viewer)).isEmpty();
        detail.addProperty("manage", member == null ? "" : str(member, "manage"));
        detail.addProperty("extJoin", member != null ? "1" : "0");
        detail.addProperty("look", looked ? "1" : "0");
        detail.addProperty("userRead", looked ? "1" : "0");
        detail.addProperty("beans", str(circle, "beans").isEmpty() ? "0" : str(circle, "beans"));
        detail.add("circleMap", item(circle, viewer));
        JsonObject answer = answer(str(question, "id"));
        if (answer != null) {
            JsonObject shown = person(copy(answer), s.byId("users", str(answer, "userId")));
            shown.addProperty("circleId", circleId);
            detail.add("answer", shown);
            if (asker) question.addProperty("askerRead", "1");
        }
        return detail;
    }

    /** Looking at an answer: free in a free circle, else 2 beans (code 5005 when short). */
    private Object lookQuestion(Request req) {
        JsonObject question = s.byId("circleQuestions", req.get("questionId"));
        if (question == null) return fail("4008", "该提问已被删除");
        JsonObject viewer = req.user();
        JsonObject circle = s.byId("circles", str(question, "circleId"));
        if (num(circle, "beans") > 0 && !pay(viewer, 2, "围观圈子问答", "circleLook")) return fail("5005", "凡豆不足，请先充值");
        JsonObject look = new JsonObject();
        look.addProperty("circleId", str(question, "circleId"));
        look.addProperty("questionId", str(question, "id"));
        look.addProperty("userId", str(viewer, "id"));
        s.insert("circleLooks", look);
        return null;
    }

    /** The circle's owner answers once; the asker gets an interaction. */
    private Object answerQuestion(Request req) {
        JsonObject question = s.byId("circleQuestions", req.get("questionId"));
        if (question == null) return fail("4008", "该提问已被删除");
        String circleId = str(question, "circleId");
        JsonObject owner = member(circleId, req.get("userId"));
        if (owner == null || !"1".equals(str(owner, "manage"))) return fail("4006", "只有圈主可以回答");
        if (answer(str(question, "id")) != null) return fail("4007", "该提问已回答");
        if (req.get("content").isEmpty() && req.get("url").isEmpty()) return fail("4002", "请填写回答内容");
        JsonObject answer = new JsonObject();
        answer.addProperty("circleId", circleId);
        answer.addProperty("questionId", str(question, "id"));
        answer.addProperty("userId", req.get("userId"));
        for (String field : Arrays.asList("content", "img", "url", "duration")) {
            answer.addProperty(field, req.get(field));
        }
        s.insert("circleAnswers", answer);
        if (num(question, "beans") > 0) s.addBeans(user(req.get("userId")), num(question, "beans"), "回答圈子提问", "circleAnswer");
        interaction(str(question, "userId"), req.get("userId"), "circle_question", str(question, "id"),
                "回答了你在圈子“" + str(s.byId("circles", circleId), "circleName") + "”的提问",
                req.get("content").isEmpty() ? "[语音]" : req.get("content"));
        return null;
    }

    /** The asker praises the answer. */
    private Object insertGood(Request req) {
        JsonObject question = s.byId("circleQuestions", req.get("questionId"));
        if (question == null) return fail("4008", "该提问已被删除");
        if (!str(question, "userId").equals(req.get("userId"))) return fail("4006", "只有提问者可以评价");
        question.addProperty("good", "1");
        return null;
    }

    private Object deleteQuestion(Request req) {
        JsonObject question = s.byId("circleQuestions", req.get("questionId"));
        if (question == null) return fail("4008", "该提问已被删除");
        if (!str(question, "userId").equals(req.get("userId"))) return fail("4006", "只能删除自己的提问");
        String id = str(question, "id");
        refund(question);
        s.delete("circleQuestions", r -> r == question);
        s.delete("circleAnswers", r -> id.equals(str(r, "questionId")));
        s.delete("circleLooks", r -> id.equals(str(r, "questionId")));
        return null;
    }

    /** A circle's questions (circleId), my own among them, the answered count and who praised. */
    private Object questionAnswerList(Request req) {
        String circleId = req.get("circleId");
        String viewer = req.get("userId");
        List<JsonObject> questions = questions(circleId, null);
        int answered = 0;
        List<JsonObject> praised = new ArrayList<>();
        for (JsonObject question : questions) {
            if (answer(str(question, "id")) != null) answered++;
            if ("1".equals(str(question, "good"))) praised.add(question(question));
        }
        JsonObject data = new JsonObject();
        data.addProperty("answerNum", answered);
        data.addProperty("goodNum", praised.size());
        data.add("userList", array(praised));
        data.add("ownList", array(shown(questions(circleId, viewer))));
        data.add("questionList", array(shown(page(questions, req))));
        return data;
    }

    private Object ownQuestionList(Request req) {
        JsonObject data = new JsonObject();
        data.add("dataList", array(shown(page(questions(req.get("circleId"), req.get("userId")), req))));
        return data;
    }

    /** The texts sent in the group chat (a JSON array), kept for the circle's chat banner. */
    private Object insertChat(Request req) {
        JsonArray texts = new JsonParser().parse(req.get("content").isEmpty() ? "[]" : req.get("content")).getAsJsonArray();
        for (int i = 0; i < texts.size(); i++) {
            JsonObject chat = new JsonObject();
            chat.addProperty("circleId", req.get("circleId"));
            chat.addProperty("userId", req.get("userId"));
            chat.addProperty("content", texts.get(i).getAsString());
            s.insert("circleChats", chat);
        }
        return null;
    }

    // ---------------------------------------------------------------- 私聊

    /** A user by RongCloud id (the user id): name and headUrl for RongCloud, userId and isHelper for the chat. */
    private Object userByParent(Request req) {
        JsonObject user = byParent(req.get("parentId"));
        if (user == null) return fail("4004", "用户不存在");
        JsonObject data = new JsonObject();
        data.addProperty("userId", str(user, "id"));
        data.addProperty("name", str(user, "nickName"));
        data.addProperty("headUrl", str(user, "headImg"));
        data.addProperty("isHelper", str(user, "isHelper").isEmpty() ? "0" : str(user, "isHelper"));
        return data;
    }

    /** The other user of a chat and who follows whom: extAtten "0" none, "1" I follow, "2" both. */
    private Object selectUserAttention(Request req) {
        String me = req.get("userId");
        JsonObject other = byParent(req.get("attenParentId"));
        if (other == null) return fail("4004", "用户不存在");
        String id = str(other, "id");
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("attenIsHelper", str(other, "isHelper"));
        data.addProperty("roleHeadUrl", str(other, "headImg"));
        data.addProperty("extAtten", s.relation(me, id));
        data.addProperty("taIsMyFans", s.follows(id, me) ? "1" : "0");
        data.addProperty("existence", "1");
        data.addProperty("isSendAttenMessage", hint(me, id, "hg") || hint(id, me, "hg") ? "1" : "0");
        return data;
    }

    /** Follows the other user of the chat, as a follow record (userId follows userAttentionId). */
    private Object updateUserAttention(Request req) {
        JsonObject other = byParent(req.get("attenParentId"));
        if (other == null) return fail("4004", "用户不存在");
        if (!s.follows(req.get("userId"), str(other, "id"))) {
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", req.get("userId"));
            follow.addProperty("userAttentionId", str(other, "id"));
            s.insert("follows", follow);
        }
        return null;
    }

    /** A chat with a warm teacher: state "1" once the teacher has answered (or they follow each other). */
    private Object selectHelperChatDisturb(Request req) {
        JsonObject sender = byParent(req.get("sendUserParentId"));
        JsonObject to = byParent(req.get("toUserParentId"));
        if (sender == null || to == null) return fail("4004", "用户不存在");
        String from = str(sender, "id");
        String target = str(to, "id");
        boolean back = !s.where("chatDisturbs", r -> str(r, "sendUserParentId").equals(target)
                && str(r, "toUserParentId").equals(from) && "helperBack".equals(str(r, "type"))).isEmpty();
        JsonObject data = new JsonObject();
        data.addProperty("sendUserParentId", from);
        data.addProperty("toUserParentId", target);
        data.addProperty("toUserIsHelper", str(to, "isHelper"));
        data.addProperty("state", back || s.follows(from, target) && s.follows(target, from) ? "1" : "0");
        return data;
    }

    private Object insertHelperDisturb(Request req) {
        JsonObject disturb = new JsonObject();
        disturb.addProperty("sendUserParentId", str(byParent(req.get("sendUserParentId")), "id"));
        disturb.addProperty("toUserParentId", str(byParent(req.get("toUserParentId")), "id"));
        disturb.addProperty("type", req.get("type"));
        s.insert("chatDisturbs", disturb);
        return null;
    }

    /** A hint the server sends into a chat; kept so that the follow hint ("hg") goes once. */
    private Object sendChatHint(Request req) {
        JsonObject hint = new JsonObject();
        hint.addProperty("sendUserParentId", str(byParent(req.get("sendUserParentId")), "id"));
        hint.addProperty("toUserParentId", str(byParent(req.get("toUserParentId")), "id"));
        hint.addProperty("type", req.get("type"));
        s.insert("chatHints", hint);
        return null;
    }

    /** The first message of a chat says hello to its other user (sendUserParentId): a hello in that user's 打招呼 list. */
    private Object sendUserHelloContent(Request req) {
        JsonObject to = byParent(req.get("sendUserParentId"));
        if (req.user() == null || to == null) return fail("4004", "用户不存在");
        JsonObject hello = new JsonObject();
        hello.addProperty("userId", req.get("userId"));
        hello.addProperty("toUserId", str(to, "id"));
        hello.addProperty("type", "hello");
        s.insert("hellos", hello);
        return null;
    }

    // ---------------------------------------------------------------- 喵喵喵

    /** The unread counts of the tab and the time of each list's latest message. */
    private Object unreadNews(Request req) {
        String userId = req.get("userId");
        List<JsonObject> notices = notices(userId);
        List<JsonObject> interactions = interactions(userId);
        List<JsonObject> hellos = hellos(userId);
        List<JsonObject> rewards = rewards(userId);
        JsonObject data = new JsonObject();
        data.addProperty("noticeNum", unread(notices));
        data.addProperty("interactionNum", unread(interactions));
        data.addProperty("commentNum", unread(interactions));
        data.addProperty("helloNum", unread(hellos));
        data.addProperty("rewardNum", unread(rewards));
        data.addProperty("allReward", unread(rewards));
        data.addProperty("allNum", unread(notices) + unread(interactions) + unread(hellos) + unread(rewards));
        int circleNews = 0;
        for (JsonObject member : s.where("circleMembers", "userId", userId)) {
            circleNews += news(member);
        }
        data.addProperty("circleNum", circleNews);
        data.addProperty("systemTime", latest(notices));
        data.addProperty("interactionTime", latest(interactions));
        data.addProperty("helloTime", latest(hellos));
        data.addProperty("rewardTime", latest(rewards));
        return data;
    }

    /** A page of messages, newest first, without those deleted, under data.dataList. */
    private Object newsPage(List<JsonObject> news, Request req) {
        JsonObject data = new JsonObject();
        data.add("dataList", array(page(news, req)));
        return data;
    }

    /** System notices: mine and those for everyone ("sys"). */
    private List<JsonObject> notices(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject notice : s.where("notices", r -> str(r, "userId").isEmpty() || str(r, "userId").equals(userId))) {
            JsonObject row = message("n", notice, userId, str(notice, "fromUserId"));
            row.addProperty("messageType", str(notice, "messageType"));
            row.addProperty("goType", str(notice, "goType"));
            row.addProperty("sourceId", str(notice, "sourceId"));
            rows.add(row);
        }
        return shownNews(rows);
    }

    /** Comments others left on my posts (the feed's tables), and the circle's questions and answers for me. */
    private List<JsonObject> interactions(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : s.where("comments", r -> ("say".equals(str(r, "type")) || "question".equals(str(r, "type")))
                && str(r, "answerId").isEmpty())) {
            JsonObject post = s.byId("posts", str(comment, "questionId"));
            String from = str(comment, "userId");
            if (post == null || !userId.equals(str(post, "userBaseId")) || userId.equals(from)) continue;
            JsonObject row = message("c", comment, userId, from);
            boolean anonymous = "false".equals(str(comment, "see"));
            row.addProperty("see", anonymous ? "1" : "0");
            row.addProperty("messageType", "comment");
            row.addProperty("goType", "question".equals(str(post, "style")) ? "question" : "say");
            row.addProperty("messageTitle", (anonymous ? "匿名用户" : str(s.byId("users", from), "nickName")) + "评论了你的动态");
            row.addProperty("messageContent", str(comment, "content"));
            row.addProperty("parentSourceId", str(post, "id"));
            row.addProperty("sourceId", str(comment, "id"));
            rows.add(row);
        }
        for (JsonObject interaction : s.where("interactions", "userId", userId)) {
            JsonObject row = message("i", interaction, userId, str(interaction, "fromUserId"));
            row.addProperty("messageType", str(interaction, "messageType"));
            row.addProperty("goType", str(interaction, "goType"));
            row.addProperty("sourceId", str(interaction, "sourceId"));
            row.addProperty("messageTitle", str(s.byId("users", str(interaction, "fromUserId")), "nickName") + str(interaction, "messageTitle"));
            rows.add(row);
        }
        return shownNews(rows);
    }

    /** Those who said hello to me; a tap opens the chat with them (parentId). */
    private List<JsonObject> hellos(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject hello : s.where("hellos", "toUserId", userId)) {
            JsonObject row = message("h", hello, userId, str(hello, "userId"));
            JsonObject from = s.byId("users", str(hello, "userId"));
            row.addProperty("messageType", "hello");
            row.addProperty("goType", "chat");
            row.addProperty("messageTitle", str(from, "nickName"));
            row.addProperty("messageContent", str(from, "nickName") + "向你打了个招呼");
            row.addProperty("toUserId", userId);
            row.addProperty("parentId", str(from, "id"));
            row.addProperty("fromUserName", str(from, "nickName"));
            rows.add(row);
        }
        return shownNews(rows);
    }

    /** Gifts sent to me (the gift records); receive "1" once collected. */
    private List<JsonObject> rewards(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gift : s.where("giftRecords", "userGiftId", userId)) {
            String from = str(gift, "userId");
            JsonObject row = message("r", gift, userId, from);
            JsonObject mark = s.find("newsMarks", "key", userId + "/" + str(row, "id"));
            row.addProperty("messageType", "gift");
            row.addProperty("sourceType", "gift");
            row.addProperty("messageTitle", str(s.byId("users", from), "nickName") + "送了你礼物");
            row.addProperty("messageContent", str(gift, "giftName") + " ×" + Math.max(1, num(gift, "quantity")));
            row.addProperty("receive", "1".equals(str(mark, "receive")) ? "1" : "0");
            rows.add(row);
        }
        return shownNews(rows);
    }

    /** Collects a reward: a bean reward adds its beans to my balance. */
    private Object receiveReward(Request req) {
        JsonObject mark = mark(req.get("userId"), req.get("id"));
        if ("1".equals(str(mark, "receive"))) return fail("4007", "已领取");
        mark.addProperty("receive", "1");
        mark.addProperty("read", "1");
        JsonObject user = req.user();
        if ("bean".equals(req.get("sourceType")) && user != null) s.addBeans(user, req.num(0, "beans"), "领取打赏", "reward");
        return null;
    }

    private Object mark(String userId, String newsId, String field) {
        if (userId.isEmpty() || newsId.isEmpty()) return fail("4002", "参数错误");
        mark(userId, newsId).addProperty(field, "1");
        return null;
    }

    /** 全部已读: every message of the four lists, and my circles' news. */
    private Object readAll(Request req) {
        String userId = req.get("userId");
        List<JsonObject> all = new ArrayList<>(notices(userId));
        all.addAll(interactions(userId));
        all.addAll(hellos(userId));
        all.addAll(rewards(userId));
        for (JsonObject row : all) {
            mark(userId, str(row, "id")).addProperty("read", "1");
        }
        return updateCircleNews(req);
    }

    // ---------------------------------------------------------------- shared

    private JsonObject user(String id) {
        return s.byId("users", id);
    }

    /** A user by RongCloud id: the users record whose parentId it is, else the one with that id. */
    private JsonObject byParent(String parentId) {
        JsonObject user = s.find("users", "parentId", parentId);
        return user != null ? user : user(parentId);
    }

    /** The user's fields that the rows show: userId, userParentId (RongCloud), nickName, headImg, isHelper, examine ("1" a warm teacher past the intern level). */
    private static JsonObject person(JsonObject row, JsonObject user) {
        row.addProperty("userId", str(user, "id"));
        row.addProperty("userParentId", str(user, "parentId").isEmpty() ? str(user, "id") : str(user, "parentId"));
        row.addProperty("nickName", str(user, "nickName"));
        row.addProperty("headImg", str(user, "headImg"));
        row.addProperty("isHelper", str(user, "isHelper").isEmpty() ? "0" : str(user, "isHelper"));
        row.addProperty("examine", AppServer.examine(user));
        return row;
    }

    private JsonObject member(String circleId, String userId) {
        for (JsonObject member : s.where("circleMembers", "circleId", circleId)) {
            if (str(member, "userId").equals(userId)) return member;
        }
        return null;
    }

    private List<JsonObject> members(String circleId) {
        return s.where("circleMembers", "circleId", circleId);
    }

    private boolean isManager(String circleId, String userId) {
        JsonObject member = member(circleId, userId);
        return member != null && ("1".equals(str(member, "manage")) || "2".equals(str(member, "manage")));
    }

    private void join(String circleId, String userId, String manage) {
        JsonObject member = new JsonObject();
        member.addProperty("circleId", circleId);
        member.addProperty("userId", userId);
        member.addProperty("manage", manage);
        member.addProperty("noticeRead", "0");
        member.addProperty("newsTime", now());
        s.insert("circleMembers", member);
    }

    /** The members as rows, the owner and managers first, whose nickName holds name; attens and taIsMyFans as the viewer follows them. */
    private List<JsonObject> memberList(String circleId, String name, String viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : members(circleId)) {
            JsonObject user = user(str(member, "userId"));
            if (user == null || !str(user, "nickName").contains(name)) continue;
            JsonObject row = person(new JsonObject(), user);
            row.addProperty("manage", str(member, "manage"));
            row.addProperty("circleId", circleId);
            row.addProperty("attens", s.relation(viewer, str(user, "id")));
            row.addProperty("taIsMyFans", s.follows(str(user, "id"), viewer) ? "1" : "0");
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> "1".equals(str(r, "manage")) ? 0 : "2".equals(str(r, "manage")) ? 1 : 2));
        return rows;
    }

    private void unreadNotice(String circleId) {
        for (JsonObject member : members(circleId)) {
            member.addProperty("noticeRead", "0");
        }
    }

    /** Questions of the circle asked since the member last looked at the circle's news, but the member's own. */
    private int news(JsonObject member) {
        int n = 0;
        for (JsonObject question : s.where("circleQuestions", "circleId", str(member, "circleId"))) {
            if (!str(question, "userId").equals(str(member, "userId"))
                    && str(question, "createTime").compareTo(str(member, "newsTime")) > 0) n++;
        }
        return n;
    }

    /** A circle as the lists show it to the viewer: owner, members, joined, role, news, last chats. */
    private JsonObject item(JsonObject circle, String viewer) {
        if (circle == null) return null;
        String id = str(circle, "id");
        JsonObject item = person(copy(circle), user(str(circle, "userId")));
        item.addProperty("circleId", id);
        item.addProperty("peopleNum", members(id).size());
        item.addProperty("createDate", millis(str(circle, "createTime")));
        JsonObject member = member(id, viewer);
        item.addProperty("extJoin", member != null ? "1" : "0");
        item.addProperty("manage", member == null ? "" : str(member, "manage"));
        item.addProperty("answerNum", member == null ? 0 : news(member));
        List<JsonObject> chats = s.where("circleChats", "circleId", id);
        JsonArray chatList = new JsonArray();
        for (JsonObject chat : chats.subList(Math.max(0, chats.size() - 3), chats.size())) {
            JsonObject line = new JsonObject();
            line.addProperty("nickName", str(user(str(chat, "userId")), "nickName"));
            line.addProperty("content", str(chat, "content"));
            chatList.add(line);
        }
        item.add("chatList", chatList);
        return item;
    }

    private JsonArray items(List<JsonObject> circles, String viewer) {
        JsonArray items = new JsonArray();
        for (JsonObject circle : circles) items.add(item(circle, viewer));
        return items;
    }

    /** The circle's questions (of one asker when given), newest first. */
    private List<JsonObject> questions(String circleId, String asker) {
        return newestFirst(s.where("circleQuestions", r -> str(r, "circleId").equals(circleId)
                && (asker == null || str(r, "userId").equals(asker))));
    }

    private JsonObject answer(String questionId) {
        return s.find("circleAnswers", "questionId", questionId);
    }

    /** A question with its asker (manage: the asker's role), circle name, onlookers and answer state. */
    private JsonObject question(JsonObject question) {
        String circleId = str(question, "circleId");
        JsonObject row = person(copy(question), user(str(question, "userId")));
        JsonObject asker = member(circleId, str(question, "userId"));
        boolean answered = answer(str(question, "id")) != null;
        row.addProperty("questionId", str(question, "id"));
        row.addProperty("circleName", str(s.byId("circles", circleId), "circleName"));
        row.addProperty("manage", asker == null ? "" : str(asker, "manage"));
        row.addProperty("lookNum", String.valueOf(s.where("circleLooks", "questionId", str(question, "id")).size()));
        row.addProperty("extAnswer", answered ? "1" : "0");
        row.addProperty("showNew", answered && !"1".equals(str(question, "askerRead")) ? "1" : "0");
        row.addProperty("createDate", millis(str(question, "createTime")));
        return row;
    }

    private List<JsonObject> shown(List<JsonObject> questions) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject question : questions) rows.add(question(question));
        return rows;
    }

    /** Users who follow userId (follow records: userId follows userAttentionId). */
    private List<JsonObject> fans(String userId) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject follow : s.where("follows", "userAttentionId", userId)) {
            JsonObject fan = user(str(follow, "userId"));
            if (fan != null && !fans.contains(fan)) fans.add(fan);
        }
        return fans;
    }

    private boolean hint(String from, String to, String type) {
        return !s.where("chatHints", r -> from.equals(str(r, "sendUserParentId")) && to.equals(str(r, "toUserParentId"))
                && type.equals(str(r, "type"))).isEmpty();
    }

    /** Takes beans from the user's balance; false when it is short. */
    private boolean pay(JsonObject user, long beans, String source, String task) {
        if (beans <= 0) return true;
        if (user == null || num(user, "beans") < beans) return false;
        s.addBeans(user, -beans, source, task);
        return true;
    }

    /** The beans paid for a question that is not answered go back to the asker. */
    private void refund(JsonObject question) {
        if (answer(str(question, "id")) == null && num(question, "beans") > 0) {
            s.addBeans(user(str(question, "userId")), num(question, "beans"), "圈子提问未回答返还", "circleQuestionBack");
        }
    }

    private JsonObject notice(String userId, String type, String goType, String sourceId, String title, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("userId", userId);
        notice.addProperty("messageType", type);
        notice.addProperty("goType", goType);
        notice.addProperty("sourceId", sourceId);
        notice.addProperty("messageTitle", title);
        notice.addProperty("messageContent", content);
        return s.insert("notices", notice);
    }

    private void interaction(String userId, String fromUserId, String goType, String sourceId, String title, String content) {
        if (userId.equals(fromUserId)) return;
        JsonObject interaction = new JsonObject();
        interaction.addProperty("userId", userId);
        interaction.addProperty("fromUserId", fromUserId);
        interaction.addProperty("messageType", goType);
        interaction.addProperty("goType", goType);
        interaction.addProperty("sourceId", sourceId);
        interaction.addProperty("messageTitle", title);
        interaction.addProperty("messageContent", content);
        s.insert("interactions", interaction);
    }

    /** A message row: its id (kind + record id), time, sender and read state. */
    private JsonObject message(String kind, JsonObject record, String userId, String fromUserId) {
        JsonObject row = copy(record);
        JsonObject from = user(fromUserId);
        row.addProperty("id", kind + str(record, "id"));
        row.addProperty("createDate", millis(str(record, "createTime")));
        row.addProperty("timeDate", str(record, "createTime"));
        row.addProperty("fromUserId", fromUserId);
        row.addProperty("fromUserHeaderUrl", str(from, "headImg"));
        row.addProperty("isHelper", str(from, "isHelper"));
        JsonObject mark = s.find("newsMarks", "key", userId + "/" + kind + str(record, "id"));
        row.addProperty("read", mark != null && "1".equals(str(mark, "read")));
        row.addProperty("deleted", mark != null && "1".equals(str(mark, "deleted")));
        return row;
    }

    /** The rows not deleted, newest first. */
    private static List<JsonObject> shownNews(List<JsonObject> rows) {
        rows.removeIf(r -> r.get("deleted").getAsBoolean());
        rows.sort(Comparator.comparingLong((JsonObject r) -> num(r, "createDate")).reversed());
        for (JsonObject row : rows) row.remove("deleted");
        return rows;
    }

    private JsonObject mark(String userId, String newsId) {
        JsonObject mark = s.find("newsMarks", "key", userId + "/" + newsId);
        if (mark == null) {
            mark = new JsonObject();
            mark.addProperty("key", userId + "/" + newsId);
            mark.addProperty("userId", userId);
            mark.addProperty("newsId", newsId);
            s.insert("newsMarks", mark);
        }
        return mark;
    }

    private static int unread(List<JsonObject> rows) {
        int n = 0;
        for (JsonObject row : rows) {
            if (!row.get("read").getAsBoolean()) n++;
        }
        return n;
    }

    /** The latest message's time as the tab shows it (MM-dd HH:mm), or "". */
    private static String latest(List<JsonObject> rows) {
        String time = rows.isEmpty() ? "" : str(rows.get(0), "timeDate");
        return time.length() >= 16 ? time.substring(5, 16) : time;
    }
}
