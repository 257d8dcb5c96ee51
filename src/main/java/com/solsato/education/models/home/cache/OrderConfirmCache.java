/*
 * Stores the order-confirmation settings from the server in the local LitePal database and
 * rebuilds them on read. updateCache rewrites the stored copy only when the server's version is
 * newer than the one the request carries. It saves the parent model first and then each nested
 * list. queryCache loads the most recent parent row and reattaches its org types with their
 * members, its target users, and its provinces with their cities, using foreign-key columns. Both
 * methods return a DBAccessResult whose code 1 means data was produced.
 */
package com.solsato.education.models.home.cache;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.models.home.network.reqmodel.OrderConfirmReqModel;
import com.solsato.education.models.home.network.respmodel.City;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.network.respmodel.OrgType;
import com.solsato.education.models.home.network.respmodel.OrgTypeMember;
import com.solsato.education.models.home.network.respmodel.Province;
import com.solsato.education.models.home.network.respmodel.TargetUser;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 描述:发单确认界面数据缓存
 */
public class OrderConfirmCache extends DBController {
    /**
     * The context is used only to read the error string when newData is null, but it must be
     * non-null on that path.
     */
    @Override
    public DBAccessResult updateCache(Context context, RequestModel cacheInput, ResponseModel newData) {
        //参数：1、当前界面上下文。2、请求数据模型。3、响应数据模型
        DBAccessResult res;
        // A null response means nothing came from the network, so the result carries code 0 and
        // the no-net-data message instead of a model.
        if (newData != null) {
            // Both casts assume the caller passes exactly these two types; any other request or
            // response type throws ClassCastException here.
            OrderConfirmReqModel reqModel = (OrderConfirmReqModel) cacheInput;
            OrderConfirmRespModel respModel = (OrderConfirmRespModel) newData;
            //服务端版本号比当前版本新时才重写缓存
            if (respModel.getLastVerCode() > reqModel.getCurVerCode()) {
                // The rewrite happens only when the server is strictly newer. For example, a
                // stored version of 3 and a server version of 4 gives 4 > 3, so the old copy is
                // deleted and the new one is saved. Versions 4 and 4 skip the block and leave the
                // cache as it is.
                deleteCascade(OrderConfirmRespModel.class);
                //以上执行删除操作
                //保存响应数据模型
                respModel.save();

                //保存机构类型
                List<OrgType> typeList = respModel.getOrgTypes();
                // No list is null-checked, so a null orgTypes list from the server throws
                // NullPointerException after the parent row has already been saved.
                for (OrgType type : typeList) {
                    type.save();
                    //保存机构类型下的机构成员
                    List<OrgTypeMember> memberList = type.getMemberList();
                    // Members are saved right after their own org type, so each save follows the
                    // parent it belongs to.
                    for (OrgTypeMember member : memberList) {
                        member.save();
                    }
                }

                //面向客户
                List<TargetUser> targetList = respModel.getTargetUsers();
                // Target users are saved after the parent model, as direct children of it with no
                // nested list.
                for (TargetUser target : targetList) {
                    target.save();
                }

                //省市列表
                List<Province> proList = respModel.getProvinceList();
                // Each province is saved before its cities, the same parent-before-child order
                // used for org types and members.
                for (Province pro : proList) {
                    pro.save();
                    List<City> cityList = pro.getCityList();
                    for (City city : cityList) {
                        city.save();
                    }
                }
            }
            // Code 1 is returned even when the version check skipped the rewrite; the caller then
            // gets the network model, not what is stored.
            res = new DBAccessResult(1, respModel);
        } else
            res = new DBAccessResult(0, context.getString(R.string.ErrorNotice_No_NetData));
        return res;
    }

    /**
     * Rebuilds the object tree by hand because each child list is fetched with its own query keyed
     * on the parent's id.
     */
    @Override
    public DBAccessResult queryCache(Context context, RequestModel cacheInput, Class<? extends ResponseModel> respClass) {
        //返回结果
        DBAccessResult res;

        // findLast returns the last stored row, or null when the table is empty.
        OrderConfirmRespModel respModel = DataSupport.findLast(OrderConfirmRespModel.class);
        if (respModel != null) {
            // Children are matched through the orderconfirmrespmodel_id column, using the parent
            // id as a string query argument.
            List<OrgType> orgTypeList = DataSupport.where("orderconfirmrespmodel_id=?", String.valueOf(respModel.getId()))
                    .find(OrgType.class);
            respModel.setOrgTypes(orgTypeList);
            // Runs one member query per org type, so N types cost N extra queries.
            for (OrgType orgType : orgTypeList) {
                List<OrgTypeMember> orgTypeMemberList = DataSupport.where("orgtype_id=?", String.valueOf(orgType.getId()))
                        .find(OrgTypeMember.class);
                orgType.setMemberList(orgTypeMemberList);
            }

            // Target users use the same parent-id filter as org types.
            List<TargetUser> targetUserList = DataSupport.where("orderconfirmrespmodel_id=?", String.valueOf(respModel.getId()))
                    .find(TargetUser.class);
            respModel.setTargetUsers(targetUserList);


            List<Province> proList = DataSupport.where("orderconfirmrespmodel_id=?", String.valueOf(respModel.getId()))
                    .find(Province.class);
            respModel.setProvinceList(proList);
            // Runs one city query per province, keyed on province_id.
            for (Province province : proList) {
                List<City> cityList = DataSupport.where("province_id=?", String.valueOf(province.getId())).find(City.class);
                province.setCityList(cityList);
            }

            res = new DBAccessResult(1, respModel);

        } else {
            // Code 101, unlike 0 in updateCache, marks the case where nothing has been cached yet.
            res = new DBAccessResult(101, context.getString(R.string.ErrorNotice_No_Cache));
        }
        return res;
    }
}
