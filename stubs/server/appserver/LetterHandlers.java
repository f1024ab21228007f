// Part of the stand-in for the app's server (see AppServer): letters: writing, the inbox and sent letters, read requests, replies, the letter pool, drafts.
package appserver;

import static appserver.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Letters are kept in "letters": userId writes to getUserId (empty while the letter lies in the pool); reContent and
 * reTime hold the reply. How a letter looks (mailState, names, dates in milliseconds) is worked out for whoever asks.
 * Drafts are in "letterDrafts", requests to read a letter in "readRequests", bought or shared write chances in
 * "writeChances"; papers, envelopes, stamps, warm-teacher labels, label tips, the reply rules with their exam's questions
 * (replyRules, replyExamQuestions) and who passed the reply exam are data.
 */
class LetterHandlers {
    /** Letters a user may write within half an hour before resting, unless a bought or shared chance is left. */
    private static final int FREE_LETTERS = 3;
    private static final long HALF_HOUR = 30 * 60 * 1000L;
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    /** What a write chance costs in beans, what an urgent or a private letter costs on top, and what answering an urgent letter earns. */
    private static final long CHANCE_BEANS = 10;
    private static final long EXTRA_BEANS = 15;
    /** Unreplied letters a warm teacher holds before counting as busy. */
    private static final int BUSY_LETTERS = 10;
    /** Warm teachers on one page of the recommended list. */
    private static final int RECOMMENDED = 6;

    private final AppServer s;

    LetterHandlers(AppServer server) {
        s = server;
        // write and send a letter
        s.on("/FxfHomePageController/selectHelperNotMail", this::helperNotMail);
        s.on("/FxfHomePageController/selectUserWriteMail", r -> ok(writeState(r.get("userId"))));
        s.on("/FxfHomePageController/buyWriteMailChance", this::buyChance);
        s.on("/FxfHomePageController/shareUserId", r -> {
            addChance(r.get("userId"));
            return ok(null);
        });
        s.on("/fxf_mail_new/recommend_counselor", this::recommended);
        s.on("/fxf_mail_new/counselor_lable", this::letterLabels);
        s.on("/fxf_mail_new/lable_tips", this::labelTips);
        s.on("/fxf_mail_new/notepaper_list", r -> withImages("letterPapers"));
        s.on("/fxf_mail/getAllEnvelope", r -> withImages("envelopes"));
        s.on("/fxf_mail/getAllStamp", r -> withImages("stamps"));
        s.on("/FHelperController/selectHelperLabelList", r -> s.table("helperLabels"));
        s.on("/FMailOptimizeController/selectProHelperList", this::recipients);
        s.on("/fxf_mail/saveMail", this::saveMail);
        s.on("/jsp/fxf/webview/writeLetter.html", r -> writePage());
        s.on("/jsp/fxf/webview/writeBack.html", this::backPage);
        s.on("/FMailOptimizeController/turnMail", this::turnMail);
        // my letters
        s.on("/FMeowController/selectUserMailBox", this::mailBox);
        s.on("/fxf_mail/getMyMail", r -> dataList(mine(r.get("userId"), "all"), r));
        s.on("/FMeowController/selectCorrespondenceMail", this::correspondence);
        s.on("/fxf_mail_new/noReContentMailDetail", r -> detail(r, false));
        s.on("/fxf_back_mail/mailDetail", r -> detail(r, true));
        s.on("/FMeowController/selectNewThrowMailDetail", r -> detail(r, false));
        s.on("/fxf_mail/openMail", r -> detail(r, true));
        s.on("/jsp/fxf/webview/letterDetail.jsp", r -> letterPage());
        s.on("/jsp/fxf/webview/201905warmReplayLetter.jsp", this::repliedPage);
        s.on("/fxf_mail/getIsFirstOpen", this::firstOpen);
        s.on("/fxf_back_mail/helperRead", r -> {
            JsonObject m = s.byId("letters", r.get("id"));
            if (m != null && str(m, "getUserId").equals(r.get("userId"))) m.addProperty("readState", "1");
            return ok(null);
        });
        s.on("/fxf_back_mail/hurryMail", this::hurry);
        s.on("/fxf_mail/changeState", r -> {
            JsonObject m = s.byId("letters", r.get("mailId"));
            if (m == null) return fail("4008", "该信件数据已被删除");
            m.addProperty("state", "0".equals(str(m, "state")) ? "1" : "0");
            return ok(null);
        });
        s.on("/FHelperController/insertUserGood", r -> {
            JsonObject m = s.byId("letters", r.get("mailId"));
            if (m == null) return fail("4008", "该信件数据已被删除");
            m.addProperty("good", "1");
            return ok(null);
        });
        s.on("/fxf_back_mail/giftList", this::giftList);
        s.on("/fxf_mail/getUnReadMail", this::unread);
        s.on("/FMailOptimizeController/selectUrgentTurnMailCount", this::urgentCount);
        s.on("/FMeowController/selectOwnMailNewsCount", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("isHelper", helper(r.user()));
            d.addProperty("throwNum", pool(r.get("userId"), false).size());
            return d;
        });
        s.on("/FMailOptimizeController/selectMailTurnByUserId", this::turnedToMe);
        s.on("/FMailOptimizeController/updateMailReceive", r -> take(r, "turn"));
        s.on("/FxfMyNewsController/addUrgentGetUserId", r -> take(r, "urgent"));
        s.on("/fxf_mail/getProHelper", this::hotTeachers);
        s.on("/fxf_mail/getAllReidMail", r -> {
            String viewer = r.get("userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newest(s.where("letters", m -> !str(m, "reContent").isEmpty() && "1".equals(str(m, "state"))))) {
                out.add(view(m, viewer));
            }
            return array(page(out, r));
        });
        // requests to read my letters
        s.on("/fxf_mail/applyMail", this::apply);
        s.on("/fxf_mail/getApplayCount", this::applyCount);
        s.on("/fxf_mail/applyMailList", r -> array(page(requests(r.get("userId")), r)));
        s.on("/FMeowController/selectApplyMailList", r -> dataList(requests(r.get("userId")), r));
        s.on("/fxf_mail/getApplyContent", this::applyContent);
        s.on("/fxf_mail/agreeMail", r -> answerRequest(r.get("id"), "1", ""));
        s.on("/fxf_mail/refuseMail", r -> answerRequest(r.get("id"), "2", r.get("content")));
        s.on("/fxf_mail//agreeMailAll", r -> {
            for (JsonObject q : s.where("readRequests", q -> str(q, "apUserId").equals(r.get("userId")) && "0".equals(str(q, "state")))) {
                q.addProperty("state", "1");
            }
            return ok(null);
        });
        // reply to a letter
        s.on("/ColumnModifyController/selectHelperIsQualityExam",
                r -> s.find("qualityExams", "userId", r.get("userId")) == null ? "0" : "1");
        s.on("/jsp/fxf/webview/ReplayletterRule.html", this::rulePage);
        s.on("/fxf_back_mail/helperBackMail", this::reply);
        // the letter pool
        s.on("/FxfHomePageController/selectThrowMail", r -> dataList(pool("", true), r));
        s.on("/FMeowController/selectNewThrowMail", r -> dataList(pool("", true), r));
        s.on("/FxfHomePageController/userThrowMail", this::throwMail);
        s.on("/FxfHomePageController/takeThrowedMail", r -> take(r, "pool"));
        // drafts
        s.on("/fxf_back_mail/saveMailDraft", this::saveDraft);
        s.on("/fxf_back_mail/selectMailDraft", r -> {
            JsonObject d = draft(r.get("userId"), r.get("mailId"), r.get("getUserId"));
            return d == null ? fail("4000", "暂无草稿") : d;
        });
        s.on("/fxf_back_mail/selectAllMailDraft", this::drafts);
        s.on("/fxf_back_mail/delUserMailDraft", r -> {
            s.delete("letterDrafts", d -> str(d, "id").equals(r.get("id")));
            return ok(null);
        });
    }

    // ---- writing ----

    /** Whether a warm teacher takes letters: 2000, or a refusal with the reason in message. */
    private Object helperNotMail(Request r) {
        JsonObject teacher = r.user();
        if (teacher == null) return fail("7000", "没有找到这位暖心师");
        if (!"1".equals(helper(teacher))) return fail("7001", "TA现在已不是暖心师了");
        String id = str(teacher, "id");
        if (s.where("letters", m -> id.equals(str(m, "getUserId")) && str(m, "reContent").isEmpty()).size() >= BUSY_LETTERS) {
            return fail("5000", "这位暖心师现在非常忙碌");
        }
        return ok(null);
    }

    /** data.code "0" when the user may write; "1" with time, the moment the half-hour rest counts from, when not. */
    private JsonObject writeState(String userId) {
        List<Long> recent = recentLetters(userId);
        JsonObject d = new JsonObject();
        if (recent.size() >= FREE_LETTERS && num(s.find("writeChances", "userId", userId), "chances") <= 0) {
            d.addProperty("code", "1");
            d.addProperty("time", recent.get(FREE_LETTERS - 1));
        } else {
            d.addProperty("code", "0");
        }
        return d;
    }

    /** The times of the user's letters of the last half hour, newest first. */
    private List<Long> recentLetters(String userId) {
        long now = System.currentTimeMillis();
        List<Long> recent = new ArrayList<>();
        for (JsonObject m : s.where("letters", "userId", userId)) {
            long at = millis(str(m, "createTime"));
            if (now - at < HALF_HOUR) recent.add(at);
        }
        recent.sort(Comparator.reverseOrder());
        return recent;
    }

    private Object buyChance(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("5000", "请先登录");
        if (num(user, "beans") < CHANCE_BEANS) return fail("5001", "凡豆不足，请及时充值");
        s.addBeans(user, -CHANCE_BEANS, "购买写信机会", "");
        addChance(str(user, "id"));
        return ok(null);
    }

    private void addChance(String userId) {
        JsonObject c = s.find("writeChances", "userId", userId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("userId", userId);
            s.insert("writeChances", c);
        }
        c.addProperty("chances", String.valueOf(num(c, "chances") + 1));
    }

    /** The warm teachers to pick from beside the urgent letter, a page at a time, starting over after the last. */
    private Object recommended(Request r) {
        List<JsonObject> teachers = s.where("users", "isHelper", "1");
        JsonArray out = new JsonArray();
        if (teachers.isEmpty()) return out;
        int pages = (teachers.size() + RECOMMENDED - 1) / RECOMMENDED;
        int from = (int) (((r.num(1, "pageNo") - 1) % pages + pages) % pages) * RECOMMENDED;
        for (JsonObject t : teachers.subList(from, Math.min(teachers.size(), from + RECOMMENDED))) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(t, "id"));
            c.addProperty("roleHeadUrl", str(t, "headImg"));
            c.addProperty("roleName", str(t, "nickName"));
            c.addProperty("mailCount", String.valueOf(replies(str(t, "id"))));
            out.add(c);
        }
        return out;
    }

    /** The labels a letter may carry (those with writing tips), as the tag planet shows them. */
    private Object letterLabels(Request r) {
        Set<String> ids = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject t : s.where("labelTips", t -> ids.add(str(t, "lableId")))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", str(t, "lableId"));
            tag.addProperty("title", str(t, "lable"));
            tag.addProperty("backImg", "");
            out.add(tag);
        }
        return out;
    }

    /** The writing tips of the chosen labels, for the letter page. */
    private Object labelTips(Request r) {
        Set<String> ids = new HashSet<>(Arrays.asList(r.get("lableIds").split(",")));
        JsonArray tips = new JsonArray();
        for (JsonObject t : s.where("labelTips", t -> ids.contains(str(t, "lableId")))) tips.add(str(t, "tips"));
        JsonObject d = new JsonObject();
        d.addProperty("lableIds", r.get("lableIds"));
        d.add("tips", tips);
        return d;
    }

    /** Warm teachers with the label (one not in helperLabels filters nothing) and the typed name, not the asker nor, when forwarding, the letter's writer. */
    private Object recipients(Request r) {
        JsonObject label = s.find("helperLabels", "lable", r.get("lable"));
        Set<String> withLabel = new HashSet<>(Arrays.asList(str(label, "userIds").split(",")));
        String writer = str(s.byId("letters", r.get("mailId")), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.where("users", "isHelper", "1")) {
            String id = str(t, "id");
            if (id.equals(r.get("userId")) || id.equals(writer) || !str(t, "nickName").contains(r.get("nickname"))
                    || (label != null && !str(label, "userIds").isEmpty() && !withLabel.contains(id))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", id);
            row.addProperty("nickname", str(t, "nickName"));
            row.addProperty("headImg", str(t, "headImg"));
            row.addProperty("content", str(t, "signature"));
            row.addProperty("mailNum", String.valueOf(replies(id)));
            out.add(row);
        }
        return dataList(out, r);
    }

    /** Sends a letter to getUserId, or into the pool when urgent or addressed to nobody; paid in beans. */
    private Object saveMail(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("5000", "请先登录");
        String userId = str(user, "id");
        if (r.get("content").isEmpty()) return fail("5000", "请编辑写信内容");
        boolean urgent = "1".equals(r.get("urgent"));
        String to = urgent || "-1".equals(r.get("getUserId")) ? "" : r.get("getUserId");
        if (to.equals(userId)) return fail("5000", "自己不能给自己写信");
        boolean full = recentLetters(userId).size() >= FREE_LETTERS;
        JsonObject chances = s.find("writeChances", "userId", userId);
        if (full && num(chances, "chances") <= 0) return fail("5002", "写信休息中，请稍后再写");
        long cost = num(s.byId("letterPapers", r.get("notepaperId")), "beans") + num(s.byId("envelopes", r.get("envelopeId")), "beans")
                + num(s.byId("stamps", r.get("stampId")), "beans") + (urgent ? EXTRA_BEANS : 0) + ("0".equals(r.get("state")) ? EXTRA_BEANS : 0);
        if (cost > num(user, "beans")) return fail("5001", "凡豆不足请去充值");
        if (full) chances.addProperty("chances", String.valueOf(num(chances, "chances") - 1));
        if (cost > 0) s.addBeans(user, -cost, urgent ? "写紧急信" : "写信", "");
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("getUserId", to);
        m.addProperty("urgent", urgent ? "1" : "0");
        for (String field : new String[]{"tags", "tagsId", "envelopeId", "envelopeImg", "notepaperId", "stampId", "stampImg", "title", "content"}) {
            m.addProperty(field, r.get(field));
        }
        m.addProperty("see", "0".equals(r.get("see")) ? "0" : "1");
        m.addProperty("state", "0".equals(r.get("state")) ? "0" : "1");
        m.addProperty("sendState", to.isEmpty() ? "throw" : "send");
        return str(s.insert("letters", m), "id");
    }

    /** The letter editor: the tips of the chosen labels (getLabels) and the letter; showDraft names the draft, which the page fetches. */
    private Object writePage() {
        return html("写信", "<div id=\"tips\" style=\"display:none\"></div>" + editor()
                + "<script>function letter(){var imgs=[].map.call(ed.getElementsByTagName('img'),function(i){return i.src}),text=ed.innerText.trim();"
                + "return{totalHtml:text||imgs.length?ed.innerHTML:'',result:{text:text,imgs:imgs}}}"
                + "function getLetterDraft(){android.finishWrite(JSON.stringify(letter()))}"
                + "function sendLetter(){var l=letter();android.finishWrited(l.totalHtml?JSON.stringify(l):'')}"
                + "function getLabels(t){var b=document.getElementById('tips');b.innerHTML='';"
                + "JSON.parse(t).tips.forEach(function(x){var p=document.createElement('p');p.textContent=x;b.appendChild(p)});b.style.display=b.innerHTML?'':'none'}"
                + "function closeTipPopWindow(){document.getElementById('tips').style.display='none'}"
                + "function showDraft(j){var d=JSON.parse(j),x=new XMLHttpRequest();x.open('POST','../../../fxf_back_mail/selectMailDraft');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var a=JSON.parse(x.responseText);if(a.code=='2000')ed.innerHTML=a.data.content};"
                + "x.send('userId='+encodeURIComponent(d.userId)+'&getUserId='+encodeURIComponent(d.getUserId||''))}</script>");
    }

    /** The reply editor under the letter being answered; the app hands in the saved reply (showDraft) and takes the reply as HTML. */
    private Object backPage(Request r) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return html("回信", "<p>该信件数据已被删除</p>");
        JsonObject v = view(m, r.get("userId"));
        return html("回信", "<h3>" + esc(str(v, "title")) + "</h3><p>" + esc(str(v, "nickname")) + "</p><div>" + str(m, "content") + "</div><hr>" + editor()
                + "<script>function reply(){return ed.innerText.trim()||ed.getElementsByTagName('img').length?ed.innerHTML:''}"
                + "function getLetterDraft(){android.finishWrite(reply())}function sendLetter(){android.finishWrited(reply())}"
                + "function showDraft(c){ed.innerHTML=c}</script>");
    }

    /** The letter body (ed) and the RE calls both editors get from the app: text or an emoji at the caret, a delete before it, a picture. */
    private static String editor() {
        return "<div id=\"ed\" contenteditable=\"true\" style=\"min-height:200px\"></div><script>var ed=document.getElementById('ed');"
                + "function caret(){ed.focus();var s=getSelection();if(!ed.contains(s.anchorNode)){s.selectAllChildren(ed);s.collapseToEnd()}}"
                + "var RE={insertHtml:function(h){caret();document.execCommand('insertHTML',false,h)},removeHtml:function(){caret();document.execCommand('delete')},"
                + "addimgsrc:function(u){var i=document.createElement('img');i.src=u;i.style.maxWidth='100%';caret();document.execCommand('insertHTML',false,i.outerHTML)}};</script>";
    }

    /** Hands an unreplied letter on to other warm teachers; the first of them to claim it gets it. */
    private Object turnMail(Request r) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        if (r.get("toUserIds").isEmpty()) return fail("5000", "请选择转信的暖心师");
        if (!str(m, "reContent").isEmpty()) return fail("5000", "这封信已经回复过了");
        m.addProperty("turnUserId", r.get("userId"));
        m.addProperty("turnTo", r.get("toUserIds"));
        m.addProperty("turnTime", now());
        m.addProperty("receive", "0");
        return ok(null);
    }

    // ---- my letters ----

    /** "send": letters I wrote; "collect": letters to me and the answers to my read requests; "warm": letters waiting for my reply. */
    private Object mailBox(Request r) {
        String me = r.get("userId");
        List<JsonObject> out = mine(me, r.get("type"));
        if ("collect".equals(r.get("type"))) {
            for (JsonObject q : s.where("readRequests", q -> me.equals(str(q, "userId")) && !"0".equals(str(q, "state")))) {
                JsonObject m = s.byId("letters", str(q, "mailId"));
                if (m == null) continue;
                JsonObject v = view(m, me);
                v.addProperty("type", "apply");
                v.addProperty("uState", str(q, "state"));
                v.addProperty("createTime", str(q, "createTime"));
                out.add(v);
            }
            out = newest(out);
        }
        return dataList(out, r);
    }

    /** My letters: written by me ("send"), sent to me ("collect"), waiting for my reply ("warm"), or both ("all"). */
    private List<JsonObject> mine(String me, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newest(s.table("letters"))) {
            boolean wrote = me.equals(str(m, "userId"));
            boolean got = me.equals(str(m, "getUserId")) && !"0".equals(str(m, "receive"));
            boolean show = "send".equals(type) ? wrote : "collect".equals(type) ? got
                    : "warm".equals(type) ? got && str(m, "reContent").isEmpty() : wrote || got;
            if (!show) continue;
            // the rows show the letter and its reply as text (setText); the letter's page shows their HTML
            JsonObject v = view(m, me);
            v.addProperty("content", text(str(v, "content")));
            v.addProperty("reContent", text(str(v, "reContent")));
            out.add(v);
        }
        return out;
    }

    /** A letter's HTML as the text a row shows. */
    static String text(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    /** The letters between two users, each with its reply as a row of its own, newest first. */
    private Object correspondence(Request r) {
        Set<String> pair = new HashSet<>(Arrays.asList(r.get("userId"), r.get("getUserId")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newest(s.where("letters", m -> pair.contains(str(m, "userId")) && pair.contains(str(m, "getUserId"))))) {
            JsonObject v = view(m, r.get("loginUserId"));
            boolean replied = !str(m, "reContent").isEmpty();
            if (replied) {
                JsonObject back = copy(v);
                back.addProperty("userState", "back");
                back.addProperty("mailState", "1");
                back.addProperty("userId", str(m, "getUserId"));
                back.addProperty("nickname", str(v, "getNickname"));
                back.addProperty("headImg", str(v, "getHeadImg"));
                back.addProperty("content", str(m, "reContent"));
                back.add("createDate", v.get("reDate"));
                out.add(back);
            }
            v.addProperty("userState", "write");
            v.addProperty("mailState", replied ? "1" : "0");
            out.add(v);
        }
        return dataList(out, r);
    }

    /** One letter for the user who asks; opening a letter marks it read for its receiver and its reply read for its writer. */
    private Object detail(Request r, boolean open) {
        JsonObject m = s.byId("letters", r.get("id", "mailId"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        String viewer = r.get("userId");
        JsonObject v = view(m, viewer);
        if (open && viewer.equals(str(m, "userId")) && !str(m, "reContent").isEmpty()) m.addProperty("reRead", "1");
        if (open && viewer.equals(str(m, "getUserId"))) m.addProperty("readState", "1");
        if (open && !opened(m, viewer)) m.addProperty("openedBy", str(m, "openedBy") + "," + viewer);
        return v;
    }

    /** A letter on its paper (as previewed while writing and as read): the app hands in the content (letterDetail) and the paper with the name it goes to (letterBg). */
    private static byte[] letterPage() {
        return html("信", "<img id=\"head\" style=\"width:100%\"><div id=\"body\" style=\"background-size:100% auto;padding:0 8%\">"
                + "<p id=\"name\"></p><div id=\"content\"></div></div><img id=\"foot\" style=\"width:100%\"><script>"
                + "function letterDetail(content){document.getElementById('content').innerHTML=content}"
                + "function letterBg(bg){bg=JSON.parse(bg);document.getElementById('name').textContent=bg.name?bg.name+'：':'';"
                + "document.getElementById('head').src=bg.headImg;document.getElementById('foot').src=bg.footImg;"
                + "document.getElementById('body').style.backgroundImage='url('+JSON.stringify(bg.bodyImg)+')'}</script>");
    }

    /** An answered letter and its reply; a name that is shown opens its home page (android.personal). */
    private Object repliedPage(Request r) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return html("信", "<p>该信件数据已被删除</p>");
        JsonObject v = view(m, r.get("userId"));
        boolean anonymous = "0".equals(str(m, "see"));
        return html(str(m, "title"), "<h3>" + esc(str(m, "title")) + "</h3><p>" + (anonymous ? esc(str(v, "nickname"))
                : person(str(m, "userId"), str(v, "userIsHelper"), str(v, "nickname"))) + " · " + esc(str(m, "createTime")) + "</p><div>"
                + str(m, "content") + "</div>" + (str(m, "reContent").isEmpty() ? "" : "<p>" + person(str(m, "getUserId"), str(v, "getIsHelper"),
                str(v, "getNickname")) + " 回信 · " + esc(str(m, "reTime")) + "</p><div>" + str(m, "reContent") + "</div>"));
    }

    /** A name that hands the app {isHelper, userId} to open the home page. */
    private static String person(String userId, String isHelper, String name) {
        JsonObject who = new JsonObject();
        who.addProperty("isHelper", isHelper);
        who.addProperty("userId", userId);
        return "<a data-user=\"" + esc(who.toString()) + "\" onclick=\"android.personal(this.dataset.user)\">" + esc(name) + "</a>";
    }

    /** 2 when the user may open the letter straight away (its writer, its receiver, or opened before), 1 the first time. */
    private Object firstOpen(Request r) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        String me = r.get("userId");
        boolean known = me.equals(str(m, "userId")) || me.equals(str(m, "getUserId")) || opened(m, me);
        return new JsonPrimitive(known ? 2 : 1);
    }

    private static boolean opened(JsonObject m, String userId) {
        return Arrays.asList(str(m, "openedBy").split(",")).contains(userId);
    }

    /** data.code 1: sent less than a day ago; 2: the receiver is hurried; 3: hurried before. */
    private Object hurry(Request r) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        JsonObject d = new JsonObject();
        if (System.currentTimeMillis() - millis(str(m, "createTime")) < DAY) {
            d.addProperty("code", "1");
        } else if (!"1".equals(str(m, "hurry"))) {
            m.addProperty("hurry", "1");
            d.addProperty("code", "2");
        } else {
            d.addProperty("code", "3");
        }
        return ok(d);
    }

    /** Letters sent to me that I have not opened, and replies to my letters that I have not read. */
    private Object unread(Request r) {
        String me = r.get("userId");
        return String.valueOf(s.where("letters", m -> me.equals(str(m, "getUserId")) && !"0".equals(str(m, "receive"))
                && !"1".equals(str(m, "readState")) || me.equals(str(m, "userId")) && !str(m, "reContent").isEmpty()
                && !"1".equals(str(m, "reRead"))).size());
    }

    /** For a warm teacher: urgent letters waiting in the pool (module "urgent"), else letters forwarded to me (module "turn"). */
    private Object urgentCount(Request r) {
        String me = r.get("userId");
        int urgent = 0;
        if ("1".equals(helper(r.user()))) {
            for (JsonObject m : pool(me, false)) if ("1".equals(str(m, "urgent"))) urgent++;
        }
        int turned = s.where("letters", m -> turnedTo(m, me) && "0".equals(str(m, "receive"))).size();
        JsonObject answer = ok(urgent > 0 ? String.valueOf(urgent) : turned > 0 ? String.valueOf(turned) : "");
        answer.addProperty("module", urgent > 0 ? "urgent" : turned > 0 ? "turn" : "");
        return answer;
    }

    private Object turnedToMe(Request r) {
        String me = r.get("userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newest(s.where("letters", m -> turnedTo(m, me)))) {
            JsonObject v = view(m, me);
            JsonObject by = s.byId("users", str(m, "turnUserId"));
            JsonObject row = new JsonObject();
            row.addProperty("mailId", str(m, "id"));
            for (String field : new String[]{"title", "content", "envelopeImg", "stampImg", "see", "urgent"}) row.add(field, v.get(field));
            row.addProperty("receive", "0".equals(str(m, "receive")) ? "0" : "1");
            row.addProperty("state", "0".equals(str(m, "receive")) ? "0" : "1");
            row.addProperty("turnName", str(by, "nickName"));
            row.addProperty("turnHeadImg", str(by, "headImg"));
            row.addProperty("writeName", str(v, "nickname"));
            row.addProperty("writeHeadImg", str(v, "headImg"));
            row.add("writeDate", v.get("createDate"));
            out.add(row);
        }
        return dataList(out, r);
    }

    private static boolean turnedTo(JsonObject m, String me) {
        return Arrays.asList(str(m, "turnTo").split(",")).contains(me);
    }

    /**
     * Takes a letter to reply to: from the pool ("pool"; any user but its writer), an urgent one ("urgent"), or one
     * forwarded to me ("turn"). data.backLetterDate is the time left to reply.
     */
    private Object take(Request r, String from) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        String me = r.get("userId");
        if (me.equals(str(m, "userId"))) return fail("3020", "无法捞取自己的信");
        boolean free = "turn".equals(from) ? turnedTo(m, me) && "0".equals(str(m, "receive"))
                : inPool(m) && (!"urgent".equals(from) || "1".equals(str(m, "urgent")));
        if (!free) return fail("3010", "该信已被领取了");
        m.addProperty("getUserId", me);
        m.addProperty("receive", "1");
        m.addProperty("readState", "0");
        m.addProperty("takeTime", now());
        JsonObject d = new JsonObject();
        d.add("backLetterDate", view(m, me).get("backLetterDate"));
        return d;
    }

    /**
     * Under a replied letter: the beans given for it (its 送礼物 is a tip of type mail, kept in the tips table), the heads
     * of those who gave, and how many comments it has (the comments table, type mail).
     */
    private Object giftList(Request r) {
        String id = r.get("id");
        List<JsonObject> tips = newest(s.where("tips", t -> "mail".equals(str(t, "type")) && id.equals(str(t, "sourceId"))));
        Set<String> givers = new HashSet<>();
        JsonArray heads = new JsonArray();
        for (JsonObject t : tips) {
            if (!givers.add(str(t, "userId"))) continue;
            JsonObject head = new JsonObject();
            head.addProperty("userId", str(t, "userId"));
            head.addProperty("gHeadImg", str(s.byId("users", str(t, "userId")), "headImg"));
            heads.add(head);
        }
        JsonObject d = new JsonObject();
        d.addProperty("giftCounts", String.valueOf(tips.size()));
        d.addProperty("mailCounts", String.valueOf(s.topComments(id, "mail").size()));
        d.add("giftList", heads);
        return d;
    }

    /** The older letter island's warm teachers (sortNum of them). */
    private Object hotTeachers(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : s.where("users", "isHelper", "1")) {
            if (out.size() >= r.num(Long.MAX_VALUE, "sortNum")) break;
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(t, "id"));
            row.addProperty("nickname", str(t, "nickName"));
            row.addProperty("headImg", str(t, "headImg"));
            row.addProperty("content", str(t, "signature"));
            row.addProperty("mailNum", String.valueOf(replies(str(t, "id"))));
            row.addProperty("state", "1");
            row.addProperty("mobile", "");
            out.add(row);
        }
        return out;
    }

    // ---- read requests ----

    /** Asks a letter's writer to let me read it; 5000 when I asked before. */
    private Object apply(Request r) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        String me = r.get("userId");
        if (!s.where("readRequests", q -> me.equals(str(q, "userId")) && str(m, "id").equals(str(q, "mailId"))).isEmpty()) {
            return fail("5000", "你已经申请过了");
        }
        JsonObject q = new JsonObject();
        q.addProperty("mailId", str(m, "id"));
        q.addProperty("userId", me);
        q.addProperty("apUserId", str(m, "userId"));
        q.addProperty("content", r.get("content"));
        q.addProperty("state", "0");
        q.addProperty("isRead", "0");
        s.insert("readRequests", q);
        return ok(null);
    }

    /** How many requests to read my letters wait for me; module names the letter of the newest. */
    private Object applyCount(Request r) {
        List<JsonObject> waiting = newest(s.where("readRequests", q -> r.get("userId").equals(str(q, "apUserId")) && "0".equals(str(q, "state"))));
        JsonObject answer = ok(new JsonPrimitive(waiting.size()));
        answer.addProperty("module", waiting.isEmpty() ? "" : str(s.byId("letters", str(waiting.get(0), "mailId")), "title"));
        return answer;
    }

    /** Requests to read my letters and my own requests, newest first; the reason (content, cUserId, cnickname) is the asker's, the avatar of the other side. */
    private List<JsonObject> requests(String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : newest(s.where("readRequests", q -> me.equals(str(q, "apUserId")) || me.equals(str(q, "userId"))))) {
            JsonObject row = copy(q);
            JsonObject asker = s.byId("users", str(q, "userId"));
            JsonObject other = me.equals(str(q, "userId")) ? s.byId("users", str(q, "apUserId")) : asker;
            row.addProperty("cUserId", str(q, "userId"));
            row.addProperty("nickname", str(asker, "nickName"));
            row.addProperty("cnickname", str(asker, "nickName"));
            row.addProperty("headImg", str(other, "headImg"));
            row.addProperty("title", str(s.byId("letters", str(q, "mailId")), "title"));
            out.add(row);
        }
        return out;
    }

    /** A request as a short exchange: the asker's reason, then the refusal's words if any. */
    private Object applyContent(Request r) {
        JsonObject q = s.byId("readRequests", r.get("applyId"));
        if (q == null) return fail("4008", "该申请已被删除");
        if (r.get("userId").equals(str(q, "apUserId"))) q.addProperty("isRead", "1");
        String asker = str(q, "userId");
        JsonArray out = new JsonArray();
        out.add(applyRow(asker, asker, str(q, "content")));
        if (!str(q, "refuseContent").isEmpty()) out.add(applyRow(str(q, "apUserId"), asker, str(q, "refuseContent")));
        return out;
    }

    private JsonObject applyRow(String from, String asker, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", from);
        row.addProperty("apUserId", asker);
        row.addProperty("content", content);
        row.addProperty("getNickname", str(s.byId("users", asker), "nickName"));
        return row;
    }

    private Object answerRequest(String id, String state, String content) {
        JsonObject q = s.byId("readRequests", id);
        if (q == null) return fail("4008", "该申请已被删除");
        if (!"0".equals(str(q, "state"))) return fail("5000", "该申请已处理过了");
        q.addProperty("state", state);
        q.addProperty("refuseContent", content);
        return ok(null);
    }

    // ---- replies ----

    /** The receiver's reply, kept on the letter so that its writer sees it; data is what the share card shows. */
    private Object reply(Request r) {
        JsonObject m = s.byId("letters", r.get("id"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        String me = r.get("getUserId");
        if (!me.equals(str(m, "getUserId")) || "0".equals(str(m, "receive"))) return fail("5000", "这封信不在你这里");
        if (!str(m, "reContent").isEmpty()) return fail("5000", "这封信已经回复过了");
        if (r.get("reContent").isEmpty()) return fail("5000", "请编辑回信内容");
        m.addProperty("reContent", r.get("reContent"));
        m.addProperty("reTime", now());
        m.addProperty("reRead", "0");
        JsonObject user = s.byId("users", me);
        if ("1".equals(str(m, "urgent"))) s.addBeans(user, EXTRA_BEANS, "回复紧急信", "");
        Set<String> helped = new HashSet<>();
        int words = 0;
        for (JsonObject a : s.where("letters", a -> me.equals(str(a, "getUserId")) && !str(a, "reContent").isEmpty())) {
            helped.add(str(a, "userId"));
            words += str(a, "reContent").length();
        }
        JsonObject d = new JsonObject();
        d.addProperty("mailNum", String.valueOf(replies(me)));
        d.addProperty("getNickname", str(user, "nickName"));
        d.addProperty("getHeadImg", str(user, "headImg"));
        d.addProperty("helperTitle", str(user, "signature"));
        d.addProperty("wordCount", String.valueOf(words));
        d.addProperty("userCount", String.valueOf(helped.size()));
        return d;
    }

    /**
     * The reply rules and their exam: all answers right puts the user in qualityExams (as selectHelperIsQualityExam
     * reads it) and the page hands back to the app, which opens the reply (android.goBackLetter).
     */
    private Object rulePage(Request r) {
        String me = r.get("userId");
        if (s.byId("users", me) == null) return html("回信规则", "<p>请先登录</p>");
        StringBuilder page = new StringBuilder("<h3>回信规则</h3><ol>");
        for (JsonObject rule : s.where("replyRules", x -> true)) page.append("<li>").append(esc(str(rule, "rule"))).append("</li>");
        page.append("</ol>");
        if (s.find("qualityExams", "userId", me) != null) {
            return html("回信规则", page.append("<p>你已通过回信考核</p><button onclick=\"android.goBackLetter()\">去回信</button>").toString());
        }
        List<JsonObject> questions = s.where("replyExamQuestions", x -> true);
        if (!questions.isEmpty() && !r.get("q" + str(questions.get(0), "id")).isEmpty()) {
            int right = examRight(questions, r);
            if (right == questions.size()) {
                JsonObject exam = new JsonObject();
                exam.addProperty("userId", me);
                s.insert("qualityExams", exam);
                return html("回信规则", page.append("<p>考核通过</p><script>android.toastCheck('考核通过');android.goBackLetter()</script>").toString());
            }
            page.append("<p>答对 ").append(right).append(" / ").append(questions.size()).append("，再读一遍规则试试</p>")
                    .append("<script>android.toastCheck('考核未通过')</script>");
        }
        page.append("<h3>回信考核</h3><form method=\"post\"><input type=\"hidden\" name=\"userId\" value=\"").append(esc(me)).append("\">");
        return html("回信规则", page.append(examForm(questions, true)).append("<button>交卷</button></form>").toString());
    }

    // ---- the pool ----

    /** Unreplied letters with nobody to answer them, newest first; with mine false, not those written by me. */
    private List<JsonObject> pool(String me, boolean mine) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newest(s.where("letters", m -> inPool(m) && (mine || !me.equals(str(m, "userId")))))) {
            out.add(view(m, me));
        }
        return out;
    }

    private static boolean inPool(JsonObject m) {
        return str(m, "getUserId").isEmpty() && str(m, "reContent").isEmpty();
    }

    /** Puts an unreplied letter back into the pool, away from whoever held it. */
    private Object throwMail(Request r) {
        JsonObject m = s.byId("letters", r.get("mailId"));
        if (m == null) return fail("4008", "该信件数据已被删除");
        if (!str(m, "reContent").isEmpty()) return fail("5000", "这封信已经回复过了");
        m.addProperty("getUserId", "");
        m.addProperty("receive", "");
        m.addProperty("readState", "0");
        m.addProperty("turnTo", "");
        m.addProperty("sendState", "throw");
        m.addProperty("throwTime", now());
        return ok(null);
    }

    // ---- drafts ----

    /** Keeps one draft per letter being written to someone ("write") or per letter being answered ("back"). */
    private Object saveDraft(Request r) {
        if (r.get("content").isEmpty()) return fail("5000", "请编辑写信内容");
        String type = "back".equals(r.get("type")) ? "back" : "write";
        JsonObject d = draft(r.get("userId"), "back".equals(type) ? r.get("mailId") : "", r.get("getUserId"));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("userId", r.get("userId"));
            d.addProperty("type", type);
            d.addProperty("mailId", "back".equals(type) ? r.get("mailId") : "");
            d.addProperty("getUserId", "back".equals(type) ? "" : r.get("getUserId"));
            s.insert("letterDrafts", d);
        }
        for (String field : new String[]{"content", "details", "tags", "tagsId"}) d.addProperty(field, r.get(field));
        d.addProperty("createTime", now());
        return str(d, "id");
    }

    /** The user's draft answering mailId, or, with no mailId, the one written to getUserId. */
    private JsonObject draft(String userId, String mailId, String getUserId) {
        List<JsonObject> found = s.where("letterDrafts", d -> userId.equals(str(d, "userId")) && (mailId.isEmpty()
                ? "write".equals(str(d, "type")) && getUserId.equals(str(d, "getUserId")) : mailId.equals(str(d, "mailId"))));
        return found.isEmpty() ? null : found.get(0);
    }

    /** My drafts, newest first, each named after the one it goes to (userId, nickName, headImg). */
    private Object drafts(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : newest(s.where("letterDrafts", "userId", r.get("userId")))) {
            String to = "back".equals(str(d, "type")) ? str(s.byId("letters", str(d, "mailId")), "userId") : str(d, "getUserId");
            JsonObject other = s.byId("users", to);
            JsonObject row = copy(d);
            row.addProperty("userId", to);
            row.addProperty("nickName", str(other, "nickName"));
            row.addProperty("headImg", str(other, "headImg"));
            row.addProperty("createDate", millis(str(d, "createTime")));
            out.add(row);
        }
        return dataList(out, r);
    }

    // ---- how a letter looks ----

    /** A letter with the names, dates and state that the screens read, as the viewer sees it. */
    private JsonObject view(JsonObject m, String viewer) {
        JsonObject v = copy(m);
        JsonObject writer = s.byId("users", str(m, "userId"));
        JsonObject getter = s.byId("users", str(m, "getUserId"));
        boolean anonymous = "0".equals(str(m, "see"));
        boolean replied = !str(m, "reContent").isEmpty();
        long now = System.currentTimeMillis();
        v.addProperty("nickname", anonymous ? "匿名用户" : str(writer, "nickName"));
        v.addProperty("headImg", anonymous ? "" : str(writer, "headImg"));
        v.addProperty("isHelper", helper(writer));
        v.addProperty("userIsHelper", helper(writer));
        v.addProperty("getNickname", str(getter, "nickName"));
        v.addProperty("getHeadImg", str(getter, "headImg"));
        v.addProperty("getIsHelper", helper(getter));
        v.addProperty("helperTitle", str(getter, "signature"));
        v.addProperty("mailNum", replies(str(m, "getUserId")));
        // which of its receiver's letters it is, counted by the time they came
        v.addProperty("countNum", String.valueOf(str(m, "getUserId").isEmpty() ? 0 : s.where("letters", a -> str(a, "getUserId").equals(str(m, "getUserId"))
                && str(a, "createTime").compareTo(str(m, "createTime")) <= 0).size()));
        v.addProperty("createDate", millis(str(m, "createTime")));
        v.addProperty("reDate", millis(str(m, "reTime")));
        String state;
        if (str(m, "userId").equals(viewer)) {
            state = replied ? ("1".equals(str(m, "reRead")) ? "6" : "5") : ("1".equals(str(m, "readState")) ? "4" : "3");
        } else {
            state = replied ? "2" : "1".equals(str(m, "readState")) ? "1" : "0";
        }
        v.addProperty("mailState", state);
        v.addProperty("system", "0");
        v.addProperty("isGood", replied && !"1".equals(str(m, "good")) ? "1" : "0");
        JsonObject paper = s.byId("letterPapers", str(m, "notepaperId"));
        JsonObject notepaper = new JsonObject();
        for (String field : new String[]{"headImg", "bodyImg", "footImg"}) notepaper.addProperty(field, served(str(paper, field)));
        v.add("fNotepaper", notepaper);
        v.addProperty("notepaperImg", served(str(paper, "img")));
        v.addProperty("envelopeImg", served(str(m, "envelopeImg")));
        v.addProperty("stampImg", served(str(m, "stampImg")));
        // time left to reply: two days from taking the letter (or from its sending), three hours for an urgent one
        String took = str(m, "takeTime").isEmpty() ? str(m, "createTime") : str(m, "takeTime");
        long left = millis(took) + ("1".equals(str(m, "urgent")) ? 3 * HOUR : 2 * DAY) - now;
        v.addProperty("backLetterDate", replied || str(m, "getUserId").isEmpty() ? 0 : Math.max(0, left));
        String since = str(m, "throwTime").isEmpty() ? str(m, "createTime") : str(m, "throwTime");
        v.addProperty("waitTime", String.valueOf((now - millis(since)) / DAY));
        v.addProperty("noBackCount", String.valueOf(s.where("letters", a -> str(a, "userId").equals(str(m, "userId"))
                && str(a, "getUserId").equals(str(m, "getUserId")) && str(a, "reContent").isEmpty()).size()));
        return v;
    }

    /** A table of papers, envelopes or stamps, with their pictures as addresses at the OSS stand-in. */
    private JsonArray withImages(String table) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonObject r = copy(e.getAsJsonObject());
            for (String field : new String[]{"img", "headImg", "bodyImg", "footImg"}) {
                if (r.has(field)) r.addProperty(field, served(str(r, field)));
            }
            out.add(r);
        }
        return out;
    }

    /** How many letters the user has answered. */
    private int replies(String userId) {
        return userId.isEmpty() ? 0 : s.where("letters", m -> userId.equals(str(m, "getUserId")) && !str(m, "reContent").isEmpty()).size();
    }

    private static String helper(JsonObject user) {
        return "1".equals(str(user, "isHelper")) ? "1" : "0";
    }

    /** The page the form asks for, as {dataList, totalRecord}. */
    private static JsonObject dataList(List<JsonObject> all, Request r) {
        JsonObject d = new JsonObject();
        d.add("dataList", array(page(all, r)));
        d.addProperty("totalRecord", String.valueOf(all.size()));
        return d;
    }

    /** Records newest first, by their latest time (a reply, a throw, or their creation). */
    private static List<JsonObject> newest(Iterable<? extends JsonElement> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : records) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing(LetterHandlers::latest).reversed());
        return out;
    }

    private static String latest(JsonObject r) {
        String at = str(r, "createTime");
        for (String field : new String[]{"reTime", "throwTime", "takeTime"}) {
            if (str(r, field).compareTo(at) > 0) at = str(r, field);
        }
        return at;
    }

}
