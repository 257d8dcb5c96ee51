/*
 * ButterKnife binder for UserFInformationAty that wires the activity's layout into its fields and
 * click handlers. bind looks up seven required views by id, casts each into the matching field on
 * the target, and then attaches a listener to each of seven row containers. unbind only nulls
 * those seven view fields. The listeners stay attached to the rows.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;

public class UserFInformationAty$$ViewBinder<T extends com.solsato.education.models.personalcenter.ui.activity.UserFInformationAty> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source. The description string is only
        // used in that error message, so a missing view fails fast during bind.
        view = finder.findRequiredView(source, R.id.txt_certificateName, "field 'certificateName'");
        target.certificateName = finder.castView(view, R.id.txt_certificateName, "field 'certificateName'");
        view = finder.findRequiredView(source, R.id.txt_organizationName, "field 'organizationName'");
        target.organizationName = finder.castView(view, R.id.txt_organizationName, "field 'organizationName'");
        view = finder.findRequiredView(source, R.id.txt_addressName, "field 'addressName'");
        target.addressName = finder.castView(view, R.id.txt_addressName, "field 'addressName'");
        view = finder.findRequiredView(source, R.id.cv_employeePhotoImg, "field 'employeePhotoImg'");
        target.employeePhotoImg = finder.castView(view, R.id.cv_employeePhotoImg, "field 'employeePhotoImg'");
        view = finder.findRequiredView(source, R.id.cv_licensePhotoImg, "field 'licensePhotoImg'");
        target.licensePhotoImg = finder.castView(view, R.id.cv_licensePhotoImg, "field 'licensePhotoImg'");
        view = finder.findRequiredView(source, R.id.txt_phoneNumber, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.txt_phoneNumber, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.txt_time, "field 'time'");
        target.time = finder.castView(view, R.id.txt_time, "field 'time'");
        // Each row gets its own listener object built from this binder and the target. The
        // description names onClick, the handler these rows are reported against if a lookup
        // fails.
        view = finder.findRequiredView(source, R.id.llyt_certificate, "method 'onClick'");
        view.setOnClickListener(new UserFInformationClickListener(this,target));
        view = finder.findRequiredView(source, R.id.llyt_organization, "method 'onClick'");
        view.setOnClickListener(new UserFInformationOrganizationClickListener(this,target));
        view = finder.findRequiredView(source, R.id.llyt_address, "method 'onClick'");
        view.setOnClickListener(new UserFInformationAddressClickListener(this,target));
        view = finder.findRequiredView(source, R.id.llyt_employeePhoto, "method 'onClick'");
        view.setOnClickListener(new UserFInformationEmployeePhotoClickListener(this,target));
        view = finder.findRequiredView(source, R.id.llyt_licensePhoto, "method 'onClick'");
        view.setOnClickListener(new UserFInformationLicensePhotoClickListener(this,target));
        view = finder.findRequiredView(source, R.id.llyt_phoneNumber, "method 'onClick'");
        view.setOnClickListener(new UserFInformationPhoneNumberClickListener(this,target));
        view = finder.findRequiredView(source, R.id.llyt_time, "method 'onClick'");
        view.setOnClickListener(new UserFInformationTimeClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are cleared here. The click listeners set on the rows
        // are left in place.
        target.certificateName = null;
        target.organizationName = null;
        target.addressName = null;
        target.employeePhotoImg = null;
        target.licensePhotoImg = null;
        target.phoneNumber = null;
        target.time = null;
    }
}
