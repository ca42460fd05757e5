/*
 * Validates the station form, builds two StationBean objects from it and submits one of them off
 * the main thread. The checks run in order: coil input, network, number parsing, project id,
 * station id, then coordinate presence and range. Each failure shows a message, hides progress
 * once it is shown, and returns. StationSaveTask sends stationBean on the io scheduler,
 * ErrorResultFunction turns errors into a value, and StationJoinObserver receives both beans on
 * the main thread.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.LocaleUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class StationSubmitClickListener
		implements View.OnClickListener {
	
	final StationActivity activity;
	
	StationSubmitClickListener(final StationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		final Context ctx = activity.getApplicationContext();
		
		// checkCoilIn runs before progress is shown, so a failure here needs no dismissProgress.
		if (!activity.checkCoilIn()) {
			return;
		}
		
		// 显示时间滞缓
		activity.showProgress();
		
		// Progress is already visible at this point, so this path must dismiss it before
		// returning.
		if (!NetworkUtils.isNetworkConnected(EApplication.getInstance().getApplicationContext())) {
			activity.showToast(EApplication.getInstance().getString(R.string.network_invailable), "");
			// 隐藏时间滞缓
			activity.dismissProgress();
			return;
		}
		
		final String projectId = (activity.station == null) ? "" : activity.station.getProjectID();
		final String stationName = activity.stationNameText.getText().toString();
		String stationId = activity.stationIdText.getText().toString();
		final String languageStr = activity.languageText.getText().toString();
		final int languageCode = LocaleUtils.parseLanguageCode(ctx, languageStr);
		
		final String electricLevel = activity.electricTypeText.getText().toString();
		final int electricLevelCode = ResourceUtils.getInstance(ctx).parseLevel(ctx, electricLevel);
		final String electricIndustry = activity.electricIndustryText.getText().toString();
		final int electricIndustryCode = ResourceUtils.getInstance(ctx).parseStatusFlag(ctx, electricIndustry);
		final String structureAreaValue = activity.structureAreaText.getText().toString();
		// An empty field becomes 0. Any other text is parsed as it stands, and text that does not
		// parse as a number is rejected.
		final float structureArea;
		final String longitudeValue = activity.longitudeText.getText().toString();
		final double longitude;
		final String latitudeValue = activity.latitudeText.getText().toString();
		final double latitude;
		try {
			structureArea = (TextUtils.isEmpty(structureAreaValue)) ? 0.0f : Float.parseFloat(structureAreaValue);
			longitude = (TextUtils.isEmpty(longitudeValue)) ? 0d : Double.parseDouble(longitudeValue);
			latitude = (TextUtils.isEmpty(latitudeValue)) ? 0d : Double.parseDouble(latitudeValue);
		} catch (NumberFormatException e) {
			activity.showToast(ctx.getString(R.string.toast_format_error), "");
			activity.dismissProgress();
			return;
		}

		final String startingAnalyze = activity.startAnalyzeText.getText().toString();
		final int startingAnalyzeCode = ResourceUtils.getInstance(ctx).matchKeyword(ctx, startingAnalyze);
		final String protocolAnalyze = activity.protocolAnalyzeText.getText().toString();
		final int protocolAnalyzeCode = ResourceUtils.getInstance(ctx).matchKeyword(ctx, protocolAnalyze);
		
		// With no existing station, coil input, safety and state default to 1, and path, creation
		// time and admin password default to empty strings.
		final int haveCoilIn = (activity.station == null) ? 1 : activity.station.getHaveCoilIn();
		final int haveSafety = (activity.station == null) ? 1 : activity.station.getHaveSafety();
		final String address = activity.addressText.getText().toString();
		final String comment = activity.commentText.getText().toString();
		final int stationState = (activity.station == null) ? 1 : activity.station.getStationState();
		final String stationPath = (activity.station == null) ? "" : activity.station.getStationPath();
		final String createTime = (activity.station == null) ? "" : activity.station.getCreateTime();
		final String adminPwd = (activity.station == null) ? "" : activity.station.getAdminPwd();
		
		// For type 0, a one- or two-character station id is prefixed with the project id, and a
		// single character first gets a leading zero. For example, project "12" with id "7" gives
		// "1207", and with id "34" gives "1234". This runs before the project check, so an empty
		// project id leaves just the padded id, and the form is then rejected below.
		if (activity.type == 0 && !TextUtils.isEmpty(stationId) && stationId.length() < 3) {
			if (stationId.length()==1) {
				stationId = "0"+stationId;
			}
			stationId = String.valueOf((projectId + stationId));
		}
		
		// 项目ID为空
		if (TextUtils.isEmpty(projectId)) {
			activity.showToast("站点编号匹配错误!", "");
			activity.dismissProgress();
			return;
		}

		// 站点ID为空
		if (TextUtils.isEmpty(stationId)) {
			activity.showToast("站点编号不能为空!", "");
			activity.dismissProgress();
			return;
		}

		// 经度不能为空
		if (TextUtils.isEmpty(longitudeValue)) {
			activity.showToast("经度不能为空!", "");
			activity.dismissProgress();
			return;
		}
		
		// 纬度不能为空
		if (TextUtils.isEmpty(latitudeValue)) {
			activity.showToast("纬度不能为空!", "");
			activity.dismissProgress();
			return;
		}
		
		// Both texts are non-empty and were already parsed once, so this second parse cannot throw
		// and gives the same values as longitude and latitude.
		final double longitudeD = TextUtils.isEmpty(longitudeValue) ? 0d : Double.parseDouble(longitudeValue);
		final double latitudeD = TextUtils.isEmpty(latitudeValue) ? 0d : Double.parseDouble(latitudeValue);
		
		// Only 0 to 180 is accepted, so -73.9 is rejected just as 181 is.
		if ((longitudeD > 180d) || (longitudeD < 0)) {
			activity.showMessageDialog(ctx.getString(R.string.longitude_with_blank), "经度的范围为0 ~ 180");
			activity.dismissProgress();
			return;
		}
		// Latitude likewise must lie in 0 to 90; 90.0 passes and -0.1 fails.
		if ((latitudeD > 90d) || (latitudeD < 0)) {
			activity.showMessageDialog(ctx.getString(R.string.latitude_with_blank), "纬度的范围为0 ~ 90");
			activity.dismissProgress();
			return;
		}
		
		// Both beans carry this fixed protocol value.
		final float protocol = 1.05F;

		// 站点对象
		final StationBean stationBean = new StationBean(projectId, stationName, stationId,
		                                                languageCode, electricLevelCode, electricIndustryCode, structureArea, protocol, longitudeD,
		                                                latitudeD, startingAnalyzeCode, protocolAnalyzeCode, haveCoilIn,
		                                                haveSafety, address, comment,
		                                                stationState, stationPath, createTime, adminPwd);
		stationBean.setmProjectBean(activity.project);
		// authority is -1 when there is no existing station, and it goes only into the UI bean.
		final int authority = (activity.station == null) ? -1 : activity.station.getAuthority();
		// UI 界面要显示的站点对象
		final StationBean uiStationBean = new StationBean(stationName,
		                                                  stationId, projectId, startingAnalyzeCode, protocol, languageCode, electricLevelCode, electricIndustryCode, structureArea,
		                                                  haveCoilIn, longitude, latitude, address, stationPath, comment, 0, 0, authority);
		// Both beans reference the same activity.project.
		uiStationBean.setmProjectBean(activity.project);

		// 开始执行rx事务
		Observable
				.create(new StationSaveTask(this, stationBean, ctx))
				.onErrorReturn(new ErrorResultFunction(this, ctx))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new StationJoinObserver(this, ctx, stationBean, uiStationBean));
	}
}
