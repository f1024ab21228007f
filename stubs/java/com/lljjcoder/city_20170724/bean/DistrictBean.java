// Stand-in for citypickerview (com.lljjcoder.city_20170724.bean.DistrictBean): the picked district as
// CityPickerView reports it.
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
