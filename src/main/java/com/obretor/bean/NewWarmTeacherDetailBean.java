/*
 * Holds one response in two layers: a status part with a code, a message, a success flag and an
 * untyped module value, and a DataEntity that carries one profile's identity strings, counters,
 * flags, untyped placeholders and three lists of nested entries. Nothing here computes or checks a
 * value. Each setter stores its argument as given and each getter hands back the stored reference
 * or primitive, so every rule on ranges or consistency lives in the code that fills and reads
 * these objects. Some values have accessors while others are public fields reached directly.
 */
package com.obretor.bean;

import java.util.List;

/**
 * The nested classes are static, so a DataEntity or ExtraDataEntity can be created and passed
 * around without any instance of this outer class.
 */
public class NewWarmTeacherDetailBean {

    /**
     * Declared as Object, so any value fits; a reader must test the runtime type with instanceof
     * before casting, or the cast throws ClassCastException.
     */
    private Object module;
    /**
     * code, message and success are stored independently; nothing here derives one from another,
     * so a given code does not by itself set success to true.
     */
    private String code;
    private String message;

    /**
     * Stays null until setData is called, so a chain such as getData().getName() throws
     * NullPointerException on an object whose data was never set.
     */
    private DataEntity data;
    /**
     * A primitive boolean, so an object whose success was never set reports false rather than
     * null, and cannot show that the value was missing.
     */
    private boolean success;

    /**
     * Its type declares no members, so whatever is assigned here carries no readable data beyond
     * being null or not null.
     */
    private ExtraDataEntity extraData;

    public Object getModule() {
        return module;
    }

    public void setModule(Object module) {
        this.module = module;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public ExtraDataEntity getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataEntity extraData) {
        this.extraData = extraData;
    }

    /**
     * Primitive boolean properties here use the is prefix, while the boxed followYet in DataEntity
     * uses get.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Profile record. Private fields with accessors come first; after the nested classes a second
     * block of public fields has no accessors at all, so those values, and attenNum, are only
     * reachable through direct field access.
     */
    public static class DataEntity {
        private String userId;
        /**
         * attention is a String while attenNum next to it is an int and extAtten further down is
         * another String; none of them is derived from the others.
         */
        private String attention;
        /**
         * Public and without accessors, unlike its private neighbours; code reaches it as
         * data.attenNum, and it reads 0 when never assigned.
         */
        public int attenNum;
        private String id;
        private String openId;
        private String parentId;
        /**
         * Object-typed fields such as these accept any value; nothing here fixes their runtime
         * type, so each reader must check it before casting.
         */
        private Object jobCode;
        private Object jobName;
        private Object skillNameList;
        private Object skillCode;
        private Object jobUrl;
        private Object profile;
        private Object experience;
        private Object sendWord;
        /**
         * cellphone and email are plain strings; their setters keep whatever text arrives, with no
         * format check.
         */
        private String cellphone;
        private String headUrl;
        private String name;
        private String sex;
        private String status;
        private Object statusName;
        /**
         * Primitive boolean defaulting to false, so an unset value and an explicit false look the
         * same.
         */
        private boolean homepage;
        /**
         * Primitive int counters default to 0, so a 0 cannot be told apart from a value that was
         * never set. consultCount and initConsultCount, like supportCount and initSupportCount,
         * are separate fields: with consultCount 5 and initConsultCount 20 a total of 25 exists
         * only if a caller adds them.
         */
        private int consultTimes;
        private int consultCount;
        private int praiseCount;
        private int supportCount;
        private int fansCount;
        private int initConsultCount;
        private int initSupportCount;
        /**
         * Region values come in code and name pairs (province and provinceName, city and cityName,
         * county and regionName), all typed Object; setting one member of a pair leaves the other
         * unchanged.
         */
        private Object province;
        private Object provinceName;
        private Object city;
        private Object cityName;
        private Object county;
        private Object regionName;
        private Object address;
        /**
         * consultAddress is a String while address above is an Object; they are separate and
         * neither is copied into the other.
         */
        private String consultAddress;
        private Object checked;
        private String createUserId;
        /**
         * Stored as a long with no unit fixed here. InfosListEntity keeps its createDate as a
         * String and MailListEntity as a long, so comparing them needs a conversion.
         */
        private long createDate;
        private String modifyUserId;
        private Object modifyUserName;
        private long modifyDate;
        private Object primary;
        private String age;
        private String email;
        /**
         * black is a String while ambBlank below is a primitive boolean; the two are set
         * independently.
         */
        private String black;
        private boolean ambBlank;
        private Object recommendId;
        private Object aServiceList;
        private boolean online;
        private Object countType;
        private Object countTypeAddOrCut;
        /**
         * Primitive int defaulting to 0 when never set.
         */
        private int next;
        /**
         * Boxed Boolean, so unlike the primitive flags it can be null when never set; unboxing it
         * in a condition such as if (getFollowYet()) then throws NullPointerException.
         */
        private Boolean followYet;
        private Object estimateList;
        private Object likeYet;
        private Object experienceList;
        private Object profieListModel;
        private Object valueList;
        /**
         * followNum and baseUserFollowNum are separate counters; as with fansCount and the String
         * fansNum further down, updating one never changes the other.
         */
        private int followNum;
        private int baseUserFollowNum;
        /**
         * countAllUnRead, pendingCount and unreplyCount are stored independently; nothing here
         * keeps countAllUnRead equal to any sum of the other two.
         */
        private int countAllUnRead;
        private int pendingCount;
        private int unreplyCount;
        private boolean consultManageTip;
        /**
         * Setters store any int, including negatives; nothing here keeps beginPrice at or below
         * endPrice, and the String price field further down is separate from both.
         */
        private int beginPrice;
        private int endPrice;
        private Object idList;
        private Object mdseId;
        private Object enterpriseId;
        private Object liveUrl;
        private Object searchHot;
        private Object epCounselor;
        private Object cardNo;
        private Object infoId;
        private Object answers;
        private Object xcxUserId;
        private Object qrCodeUrl;
        private Object thisChecked;
        private Object orderByPage;
        private Object weeks;
        private Object times;
        private Object serviceType;
        private Object extFree;
        private Object distance;
        private Object roomName;
        private Object distance1;
        private Object queryAmb;
        private Object sceId;
        private Object modelId;
        private Object visabled;
        /**
         * mailNum and sayNum hold counts as text, so arithmetic needs parsing, and
         * Integer.parseInt throws NumberFormatException on null, empty or non-digit input.
         */
        private String mailNum;
        private String declaration;
        private String sayNum;
        private Object ytxAccount;
        /**
         * onlineWork and online are two independent primitive flags, both false until set.
         */
        private boolean onlineWork;
        private Object rongToken;
        private Object proHelpId;
        private Object wechat;
        private Object initGiftCount;
        private Object sceCounselor;
        /**
         * The fxf flags are primitive booleans that default to false.
         */
        private boolean fxfUndercarriage;
        private boolean fxfStick;

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public Object getRongToken() {
            return rongToken;
        }

        public void setRongToken(Object rongToken) {
            this.rongToken = rongToken;
        }

        public Object getYtxAccount() {
            return ytxAccount;
        }

        public void setYtxAccount(Object ytxAccount) {
            this.ytxAccount = ytxAccount;
        }

        public boolean isOnlineWork() {
            return onlineWork;
        }

        public void setOnlineWork(boolean onlineWork) {
            this.onlineWork = onlineWork;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public Object getJobCode() {
            return jobCode;
        }

        public void setJobCode(Object jobCode) {
            this.jobCode = jobCode;
        }

        public Object getSkillCode() {
            return skillCode;
        }

        public void setSkillCode(Object skillCode) {
            this.skillCode = skillCode;
        }

        public Object getJobUrl() {
            return jobUrl;
        }

        public void setJobUrl(Object jobUrl) {
            this.jobUrl = jobUrl;
        }

        public Object getProfile() {
            return profile;
        }

        public void setProfile(Object profile) {
            this.profile = profile;
        }

        public Object getExperience() {
            return experience;
        }

        public void setExperience(Object experience) {
            this.experience = experience;
        }

        public Object getSendWord() {
            return sendWord;
        }

        public void setSendWord(Object sendWord) {
            this.sendWord = sendWord;
        }

        public int getConsultTimes() {
            return consultTimes;
        }

        public void setConsultTimes(int consultTimes) {
            this.consultTimes = consultTimes;
        }

        public int getConsultCount() {
            return consultCount;
        }

        public void setConsultCount(int consultCount) {
            this.consultCount = consultCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public void setSupportCount(int supportCount) {
            this.supportCount = supportCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getInitConsultCount() {
            return initConsultCount;
        }

        public void setInitConsultCount(int initConsultCount) {
            this.initConsultCount = initConsultCount;
        }

        public int getInitSupportCount() {
            return initSupportCount;
        }

        public void setInitSupportCount(int initSupportCount) {
            this.initSupportCount = initSupportCount;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getCounty() {
            return county;
        }

        public void setCounty(Object county) {
            this.county = county;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getConsultAddress() {
            return consultAddress;
        }

        public void setConsultAddress(String consultAddress) {
            this.consultAddress = consultAddress;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isHomepage() {
            return homepage;
        }

        public void setHomepage(boolean homepage) {
            this.homepage = homepage;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getModifyUserId() {
            return modifyUserId;
        }

        public void setModifyUserId(String modifyUserId) {
            this.modifyUserId = modifyUserId;
        }

        public long getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(long modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * The getter takes the is prefix because the field is a primitive boolean.
         */
        public boolean isFxfUndercarriage() {
            return fxfUndercarriage;
        }

        public void setFxfUndercarriage(boolean fxfUndercarriage) {
            this.fxfUndercarriage = fxfUndercarriage;
        }

        public boolean isFxfStick() {
            return fxfStick;
        }

        public void setFxfStick(boolean fxfStick) {
            this.fxfStick = fxfStick;
        }

        public String getBlack() {
            return black;
        }

        public void setBlack(String black) {
            this.black = black;
        }

        public Object getProHelpId() {
            return proHelpId;
        }

        public void setProHelpId(Object proHelpId) {
            this.proHelpId = proHelpId;
        }

        public Object getWechat() {
            return wechat;
        }

        public void setWechat(Object wechat) {
            this.wechat = wechat;
        }

        public Object getInitGiftCount() {
            return initGiftCount;
        }

        public void setInitGiftCount(Object initGiftCount) {
            this.initGiftCount = initGiftCount;
        }

        public Object getSceCounselor() {
            return sceCounselor;
        }

        public void setSceCounselor(Object sceCounselor) {
            this.sceCounselor = sceCounselor;
        }

        public boolean isAmbBlank() {
            return ambBlank;
        }

        public void setAmbBlank(boolean ambBlank) {
            this.ambBlank = ambBlank;
        }

        public Object getStatusName() {
            return statusName;
        }

        public void setStatusName(Object statusName) {
            this.statusName = statusName;
        }

        public Object getModifyUserName() {
            return modifyUserName;
        }

        public void setModifyUserName(Object modifyUserName) {
            this.modifyUserName = modifyUserName;
        }

        public Object getRegionName() {
            return regionName;
        }

        public void setRegionName(Object regionName) {
            this.regionName = regionName;
        }

        public Object getChecked() {
            return checked;
        }

        public void setChecked(Object checked) {
            this.checked = checked;
        }

        public Object getPrimary() {
            return primary;
        }

        public void setPrimary(Object primary) {
            this.primary = primary;
        }

        public Object getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(Object recommendId) {
            this.recommendId = recommendId;
        }

        public Object getJobName() {
            return jobName;
        }

        public void setJobName(Object jobName) {
            this.jobName = jobName;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        /**
         * The capital A after get comes from the field name aServiceList; under java.beans naming
         * rules a getter named getAServiceList maps to a property called AServiceList, not
         * aServiceList.
         */
        public Object getAServiceList() {
            return aServiceList;
        }

        public void setAServiceList(Object aServiceList) {
            this.aServiceList = aServiceList;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public Object getSkillNameList() {
            return skillNameList;
        }

        public void setSkillNameList(Object skillNameList) {
            this.skillNameList = skillNameList;
        }

        public Object getCountType() {
            return countType;
        }

        public void setCountType(Object countType) {
            this.countType = countType;
        }

        public Object getCountTypeAddOrCut() {
            return countTypeAddOrCut;
        }

        public void setCountTypeAddOrCut(Object countTypeAddOrCut) {
            this.countTypeAddOrCut = countTypeAddOrCut;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        /**
         * Returns the boxed value as stored, so the result may be null; callers should test for
         * null before unboxing.
         */
        public Boolean getFollowYet() {
            return followYet;
        }

        public void setFollowYet(Boolean followYet) {
            this.followYet = followYet;
        }

        public Object getEstimateList() {
            return estimateList;
        }

        public void setEstimateList(Object estimateList) {
            this.estimateList = estimateList;
        }

        public Object getLikeYet() {
            return likeYet;
        }

        public void setLikeYet(Object likeYet) {
            this.likeYet = likeYet;
        }

        public Object getExperienceList() {
            return experienceList;
        }

        public void setExperienceList(Object experienceList) {
            this.experienceList = experienceList;
        }

        public Object getProfieListModel() {
            return profieListModel;
        }

        public void setProfieListModel(Object profieListModel) {
            this.profieListModel = profieListModel;
        }

        public Object getValueList() {
            return valueList;
        }

        public void setValueList(Object valueList) {
            this.valueList = valueList;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getBaseUserFollowNum() {
            return baseUserFollowNum;
        }

        public void setBaseUserFollowNum(int baseUserFollowNum) {
            this.baseUserFollowNum = baseUserFollowNum;
        }

        public int getCountAllUnRead() {
            return countAllUnRead;
        }

        public void setCountAllUnRead(int countAllUnRead) {
            this.countAllUnRead = countAllUnRead;
        }

        public int getPendingCount() {
            return pendingCount;
        }

        public void setPendingCount(int pendingCount) {
            this.pendingCount = pendingCount;
        }

        public int getUnreplyCount() {
            return unreplyCount;
        }

        public void setUnreplyCount(int unreplyCount) {
            this.unreplyCount = unreplyCount;
        }

        public boolean isConsultManageTip() {
            return consultManageTip;
        }

        public void setConsultManageTip(boolean consultManageTip) {
            this.consultManageTip = consultManageTip;
        }

        /**
         * Returns the stored value as is, 0 when never set; no comparison with endPrice happens
         * here.
         */
        public int getBeginPrice() {
            return beginPrice;
        }

        public void setBeginPrice(int beginPrice) {
            this.beginPrice = beginPrice;
        }

        public int getEndPrice() {
            return endPrice;
        }

        public void setEndPrice(int endPrice) {
            this.endPrice = endPrice;
        }

        public Object getIdList() {
            return idList;
        }

        public void setIdList(Object idList) {
            this.idList = idList;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getMdseId() {
            return mdseId;
        }

        public void setMdseId(Object mdseId) {
            this.mdseId = mdseId;
        }

        public Object getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(Object enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Object getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(Object liveUrl) {
            this.liveUrl = liveUrl;
        }

        public Object getSearchHot() {
            return searchHot;
        }

        public void setSearchHot(Object searchHot) {
            this.searchHot = searchHot;
        }

        public Object getEpCounselor() {
            return epCounselor;
        }

        public void setEpCounselor(Object epCounselor) {
            this.epCounselor = epCounselor;
        }

        public Object getCardNo() {
            return cardNo;
        }

        public void setCardNo(Object cardNo) {
            this.cardNo = cardNo;
        }

        public Object getInfoId() {
            return infoId;
        }

        public void setInfoId(Object infoId) {
            this.infoId = infoId;
        }

        public Object getAnswers() {
            return answers;
        }

        public void setAnswers(Object answers) {
            this.answers = answers;
        }

        public Object getXcxUserId() {
            return xcxUserId;
        }

        public void setXcxUserId(Object xcxUserId) {
            this.xcxUserId = xcxUserId;
        }

        public Object getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(Object qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public Object getThisChecked() {
            return thisChecked;
        }

        public void setThisChecked(Object thisChecked) {
            this.thisChecked = thisChecked;
        }

        public Object getOrderByPage() {
            return orderByPage;
        }

        public void setOrderByPage(Object orderByPage) {
            this.orderByPage = orderByPage;
        }

        public Object getWeeks() {
            return weeks;
        }

        public void setWeeks(Object weeks) {
            this.weeks = weeks;
        }

        public Object getTimes() {
            return times;
        }

        public void setTimes(Object times) {
            this.times = times;
        }

        public Object getServiceType() {
            return serviceType;
        }

        public void setServiceType(Object serviceType) {
            this.serviceType = serviceType;
        }

        public Object getExtFree() {
            return extFree;
        }

        public void setExtFree(Object extFree) {
            this.extFree = extFree;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public Object getRoomName() {
            return roomName;
        }

        public void setRoomName(Object roomName) {
            this.roomName = roomName;
        }

        public Object getDistance1() {
            return distance1;
        }

        public void setDistance1(Object distance1) {
            this.distance1 = distance1;
        }

        public Object getQueryAmb() {
            return queryAmb;
        }

        public void setQueryAmb(Object queryAmb) {
            this.queryAmb = queryAmb;
        }

        public Object getSceId() {
            return sceId;
        }

        public void setSceId(Object sceId) {
            this.sceId = sceId;
        }

        public Object getModelId() {
            return modelId;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

        public Object getVisabled() {
            return visabled;
        }

        public void setVisabled(Object visabled) {
            this.visabled = visabled;
        }

        /**
         * Returns the count as stored text, possibly null; callers convert it themselves.
         */
        public String getMailNum() {
            return mailNum;
        }

        public void setMailNum(String mailNum) {
            this.mailNum = mailNum;
        }

        public String getDeclaration() {
            return declaration;
        }

        public void setDeclaration(String declaration) {
            this.declaration = declaration;
        }

        public String getSayNum() {
            return sayNum;
        }

        public void setSayNum(String sayNum) {
            this.sayNum = sayNum;
        }

        /**
         * Every field is a public String with no accessors, including pageView and createDate, so
         * any numeric or date use requires parsing by the reader.
         */
        public static class InfosListEntity {
            public String id;
            public String title;
            public String content;
            public String bannerImg;
            public String pageView;
            public String userBaseId;
            public String createDate;
            public String nickname;
            public String headUrl;
        }

        /**
         * Has a single public String field and nothing else.
         */
        public static class GoodListEntity {
            public String headImg;
        }

        /**
         * Unlike the two classes above, this one keeps its fields private behind accessors;
         * createDate is a long while reDate is a String.
         */
        public static class MailListEntity {
            private String id;
            private String userId;
            private String nickname;
            private String headImg;
            /**
             * A String field whose name begins with get, so its accessors become getGetUserId and
             * setGetUserId; together with getNickname and getHeadImg it forms a second set of the
             * three values held in userId, nickname and headImg.
             */
            private String getUserId;
            private String getNickname;
            private String getHeadImg;
            /**
             * Its accessors are getuState and setuState with a lower-case u, so the bean property
             * name derived from them is uState, matching the field.
             */
            private String uState;
            private String envelopeId;
            private String envelopeImg;
            private String stampId;
            private String stampImg;
            private String title;
            private String content;
            /**
             * A primitive long, so it reads 0 when never set, while reDate below is a String that
             * reads null in the same case.
             */
            private long createDate;
            private String state;
            private String reContent;
            private String reDate;
            private String see;
            /**
             * A count kept as text, like see above; numeric use needs parsing, which fails on null
             * or non-digit values.
             */
            private String likeNum;
            /**
             * tags and tagsId are two separate strings; nothing here checks that they line up
             * entry for entry.
             */
            private String tags;
            private String tagsId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getGetUserId() {
                return getUserId;
            }

            public void setGetUserId(String getUserId) {
                this.getUserId = getUserId;
            }

            public String getGetNickname() {
                return getNickname;
            }

            public void setGetNickname(String getNickname) {
                this.getNickname = getNickname;
            }

            public String getGetHeadImg() {
                return getHeadImg;
            }

            public void setGetHeadImg(String getHeadImg) {
                this.getHeadImg = getHeadImg;
            }

            /**
             * Returns the field as stored, null when never set.
             */
            public String getuState() {
                return uState;
            }

            public void setuState(String uState) {
                this.uState = uState;
            }

            public String getEnvelopeId() {
                return envelopeId;
            }

            public void setEnvelopeId(String envelopeId) {
                this.envelopeId = envelopeId;
            }

            public String getEnvelopeImg() {
                return envelopeImg;
            }

            public void setEnvelopeImg(String envelopeImg) {
                this.envelopeImg = envelopeImg;
            }

            public String getStampId() {
                return stampId;
            }

            public void setStampId(String stampId) {
                this.stampId = stampId;
            }

            public String getStampImg() {
                return stampImg;
            }

            public void setStampImg(String stampImg) {
                this.stampImg = stampImg;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getReContent() {
                return reContent;
            }

            public void setReContent(String reContent) {
                this.reContent = reContent;
            }

            public String getReDate() {
                return reDate;
            }

            public void setReDate(String reDate) {
                this.reDate = reDate;
            }

            public String getSee() {
                return see;
            }

            public void setSee(String see) {
                this.see = see;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getTagsId() {
                return tagsId;
            }

            public void setTagsId(String tagsId) {
                this.tagsId = tagsId;
            }
        }

        /**
         * From here on the fields are public with no accessors; they are read and written
         * directly, and reference fields stay null until assigned.
         */
        public String vipIdentity;
        public String circleId;
        /**
         * Never initialised here, so each list is null until assigned; iterating it without a null
         * check throws NullPointerException.
         */
        public List<GoodListEntity> goodList;
        public List<InfosListEntity> infosList;
        public List<MailListEntity> mailList;
        public String vipMedal;
        public String vipHeadframe;
        /**
         * A String field despite its is prefix, not a boolean or a method; compare its text rather
         * than treating it as a flag.
         */
        public String isConselor;
        public String skillName;
        public String allExp;
        public String extAtten;
        public String examine;
        public String badge;
        /**
         * fansNum is text and separate from the int fansCount above; neither updates the other.
         */
        public String fansNum;
        /**
         * Another String field with an is prefix; it holds text, not a boolean.
         */
        public String isLetter;
        public String price;
        public String grade;
        public String myBeans;
        public String extJoin;
        public String skillColor;
        /**
         * Text, not a boolean; its content is whatever string was assigned.
         */
        public String taIsMyFans;
        public String goodCount;
        public String infos;
        /**
         * exp and allExp are stored separately; nothing here relates one to the other.
         */
        public String exp;
    }

    /**
     * Declares no fields or methods, so any instance carries no data.
     */
    public static class ExtraDataEntity {
    }
}
