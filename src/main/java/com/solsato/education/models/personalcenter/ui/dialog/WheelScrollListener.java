/*
 * Links the picker wheels to the callback. When scrolling on the left wheel stops, it asks
 * OptionsPickerCallback for the right options of the new left position and loads them into the
 * right wheel.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.ui.view.wheelview.OnWheelScrollListener;
import com.solsato.education.models.personalcenter.ui.view.wheelview.WheelView;

import java.util.List;

class WheelScrollListener implements OnWheelScrollListener {
  final OptionsPickerPopup popup;

  WheelScrollListener(OptionsPickerPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onScrollingStarted(WheelView wheelView) {
  }

  @Override
  public void onScrollingFinished(WheelView wheelView) {
    // Scrolls of the right wheel, and pickers with one wheel, are ignored. A null callback or a
    // null option list leaves the right wheel as it was.
    if (popup.hasRightWheel && wheelView.getId() == R.id.options_left) {
      if (popup.listener != null) {
        List<String> option = popup.listener.getRightOptions(wheelView.getCurrentItem());
        if (option != null) {
          popup.updateRightWheel(option);
        }
      }
    }
  }
}
