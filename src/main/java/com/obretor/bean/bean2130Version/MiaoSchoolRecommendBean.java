/*
 * Six public String fields for one recommended item, including pageView, which is stored as text.
 */
package com.obretor.bean.bean2130Version;

public class MiaoSchoolRecommendBean {

    public String bannerImg;
    public String headUrl;
    public String id;
    public String nickname;
    public String pageView;
    public String title;
}
