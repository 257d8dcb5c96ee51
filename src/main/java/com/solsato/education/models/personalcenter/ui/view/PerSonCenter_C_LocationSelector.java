/*
 * Shows a province spinner and a city spinner whose entries come from CacheManager, and reports
 * each selection to a SelectionCallback. The constructor loads the provinces from the "SF" entry,
 * then the cities of the first province. Picking a province rebuilds the city spinner and reports
 * the province code; picking a city reports the city code. setProvinceAndCityIdx turns a
 * "province-city" code into two spinner positions and stores a pending city position, which the
 * next province selection event applies after it rebuilds the city list. getLocationCode joins the
 * two selected codes with the separator.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.R;
import com.solsato.education.bases.cache.manager.CacheManager;
import com.solsato.education.bases.cache.model.CacheItem;

import java.util.ArrayList;
import java.util.List;

public class PerSonCenter_C_LocationSelector extends LinearLayout implements OnClickListener, OnItemSelectedListener {

	private Context context;
	private final String separator = "-";
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private ImageButton addButton;
	private ArrayAdapter<String> provinceAdapter;
	private ArrayAdapter<String> cityAdapter;
	private List<String> provinceCodes;
	private List<String> provinceNames;
	private List<String> cityNames;
	private List<String> cityCodes;
	private SelectionCallback updateListener;
	private boolean isFirstRun = true;
	/**
	 * Set by setProvinceAndCityIdx and cleared by the next province selection event, so the stored
	 * city position is applied only once.
	 */
	public boolean hasPendingSelection = false;
	/**
	 * City position to restore after a province selection rebuilds the city adapter. It is reset
	 * to 0 if the new city list is too short for it.
	 */
	public int pendingCityIndex;

	public PerSonCenter_C_LocationSelector(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		View layout = LayoutInflater.from(context).inflate(
				R.layout.personcenter_locationselector_layout, this);
		provinceSpinner = (Spinner) layout.findViewById(R.id.province);
		citySpinner = (Spinner) layout.findViewById(R.id.city);
		addButton = (ImageButton) layout.findViewById(R.id.btn_add);
		provinceSpinner.setOnItemSelectedListener(this);
		citySpinner.setOnItemSelectedListener(this);
		addButton.setOnClickListener(this);

		// The city spinner gets the first province's cities here, so both spinners have content
		// before any selection event arrives.
		loadProvinces();
		if (provinceCodes.size() > 0) {
			loadCities(provinceCodes.get(0));
		}
	}

	/**
	 * Rebinds the city spinner to this province's cities as a side effect, then searches linearly.
	 * An unknown key gives 0, so for example key "X" selects the first city rather than failing.
	 */
	private int findCityIndex(String provinceCode, String key) {

		loadCities(provinceCode);

		for (int i = 0; i < cityCodes.size(); i++) {
			if (TextUtils.equals(cityCodes.get(i), key)) {
				return i;
			}
		}
		return 0;
	}

	private void loadProvinces() {

		List<ArrayList<String>> data = fetchLocationData("SF");
		if (data != null) {
			provinceNames = data.get(0);
			// The first child of the "SF" entry is left out. Spinner position 0 is therefore the
			// entry's second child, and names and codes are trimmed alike so the two stay
			// parallel.
			provinceNames = provinceNames.subList(1, provinceNames.size());
			provinceCodes = data.get(1);
			provinceCodes = provinceCodes.subList(1, provinceCodes.size());
			bindSpinner(provinceSpinner, provinceAdapter, provinceNames);
		}
	}

	/**
	 * The new adapter is assigned only to the local parameter and the spinner, so the adapter
	 * field passed in is not updated by this call.
	 */
	private void bindSpinner(Spinner spinner, ArrayAdapter<String> adapter,
			List<String> list) {

		adapter = new ArrayAdapter<String>(context,
				R.layout.orderconfirmedaty_spinner_item, list);
		adapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	private void loadCities(String code) {

		// When the code has no cache entry or no children, the previous city lists and adapter
		// stay in place.
		List<ArrayList<String>> data = fetchLocationData(code);
		if (data != null) {
			cityNames = data.get(0);
			cityCodes = data.get(1);
			bindSpinner(citySpinner, cityAdapter, cityNames);
		}
	}

	/**
	 * 获得行政区成员的名字和ID
	 * 
	 * @param code
	 * @return 0 ：行政区名字列表 1 ：ID 列表
	 */
	private List<ArrayList<String>> fetchLocationData(String code) {

		// Returns null when the item or its children are missing. Otherwise it returns two
		// parallel lists in child order: index 0 holds names and index 1 holds ids.
		List<ArrayList<String>> data = null;

		CacheItem item = CacheManager.getInstance().findItem(code);
		if (item != null && item.getChildren() != null) {
			data = new ArrayList<ArrayList<String>>();
			ArrayList<String> names = new ArrayList<String>();
			ArrayList<String> keys = new ArrayList<String>();
			for (CacheItem current : item.getChildren()) {
				names.add(current.getName());
				keys.add(current.getId());
			}
			data.add(names);
			data.add(keys);
		}

		return data;
	}

	/**
	 * 解析出SF和ZD的索引 0 ：SF 1 ：ZD
	 * 
	 * @param code
	 * @return
	 */
	private int[] parseLocationCode(String code) {

		int[] codes;
		// For example, "A-B" splits into "A" and "B" and returns {index of A, index of B within
		// A's cities}, and the city spinner is rebound to A's cities along the way. An empty code,
		// or one without a separator, gives {0, 0}.
		if (!TextUtils.isEmpty(code) && code.contains(separator)) {
			codes = new int[2];
			String[] values = code.split(separator);
			int i = findProvinceIndex(values[0]);
			codes[0] = i;
			int j = findCityIndex(values[0], values[1]);
			codes[1] = j;
		} else {
			codes = new int[] { 0, 0 };
		}
		return codes;
	}

	private int findProvinceIndex(String key) {

		// Linear search that returns 0 when the code is not found, so the first province becomes
		// the fallback.
		for (int i = 0; i < provinceCodes.size(); i++) {
			if (TextUtils.equals(provinceCodes.get(i), key)) {
				return i;
			}
		}
		return 0;
	}

	public String getLocationCode() {

		int position = provinceSpinner.getSelectedItemPosition();
		int pos = citySpinner.getSelectedItemPosition();
		// The positions index straight into the code lists because each adapter was built from a
		// name list parallel to them. For example, province position 2 and city position 0 give
		// provinceCodes[2] + "-" + cityCodes[0].
		return provinceCodes.get(position).concat(separator)
				.concat(cityCodes.get(pos));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Both spinners share this listener, so the view id decides which list the position refers
		// to.
		switch (parent.getId()) {
		case R.id.province:
			// Rebinding the city adapter puts the city spinner back at its first item, which is
			// why a pending city position is applied right after.
			loadCities(provinceCodes.get(position));
			if (hasPendingSelection) {
				if (pendingCityIndex >= cityCodes.size()) {
					pendingCityIndex = 0;
				}
				citySpinner.setSelection(pendingCityIndex);
				hasPendingSelection = false;
			}
			if(updateListener != null){
				// Only the changed level is reported: province events pass a null city and city
				// events pass a null province.
				updateListener.onSelected(provinceCodes.get(position), null);
			}
			break;
		case R.id.city:
			if(updateListener != null){
				updateListener.onSelected(null, cityCodes.get(position));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	public void setProvinceAndCityIdx(String code) {
		CrashLogger.log("tester", "setProvinceAndCityIdx");
		int[] values = parseLocationCode(code);
		// The city spinner was already rebound to the target province inside parseLocationCode.
		// The pending flag makes the later province selection event restore values[1] after it
		// rebinds the cities again.
		provinceSpinner.setSelection(values[0]);
		citySpinner.setSelection(values[1], true);
		pendingCityIndex = values[1];
		hasPendingSelection = true;
	}

	public void setUpdateListener(SelectionCallback updateListener) {
		this.updateListener = updateListener;
	}
}
