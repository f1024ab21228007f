package com.obretor.bean.bean2016Version;

import com.obretor.okGoUtil.BaseModel;

//用于判断是否是第一次完善个人信息
public class IsFirstPerfectPersonInfoBean extends BaseModel {

    /**
     * code : 1
     * data : 1
     */

    public String data;//0：没有完善个人信息，1：已完善个人信息
}
