/*
 * Carries a scroll position and delta along with a type string. The type tells which kind of view
 * scrolled.
 */
package com.obretor.bean.bean2026Version;

public class ScrollXYShowLayoutBean{

    /**
     * The type argument comes first, unlike the field order in the assignments below.
     */
    public ScrollXYShowLayoutBean(String type,int scrollY, int dy) {
        this.scrollY = scrollY;
        this.dy = dy;
        this.type = type;
    }

    //0代表listview滚动，1代表scrollView滚动
    public String type;
    public int scrollY;
    public int dy;
}
