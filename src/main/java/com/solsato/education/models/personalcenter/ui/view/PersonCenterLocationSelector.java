/*
 * Shows the same pair of province and city spinners fed from CacheManager, using
 * FilterSpinnerAdapter and a different listener flow. The constructor fills the provinces from the
 * "SF" entry (skipping its first child) and the cities of the first province. The first selection
 * event from either spinner is swallowed. After that, picking a province rebuilds the city spinner
 * and passes the province name to a SearchListener, while city picks trigger nothing. The add
 * button asks the hosting OrderConfirmedAty to add another selector.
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

import com.solsato.education.R;
import com.solsato.education.bases.cache.manager.CacheManager;
import com.solsato.education.bases.cache.model.CacheItem;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;

import java.util.ArrayList;
import java.util.List;

public class PersonCenterLocationSelector extends LinearLayout implements
		OnClickListener, OnItemSelectedListener {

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
	private SearchListener listener;
	/**
	 * Cleared by whichever spinner fires first, so exactly one selection event is dropped over the
	 * view's lifetime.
	 */
	private boolean ignoreNextSelection = true;

	public PersonCenterLocationSelector(Context context, AttributeSet attrs) {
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

		loadProvinces();
		// Loading the first province's cities up front means the city spinner is filled before any
		// selection event is processed.
		if (provinceCodes.size() > 0) {
			loadCities(provinceCodes.get(0));
		}
	}

	private int findCityIndex(String provinceCode, String key) {

		// Rebinds the city spinner as a side effect. An unmatched key falls back to position 0.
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
			// Names and codes both drop the first child so that position i refers to the same
			// province in both lists.
			provinceNames = provinceNames.subList(1, provinceNames.size());
			provinceCodes = data.get(1);
			provinceCodes = provinceCodes.subList(1, provinceCodes.size());
			bindSpinner(provinceSpinner, provinceAdapter, provinceNames);
		}
	}

	private void bindSpinner(Spinner spinner, ArrayAdapter<String> adapter,
			List<String> list) {

		// The adapter parameter is only reassigned locally; the spinner is the one holder of the
		// new adapter.
		adapter = new FilterSpinnerAdapter(context,
				R.layout.orderconfirmedaty_spinner_item, list);
		adapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	private void loadCities(String code) {

		// A null result leaves the previous city lists and adapter untouched.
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

		// Null when the code has no cached item or the item has no children. Otherwise index 0 is
		// names and index 1 is ids, in child order.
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
		// For example, "A-B" gives {index of A, index of B among A's cities}. Empty input, or
		// input with no separator, yields {0, 0}.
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

		// Returns the first matching position, or 0 when no code matches.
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
		// Positions map to codes because the adapters were built from name lists parallel to the
		// code lists.
		return provinceCodes.get(position).concat(separator)
				.concat(cityCodes.get(pos));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			((OrderConfirmedAty) context).addLocationSelector();

			break;
		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Drops the first event, so the initial selection made when the spinners are populated
		// does not reach the listener.
		if (ignoreNextSelection) {
			ignoreNextSelection = false;
			return;
		}

		switch (parent.getId()) {
		case R.id.province:
			loadCities(provinceCodes.get(position));
			if(listener != null){
				// The listener receives the province's display name, not its code.
				listener.onSearch(provinceNames.get(position));
			}
			
			break;
		case R.id.city:
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	public void setProvinceAndCityIdx(String code) {
		
		// parseLocationCode also rebinds the city spinner to the target province before the two
		// positions are applied.
		int[] values = parseLocationCode(code);
		provinceSpinner.setSelection(values[0]);
		citySpinner.setSelection(values[1]);
	}
	
	public void setListener(SearchListener listener) {
		this.listener = listener;
	}
}
