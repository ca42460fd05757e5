/*
 * Decodes a binary reply holding a list of transformers into TransformerBean objects, with two
 * wire layouts chosen by parse(). In the plain layout, each transformer carries one meter, and
 * that meter is picked from its meter entries. In the subcmd 1055 layout, each transformer carries
 * a group of appliances. Each appliance's header is read in parseTransformersWithElectric, and
 * parseElectricBean then reads its fixed module block and builds the ElectricBean. Both layouts
 * clear and refill the same two shared lists on the singleton, and the getters return those lists
 * themselves.
 */
package com.selsatec.installer.e.base;

import android.content.Context;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ElectricModuleBean;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.entity.ModuleSensorType;
import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.entity.TransformerBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 变压器列表解析
 *
 */
public class TransformerParser extends BaseParser {
    /**
     * Created on the first getInstance call and kept after that, so every caller shares the same
     * two lists below.
     */
    private static TransformerParser instance;
    /**
     * The transformers from the last successful reply, in wire order; clearLists empties it and a
     * parse method refills it.
     */
    private List<TransformerBean> mTransformerBeanList = new ArrayList<TransformerBean>();
    /**
     * One appliance group per transformer, filled only by the 1055 layout; group i belongs to
     * transformer i in the order the groups were added.
     */
    private List<ArrayList<ElectricBean>> mAllElectricBean = new ArrayList<ArrayList<ElectricBean>>();

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TransformerParser getInstance() {
        if (instance == null) {
            synchronized (TransformerParser.class) {
                if (instance == null) {
                    instance = new TransformerParser();
                }
            }
        }
        return instance;
    }

    /**
     * 清空变压器列表和用电器列表
     */
    private void clearLists() {
        // Both lists are created with their fields and never reassigned here, so the checks only
        // skip clearing an already empty list; the appliance groups are cleared together with the
        // transformers.
        if (mTransformerBeanList != null && mTransformerBeanList.size() > 0) {
            mTransformerBeanList.clear();
        }
        clearElectricGroups();
    }

    /**
     * 清空用电器列表
     */
    private void clearElectricGroups() {
        if (mAllElectricBean != null && mAllElectricBean.size() > 0) {
            mAllElectricBean.clear();
        }
    }

    /**
     * 获取所有的变压器Bean
     */
    public synchronized List<TransformerBean> getTransformers() {
        // Returns the live list, not a snapshot, so a caller holding it sees it emptied and
        // refilled by the next successful parse.
        return mTransformerBeanList;
    }

    /**
     * 获取所有的用电器Bean
     */
    public synchronized List<ArrayList<ElectricBean>> getElectricGroups() {
        // Live list as well; it stays empty after a plain-layout parse, because only the 1055
        // layout adds groups.
        return mAllElectricBean;
    }

    /**
     * 解析变压器
     */
    @Override
    public Object parse(Context context, int subcmd, byte[] mData, String jsonStr) {

        // Only subcmd 1055 selects the layout with appliances; every other value, for example
        // 1054, is read as the plain layout.
        try {
            // 解析变压器列表
            if (subcmd != 1055) {

                return parseTransformers(context, mData);
            } else {
                // 解析变压器及其用电器列表
                return parseTransformersWithElectric(context, subcmd, mData);
            }
        } catch (Exception e) {
            // Any runtime failure, such as running past the end of a short buffer, ends up here
            // and makes parse return null, even if the lists were already cleared and partly
            // refilled.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析变压器列表
     */
    private Object parseTransformers(Context context, byte[] mData) {

        // A null context returns null, because readString needs it for every string field.
        if (context == null) {
            return null;
        }
        // No payload keeps the previous contents and returns them unchanged.
        if (mData == null) {
            return mTransformerBeanList;
        }

        Logger.logDebug("TransformerBeanHelper =", Arrays.toString(mData));
        // Copies the bytes into a heap buffer and flips it, so reads start at offset 0 and stop at
        // mData.length; the ints are read in the buffer's default big-endian order.
        IoBuffer byteBuffer = IoBuffer.allocate(mData.length, false);
        byteBuffer.put(mData);
        byteBuffer.flip();
        // 获取返回结果
        int result = byteBuffer.getInt();
        // A nonzero result leaves both lists as they were and returns the old transformers; only 0
        // clears them, and after that come the token, the signature and the count, 16 header bytes
        // in all.
        if (result == 0) {

            // 清空
            clearLists();

            // token
            byteBuffer.getInt();
            // 数字签名
            byteBuffer.getInt();

            // 数量
            int count = byteBuffer.getInt();
            TransformerBean mTransformerBean;
            // A count of 0 or less leaves the list empty. After the six strings, each record has a
            // fixed 36 bytes: five ints, two floats, type and meter count.
            for (int i = 0; i < count; i++) {
                // TID
                String stationId = ResourceUtils.getInstance(context).readString(byteBuffer);
                // TGN
                String transformerId = ResourceUtils.getInstance(context).readString(byteBuffer);
                // TGU
                String manufacturerId = ResourceUtils.getInstance(context).readString(byteBuffer);
                // Model
                String transformerModel = ResourceUtils.getInstance(context).readString(byteBuffer);
                // Time
                String transformerTime = ResourceUtils.getInstance(context).readString(byteBuffer);
                // Name
                String name = ResourceUtils.getInstance(context).readString(byteBuffer);

                // Volume
                int volume = byteBuffer.getInt();
                // LowApparentPower
                int lowApparentPower = byteBuffer.getInt();
                // LowPowerFactor
                int lowPowerFactor = byteBuffer.getInt();
                // MiddleApparentPower
                int middleApparentPower = byteBuffer.getInt();
                // MiddlePowerFactor
                int middlePowerFactor = byteBuffer.getInt();

                // LoadFactor
                float loadFactor = byteBuffer.getFloat();

                // AttritionRate
                float attritionRate = byteBuffer.getFloat();

                // Type
                int transformerType = byteBuffer.getInt();

                // 电表数量
                int ecount = byteBuffer.getInt();

                // 电表
                ModuleAnalysisBean ammBean = null;
                // Each meter entry is a tag string, address and type ints, then a param string;
                // every entry is read so that the buffer stays aligned, even those that are not
                // kept.
                for (int j = 0; j < ecount; j++) {

                    // AMM-tag
                    String tag = ResourceUtils.getInstance(context).readString(byteBuffer);

                    // AMM-address
                    int address_amm = byteBuffer.getInt();

                    // AMM-type
                    int type = byteBuffer.getInt();

                    // AMM-jsonStr
                    String param = ResourceUtils.getInstance(context).readString(byteBuffer);

                    // Only types 1, 12 and 16 are kept, and a later match overwrites an earlier
                    // one. With meters of types 12, 3 and 16, the bean is built from the type 16
                    // entry.
                    if (type == 1 ||
                            type == 12 ||
                            type == 16) {

                        ammBean = new ModuleAnalysisBean(
                                tag, address_amm, param);
                    }
                }

                // ammBean stays null when no meter has a kept type, and it is reset for each
                // transformer, so one transformer's meter never carries over to the next.
                mTransformerBean = new TransformerBean(stationId,
                        transformerId, transformerType,
                        manufacturerId, transformerModel, transformerTime, name,
                        volume, lowApparentPower, lowPowerFactor, middleApparentPower, middlePowerFactor,
                        loadFactor, attritionRate, ammBean);

                // Transformers are appended in the order they appear on the wire.
                mTransformerBeanList.add(mTransformerBean);

            }
        }

        // Returns the shared field, the same object that getTransformers hands out.
        return mTransformerBeanList;
    }

    /**
     * 解析变压器及其用电器列表
     */
    private Object parseTransformersWithElectric(Context context, int subcmd, byte[] mData) {
        // The same null rules as the plain layout apply: no context gives null, and no payload
        // gives the unchanged old list.
        if (context == null) {
            return null;
        }
        if (mData == null) {
            return mTransformerBeanList;
        }

        Logger.logDebug("TransformerBeanHelper =", Arrays.toString(mData));
        // The header here is only result, token and count, 12 bytes with no signature, and the
        // sixth string is read as an address rather than a name.
        IoBuffer byteBuffer = IoBuffer.allocate(mData.length, false);
        byteBuffer.put(mData);
        byteBuffer.flip();
        // 获取返回结果
        int result = byteBuffer.getInt();

        // A nonzero result returns the previous transformers and leaves both lists untouched.
        if (result == 0) {

            // 清空
            clearLists();

            // token
            byteBuffer.getInt();
            // 数量
            int count = byteBuffer.getInt();
            TransformerBean mTransformerBean;
            // The per-transformer fields match the plain layout up to the meter count; after that
            // the entries are appliances, not meters.
            for (int i = 0; i < count; i++) {
                // TID
                String stationId = ResourceUtils.getInstance(context).readString(byteBuffer);
                // TGN
                String transformerId = ResourceUtils.getInstance(context).readString(byteBuffer);
                // TGU
                String manufacturerId = ResourceUtils.getInstance(context).readString(byteBuffer);
                // Model
                String transformerModel = ResourceUtils.getInstance(context).readString(byteBuffer);
                // Time
                String transformerTime = ResourceUtils.getInstance(context).readString(byteBuffer);
                // Address
                String address = ResourceUtils.getInstance(context).readString(byteBuffer);

                // Volume
                int volume = byteBuffer.getInt();
                // LowApparentPower
                int lowApparentPower = byteBuffer.getInt();
                // LowPowerFactor
                int lowPowerFactor = byteBuffer.getInt();
                // MiddleApparentPower
                int middleApparentPower = byteBuffer.getInt();
                // MiddlePowerFactor
                int middlePowerFactor = byteBuffer.getInt();

                // LoadFactor
                float loadFactor = byteBuffer.getFloat();

                // AttritionRate
                float attritionRate = byteBuffer.getFloat();

                // Type
                int transformerType = byteBuffer.getInt();

                // 电表数量
                int ecount = byteBuffer.getInt();
                // Each transformer gets a new group, so appliances never mix between transformers.
                ArrayList<ElectricBean> mElectricBeanList = new ArrayList<ElectricBean>();
                // 解析每一个用电器
                for (int j = 0; j < ecount; j++) {

                    // CGI
                    String cgi = ResourceUtils.getInstance(context).readString(byteBuffer);

                    // ProductID
                    String productId = ResourceUtils.getInstance(context).readString(byteBuffer);

                    // Model
                    String model = ResourceUtils.getInstance(context).readString(byteBuffer);

                    // AMM-address
                    int address_amm = byteBuffer.getInt();

                    // Version
                    int version = byteBuffer.getInt();

                    // Time
                    String time = ResourceUtils.getInstance(context).readString(byteBuffer);
                    // Status
                    int statusAmm = byteBuffer.getInt();
                    // UserSubMeteringID
                    int subMeteringId = byteBuffer.getInt();

                    // 跳过一个字符串
                    ResourceUtils.getInstance(context).readString(byteBuffer);

                    // LoadLevel
                    int loadLeve = byteBuffer.getInt();
                    // ExternalDevice
                    int dev = byteBuffer.getInt();
                    // The int after ExternalDevice is passed on as deviceItem.
                    int sb = byteBuffer.getInt();

                    // The nickname string comes after that deviceItem int. It is followed by one
                    // int that is read and discarded, and then by the type int, which decides
                    // whether the appliance is kept.
                    String nickname = ResourceUtils.getInstance(context).readString(byteBuffer);

                    // 跳过一个整数
                    byteBuffer.getInt();

                    // Type
                    int type = byteBuffer.getInt();
                    // After the header above, which is six strings and nine ints, the module block
                    // is read inside this call. The literal arguments fill ElectricBean fields
                    // that this layout does not carry, and the transformer's address is passed as
                    // the sub-metering name.
                    parseElectricBean(byteBuffer,
                            mElectricBeanList,
                            cgi, productId
                            , model, type
                            , address_amm, version
                            , time
                            , statusAmm, subMeteringId
                            , address, loadLeve
                            , -1, -1
                            , "-99", ""
                            , dev, "-99"
                            , sb, nickname
                            , "", ""
                            , -1
                            , -99, -99
                            , -99, -99
                            , type);

                }

                // The group is added even when it is empty or every appliance in it was filtered
                // out, so the group count always equals the transformer count.
                mAllElectricBean.add(mElectricBeanList);

                // Passes the shared mAllElectricBean, holding every group added so far, rather
                // than this transformer's mElectricBeanList; the address string goes in the slot
                // the plain layout fills with the name.
                mTransformerBean = new TransformerBean(stationId,
                        transformerId, transformerType, manufacturerId, transformerModel, transformerTime, address,
                        volume, lowApparentPower, lowPowerFactor, middleApparentPower, middlePowerFactor,
                        loadFactor, attritionRate, mAllElectricBean);

                // Added after its group, which keeps transformer i lined up with group i.
                mTransformerBeanList.add(mTransformerBean);
            }
        }

        // Returns the shared transformer list; the groups are reached through getElectricGroups.
        return mTransformerBeanList;
    }


    /**
     * 读取用电器的模块数据，生成用电器Bean并加入列表
     */
    private void parseElectricBean(IoBuffer byteBuffer, ArrayList<ElectricBean> mElectricBeanList,
                                   String electricSerialNum, String mElectricProductID,
                                   String mElectricModel, int mElectricType,
                                   int mElectricAddress, int mElectricVersion,
                                   String mElectricTime,
                                   int mElectricStatus, int userSubMeteringID,
                                   String mUserSubMeteringName, int mElectricLoadLevel,
                                   int mElectricEmptyPower, int mElectricRatingPower,
                                   String mElectricEnergyTime, String onoffName,
                                   int externalDevice,
                                   String boxNumber, int deviceItem,
                                   String switchSerialNumber,
                                   String circuitBreakerManufacturer, String circuitBreakerModel,
                                   int circuitBreakerRatedCurrent,
                                   int gatewayType,
                                   int timeRunTable,
                                   int energyItemId,
                                   int energyStatistics,
                                   int moduleType) {

        // ModuleStatus
        Byte[] statusByte = new Byte[8];
        // Reads the 8 module-status bytes one at a time and logs each one before they are handed
        // to ModuleStatusBean.
        for (int i = 0; i < statusByte.length; i++) {
            statusByte[i] = byteBuffer.get();
            Logger.logError(Logger.getCallerTag(),"---byte-->="+ statusByte[i]);
        }
        // The status bytes are interpreted per module type, so the same 8 bytes can mean different
        // things for type 1 and type 16.
        ModuleStatusBean ms = new ModuleStatusBean(moduleType, statusByte);

        // The rest of the block is 31 consecutive ints, so each appliance's module block is 8 + 31
        // × 4 = 132 bytes. Adding, removing or reordering a read here shifts every later appliance
        // and transformer.
        int sSMT = byteBuffer.getInt();
        int sHumidity = byteBuffer.getInt();
        int sWindowClearance = byteBuffer.getInt();
        // Fixup-ModuleSensorType
        int fixup      = byteBuffer.getInt();
        // The fixup int is also interpreted according to moduleType.
        ModuleSensorType mst = new ModuleSensorType(moduleType, fixup);
        // Io
        int Io = byteBuffer.getInt();
        // I0
        int Io1 = byteBuffer.getInt();
        // I1
        int I1 = byteBuffer.getInt();
        // 电压有效值 mVoltage
        int mVoltage = byteBuffer.getInt();
        // 频率
        int mFr = byteBuffer.getInt();
        // 有功功率
        int mRealPower = byteBuffer.getInt();
        // 无功功率
        int mReactivePower = byteBuffer.getInt();
        // 电流有效值
        int mCurrentRMS = byteBuffer.getInt();
        // CurrentPower COP
        int lCOP = byteBuffer.getInt();
        // PowerFactor
        int mPowerFactor1000 = byteBuffer.getInt();
        // P
        int mPForSolidImpulse = byteBuffer.getInt();
        // Kelvin
        int mKelvin = byteBuffer.getInt();
        // InstantaneousCurrentAmplitude
        int instanteCurrent = byteBuffer.getInt();
        // instantaneousCurrentPolarity
        int mSolidAngle = byteBuffer.getInt();
        // electricity1
        int mElectricity1 = byteBuffer.getInt();
        // electricity2
        int mElectricity2 = byteBuffer.getInt();
        // LineVoltage
        int mLineVoltageReal = byteBuffer.getInt();

        // Scale
        int mLineVoltageScale = byteBuffer.getInt();

        // LinePhase
        int mLinePhaseReal = byteBuffer.getInt();

        // Scale
        int mLinePhaseScale = byteBuffer.getInt();
        // LocalSequence
        int mUserSubMeteringID = byteBuffer.getInt();

        // ClampCT
        int mClampCT = byteBuffer.getInt();

        // RatedCurrent
        int mTupleRatedCurrent = byteBuffer.getInt();

        // TIEC
        int mTupleTIEC = byteBuffer.getInt();

        // TimeDelay
        int mTupleTimeDelay = byteBuffer.getInt();

        // InstanceClass
        int mTupleInstanceClass = byteBuffer.getInt();
        // EmergencyUnloading
        int mTupleEmergencyUnloading = byteBuffer.getInt();
        // Bundles the status, the sensor type and all 31 ints in the order they were read.
        ElectricModuleBean electricModule =

                new ElectricModuleBean(ms, sSMT, sHumidity,
                        sWindowClearance, mst, Io, Io1, I1,
                        mVoltage, mFr, mRealPower,
                        mReactivePower, mCurrentRMS,
                        lCOP, mPowerFactor1000,
                        mPForSolidImpulse, mKelvin,
                        instanteCurrent, mSolidAngle,
                        mElectricity1, mElectricity2,
                        mLineVoltageReal, mLineVoltageScale,
                        mLinePhaseReal, mLinePhaseScale,
                        mUserSubMeteringID, mClampCT,
                        mTupleRatedCurrent, mTupleTIEC, mTupleTimeDelay, mTupleInstanceClass,
                        mTupleEmergencyUnloading);

        // Logs the header fields passed in by the caller, not the module values.
        Logger.logInfo("网关下-进线yc信息：",
                "electricProductID = " + mElectricProductID +

                ",electricModel = " + mElectricModel +

                ",electricType = " + mElectricType +

                ",electricAddress = " + mElectricAddress +

                ",electricVersion = " + mElectricVersion +

                ",electricTime = " + mElectricTime +

                ",electricStatus = " + mElectricStatus +

                ",userSubMeteringID = " + userSubMeteringID +

                ",userSubMeteringName = " + mUserSubMeteringName +

                ",electricLoadLevel = " + mElectricLoadLevel +

                ",electricEmptyPower = " + mElectricEmptyPower +

                ",electricRatingPower = " + mElectricRatingPower +

                ",electricEnergyTime = " + mElectricEnergyTime +

                ",onoffName = "+onoffName+
                ",externalDevice = "+externalDevice);
          // The bean is built before the type filter, so the module block has already been
          // consumed whether or not the appliance is kept.
          ElectricBean mElectricCoilIn = new ElectricBean(electricSerialNum, mElectricProductID,
                mElectricModel,
                mElectricType, mElectricAddress,
                mElectricVersion,
                mElectricTime,
                mElectricStatus,
                userSubMeteringID,
                mUserSubMeteringName,
                mElectricLoadLevel,
                mElectricEmptyPower,
                mElectricRatingPower,
                mElectricEnergyTime,
                onoffName,
                externalDevice,boxNumber,
                deviceItem,switchSerialNumber,circuitBreakerManufacturer,circuitBreakerModel,circuitBreakerRatedCurrent,
                gatewayType,timeRunTable,
                energyItemId,energyStatistics,
                moduleType,ms,electricModule);

        // 只保留类型为 1、12、16 的用电器
        if (moduleType == 1
                || moduleType == 12
                || moduleType == 16) {
            // Filtered-out appliances are still read in full; they simply never reach the group.
            mElectricBeanList.add(mElectricCoilIn);
        }

        // Logged for every appliance, including those that were not added.
        Logger.logError(Logger.getCallerTag(),
                "------------>mElectricCoilIn.toString()"
                        + mElectricCoilIn.toString());
    }
}
