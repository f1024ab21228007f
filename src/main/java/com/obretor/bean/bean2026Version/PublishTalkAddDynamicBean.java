package com.obretor.bean.bean2026Version;

public class PublishTalkAddDynamicBean {

    /**
     * type : test
     * see : true
     * style : 1 贴在内容左边，2 贴在内容右边
     * img : 图片url
     * content : 内容---文字内容或者图片路径或者音频路劲
     */

    public String id;
    public String type;
    /**
     * Primitive, so it reads false when never set.
     */
    public boolean see;
    public String style;
    public String content;
    public String img;
}
