/*
 * One target-user option with an int code, a name and an id. It links back to both an
 * OrderConfirmRespModel and a FinProductsParamsRespModel. OrderConfirmCache saves it directly
 * under the parent and reloads it through the orderconfirmrespmodel_id column, so its stored id
 * must stay consistent with that parent.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamsRespModel;

public class TargetUser extends ResponseModel {
    private int code;
    private FinProductsParamsRespModel fppRespModel;
    private int id;
    private String name;
    /**
     * Like fppRespModel, this back-link is set independently; setting it does not add this object
     * to the parent's targetUsers list.
     */
    private OrderConfirmRespModel respModel;

    public int getCode() {
        return code;
    }

    public FinProductsParamsRespModel getFppRespModel() {
        return fppRespModel;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public OrderConfirmRespModel getRespModel() {
        return respModel;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFppRespModel(FinProductsParamsRespModel fppRespModel) {
        this.fppRespModel = fppRespModel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRespModel(OrderConfirmRespModel respModel) {
        this.respModel = respModel;
    }
}
