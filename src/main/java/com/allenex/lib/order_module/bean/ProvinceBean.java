/*
 * Holds the chosen province, city and area ids as three independent strings. Nothing here ties
 * them together, so a city outside the chosen province is not detected.
 */
package com.allenex.lib.order_module.bean;

/**
 * 所选省市区的id
 */
public class ProvinceBean {

    private String province;
    private String city;
    private String area;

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
