/*
 * City with a composite string id. It has no setters and is read-only after the response fills it.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 城市，cityId形如"23_217"
 */
public class City extends ResponseModel {
    private String cityId;//城市编号
    private String name;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
