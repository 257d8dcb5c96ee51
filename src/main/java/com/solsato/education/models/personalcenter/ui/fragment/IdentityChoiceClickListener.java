/*
 * Handles taps on ChooseIdentityFragment's three identity options, keeping one checkbox ticked and
 * recording the choice both in fragment.idx[0] and in the shared UserInfo. The first pick, made
 * while idx[0] is still -1, enables the register and try buttons. Company and person store
 * identityIds[1] or [2] and show the try button, while financial stores identityIds[0] and hides
 * it.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import com.solsato.education.R;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.IdentityConstants;

class IdentityChoiceClickListener implements View.OnClickListener {
     final  ChooseIdentityFragment fragment;
     final UserInfo info;
        IdentityChoiceClickListener(ChooseIdentityFragment fragment, UserInfo info) {
            this.fragment = fragment;
                        this.info = info;
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            // A value of -1 in idx[0] means nothing has been chosen yet, so only the first tap on
            // one of the three options enables both buttons.
            if ((vid == R.id.company
                    || vid == R.id.person || vid == R.id.financial)
                    && fragment.idx[0] == -1) {
                fragment.mBtnRegister.setEnabled(true);
                fragment.mBtnTry.setEnabled(true);
            }
            // Every box is cleared before the switch, so each isChecked test below sees false and
            // a re-tap re-applies the same choice; an unknown id leaves all three unticked.
            fragment.mCompanyCB.setChecked(false);
            fragment.mPersonCB.setChecked(false);
            fragment.mFinancialCB.setChecked(false);
            switch (vid) {
                case R.id.company:
                    if (!fragment.mCompanyCB.isChecked()) {
                        // The idx value matches the identityIds index that is stored: company 1,
                        // person 2, financial 0.
                        fragment.idx[0] = 1;
                        fragment.mCompanyCB.setChecked(true);
                        fragment.mPersonCB.setChecked(false);
                        fragment.mFinancialCB.setChecked(false);
                        info.setUserIdentityId(IdentityConstants.identityIds[1]);
                        fragment.mBtnTry.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.person:
                    if (!fragment.mPersonCB.isChecked()) {
                        fragment.idx[0] = 2;
                        fragment.mPersonCB.setChecked(true);
                        fragment.mFinancialCB.setChecked(false);
                        fragment.mCompanyCB.setChecked(false);
                        info.setUserIdentityId(IdentityConstants.identityIds[2]);
                        fragment.mBtnTry.setVisibility(View.VISIBLE);

                    }
                    break;
                case R.id.financial:
                    if (!fragment.mFinancialCB.isChecked()) {
                        fragment.idx[0] = 0;
                        fragment.mFinancialCB.setChecked(true);
                        fragment.mPersonCB.setChecked(false);
                        fragment.mCompanyCB.setChecked(false);
                        info.setUserIdentityId(IdentityConstants.identityIds[0]);
                        fragment.mBtnTry.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

        }
    }
