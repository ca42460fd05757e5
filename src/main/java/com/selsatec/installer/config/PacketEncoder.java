/*
 * Builds byte packets for the socket link by encoding entity fields in a fixed order through
 * ResourceUtils and joining them with concatBytes. encodeEntity picks the field layout from
 * dataType and the entity's runtime class, and every full packet it builds starts with a serial
 * number of 0 followed by the TCP connection ID. encodeDeviceConfig encodes module or cabinet
 * settings with the station ID read from the current StationSession, so the packet always targets
 * the session's station; its packets start with the connection ID and carry no serial number. The
 * static isFlag methods test single bits of an int flag word.
 */
package com.selsatec.installer.config;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.SettingsMarker;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.util.ResourceUtils;

/**
 * 数据包编码
 */
public class PacketEncoder implements SettingsMarker {

    /**
     * 数据实体转数据包
     *
     * @param dataType 数据类型
     * @param entity   数据实体
     * @return 编码好的数据包
     */
    public static <T> byte[] encodeEntity(Context context, int TCPSocketID, int dataType, T entity) {
        // A null context or entity yields a one-byte array holding 0, the same content as the
        // fallback at the end, so callers cannot tell a null argument from an unsupported dataType
        // or a wrong entity class by looking at the result.
        if (context == null || entity == null) {
            return new byte[]{0};
        }
        // Each dataType accepts one entity class; if the instanceof check fails, the case breaks
        // and the method falls through to the one-byte fallback instead of throwing. Types that
        // share a case get an identical layout, except 11 and 12.
        switch (dataType) {
            case 1:
            case 21:
                // Types 1 and 21 send the String itself as the message body after the two header
                // ints.
                if (entity instanceof String) {
                    String messageCarrier = (String) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);
                    //消息载体
                    byte[] byMessageCarrier = ResourceUtils.getInstance(context).encodeString(messageCarrier);
                    // This method adds no separators between fields, so the receiver must read
                    // them in exactly this order: serial number, connection ID, message.
                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, byMessageCarrier);
                }
                break;

            case 11:
            case 12:
                // Station packets are built in four groups, A to D, that are joined in order, so
                // the field order on the wire is the order listed across the groups from A to D.
                if (entity instanceof StationBean) {
                    StationBean bean = (StationBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byProjectID = ResourceUtils.getInstance(context).encodeString(bean.getProjectID());
                    byte[] byStationID = ResourceUtils.getInstance(context).encodeString(bean.getStationID());
                    byte[] byStationName = ResourceUtils.getInstance(context).encodeString(bean.getStationName());
                    byte[] byCreateTime = ResourceUtils.getInstance(context).encodeString(bean.getCreateTime());
                    byte[] byComment = ResourceUtils.getInstance(context).encodeString(bean.getComment());
                    byte[] byA = ResourceUtils.getInstance(context).concatBytes(byProjectID, byStationID, byStationName, byCreateTime, byComment);

                    byte[] byStationPath = ResourceUtils.getInstance(context).encodeString(bean.getStationPath());
                    byte[] byStationAddress = ResourceUtils.getInstance(context).encodeString(bean.getStationAddress());
                    // Electric type, language and electric industry go out as ints through
                    // intToBytes, after the path and address strings.
                    byte[] byStationElectricType = ResourceUtils.getInstance(context).intToBytes(bean.getStationElectricType());
                    byte[] byLanguage = ResourceUtils.getInstance(context).intToBytes(bean.getLanguage());
                    byte[] byElectricIndustry = ResourceUtils.getInstance(context).intToBytes(bean.getElectricIndustry());
                    byte[] byB = ResourceUtils.getInstance(context).concatBytes(byStationPath, byStationAddress, byStationElectricType, byLanguage, byElectricIndustry);

                    // Structure area, longitude and latitude are cast to float before
                    // floatToBytes, so any precision beyond a float is lost if their getters
                    // return a wider type.
                    byte[] byStructureArea = ResourceUtils.getInstance(context).floatToBytes((float) bean.getStructureArea());
                    byte[] byStartAnalyze = ResourceUtils.getInstance(context).intToBytes(bean.getStartAnalyze());
                    byte[] byHaveCoilIn = ResourceUtils.getInstance(context).intToBytes(bean.getHaveCoilIn());
                    // The admin password is written as an ordinary string field in the middle of
                    // group C, between the int and float fields.
                    byte[] byAdminPwd = ResourceUtils.getInstance(context).encodeString(bean.getAdminPwd());
                    byte[] byCarbonCoefficient = ResourceUtils.getInstance(context).floatToBytes(bean.getCarbonCoefficient());
                    byte[] byC = ResourceUtils.getInstance(context).concatBytes(byStructureArea, byStartAnalyze, byHaveCoilIn, byAdminPwd, byCarbonCoefficient);

                    byte[] byLongitude = ResourceUtils.getInstance(context).floatToBytes((float) bean.getLongitude());
                    byte[] byLatitude = ResourceUtils.getInstance(context).floatToBytes((float) bean.getLatitude());
                    byte[] byHaveSafety = ResourceUtils.getInstance(context).intToBytes(bean.getHaveSafety());
                    byte[] byProcotolAnalyze = ResourceUtils.getInstance(context).intToBytes(bean.getProcotolAnalyze());
                    byte[] byStationState = ResourceUtils.getInstance(context).intToBytes(bean.getStationState());
                    // byStationState is encoded for both types, but only type 12 adds it, as the
                    // last field of group D, so all other fields keep the same position in both
                    // layouts and a type-12 packet is one int field longer.
                    byte[] byD;
                    //类型12额外携带站点状态
                    if (dataType == 12) {
                        byD = ResourceUtils.getInstance(context).concatBytes(byLongitude, byLatitude, byHaveSafety, byProcotolAnalyze, byStationState);
                    } else {
                        byD = ResourceUtils.getInstance(context).concatBytes(byLongitude, byLatitude, byHaveSafety, byProcotolAnalyze);

                    }
                    // Groups A to D follow the two header ints with nothing marking group
                    // boundaries, so inserting a field anywhere shifts every later field for the
                    // reader.
                    byte[] byData = ResourceUtils.getInstance(context).concatBytes(byA, byB, byC, byD);
                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, byData);
                }
                break;

            case 16:
            case 23:
                // Types 16 and 23 send only the user ID and project ID; types 14/22 and 9 build on
                // this same prefix with one and two extra authority ints.
                if (entity instanceof UserBean) {
                    UserBean bean = (UserBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byUserID = ResourceUtils.getInstance(context).encodeString(bean.getUserID());
                    byte[] byProjectID = ResourceUtils.getInstance(context).encodeString(bean.getProjectId());

                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, byUserID, byProjectID);
                }
                break;
            case 14:
            case 22:
                if (entity instanceof UserBean) {
                    UserBean bean = (UserBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byUserID = ResourceUtils.getInstance(context).encodeString(bean.getUserID());
                    byte[] byProjectID = ResourceUtils.getInstance(context).encodeString(bean.getProjectId());
                    byte[] AdministrationAuthority = ResourceUtils.getInstance(context).intToBytes(bean.getAdministrationAuthority());

                    // For 14 and 22 the order is user ID, project ID, then the authority int,
                    // which is the 16/23 layout with one int appended.
                    byte[] fristBytes = ResourceUtils.getInstance(context).concatBytes(byUserID, byProjectID, AdministrationAuthority);

                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, fristBytes);
                }
                break;
            // Type 0 carries the full user record: IDs and the value from getPasswordMD5 as given
            // (no hashing happens here), profile fields, contact fields, user type and lock state,
            // then comment and path.
            case 0:
                if (entity instanceof UserBean) {
                    UserBean bean = (UserBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);

                    byte[] byUserID = ResourceUtils.getInstance(context).encodeString(bean.getUserID());
                    byte[] byPasswordMD5 = ResourceUtils.getInstance(context).encodeString(bean.getPasswordMD5());

                    byte[] byPetName = ResourceUtils.getInstance(context).encodeString(bean.getPetName());
                    byte[] bySex = ResourceUtils.getInstance(context).intToBytes(bean.getSex());
                    byte[] byBornData = ResourceUtils.getInstance(context).encodeString(bean.getBornData());
                    byte[] fristBytes = ResourceUtils.getInstance(context).concatBytes(byUserID, byPasswordMD5, byPetName, bySex, byBornData);

                    byte[] byEmail = ResourceUtils.getInstance(context).encodeString(bean.getEmail());
                    byte[] byTelephone = ResourceUtils.getInstance(context).encodeString(bean.getTelephone());
                    byte[] byCurrentAddress = ResourceUtils.getInstance(context).encodeString(bean.getCurrentAddress());
                    byte[] byUserType = ResourceUtils.getInstance(context).intToBytes(bean.getUserType());
                    byte[] byIsLock = ResourceUtils.getInstance(context).intToBytes(bean.getIsLock());
                    byte[] secondBytes = ResourceUtils.getInstance(context).concatBytes(byEmail, byTelephone, byCurrentAddress, byUserType, byIsLock);


                    byte[] byComment = ResourceUtils.getInstance(context).encodeString(bean.getComment());
                    byte[] byUserPath = ResourceUtils.getInstance(context).encodeString(bean.getUserPath());
                    byte[] thirdBytes = ResourceUtils.getInstance(context).concatBytes(byComment, byUserPath);


                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    // Although the connection ID is encoded after the user fields, it is placed
                    // second here, right after the serial number, matching the header of every
                    // other type.
                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, fristBytes, secondBytes, thirdBytes);
                }
                break;
            // Type 4 reads a StationBean. The packet order follows the getters: getUserId,
            // getStationID, then getAuthority as an int.
            case 4:
                if (entity instanceof StationBean) {
                    StationBean bean = (StationBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byUserId = ResourceUtils.getInstance(context).encodeString(bean.getUserId());
                    byte[] StaionID = ResourceUtils.getInstance(context).encodeString(bean.getStationID());

                    byte[] Address = ResourceUtils.getInstance(context).intToBytes(bean.getAuthority());
                    byte[] byMessageCarrier = ResourceUtils.getInstance(context).concatBytes(byUserId, StaionID, Address);
                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, byMessageCarrier);
                }
                break;

            // Type 3 sends only the user ID from a ProjectBean; type 5 sends the same single field
            // from a StationBean, so the two packets share one layout but need different entity
            // classes.
            case 3:
                if (entity instanceof ProjectBean) {
                    ProjectBean bean = (ProjectBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byUserId = ResourceUtils.getInstance(context).encodeString(bean.getUserId());

                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, byUserId);
                }
                break;

            // Type 2 has the same shape as type 4 but takes a ProjectBean: user ID, project ID,
            // then the authority int.
            case 2:
                if (entity instanceof ProjectBean) {
                    ProjectBean bean = (ProjectBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byUserId = ResourceUtils.getInstance(context).encodeString(bean.getUserId());
                    byte[] ByProjectId = ResourceUtils.getInstance(context).encodeString(bean.getProjectID());

                    byte[] Address = ResourceUtils.getInstance(context).intToBytes(bean.getAuthority());
                    byte[] byMessageCarrier = ResourceUtils.getInstance(context).concatBytes(byUserId, ByProjectId, Address);
                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, byMessageCarrier);
                }
                break;
            // Type 9 extends the 14/22 layout with a second authority int from
            // getAdministrationAuthorityGradually, appended after the first.
            case 9:
                if (entity instanceof UserBean) {
                    UserBean bean = (UserBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byUserID = ResourceUtils.getInstance(context).encodeString(bean.getUserID());
                    byte[] ByProjectId = ResourceUtils.getInstance(context).encodeString(bean.getProjectId());
                    byte[] AdministrationAuthority = ResourceUtils.getInstance(context).intToBytes(bean.getAdministrationAuthority());
                    byte[] AdministrationAuthorityGradually = ResourceUtils.getInstance(context).intToBytes(bean.getAdministrationAuthorityGradually());
                    byte[] fristBytes = ResourceUtils.getInstance(context).concatBytes(byUserID, ByProjectId, AdministrationAuthority, AdministrationAuthorityGradually);

                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, fristBytes);
                }
                break;
            case 5:
                if (entity instanceof StationBean) {
                    StationBean bean = (StationBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byUserId = ResourceUtils.getInstance(context).encodeString(bean.getUserId());

                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byTCPSocketID, byUserId);
                }
                break;
            // Type 20 reads descriptive project fields rather than the user ID that types 2 and 3
            // take from a ProjectBean.
            case 20:
                if (entity instanceof ProjectBean) {
                    ProjectBean bean = (ProjectBean) entity;
                    //包序列号
                    byte[] byPacketSerialNumber = ResourceUtils.getInstance(context).intToBytes(0);
                    //TCP连接ID
                    byte[] byTCPSocketID = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);

                    byte[] byProjectName = ResourceUtils.getInstance(context).encodeString(bean.getProjectName());
                    byte[] byGroupID = ResourceUtils.getInstance(context).encodeString(bean.getGroupID());
                    byte[] byAreaID = ResourceUtils.getInstance(context).encodeString(bean.getAreaID());
                    byte[] byProjectID = ResourceUtils.getInstance(context).encodeString(bean.getProjectID());
                    // Node is the only int among type 20's payload fields; every other field here
                    // is a string.
                    byte[] byNode = ResourceUtils.getInstance(context).intToBytes(bean.getNode());
                    byte[] byAddress = ResourceUtils.getInstance(context).encodeString(bean.getAddress());
                    byte[] byComment = ResourceUtils.getInstance(context).encodeString(bean.getComment());
                    // The connection ID sits inside group A instead of being joined separately,
                    // but after concatenation it still directly follows the serial number, so the
                    // header matches the other types.
                    byte[] byA = ResourceUtils.getInstance(context).concatBytes(byTCPSocketID, byProjectName, byGroupID, byAreaID);
                    byte[] byB = ResourceUtils.getInstance(context).concatBytes(byProjectID, byNode, byAddress, byComment);

                    return ResourceUtils.getInstance(context).concatBytes(byPacketSerialNumber, byA, byB);
                }
                break;

            default:
                break;
        }
        // Reached when no case matched or when the entity had the wrong class for its case; new
        // byte[1] holds a single 0.
        return new byte[1];
    }

    /**
     * 数据实体转数据包
     *
     * @param dataType   数据类型
     * @param moduleBean 模块实体
     * @return 编码好的数据包，站点ID为空或类型不支持时为 null
     */
    public static byte[] encodeDeviceConfig(Context context, int TCPSocketID, int dataType, ModuleConfigBean moduleBean, CabinetBean cabinetBean) {
        // A null context returns a one-byte zero array, while an empty station ID or an
        // unsupported type returns null, so callers must handle both forms of failure.
        if (context == null) {
            return new byte[]{0};
        }
        // The station ID is read before the switch for every dataType, including unsupported ones,
        // and is never taken from the beans.
        String stationID = StationSession.getInstance().getStation().getStationID();
        switch (dataType) {
            // Types 0, 1, 2 and 4 share one module layout; a null moduleBean returns the one-byte
            // zero array before the station ID is checked.
            case 0:
            case 1:
            case 2:
            case 4:
                if (moduleBean == null) {
                    return new byte[]{0};
                }
                // With an empty station ID this case breaks and the method returns null.
                if (!TextUtils.isEmpty(stationID)) {
                    byte[] byStationID = ResourceUtils.getInstance(context).encodeString(stationID);

                    byte[] byGatewayId = ResourceUtils.getInstance(context).encodeString(moduleBean == null ? "" : moduleBean.getGatewayId());
                    byte[] byBusi = ResourceUtils.getInstance(context).encodeString(moduleBean == null ? "" : moduleBean.getBusi());
                    byte[] byModel = ResourceUtils.getInstance(context).encodeString(moduleBean == null ? "" : moduleBean.getModel());
                    byte[] byAddress = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? -1 : moduleBean.getAddress());
                    // Group A: station ID, gateway ID, busi, model as strings, then the module
                    // address as an int.
                    byte[] byA = ResourceUtils.getInstance(context).concatBytes(byStationID, byGatewayId, byBusi, byModel, byAddress);
                    byte[] byProtocolVersion = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? -1 : moduleBean.getProtocolVersion());
                    byte[] byTime = ResourceUtils.getInstance(context).encodeString(moduleBean == null ? "" : moduleBean.getTime());
                    byte[] byState = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? -1 : moduleBean.getState());
                    byte[] UserSubItem = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? 0 : moduleBean.getUserSubItem());
                    byte[] byName = ResourceUtils.getInstance(context).encodeString(moduleBean.getName());

                    byte[] byB = ResourceUtils.getInstance(context).concatBytes(byProtocolVersion, byTime, byState, UserSubItem, byName);
                    byte[] byLevel = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? -1 : moduleBean.getLevel());
                    byte[] DeviceSubItem = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? 0 : moduleBean.getDeviceSubItem());
                    byte[] CircumscribedDeviceType = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? 0 : moduleBean.getCircumscribedDeviceType());
                    byte[] byElectricSwitchAddress = ResourceUtils.getInstance(context).encodeString(moduleBean == null ? "" : moduleBean.getSwitchNumber());
                    byte[] byIsMaster = ResourceUtils.getInstance(context).intToBytes(moduleBean == null ? 0 : moduleBean.getHaveTelecontrol());
                    // The wire order follows this call's argument order: level, circumscribed
                    // device type, then device sub item, which differs from the order the
                    // variables are declared in.
                    byte[] byC = ResourceUtils.getInstance(context).concatBytes(byLevel, CircumscribedDeviceType, DeviceSubItem, byElectricSwitchAddress, byIsMaster);

                    byte[] ElectricDeviceType = ResourceUtils.getInstance(context).intToBytes(moduleBean.getElectricDeviceType());
                    byte[] byRatio = ResourceUtils.getInstance(context).intToBytes(moduleBean.getRatio());
                    // Unloaded power, rated power, rated current, cable type and line capacity are
                    // all written through floatToBytes.
                    byte[] byUnloadedPower = ResourceUtils.getInstance(context).floatToBytes(moduleBean == null ? 0 : moduleBean.getUnloadedPower());
                    byte[] byRatedPower = ResourceUtils.getInstance(context).floatToBytes(moduleBean == null ? 0 : moduleBean.getRatedPower());
                    byte[] byCircuitBreakerManufacturer = ResourceUtils.getInstance(context).encodeString(moduleBean == null ? "" : moduleBean.getCircuitBreakerManufacturer());
                    byte[] byD = ResourceUtils.getInstance(context).concatBytes(ElectricDeviceType, byRatio, byUnloadedPower, byRatedPower, byCircuitBreakerManufacturer);

                    byte[] byCircuitBreakerModel = ResourceUtils.getInstance(context).encodeString(moduleBean == null ? "" : moduleBean.getCircuitBreakerModel());
                    byte[] byRatedCurrent = ResourceUtils.getInstance(context).floatToBytes(moduleBean == null ? 0 : moduleBean.getRatedCurrent());
                    byte[] CableType = ResourceUtils.getInstance(context).floatToBytes(moduleBean == null ? 0 : moduleBean.getCableType());
                    byte[] LineCapacity = ResourceUtils.getInstance(context).floatToBytes(moduleBean == null ? 0 : moduleBean.getLineCapacity());
                    byte[] byE = ResourceUtils.getInstance(context).concatBytes(byCircuitBreakerModel, byRatedCurrent, CableType, LineCapacity);

                    // This value is TCPSocketID; it heads the packet, and unlike encodeEntity no
                    // serial number field precedes it.
                    byte[] byMessageSerialnumber = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);
                    byte[] byaABC = ResourceUtils.getInstance(context).concatBytes(byMessageSerialnumber, byA, byB, byC, byD);
                    // Group E is appended after A to D, so the full order is connection ID, A, B,
                    // C, D, E.
                    byte[] byData = ResourceUtils.getInstance(context).concatBytes(byaABC, byE);

                    return byData;
                }
                break;


            // Type 6 does not require a cabinetBean: when it is null every string field becomes an
            // empty string and the cabinet type becomes -1, so a packet is still built whenever a
            // station ID exists.
            case 6:
                if (!TextUtils.isEmpty(stationID)) {
                    byte[] byStationID = ResourceUtils.getInstance(context).encodeString(stationID);

                    // The four group A slots after the station ID hold, in order, cabinet number,
                    // gateway ID, manufacturer and cabinet model number, all as strings, whatever
                    // the variable names say.
                    byte[] byGatewayId = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getCabinetNumber());
                    byte[] byBusi = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getGatewayId());
                    byte[] byModel = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getManufacturer());
                    byte[] byAddress = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getCabinetModelNumber());
                    byte[] byA = ResourceUtils.getInstance(context).concatBytes(byStationID, byGatewayId, byBusi, byModel, byAddress);

                    byte[] byProtocolVersion = ResourceUtils.getInstance(context).intToBytes(cabinetBean == null ? -1 : cabinetBean.getCabinetType());
                    byte[] byTime = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getCabinetName());
                    // Type 6's third group-B field is the module description; type 5 sends the
                    // cabinet description in that slot and adds the attribution sign after it.
                    byte[] byState = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getModuleDesc());
                    byte[] byB = ResourceUtils.getInstance(context).concatBytes(byProtocolVersion, byTime, byState);

                    byte[] byMessageSerialnumber = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);
                    // Only groups A and B follow the connection ID; no further cabinet fields are
                    // sent for type 6.
                    byte[] byaABC = ResourceUtils.getInstance(context).concatBytes(byMessageSerialnumber, byA, byB);
                    return byaABC;
                }
                break;



            // Unlike type 6, type 5 rejects a null cabinetBean with the one-byte zero array before
            // checking the station ID.
            case 5:
                if (cabinetBean == null) {
                    return new byte[]{0};

                } else if (!TextUtils.isEmpty(stationID)) {
                    byte[] byStationID = ResourceUtils.getInstance(context).encodeString(stationID);

                    byte[] byGatewayId = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getCabinetNumber());
                    byte[] byBusi = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getGatewayId());
                    byte[] byModel = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getManufacturer());
                    byte[] byAddress = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getCabinetModelNumber());
                    byte[] byA = ResourceUtils.getInstance(context).concatBytes(byStationID, byGatewayId, byBusi, byModel, byAddress);

                    byte[] byProtocolVersion = ResourceUtils.getInstance(context).intToBytes(cabinetBean == null ? -1 : cabinetBean.getCabinetType());
                    byte[] byTime = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getCabinetName());
                    byte[] byState = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getCabinetDesc());
                    // The attribution sign is the last field, making a type-5 packet one string
                    // field longer than a type-6 packet for the same cabinet.
                    byte[] time = ResourceUtils.getInstance(context).encodeString(cabinetBean == null ? "" : cabinetBean.getAttributionSign());
                    byte[] byB = ResourceUtils.getInstance(context).concatBytes(byProtocolVersion, byTime, byState, time);

                    byte[] byMessageSerialnumber = ResourceUtils.getInstance(context).intToBytes(TCPSocketID);
                    byte[] byaABC = ResourceUtils.getInstance(context).concatBytes(byMessageSerialnumber, byA, byB);
                    return byaABC;
                }
                break;

            default:
                break;
        }
        // Reached for any dataType not listed and when a listed case found an empty station ID.
        return null;
    }


    /**
     * Tests bit 0; isFlag1 and isSecurityFlag make the same test. Each isFlagN tests the hex mask N.
     * For example, flag 0x12 makes isFlag2 and isFlag10 true and isFlag1 false.
     */
    public static boolean isFlag1(int flag) {

        // Since the mask has a single bit, flag & mask equals the mask exactly when that bit is
        // set; a negative flag such as -1 has every bit set, so every isFlag method returns true
        // for it.
        int b = flag & 0x00000001;
        return (b == 0x00000001);
    }

    public static boolean isSecurityFlag(int flag) {

        // Same mask as isFlag1: flag 0x05 gives true for both, flag 0x04 gives false for both.
        int b = flag & 0x00000001;
        return (b == 0x00000001);
    }

    public static boolean isFlag2(int flag) {

        // 0x06 & 0x02 = 0x02, so isFlag2(0x06) is true; 0x05 & 0x02 = 0, so isFlag2(0x05) is
        // false.
        int b = flag & 0x00000002;
        return (b == 0x00000002);
    }

    public static boolean isFlag4(int flag) {
        // Bit 2: 0x0C & 0x04 = 0x04 gives true, 0x0B & 0x04 = 0 gives false.
        int b = flag & 0x00000004;
        return (b == 0x00000004);
    }

    public static boolean isFlag8(int flag) {

        // Bit 3: 0x08 and 0xFF return true, 0x07 returns false.
        int b = flag & 0x00000008;
        return (b == 0x00000008);
    }

    public static boolean isFlag10(int flag) {

        // Bit 4: 0x1F returns true, 0x0F returns false.
        int b = flag & 0x00000010;
        return (b == 0x00000010);
    }


    public static boolean isFlag20(int flag) {

        // Bit 5: 0x30 returns true, 0x1F returns false.
        int b = flag & 0x00000020;
        return (b == 0x00000020);
    }

    public static boolean isFlag40(int flag) {

        // Bit 6: 0x7F returns true, 0x3F returns false.
        int b = flag & 0x00000040;
        return (b == 0x00000040);
    }

    public static boolean isFlag80(int flag) {

        // Bit 7, the top bit of the low byte: 0x80 returns true, 0x7F returns false.
        int b = flag & 0x00000080;
        return (b == 0x00000080);
    }

    public static boolean isFlag100(int flag) {

        // Bit 8, the first mask above the low byte: 0x1FF returns true, 0xFF returns false.
        int b = flag & 0x00000100;
        return (b == 0x00000100);
    }

    public static boolean isFlag200(int flag) {

        // Bit 9: 0x300 returns true, 0x1FF returns false.
        int b = flag & 0x00000200;
        return (b == 0x00000200);
    }

    public static boolean isFlag400(int flag) {

        // Bit 10: 0x400 returns true, 0x3FF returns false.
        int b = flag & 0x00000400;
        return (b == 0x00000400);
    }

    public static boolean isFlag800(int flag) {

        // Bit 11: 0xFFF returns true, 0x7FF returns false.
        int b = flag & 0x00000800;
        return (b == 0x00000800);
    }

    public static boolean isFlag1000(int flag) {

        // Bit 12: 0x1000 returns true, 0x0FFF returns false.
        int b = flag & 0x00001000;
        return (b == 0x00001000);
    }

    public static boolean isFlag4000(int flag) {

        // Bit 14: 0x4000 returns true, 0x3FFF returns false.
        int b = flag & 0x00004000;
        return (b == 0x00004000);
    }

    public static boolean isFlag8000(int flag) {

        // Bit 15, the highest mask tested here: 0x8000 and 0xFFFF return true, 0x7FFF returns
        // false; bits above 15 never change the result of any isFlag method.
        int b = flag & 0x00008000;
        return (b == 0x00008000);
    }


}
