/*
 * Applies the reply to a station attribute change. When the result is 0 it writes value into the
 * text view and station field chosen by attrCode, saves through StationManager and shows a success
 * toast. A nonzero result shows desc and a null result shows a request failure. Progress is
 * dismissed on each path except the finishing one, and the activity's station object and views are
 * changed in place.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.util.LocaleUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

class StationAttributeObserver extends BaseObserver<ResultJsonBean> {
	final StationActivity activity;
	final Context context;
	final int attrCode;
	final String value;

	StationAttributeObserver(StationActivity activity, Context context, int attrCode, String value) {
		this.activity = activity;
		this.context = context;
		this.attrCode = attrCode;
		this.value = value;
	}

	@Override
	public void onSuccess(ResultJsonBean result) {
		// When dismissIfFinishing returns true nothing else runs, so no toast, view or store
		// update happens.
		if (activity.dismissIfFinishing()) {
			return;
		}
		if (null == result) {
			activity.showToast(context.getString(R.string.request_failure), "");
			activity.dismissProgress();
			return;
		}
		if (result.result != 0) {
			activity.showToast(context.getString(R.string.do_failure) + " " + result.desc, "");
		} else {
			// attrCode picks the attribute; an unknown code changes nothing but still leads to the
			// success toast.
			switch (attrCode) {
				case 1015:
					activity.stationNameText.setText(value);
					// The in-memory name is only set when a module listener exists, and the
					// listener gets event 1201 even when the station is null.
					ItemEventListener itemListener = StationHandlers.getModuleHandler();
					if (null != itemListener) {
						if (null != activity.station) {
							activity.station.setStationName(value);
						}
						itemListener.onItemEvent(1201, 1201, activity.station);
					}
					// Without a station the store update is keyed by an empty id, as in every case
					// below.
					StationManager.getInstance(context).updateStationName(activity.station == null ? "" : activity.station.getStationID(), value);
					break;
				case 1018:
					activity.addressText.setText(value);
					if (null != activity.station) {
						activity.station.setStationAddress(value);
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				case 5004:
					// Numbers are parsed only when there is a station and isValidNumber accepts
					// the text; otherwise neither the model nor the label changes, yet
					// updateStation still runs. For value "3" the type becomes 3 and the label
					// comes from getLevelLabel for 3.
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						int level = Integer.parseInt(value);
						activity.station.setStationElectricType(level);
						activity.electricTypeText.setText(ResourceUtils.getInstance(context).getLevelLabel(context, level));
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				case 5005:
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						int industry = Integer.parseInt(value);
						activity.station.setElectricIndustry(industry);
						activity.electricIndustryText.setText(ResourceUtils.getInstance(context).getGradeText(context, industry));
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				case 1022:
					// The text view shows the raw value even when it is not a number; only the
					// model update is guarded.
					activity.structureAreaText.setText(value);
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						activity.station.setStructureArea(Float.parseFloat(value));
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				case 1027:
					activity.longitudeText.setText(value);
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						activity.station.setLongitude(Double.parseDouble(value));
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				case 1028:
					activity.latitudeText.setText(value);
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						activity.station.setLatitude(Double.parseDouble(value));
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				case 1023: {
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						int startAnalyze = Integer.parseInt(value);
						activity.station.setStartAnalyze(startAnalyze);
						activity.startAnalyzeText.setText(ResourceUtils.getInstance(context).getPhaseLabel(context, startAnalyze));
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				}
				// Uses the same getPhaseLabel lookup as 1023 for its label.
				case 1030: {
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						int protocolAnalyze = Integer.parseInt(value);
						activity.station.setProcotolAnalyze(protocolAnalyze);
						activity.protocolAnalyzeText.setText(ResourceUtils.getInstance(context).getPhaseLabel(context, protocolAnalyze));
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				}
				// These two flags have no text view here; only the station field and the store
				// change.
				case 1029: {
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						int haveSafety = Integer.parseInt(value);
						activity.station.setHaveSafety(haveSafety);
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				}
				case 1024: {
					if (null != activity.station && NetworkUtils.getInstance(context).isValidNumber(value)) {
						int haveCoilIn = Integer.parseInt(value);
						activity.station.setHaveCoilIn(haveCoilIn);
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				}
				case 1017:
					activity.commentText.setText(value);
					if (null != activity.station) {
						activity.station.setComment(value);
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;

				case 1020:
					// A value that is not a valid number falls back to language type 0, so "x"
					// shows the name LocaleUtils gives for 0 and stores 0.
					int languageType = 0;
					if (NetworkUtils.getInstance(context).isValidNumber(value)) {
						languageType = Integer.parseInt(value);
					}
					String languageName = LocaleUtils.getLocalizedName(context, languageType);
					activity.languageText.setText(languageName);
					if (null != activity.station) {
						activity.station.setLanguage(languageType);
					}
					StationManager.getInstance(context).updateStation(activity.station == null ? "" : activity.station.getStationID(), activity.station);
					break;
				default:
					break;
			}
			// Shown for every code once result is 0, after the switch.
			activity.showToast(context.getString(R.string.do_success), "");
		}
		// Reached after both the failure toast and the success path.
		activity.dismissProgress();
	}
}
