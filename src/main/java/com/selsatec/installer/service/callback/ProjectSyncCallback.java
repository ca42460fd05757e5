/*
 * Parses sync replies and stores the project and station lists they carry. handleData routes the
 * reply by marker to InstallerDataCache, ResponseParser or UserParser, persists lists to the local
 * database for markers 7009 and 7008, and finally emits the feedback code and completes the
 * emitter whichever branch ran. The lists are read from the parser singletons only after
 * parseResponse has returned.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.cache.ResponseParser;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;

import java.util.List;

class ProjectSyncCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    ProjectSyncCallback(ProjectService projectService, Context context, ObservableEmitter emitter) {
        this.owner = projectService;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        // Only the 7008 branch uses saveLeng.
        long saveLeng;
        switch (marker) {
            case 7005:
            case 7006:
            case 7009:
            case 7010:
                // All four markers go through InstallerDataCache; only 7009 is also written to the
                // database.
                InstallerDataCache.getInstance().parseResponse(this.context, marker, data, msg);
                if (marker == 7009) {
                    List<ProjectBean> projectBeanList = InstallerDataCache.getInstance().getProjectItems();
                    // A null list counts as 0, which skips saveAll and leaves clearL at -1 in the
                    // log.
                    int count = projectBeanList == null ? 0 : projectBeanList.size();
                    long clearL = -1L;
                    if (count > 0) {
                        // clearL first holds saveAll's return for the projects, then is
                        // overwritten by the station clear result below.
                        clearL = ProjectDbHelper.getInstance(this.context).saveAll(projectBeanList);
                    }

                    Logger.logInfo(Logger.getCallerTag(), "---------保存集团或项目返回的结果-----count=" + count + "--删除结果l=" + clearL);
                    int count2 = 0;

                    // The station table is cleared on every 7009 reply, even one without stations,
                    // so an empty station list leaves the table empty.
                    clearL = StationManager.getInstance(this.context).clearStationTable();
                    List<StationBean> stationBeanList = InstallerDataCache.getInstance().getStationItems();
                    if (stationBeanList != null) {
                        count2 = stationBeanList.size();
                    }

                    // For example, 3 stations are saved after the clear, while 0 stations leave
                    // only the cleared table.
                    if (count2 > 0) {
                        StationManager.getInstance(this.context).saveStations(stationBeanList);
                    }

                    Logger.logInfo(Logger.getCallerTag(), "---------保存站点返回的结果-----count2=" + count2 + "--删除结果l=" + clearL);
                }
                break;
            case 7008:
                // 7008 reads projects from ResponseParser instead of InstallerDataCache, and the
                // station table is not touched.
                ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                List<ProjectBean> projectBeanList = ResponseParser.getInstance().getUiProjects();
                int count = projectBeanList == null ? 0 : projectBeanList.size();
                saveLeng = -1L;
                if (count > 0) {
                    saveLeng = ProjectDbHelper.getInstance(this.context).saveAll(projectBeanList);
                }

                // The logged value is the save result, or -1 when nothing was saved.
                Logger.logInfo(Logger.getCallerTag(), "---------保存集团或项目返回的结果-----count=" + count + "--删除结果l=" + saveLeng);
                break;
            // The station's cabinet list (1121) fills CabinetParser through ResponseParser.
            case 1121:
                ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                break;
            default:
                // Every other marker goes to UserParser, and its result is discarded.
                UserParser.getInstance().parse(this.context, marker, data, msg);
        }

        // Reached after every branch, once the synchronous database writes above have finished.
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
