/*
 * Builds the default order-confirmation settings: fixed limits for rates, amounts and valid days.
 * An organisation type tree is copied from MainApplication's option arrays, and target-user
 * choices pair a resource string array with IdentityConstants codes. The finished model goes to
 * the callback if one was given.
 */
package com.solsato.education.bases.support;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.network.respmodel.OrgType;
import com.solsato.education.models.home.network.respmodel.OrgTypeMember;
import com.solsato.education.models.home.network.respmodel.TargetUser;

import java.util.ArrayList;
import java.util.List;

final class OrderConfirmTask implements Runnable {
	final Context context;
	final ResultCallback callback;
	
	OrderConfirmTask(final Context context, final ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		OrderConfirmRespModel models = new OrderConfirmRespModel();
		models.setLastVerCode(1);
		// Float division, so 30 / 100f is 0.3 rather than the integer 0.
		models.setMinRate(30 / 100f);
		models.setMaxRate(3.0f);
		models.setDefaultStartMoney(100);
		models.setMinStartMoney(100);
		models.setMaxStartMoney(1000);
		models.setDefaultTotalMoney(100);
		// The C and F suffixed totals carry separate ranges: 100 to 10000 and 100 to 50000.
		models.setMinTotalMoneyC(100);
		models.setMaxTotalMoneyC(10000);
		models.setMinTotalMoneyF(100);
		models.setMaxTotalMoneyF(50000);
		models.setDefaultValidDay(5);
		models.setMinValidDay(1);
		models.setMaxValidDay(90);
		models.setProvinceList(null);
		
		// Each orgTypeOptions row is {name, code}. orgSubTypeOptions is read with the same index i, so
		// it needs at least as many rows as orgTypeOptions.
		List<OrgType> orgTypes = new ArrayList<OrgType>(MainApplication.orgTypeOptions.length);
		// Builds one OrgType per row, each with a member list copied from the matching sub-option
		// rows; a row with no sub-options yields an empty list, not null.
		for (int i = 0; i < MainApplication.orgTypeOptions.length; i ++) {
			OrgType type = new OrgType();
			type.setName(MainApplication.orgTypeOptions[i][0]);
			type.setCode(MainApplication.orgTypeOptions[i][1]);

			List<OrgTypeMember> members = new ArrayList<OrgTypeMember>();
			// Each sub-option entry is read as {name, code}, like its parent row.
			for (int j = 0; j < MainApplication.orgSubTypeOptions[i].length; j ++) {
				OrgTypeMember member = new OrgTypeMember();
				member.setName(MainApplication.orgSubTypeOptions[i][j][0]);
				member.setCode(MainApplication.orgSubTypeOptions[i][j][1]);

				members.add(member);
			}

			type.setMemberList(members);

			orgTypes.add(type);
		}
		models.setOrgTypes(orgTypes);

		// The resource array sets the number of target users; with an empty array the list stays
		// empty and no codes are read.
		String[] titles = context.getResources().getStringArray(R.array.targetselector_financial_titles);

		List<TargetUser> users = new ArrayList<TargetUser>(titles.length);
		// targetUserCodes is read in step with titles, so it needs at least as many entries as
		// the string array. Otherwise ArrayIndexOutOfBoundsException is thrown.
		int i = 0;
		for (String title : titles) {
			TargetUser user = new TargetUser();
			user.setName(title);
			user.setCode(IdentityConstants.targetUserCodes[i ++]);

			users.add(user);
		}
		models.setTargetUsers(users);

		if (callback != null) {
			callback.onResult(models);
		}
	}
}
