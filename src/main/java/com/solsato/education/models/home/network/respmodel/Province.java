/*
 * Province with its cities. It has both an id and a separate provinceId, each an int. Only the
 * city list can be replaced.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

/**
 * 省份及其城市列表，随订单确认配置下发，替换地区缓存
 */
public class Province extends ResponseModel {
    private List<City> cityList;
    private int id;
    private String name;
    private int provinceId;//省份编号

    public List<City> getCityList() {
        return cityList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
