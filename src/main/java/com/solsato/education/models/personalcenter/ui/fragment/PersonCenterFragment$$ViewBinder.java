/*
 * Binds PersonCenterFragment to its inflated layout. bind looks up each required id through the
 * Finder, stores five views in the fragment's fields and attaches one debounced listener per
 * clickable id. Each listener forwards to the fragment's single onClick. The user-info panel gets
 * both a field and a listener. unbind nulls only the five fields, so the listeners stay attached
 * to their views.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsato.education.R;

public class PersonCenterFragment$$ViewBinder<T extends PersonCenterFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the view passed
    // as source, so each id here has to exist in the fragment's layout.
    target.selectionLayout = finder.castView((View) finder.findRequiredView(source, R.id.llyt_selection, "field 'selectionLayout'"), R.id.llyt_selection, "field 'selectionLayout'");
    // The panel is looked up once and reused, so the same view both fills userinfoLayout and
    // receives UserInfoClickListener.
    View view = finder.findRequiredView(source, R.id.llyt_userinfo, "field 'userinfoLayout' and method 'onClick'");
    target.userinfoLayout = finder.castView(view, R.id.llyt_userinfo, "field 'userinfoLayout'");
    view.setOnClickListener(new UserInfoClickListener(this, target));
    target.headIco = finder.castView((View) finder.findRequiredView(source, R.id.ico_head, "field 'headIco'"), R.id.ico_head, "field 'headIco'");
    target.userName = finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'userName'"), R.id.txt_name, "field 'userName'");
    target.phoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.txt_phonenumber, "field 'phoneNumber'"), R.id.txt_phonenumber, "field 'phoneNumber'");
    ((View) finder.findRequiredView(source, R.id.titleLayoutMenuBtn, "method 'onClick'")).setOnClickListener(new MenuClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.btn_register, "method 'onClick'")).setOnClickListener(new RegisterClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.btn_login, "method 'onClick'")).setOnClickListener(new PersonLoginClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.txt_anonymous, "method 'onClick'")).setOnClickListener(new AnonymousClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.llyt_statistics, "method 'onClick'")).setOnClickListener(new StatisticsClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.llyt_collection, "method 'onClick'")).setOnClickListener(new CollectionClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.llyt_feedback, "method 'onClick'")).setOnClickListener(new FeedbackClickListener(this, target));
    ((View) finder.findRequiredView(source, R.id.llyt_settings, "method 'onClick'")).setOnClickListener(new SettingsClickListener(this, target));
  }

  /**
   * Only the field references are cleared; each listener set in bind keeps its reference to the
   * target fragment.
   */
  @Override public void unbind(T target) {
    target.selectionLayout = null;
    target.userinfoLayout = null;
    target.headIco = null;
    target.userName = null;
    target.phoneNumber = null;
  }
}
