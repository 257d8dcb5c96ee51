/*
 * Local cache of a user's contact lists, keyed by the request's userInfoId. An ImContactModel
 * parent row holds the user id, and VipContact, CommonContact and BlackContact rows each point to
 * it through imContactModel_id. updateCache deletes the old parent and its three child sets and
 * then saves the response. queryCache loads the parent and reattaches the three lists, returning
 * status 101 when nothing is stored.
 */
package com.solsato.education.models.conversation.dao;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.conversation.network.reqmodel.RequestContactsModel;
import com.solsato.education.models.conversation.network.respmodel.BlackContact;
import com.solsato.education.models.conversation.network.respmodel.CommonContact;
import com.solsato.education.models.conversation.network.respmodel.ImContactModel;
import com.solsato.education.models.conversation.network.respmodel.VipContact;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 联系人网络缓存
 */
public class ImContactDbCtrl extends DBController {
    @Override
    protected DBAccessResult updateCache(Context context, RequestModel requestModel, ResponseModel responseModel) {
        List<ImContactModel> dbModels = DataSupport.where("userInfoId =?", "" + ((RequestContactsModel) requestModel).getUserInfoId()).find(ImContactModel.class);
        if (dbModels != null && dbModels.size() != 0) {
            // The child deletes use the old parent's row id, which this object still holds after
            // its own row is deleted, so they must run before the new save.
            ImContactModel dbModel = dbModels.get(0);
            DataSupport.deleteAll(ImContactModel.class, "userInfoId=?", "" + dbModel.getUserInfoId());
            DataSupport.deleteAll(VipContact.class, "imContactModel_id=?", "" + dbModel.getId());
            DataSupport.deleteAll(CommonContact.class, "imContactModel_id=?", "" + dbModel.getId());
            DataSupport.deleteAll(BlackContact.class, "imContactModel_id=?", "" + dbModel.getId());
        }

        // The parent and each contact are saved separately; each contact row is linked to the
        // parent's row id, by which queryCache rebuilds the lists.
        ImContactModel resultModel = (ImContactModel) responseModel;
        resultModel.save();
        // A null list just stores no rows of that kind.
        if (resultModel.getVipContactList() != null) {
            for (VipContact vipContact : resultModel.getVipContactList()) {
                vipContact.save();
            }
        }
        if (resultModel.getCommonContactList() != null) {
            for (CommonContact commonContact : resultModel.getCommonContactList()) {
                commonContact.save();
            }
        }
        if (resultModel.getBlackContactList() != null) {
            for (BlackContact blackContact : resultModel.getBlackContactList()) {
                blackContact.save();
            }
        }
        // Status 1 with the response, as queryCache returns on a hit.
        return new DBAccessResult<>(1, resultModel);
    }

    @Override
    protected DBAccessResult queryCache(Context context, RequestModel requestModel, Class<? extends ResponseModel> aClass) {
        DBAccessResult result;
        List<ImContactModel> dbModels = DataSupport.where("userInfoId =?", "" + ((RequestContactsModel) requestModel).getUserInfoId()).find(ImContactModel.class);
        if (dbModels == null || dbModels.size() == 0) {
            // BaseFragment.onResponseFailed logs the message for status 101.
            result = new DBAccessResult<>(101, "ImContactModel 无本地数据");
            return result;
        }
        ImContactModel dbModel = dbModels.get(0);
        // Each list is read by the parent's row id; an empty result still replaces the list, and
        // only a null result is skipped.
        List<VipContact> vipContacts = DataSupport.where("imContactModel_id =?", "" + dbModel.getId()).find(VipContact.class);
        if (vipContacts != null) {
            dbModel.setVipContactList(vipContacts);
        }
        List<CommonContact> commonContacts = DataSupport.where("imContactModel_id =?", "" + dbModel.getId()).find(CommonContact.class);
        if (commonContacts != null) {
            dbModel.setCommonContactList(commonContacts);
        }
        List<BlackContact> blackContacts = DataSupport.where("imContactModel_id =?", "" + dbModel.getId()).find(BlackContact.class);
        if (blackContacts != null) {
            dbModel.setBlackContactList(blackContacts);
        }
        result = new DBAccessResult<>(1, dbModel);
        return result;
    }
}
