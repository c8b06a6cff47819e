/*
 * Holds the same province fields as PartnerBean.ProvinceListBean (id, name, first letter and city
 * list) and adds pinyin and letters. It implements SideBase so an index bar can ask each entry for
 * its letter through getLetterName.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 按拼音首字母排序的省份
 */
public class SortModel implements SideBase {

    private String provinceId;
    private String provinceName;
    private String firstLetter;
    /**
     * pinyin and letters are set separately, and nothing here derives either one from
     * provinceName. Callers must fill both before sorting or showing the index.
     */
    private String pinyin;
    private String letters;
    private List<PartnerBean.ProvinceListBean.CitylistBean> citylist;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public List<PartnerBean.ProvinceListBean.CitylistBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<PartnerBean.ProvinceListBean.CitylistBean> citylist) {
        this.citylist = citylist;
    }

    /**
     * 索引栏上的字母
     */
    @Override
    public String getLetterName() {
        // Returns letters, not firstLetter, so the index shows whatever letters was set to, and
        // null if it never was.
        return letters;
    }
}
