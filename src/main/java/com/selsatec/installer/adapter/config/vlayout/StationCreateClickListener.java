/*
 * Starts StationActivity with type 0 to create a station under the last project of type 0 in
 * ProjectDbHelper. If no project is found, selectFirstByType(0) is tried and the lookup repeated.
 * If there is still none, or its id is empty, a toast is shown and nothing starts. The new
 * StationBean gets the project id, two empty strings and the numbers 57311 and 511 as given, plus
 * 0 for industry, electric type and language.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.ui.user.manager.StationActivity;
import com.selsatec.installer.util.Logger;

class StationCreateClickListener implements View.OnClickListener{
	final MainFragmentAdapter owner;

	StationCreateClickListener(MainFragmentAdapter owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		ProjectBean lastProject = ProjectDbHelper.getInstance(owner.context).findLastByType(0);

		if(lastProject == null){
			ProjectDbHelper.getInstance(owner.context).selectFirstByType(0);
		}
		lastProject = ProjectDbHelper.getInstance(owner.context).findLastByType(0);
		if(lastProject == null){
			Toast.makeText(EApplication.g(), "当前没有选中项目,请先选中一个项目!如果没有项目,可先进行创建一个项目!", Toast.LENGTH_SHORT).show();
			return;
		}

		String projectId = lastProject.getProjectID();
		// An empty or null id stops here, so no station is started without a project id.
		if(TextUtils.isEmpty(projectId)){
			Toast.makeText(EApplication.g(), "选中的项目读取id失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		Logger.logInfo(Logger.getCallerTag(), "--->创建站点的项目数据-->bean=" + lastProject.toString());
		StationBean stationBean = new StationBean(projectId, "", "", 57311, 511);
		stationBean.setElectricIndustry(0);
		stationBean.setStationElectricType(0);
		stationBean.setLanguage(0);

		Intent intent = new Intent(owner.context, StationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", 0);

		intent.putExtra("StationBean", stationBean);
		owner.context.startActivity(intent);
	}
}
