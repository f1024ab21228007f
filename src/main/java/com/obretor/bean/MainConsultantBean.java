/*
 * Serializable record of a person's profile: name, job, skill, city, region, address, counts,
 * links and a nested ProfieListModelEntity holding longer profile texts. All fields are read-only
 * through getters. Both the outer and the nested class implement Serializable, so the whole
 * object, nested entity included, can pass through Java serialization.
 */
package com.obretor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field makes earlier serialized forms fail to load with InvalidClassException.
 */
public class MainConsultantBean implements Serializable {

    private String answers;
    private String cityName;
    private String consultAddress;
    /**
     * consultCount, fansCount, praiseCount and answers are Strings, so totals or sorting need
     * parsing first.
     */
    private String consultCount;
    private String fansCount;
    private String headUrl;
    private String id;
    private String infos;
    private String jobName;
    private String liveUrl;
    private String name;
    private String parentId;
    private String praiseCount;
    /**
     * This field's type must stay Serializable. If ProfieListModelEntity dropped the interface,
     * serializing a MainConsultantBean with this field set would throw NotSerializableException.
     */
    private ProfieListModelEntity profieListModel;
    private String regionName;
    private String sendWord;
    private String skillName;

    public String getAnswers() {
        return answers;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConsultAddress() {
        return consultAddress;
    }

    public String getConsultCount() {
        return consultCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getInfos() {
        return infos;
    }

    public String getJobName() {
        return jobName;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public ProfieListModelEntity getProfieListModel() {
        return profieListModel;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getSendWord() {
        return sendWord;
    }

    public String getSkillName() {
        return skillName;
    }

    /**
     * A static nested class, so it is created and serialized without any outer MainConsultantBean
     * instance.
     */
    public static class ProfieListModelEntity implements Serializable {

        private String mentalPosition;
        private String method;
        private String personalExperience;
        private String personalWord;
        private String style;

        public String getMentalPosition() {
            return mentalPosition;
        }

        public String getMethod() {
            return method;
        }

        public String getPersonalExperience() {
            return personalExperience;
        }

        public String getPersonalWord() {
            return personalWord;
        }

        public String getStyle() {
            return style;
        }
    }
}
