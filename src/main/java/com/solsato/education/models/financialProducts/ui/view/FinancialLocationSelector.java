/*
 * Cascading province and city picker whose data comes from CacheManager items: the children of
 * item "SF" are provinces, and each province's children, found by its id, are its cities. Names
 * and ids are held in parallel lists, and getLocationCode joins the selected ids as
 * "province-city". setProvinceAndCityIdx does the reverse, turning such a code back into spinner
 * positions. Only the province spinner is listened to, and picking a new province reloads the city
 * list.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solsato.education.R;
import com.solsato.education.bases.cache.manager.CacheManager;
import com.solsato.education.bases.cache.model.CacheItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市联动选择控件
 */
public class FinancialLocationSelector extends LinearLayout implements
        AdapterView.OnItemSelectedListener {
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    /**
     * This and provinceCodes are parallel lists at the same indices; cityNames and cityCodes pair
     * up the same way.
     */
    private List<String> provinceNames;
    private List<String> provinceCodes;
    private List<String> cityNames;
    private List<String> cityCodes;
    private Context context;
    private final String separator = "-";
    // 忽略首次选中回调
    private boolean firstLoad = true;
    /**
     * Province whose cities are currently bound, so picking the same province again does not
     * reload them.
     */
    private String loadedProvCode;

    public FinancialLocationSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.financial_locationselector_layout, this);
        provinceSpinner = (Spinner) contentView.findViewById(R.id.province);
        citySpinner = (Spinner) contentView.findViewById(R.id.city);
        provinceSpinner.setOnItemSelectedListener(this);
        loadProvinces();
        // Binds the first province's cities so both spinners are filled before any selection
        // arrives.
        if (provinceCodes.size() > 0) {
            loadCities(provinceCodes.get(0));
        }
    }

    /**
     * Loads the province's cities first, so its side effects include rebinding the city spinner
     * and updating loadedProvCode. An unknown city code yields position 0.
     */
    private int indexOfCity(String provCode, String cityCode) {
        int pos = 0;
        loadCities(provCode);
        for (int i = 0; i < cityCodes.size(); i++) {
            if (TextUtils.equals(cityCodes.get(i), cityCode)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void loadProvinces() {
        List<ArrayList<String>> provs = fetchRegionLists("SF");
        if (provs != null) {
            this.provinceNames = provs.get(0);
            this.provinceCodes = provs.get(1);
            bindSpinner(provinceSpinner, this.provinceNames);
        }
    }

    private void bindSpinner(Spinner spinner, List<String> data) {
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(context,
                R.layout.orderconfirmedaty_spinner_item, data);
        arrAdapter
                .setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
        spinner.setAdapter(arrAdapter);
    }

    private void loadCities(String provCode) {
        List<ArrayList<String>> cities = fetchRegionLists(provCode);
        if (cities != null) {
            this.cityNames = cities.get(0);
            this.cityCodes = cities.get(1);
            this.loadedProvCode = provCode;
            bindSpinner(citySpinner, cityNames);
        }
    }

    /**
     * Returns [names, ids] for the children of parentId, or null when the item or its children are
     * missing, in which case callers keep their previous lists.
     */
    private List<ArrayList<String>> fetchRegionLists(String parentId) {
        CacheItem root = CacheManager.getInstance().findItem(parentId);
        List<ArrayList<String>> result = null;
        // 双判断
        if (root != null && root.getChildren() != null) {
            result = new ArrayList<ArrayList<String>>();
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<String> ids = new ArrayList<String>();
            for (CacheItem item : root.getChildren()) {
                names.add(item.getName());
                ids.add(item.getId());
            }
            result.add(names);
            result.add(ids);
        }
        return result;
    }

    /**
     * "P1-C3" gives the positions of P1 and of C3 within P1's cities. Empty input or input without
     * "-" gives [0, 0], and unknown codes also map to 0.
     */
    private int[] parseCodes(String code) {
        int items[] = new int[2];
        if (TextUtils.isEmpty(code) || !code.contains(separator)) {
            items[0] = items[1] = 0;
        } else {
            String comps[] = code.split(separator);
            items[0] = indexOfProvince(comps[0]);
            items[1] = indexOfCity(comps[0], comps[1]);
        }
        return items;
    }

    private int indexOfProvince(String provCode) {
        int pos = 0;
        for (int i = 0; i < provinceCodes.size(); i++) {
            if (TextUtils.equals(provinceCodes.get(i), provCode)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * The selected positions index straight into the parallel code lists, e.g. province "P1" with
     * city "C3" yields "P1-C3".
     */
    public String getLocationCode() {
        int provPos = provinceSpinner.getSelectedItemPosition();
        int cityPos = citySpinner.getSelectedItemPosition();
        return provinceCodes.get(provPos).concat(separator)
                .concat(cityCodes.get(cityPos));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (firstLoad) {
            firstLoad = false;
        } else if (parent.getId() == R.id.province) {
            String parentId = provinceCodes.get(position);
            // When setProvinceAndCityIdx has already loaded this province's cities, the matching
            // loadedProvCode keeps them and the chosen city in place.
            if (!TextUtils.equals(parentId, loadedProvCode)) {
                loadCities(parentId);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * parseCodes loads the target province's cities before the selections are set, so the city
     * position refers to the right list.
     */
    public void setProvinceAndCityIdx(String location) {
        int[] codes = parseCodes(location);
        provinceSpinner.setSelection(codes[0]);
        citySpinner.setSelection(codes[1]);
    }

}
