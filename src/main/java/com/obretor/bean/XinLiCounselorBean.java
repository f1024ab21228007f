/*
 * Holds one result envelope: a flag, a code, a message and an untyped module, alongside a list of
 * per-person entries. Each entry is a flat record of profile text, location, counters, flags and
 * timestamps. Every method only stores or returns one field, so no call order is required and
 * nothing is checked or derived. Fields that are never set keep Java defaults: null for
 * references, false for booleans and 0 for int and long. Lists and objects are kept by reference,
 * so the bean and its caller share the same instances after a set or get.
 */
package com.obretor.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one builds an empty envelope that the
 * setters can fill in any order.
 */
public class XinLiCounselorBean {

    /**
     * code
     */
    private String code;

    /**
     * Null until setExtraData is called; even when set, the nested type declares no fields, so it
     * tells only whether a value was assigned.
     */
    private ExtraDataEntity extraData;

    /**
     * 成功或失败结果
     */
    private boolean success;

    /**
     * Stored as given, with no link to success, so a failed result may carry a null message and a
     * successful one may carry text.
     */
    private String message;

    /**
     * Typed Object, so it accepts any value; a reader must check the runtime type before casting,
     * or a wrong cast throws ClassCastException.
     */
    private Object module;

    /**
     * Null until setData is called; an empty list and null are different states here, and readers
     * have to handle both.
     */
    private List<DataEntity> data;

    public Object getModule() {
        // Returns the stored reference itself, so changes made through it are seen by every holder
        // of this bean.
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

    public ExtraDataEntity getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataEntity extraData) {
        this.extraData = extraData;
    }

    /**
     * Reads the primitive field, so an envelope whose setSuccess was never called reports false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataEntity> getData() {
        // Hands back the same list instance, not a copy; adding or removing entries through it
        // changes this bean's contents.
        return data;
    }

    public void setData(List<DataEntity> data) {
        // Keeps the caller's list by reference, so later changes to that list show up here;
        // passing null puts the bean back into its unset state.
        this.data = data;
    }

    /**
     * Declares no fields or methods, so all instances carry the same (empty) content and differ
     * only by identity.
     */
    public static class ExtraDataEntity {
    }

    /**
     * Static nested type, so an entry can be created without an enclosing envelope; like the outer
     * class it has only plain fields and their accessors.
     */
    public static class DataEntity {
        /**
         * userId and id are two separate String fields; no code here keeps them equal or derives
         * one from the other.
         */
        private String userId;
        private String id;
        private String openId;
        private String parentId;
        private String rongToken;
        /**
         * Typed Object, so whatever value is assigned is kept as is; callers must check its type
         * before use.
         */
        private Object ytxAccount;
        /**
         * Independent of online below: setting one leaves the other unchanged, so both can be
         * true, false or mixed.
         */
        private boolean onlineWork;
        private String cellphone;
        private String headUrl;
        private String name;
        private String sex;
        private String jobCode;
        private String skillCode;
        private Object jobUrl;
        private String profile;
        private String experience;
        private String sendWord;
        /**
         * Each int counter defaults to 0, so an entry whose counter was never set cannot be told
         * apart from one set to a real zero.
         */
        private int consultTimes;
        private int consultCount;
        private int praiseCount;
        private int supportCount;
        private int fansCount;
        /**
         * Kept apart from consultCount; for example, setConsultCount(12) leaves initConsultCount
         * at whatever it held before, 0 if never set.
         */
        private int initConsultCount;
        /**
         * Likewise separate from supportCount; no accessor adds, copies or compares the two.
         */
        private int initSupportCount;
        private String province;
        private String city;
        private String county;
        private String address;
        private String consultAddress;
        private String status;
        private boolean homepage;
        private String createUserId;
        /**
         * A 64-bit value that reads 0 until set; modifyDate is stored the same way, and no code
         * requires it to be at or after createDate.
         */
        private long createDate;
        private String modifyUserId;
        private long modifyDate;
        private Object email;
        private Object age;
        private boolean fxfUndercarriage;
        private boolean fxfStick;
        private String black;
        private String proHelpId;
        private String statusName;
        private Object modifyUserName;
        /**
         * Typed Object while skillNameList is a List of String; the two are set independently and
         * are never kept in step.
         */
        private Object skillName;
        private Object regionName;
        private Object checked;
        private Object primary;
        private Object recommendId;
        private String jobName;
        private String provinceName;
        /**
         * Typed Object, so it may hold a list or any other value; its accessors use the
         * capitalised name AServiceList.
         */
        private Object aServiceList;
        private boolean online;
        private Object countType;
        private Object countTypeAddOrCut;
        private int next;
        private Object followYet;
        private Object estimateList;
        private Object likeYet;
        private Object experienceList;
        private Object profieListModel;
        private Object valueList;
        /**
         * A separate counter from fansCount; setting either leaves the other untouched.
         */
        private int fansNum;
        private int followNum;
        private int countAllUnRead;
        private int pendingCount;
        private int unreplyCount;
        private boolean consultManageTip;
        /**
         * beginPrice and endPrice are plain ints with no ordering rule; setBeginPrice(300)
         * followed by setEndPrice(100) stores both unchanged.
         */
        private int beginPrice;
        private int endPrice;
        private Object idList;
        private Object cityName;
        private Object mdseId;
        private Object enterpriseId;
        private String liveUrl;
        private Object searchHot;
        private Object epCounselor;
        private Object cardNo;
        private Object infoId;
        private Object answers;
        private Object infos;
        private Object xcxUserId;
        private Object qrCodeUrl;
        private Object thisChecked;
        private Object orderByPage;
        private Object weeks;
        /**
         * Null until set; when set, the list is shared by reference with whoever passed it in.
         */
        private List<String> skillNameList;

        public String getUserId() {
            // Returns null if setUserId was never called.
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

        public String getRongToken() {
            return rongToken;
        }

        public void setRongToken(String rongToken) {
            this.rongToken = rongToken;
        }

        public Object getYtxAccount() {
            return ytxAccount;
        }

        public void setYtxAccount(Object ytxAccount) {
            this.ytxAccount = ytxAccount;
        }

        /**
         * Primitive boolean accessor, so it reads false until setOnlineWork(true) is called.
         */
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

        public String getJobCode() {
            return jobCode;
        }

        public void setJobCode(String jobCode) {
            this.jobCode = jobCode;
        }

        public String getSkillCode() {
            return skillCode;
        }

        public void setSkillCode(String skillCode) {
            this.skillCode = skillCode;
        }

        public Object getJobUrl() {
            return jobUrl;
        }

        public void setJobUrl(Object jobUrl) {
            this.jobUrl = jobUrl;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getSendWord() {
            return sendWord;
        }

        public void setSendWord(String sendWord) {
            this.sendWord = sendWord;
        }

        /**
         * Returns 0 when unset, the same as a stored count of zero.
         */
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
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

        /**
         * Returns 0 if setCreateDate was never called; no unit or epoch is applied by this class.
         */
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

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        /**
         * Returns whatever object was assigned, possibly null; callers must check its runtime type
         * before casting.
         */
        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        /**
         * Reads false by default, so only an explicit setFxfUndercarriage(true) makes it true.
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

        public String getProHelpId() {
            return proHelpId;
        }

        public void setProHelpId(String proHelpId) {
            this.proHelpId = proHelpId;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public Object getModifyUserName() {
            return modifyUserName;
        }

        public void setModifyUserName(Object modifyUserName) {
            this.modifyUserName = modifyUserName;
        }

        public Object getSkillName() {
            return skillName;
        }

        public void setSkillName(Object skillName) {
            this.skillName = skillName;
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

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        /**
         * Under the JavaBeans naming rule, a name whose first two letters are upper case is not
         * decapitalised. The property derived from this accessor pair is therefore AServiceList,
         * not the field's own spelling.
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

        /**
         * Plain int, 0 until set; no method here increments it.
         */
        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public Object getFollowYet() {
            return followYet;
        }

        public void setFollowYet(Object followYet) {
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

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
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
         * Returns the stored int exactly; nothing clamps it against endPrice.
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

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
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

        public Object getInfos() {
            return infos;
        }

        public void setInfos(Object infos) {
            this.infos = infos;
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

        /**
         * Gives back the stored list itself, so callers that modify it change this entry's data.
         */
        public List<String> getSkillNameList() {
            return skillNameList;
        }

        /**
         * Stores the caller's list reference; null clears it back to the unset state.
         */
        public void setSkillNameList(List<String> skillNameList) {
            this.skillNameList = skillNameList;
        }
    }
}
