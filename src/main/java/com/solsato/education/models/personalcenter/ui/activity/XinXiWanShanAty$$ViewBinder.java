/*
 * Wires XinXiWanShanAty's views for ButterKnife. bind looks up each required view in the source,
 * casts it into the matching activity field, and gives each clickable id its own listener class
 * wrapping this binder and the target. unbind nulls the nine view fields again, while the click
 * listeners stay on the views.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;

public class XinXiWanShanAty$$ViewBinder<T extends com.solsato.education.models.personalcenter.ui.activity.XinXiWanShanAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it holds the view just found until it is cast or
        // given a listener.
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted description
        // names the field or method in that error. A renamed id therefore fails at bind time
        // rather than as a later null.
        view = finder.findRequiredView(source, R.id.et_perfectinfomation_name, "field 'mETName'");
        target.mETName = finder.castView(view, R.id.et_perfectinfomation_name, "field 'mETName'");
        view = finder.findRequiredView(source, R.id.et_perfectinfomation_identity, "field 'mETIdCard'");
        target.mETIdCard = finder.castView(view, R.id.et_perfectinfomation_identity, "field 'mETIdCard'");
        view = finder.findRequiredView(source, R.id.iv_picture_1, "field 'userfaceImg'");
        target.userfaceImg = finder.castView(view, R.id.iv_picture_1, "field 'userfaceImg'");
        view = finder.findRequiredView(source, R.id.iv_picture_2, "field 'employeePhotoImg'");
        target.employeePhotoImg = finder.castView(view, R.id.iv_picture_2, "field 'employeePhotoImg'");
        view = finder.findRequiredView(source, R.id.iv_picture_3, "field 'licensePhotoImg'");
        target.licensePhotoImg = finder.castView(view, R.id.iv_picture_3, "field 'licensePhotoImg'");
        view = finder.findRequiredView(source, R.id.et_perfectinfomation_work_address, "field 'mETWorkAddess'");
        target.mETWorkAddess = finder.castView(view, R.id.et_perfectinfomation_work_address, "field 'mETWorkAddess'");
        view = finder.findRequiredView(source, R.id.et_perfectinfomation_work_tel, "field 'mETWorktEL'");
        target.mETWorktEL = finder.castView(view, R.id.et_perfectinfomation_work_tel, "field 'mETWorktEL'");
        view = finder.findRequiredView(source, R.id.et_perfectinfomation_work_time, "field 'mETWorkTime'");
        target.mETWorkTime = finder.castView(view, R.id.et_perfectinfomation_work_time, "field 'mETWorkTime'");
        // This id both fills mETMoreInfo and receives a click listener, which is why its
        // description names a field and a method.
        view = finder.findRequiredView(source, R.id.et_perfectinfomation_work_moreinfo, "field 'mETMoreInfo' and method 'onClick'");
        target.mETMoreInfo = finder.castView(view, R.id.et_perfectinfomation_work_moreinfo, "field 'mETMoreInfo'");
        view.setOnClickListener(new XinXiWanShanMoreInfoClickListener(this, target));
        // The remaining ids are bound only for clicks, so no field is assigned and unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.personcenter_back_login, "method 'onClick'");
        view.setOnClickListener(new XinXiWanShanBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_perfectinfomation_quick, "method 'onClick'");
        view.setOnClickListener(new XinXiWanShanQuickClick(this, target));
        view = finder.findRequiredView(source, R.id.ll_picture_1, "method 'onClick'");
        view.setOnClickListener(new XinXiWanShanAvatarClick(this, target));
        view = finder.findRequiredView(source, R.id.ll_picture_2, "method 'onClick'");
        view.setOnClickListener(new XinXiWanShanWorkCardClick(this, target));
        view = finder.findRequiredView(source, R.id.ll_picture_3, "method 'onClick'");
        view.setOnClickListener(new XinXiWanShanLicenseClick(this, target));
        view = finder.findRequiredView(source, R.id.tv_i_gree_info, "method 'onClick'");
        view.setOnClickListener(new XinXiWanShanAgreementClick(this, target));
        view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onClick'");
        view.setOnClickListener(new XinXiWanShanSubmitClick(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views, and any use of these
        // fields after unbind sees null.
        target.mETName = null;
        target.mETIdCard = null;
        target.userfaceImg = null;
        target.employeePhotoImg = null;
        target.licensePhotoImg = null;
        target.mETWorkAddess = null;
        target.mETWorktEL = null;
        target.mETWorkTime = null;
        target.mETMoreInfo = null;
    }
}
