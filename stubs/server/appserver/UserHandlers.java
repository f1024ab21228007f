// Part of the stand-in for the app's server (see AppServer): users: launch and tab start-up, sign-in, registration, profile, bindings, settings, feedback, reports, blacklist, addresses.
package appserver;

import static appserver.AppServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.List;
import java.util.function.Predicate;

/**
 * Registers, in its constructor, handlers on the given AppServer for the app's user requests, each
 * a lambda or method that reads the form through Request and reads or changes the server's tables
 * (users, bindings, smsCodes, pushSets, blacklist, addresses and others) through find, where,
 * insert and delete. A handler answers with a JSON object, a string or primitive, null, or a fail
 * answer carrying a numeric code string and a message when the user or a record is missing or the
 * input is invalid. Sign-up, code sign-in, password reset and phone binding run in two steps:
 * sendCode stores a six-digit code per phone in smsCodes, replacing any earlier one, and
 * codeMatches deletes the matching row, so each code passes once. New users get the beans of the
 * register and binding tasks through addBeans, and update_userInfo adds one bean the first time
 * name, avatar, sex and signature are all filled.
 */
class UserHandlers {
    /** The profile fields update_userInfo may change, as the app names them, and the record fields they go to. */
    private static final String[][] PROFILE = {{"nickName", "nickName"}, {"headImg", "headImg"}, {"sex", "sex"},
            {"content", "signature"}, {"greetContent", "greetContent"}};

    private final AppServer s;
    private final SecureRandom mRandom = new SecureRandom();

    UserHandlers(AppServer server) {
        s = server;
        // what the start and the tabs ask for
        s.on("/FAdController/selectAdOnOff", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("switch", str(s.byId("settings", "1"), "adSwitch"));
            return data;
        });
        s.on("/FVipController/get_lv_icon", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            JsonObject extra = new JsonObject();
            for (String field : new String[]{"lvIcon", "vipHeadframe", "vipMedal", "vipIdentity"}) extra.addProperty(field, str(user, field));
            JsonObject answer = ok(null);
            answer.add("extraData", extra);
            return answer;
        });
        s.on("/PrivateChatController/selectHelperStatus", this::helper);
        // MainActivity's start: the version on offer, and for a signed-in user the device token, the forbidden flag, today's check-in
        s.on("/app_version/check_update", req -> {
            JsonObject data = new JsonObject();
            for (String field : new String[]{"version", "apkUrl", "content"}) data.addProperty(field, str(s.byId("settings", "1"), field));
            data.addProperty("mustUpdate", "1".equals(str(s.byId("settings", "1"), "mustUpdate")));
            return data;
        });
        s.on("/fxf_back_mail/updateUserToken", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            user.addProperty("deviceToken", req.get("deviceToken"));
            return ok(null);
        });
        s.on("/FGroupController/selectUserIsForbiddenWords", req -> {
            JsonObject user = req.user();
            return user == null ? fail("3001", "用户不存在") : "1".equals(str(user, "forbidden")) ? "1" : "0";
        });
        s.on("/FxfMyNewsController/selectUserIsClick", req -> {
            String today = now().substring(0, 10);
            return s.where("signIns", r -> req.get("userId").equals(str(r, "userId")) && str(r, "createTime").startsWith(today)).isEmpty() ? "0" : "1";
        });
        // SMS codes, sign-in, registration, completing the profile, passwords
        s.on("/fxf_login/register_code", req -> sendCode(req, false));
        s.on("/fxf_login/bind_mobile_code", req -> sendCode(req, false));
        s.on("/fxf_login/login_code", req -> sendCode(req, null));
        s.on("/fxf_login/reset_password_code", req -> sendCode(req, true));
        s.on("/fxf_new_login/getIsRegisByMobile", req -> {
            JsonObject user = s.find("users", "mobile", req.get("mobile"));
            return new JsonPrimitive(user == null ? 0 : str(user, "password").isEmpty() ? 2 : 1);
        });
        s.on("/fxf_login/register", req -> {
            if (!codeMatches(req)) return fail("1001", "验证码错误");
            if (s.find("users", "mobile", req.get("mobile")) != null) return fail("1002", "该手机号已被注册");
            return userInfo(newUser(req.get("mobile")));
        });
        s.on("/fxf_login/loginByCode", req -> {
            if (!codeMatches(req)) return fail("1001", "验证码错误");
            JsonObject user = s.find("users", "mobile", req.get("mobile"));
            return userInfo(user != null ? user : newUser(req.get("mobile")));
        });
        s.on("/fxf_login/login", req -> {
            JsonObject user = s.find("users", "mobile", req.get("mobile"));
            if (user == null) return fail("1003", "该手机号未注册");
            if (str(user, "password").isEmpty() || !str(user, "password").equals(req.get("password"))) return fail("1004", "密码错误");
            return userInfo(user);
        });
        s.on("/fxf_login/resetPassword", req -> {
            JsonObject user = s.find("users", "mobile", req.get("mobile"));
            if (user == null) return fail("1003", "该手机号未注册");
            if (!codeMatches(req)) return fail("1001", "验证码错误");
            if (req.get("password").isEmpty()) return fail("1005", "请输入密码");
            user.addProperty("password", req.get("password"));
            return null;
        });
        s.on("/fxf_login/selectRole", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            if (req.get("nickname").trim().isEmpty()) return fail("1006", "请输入昵称");
            user.addProperty("nickName", req.get("nickname"));
            user.addProperty("headImg", req.get("headImg"));
            user.addProperty("role", req.get("role"));
            if (!req.get("sex").isEmpty()) user.addProperty("sex", sex(req.get("sex")));
            return userInfo(user);
        });
        s.on("/fxf_new_login/setPassword", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            if (req.get("password").isEmpty()) return fail("1005", "请输入密码");
            user.addProperty("password", req.get("password"));
            return null;
        });
        // bindings and the phone number
        s.on("/fxf_new_login/getUserBind", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            JsonObject data = new JsonObject();
            if (!str(user, "mobile").isEmpty()) data.addProperty("mobile", str(user, "mobile"));
            if (!str(user, "loginType").isEmpty()) data.addProperty("type", str(user, "loginType"));
            for (JsonObject binding : s.where("bindings", "userId", str(user, "id"))) data.addProperty(str(binding, "type"), str(binding, "openId"));
            return data;
        });
        // a third-party account (type, the platform's user id as bindUserId) another user holds is only named; bindUserCor takes it over
        s.on("/fxf_new_login/bindUser", req -> {
            if (req.user() == null) return fail("3001", "用户不存在");
            if (req.get("bindUserId").isEmpty()) return fail("1015", "授权失败");
            List<JsonObject> held = s.where("bindings", account(req));
            if (held.isEmpty()) return bind(req);
            if (str(held.get(0), "userId").equals(req.get("userId"))) return null;
            JsonObject owner = s.byId("users", str(held.get(0), "userId"));
            JsonObject data = new JsonObject();
            data.addProperty("headImg", str(owner, "headImg"));
            data.addProperty("nickname", str(owner, "nickName"));
            JsonObject answer = fail("5000", "该账号已注册过");
            answer.add("data", data);
            return answer;
        });
        s.on("/fxf_new_login/bindUserCor", req -> {
            if (req.user() == null) return fail("3001", "用户不存在");
            if (req.get("bindUserId").isEmpty()) return fail("1015", "授权失败");
            s.delete("bindings", account(req));
            return bind(req);
        });
        s.on("/fxf_new_login/unbindUser", req -> {
            String userId = req.get("userId");
            String type = req.get("type");
            if (s.delete("bindings", b -> userId.equals(str(b, "userId")) && type.equals(str(b, "type"))) == 0) return fail("1007", "未绑定该账号");
            return null;
        });
        s.on("/fxf_own/bind_mobile", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            if (!codeMatches(req)) return fail("1001", "验证码错误");
            if (s.find("users", "mobile", req.get("mobile")) != null) return fail("1002", "该手机号已被注册");
            user.addProperty("mobile", req.get("mobile"));
            return userInfo(user);
        });
        // log out, delete the account
        s.on("/FMeowController/updateUserDeviceToken", req -> {
            for (JsonObject user : s.where("users", "deviceToken", req.get("deviceToken"))) user.remove("deviceToken");
            return null;
        });
        s.on("/FUserBaseInfoController_v2p1_p1/logout", req -> {
            String userId = req.get("userId");
            if (s.delete("users", u -> userId.equals(str(u, "id"))) == 0) return fail("3001", "用户不存在");
            for (String table : new String[]{"bindings", "pushSets", "blacklist"}) s.delete(table, r -> userId.equals(str(r, "userId")));
            s.delete("addresses", r -> userId.equals(str(r, "userBaseId")));
            return null;
        });
        // my profile
        s.on("/FMeowController/selectOwnInfo", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            JsonObject data = new JsonObject();
            data.addProperty("userId", str(user, "id"));
            for (String field : new String[]{"headImg", "nickName", "sex", "isHelper"}) data.addProperty(field, str(user, field));
            data.addProperty("content", str(user, "signature"));
            return data;
        });
        s.on("/fxf_own/update_userInfo", this::updateProfile);
        // push settings
        s.on("/FMeowController/selectUserPushSet", req -> req.user() == null ? fail("3001", "用户不存在") : pushSet(req.user()));
        s.on("/FMeowController/updateUserPushSet", req -> {
            JsonObject user = req.user();
            if (user == null) return fail("3001", "用户不存在");
            JsonObject set = pushSet(user);
            if (!set.has("id")) s.insert("pushSets", set);
            for (String field : new String[]{"allNewsNum", "mail", "privateChat", "groupChat", "urgentMail", "noDisturb"}) {
                if (!req.get(field).isEmpty()) set.addProperty(field, req.get(field));
            }
            return null;
        });
        // feedback
        s.on("/api_user/send_feedback", req -> {
            if (req.get("content").trim().isEmpty()) return fail("1008", "反馈内容不能为空");
            return s.insert("feedback", record(req, "userId", "name", "content", "email"));
        });
        // reports and the blacklist
        s.on("/PrivateChatController/selectChatAccusationList", req -> array(s.where("accusationReasons", r -> true)));
        s.on("/PrivateChatController/insertAccusation", req -> {
            if (req.get("sourceId").isEmpty()) return fail("1009", "举报对象不存在");
            return s.insert("reports", record(req, "userId", "sourceType", "type", "sourceId", "accusationContent", "content", "img"));
        });
        s.on("/FxfHomePageController/addBlacklist", req -> {
            String userId = req.get("userId");
            String uId = req.get("uId");
            if (s.byId("users", uId) == null) return fail("3001", "用户不存在");
            if (userId.equals(uId)) return fail("1010", "不能拉黑自己");
            List<JsonObject> old = s.where("blacklist", r -> userId.equals(str(r, "userId")) && uId.equals(str(r, "uId")));
            return !old.isEmpty() ? old.get(0) : s.insert("blacklist", record(req, "userId", "uId", "type", "state"));
        });
        s.on("/FxfHomePageController/selectBlacklist", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject entry : page(s.where("blacklist", "userId", req.get("userId")), req)) {
                JsonObject blocked = s.byId("users", str(entry, "uId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(entry, "id"));
                row.addProperty("type", str(entry, "type"));
                row.addProperty("nickname", str(blocked, "nickName"));
                row.addProperty("headImg", str(blocked, "headImg"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("dataList", list);
            return data;
        });
        s.on("/FxfHomePageController/deleteBlacklist", req -> {
            if (s.delete("blacklist", r -> req.get("id").equals(str(r, "id"))) == 0) return fail("1011", "该用户不在黑名单中");
            return null;
        });
        // addresses
        s.on("/fxf_beans/addAddress", req -> {
            if (s.byId("users", req.get("userBaseId")) == null) return fail("3001", "用户不存在");
            String[] fields = {"province", "city", "county", "address", "name", "cellphone"};
            if (!req.get("id").isEmpty()) {
                List<JsonObject> address = s.where("addresses", r -> req.get("id").equals(str(r, "id")) && req.get("userBaseId").equals(str(r, "userBaseId")));
                if (address.isEmpty()) return fail("1012", "地址不存在");
                for (String field : fields) {
                    if (!req.get(field).isEmpty()) address.get(0).addProperty(field, req.get(field));
                }
                return address.get(0);
            }
            for (String field : fields) {
                if (req.get(field).trim().isEmpty()) return fail("1013", "请填写完整的收货信息");
            }
            return s.insert("addresses", record(req, "userBaseId", "province", "city", "county", "address", "name", "cellphone"));
        });
        s.on("/fxf_beans/viewUserAddress", req -> array(s.where("addresses", "userBaseId", req.get("userBaseId"))));
        s.on("/fxf_beans/delUserAddress", req -> {
            if (s.delete("addresses", r -> req.get("id").equals(str(r, "id")) && req.get("userBaseId").equals(str(r, "userBaseId"))) == 0) {
                return fail("1012", "地址不存在");
            }
            return null;
        });
    }

    /**
     * Keeps a new 6-digit code for the phone and prints it (there is no SMS gateway). registered:
     * true when the phone must have an account (password reset), false when it must not
     * (registration, binding), null when either will do (code sign-in).
     */
    private Object sendCode(Request req, Boolean registered) {
        String mobile = req.get("cellphone");
        if (mobile.isEmpty()) return fail("1014", "请输入手机号");
        boolean exists = s.find("users", "mobile", mobile) != null;
        if (Boolean.FALSE.equals(registered) && exists) return fail("1002", "该手机号已被注册");
        if (Boolean.TRUE.equals(registered) && !exists) return fail("1003", "该手机号未注册");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        s.delete("smsCodes", r -> mobile.equals(str(r, "mobile")));
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", code);
        s.insert("smsCodes", sms);
        System.out.println("SMS " + mobile + " " + code);
        return null;
    }

    /** Whether sendCode is the code kept for mobile; a matching code is used up. */
    private boolean codeMatches(Request req) {
        String mobile = req.get("mobile");
        String code = req.get("sendCode");
        return !code.isEmpty() && s.delete("smsCodes", r -> mobile.equals(str(r, "mobile")) && code.equals(str(r, "code"))) > 0;
    }

    /** A user for a phone that had none: no name, avatar or role yet, and the beans of the register and binding tasks (25, 注册绑定手机号). */
    private JsonObject newUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("nickName", "");
        user.addProperty("headImg", "");
        user.addProperty("isHelper", "0");
        user.addProperty("isCounselor", "0");
        user.addProperty("proHelperLv", "0");
        user.addProperty("lv", "1");
        s.insert("users", user);
        for (String state : new String[]{"register", "binding"}) {
            JsonObject task = s.find("beanTasks", "state", state);
            s.addBeans(user, num(task, "beans"), str(task, "name"), state);
        }
        return user;
    }

    /** The user info the app keeps: the record without its password, the RongCloud token (the user id), the signature as sendContent, the team the user is in. */
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = copy(user);
        info.remove("password");
        info.addProperty("rongToken", str(user, "id"));
        info.addProperty("parentId", str(user, "id"));
        info.addProperty("sendContent", str(user, "signature"));
        for (JsonObject member : s.where("teamMembers", r -> str(user, "id").equals(str(r, "userId")) && "in".equals(str(r, "state")))) {
            info.addProperty("teamId", str(member, "teamId"));
        }
        return info;
    }

    /** The binding of the form's third-party account (type, bindUserId as the platform's user id), whoever holds it. */
    private static Predicate<JsonObject> account(Request req) {
        return b -> req.get("type").equals(str(b, "type")) && req.get("bindUserId").equals(str(b, "openId"));
    }

    /** Binds the third-party account of the form (type, bindUserId, unionid) to its user; getUserBind shows it. */
    private Object bind(Request req) {
        JsonObject binding = record(req, "userId", "type", "unionid");
        binding.addProperty("openId", req.get("bindUserId"));
        s.insert("bindings", binding);
        return null;
    }

    private static String sex(String sex) {
        return "男".equals(sex) ? "M" : "女".equals(sex) ? "F" : sex;
    }

    /** A record of the named form values. */
    private static JsonObject record(Request req, String... fields) {
        JsonObject record = new JsonObject();
        for (String field : fields) record.addProperty(field, req.get(field));
        return record;
    }

    /**
     * Changes the profile fields the form holds. data "true" tells the app that this change first
     * completed the profile (name, avatar, sex and signature), which earns 1 bean once.
     */
    private Object updateProfile(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("3001", "用户不存在");
        for (String[] field : PROFILE) {
            if (!req.form.containsKey(field[0])) continue;
            if ("nickName".equals(field[0]) && req.get("nickName").trim().isEmpty()) return fail("1006", "请输入昵称");
            user.addProperty(field[1], "sex".equals(field[0]) ? sex(req.get("sex")) : req.get(field[0]));
        }
        for (String field : new String[]{"nickName", "headImg", "sex", "signature"}) {
            if (str(user, field).isEmpty()) return "false";
        }
        if ("1".equals(str(user, "profileRewarded"))) return "false";
        user.addProperty("profileRewarded", "1");
        s.addBeans(user, 1, "完善个人资料", "");
        return "true";
    }

    /** The user's push settings, or (not yet stored) the defaults: everything on, no do-not-disturb. */
    private JsonObject pushSet(JsonObject user) {
        JsonObject set = s.find("pushSets", "userId", str(user, "id"));
        if (set != null) return set;
        set = new JsonObject();
        set.addProperty("userId", str(user, "id"));
        set.addProperty("allNewsNum", "0");
        for (String field : new String[]{"mail", "privateChat", "groupChat", "urgentMail", "noDisturb"}) set.addProperty(field, "1");
        return set;
    }

    private Object helper(Request req) {
        JsonObject user = req.user();
        if (user == null) return fail("3001", "用户不存在");
        JsonObject data = new JsonObject();
        data.addProperty("isHelper", str(user, "isHelper"));
        return data;
    }
}
