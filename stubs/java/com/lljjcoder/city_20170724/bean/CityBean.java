// Stand-in for citypickerview (com.lljjcoder.city_20170724.bean.CityBean): the picked city as
// CityPickerView reports it.
package com.lljjcoder.city_20170724.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
