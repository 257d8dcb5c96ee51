/*
 * Local cache of a contact's detail, keyed by the request's userInfoId. updateCache replaces the
 * stored rows for that id with the response, and queryCache returns the first stored row, or
 * status 101 with a message when there is none; status 1 marks success.
 */
package com.solsato.education.models.conversation.dao;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.models.conversation.network.reqmodel.RequestContactDetailModel;
import com.solsato.education.models.conversation.network.respmodel.ContactDetail;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactDetailDbCtrl extends DBController {
    @Override
    protected DBAccessResult updateCache(Context context, RequestModel requestModel, ResponseModel responseModel) {
        // Concatenating with "" turns the id into the string argument that LitePal's where takes.
        List<ContactDetail> dbModels = DataSupport.where("userInfoId =?", "" + ((RequestContactDetailModel) requestModel).getUserInfoId()).find(ContactDetail.class);
        if (dbModels != null && dbModels.size() != 0) {
            // deleteAll removes every row with this id, so duplicate rows from earlier saves go
            // too; the id equals the requested one because the query filtered on it.
            DataSupport.deleteAll(ContactDetail.class, "userInfoId=?", ""+dbModels.get(0).getUserInfoId());
        }

        ContactDetail resultModel = (ContactDetail) responseModel;
        // The new row carries whatever userInfoId the response holds.
        resultModel.save();
        return new DBAccessResult<>(1, resultModel);
    }

    @Override
    protected DBAccessResult queryCache(Context context, RequestModel requestModel, Class<? extends ResponseModel> aClass) {
        DBAccessResult result;
        List<ContactDetail> dbModels = DataSupport.where("userInfoId =?", "" + ((RequestContactDetailModel) requestModel).getUserInfoId()).find(ContactDetail.class);
        if (dbModels == null || dbModels.size() == 0) {
            // BaseFragment.onResponseFailed logs the message for status 101.
            result = new DBAccessResult<>(101, "ContactDetailDBCtrl 无本地数据");
            return result;
        }
        ContactDetail dbModel = dbModels.get(0);
        result = new DBAccessResult<>(1, dbModel);
        return result;
    }
}
