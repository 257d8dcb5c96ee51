/*
 * Code and name pair for one member under an organization type. The code is a composite string
 * used as it is.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 机构类型下的成员（子类型），code形如"2_26"
 */
public class OrgTypeMember extends ResponseModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
