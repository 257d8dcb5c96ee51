/*
 * Full-screen dialog that shows one bill's match entries in two tabs. The left tab lists
 * unprocessed entries and the right tab processed ones, each through its own adapter, in one
 * shared ListView. The constructor registers a receiver for the handle-clean broadcast; that
 * receiver refills both adapters and calls updateEmptyView, and dismiss unregisters it. onCreate
 * must run initViews before initData, because initData ends in selectTab, which writes to the
 * views. A static isShowing flag is raised when an instance is constructed and lowered when one is
 * dismissed.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.ui.dialog.CloseableDialog;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModel;
import com.solsato.education.models.orderManagement.ui.adapter.CuoHeDialogAdapter;
import com.solsato.education.models.orderManagement.ui.adapter.CuoHeHasDoneAdapter;

import java.util.ArrayList;

/**
 * 撮合dialog
 */

public class BillMatchDialog extends CloseableDialog implements View.OnClickListener {

    //当前是否有弹窗启动
    public static boolean isShowing = false;

    //数据模型
    CuoHeBillModel cuoHeBillModel;
    /**
     * Built once in initData and refilled in place by BillMatchDialogReceiver, which reaches it
     * through package access.
     */
    CuoHeDialogAdapter noDoAdapter;
    CuoHeHasDoneAdapter hasDoneAdapter;

    //布局组件
    private RelativeLayout noDoAndDoLayout;
    private RelativeLayout leftTagLayout;
    private RelativeLayout rightTagLayout;
    private TextView leftTitle;
    private TextView rightTitle;
    private TextView leftContent;
    private TextView rightContent;
    private ListView listView;
    private ImageView emptyView;

    //是否选中左按钮
    private boolean selected;

    //广播接收者
    private BroadcastReceiver receiver = new BillMatchDialogReceiver(this);

    /**
     * selected picks the starting tab (true is the left, unprocessed tab); a null model makes both
     * tabs start empty.
     */
    public BillMatchDialog(Context context, boolean selected, CuoHeBillModel cuoHeBillModel) {
        super(context);
        setCanceledOnTouchOutside(false);
        this.selected = selected;
        this.cuoHeBillModel = cuoHeBillModel;
        // Set at construction, before show() is called; being static, one flag is shared by all
        // instances, and the latest construction or dismiss decides its value.
        isShowing = true;
        IntentFilter filter = new IntentFilter("com.solsato.education.broadcastActionKeyHandleClean");
        // Keeps other apps' broadcasts of this action out.
        InternalReceivers.register(context, receiver, filter);
    }


    /**
     * 初始化布局组件
     */
    private void initViews() {
        noDoAndDoLayout = findViewById(R.id.orderManagementNoDoAndDoLayout);
        leftTagLayout = findViewById(R.id.orderManagementNoDoAndDoTagLeftLayout);
        rightTagLayout = findViewById(R.id.orderManagementNoDoAndDoTagRightLayout);
        leftTitle = findViewById(R.id.orderManagementNoDoAndDoTagLeftTitle);
        rightTitle = findViewById(R.id.orderManagementNoDoAndDoTagRightTitle);
        leftContent = findViewById(R.id.orderManagementNoDoAndDoTagLeftContent);
        rightContent = findViewById(R.id.orderManagementNoDoAndDoTagRightContent);
        listView = findViewById(R.id.orderManangementDialogListview);
        emptyView = findViewById(R.id.orderManagementDialogNoDataView);

        // The outer layout closes the dialog on tap, while the two tag layouts switch tabs; see
        // onClick.
        noDoAndDoLayout.setOnClickListener(this);
        leftTagLayout.setOnClickListener(this);
        rightTagLayout.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData(Bundle savedInstanceState) {
        // The null checks keep an adapter that already exists; a null model or a null list falls
        // back to an empty list, so both adapters exist before selectTab and updateEmptyView use
        // them.
        if (noDoAdapter == null) {
            if (cuoHeBillModel != null && cuoHeBillModel.getCuoHeNoDoBillList() != null) {
                noDoAdapter = new CuoHeDialogAdapter(getContext(), cuoHeBillModel.getCuoHeNoDoBillList());
            } else {
                noDoAdapter = new CuoHeDialogAdapter(getContext(), new ArrayList<>());
            }
        }

        if (hasDoneAdapter == null) {
            if (cuoHeBillModel != null && cuoHeBillModel.getCuoHeHasDoneBillList() != null) {
                hasDoneAdapter = new CuoHeHasDoneAdapter(getContext(), cuoHeBillModel.getCuoHeHasDoneBillList());
            } else {
                hasDoneAdapter = new CuoHeHasDoneAdapter(getContext(), new ArrayList<>());
            }
        }

        selectTab(selected);
    }

    /**
     * 切换选中模块
     *
     * @param left
     */
    private void selectTab(boolean left) {
        // Stored before the repaint, because updateEmptyView reads selected to decide which
        // adapter's list to check.
        selected = left;
        // Left chosen: the left tag gets the checked background and highlight colours, the right
        // tag the unchecked ones, and the list shows unprocessed entries; the else branch mirrors
        // this for processed entries.
        if (left) {
            leftTagLayout.setBackgroundResource(R.drawable.order_management_dialog_left_checked_true);
            leftTitle.setTextColor(Color.parseColor("#2c2c2c"));
            leftContent.setTextColor(Color.parseColor("#ff5534"));
            rightTagLayout.setBackgroundResource(R.drawable.order_management_dialog_right_checked_false);
            rightTitle.setTextColor(Color.parseColor("#ffffff"));
            rightContent.setTextColor(Color.parseColor("#ffffff"));
            listView.setAdapter(noDoAdapter);
        } else {
            listView.setAdapter(hasDoneAdapter);
            leftTagLayout.setBackgroundResource(R.drawable.order_management_dialog_left_checked_false);
            leftTitle.setTextColor(Color.parseColor("#ffffff"));
            leftContent.setTextColor(Color.parseColor("#ffffff"));
            rightTagLayout.setBackgroundResource(R.drawable.order_management_dialog_right_checked_true);
            rightTitle.setTextColor(Color.parseColor("#2c2c2c"));
            rightContent.setTextColor(Color.parseColor("#ff5534"));
        }

        //刷新空页面
        updateEmptyView();
    }

    /**
     * 刷新空页面
     */
    final void updateEmptyView() {
        // Only the visible tab's list is checked: an empty list shows that tab's own empty-state
        // image and a non-empty one hides it; with the right tab selected and zero processed
        // entries, the yichuli image is shown.
        if (selected) {
            if (noDoAdapter.getMessages().size() == 0) {
                emptyView.setBackgroundResource(R.drawable.order_management_weichuli);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if (hasDoneAdapter.getMessages().size() == 0) {
                emptyView.setBackgroundResource(R.drawable.order_management_yichuli);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void dismiss() {
        // Unregistering before the close stops the receiver from refilling adapters of a closed
        // dialog; the receiver was registered once, in the constructor.
        getContext().unregisterReceiver(receiver);
        isShowing = false;
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog window fill the full width and height.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.order_management_cuo_he_dialog_layout);
        initViews();
        initData(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Tapping the outer layout goes through dismiss, so it also unregisters the receiver; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.orderManagementNoDoAndDoLayout:
                dismiss();
                break;
            case R.id.orderManagementNoDoAndDoTagLeftLayout:
                selectTab(true);
                break;
            case R.id.orderManagementNoDoAndDoTagRightLayout:
                selectTab(false);
                break;
        }
    }
}
