/*
 * Groups four lists of MainWenDaListBean under the fields parent, teacher, counselor and student.
 * Each list is null until its setter runs. Setters keep the caller's reference and getters return
 * it unchanged, so one list instance can be shared between holders.
 */
package com.obretor.bean;

import java.util.List;

/**
 * The four fields are independent: filling one list leaves the other three null.
 */
public class MainWenDaListAllBean {
    private List<MainWenDaListBean> parent;
    private List<MainWenDaListBean> teacher;
    private List<MainWenDaListBean> counselor;
    private List<MainWenDaListBean> student;

    public List<MainWenDaListBean> getParent() {
        return parent;
    }

    public void setParent(List<MainWenDaListBean> parent) {
        this.parent = parent;
    }

    public List<MainWenDaListBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<MainWenDaListBean> teacher) {
        this.teacher = teacher;
    }

    public List<MainWenDaListBean> getCounselor() {
        return counselor;
    }

    public void setCounselor(List<MainWenDaListBean> counselor) {
        this.counselor = counselor;
    }

    public List<MainWenDaListBean> getStudent() {
        return student;
    }

    public void setStudent(List<MainWenDaListBean> student) {
        this.student = student;
    }
}
