/*
 * One organisation type with a String code, a name and its member list. It holds links back to two
 * parents, an OrderConfirmRespModel and a FinProductsParamsRespModel, so the same type can appear
 * under either. OrderConfirmCache saves each type before its members and later reloads the members
 * through the orgtype_id column.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;

import java.util.List;

public class OrgType extends ResponseModel {
    /**
     * The code is a String here but an int in TargetUser and TypeDataSet, so codes cannot be
     * compared across these types without conversion.
     */
    private String code;
    private FinProductsParamsRespModel fppRespModel;
    private int id;
    /**
     * queryCache replaces this list with rows read by the type's id, so the stored id must match
     * the database row.
     */
    private List<OrgTypeMember> memberList;//机构类型对应的可投产品
    private String name;//机构类型
    /**
     * setRespModel stores only this side; the parent's orgTypes list is not updated.
     */
    private OrderConfirmRespModel respModel;

    public String getCode() {
        return code;
    }

    public FinProductsParamsRespModel getFppRespModel() {
        return fppRespModel;
    }

    public int getId() {
        return id;
    }

    public List<OrgTypeMember> getMemberList() {
        return memberList;
    }

    public String getName() {
        return name;
    }

    public OrderConfirmRespModel getRespModel() {
        return respModel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFppRespModel(FinProductsParamsRespModel fppRespModel) {
        this.fppRespModel = fppRespModel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberList(List<OrgTypeMember> memberList) {
        this.memberList = memberList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRespModel(OrderConfirmRespModel respModel) {
        this.respModel = respModel;
    }
}
