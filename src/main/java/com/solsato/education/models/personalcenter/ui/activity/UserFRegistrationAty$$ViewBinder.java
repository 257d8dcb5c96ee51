/*
 * Attaches UserFRegistrationAty's views from a layout source to its fields and click listeners,
 * and clears those fields again. bind looks up each view by resource id through the Finder, casts
 * it to the field's declared type, and gives the clickable views a listener object built from this
 * binder and the target. unbind nulls the eight view fields that bind filled. bind must run before
 * any code reads those fields.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class UserFRegistrationAty$$ViewBinder<T extends com.solsato.education.models.personalcenter.ui.activity.UserFRegistrationAty> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, because each view is needed only until
        // it is stored or given its listener.
        View view;
        // findRequiredView fails with an error naming the quoted description when the id is
        // missing from the source, so a layout without any of these ids stops binding at that
        // point.
        view = finder.findRequiredView(source, R.id.et_register_tel, "field 'mRegisterTel'");
        target.mRegisterTel = finder.castView(view, R.id.et_register_tel, "field 'mRegisterTel'");
        view = finder.findRequiredView(source, R.id.et_register_verification, "field 'mRegisterVerification'");
        target.mRegisterVerification = finder.castView(view, R.id.et_register_verification, "field 'mRegisterVerification'");
        view = finder.findRequiredView(source, R.id.et_register_shengshi, "field 'mRegisterShengShi'");
        target.mRegisterShengShi = finder.castView(view, R.id.et_register_shengshi, "field 'mRegisterShengShi'");
        view = finder.findRequiredView(source, R.id.locationselector, "field 'personCenterLocationSelector'");
        target.personCenterLocationSelector = finder.castView(view, R.id.locationselector, "field 'personCenterLocationSelector'");
        view = finder.findRequiredView(source, R.id.et_register_name, "field 'mRegisterName'");
        target.mRegisterName = finder.castView(view, R.id.et_register_name, "field 'mRegisterName'");
        // Organization type and name are both stored in a field and made clickable, so their
        // descriptions name the field and the onClick method together.
        view = finder.findRequiredView(source, R.id.et_register_organization_type, "field 'mOrganizationType' and method 'onClick'");
        target.mOrganizationType = finder.castView(view, R.id.et_register_organization_type, "field 'mOrganizationType'");
        view.setOnClickListener(
                new RegistrationOrgTypeClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.et_register_organization_name, "field 'mOrganizationName' and method 'onClick'");
        target.mOrganizationName = finder.castView(view, R.id.et_register_organization_name, "field 'mOrganizationName'");
        view.setOnClickListener(
                new RegistrationOrgNameClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'mUserAgreement'");
        target.mUserAgreement = finder.castView(view, R.id.cb_agree, "field 'mUserAgreement'");
        // The back button, agreement link and submit button only get listeners and are never
        // stored, which is why unbind does not touch them.
        view = finder.findRequiredView(source, R.id.personcenter_back_f, "method 'onClick'");
        view.setOnClickListener(
                new RegistrationBackClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.tv_i_gree_info, "method 'onClick'");
        view.setOnClickListener(
                new RegistrationAgreementClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onClick'");
        view.setOnClickListener(
                new RegistrationSubmitClickListener(this, target)
        );
    }

    /**
     * Only the stored view fields are cleared, so the activity holds no view references after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mRegisterTel = null;
        target.mRegisterVerification = null;
        target.mRegisterShengShi = null;
        target.personCenterLocationSelector = null;
        target.mRegisterName = null;
        target.mOrganizationType = null;
        target.mOrganizationName = null;
        target.mUserAgreement = null;
    }
}
