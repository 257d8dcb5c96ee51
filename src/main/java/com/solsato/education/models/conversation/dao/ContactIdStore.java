/*
 * Stores the current user's contact ids in LitePal as one ContactIdsModel parent row per user,
 * with ContactIdModel child rows that point at it through contactIdsModel_id. Each method finds
 * the parent by MainApplication's user id and then reads the children by the parent's row id, so
 * only ids linked to that parent are seen. addContactId rewrites the parent and children rather
 * than adding a single row.
 */
package com.solsato.education.models.conversation.dao;

import android.text.TextUtils;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.network.respmodel.ContactIdModel;
import com.solsato.education.models.conversation.network.respmodel.ContactIdsModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactIdStore {

    /**
     * Returns the ids in query order, or an empty list when the user has no parent row.
     */
    public static List<String> getContactIds() {
        List<ContactIdsModel> dbModel;
        List<String> contactIds = new ArrayList<>();

        dbModel = DataSupport.where("userInfoId =?", "" + MainApplication.getUserInfo().getUserInfoId()).find(ContactIdsModel.class);
        if (dbModel != null && dbModel.size() > 0) {
            List<ContactIdModel> contactIdModels = DataSupport.where("contactIdsModel_id =?", "" + dbModel.get(0).getId()).find(ContactIdModel.class);
            for (ContactIdModel contactIdModel : contactIdModels) {
                contactIds.add(contactIdModel.getContactId());
            }
        }
        return contactIds;
    }

    /**
     * Linear scan of the children; TextUtils.equals also matches two nulls.
     */
    public static boolean containsContactId(String contactId) {
        List<ContactIdsModel> dbModel = DataSupport.where("userInfoId =?", "" + MainApplication.getUserInfo().getUserInfoId()).find(ContactIdsModel.class);
        if (dbModel != null && dbModel.size() > 0) {
            List<ContactIdModel> contactIdModels = DataSupport.where("contactIdsModel_id =?", "" + dbModel.get(0).getId()).find(ContactIdModel.class);
            for (ContactIdModel contactIdModel : contactIdModels) {
                if (TextUtils.equals(contactIdModel.getContactId(), contactId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when the user has no parent row, so the first id cannot be added this way;
     * duplicates are not filtered, and containsContactId can be checked first.
     */
    public static void addContactId(String contactId) {
        List<ContactIdsModel> dbModel = DataSupport.where("userInfoId =?", "" + MainApplication.getUserInfo().getUserInfoId()).find(ContactIdsModel.class);
        if (dbModel != null && dbModel.size() > 0) {
            // The children are read before the parent is deleted because the lookup needs the old
            // parent's id.
            List<ContactIdModel> contactIdModels = DataSupport.where("contactIdsModel_id =?", "" + dbModel.get(0).getId()).find(ContactIdModel.class);
            DataSupport.deleteAll(ContactIdsModel.class, "userinfoid =?", "" + MainApplication.getUserInfo().getUserInfoId());

            // Rebuilds the parent: each old id is copied into a new saved row, the new id is
            // appended, and the parent is saved with that list so the rows belong to its new row
            // id; with a and b stored, adding c gives a, b, c.
            ContactIdsModel contactIdsModel = new ContactIdsModel();
            contactIdsModel.setUserInfoId(MainApplication.getUserInfo().getUserInfoId());
            List<ContactIdModel> contactIds = new ArrayList<>();
            for (ContactIdModel contactIdModel : contactIdModels) {
                ContactIdModel ci = new ContactIdModel();
                ci.setContactId(contactIdModel.getContactId());
                ci.save();
                contactIds.add(ci);
            }
            ContactIdModel ci = new ContactIdModel();
            ci.setContactId(contactId);
            ci.save();
            contactIds.add(ci);
            contactIdsModel.setContactIds(contactIds);
            contactIdsModel.save();
        }
    }
}
