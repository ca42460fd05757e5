/*
 * Decodes the reply to an entity query into a typed bean and hands it to the subscriber.
 * handleData switches on the reply marker to choose a parser, usually ResponseParser but
 * DeviceConfigParser, UserParser or StationParser for a few markers, casts the parsed object to
 * the bean type expected for that marker, then emits it once and completes the emitter. Unlike the
 * status-only callbacks, the emitted value is the parsed object rather than the feedback code.
 * Marker 1403 also replaces the stored module list through ElectricDbHelper before emitting.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.e.base.StationParser;
import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.cache.DeviceConfigParser;
import com.selsatec.installer.cache.ResponseParser;
import com.selsatec.installer.dao.ElectricDbHelper;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.GroupProjectStationBean;
import com.selsatec.installer.entity.ItemEnergyResourceBeanJson;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.entity.ProjectBeanJson;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.entity.VersionBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.entity.stationconfig.NoteJsonBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.entity.stationconfig.TelecommTelemetryBean;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;

import java.util.List;

/**
 * Holds the owning ProjectService, the context handed to every parser and to ElectricDbHelper, and
 * the emitter that receives one onNext followed by onComplete in each branch.
 */
class EntityResponseCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    EntityResponseCallback(ProjectService projectService, Context context, ObservableEmitter emitter) {
        this.owner = projectService;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        // result is typed Object so each branch can hold a different bean; the casts check the
        // parser's return only at runtime, and a mismatch throws ClassCastException before
        // anything is emitted.
        Object result;
        // Only the 1403 branch uses mDbList.
        List mDbList;
        switch(marker) {
            case 1201:
            case 1202:
            case 1218:
            case 1275:
            case 1295:
            case 1296:
            case 1308:
            case 1317:
            case 1319:
            case 2003:
            case 2011:
            case 2012:
            case 2014:
            case 2017:
            case 2018:
            case 2020:
            case 2021:
            case 2022:
            case 2029:
            case 2043:
            case 2044:
            case 2046:
            case 2050:
            case 2051:
            case 2052:
                // These markers get the same parse and ResultJsonBean cast as the default branch.
                result = (ResultJsonBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1216:
                // 1216, 1217 and 2108 all yield a ThresholdBean from ResponseParser.
                result = (ThresholdBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;

            case 1217:
                result = (ThresholdBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1222:
                result = (ModuleConfigBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1232:
                // 1232 and 2063 both produce a ManufacturerBean.
                result = (ManufacturerBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1274:
                // 1274 is the only marker here parsed by DeviceConfigParser, the parser
                // ConnectCallback also uses, and its result is emitted as a DeviceConfigureBean.
                result = (DeviceConfigureBean)DeviceConfigParser.getInstance().parse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1312:
                result = (TelecommTelemetryBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1316:
            case 1318:
                // 1316 and 1318 share the MenuBean parse.
                result = (MenuBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1400:
                result = (GroupProjectStationBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1401:
                result = (GatewayBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1402:
                result = (CabinetBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 1403:
                result = (ElectricBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                // A null bean, or a bean whose list is null, leaves mDbList null, which skips all
                // database work below while result is still emitted.
                mDbList = result == null ? null : ((ElectricBean)result).getmDBList();
                // The module table is cleared first, and only when the reply parsed into a module
                // list. The save runs only when clearAll returns a non-negative value.
                long startTime = mDbList == null ? -1L : ElectricDbHelper.getInstance(this.context).clearAll();
                // startTime holds clearAll's return value rather than a time, and is logged as
                // leng; a null list sets it to -1 and skips the save, while a return of 0 still
                // passes and the table is refilled.
                if (startTime >= 0L) {
                    Logger.logInfo(Logger.getCallerTag(), "--保存或删除模块列表数据操作---->网络请求时间=" + DateUtils.nowDateTimeMillis());
                    // The list passed here comes from the parsed reply.
                    long dataLen = ElectricDbHelper.getInstance(this.context).saveAll(mDbList);
                    // count reads the table back after saving and only feeds the log line,
                    // together with the clear and save results.
                    long count = ElectricDbHelper.getInstance(this.context).count();
                    Logger.logInfo(Logger.getCallerTag(), "--保存或删除模块列表数据操作---->保存结束时间=" + DateUtils.nowDateTimeMillis());
                    Logger.logInfo(Logger.getCallerTag(), "--保存或删除模块列表数据操作---->leng=" + startTime + "-->saveLeng=" + dataLen + "-->count=" + count);
                }

                // Emitted whether or not the save ran; the database steps run synchronously, so
                // they finish before the subscriber is notified.
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2008:
            case 2010:
                // 2008 and 2010 both produce a ProjectBeanJson.
                result = (ProjectBeanJson)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2019:
                // 2019 yields a UserBean through ResponseParser, unlike 2027 and 2028 below.
                result = (UserBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2023:
                // 2023 and 2049 both yield a SubentryNameBean.
                result = (SubentryNameBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2027:
            case 2028:
                // 2027 and 2028 go through UserParser; marker 2027 is also handled by
                // UserInfoCallback, which in addition stores the parsed user.
                result = (UserBean)UserParser.getInstance().parse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2030:
                // 2030 is parsed by StationParser into a StationBean.
                result = (StationBean)StationParser.getInstance().parse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;

            case 2049:
                result = (SubentryNameBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;

            case 2063:
                result = (ManufacturerBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2108:
                result = (ThresholdBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2119:
                result = (ItemEnergyResourceBeanJson)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2127:
                result = (NoteJsonBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            case 2133:
                result = (VersionBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
                break;
            default:
                // Any marker not listed falls back to ResponseParser with a ResultJsonBean cast,
                // so a marker whose parser returns another bean type throws ClassCastException
                // here.
                result = (ResultJsonBean)ResponseParser.getInstance().parseResponse(this.context, marker, data, msg);
                this.emitter.onNext(result);
                this.emitter.onComplete();
        }

    }
}
