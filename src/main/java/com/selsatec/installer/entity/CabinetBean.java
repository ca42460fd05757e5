/*
 * Holds one station device record that Gson reads and writes, plus extra lists that tie it to
 * slaves, communication entries, electric entries and child devices. Eight fields map to other
 * wire keys: boxId, product, type, name, model, logicNo, time, mdlStr and mark, each also readable
 * from the same key ending in 1, while isSelected maps to isSel. The constructors each fill a
 * different subset of fields, and the rest keep Java defaults. Getters return stored references as
 * they are, with no copies or checks. Four public fields let the same type also carry a list
 * response.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.entity.stationconfig.ComBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson writes every non-null instance field under its own name unless a SerializedName gives
 * another key, so the child lists, ComBean lists and public response fields all appear in output
 * once they are set. getType is overridden for the BaseBean contract.
 */
public class CabinetBean extends BaseBean implements Serializable {
    /**
     * Java serialization checks this value on read. Keeping it unchanged lets streams written
     * before fields are added still load, while changing it makes those streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8425410250170097961L;

    /**
     * 站房唯一标识id
     */
    private String stationId;
    /**
     * 挂载父节点的层级编号
     */
    private String parentLevelId;
    /**
     * 下级层级编号
     */
    private String subLevelId;
    /**
     * 左边线圈编号
     */
    private String leftCoilInId;
    /**
     * 右边线圈编号
     */
    private String rightCoilInId;
    /**
     * 层级类型
     */
    private int levelType;
    /**
     * 设备编号(交互参数)
     */
    @SerializedName(value = "boxId", alternate = "boxId1")
    private String cabinetNumber;
    /**
     * 生产厂商
     */
    @SerializedName(value = "product", alternate = "product1")
    private String manufacturer;
    /**
     * 设备类型
     */
    @SerializedName(value = "type", alternate = "type1")
    private int cabinetType;
    /**
     * 设备名称
     */
    @SerializedName(value = "name", alternate = "name1")
    private String cabinetName;
    /**
     * 设备排序序号（如需）
     */
    private int serialNumber;
    /**
     * 设备唯一标识id
     */
    private String cabinetId;
    /**
     * 设备型号
     */
    @SerializedName(value = "model", alternate = "model1")
    private String cabinetModelNumber;
    /**
     * 连接的网关唯一标识id
     */
    @SerializedName(value = "logicNo", alternate = "logicNo1")
    private String gatewayId;
    /**
     * 设备描述（补充）
     */
    private String cabinetDesc;
    /**
     * 设备创建时间
     */
    @SerializedName(value = "time", alternate = "time1")
    private String time;
    /**
     * 模块配置描述信息
     */
    @SerializedName(value = "mdlStr", alternate = "mdlStr1")
    private String moduleDesc;
    /**
     * 归属标识
     */
    @SerializedName(value = "mark", alternate = "mark1")
    private String attributionSign;
    /**
     * 是否为关联子设备
     */
    private int isCloseChild;
    /**
     * 设备网关底下所有从机地址
     */
    private List<Integer> addressList;
    /**
     * Main ComBean list, set by the 14-, 12- and 19-argument constructors. It is the only ComBean
     * list that toString prints.
     */
    private List<ComBean> mComBeanList;
    /**
     * Set by the 14- and 19-argument constructors or by its setter, and printed by toString.
     */
    private List<ElectricBean> mElectricBeanList;
    /**
     * mComBeanList0 to mComBeanList4 are filled together only by the 19-argument constructor, and
     * otherwise only through their own setters. Nothing in this class links their contents to each
     * other or to mComBeanList.
     */
    private List<ComBean> mComBeanList0;
    private List<ComBean> mComBeanList1;
    private List<ComBean> mComBeanList2;
    private List<ComBean> mComBeanList3;
    private List<ComBean> mComBeanList4;
    /**
     * The All variants are reached only through their getters and setters. No constructor sets
     * them and toString leaves them out, so they stay null until a caller assigns them.
     */
    private List<ComBean> mComBeanListAll;
    private List<ComBean> mComBeanList0All;
    private List<ComBean> mComBeanList1All;
    private List<ComBean> mComBeanList2All;
    private List<ComBean> mComBeanList3All;
    private List<ComBean> mComBeanList4All;
    /**
     * mList to mList7 and mListAll hold child CabinetBean objects, so a bean can sit inside
     * another bean's list. No constructor fills them, and toString does not print them, so a
     * nested tree never shows in log output.
     */
    private List<CabinetBean> mList;
    private List<CabinetBean> mList1;
    private List<CabinetBean> mList2;
    private List<CabinetBean> mList3;
    private List<CabinetBean> mList4;
    private List<CabinetBean> mList5;
    private List<CabinetBean> mList6;
    private List<CabinetBean> mList7;
    private List<CabinetBean> mListAll;
    /**
     * 设备网关
     */
    private GatewayBean gatewayBean;
    /**
     * 删除从机的地址序列号
     */
    private List<Integer> addressListDelete;
    /**
     * 增加从机的地址序列号
     */
    private List<Integer> addressListCreate;
    /**
     * 选中状态
     */
    @SerializedName(value = "isSel")
    private boolean isSelected = false;

    /**
     * 获取归属标识
     *
     * @return 归属标识
     */
    public String getAttributionSign() {
        // The wire key is mark, and on read Gson also accepts mark1. If a JSON object carries both
        // keys, the one that appears last wins.
        return attributionSign;
    }

    /**
     * 设置归属标识
     *
     * @param attributionSign 归属标识
     */
    public void setAttributionSign(String attributionSign) {
        // Set only by this setter and the 14-, 12- and 19-argument constructors. Every other
        // construction path leaves it null.
        this.attributionSign = attributionSign;
    }

    /**
     * 获取删除从机的地址序列号
     *
     * @return 删除从机的地址序列号
     */
    public List<Integer> getAddressListDelete() {
        // Returns the stored list itself, so callers that change it also change this bean. It is
        // null until setAddressListDelete runs, because no constructor sets it.
        return addressListDelete;
    }

    /**
     * 设置删除从机的地址序列号
     *
     * @param addressListDelete 删除从机的地址序列号
     */
    public void setAddressListDelete(List<Integer> addressListDelete) {
        // Stores the caller's list by reference, not as a copy. Later additions made through
        // either reference are seen by both.
        this.addressListDelete = addressListDelete;
    }

    /**
     * 获取增加从机的地址序列号
     *
     * @return 增加从机的地址序列号
     */
    public List<Integer> getAddressListCreate() {
        // Like the delete list, this is only ever set through its setter, so it is null on any
        // freshly constructed bean.
        return addressListCreate;
    }

    /**
     * 设置增加从机的地址序列号
     *
     * @param addressListCreate 增加从机的地址序列号
     */
    public void setAddressListCreate(List<Integer> addressListCreate) {
        this.addressListCreate = addressListCreate;
    }

    /**
     * 选中状态
     *
     * @return 选中状态
     */
    public boolean isSelected() {
        // Serialized under the key isSel. The class has a no-argument constructor, so Gson builds
        // instances through it and the field initializer runs; a JSON object without isSel
        // therefore yields false.
        return isSelected;
    }

    /**
     * 选中状态
     *
     * @param selected 选中状态
     */
    public void setSelected(boolean selected) {
        // Changes only this flag. No list, child bean or other field is updated along with it.
        isSelected = selected;
    }

    /**
     * 获取所有下级数据
     *
     * @return 所有下级数据
     */
    public List<CabinetBean> getmListAll() {
        // Returns null until setmListAll runs. mListAll is kept apart from mList to mList7, and no
        // code here combines them.
        return mListAll;
    }

    /**
     * 设置所有下级数据
     *
     * @param mListAll 所有下级数据
     */
    public void setmListAll(List<CabinetBean> mListAll) {
        this.mListAll = mListAll;
    }

    /**
     * Returns the stored reference or null. The numbered getters mList1 to mList7 below behave in
     * the same way.
     */
    public List<CabinetBean> getmList() {
        return mList;
    }

    public List<CabinetBean> getmList1() {
        return mList1;
    }

    public List<CabinetBean> getmList2() {
        return mList2;
    }

    public List<CabinetBean> getmList3() {
        return mList3;
    }

    public List<CabinetBean> getmList4() {
        return mList4;
    }

    public List<CabinetBean> getmList5() {
        return mList5;
    }

    public List<CabinetBean> getmList6() {
        return mList6;
    }

    public List<CabinetBean> getmList7() {
        return mList7;
    }

    /**
     * Same pattern as the other numbered setters: it replaces the reference and does not merge
     * with the list that was stored before.
     */
    public void setmList7(List<CabinetBean> mList7) {
        this.mList7 = mList7;
    }

    public void setmList(List<CabinetBean> mList) {
        this.mList = mList;
    }

    public void setmList1(List<CabinetBean> mList1) {
        this.mList1 = mList1;
    }

    public void setmList2(List<CabinetBean> mList2) {
        this.mList2 = mList2;
    }

    public void setmList3(List<CabinetBean> mList3) {
        this.mList3 = mList3;
    }

    public void setmList4(List<CabinetBean> mList4) {
        this.mList4 = mList4;
    }

    public void setmList5(List<CabinetBean> mList5) {
        this.mList5 = mList5;
    }

    public void setmList6(List<CabinetBean> mList6) {
        this.mList6 = mList6;
    }

    /**
     * Returns null unless setmComBeanListAll has run, because no constructor assigns this field.
     */
    public List<ComBean> getmComBeanListAll() {
        return mComBeanListAll;
    }

    public void setmComBeanListAll(List<ComBean> mComBeanListAll) {
        this.mComBeanListAll = mComBeanListAll;
    }

    public List<ComBean> getmComBeanList0All() {
        return mComBeanList0All;
    }

    public void setmComBeanList0All(List<ComBean> mComBeanList0All) {
        this.mComBeanList0All = mComBeanList0All;
    }

    public List<ComBean> getmComBeanList1All() {
        return mComBeanList1All;
    }

    public void setmComBeanList1All(List<ComBean> mComBeanList1All) {
        this.mComBeanList1All = mComBeanList1All;
    }

    public List<ComBean> getmComBeanList2All() {
        return mComBeanList2All;
    }

    public void setmComBeanList2All(List<ComBean> mComBeanList2All) {
        this.mComBeanList2All = mComBeanList2All;
    }

    public List<ComBean> getmComBeanList3All() {
        return mComBeanList3All;
    }

    public void setmComBeanList3All(List<ComBean> mComBeanList3All) {
        this.mComBeanList3All = mComBeanList3All;
    }

    public List<ComBean> getmComBeanList4All() {
        return mComBeanList4All;
    }

    public void setmComBeanList4All(List<ComBean> mComBeanList4All) {
        this.mComBeanList4All = mComBeanList4All;
    }

    /**
     * Returns null for beans built by the no-argument, 3-, 8-, 9- or 10-argument constructors,
     * because only the 12-, 14- and 19-argument ones set it.
     */
    public List<ComBean> getmComBeanList() {
        return mComBeanList;
    }

    public void setmComBeanList(List<ComBean> mComBeanList) {
        this.mComBeanList = mComBeanList;
    }

    /**
     * Returns null unless the 14- or 19-argument constructor or setmElectricBeanList assigned it.
     */
    public List<ElectricBean> getmElectricBeanList() {
        return mElectricBeanList;
    }

    public List<ComBean> getmComBeanList0() {
        return mComBeanList0;
    }

    public List<ComBean> getmComBeanList1() {
        return mComBeanList1;
    }

    public List<ComBean> getmComBeanList2() {
        return mComBeanList2;
    }

    public List<ComBean> getmComBeanList3() {
        return mComBeanList3;
    }

    public List<ComBean> getmComBeanList4() {
        return mComBeanList4;
    }

    public void setmComBeanList0(List<ComBean> mComBeanList0) {
        this.mComBeanList0 = mComBeanList0;
    }

    public void setmComBeanList1(List<ComBean> mComBeanList1) {
        this.mComBeanList1 = mComBeanList1;
    }

    public void setmComBeanList2(List<ComBean> mComBeanList2) {
        this.mComBeanList2 = mComBeanList2;
    }

    public void setmComBeanList3(List<ComBean> mComBeanList3) {
        this.mComBeanList3 = mComBeanList3;
    }

    public void setmComBeanList4(List<ComBean> mComBeanList4) {
        this.mComBeanList4 = mComBeanList4;
    }

    /**
     * Replaces the reference. The caller's list stays shared with this bean.
     */
    public void setmElectricBeanList(List<ElectricBean> mElectricBeanList) {
        this.mElectricBeanList = mElectricBeanList;
    }

    /**
     * 获取模块配置描述信息
     *
     * @return 模块配置描述信息
     */
    public String getModuleDesc() {
        // The wire key is mdlStr, also read from mdlStr1. Among the constructors, only the
        // 8-argument one sets it.
        return moduleDesc;
    }

    /**
     * 设置模块配置描述信息
     *
     * @param moduleDesc 模块配置描述信息
     */
    public void setModuleDesc(String moduleDesc) {
        this.moduleDesc = moduleDesc;
    }

    /**
     * 获取是否为关联子设备
     *
     * @return 是否为关联子设备
     */
    public int getIsCloseChild() {
        // Stored as an int, not a boolean, so callers compare numbers. It stays 0 unless the 14-
        // or 19-argument constructor or setIsCloseChild assigns it.
        return isCloseChild;
    }

    /**
     * 设置是否为关联子设备
     *
     * @param isCloseChild 是否为关联子设备
     */
    public void setIsCloseChild(int isCloseChild) {
        this.isCloseChild = isCloseChild;
    }

    /**
     * 获取设备网关
     *
     * @return 设备网关
     */
    public GatewayBean getGatewayBean() {
        // Set only by the 3-argument constructor or setGatewayBean. It has no SerializedName, so
        // Gson writes it under gatewayBean.
        return gatewayBean;
    }

    /**
     * 设置设备网关
     *
     * @param gatewayBean 设备网关
     */
    public void setGatewayBean(GatewayBean gatewayBean) {
        // Does not update the gatewayId string; the two fields are kept separately and may
        // disagree.
        this.gatewayBean = gatewayBean;
    }

    /**
     * 构造方法
     */
    public CabinetBean() {
    }

    /**
     * 构造方法
     */
    public CabinetBean(String cabinetName, int levelType, GatewayBean gatewayBean) {
        // Fills only the name, level type and gateway object. For example, new CabinetBean("A", 2,
        // g) leaves stationId, gatewayId and every list null, cabinetType and serialNumber at 0,
        // and isSelected false.
        this.cabinetName = cabinetName;
        this.levelType = levelType;
        this.gatewayBean = gatewayBean;
    }

    /**
     * 构造方法
     *
     * @param stationId          站房唯一标识id
     * @param cabinetNumber      设备编号
     * @param manufacturer       生产厂商
     * @param cabinetType        设备类型
     * @param cabinetName        设备名称(站房名称)
     * @param serialNumber       设备排序序号（如需）
     * @param cabinetId          设备唯一标识id
     * @param cabinetModelNumber 设备型号
     * @param time               设备创建时间
     */
    public CabinetBean(String stationId, String cabinetNumber, String manufacturer, int cabinetType, String cabinetName, int serialNumber, String cabinetId, String cabinetModelNumber, String time) {
        // Takes serialNumber before cabinetId, although the assignments below run in a different
        // order. gatewayId, cabinetDesc, moduleDesc, attributionSign, the level fields and all
        // lists stay at their defaults.
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.manufacturer = manufacturer;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetId = cabinetId;
        this.serialNumber = serialNumber;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
    }

    /**
     * 构造方法
     *
     * @param stationId        设备站房唯一表示
     * @param parentLevelId    挂载父节点的层级编号
     * @param subLevelId       下级层级编号
     * @param leftCoilInId     左边线圈编号
     * @param rightCoilInId    右边线圈编号
     * @param levelType        层级类型
     * @param cabinetName      设备名称
     * @param serialNumber     设备排序序号（如需）
     * @param cabinetNumber    设备编号
     * @param cabinetType      设备类型
     */
    public CabinetBean(String stationId, String parentLevelId, String subLevelId, String leftCoilInId, String rightCoilInId, int levelType, String cabinetName, int serialNumber, String cabinetNumber, int cabinetType) {
        // The only constructor that sets the level-position fields parentLevelId, subLevelId,
        // leftCoilInId and rightCoilInId. gatewayId, cabinetId and every list are left null.
        this.stationId = stationId;
        this.parentLevelId = parentLevelId;
        this.subLevelId = subLevelId;
        this.leftCoilInId = leftCoilInId;
        this.rightCoilInId = rightCoilInId;
        this.levelType = levelType;
        this.cabinetName = cabinetName;
        this.serialNumber = serialNumber;
        this.cabinetNumber = cabinetNumber;
        this.cabinetType = cabinetType;
    }

    /**
     * 构造方法
     *
     * @param stationId          设备站房唯一标识id
     * @param cabinetNumber      设备编号
     * @param gatewayId          连接的网关唯一标识id
     * @param manufacturer       生产厂商
     * @param cabinetModelNumber 设备型号
     * @param time               设备创建时间
     * @param cabinetType        设备类型
     * @param cabinetName        设备名称
     * @param cabinetDesc        设备描述（补充）
     * @param attributionSign    归属标识
     * @param isCloseChild       是否为关联子设备
     * @param addressList        设备网关底下所有从机地址
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer, String cabinetModelNumber, String time, int cabinetType, String cabinetName, String cabinetDesc, String attributionSign, int isCloseChild, List<Integer> addressList, List<ComBean> mComBeanList, List<ElectricBean> mElectricBeanList) {
        // Stores addressList, mComBeanList and mElectricBeanList by reference. The numbered
        // ComBean lists, child lists, gatewayBean and moduleDesc stay null, and levelType stays 0.
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetDesc = cabinetDesc;
        this.attributionSign = attributionSign;
        this.isCloseChild = isCloseChild;
        this.addressList = addressList;
        this.mComBeanList = mComBeanList;
        this.mElectricBeanList = mElectricBeanList;
    }

    /**
     * 构造方法
     *
     * @param stationId          设备站房唯一标识id
     * @param cabinetNumber      设备编号
     * @param gatewayId          连接的网关唯一标识id
     * @param manufacturer       生产厂商
     * @param cabinetModelNumber 设备型号
     * @param time               设备创建时间
     * @param cabinetType        设备类型
     * @param cabinetName        设备名称
     * @param cabinetDesc        设备描述（补充）
     * @param addressList        设备网关底下所有从机地址
     * @param attributionSign    归属标识
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer, String cabinetModelNumber, String time, int cabinetType, String cabinetName, String cabinetDesc, List<Integer> addressList, String attributionSign, List<ComBean> mComBeanList) {
        // Parameter order differs from the 14-argument form: addressList comes before
        // attributionSign, and there is no isCloseChild or electric list. Those two fields keep 0
        // and null.
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetDesc = cabinetDesc;
        this.addressList = addressList;
        this.attributionSign = attributionSign;
        this.mComBeanList = mComBeanList;
    }

    /**
     * 构造方法
     *
     * @param stationId          站房唯一标识id
     * @param cabinetNumber      设备编号
     * @param gatewayId          连接的网关唯一标识id
     * @param manufacturer       生产厂商
     * @param cabinetModelNumber 设备型号
     * @param cabinetType        设备类型
     * @param cabinetName        设备名称
     * @param moduleDesc         设备模块描述
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer, String cabinetModelNumber, int cabinetType, String cabinetName, String moduleDesc) {
        // Omits time, cabinetDesc, attributionSign and addressList, so they remain null. It is the
        // only constructor that writes moduleDesc.
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.moduleDesc = moduleDesc;
    }

    /**
     * 构造方法
     *
     * @param stationId          设备站房唯一标识id
     * @param cabinetNumber      设备编号
     * @param gatewayId          连接的网关唯一标识id
     * @param manufacturer       生产厂商
     * @param cabinetModelNumber 设备型号
     * @param time               设备创建时间
     * @param cabinetType        设备类型
     * @param cabinetName        设备名称
     * @param cabinetDesc        设备描述（补充）
     * @param attributionSign    归属标识
     * @param isCloseChild       是否为关联子设备
     * @param addressList        设备网关底下所有从机地址
     */
    public CabinetBean(String stationId, String cabinetNumber, String gatewayId, String manufacturer, String cabinetModelNumber, String time, int cabinetType, String cabinetName, String cabinetDesc, String attributionSign, int isCloseChild, List<Integer> addressList, List<ComBean> mComBeanList, List<ComBean> mComBeanList0, List<ComBean> mComBeanList1, List<ComBean> mComBeanList2, List<ComBean> mComBeanList3, List<ComBean> mComBeanList4, List<ElectricBean> mElectricBeanList) {
        // The only constructor that fills mComBeanList0 to mComBeanList4. All 19 arguments are
        // assigned positionally, and passing two ComBean lists in swapped order still compiles.
        this.stationId = stationId;
        this.cabinetNumber = cabinetNumber;
        this.gatewayId = gatewayId;
        this.manufacturer = manufacturer;
        this.cabinetModelNumber = cabinetModelNumber;
        this.time = time;
        this.cabinetType = cabinetType;
        this.cabinetName = cabinetName;
        this.cabinetDesc = cabinetDesc;
        this.attributionSign = attributionSign;
        this.isCloseChild = isCloseChild;
        this.addressList = addressList;
        this.mComBeanList = mComBeanList;
        this.mComBeanList0 = mComBeanList0;
        this.mComBeanList1 = mComBeanList1;
        this.mComBeanList2 = mComBeanList2;
        this.mComBeanList3 = mComBeanList3;
        this.mComBeanList4 = mComBeanList4;
        this.mElectricBeanList = mElectricBeanList;
    }

    /**
     * 获取站房唯一标识id
     *
     * @return 站房唯一标识id
     */
    public String getStationId() {
        // Has no SerializedName, so its JSON key is stationId. The same holds for the level
        // fields, cabinetId, cabinetDesc and addressList.
        return stationId;
    }

    /**
     * 设置站房唯一标识id
     *
     * @param stationId 站房唯一标识id
     */
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * 获取挂载父节点的层级编号
     *
     * @return 挂载父节点的层级编号
     */
    public String getParentLevelId() {
        return parentLevelId;
    }

    /**
     * 设置挂载父节点的层级编号
     *
     * @param parentLevelId 挂载父节点的层级编号
     */
    public void setParentLevelId(String parentLevelId) {
        this.parentLevelId = parentLevelId;
    }

    /**
     * 下级层级编号
     *
     * @return 下级层级编号
     */
    public String getSubLevelId() {
        // Returns the value stored by the 10-argument constructor or setSubLevelId, otherwise
        // null.
        return subLevelId;
    }

    /**
     * 设置下级层级编号
     *
     * @param subLevelId 下级层级编号
     */
    public void setSubLevelId(String subLevelId) {
        this.subLevelId = subLevelId;
    }

    /**
     * 左边线圈编号
     *
     * @return 左边线圈编号
     */
    public String getLeftCoilInId() {
        return leftCoilInId;
    }

    /**
     * 设置左边线圈编号
     *
     * @param leftCoilInId 左边线圈编号
     */
    public void setLeftCoilInId(String leftCoilInId) {
        this.leftCoilInId = leftCoilInId;
    }

    /**
     * @return 右边线圈编号
     */
    public String getRightCoilInId() {
        return rightCoilInId;
    }

    /**
     * 设置右边线圈编号
     *
     * @param rightCoilInId 右边线圈编号
     */
    public void setRightCoilInId(String rightCoilInId) {
        this.rightCoilInId = rightCoilInId;
    }

    /**
     * 获取层级类型
     *
     * @return 层级类型
     */
    public int getLevelType() {
        // Set by the 3- and 10-argument constructors. getType does not look at it and returns 0
        // whatever this holds.
        return levelType;
    }

    /**
     * 设置层级类型
     *
     * @param levelType 层级类型
     */
    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    /**
     * 获取设备编号(交互参数)
     *
     * @return 设备编号(交互参数)
     */
    public String getCabinetNumber() {
        // Read from boxId or boxId1 and always written back as boxId.
        return cabinetNumber;
    }

    /**
     * 设置设备编号(交互参数)
     *
     * @param cabinetNumber 设备编号(交互参数)
     */
    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    /**
     * 获取生产厂商
     *
     * @return 生产厂商
     */
    public String getManufacturer() {
        // Read from product or product1 and written as product.
        return manufacturer;
    }

    /**
     * 设置生产厂商
     *
     * @param manufacturer 生产厂商
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public int getCabinetType() {
        // Read from type or type1 and written as type. It defaults to 0 when the key is absent.
        return cabinetType;
    }

    /**
     * 设置设备类型
     *
     * @param cabinetType 设备类型
     */
    public void setCabinetType(int cabinetType) {
        this.cabinetType = cabinetType;
    }

    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    public String getCabinetName() {
        // Read from name or name1. Every constructor except the no-argument one takes it.
        return cabinetName;
    }

    /**
     * 设置设备名称
     *
     * @param cabinetName 设备名称
     */
    public void setCabinetName(String cabinetName) {
        this.cabinetName = cabinetName;
    }

    /**
     * 获取设备排序序号（如需）
     *
     * @return 设备排序序号（如需）
     */
    public int getCabinetSort() {
        // Reads the same field as getSerialNumber. For example, setCabinetSort(3) followed by
        // getSerialNumber() returns 3.
        return serialNumber;
    }

    /**
     * 设置设备排序序号（如需）
     *
     * @param serialNumber 设备排序序号（如需）
     */
    public void setCabinetSort(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * 获取设备序列号
     *
     * @return 设备序列号
     */
    public int getSerialNumber() {
        // The field has no SerializedName, so its JSON key is serialNumber, not cabinetSort.
        return serialNumber;
    }

    /**
     * 设置设备序列号
     *
     * @param serialNumber 设备序列号
     */
    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * 获取设备唯一标识id
     *
     * @return 设备唯一标识id
     */
    public String getCabinetId() {
        return cabinetId;
    }

    /**
     * 设置设备唯一标识id
     *
     * @param cabinetId 设备唯一标识id
     */
    public void setCabinetId(String cabinetId) {
        this.cabinetId = cabinetId;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public String getCabinetModelNumber() {
        // Read from model or model1 and written as model.
        return cabinetModelNumber;
    }

    /**
     * 设置设备型号
     *
     * @param cabinetModelNumber 设备型号
     */
    public void setCabinetModelNumber(String cabinetModelNumber) {
        this.cabinetModelNumber = cabinetModelNumber;
    }

    /**
     * 获取连接的网关唯一标识id
     *
     * @return 连接的网关唯一标识id
     */
    public String getGatewayId() {
        // Read from logicNo or logicNo1 and written as logicNo. It is a plain String that is
        // separate from gatewayBean.
        return gatewayId;
    }

    /**
     * 设置连接的网关唯一标识id
     *
     * @param gatewayId 连接的网关唯一标识id
     */
    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    /**
     * 获取设备描述（补充）
     *
     * @return 设备描述（补充）
     */
    public String getCabinetDesc() {
        return cabinetDesc;
    }

    /**
     * 设置设备描述（补充）
     *
     * @param cabinetDesc 设备描述（补充）
     */
    public void setCabinetDesc(String cabinetDesc) {
        this.cabinetDesc = cabinetDesc;
    }

    /**
     * 获取设备创建时间
     *
     * @return 设备创建时间
     */
    public String getTime() {
        // Read from time or time1 and kept as the raw string, with no parsing or format check.
        return time;
    }

    /**
     * 设置设备创建时间
     *
     * @param time 设备创建时间
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 获取设备网关底下所有从机地址
     *
     * @return 设备网关底下所有从机地址
     */
    public List<Integer> getAddressList() {
        // Returns the stored reference; an empty list and null both come back as they were set.
        return addressList;
    }

    /**
     * 设置设备网关底下所有从机地址
     *
     * @param addressList 设备网关底下所有从机地址
     */
    public void setAddressList(List<Integer> addressList) {
        this.addressList = addressList;
    }

    /**
     * 获取条目类型
     *
     * @return 条目类型
     */
    @Override
    public int getType() {
        // Always 0, for every instance, whatever its levelType or cabinetType.
        return 0;
    }

    /**
     * Prints the scalar fields plus addressList, mElectricBeanList and mComBeanList. The numbered
     * and All ComBean lists, child lists, gatewayBean, both address change lists, isSelected and
     * the public response fields are not shown.
     */
    @Override
    public String toString() {
        // Null references print as the text null. Nested lists print through each element's own
        // toString.
        return "CabinetBean{" +
                "stationId='" + stationId + '\'' +
                ", parentLevelId='" + parentLevelId + '\'' +
                ", subLevelId='" + subLevelId + '\'' +
                ", leftCoilInId='" + leftCoilInId + '\'' +
                ", rightCoilInId='" + rightCoilInId + '\'' +
                ", levelType=" + levelType +
                ", cabinetNumber='" + cabinetNumber + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", cabinetType=" + cabinetType +
                ", cabinetName='" + cabinetName + '\'' +
                ", serialNumber=" + serialNumber +
                ", cabinetId='" + cabinetId + '\'' +
                ", cabinetModelNumber='" + cabinetModelNumber + '\'' +
                ", gatewayId='" + gatewayId + '\'' +
                ", cabinetDesc='" + cabinetDesc + '\'' +
                ", time='" + time + '\'' +
                ", moduleDesc='" + moduleDesc + '\'' +
                ", attributionSign='" + attributionSign + '\'' +
                ", isCloseChild=" + isCloseChild +
                ", addressList=" + addressList +
                ", mElectricBeanList=" + mElectricBeanList +
                ", mComBeanList=" + mComBeanList +
                '}';
    }

    /**
     * 返回值
     */
    public List<CabinetBean> data;
    /**
     * 返回描述
     */
    public String desc;
    /**
     * 返回状态
     */
    public int result;
    /**
     * 返回数据
     */
    public int userData;

}
