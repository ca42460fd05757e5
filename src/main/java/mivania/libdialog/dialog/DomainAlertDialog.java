package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public class DomainAlertDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private NumberPicker provincePicker;
	private NumberPicker cityPicker;
	private NumberPicker districtPicker;
	private TextView btn_neg;
	private TextView btn_pos;
	private ImageView img_line;

	private Display display;

	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	/** province -> city -> districts, each district as {province, city, district, code}. */
	private final Map<String, Map<String, List<String[]>>> areas = new LinkedHashMap<>();
	private String[] provinces = new String[0];
	private String[] cities = new String[0];
	private List<String[]> districts = new ArrayList<>();

	public DomainAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showPosBtn = showPosBtn;
		this.showNegBtn = showNegBtn;
	}

	private void setLayout() {
		txt_title.setVisibility(View.VISIBLE);
		txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);

		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			btn_pos.setVisibility(View.VISIBLE);
			btn_neg.setVisibility(View.GONE);
			btn_pos.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_neg.setVisibility(View.VISIBLE);
			img_line.setVisibility(View.VISIBLE);
		}

		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_neg.setVisibility(View.GONE);
			btn_pos.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_pos.setVisibility(View.GONE);
			btn_neg.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
		}
	}

	public DomainAlertDialog builder() {
		View view = View.inflate(context, R.layout.view_alertdialog_area, null);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		provincePicker = (NumberPicker) view.findViewById(R.id.np_area_province);
		cityPicker = (NumberPicker) view.findViewById(R.id.np_area_city);
		districtPicker = (NumberPicker) view.findViewById(R.id.np_area_district);
		btn_neg = (TextView) view.findViewById(R.id.tv_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (TextView) view.findViewById(R.id.tv_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		btn_neg.setText(context.getResources().getString(R.string.dialog_cancle));
		btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));

		for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
			// No keyboard entry: the wheels are only turned.
			picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			picker.setWrapSelectorWheel(false);
		}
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

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_alert_dialog_inner);
		lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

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
		areas.clear();
		if (lines != null) {
			for (String line : lines) {
				if (line == null) {
					continue;
				}
				String[] parts = line.split(",");
				if (parts.length < 4) {
					continue;
				}
				for (int i = 0; i < parts.length; i++) {
					parts[i] = parts[i].trim();
				}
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
		provinces = areas.keySet().toArray(new String[0]);
		setValues(provincePicker, provinces);
		fillCities(0);
		return this;
	}

	private void fillCities(int provinceIndex) {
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
		String[] shown = values.length == 0 ? new String[]{" "} : values;
		// The old values must go before the range shrinks, or NumberPicker rejects the range.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(shown.length - 1);
		picker.setDisplayedValues(shown);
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

	public DomainAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public DomainAlertDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public DomainAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		if (showPosBtn) {
			if (TextUtils.isEmpty(text)) {
				btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			} else {
				btn_pos.setText(text);
			}
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		return this;
	}

	public DomainAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		if (showNegBtn) {
			if (TextUtils.isEmpty(text)) {
				btn_neg.setText(context.getResources().getString(R.string.dialog_cancle));
			} else {
				btn_neg.setText(text);
			}
			btn_neg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		return this;
	}

	public void show() {
		setLayout();
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
