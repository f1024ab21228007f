/*
 * Holds the client's server endpoint addresses as static strings, along with a run of small
 * integer constants and a few mutable fields that other code reads and writes as shared state.
 * Most endpoints are built at class initialization by appending a path to DEBUG, whose value comes
 * from a system property; share-page addresses are appended to DEBUG_SHARE instead. Several
 * strings end in a query parameter and '=', so callers must append an id. A few constants are
 * relative paths with no base and a few are absolute addresses independent of DEBUG. Static
 * initializers run in textual order, so every derived string captures DEBUG as it was on first
 * access of the class.
 */
package com.obretor.contants;

/**
 * Declares only static members, so one copy of every field and URL is shared by all code loaded
 * through the same class loader.
 */
public class AllUrl {

    /**
     * System.getProperty returns the named property if it is set and the default otherwise, so the
     * base can be switched without editing code; the property must be set before the class is
     * first touched, because every derived URL below is built once during static initialization.
     * With a property value B, USER_LOGIN becomes B + "/fxf_login/login". The field is not final,
     * yet assigning it later leaves the already-built URLs unchanged, since concatenation copied
     * the old value into each of them.
     */
    public static String DEBUG = System.getProperty("obretor.server", "https://app.example/ffyy_api"); // -Dobretor.server=http://127.0.0.1:PORT/ffyy_api points runs at this machine

    /**
     * Named integer constants whose values run from 0 through 10 in order; as compile-time
     * constants they are inlined into calling classes, so changing a value requires recompiling
     * those callers too.
     */
    public static final int MYZERO = 0;
    public static final int MYONE = 1;
    public static final int MYTWO = 2;
    public static final int MYTHREE = 3;
    public static final int MYFOUR = 4;
    public static final int MYFIVE = 5;
    public static final int MYSIX = 6;
    public static final int MYSEVEN = 7;
    /**
     * Holds 8, filling the slot between MYSEVEN and the constant holding 9.
     */
    public static final int MYNIGHT = 8;
    /**
     * Holds 9.
     */
    public static final int MYNICE = 9;
    /**
     * Holds 10, the largest value in this run.
     */
    public static final int MYTEN = 10;

    /**
     * Absolute address that does not derive from DEBUG, so the server property has no effect on
     * it; it ends with a flag id parameter and '=', so callers append the id directly, for example
     * a flag id of 12 produces the base string followed by "12".
     */
    public static final String flag = "http://sleep.example/ffyy/fxf_flag/flagDetail?ADTAG=fxf-1.hd.flag.xq&flagId=";
    /**
     * Absolute and independent of DEBUG like the flag address above; callers append a name id
     * after the trailing '='.
     */
    public static final String mascotName = "http://sleep.example/ffyy/fxf_flag/mascotNameDetail?nameId=";
    /**
     * Computed once at initialization as DEBUG plus the share path, so with base B it is B +
     * "/jsp/fxf/share". The share and redirect constants later in the class concatenate onto this
     * initial value, so reassigning this non-final field afterwards changes only code that reads
     * it directly, never those constants.
     */
    public static String DEBUG_SHARE = DEBUG+"/jsp/fxf/share";
    /**
     * Non-final and derived from DEBUG at initialization; later changes to DEBUG do not reach it,
     * while a direct reassignment replaces it for every reader because it is a shared static
     * field.
     */
    public static String LOAD_WEB_VIEW = DEBUG+"/jsp/fxf/webview";

    /**
     * Same path tail as DEBUG_SHARE but with no base, so a caller must prefix a host and context
     * itself; it is non-final and can be reassigned by any code.
     */
    public static String QUESTION_TALK = "/jsp/fxf/share";

    /**
     * Compile-time constant, so its value is inlined into classes that reference it; changing it
     * means recompiling those classes as well.
     */
    public static final String APPID = "YOUR_APP_ID";
    /**
     * Compile-time constant like APPID and inlined in the same way.
     */
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Mutable shared field that starts as an empty string; whatever code assigns it last
     * determines what every later reader sees.
     */
    public static String OpenId = "";
    /**
     * Starts empty and is public and non-final, so its value at any moment depends on which code
     * last wrote it.
     */
    public static String payUrl = "";
    /**
     * Shared mutable field, empty at startup; read and write order across callers decides its
     * contents.
     */
    public static String payTag = "";

    /**
     * No initializer, so it is null until some code assigns it; readers must handle null.
     */
    public static String mtouxianglujing;

    // 订单回复 (相对路径)
    public static final String COMMENT_LIST_REPLY = "/api_order/order_reply";

    // 咨询师服务开关 (相对路径)
    public static final String CONSULTANT_SERVICE_SET = "/api_counselor/switch_service";

    // 咨询师服务列表 (相对路径)
    public static final String GET_CONSULTANT_SERVICE_LIST = "/api_counselor/service_list";

    // 管理服务 (相对路径)
    public static final String GET_MY_CONSULTANT_LIST = "/api_order/manage_service";

    // 钱包 (相对路径)
    public static final String MY_MONEY_LIST = "/api_counselor/wallet";

    //弹幕
    public static final String DIAO_DM = "http://dm.example:8080/ffyy_api/danmaku.jsp";

    //切换角色
    public static final String CHANGE_ROLE_URL = DEBUG+"/fxf_admin/getAdminUser";
    /**
     * Built by runtime concatenation because DEBUG is not final, so unlike the literal constants
     * above this is not inlined into callers and always reflects the base chosen at
     * initialization.
     */
    public static final String XIAO_FAN_TAN_XIN_SHE_URL = DEBUG+"/fxf_test/getHomeTests";
    /**
     * Resolves to the same address as GET_WEEKS_DM, because both append the identical path to
     * DEBUG; as separate runtime concatenations they are distinct String objects, so compare them
     * with equals rather than ==.
     */
    public static final String CHAT_URL = DEBUG+"/fxf_question/getWeeksDm";

    /**
     * Station listing endpoint under fxf_station, the same group used by the collect and
     * my-collect addresses below.
     */
    public static final String ALL_PSYCHOLOGY_FM_LIST_URL = DEBUG+"/fxf_station/getStations";

    /**
     * Detail endpoint on ColumnModifyController; the two addresses after it share this controller
     * prefix and differ only in the final segment.
     */
    public static final String PSYCHOLOGY_FM_DETAIL_URL = DEBUG+"/ColumnModifyController/colummDetail";

    /**
     * Previous-item lookup on the same controller as the detail address.
     */
    public static final String PSYCHOLOGY_FM_LAST_DETAIL_URL = DEBUG+"/ColumnModifyController/getPrevStation";

    /**
     * Next-item lookup, the counterpart of the previous-item address on the same controller.
     */
    public static final String PSYCHOLOGY_FM_NEXT_DETAIL_URL = DEBUG+"/ColumnModifyController/getNextStation";

    /**
     * Public non-final display string with a fixed default; any code can overwrite it and every
     * reader then sees the new value.
     */
    public static String consultantName = "群聊";

    /**
     * Resolves to the same address as attentionUserOrNo, since both append the identical path to
     * DEBUG.
     */
    public static final String SUBSCRIBE_URL = DEBUG+"/fxf_question/attentionUserOrNo";

    /**
     * Points at the fxf_station group like the station list and MY_COLLECT_FM_URL, so moving that
     * group on the server affects all three.
     */
    public static final String COLLECT_FM_URL = DEBUG+"/fxf_station/collectOrNo";

    /**
     * Lists collected stations from the same fxf_station group as the collect action above.
     */
    public static final String MY_COLLECT_FM_URL = DEBUG+"/fxf_station/getMyCollectStation";

    /**
     * First of the fxf_tree endpoints; this address and the ones through ZHONG_ZI_FA_YA_DATA_URL
     * all share that path segment after the base.
     */
    public static final String YANG_GUANG_CHI_URL = DEBUG+"/fxf_tree/getSunRecords";

    /**
     * Another fxf_tree endpoint, distinct from the records address above only in its final
     * segment.
     */
    public static final String YANG_GUANG_CHI_HEAD_VIEW_URL = DEBUG+"/fxf_tree/getUserSuns";

    /**
     * Resolves to the same address as CHECK_MY_BEANS, since both append the identical fxf_beans
     * path.
     */
    public static final String YANG_GUANG_CHI_HEAD_VIEW_MY_BEAN_URL = DEBUG+"/fxf_beans/viewMyBeans";

    /**
     * fxf_tree endpoint; built at initialization like the rest, so it carries whatever base DEBUG
     * held then.
     */
    public static final String MERGE_SUN_URL = DEBUG+"/fxf_tree/composeSuns";

    /**
     * Another fxf_tree endpoint, differing from the one above only in its final segment.
     */
    public static final String GET_DONG_TAI_URL = DEBUG+"/fxf_tree/getUserTrends";

    /**
     * Resolves to the same address as getAnswerAnswer, both appending the identical fxf_question
     * path.
     */
    public static final String FM_PING_LUN_URL = DEBUG+"/fxf_question/getAnswerAnswer";

    /**
     * Resolves to the same address as ADD_LOVE; ADD_CAI uses the same final segment name but under
     * fxf_topic, so those two are different addresses.
     */
    public static final String FM_ASK_URL = DEBUG+"/fxf_question/praise_answer_or_no";

    /**
     * fxf_tree lookup; callers supply any id as request data, since the string carries no query
     * parameter.
     */
    public static final String TREE_PROGRESS_URL = DEBUG+"/fxf_tree/getTreeById";

    /**
     * fxf_tree endpoint; like the others it is fixed at initialization and does not follow later
     * changes to DEBUG.
     */
    public static final String APPLY_TREE_URL = DEBUG+"/fxf_tree/applyForTree";

    /**
     * Bill endpoint in the fxf_tree group; the next constant differs from it only by its ForMe
     * suffix.
     */
    public static final String GET_SUN_BILL_URL = DEBUG+"/fxf_tree/getSunsBill";

    /**
     * Companion of GET_SUN_BILL_URL, differing only in the final path segment.
     */
    public static final String GET_SUN_BILL_FOR_ME_URL = DEBUG+"/fxf_tree/getSunsBillForMe";

    /**
     * fxf_tree endpoint, one of the group that shares that path segment after the base.
     */
    public static final String ZHENG_SHU_DATA_URL = DEBUG+"/fxf_tree/getMyCert";

    /**
     * Last of the fxf_tree constants in this run; like the rest it is fixed when the class
     * initializes.
     */
    public static final String ZHONG_ZI_FA_YA_DATA_URL = DEBUG+"/fxf_tree/getWaitTree";

    // 用户注册
    public static final String REGIST_CODE = DEBUG + "/fxf_login/register_code";

    /**
     * Despite its name, it resolves to the reset_password_code path, while REGIST_CODE above uses
     * register_code; check the path, not the name, before choosing one.
     */
    public static final String GET_REGIST_CODE = DEBUG + "/fxf_login/reset_password_code";

    /**
     * Registration endpoint in the fxf_login group; with base B it is B + "/fxf_login/register".
     */
    public static final String USER_REGISTER = DEBUG + "/fxf_login/register";

    // 角色选择
    public static final String USER_SELECT_ROLE = DEBUG + "/fxf_login/selectRole";

    // 角色选择之后的 咨询师身份信息 用户昵称 身份
    public static final String TEACHER_INFO_ADD = DEBUG + "/fxf_login/addTeacherInfo";

    /**
     * User lookup in fxf_login; GET_USER_INFO_NEW below uses a different final segment, so the two
     * reach different server handlers.
     */
    public static final String GET_USER_INFO = DEBUG + "/fxf_login/getUserById";

    /**
     * Separate from GET_USER_INFO: appends getUserInfoById rather than getUserById to the same
     * fxf_login prefix.
     */
    public static final String GET_USER_INFO_NEW = DEBUG + "/fxf_login/getUserInfoById";

    // 用户登录
    public static final String USER_LOGIN = DEBUG + "/fxf_login/login";

    /**
     * Lives under api_sharesdk rather than the fxf_login group used by the other login addresses,
     * so a base change affects it but a change to the fxf_login prefix does not.
     */
    public static final String URL_OTHER_LOGIN = DEBUG + "/api_sharesdk/fxf_login";

    /**
     * Password reset endpoint in the fxf_login group, separate from the reset code request above
     * that uses reset_password_code.
     */
    public static final String GET_USER_PED = DEBUG + "/fxf_login/resetPassword";

    // 资讯分页
    public static final String GET_INFOMATION_MATION_LIST = DEBUG + "/fxf_infos/get_infos";

    // 资讯轮播图
    public static final String GET_INFOMATION_BANNER = DEBUG + "/fxf_infos/get_banners";

    // 获取文章评论列表
    public static final String GET_ARTICLE_COMMINT_LIST = DEBUG + "/fxf_question/get_questions_answers";

    // 获取文章详情
    public static final String GET_ARTICLE_DETAILS = DEBUG + "/fxf_infos/get_info_by_id";

    // 添加评论
    public static final String ADD_COMMINT = DEBUG + "/fxf_question/save_answer";

    // 点赞/取消赞
    public static final String ADD_LOVE = DEBUG + "/fxf_question/praise_answer_or_no";

    // 获取圈子和话题列表
    public static final String GET_CIRCLES_LIST = DEBUG + "/fxf_topic/get_circles";

    // 获取圈子话题列表,最新
    public static final String GET_CIRCLES_TOPICS_NEW_LIST = DEBUG + "/fxf_topic/get_topics";

    // 获取圈子话题列表,最热
    public static final String GET_CIRCLES_TOPICS_HOT_LIST = DEBUG + "/fxf_topic/get_hot_topics";

    // 获取我问答话题列表
    public static final String MY_WENDA_TOPIC_LIST = DEBUG + "/fxf_topic/get_user_topics";

    // 发布话题
    public static final String SAVE_TOPIC = DEBUG + "/fxf_topic/save_topic";

    // 上传图片
    public static final String UPLAD_PHOTO = DEBUG + "/api_user/upload_photo";

    // 获取问答首页列表,搜索列表
    public static final String MAIN_WENDA_LIST = DEBUG + "/fxf_question/get_questions_for_home";

    // 获取问答列表
    public static final String WENDA_LIST = DEBUG + "/fxf_question/get_all_questions";

    // 获取问答详情
    public static final String WENDA_DETAILS = DEBUG + "/fxf_question/get_questions_answers_one";

    // 提问
    public static final String COMMINT_QUESTION = DEBUG + "/fxf_question/save_questions";

    // 个人中心 -- > 我的提问
    public static final String GET_QUESTIONS_BY_ROLE = DEBUG + "/fxf_question/get_user_questions";

    // 个人中心 -- > 我的回答
    public static final String GET_USER_ANSWERS = DEBUG + "/fxf_question/get_user_answers";

    // 个人信息 -- > 修改学生信息
    public static final String UPDATE_STUDENT_INFO = DEBUG + "/fxf_own/update_student_info";

    // 个人信息 -- > 修改老师信息
    public static final String UPDATE_TEACHER_INFO = DEBUG + "/fxf_own/update_teacher_info";

    // 个人信息 -- > 修改咨询师信息
    public static final String UPDATE_COUNSELOR_INFO = DEBUG + "/fxf_own/update_conselor_info";

    // 个人信息 -- > 修改父母信息
    public static final String UPDATE_PARENT_INFO = DEBUG + "/fxf_own/update_parent_info";

    // 个人信息 -- > 绑定手机号
    public static final String BIND_PHONE = DEBUG + "/fxf_own/bind_mobile";

    // 个人信息 -- > 绑定手机号的验证码
    public static final String BIND_PHONE_CODE = DEBUG + "/fxf_login/bind_mobile_code";

    // 搜索咨询师
    public static final String COUNSELOR_LIST = DEBUG + "/api_search_sounselor/search";

    // 咨询师详情
    public static final String MAIN_CONSULTANT_DETAILS = DEBUG + "/api_counselor/detail";

    // 获取咨询师或老师的日程
    public static final String GET_MAIN_CONSULTANT_SCHEDULE = DEBUG + "/api_counselor/all_schedule";

    // 下单,订单详情,针对某个时间段的信息
    public static final String ORDER_REGISTER_TIME = DEBUG + "/api_counselor/check_selected";

    // 获取历史订单详情
    public static final String GET_HISTORY_ORDER_DEATILS = DEBUG + "/api_order/historical_name";

    // 选择下单日期时间
    public static final String ORDER_TIME_SELETE = DEBUG + "/api_counselor/type_schedule";

    // 创建订单一(阿里)
    public static final String GREATE_PAY_ALI = DEBUG + "/api_ali_pay/create_order";

    // 创建订单的结果2(阿里)
    public static final String GREATE_PAY_RESULT_ALI = DEBUG + "/api_ali_pay/client_synchro_notify";

    // 创建订单一(微信)
    public static final String GREATE_PAY_WEIXIN = DEBUG + "/api_wechat_pay/create_order";

    // 创建订单的结果2(微信)
    public static final String GREATE_PAY_RESULT_WEIXIN = DEBUG + "/api_wechat_pay/client_synchro_notify";

    // 获取视频录制信息
    public static final String VIDEO_RECORDING_INFO = DEBUG + "/api_order/video_record";

    // 获取咨询师或老师的订单详情
    public static final String GET_ORDER_DEAILS = DEBUG + "/api_order/detail";

    // 订单评价
    public static final String ORDER_COMMENT = DEBUG + "/api_order/estimate";

    // 查看订单退款进度
    public static final String LOOK_ORDER_REFUNDS_PROGRESS = DEBUG + "/api_order/record_detail";

    // 申请退款
    public static final String APPLICATION_REFUNNDS = DEBUG + "/api_order/order_cancelled";

    // 咨询师 --> 问答 , 回复
    public static final String COUNDELOR_WENDA = DEBUG + "/fxf_question/get_counselor_answers";

    // 咨询师 --> 话题 , 发布
    public static final String COUNDELOR_FABU = DEBUG + "/fxf_topic/get_counselor_topics";

    // 咨询师 --> 评价列表
    public static final String GET_COMMINT_LIST = DEBUG + "/api_counselor/estimate_list";

    // 心理测评 -- > 测评列表(首页和所有测评)
    public static final String GET_XINLI_TEST_LIST = DEBUG + "/fxf_test/getFxfAllTests";

    // 心理测评 -- > 测评判断
    public static final String GET_XINLI_TEST = DEBUG + "/fxf_test/getHavingExam";

    // 心理测评 -- > 获取个人成长档案
    public static final String GET_MY_TEST_LIST = DEBUG + "/fxf_own/get_user_tests";

    // 心理测评 -- > 测评详情
    public static final String GET_XINLI_TEST_DETAILS = DEBUG + "/fxf_test/test_detail";

    // 保存测评结果
    public static final String SAVE_TEST = DEBUG + "/fxf_test/save_test";

    // 心理测评 -- > 测评结果
    public static final String TEST_RESULT = DEBUG + "/fxf_test/test_result";

    // 融云获取用户信息
    public static final String RONG_GET_ITinfo = DEBUG + "/fxf_login/get_by_parentId";

    // 上传弹幕
    public static final String UNLOAP_DM = DEBUG + "/fxf_question/upload";

    // 保存弹幕
    public static final String SAVE_DM = DEBUG + "/fxf_question/save_dm";

    // 个人中心 -- > 我的咨询
    public static final String GET_MY_CONSULT_ORDER_LIST = DEBUG + "/api_order/my_fxf_order";

    // 增加资讯阅读量
    public static final String ADD_READ_NUM = DEBUG + "/fxf_infos/add_info_page_view";

    // 个人中心 -- > 咨询 -- > 取消订单
    public static final String CENCLE_ORDER = DEBUG + "/api_order/update";

    // 个人中心 -- > 我 -- > 用户反馈
    public static final String FEED_BACK = DEBUG + "/api_user/send_feedback";

    // 个人中心 -- > 我的消息(头部)
    public static final String USER_NO_READ_MSG = DEBUG + "/fxf_own/get_user_unread_msg";

    // 个人中心 -- > 我的订单
    public static final String GET_MY_ORDER_LIST = DEBUG + "/api_order/my_order";

    // 个人中心 -- > 检查更新
    public static final String URL_MODIFY_APK = DEBUG + "/app_version/check_update";

    // 心理测评 -- > 新测评详情
    public static final String NEW_TEST_DETAILS = DEBUG + "/FNewTestController/selectTestDetail";

    // 获取提问标签
    public static final String TIWEN_TAG_LIST = DEBUG + "/fxf_question/ask_tag";

    // 删除 问答
    public static final String DELETE_WENDA = DEBUG + "/fxf_question/delete_question";

    // 删除 回答
    public static final String DELETE_HUIDA = DEBUG + "/fxf_question/delete_answer";

    // 删除 话题
    public static final String DELETE_HUATI = DEBUG + "/fxf_topic/delete_topic";

    // 举报 文章,问答,回答, 话题, 话题评论
    public static final String REPORT_TEXT = DEBUG + "/fxf_question/shut_down";

    // 清空我的消息小红点
    public static final String CLEAR_RED_POINT = DEBUG + "/fxf_own/update_user_unread_msg";

    // 测评分享
    public static final String SHARE_TEST = DEBUG_SHARE + "/test.jsp?id=";
    /**
     * Built on DEBUG_SHARE's initial value and ends with an sclId parameter and '=', so callers
     * append the id; with share base S and id 5 it yields S + "/testResult.jsp?sclId=5".
     */
    public static final String testResult = DEBUG_SHARE + "/testResult.jsp?sclId=";

    // 资讯分享
    public static final String SHARE_ARTICLE = DEBUG_SHARE + "/article.jsp?id=";

    // 视频分享
    public static final String SHARE_VIDEO = DEBUG_SHARE + "/video.html?id=";

    // 音频分享
    public static final String SHARE_MEDIA = DEBUG_SHARE + "/media.html?id=";

    // 问答分享
    public static final String SHARE_WENDA = DEBUG_SHARE + "/answer.jsp?id=";
    // 话题分享
    public static final String SHARE_HUATI = DEBUG_SHARE + "/topic.html?id=";

    // 点击文章重定向, 问答
    public static final String interlocutionDetail = DEBUG_SHARE + "/interlocutionDetail.html?questionId=";

    // 点击文章重定向, 回答
    public static final String ANSWER = DEBUG_SHARE + "/answer.html?id=";

    // 个人首页
    public static final String friendHomepage = DEBUG_SHARE + "/friendHomepage.html?userId=";

    // 早起榜单
    public static final String earlyRisingList = DEBUG_SHARE + "/earlyRisingList.html";

    // 获取我的系统消息
    public static final String MY_SYSTEM_MSG_LIST = DEBUG + "/fxf_own/get_sys_msg";

    // 加入小组
    public static final String JOIN_TEAM = DEBUG + "/fxf_team/join_team";

    // 获取小组测评列表
    public static final String GET_TEST_TEAM_LIST = DEBUG + "/fxf_team/team_test";

    // 获取小组列表
    public static final String GET_TEAM_LIST = DEBUG + "/fxf_team/get_team_list";

    // 保存小组测评结果
    public static final String SAVE_TEAM_TEST = DEBUG + "/fxf_team/save_team_test_result";

    // 退出小组
    public static final String EXIT_TEAM_TEST = DEBUG + "/fxf_team/exit_team";

    // 签到打卡
    public static final String PUNCH_ALOCK = DEBUG + "/fxf_sign/doSignUp";

    /*
    * 打卡统计
    * */
    public static final String PUNCH_ALOCK_COUNT = DEBUG + "/fxf_sign/countWeekSign";

    /*
    * 起床动态分页
    * */
    public static final String GETUP_DYNAMIC = DEBUG + "/fxf_sign/viewALLPhotos";

    /*
    * 上传图片
    * */
    public static final String UPLOAD_PHOTO_RECORD = DEBUG + "/fxf_sign/doGetUpImg";

    /*
    * 闹钟设置
    * */
    public static final String SET_ALARMCLOCK = DEBUG + "/fxf_sign/doSetClock";

    /*
    * 获取各个闹钟排行榜排行和早起时间和击败了多少人
    * */
    public static final String EARLY_MORNING_RANKING = DEBUG + "/fxf_sign/viewSignUpRanking";

    /*
    * 查看对方闹钟
    * */
    public static final String VIEW_USER_CLOCK = DEBUG + "/fxf_sign/viewUserClock";

    /*
    * 查看自己当前兑换币
    * */
    public static final String CHECK_MY_BEANS = DEBUG + "/fxf_beans/viewMyBeans";

    /*
    * 查看列表明细
    * */
    public static final String CHECK_MY_BEANS_LIST = DEBUG + "/fxf_beans/viewMyBeansList";

    /*
    * 查看兑币商品
    * */
    public static final String CHECK_BEANS_EXCHANGE_GOODS = DEBUG + "/fxf_beans/viewBeansGoods";

    /*
    * 查看商品详情
    * */
    public static final String CHECK_GOODS_DETILS = DEBUG + "/fxf_beans/viewBeanGoodsDetail";

    /*
    * 添加地址
    * */
    public static final String ADD_USER_ADDRESS = DEBUG + "/fxf_beans/addAddress";

    /*
    * 生成订单，发起兑币操作
    * */
    public static final String SEVE_ORDER = DEBUG + "/fxf_beans/saveOrder";

    /*
    * 获取本周弹幕
    * */
    public static final String GET_WEEKS_DM = DEBUG + "/fxf_question/getWeeksDm";

    /*
    * 首页签到和闹钟
    * */
    public static final String SignAndClock = DEBUG + "/fxf_sign/viewHomeSignAndClock";

    /**
     * First of four home-screen endpoints; each appends its own path to DEBUG once, at
     * initialization.
     */
    public static final String HomeSortQuestions = DEBUG + "/fxf_question/getHomeSortQuestions";

    /**
     * Home-screen endpoint under fxf_topic, unlike its neighbors, which use fxf_question and
     * fxf_infos.
     */
    public static final String HomeSortCircles = DEBUG + "/fxf_topic/getHomeSortCircles";

    /**
     * Home-screen endpoint in the fxf_question group, separate from GET_WEEKS_DM and getDmList
     * despite the similar subject.
     */
    public static final String HomeTwoDm = DEBUG + "/fxf_question/getHomeTwoDm";

    /**
     * Home-screen endpoint in the fxf_infos group, the same group used by the info list and banner
     * addresses.
     */
    public static final String HomeRandomRecs = DEBUG + "/fxf_infos/getHomeRandomRecs";

    /*
    * 提问广场列表
    * */
    public static final String GET_ALL_QUESTIONS = DEBUG + "/fxf_question/get_all_questions";

    /*
    * 关注用户
    * */
    public static final String attentionUserOrNo = DEBUG + "/fxf_question/attentionUserOrNo";

    /*
    * 关注问题
    * */
    public static final String attentionQuestionOrNo = DEBUG + "/fxf_question/attentionQuestionOrNo";

    /*
    * 是否关注
    * */
    public static final String isAttentionOrNo = DEBUG + "/fxf_question/isAttentionOrNo";


    /*
    * 送礼物
    * */
    public static final String sendGift = DEBUG + "/fxf_own/sendGift";


    /*
    * 获取礼物
    * */
    public static final String geGifts = DEBUG + "/fxf_question/geGifts";


    /*
    * 获取粉丝
    * */
    public static final String getUserFans = DEBUG + "/fxf_question/getUserFans";

    /*
    * 获取关注的人
    * */
    public static final String getUserAttentions = DEBUG + "/fxf_question/getUserAttentions";

    /*
    * 获取用户主页信息
    * */
    public static final String getUserHomeInfo = DEBUG + "/fxf_own/getUserHomeInfo";

    /*
* 获取动态
* */
    public static final String getTread = DEBUG + "/fxf_own/getTread";

    /*
* 获取兑换币预支付成功后的订单数据
* */
    public static final String getOrderById = DEBUG + "/fxf_beans/getOrderById";

    /*
* 获取我的礼物
* */
    public static final String getMyGift = DEBUG + "/fxf_own/getMyGift";


    /*
* 获取最后登录的用户
* */
    public static final String getLastLoginUser = DEBUG + "/fxf_own/getLastLoginUser";

    /*
* 邀请回答
* */
    public static final String inviteAnswer = DEBUG + "/fxf_own/inviteAnswer";

    /*
* 获取所有问题标签
* */
    public static final String getQuestionTags = DEBUG + "/FRankController/getTags";

    /*
* 构建树洞点击进入详情
* */
    public static final String viewAnswerDetail = DEBUG + "/fxf_question/viewAnswerDetail";

    /*
* 构建树洞获取树洞回复
* */
    public static final String getAnswerAnswer = DEBUG + "/fxf_question/getAnswerAnswer";

    /*
* 构建树洞获取树洞问题
* */
    public static final String getQuestionByAnswerId = DEBUG + "/fxf_question/getQuestionByAnswerId";

    /*
* 树洞根据弹幕ID获取弹幕详情
* */
    public static final String getDmById = DEBUG + "/fxf_question/getDmById";

    /*
* 获取问题回答列表
* */
    public static final String get_questions_answers = DEBUG + "/fxf_question/get_questions_answers";

    /*
* 获取用户地址
* */
    public static final String getUserAddress = DEBUG + "/fxf_beans/viewUserAddress";

    /*
* 上传提问
* */
    public static final String save_questions = DEBUG + "/fxf_question/save_questions";

    /*
* 获取我的规则
* */
    public static final String getMyRule = DEBUG + "/fxf_beans/getMyRule";

    /*
* 踩点赞功能
* */
    public static final String praiseQuestionOrNo = DEBUG + "/fxf_question/praiseQuestionOrNo";
    /*
* 是否通过手机号登录
* */
    public static final String isLoginByMobile = DEBUG + "/fxf_login/isLoginByMobile";

    /*
* 滚动获取话题分类
* */
    public static final String getTopicsCircles = DEBUG + "/fxf_topic/getTopicsCircles";


    /*
* 踩单独功能
* */
    public static final String ADD_CAI = DEBUG + "/fxf_topic/praiseQuestionOrNo";

    /*
* 删除用户地址
* */
    public static final String delUserAddress = DEBUG + "/fxf_beans/delUserAddress";

    /*
* 查看奖品
* */
    public static final String viewPrize = DEBUG + "/fxf_beans/viewPrize";

    /*
* 滚动获取置顶话题
* */
    public static final String getTopTopicsByScoll = DEBUG + "/fxf_topic/getTopTopicsByScoll";

    /*
* 获取我关注的问题列表
* */
    public static final String getMyAttentionQuestion = DEBUG + "/fxf_question/getMyAttentionQuestion";

    /*
* 获取之前的弹幕
* */
    public static final String getDmBefore = DEBUG + "/fxf_question/getDmBefore";


    /*
* 保存回答
* */
    public static final String save_answer = DEBUG + "/fxf_question/save_answer";

    /*
* 获取商品列表
* */
    public static final String getSignGoods = DEBUG + "/fxf_beans/getSignGoods";

    /*
* 直接兑换商品
* */
    public static final String exchangeGoods = DEBUG + "/fxf_beans/exchangeGoods";

    /*
* 获取早起日榜单
* */
    public static final String viewSignUpRankingDaily = DEBUG + "/fxf_sign/viewSignUpRankingDaily";


    /*
* 获取魔法卡
* */
    public static final String getMagicCards = DEBUG + "/fxf_magic/getMagicCards";

    /*
* 获取我的魔法卡
* */
    public static final String getUserMagicCards = DEBUG + "/fxf_magic/getUserMagicCards";

    /*
* 获取用户早起列表
* */
    public static final String getUserSign = DEBUG + "/fxf_sign/getUserSign";

    /*
* 获取签到商品
* */
    public static final String getSignGoodsBan = DEBUG + "/fxf_beans/getSignGoodsBan";

    /*
* 获取早起总榜单
* */
    public static final String viewSignUpRankingAll = DEBUG + "/fxf_sign/viewSignUpRankingAll";

    /*
* 获取我的兑换券
* */
    public static final String getMyExchangeGoods = DEBUG + "/fxf_beans/getMyExchangeGoods";

    /*
* 获取我推荐的用户
* */
    public static final String getUserInvites = DEBUG + "/fxf_magic/getUserInvites";

    /*
* 获取被邀请的用户兑换商品
* */
    public static final String getInvitesGoods = DEBUG + "/fxf_beans/getInvitesGoods";

    /*
* 获取性别
* */
    public static final String getUserSex = DEBUG + "/fxf_own/getUserSex";


    /*
* 领取魔法卡
* */
    public static final String drawMagicCard = DEBUG + "/fxf_magic/drawMagicCard";

    /*
* 保存用户标签
* */
    public static final String saveUserTags = DEBUG + "/fxf_magic/saveUserTags";

    /*
* 读取领取次数
* */
    public static final String getUserDraws = DEBUG + "/fxf_magic/getUserDraws";


    /*
* 增加积分
* */
    public static final String addScore = DEBUG + "/fxf_magic/addScore";

    /*
* 获取旗子列表
* */
    public static final String getFlagList = DEBUG + "/fxf_flag/getFlagList";

    /*
* 点赞旗子
* */
    public static final String praiseFlag = DEBUG + "/fxf_flag/praiseFlag";

    /*
* 保存旗子
* */
    public static final String saveFlag = DEBUG + "/fxf_flag/saveFlag";

    /*
* 获取用户的旗子
* */
    public static final String getUserFlag = DEBUG + "/fxf_flag/getUserFlag";

    /*
* 判断首页是否显示插旗活动
* */
    public static final String getIsFlag = DEBUG + "/fxf_flag/getIsFlag";

    /*
* 我的活动详情页点赞，取消点赞
* */
    public static final String praiseFlagForDetail = DEBUG + "/fxf_flag/praiseFlagForDetail";

    /*
* 获取吉祥物列表
* */
    public static final String getActNameList = DEBUG + "/fxf_act_name/getActNameList";

    /*
* 获取爆料吉祥物是否开启
* */
    public static final String getIsName = DEBUG + "/fxf_act_name/getIsName";

    /*
* 保存吉祥物
* */
    public static final String saveActName = DEBUG + "/fxf_act_name/saveActName";

    /*
* 获取我的申请记录
* */
    public static final String getUserActName = DEBUG + "/fxf_act_name/getUserActName";

    /*
* 点赞活动-点赞，取消点赞
* */
    public static final String praiseName = DEBUG + "/fxf_act_name/praiseName";

    /*
* 我的活动详情页点赞，取消点赞
* */
    public static final String praiseNameForDetail = DEBUG + "/fxf_act_name/praiseNameForDetail";

    /*
* 旗子吉祥物活动以结束没有
* */
    public static final String getActEnd = DEBUG + "/fxf_flag/getActEnd";

    /*
* 获取未读消息
* */
    public static final String getUserUnMsgNew = DEBUG + "/fxf_own/getUserUnMsgNew";

    /*
* 问题新消息显示
* */
    public static final String getUserQuestionMsgList = DEBUG + "/fxf_own/getUserQuestionMsgList";

    /*
* 邀请消息列表
* */
    public static final String getUserInviteMsgList = DEBUG + "/fxf_own/getUserInviteMsgList";

    /**
     * Message list endpoint in fxf_own beside the question and invite message lists; each differs
     * only in its final path segment.
     */
    public static final String getUserQtMsgList = DEBUG + "/fxf_own/getUserQtMsgList";

    /*
* 隐藏消息
* */
    public static final String hideMsg = DEBUG + "/fxf_own/hideMsg";

    /*
* 屏蔽邀请的问题
* */
    public static final String hideInviteMsg = DEBUG + "/fxf_own/hideInviteMsg";

    /*
* 获取用户礼物订单列表
* */
    public static final String getUserGiftOrderList = DEBUG + "/fxf_own/getUserGiftOrderList";

    /*
* 获取用户礼物列表
* */
    public static final String getUserGiftList = DEBUG + "/fxf_own/getUserGiftList";

    /*
* 更新用户礼物消息
* */
    public static final String updateUserGiftMsg = DEBUG + "/fxf_own/updateUserGiftMsg";

    /*
* 获取所有信纸
* */
    public static final String getAllNotepaper = DEBUG + "/fxf_mail/getAllNotepaper";

    /*
* 获取所有信封
* */
    public static final String getAllEnvelope = DEBUG + "/fxf_mail/getAllEnvelope";

    /*
* 获取所有邮票
* */
    public static final String getAllStamp = DEBUG + "/fxf_mail/getAllStamp";

    /*
    * 获取信件小助手
    * */
    public static final String getProHelper = DEBUG + "/fxf_mail/getProHelper";

    /*
    * 获取分页获取所有待发送信件
    * */
    public static final String getAllReidMail = DEBUG + "/fxf_mail/getAllReidMail";

    /*
    * 获取分页获取所有邮件
    * */
    public static final String getMyMail = DEBUG + "/fxf_mail/getMyMail";

    /*
    * 保存信件
    * */
    public static final String saveMail = DEBUG + "/fxf_mail/saveMail";

    /*
    * 点击打开信封
    * */
    public static final String openMail = DEBUG + "/fxf_mail/openMail";

    /*
    * 是否第一次开启
    * */
    public static final String getIsFirstOpen = DEBUG + "/fxf_mail/getIsFirstOpen";


    /*
    * 分页获取首页推荐列表
    * */
    public static final String getHomeRecListByPage = DEBUG + "/fxf_question/getHomeRecListByPage";

    /*
    * 从app获取兑币列表
    * */
    public static final String getBeanCash = DEBUG + "/fxf_recharge/getBeanCash";

    /*
    * 微信获取订单
    * */
    public static final String create_order = DEBUG + "/fxf_recharge/create_order";

    /*
    * 查看我的充值
    * */
    public static final String viewMyBeanCz = DEBUG + "/fxf_beans/viewMyBeanCz";

    /*
    * 获取首页弹幕
    * */
    public static final String getDmList = DEBUG + "/fxf_question/getDmList";

    /*
    * 支付宝获取订单
    * */
    public static final String create_ali_order = DEBUG + "/fxf_recharge/create_ali_order";

    /*
    * 检查今日是否签到
    * */
    public static final String checkTodaySign = DEBUG + "/fxf_sign/checkTodaySign";

    /*
    * 是否未读信件
    * */
    public static final String getUnReadMail = DEBUG + "/fxf_mail/getUnReadMail";

    /*
    * 删除首页弹幕
    * */
    public static final String delMyDm = DEBUG + "/fxf_question/delMyDm";


    /*
    * 改变信件打开状态
    * */
    public static final String changeState = DEBUG + "/fxf_mail/changeState";

    /*
    * 保存问题吐槽
    * */
    public static final String save_answer_vent = DEBUG + "/fxf_question/save_answer_vent";

    /*
    * 获取吐槽
    * */
    public static final String get_answer_vent = DEBUG + "/fxf_question/get_answer_vent";

    /*
    * 删除问题吐槽
    * */
    public static final String del_answer_vent = DEBUG + "/fxf_question/del_answer_vent";

    /*
    * 申请信件
    * */
    public static final String applyMail = DEBUG + "/fxf_mail/applyMail";

    /*
    * 申请信件数量
    * */
    public static final String getApplayCount = DEBUG + "/fxf_mail/getApplayCount";

    /*
    * 信件申请列表
    * */
    public static final String applyMailList = DEBUG + "/fxf_mail/applyMailList";

    /*
    * 同意信件申请
    * */
    public static final String agreeMail = DEBUG + "/fxf_mail/agreeMail";

    /*
    * 获取申请内容
    * */
    public static final String getApplyContent = DEBUG + "/fxf_mail/getApplyContent";

    /*
    * 全部同意信件申请
    * */
    public static final String agreeMailAll = DEBUG + "/fxf_mail//agreeMailAll";

    /*
    * 保存申请内容
    * */
    public static final String saveApplyContent = DEBUG + "/fxf_mail/saveApplyContent";

    /*
    * 拒绝信件申请
    * */
    public static final String refuseMail = DEBUG + "/fxf_mail/refuseMail";

    /*
    * 增加回答分享
    * */
    public static final String addAnswerShare = DEBUG + "/fxf_question/addAnswerShare";

}
