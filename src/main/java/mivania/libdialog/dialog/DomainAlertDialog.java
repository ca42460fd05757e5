/*
 * Parses comma-separated lines into a nested ordered map, then keeps three arrays in step with the
 * wheels: the provinces, the cities of the chosen province and the district rows of the chosen
 * city. Changing a wheel's value refills the next wheel from the map and resets it to its first
 * entry, which cascades to the last wheel. getDomainData joins the row under the district wheel.
 * builder() must run before setDomainDatas, since the wheels are found there.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mivania.libdialog.R;

/**
 * A dialog for picking an area with three linked wheels: province, city and district. Turning a
 * wheel refills the wheels after it. {@link #setDomainDatas()} loads the areas (the
 * libdialog_area_datas array, lines of "province,city,district,code"); the positive listener
 * reads the choice with {@link #getDomainData()} before the dialog closes.
 */
public class DomainAlertDialog extends BuilderDialog<DomainAlertDialog> {
	private TextView txt_title;
	private TextView txt_msg;
	private NumberPicker provincePicker;
	private NumberPicker cityPicker;
	private NumberPicker districtPicker;

	private boolean showMsg = false;

	/** province -> city -> districts, each district as {province, city, district, code}. */
	private final Map<String, Map<String, List<String[]>>> areas = new LinkedHashMap<>();
	/**
	 * Current wheel contents: provinces and cities hold the names shown, districts the full rows
	 * under the district wheel; all are empty until data is loaded.
	 */
	private String[] provinces = new String[0];
	private String[] cities = new String[0];
	private List<String[]> districts = new ArrayList<>();

	public DomainAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		super(context, showPosBtn, showNegBtn);
	}

	@Override
	protected void setContentLayout() {
		txt_title.setVisibility(View.VISIBLE);
		txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
	}

	@Override
	protected DomainAlertDialog self() {
		return this;
	}

	public DomainAlertDialog builder() {
		View view = buildDialog(R.layout.view_alertdialog_area, R.id.ll_alert_dialog_inner, 0.9);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		provincePicker = (NumberPicker) view.findViewById(R.id.np_area_province);
		cityPicker = (NumberPicker) view.findViewById(R.id.np_area_city);
		districtPicker = (NumberPicker) view.findViewById(R.id.np_area_district);

		for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
			// No keyboard entry: the wheels are only turned.
			picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			// Wrapping is off, so each wheel stops at its first and last entry.
			picker.setWrapSelectorWheel(false);
		}
		// A new province refills the cities, which in turn refills the districts, so the three
		// wheels stay consistent.
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillCities(newVal);
			}
		});
		cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillDistricts(newVal);
			}
		});

		return this;
	}

	/**
	 * Loads the areas of the libdialog_area_datas array and puts the wheels on the first one.
	 */
	public DomainAlertDialog setDomainDatas() {
		return setDomainDatas(Arrays.asList(context.getResources().getStringArray(R.array.libdialog_area_datas)));
	}

	/**
	 * Loads the given areas, each "province,city,district,code"; lines with fewer than four parts
	 * are skipped.
	 */
	public DomainAlertDialog setDomainDatas(List<String> lines) {
		// Reloading replaces all earlier data.
		areas.clear();
		if (lines != null) {
			for (String line : lines) {
				if (line == null) {
					continue;
				}
				// Parts beyond the fourth are trimmed but not kept; e.g. "A,B,C" has three parts
				// and is skipped.
				String[] parts = line.split(",");
				if (parts.length < 4) {
					continue;
				}
				for (int i = 0; i < parts.length; i++) {
					parts[i] = parts[i].trim();
				}
				// LinkedHashMap keeps first-seen order, so the wheels list provinces and cities in
				// input order; a repeated line adds a second identical district row.
				Map<String, List<String[]>> cityMap = areas.get(parts[0]);
				if (cityMap == null) {
					cityMap = new LinkedHashMap<>();
					areas.put(parts[0], cityMap);
				}
				List<String[]> districtList = cityMap.get(parts[1]);
				if (districtList == null) {
					districtList = new ArrayList<>();
					cityMap.put(parts[1], districtList);
				}
				districtList.add(new String[]{parts[0], parts[1], parts[2], parts[3]});
			}
		}
		// E.g. lines "P1,C1,D1,1", "P1,C2,D2,2" and "P2,C3,D3,3" give provinces [P1, P2], cities
		// [C1, C2] and districts holding only [P1, C1, D1, 1].
		provinces = areas.keySet().toArray(new String[0]);
		setValues(provincePicker, provinces);
		fillCities(0);
		return this;
	}

	private void fillCities(int provinceIndex) {
		// With no data every wheel falls back to one blank entry through setValues.
		if (provinces.length == 0) {
			cities = new String[0];
		} else {
			cities = areas.get(provinces[provinceIndex]).keySet().toArray(new String[0]);
		}
		setValues(cityPicker, cities);
		fillDistricts(0);
	}

	private void fillDistricts(int cityIndex) {
		if (cities.length == 0) {
			districts = new ArrayList<>();
		} else {
			// The province comes from the wheel's current value, which setValues or the user has
			// already moved before this runs.
			districts = areas.get(provinces[provincePicker.getValue()]).get(cities[cityIndex]);
		}
		String[] names = new String[districts.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = districts.get(i)[2];
		}
		setValues(districtPicker, names);
	}

	/**
	 * Replaces the values of a wheel and puts it on the first one. An empty list shows a single
	 * blank entry.
	 */
	private static void setValues(NumberPicker picker, String[] values) {
		// An empty array would make the maximum -1, below the minimum of 0, so one blank entry is
		// shown instead.
		String[] shown = values.length == 0 ? new String[]{" "} : values;
		// The old values must go before the range shrinks, or NumberPicker rejects the range.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(shown.length - 1);
		picker.setDisplayedValues(shown);
		// Each refill starts the wheel at its first value.
		picker.setValue(0);
	}

	/**
	 * The chosen area as "province,city,district,code", e.g. "广东省,深圳市,南山区,440305";
	 * "" when no areas are loaded.
	 */
	public String getDomainData() {
		if (districts == null || districts.isEmpty()) {
			return "";
		}
		// Clamped so the index never passes the last row of districts.
		int index = Math.min(districtPicker.getValue(), districts.size() - 1);
		return TextUtils.join(",", districts.get(index));
	}

	public DomainAlertDialog setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	/**
	 * An empty message shows no message line.
	 */
	public DomainAlertDialog setMsg(String msg) {
		showMsg = !TextUtils.isEmpty(msg);
		txt_msg.setText(showMsg ? msg : "");
		return this;
	}
}
