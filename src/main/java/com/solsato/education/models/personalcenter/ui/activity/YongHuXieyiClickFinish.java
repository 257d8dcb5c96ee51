package com.solsato.education.models.personalcenter.ui.activity;

import android.view.View;

/**
 * Click listener that finishes the YongHuXieyiAty it holds, closing that screen from whichever
 * view it is set on.
 */
class YongHuXieyiClickFinish implements View.OnClickListener {
    final YongHuXieyiAty activity;

    YongHuXieyiClickFinish(YongHuXieyiAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
