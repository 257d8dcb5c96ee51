/*
 * Shows a row with a province spinner and a city spinner filled from CacheManager entries, plus
 * add and delete buttons that ask the hosting OrderConfirmedAty to add or remove a row. Provinces
 * come from the cache item keyed "SF", and a province's cities come from the item keyed by that
 * province's code; each load keeps parallel name and code lists. Picking another province reloads
 * the cities. The chosen pair is read and restored as one string of the form "P-C".
 */
package com.solsato.education.models.home.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solsato.education.R;
import com.solsato.education.bases.cache.manager.CacheManager;
import com.solsato.education.bases.cache.model.CacheItem;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;

import java.util.ArrayList;
import java.util.List;

public class LocationSelector extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Joins the province and city codes in getLocationCode and splits them again in parseCodes, so
	 * "P-C" means province code P and city code C.
	 */
	private final String separator = "-";
	private Context context;
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private ImageButton addButton;
	private ImageButton delButton;

	/**
	 * Each code list is parallel to its name list: position i in the spinner shows name i and
	 * stands for code i.
	 */
	private List<String> provinceCodes;
	private List<String> provinceNames;
	private List<String> cityCodes;
	private List<String> cityNames;
	/** The province whose cities the city spinner shows. */
	private String cityProvinceCode;
	/**
	 * Spinners report a selection on their first layout. That first callback is skipped once so
	 * the city list loaded in the constructor is not rebuilt. Later callbacks reload cities only
	 * for a province other than the one they were loaded for.
	 */
	private boolean ignoreNextSelection = true;

	public LocationSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		View layoutView = LayoutInflater.from(context).inflate(R.layout.locationselector_layout, this);

		provinceSpinner = (Spinner) layoutView.findViewById(R.id.province);
		citySpinner = (Spinner) layoutView.findViewById(R.id.city);
		addButton = (ImageButton) layoutView.findViewById(R.id.btn_add);
		delButton = (ImageButton) layoutView.findViewById(R.id.btn_del);

		// Only the province spinner is observed; the city position is read on demand in
		// getLocationCode.
		provinceSpinner.setOnItemSelectedListener(this);
		addButton.setOnClickListener(this);
		delButton.setOnClickListener(this);

		loadProvinces();
		// Cities of the first province are loaded now so that the city spinner is not empty before
		// any selection callback.
		if (provinceCodes.size() > 0) {
			loadCities(provinceCodes.get(0));
		}
	}

	/**
	 * Loading the cities rebinds the city spinner to that province's list before searching it. An
	 * unknown city code falls back to position 0.
	 */
	private int indexOfCity(String provinceCode, String cityCode) {
		loadCities(provinceCode);
		for (int i = 0; i < cityCodes.size(); i++) {
			if (TextUtils.equals(cityCodes.get(i), cityCode)) {
				return i;
			}
		}
		return 0;
	}

	private void loadProvinces() {
		// When the key has no cache entry, the province lists and spinner stay as they were.
		List<ArrayList<String>> locations = fetchLocations("SF");
		if (locations != null) {
			provinceNames = locations.get(0);
			provinceCodes = locations.get(1);
			bindSpinner(provinceSpinner, provinceNames);
		}
	}

	private void bindSpinner(final Spinner spinner, final List<String> dataList) {
		// A new adapter is set on every call, which replaces the spinner's items and resets its
		// list.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.orderconfirmedaty_spinner_item, dataList);
		spinnerAdapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
	}

	private void loadCities(String provinceCode) {
		List<ArrayList<String>> locations = fetchLocations(provinceCode);
		if (locations != null) {
			// cityProvinceCode is updated only when the lookup succeeds, so it always names the
			// province of the list currently shown.
			cityProvinceCode = provinceCode;
			cityNames = locations.get(0);
			cityCodes = locations.get(1);
			bindSpinner(citySpinner, cityNames);
		}
	}

	/**
	 * 取得具体地区信息
	 */
	private List<ArrayList<String>> fetchLocations(String type) {
		// Returns two parallel lists, names at index 0 and ids at index 1. It returns null when
		// the key has no cache item or the item has no children, and two empty lists when the
		// children list is empty.
		List<ArrayList<String>> list = null;
		CacheItem cacheItem = CacheManager.getInstance().findItem(type);
		if (cacheItem != null && cacheItem.getChildren() != null) {
			list = new ArrayList<ArrayList<String>>();
			ArrayList<String> locationNames = new ArrayList<String>();
			ArrayList<String> locationValues = new ArrayList<String>();
			for (CacheItem item : cacheItem.getChildren()) {
				locationNames.add(item.getName());
				locationValues.add(item.getId());
			}
			list.add(locationNames);
			list.add(locationValues);
		}
		return list;
	}

	private int[] parseCodes(String code) {
		int[] indexes = null;
		// An empty code or one without the separator selects the first province and first city.
		if (!TextUtils.isEmpty(code) && code.contains(separator)) {
			indexes = new int[2];
			String[] codes = code.split(separator);
			indexes[0] = indexOfProvince(codes[0]);
			// Finding the city index also reloads the city spinner for province codes[0], so the
			// index refers to the list that will be displayed.
			indexes[1] = indexOfCity(codes[0], codes[1]);
		} else {
			indexes = new int[] { 0, 0 };
		}
		return indexes;
	}

	/**
	 * Linear search over province codes; an unknown code falls back to position 0.
	 */
	private int indexOfProvince(String provinceCode) {
		for (int i = 0; i < provinceCodes.size(); i++) {
			if (TextUtils.equals(provinceCodes.get(i), provinceCode)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * For example, province position 2 and city position 0 give provinceCodes[2] + "-" +
	 * cityCodes[0].
	 */
	public String getLocationCode() {
		int pIdx = provinceSpinner.getSelectedItemPosition();
		int cIdx = citySpinner.getSelectedItemPosition();
		return provinceCodes.get(pIdx).concat(separator).concat(cityCodes.get(cIdx));
	}

	@Override
	public void onClick(View v) {
		// The context must be an OrderConfirmedAty; this row is passed so that the host knows
		// which row to remove.
		switch (v.getId()) {
		case R.id.btn_add:
			((OrderConfirmedAty) context).addLocationSelector();
			break;
		case R.id.btn_del:
			((OrderConfirmedAty) context).delLocationSelector(this);
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (ignoreNextSelection) {
			ignoreNextSelection = false;
			return;
		}
		// Reloading is skipped when the city list already belongs to this province. This keeps the
		// city position chosen by setProvinceAndCityIdx, whose own load set cityProvinceCode
		// before the province selection callback arrives.
		switch (parent.getId()) {
		case R.id.province:
			if (!TextUtils.equals(provinceCodes.get(position), cityProvinceCode)) {
				loadCities(provinceCodes.get(position));
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * GONE also removes the button's space from the row.
	 */
	public void setDelBtnVisibility(boolean visible) {
		if (visible) {
			delButton.setVisibility(View.VISIBLE);
		} else {
			delButton.setVisibility(View.GONE);
		}
	}

	public void setProvinceAndCityIdx(String code) {
		// parseCodes reloads the city list first, so setting the city position afterwards applies
		// to the chosen province's cities.
		int[] idxes = parseCodes(code);
		provinceSpinner.setSelection(idxes[0]);
		citySpinner.setSelection(idxes[1]);
	}
}
