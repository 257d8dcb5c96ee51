/*
 * Shows the current user's anonymous profile card in a dialog that outside touches do not close.
 * The card holds the organisation type, the last online time, two order counts, and province and
 * city names. The region names come from the cache tree: loadProvinces and loadCities fill
 * parallel name and code lists, and parseLocationIndices maps the stored location code onto
 * positions in those lists. Both load calls must run before the index lookup, because the lookup
 * searches the lists they fill.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.libraries.common.utils.DateFormatter;
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.cache.manager.CacheManager;
import com.solsato.education.bases.cache.model.CacheItem;
import com.solsato.education.models.home.network.respmodel.OrgType;
import com.solsato.education.models.home.network.respmodel.OrgTypeMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 匿名状态弹框
 */
public class AnonymityStateDialog extends AlertDialog {

    /**
     * Splits a location code into a province part and a city part. For "3-3_15", the province part
     * is "3" and the city part is "3_15".
     */
    private final String separator = "-";
    /**
     * The city and province lists are parallel by index: a name and a code at the same position
     * describe one region. Each list stays null until its load call finds data.
     */
    private List<String> cityCodes;
    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> provinceCodes;

    public AnonymityStateDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A linear search of cityCodes. It returns 0 both when the first city matches and when nothing
     * matches or the list is null, so an unknown code falls back to the first city.
     */
    private int indexOfCity(String provinceCode, String code) {
        for (int i = 0; cityCodes != null && i < cityCodes.size(); i++) {
            if (TextUtils.equals(cityCodes.get(i), code))
                return i;
        }
        return 0;
    }

    /**
     * Loads the children of the cache item keyed "SF" as provinces. If that item or its children
     * are missing, the province lists keep their previous value.
     */
    private void loadProvinces() {
        List<ArrayList<String>> listData = fetchRegionLists("SF");
        if (listData != null) {
            provinceNames = listData.get(0);
            provinceCodes = listData.get(1);
        }
    }

    /**
     * The province part of the location code is used as the cache key, so for "6-6_48" the cities
     * come from item "6". A code without the separator is used whole.
     */
    private void loadCities(String location) {
        List<ArrayList<String>> listData = fetchRegionLists(location.split(separator)[0]);
        if (listData != null) {
            cityNames = listData.get(0);
            cityCodes = listData.get(1);
        }
    }

    /**
     * Returns two lists, with names at index 0 and ids at index 1, in the order of the item's
     * children. It returns null when the item or its children are absent. An empty child list
     * gives two empty lists.
     */
    private List<ArrayList<String>> fetchRegionLists(String location) {
        List<ArrayList<String>> listData = null;
        CacheManager manager = CacheManager.getInstance();
        CacheItem parentItem = manager.findItem(location);
        if (parentItem != null && parentItem.getChildren() != null) {
            listData = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> codes = new ArrayList<>();
            for (CacheItem item : parentItem.getChildren()) {
                names.add(item.getName());
                codes.add(item.getId());
            }
            listData.add(names);
            listData.add(codes);
        }
        return listData;
    }

    /**
     * Returns {provinceIndex, cityIndex}, or {0, 0} for an empty code or a code without the
     * separator. Each index falls back to 0 when its code is not found.
     */
    private int[] parseLocationIndices(String regionStr) {
        int[] indices;
        if (!TextUtils.isEmpty(regionStr) && regionStr.contains(separator)) {
            indices = new int[2];
            String[] ids = regionStr.split(separator);
            indices[0] = indexOfProvince(ids[0]);
            indices[1] = indexOfCity(ids[0], ids[1]);

        } else {
            indices = new int[]{0, 0};
        }
        return indices;
    }

    private int indexOfProvince(String code) {
        for (int i = 0; provinceCodes != null && i < provinceCodes.size(); i++) {
            if (TextUtils.equals(provinceCodes.get(i), code))
                return i;
        }
        return 0;
    }

    /**
     * 通过机构编码获取机构名
     */
    public String getOrgName(String orgCode) {
        // Walks every sub-type row of every type in MainApplication's option tables, where index 0
        // holds the name and index 1 the code. It returns the name whose code equals orgCode, or
        // the empty string if none matches. orgSubTypeOptions needs a row for each row of
        // orgTypeOptions.
        String typeMemberName = "";
        for (int i = 0; i < MainApplication.orgTypeOptions.length; i++) {
            OrgType type = new OrgType();
            type.setName(MainApplication.orgTypeOptions[i][0]);
            type.setCode(MainApplication.orgTypeOptions[i][1]);
            for (int j = 0; j < MainApplication.orgSubTypeOptions[i].length; j++) {
                OrgTypeMember member = new OrgTypeMember();
                member.setName(MainApplication.orgSubTypeOptions[i][j][0]);
                member.setCode(MainApplication.orgSubTypeOptions[i][j][1]);
                if (!"".equals(orgCode) && orgCode.equals(member.getCode())) {
                    typeMemberName = member.getName();
                    // This break leaves only the inner loop, so the outer loop still goes through
                    // the remaining types.
                    break;
                }
            }
        }
        return typeMemberName;
    }

    @OnClick(R.id.personalcenterDialogTitleCloseBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personalcenterDialogTitleCloseBtn:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.personalcenter_f_anonymitystate, null);
        setContentView(view);
        ButterKnife.bind(this,view);
        TextView tvOrgType = ButterKnife.findById(view, R.id.tv_jigouleixing);
        TextView tvLoginTime = ButterKnife.findById(view, R.id.tv_shangcishangxiantime);
        TextView tvWanchengxinxicuohe = ButterKnife.findById(view, R.id.tv_wanchengxinxicuohe);
        TextView tvShijichengjiao = ButterKnife.findById(view, R.id.tv_shijichengjiao);
        TextView tvSheng = ButterKnife.findById(view, R.id.tv_sheng);
        TextView tvShi = ButterKnife.findById(view, R.id.tv_shi);
        // The first configured identity shows the sub-type name found from the organ code. The
        // second shows a fixed enterprise label, and any other identity shows a fixed
        // high-net-worth label.
        UserInfo mInfo = MainApplication.getUserInfo();
        int userIdentityId = mInfo.getUserIdentityId();
        if (userIdentityId == IdentityConstants.identityIds[0]) {
            tvOrgType.setText(getOrgName(mInfo.getOrganCode()));
        } else if (userIdentityId == IdentityConstants.identityIds[1]){
            tvOrgType.setText("企业");
        } else {
            tvOrgType.setText("高净值人士");
        }
        // If no last-online time is stored, today's date is recorded and saved back, so later
        // openings show that same date.
        if (TextUtils.isEmpty(mInfo.getLastLoadingTime())) {
            mInfo.setLastLoadingTime(DateFormatter.formatNow("yyyy年MM月dd日"));
            MainApplication.saveUserInfo(mInfo);
        }
        tvLoginTime.setText("上次上线时间：" + mInfo.getLastLoadingTime());
        tvWanchengxinxicuohe.setText(String.valueOf(mInfo.getOneselfConfirmOrderNum()) + "笔");
        tvShijichengjiao.setText(String.valueOf(mInfo.getOthersConfirmOrderNum()) + "笔");
        loadProvinces();
        loadCities(mInfo.getLocationCode());
        // For "3-3_15", the province index is the position of "3" in provinceCodes and the city
        // index is the position of "3_15" in cityCodes.
        int position = parseLocationIndices(mInfo.getLocationCode())[0];
        int position2 = parseLocationIndices(mInfo.getLocationCode())[1];
        // For these four codes the province label is hidden; every other code shows it.
        switch (mInfo.getLocationCode()){
            case "100-100_999":
            case "27-27_253":
            case "6-6_48":
            case "3-3_15":
                tvSheng.setVisibility(View.GONE);
                break;
            default:
                tvSheng.setVisibility(View.VISIBLE);
                break;
        }
        // The size checks keep a fallback index inside the list. When a list is missing or too
        // short, that label keeps its layout text.
        if (provinceNames != null && provinceNames.size()-1>=position)
            tvSheng.setText(provinceNames.get(position) + "省");
        if (cityNames != null && cityNames.size()-1>=position2)
            tvShi.setText(cityNames.get(position2) + "市");
    }

}
