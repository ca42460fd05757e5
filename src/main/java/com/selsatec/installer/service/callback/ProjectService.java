/*
 * Validates arguments for a set of report requests and hands each one to the shared Connection
 * singleton. Each request carries a reply handler that later pushes a result into the given RxJava
 * emitter and completes it. Argument checks answer rejected input at once with a negative code
 * (-1100, or -22 for an empty deviceId in reportProgress) followed by onComplete, and return
 * before sending. reportStation and reportProject build binary payloads here from entity beans,
 * using ResourceUtils to encode strings, ints and floats and to concatenate them in a fixed field
 * order. reportTimePicked normalises a picked period before sending, and the seven-argument
 * reportRange chooses its Connection call by station.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.ProgressCallback;
import com.selsatec.installer.service.ReportCallback;
import com.selsatec.installer.util.ResourceUtils;
import com.selsatec.installer.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;

public class ProjectService implements ReportCallback, ProgressCallback {

    @Override
    public void reportRecord(Context context, ObservableEmitter emitter, int station, String p3, int p4, int p5, int p6, String p7, String p8) {
        // p3, p7 and p8 must be non-empty. The int fields p4 to p6 are sent as given, including
        // zero or negative values.
        if ((null == context) || (null == emitter) || station == 0
                || TextUtils.isEmpty(p3)
                || TextUtils.isEmpty(p7) || TextUtils.isEmpty(p8)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendRecord(context, station, p3, p4, p5, p6, p7,
                p8, new BasicCallback(this, context, emitter));
    }

    @Override
    public void reportFailure(Context context, ObservableEmitter emitter, int station, String text) {
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // The text is the only field; the reply is parsed like the six-argument form's.
        Connection.getInstance().sendFailure(context, station, text, new ProjectSyncCallback(this, context, emitter));
    }

    @Override
    public void reportFailure(Context context, ObservableEmitter emitter, int station, String p3, int p4, int p5) {
        // Only p3 is validated here. p4 and p5 reach sendFailure unchecked, and the reply handler
        // is the same class as the four-argument overload's.
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(p3)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendFailure(context, station, p3, p4, p5, new ProjectSyncCallback(this, context, emitter));

    }

    @Override
    public void reportText(Context context, ObservableEmitter emitter, int station, int level, String text) {
        // Unlike most methods in this class, station is not checked, so station 0 reaches
        // sendText. level is passed through unchecked.
        if ((null == context) || (null == emitter) || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendText(context, station, level, text,
                new IdResultCallback(this, emitter));
    }

    @Override
    public void reportPair(Context context, ObservableEmitter emitter, int station, String p3, String data, int pos) {
        // Only p3 is required. data may be null or empty and pos may be any value; both reach
        // sendPair unchanged. The reply goes to UserDeleteCallback, which runs ModuleConfigParser
        // on it before emitting.
        if (null == context || null == emitter || TextUtils.isEmpty(p3)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendPair(context, station, p3, data, pos,
                new UserDeleteCallback(this, context, emitter));

    }

    @Override
    public void reportBytes(Context context, ObservableEmitter emitter, int station, int v, byte[] data) {
        if ((null == context) || (null == emitter)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // A null or empty byte array is rejected with the same -1100 as a missing context, but
        // after the context check. station and v are never checked.
        if (null == data || data.length == 0) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // ValueResultCallback emits only the reply's second integer and completes.
        Connection.getInstance().sendBytes(context, station, v, data,
                new ValueResultCallback(this, emitter));
    }

    @Override
    public void reportStation(Context context, ObservableEmitter emitter, int station, int result, StationBean stationBean) {
        // Only context, emitter and stationBean are required. station may be 0 here, and result is
        // screened later by the switch.
        if ((null == context) || (null == emitter) || null == stationBean) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // These ten encodings are shared by both layouts. The 103 layout adds eight more below and
        // puts all of them in a different order, so a field's position depends on result.
        byte[] resultBytes = ResourceUtils.getInstance(context).intToBytes(result);
        byte[] stationIdBytes = ResourceUtils.getInstance(context).encodeString(stationBean.getStationID());
        byte[] stationNameBytes = ResourceUtils.getInstance(context).encodeString(stationBean.getStationName());
        byte[] sab = ResourceUtils.getInstance(context).encodeString(stationBean.getStationAddress());
        byte[] lb = ResourceUtils.getInstance(context).intToBytes(stationBean.getLanguage());
        // getStructureArea is cast to float before encoding, so any precision beyond a float's is
        // lost on the wire.
        byte[] fb2 = ResourceUtils.getInstance(context).floatToBytes((float) stationBean.getStructureArea());
        byte[] eib = ResourceUtils.getInstance(context).intToBytes(stationBean.getElectricIndustry());
        byte[] stb = ResourceUtils.getInstance(context).intToBytes(stationBean.getStationElectricType());
        byte[] haveCoilInBytes = ResourceUtils.getInstance(context).intToBytes(stationBean.getHaveCoilIn());
        byte[] c2 = ResourceUtils.getInstance(context).encodeString(stationBean.getComment());
        byte[] payload = null;
        // Only results 2 and 103 have a layout. Any other value leaves payload null and is answered
        // with -1100 below without sending.
        switch (result) {
            case 2:
                // Layout for result 2, in order: result, station id, name, address, language,
                // structure area, electric industry, electric type, haveCoilIn, comment.
                // concatBytes joins two groups of five, and then the two results.
                payload = ResourceUtils.getInstance(context).concatBytes(
                        ResourceUtils.getInstance(context).concatBytes(resultBytes,
                                stationIdBytes, stationNameBytes, sab, lb),
                        ResourceUtils.getInstance(context).concatBytes(fb2,
                                eib, stb, haveCoilInBytes, c2));
                break;
            case 103:
                byte[] b1 = ResourceUtils.getInstance(context).encodeString(stationBean.getProjectID());
                byte[] b2 = ResourceUtils.getInstance(context).encodeString(stationBean.getCreateTime());
                byte[] b3 = ResourceUtils.getInstance(context).encodeString(stationBean.getStationPath());
                byte[] b5 = ResourceUtils.getInstance(context).intToBytes(stationBean.getStartAnalyze());
                byte[] ns = ResourceUtils.getInstance(context).encodeString("");
                byte[] fbc = ResourceUtils.getInstance(context).floatToBytes(stationBean.getCarbonCoefficient());
                // Longitude and latitude are narrowed to float, which keeps about seven
                // significant digits. For example, 113.123456789 is sent as roughly 113.12346.
                byte[] longitudeBytes = ResourceUtils.getInstance(context).floatToBytes((float) stationBean.getLongitude());
                byte[] latitudeBytes = ResourceUtils.getInstance(context).floatToBytes((float) stationBean.getLatitude());
                // Layout for result 103, in order: result, project id, station id, name, create
                // time, comment, station path, address, electric type, language, electric
                // industry, structure area, startAnalyze, haveCoilIn, ns, carbon coefficient,
                // longitude, latitude. Four grouped concatBytes calls are joined by an outer one,
                // and reordering any argument changes the bytes sent.
                payload = ResourceUtils.getInstance(context).concatBytes(
                        ResourceUtils.getInstance(context).concatBytes(resultBytes,
                                b1,
                                stationIdBytes,
                                stationNameBytes,
                                b2),
                        ResourceUtils.getInstance(context).concatBytes(c2,
                                b3,
                                sab,
                                stb,
                                lb),
                        ResourceUtils.getInstance(context).concatBytes(eib,
                                fb2,
                                b5,
                                haveCoilInBytes,
                                ns),
                        ResourceUtils.getInstance(context).concatBytes(fbc,
                                longitudeBytes,
                                latitudeBytes));
                break;
        }
        if (payload == null || payload.length == 0) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // result travels twice: as the command argument of sendBytes and as the leading field of
        // the payload. StationSendCallback then emits the reply's second integer.
        Connection.getInstance().sendBytes(context, station, result, payload,
                new StationSendCallback(this, emitter));
    }

    @Override
    public void reportProject(Context context, ObservableEmitter emitter, int station, int result, ProjectBean bean) {
        // Only context, emitter and bean are required. station is not validated in this method.
        if ((null == context) || (null == emitter) || null == bean) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        byte[] streamBytes = null;
        // All fields are encoded before the switch. For every result value, the stream is: result,
        // group id, area id, project id, project name, create time, node, address, comment, then a
        // fixed encoded string. It is built from two groups of five joined together.
        byte[] codeBytes = ResourceUtils.getInstance(context).intToBytes(result);
        byte[] b2 = ResourceUtils.getInstance(context).encodeString(bean.getGroupID());//组织编号
        byte[] b3 = ResourceUtils.getInstance(context).encodeString(bean.getAreaID());//分区编号
        byte[] b4 = ResourceUtils.getInstance(context).encodeString(bean.getProjectID());//项目编号
        byte[] b5 = ResourceUtils.getInstance(context).encodeString(bean.getProjectName());//项目名称
        byte[] b6 = ResourceUtils.getInstance(context).encodeString(bean.getCreateTime());//创建时间
        byte[] ccb = ResourceUtils.getInstance(context).intToBytes(bean.getNode());//节点
        byte[] digitalPlateAddr = ResourceUtils.getInstance(context).encodeString(bean.getAddress());//工程地址
        byte[] commentBytes = ResourceUtils.getInstance(context).encodeString(bean.getComment());//备注
        byte[] b10 = ResourceUtils.getInstance(context).encodeString("admin");
        switch (result) {
            case 102:
                streamBytes = ResourceUtils.getInstance(context).concatBytes(
                        ResourceUtils.getInstance(context).concatBytes(codeBytes,
                                b2, b3, b4, b5),
                        ResourceUtils.getInstance(context).concatBytes(b6,
                                ccb, digitalPlateAddr, commentBytes, b10)
                );
                break;
            default:
                streamBytes = ResourceUtils.getInstance(context).concatBytes(
                        ResourceUtils.getInstance(context).concatBytes(codeBytes,
                                b2, b3, b4, b5),
                        ResourceUtils.getInstance(context).concatBytes(b6,
                                ccb, digitalPlateAddr, commentBytes, b10)

                );
                break;
        }
        if (streamBytes == null || streamBytes.length == 0) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
        // result is passed to sendProject separately as well as inside streamBytes.
        // ProjectSendCallback emits the reply's second integer.
        Connection.getInstance().sendProject(context, station, result, streamBytes,
                new ProjectSendCallback(this, emitter));
    }

    @Override
    public void reportNotice(Context context, ObservableEmitter emitter, int station, String text) {
        // station is not checked here, so only context, emitter and text can cause a rejection.
        if (null == context || null == emitter || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // SettingSendCallback runs StationParser on the reply before emitting, so parsing has
        // returned before the subscriber receives the result.
        Connection.getInstance().sendNotice(context, station, text,
                new SettingSendCallback(this, context, emitter));

    }

    @Override
    public void reportTimePicked(Context context, ObservableEmitter emitter, int station, String p3, TimePickerViewSmall.TimePickedEntity p4, int p5) {
        //时间处理
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(p3)
                || null == p4) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // Start and end are converted by toPeriodStart and toPeriodEnd according to timeType. The
        // results are written back into p4, so the caller's entity is changed as well.
        p4.timeStart = TimePickerViewSmall.toPeriodStart(p4.timeStart,
                p4.timeType);
        p4.timeEnd = TimePickerViewSmall.toPeriodEnd(p4.timeEnd, p4.timeType);
        String stStart = p4.timeStart;
        String stEnd = p4.timeEnd;
        // Only the first ten characters of each bound are sent, while p4 keeps the full strings. A
        // bound of length 19 is cut to its first 10; shorter or empty bounds pass unchanged.
        if (!TextUtils.isEmpty(stStart)) {
            if (stStart.length() > 10) {
                stStart = stStart.substring(0, 10);
            }
        }
        if (!TextUtils.isEmpty(stEnd)) {
            if (stEnd.length() > 10) {
                stEnd = stEnd.substring(0, 10);
            }
        }
        Connection.getInstance().sendTimeRange(context, station, p3,
                stStart, stEnd, p5, new TimeRangeCallback(this, context, emitter));
    }

    @Override
    public void reportRange(Context context, ObservableEmitter emitter, int station, String p3, int p4, int p5) {
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(p3)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // p4 and p5 are not range-checked. The reply handler class is shared with the
        // seven-argument reportPair below.
        Connection.getInstance().sendRange(context, station, p3, p4, p5,
                new ResultCheckCallback(this, context, emitter));
    }

    @Override
    public void reportRecord(Context context, ObservableEmitter emitter, int station, String p3, String p4, int p5, String p6, String p7, int p8) {
        // Only p3 is required. p4, p6 and p7 may be empty and reach sendRecordDetail as given.
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(p3)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendRecordDetail(context, station, p3, p4, p5, p6, p7,
                p8, new GeneralCallback(this, context, emitter));

    }

    @Override
    public void reportCode(Context context, ObservableEmitter emitter, int station, String p3, int p4) {
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(p3)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // p4 is passed to sendCode unchecked, and the reply is handled by UserInfoCallback with
        // the context and emitter.
        Connection.getInstance().sendCode(context, station, p3, p4,
                new UserInfoCallback(this, context, emitter));

    }

    @Override
    public void reportPair(Context context, ObservableEmitter emitter, int station, String p3, String ip, int p5, int p6) {
        // ip must be non-empty but is not parsed or checked for form here. p5 and p6 pass through
        // unchecked.
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(p3)
                || TextUtils.isEmpty(ip)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendPairRange(context, station, p3, ip, p5, p6,
                new ResultCheckCallback(this, context, emitter));
    }

    @Override
    public void reportRange(Context context, ObservableEmitter emitter, int station, String p2, int p3, int p4, int type) {
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(p2)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // The switch is on station, not on type. Station 7011 goes through sendFailure with
        // DeviceUpdateCallback and without type. Any other station goes through sendRangeFiltered
        // with type and ProjectUpdateCallback.
        switch (station) {
            case 7011:
                Connection.getInstance().sendFailure(context, station, p2, p3, p4,
                        new DeviceUpdateCallback(this, context, emitter));
                break;
            default:
                Connection.getInstance().sendRangeFiltered(context, station, p2, p3,
                        p4, type, new ProjectUpdateCallback(this, context, emitter));
                break;
        }
    }

    @Override
    public void reportProgress(Context context, ObservableEmitter emitter, int station, int from, String deviceId, int cmdType) {
        if ((null == context) || (null == emitter) || station == 0) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // An empty deviceId gets -22 instead of -1100, so a subscriber can tell it apart from the
        // other rejections. from is passed on without a check.
        if (TextUtils.isEmpty(deviceId)) {
            if (emitter != null) {
                emitter.onNext(-22);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendProgress(context, station, from,
                deviceId, new EntityResponseCallback(this, context, emitter));
    }

}
