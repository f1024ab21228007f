/*
 * Holds one address entry as plain strings, exposed through getters only.
 */
package com.obretor.bean;

/**
 * Nothing in this class assigns the fields; each getter returns the stored string unchanged, or
 * null if it was never set.
 */
public class AddressBean {

    private String address;
    private String cellphone;
    private String city;
    private String county;
    private String id;
    private String name;
    private String province;

    public String getAddress() {
        return address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
