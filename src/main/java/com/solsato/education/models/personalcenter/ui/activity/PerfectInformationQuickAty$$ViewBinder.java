/*
 * Binds the quick-verification screen's seventeen views to same-named package-private fields of
 * PerfectInformationQuickAty and attaches two click listeners. bind runs top to bottom, reusing
 * one local view variable. Each required lookup is followed by a cast to the field's declared
 * type. A view that has a click method also gets a listener created with this binder and the
 * target. unbind nulls the same seventeen fields.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class PerfectInformationQuickAty$$ViewBinder<T extends PerfectInformationQuickAty> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails at bind time when the id is missing from the inflated hierarchy,
		// and the description string names the field in that error. A layout change that drops any
		// of these ids therefore breaks here rather than later at a null field.
		view = finder.findRequiredView(source, R.id.tv_information_name_info, "field 'mName'");
		target.mName = finder.castView(view, R.id.tv_information_name_info, "field 'mName'");
		view = finder.findRequiredView(source, R.id.tv_information_identitycard_info, "field 'mIDCard'");
		target.mIDCard = finder.castView(view, R.id.tv_information_identitycard_info, "field 'mIDCard'");
		// Qualification views come in pairs: the row layout, then the text view that shows its
		// expiry date. Five such pairs follow, ending with the capital row.
		view = finder.findRequiredView(source, R.id.ll_authenticated, "field 'mAuthenticatedQualification'");
		target.mAuthenticatedQualification = finder.castView(view, R.id.ll_authenticated, "field 'mAuthenticatedQualification'");
		view = finder.findRequiredView(source, R.id.ll_afp, "field 'mLLAFP'");
		target.mLLAFP = finder.castView(view, R.id.ll_afp, "field 'mLLAFP'");
		view = finder.findRequiredView(source, R.id.tv_afp_date, "field 'mTVAFPDate'");
		target.mTVAFPDate = finder.castView(view, R.id.tv_afp_date, "field 'mTVAFPDate'");
		view = finder.findRequiredView(source, R.id.ll_cfp, "field 'mLLCFP'");
		target.mLLCFP = finder.castView(view, R.id.ll_cfp, "field 'mLLCFP'");
		view = finder.findRequiredView(source, R.id.tv_cfp_date, "field 'mTVCFPDate'");
		target.mTVCFPDate = finder.castView(view, R.id.tv_cfp_date, "field 'mTVCFPDate'");
		view = finder.findRequiredView(source, R.id.ll_ctp, "field 'mLLCTP'");
		target.mLLCTP = finder.castView(view, R.id.ll_ctp, "field 'mLLCTP'");
		view = finder.findRequiredView(source, R.id.tv_ctp_date, "field 'mTVCTPDate'");
		target.mTVCTPDate = finder.castView(view, R.id.tv_ctp_date, "field 'mTVCTPDate'");
		view = finder.findRequiredView(source, R.id.ll_cpb, "field 'mLLCPB'");
		target.mLLCPB = finder.castView(view, R.id.ll_cpb, "field 'mLLCPB'");
		view = finder.findRequiredView(source, R.id.tv_cpb_date, "field 'mTVCPBDate'");
		target.mTVCPBDate = finder.castView(view, R.id.tv_cpb_date, "field 'mTVCPBDate'");
		view = finder.findRequiredView(source, R.id.ll_capital, "field 'mLLCAPTAL'");
		target.mLLCAPTAL = finder.castView(view, R.id.ll_capital, "field 'mLLCAPTAL'");
		view = finder.findRequiredView(source, R.id.tv_capital_date, "field 'mTVCAPTALDate'");
		target.mTVCAPTALDate = finder.castView(view, R.id.tv_capital_date, "field 'mTVCAPTALDate'");
		// The help text is the only view bound both to a field and to a click listener, so its
		// view is kept after the cast for setOnClickListener.
		view = finder.findRequiredView(source, R.id.viewhelp, "field 'mViewHelp' and method 'onClick'");
		target.mViewHelp = finder.castView(view, R.id.viewhelp, "field 'mViewHelp'");
		view.setOnClickListener(new PerfectInfoHelpClick(this, target));
		view = finder.findRequiredView(source, R.id.rlay_loading, "field 'mLoadLay'");
		target.mLoadLay = finder.castView(view, R.id.rlay_loading, "field 'mLoadLay'");
		view = finder.findRequiredView(source, R.id.ivLoading, "field 'mImageView'");
		target.mImageView = finder.castView(view, R.id.ivLoading, "field 'mImageView'");
		view = finder.findRequiredView(source, R.id.tvCustom, "field 'mTvCustom'");
		target.mTvCustom = finder.castView(view, R.id.tvCustom, "field 'mTvCustom'");
		// The back view is looked up only for its click listener; no field holds it, so unbind has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.personcenter_back_login, "method 'onClick'");
		view.setOnClickListener(new PerfectInfoBackClick(this, target));
	}

	/**
	 * Only field references are cleared; the click listeners set in bind stay attached to their
	 * views.
	 */
	@Override public void unbind(T target) {
		target.mName = null;
		target.mIDCard = null;
		target.mAuthenticatedQualification = null;
		target.mLLAFP = null;
		target.mTVAFPDate = null;
		target.mLLCFP = null;
		target.mTVCFPDate = null;
		target.mLLCTP = null;
		target.mTVCTPDate = null;
		target.mLLCPB = null;
		target.mTVCPBDate = null;
		target.mLLCAPTAL = null;
		target.mTVCAPTALDate = null;
		target.mViewHelp = null;
		target.mLoadLay = null;
		target.mImageView = null;
		target.mTvCustom = null;
	}
}
