/*
 * Decodes one binary reply into six cached alert lists held by a shared instance. decode wraps the
 * bytes in a MINA IoBuffer and reads a status word. On status 0 it empties the lists, reads the
 * record type and count, and hands the buffer to the reader for that type, or to NoteParser for
 * types 1, 2, 3 and 7. Each reader pulls its records field by field, builds AlertMessageBean
 * objects and appends them to the list for that type. parse always returns null, so callers read
 * the results through the getters once parse has returned.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

public class AlertParser extends BaseParser {
    /**
     * Lazily created shared instance returned by getInstance. The constructor is also public, and
     * each instance keeps its own lists, so results are visible only through the instance that
     * parsed them.
     */
    private static AlertParser instance;
    /**
     * One list per record family, filled by the readers: 4 goes to noteAlerts, 5 to cabinetAlerts,
     * 6 to statusAlerts, 8 to warnAlerts, 9 to managerAlerts and 10 to 14 to eventAlerts. All six
     * are emptied together at the start of every reply with status 0.
     */
    private List<AlertMessageBean> noteAlerts;
    private List<AlertMessageBean> cabinetAlerts;
    private List<AlertMessageBean> statusAlerts;
    private List<AlertMessageBean> warnAlerts;
    private List<AlertMessageBean> managerAlerts;
    private List<AlertMessageBean> eventAlerts;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static AlertParser getInstance(){
        if(instance==null){
            synchronized (AlertParser.class){
                if(instance==null){
                    instance=new AlertParser();
                }
            }
        }
        return instance;
    }

    /**
     * Creates all six lists empty, so the getters return empty lists rather than null before the
     * first reply arrives.
     */
    public AlertParser(){
        noteAlerts=new ArrayList<>();
        cabinetAlerts=new ArrayList<>();
        statusAlerts=new ArrayList<>();
        warnAlerts=new ArrayList<>();
        managerAlerts=new ArrayList<>();
        eventAlerts=new ArrayList<>();
    }

    /**
     * Empties the lists in place rather than replacing them, so a list reference a caller got from
     * a getter earlier will show the next reply's records too.
     */
    private void clearLists(){
        if(noteAlerts!=null&&noteAlerts.size()>0){
            noteAlerts.clear();
        }
        if(cabinetAlerts!=null&&cabinetAlerts.size()>0){
            cabinetAlerts.clear();
        }
        if(statusAlerts!=null&&statusAlerts.size()>0){
            statusAlerts.clear();
        }
        if(warnAlerts!=null&&warnAlerts.size()>0){
            warnAlerts.clear();
        }
        if(managerAlerts!=null&&managerAlerts.size()>0){
            managerAlerts.clear();
        }
        if(eventAlerts!=null&&eventAlerts.size()>0){
            eventAlerts.clear();
        }
    }

    /**
     * Each getter returns the live cached list, not a copy. Changes the caller makes alter the
     * cache, and the next successful reply clears and refills this same list object.
     */
    public List<AlertMessageBean> getStatusAlerts() {
        return statusAlerts;
    }

    public List<AlertMessageBean> getWarnAlerts() {
        return warnAlerts;
    }

    public List<AlertMessageBean> getNoteAlerts() {
        return noteAlerts;
    }

    public List<AlertMessageBean> getCabinetAlerts() {
        return cabinetAlerts;
    }

    public List<AlertMessageBean> getManagerAlerts() {
        return managerAlerts;
    }

    /**
     * Reads record_num fast-news records (type 8). Each record is four strings (note ID, station
     * ID, date, name), an int type and a comment string, read in exactly that wire order, so the
     * call sequence must match the sender's layout.
     */
    private void parseWarnAlerts(Context context, IoBuffer ioBuffer, int noteType, int record_num) {
        for(int i=0;i<record_num;i++){
            String warnNoteID=ResourceUtils.getInstance(context).readString(ioBuffer);
            String warnStationID=ResourceUtils.getInstance(context).readString(ioBuffer);
            String date=ResourceUtils.getInstance(context).readString(ioBuffer);
            String name=ResourceUtils.getInstance(context).readString(ioBuffer);
            int type=ioBuffer.getInt();
            String comment=ResourceUtils.getInstance(context).readString(ioBuffer);
            Logger.logDebug(
                    Logger.getCallerTag(),
                    "快讯--noteType="+noteType+
                            "warnNoteID="+warnNoteID+
                            ";warnStationID="+warnStationID+
                            ";name="+name+
                            ";date="+date+
                            ";type="+type+
                            ";comment="+comment
            );

            // Date and name are passed in the order the bean constructor takes them, and the final
            // false is passed for every record of this type.
            AlertMessageBean warnAlertBean=new AlertMessageBean(noteType,warnNoteID,warnStationID,date,name,type,comment,false);

            warnAlerts.add(warnAlertBean);
        }
    }

    /**
     * Reads alert records whose layout varies with noteType. For noteType 5 one record is: three
     * strings (note, station, device), four ints (address, level, event ID, status), two time
     * strings, two defect ints, a comment string and an event name string. keyId stays 0 and the
     * bean goes to cabinetAlerts.
     */
    private void parseNoteAlerts(Context context, IoBuffer ioBuffer, int noteType, int record_num){
        for(int i=0;i<record_num;i++){
            String warnNoteID=ResourceUtils.getInstance(context).readString(ioBuffer);
            String warnStationID=ResourceUtils.getInstance(context).readString(ioBuffer);
            String warnStationDeviceID=ResourceUtils.getInstance(context).readString(ioBuffer);
            // Type 6 records carry no address field, so the value stays -1 and the next getInt
            // reads the level instead.
            int warnStationDeviceElectricAddress=-1;
            if(noteType!=6){
                warnStationDeviceElectricAddress=ioBuffer.getInt();
            }
            int warnLevel=ioBuffer.getInt();
            int warnStationDeviceElectricType=-1;
            int warnEventID=ioBuffer.getInt();
            int warnStatus=ioBuffer.getInt();
            String startTime=ResourceUtils.getInstance(context).readString(ioBuffer);
            String endTime=ResourceUtils.getInstance(context).readString(ioBuffer);
            // Only type 5 records carry the defect pair; other types keep -1 for both values.
            int defectID=-1;
            int defectStatus=-1;
            if(noteType==5){
                defectID=ioBuffer.getInt();
                defectStatus=ioBuffer.getInt();
            }
            String comment=ResourceUtils.getInstance(context).readString(ioBuffer);
            String verifyUser="";
            String verifyTime="";
            int verifyStatus=0;
            // The verification block (user, time, status) exists only for types 4 and 10 to 14.
            // Other types get empty strings and status 0 without consuming any bytes.
            switch (noteType){
                case 4:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    verifyUser=ResourceUtils.getInstance(context).readString(ioBuffer);
                    verifyTime=ResourceUtils.getInstance(context).readString(ioBuffer);
                    verifyStatus=ioBuffer.getInt();
                    break;
                default:
                    break;
            }
            // The event name follows the optional verification block for every type, so it must be
            // read after that switch and not before.
            String eventName=ResourceUtils.getInstance(context).readString(ioBuffer);
            int keyId=0;
            // Only types 10 to 14 end with an extra int key. Leaving this read out for those types
            // would shift every later record by four bytes.
            switch (noteType){
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    keyId=ioBuffer.getInt();
                    break;
                default:
                    break;
            }

            Logger.logInfo(
                    "告警信息:",
                    "noteType="+noteType+
                            "warnNoteID="+warnNoteID+
                            ";warnStationID="+warnStationID+
                            ";warnStationDeviceID="+warnStationDeviceID+
                            ";warnStationDeviceElectricAddress="+warnStationDeviceElectricAddress+
                            ";warnLevel="+warnLevel+
                            ";warnStationDeviceElectricType="+warnStationDeviceElectricType+
                            ";warnEventID="+warnEventID+
                            ";warnStatus="+warnStatus+
                            ";startTime="+startTime+
                            ";endTime="+endTime+
                            ";comment="+comment+
                            ";verifyUser="+verifyUser+
                            ";verifyTime="+verifyTime+
                            ";verifyStatus="+verifyStatus
            );
            AlertMessageBean warnAlertBean=new AlertMessageBean(noteType,warnNoteID,warnStationID,warnStationDeviceID,warnStationDeviceElectricAddress,warnLevel,warnEventID,warnStatus,startTime,endTime,defectID,defectStatus,comment,verifyUser,verifyTime,verifyStatus,eventName,keyId);

            // decode passes only 4, 5, 6 and 10 to 14 here, so every record read lands in one of
            // these lists.
            switch (noteType){
                case 4:
                    noteAlerts.add(warnAlertBean);
                    break;
                case 5:
                    cabinetAlerts.add(warnAlertBean);
                    break;
                case 6:
                    statusAlerts.add(warnAlertBean);
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    eventAlerts.add(warnAlertBean);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Overrides BaseParser.parse, so BaseParser.parseResponse also ends here. Any exception while
     * decoding is printed and swallowed, for example BufferUnderflowException when the reply is
     * shorter than its record count promises. Records read before the failure stay in the lists.
     */
    public Object parse(Context context, int module_id, byte[] data, String tag) {
        try {
            return decode(context,module_id,data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Object decode(Context context, int module_id, byte[] data) {
        // A null context returns before anything is cleared, so the lists keep the previous
        // reply's records. The same holds for null data and for a nonzero status.
        if(context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("StationModuleHelper =", Arrays.toString(data));
            // The bytes are copied into a heap buffer of exactly their length and then flipped, so
            // reading starts at offset 0 and ends at the last byte.
            IoBuffer ioBuffer = IoBuffer.allocate(data.length, false);
            ioBuffer.put(data);
            ioBuffer.flip();
            // The header is four ints: status, record type, one int that is read and ignored, and
            // the record count. That is 16 bytes before the first record.
            int status = ioBuffer.getInt();
            if(status == 0){//解析成功
                // 先清空上次解析的列表，再按记录类型重新填充
                clearLists();
                int noteType = ioBuffer.getInt();
                // This int is skipped, but it must still be consumed so that record_num is read
                // from the right offset.
                ioBuffer.getInt();
                int record_num = ioBuffer.getInt();
                // Types 1, 2, 3 and 7 are decoded by NoteParser from the same buffer, already
                // positioned past the header. Because the lists were cleared above, such a reply
                // also leaves all six alert lists empty. Unknown types read nothing more.
                switch (noteType){
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                        NoteParser.getInstance().parse(context, module_id, ioBuffer, noteType, record_num);
                        break;
                    case 8://快讯
                        parseWarnAlerts(context, ioBuffer, noteType, record_num);
                        break;
                    case 4://告警信息
                    case 5:
                    case 6:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        parseNoteAlerts(context, ioBuffer, noteType, record_num);
                        break;
                    case 9://用电管家
                        parseManagerAlerts(context, ioBuffer, noteType, record_num);
                        break;
                    default:
                        break;
                }
            }
        }
        // Always null; results are exposed only through the list getters.
        return null;
    }

    /**
     * Reads type-9 records: three strings (note, station and device IDs), an int address, then
     * three strings (time, comment, finished).
     */
    private void parseManagerAlerts(Context context, IoBuffer ioBuffer, int type, int record_num) {
        for (int i = 0; i < record_num; i++) {
            String noteID = ResourceUtils.getInstance(context).readString(ioBuffer);
            String stationID = ResourceUtils.getInstance(context).readString(ioBuffer);
            String stationDeviceID = ResourceUtils.getInstance(context).readString(ioBuffer);
            int address = ioBuffer.getInt();
            String time = ResourceUtils.getInstance(context).readString(ioBuffer);
            String comment = ResourceUtils.getInstance(context).readString(ioBuffer);
            String finished = ResourceUtils.getInstance(context).readString(ioBuffer);
            //用电管家
            AlertMessageBean alertMessageBean = new AlertMessageBean(type,noteID,stationID,stationDeviceID,address,time,comment,finished);
            Logger.logInfo(
                    "用电管家:",
                    "noteType="+type+
                            "warnNoteID="+noteID+
                            ";warnStationID="+stationID+
                            ";warnStationDeviceID="+stationDeviceID+
                            ";warnStationDeviceElectricAddress="+address+
                            ";startTime="+time+
                            ";comment="+comment
            );

            // decode passes only 9, so every record is kept. Any other type would be read and then
            // discarded.
            switch (type) {
                case 9://用电管家
                    managerAlerts.add(alertMessageBean);
                    break;
                default:
                    break;
            }
        }
    }
}
