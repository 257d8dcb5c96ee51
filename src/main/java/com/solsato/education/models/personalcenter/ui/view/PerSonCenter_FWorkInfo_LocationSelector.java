/*
 * Province and city picker built from two spinners. It fills both spinners from RegionDataManager
 * children lists, keeping a code list beside each name list so that a spinner position maps to a
 * region code. When the user picks a province, the city list for that province is loaded and the
 * registered listener is told about the change. setProvinceAndCityIdx turns a "province-city" code
 * into spinner positions, and getLocationCode turns the current positions back into that form.
 */
package com.solsato.education.models.personalcenter.ui.view;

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
import com.solsato.education.bases.data.region.model.RegionItem;
import com.solsato.education.bases.data.region.manager.RegionDataManager;

import java.util.ArrayList;
import java.util.List;

public class PerSonCenter_FWorkInfo_LocationSelector extends LinearLayout implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	private Spinner provinceSpinner, citySpinner;
	private ArrayAdapter<String> provinceAdapter, cityAdapter;
	private List<String> provinceCodes, provinceNames;
	private List<String> cityCodes, cityNames;
	// Province whose cities are currently bound to the city spinner
	private String loadedProvinceCode;
	private final String separator = "-";
	private Context context;
	// The first selection callback is ignored
	private boolean skipNextSelection = true;
	private LocationChangeListener locationListener;
	private ImageButton addButton;
    
	public PerSonCenter_FWorkInfo_LocationSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		View view = LayoutInflater.from(context).inflate(R.layout.persioncenter_locationselector_layout, this);
		provinceSpinner = (Spinner) view.findViewById(R.id.province);
		citySpinner = (Spinner) view.findViewById(R.id.city);
		addButton=(ImageButton) view.findViewById(R.id.btn_add);
		
		provinceSpinner.setOnItemSelectedListener(this);
		citySpinner.setOnItemSelectedListener(this);
		addButton.setOnClickListener(this);
		
		// The provinces load first and then the first province's cities, so that both spinners
		// have data and loadedProvinceCode is set before any selection callback arrives.
		loadProvinces();
		if (provinceCodes.size() > 0)
			loadCities(provinceCodes.get(0));
	}
	
	private void loadProvinces() {
		List<ArrayList<String>> provinceNamesAndCodes = queryRegions("SF");
		if (provinceNamesAndCodes != null) {
			// The first entry is dropped
			provinceNames = provinceNamesAndCodes.get(0);
			// Names and codes both drop index 0, which keeps them aligned; for example, names [a,
			// b, c] become [b, c], so spinner position 0 maps to b and to its code.
			provinceNames=provinceNames.subList(1, provinceNames.size());
			provinceCodes = provinceNamesAndCodes.get(1);
			provinceCodes=provinceCodes.subList(1, provinceCodes.size());
			bindSpinner(provinceSpinner, provinceAdapter, provinceNames);
		}
	}
	
	private void loadCities(String provinceCode) {
		List<ArrayList<String>> cityNamesAndCodes = queryRegions(provinceCode);
		if (cityNamesAndCodes != null) {
			// The first entry is dropped unless it is the only one
			cityNames = cityNamesAndCodes.get(0);
			// A single-entry list is kept whole so that the city spinner is not left empty; a
			// three-entry list becomes two entries.
			if(cityNames.size()!=1){
				cityNames=cityNames.subList(1, cityNames.size());
			}
			cityCodes = cityNamesAndCodes.get(1);
			if(cityCodes.size()!=1){
				cityCodes = cityCodes.subList(1, cityCodes.size());
			}
			bindSpinner(citySpinner, cityAdapter, cityNames);
			// This is set only after a successful lookup, so a province with no children leaves
			// the previous value and the previous city adapter in place.
			loadedProvinceCode = provinceCode;
		}
	}
	
	/**
	 * Returns a two-element list with names at index 0 and codes at index 1, both in child order
	 * and of equal length, or null when the region or its children are missing.
	 */
	private List<ArrayList<String>> queryRegions(String regionCode) {
		RegionItem provinceItem = RegionDataManager.getInstance().getRegion(regionCode);
		List<ArrayList<String>> result = null;
		if (provinceItem != null && provinceItem.getChildren() != null) {
			List<RegionItem> provinces = provinceItem.getChildren();
			result = new ArrayList<ArrayList<String>>();
			ArrayList<String> provinceNames = new ArrayList<String>();
			ArrayList<String> provinceCodes = new ArrayList<String>();
			for (RegionItem item : provinces) {
				provinceNames.add(item.getName());
				provinceCodes.add(item.getCode());
			}
			result.add(provinceNames);
			result.add(provinceCodes);
		}
		return result;
	}
	
	private void bindSpinner(final Spinner spinner, ArrayAdapter<String> adapter, List<String> regionNames) {
		// A new adapter is built on every call and given this selector; the adapter parameter is
		// not read.
		ArrayAdapter<String> spinnerAd=new SpinnerRegionAdapterFWork(PerSonCenter_FWorkInfo_LocationSelector.this, context,R.layout.orderconfirmedaty_spinner_item, regionNames);
		spinnerAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAd);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The flag is shared by both spinners, so only one callback in total is skipped, whichever
		// spinner reports first.
		if (skipNextSelection) {
			skipNextSelection = false;
			return;
		}else{
			if (parent.getId() == R.id.province){
				// Cities are reloaded only when the province really changes, so a repeated
				// callback for the same province keeps the current city list.
				if (!TextUtils.equals(provinceCodes.get(position), loadedProvinceCode)) {
					loadCities(provinceCodes.get(position));
				}
				if(this.locationListener!=null){
					// A province change reports the province code with a null city, so the
					// listener must merge partial updates itself.
					locationListener.onLocationChanged(provinceCodes.get(position),null);
				}
			}
			if (parent.getId() == R.id.city){
				if(this.locationListener!=null){
					locationListener.onLocationChanged(null,cityCodes.get(position));
				}
			}
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * @方法名称 解析locationCode
	 * @return 传入取到的locationCode解析成省市队列
	 */
	
	private int[] parseLocationCode(String locationCode) {
		// For "P-C" the result is {index of P among provinces, index of C among P's cities}; empty
		// input or input without "-" gives {0, 0}, and only the first two parts are read.
		int[] result = new int[] {0, 0};
		if (TextUtils.isEmpty(locationCode) || !locationCode.contains("-")) {
		} else {
			result = new int[2];
			String[] locations = locationCode.split("-");
			result[0] = findProvinceIndex(locations[0]);
			// This also rebinds the city spinner to the parsed province as a side effect.
			result[1] = findCityIndex(locations[0], locations[1]);
		}
		return result;
	}
	
	private int findProvinceIndex(String provinceCode) {
		for (int index = 0; index < provinceCodes.size(); index ++) {
			if (TextUtils.equals(provinceCodes.get(index), provinceCode)) {
				return index;
			}
		}
		// An unknown code falls back to position 0, the first province.
		return 0;
	}
	
	private int findCityIndex(String provinceCode, String cityCode) {
		// Loading first makes cityCodes belong to the given province before the search, and it
		// updates loadedProvinceCode.
		loadCities(provinceCode);
		for (int index = 0; index < cityCodes.size(); index ++) {
			if (TextUtils.equals(cityCodes.get(index), cityCode)) {
				return index;
			}
		}
		return 0;
	}
	
	public String getLocationCode() {
		int provinceIndex = provinceSpinner.getSelectedItemPosition();
		int cityIndex = citySpinner.getSelectedItemPosition();
		// For positions 2 and 0 the result is provinceCodes[2] + "-" + cityCodes[0]; it relies on
		// cityCodes matching the adapter currently bound to the city spinner.
		return provinceCodes.get(provinceIndex).concat("-").concat(cityCodes.get(cityIndex));
	}

	public void setProvinceAndCityIdx(String str_location) {
		int[] idx = parseLocationCode(str_location);
		// Parsing has already loaded the target province's cities, so when the province callback
		// arrives loadedProvinceCode matches, no reload happens and the city position set next is
		// kept.
		provinceSpinner.setSelection(idx[0]);
		citySpinner.setSelection(idx[1]);
	}
	@Override
	public void onClick(View v) {
	}

	public void setOnLocationChangeListener(LocationChangeListener locationListener) {
		// Only one listener is held, and each call replaces the previous one; with null, no
		// changes are reported.
		this.locationListener = locationListener;
	}
	
}
