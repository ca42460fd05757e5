/*
 * Runs the local part of saving a cabinet. It compares the addresses stored on addressBean with
 * those collected from the activity's items and builds a ComBean channel object for each current
 * address. It then writes the full, deleted and created address lists onto bean, deletes the
 * module rows of removed addresses, and looks up or builds ElectricBean rows for new ones. The
 * description comes from results[0], which CabinetSaveSource fills in before sending its request.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.dao.ElectricDbHelper;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.stationconfig.ComBean;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存操作
 */
class CabinetSaveOperation implements ObservableOnSubscribe<Integer> {
    final CabinetConfigActivity activity;
    final com.selsatec.installer.entity.CabinetBean addressBean;
    final com.selsatec.installer.entity.CabinetBean bean;
    final String[] results;

    CabinetSaveOperation(CabinetConfigActivity activity, com.selsatec.installer.entity.CabinetBean addressBean, com.selsatec.installer.entity.CabinetBean bean, String[] results) {
        this.activity = activity;
        this.addressBean = addressBean;
        this.bean = bean;
        this.results = results;
    }

    /**
     * Compares the saved address list with the one built from items, records which addresses
     * were deleted or created, then updates the bean and the local module table. Emits 0 on
     * success and -1 on any exception, never onError.
     */
    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        // Everything runs inside one try, so a failure part way through can leave bean partly
        // updated and some rows already deleted before -1 is emitted.
        try {
            //保存操作-->得到删除的集合
            List<Integer> deleteList = new ArrayList<>();
            List<Integer> createList = new ArrayList<>();
            List<Integer> allList = new ArrayList<>();

            List<Integer> lastList = addressBean.getAddressList();
            // currentList is what the user has configured now; lastList is what was saved before.
            List<Integer> currentList = ConfigBuilder.collectAddresses(activity.items);

            //1、本地库和本次配置都存在，2、本地库不存在
            if (lastList != null && lastList.size() > 0 && currentList != null && currentList.size() > 0) {
                //计算差集:保存原来的，创建原来没有的，删除本次没有的
                List<Integer> lastList1 = new ArrayList<>();
                List<Integer> currentList1 = new ArrayList<>();
                List<Integer> lastList2 = new ArrayList<>();
                List<Integer> currentList2 = new ArrayList<>();

                // The lists are copied before removeAll, so neither the bean's saved list nor the
                // freshly collected list is changed by the difference below.
                lastList1.addAll(lastList);
                currentList1.addAll(currentList);

                lastList2.addAll(lastList);
                currentList2.addAll(currentList);

                // Example: last [1,2,3] and current [2,3,4] leave [1] here, which becomes the
                // delete list.
                lastList1.removeAll(currentList1);
                deleteList.addAll(lastList1);

                // With the same example, current minus last leaves [4], the create list; 2 and 3
                // are kept and appear in neither list.
                currentList2.removeAll(lastList2);
                createList.addAll(currentList2);
            } else if ((lastList == null || lastList.isEmpty()) && currentList != null && currentList.size() > 0) {//2、本地库不存在
                // Nothing was saved before, so every current address is new and nothing is
                // deleted.
                createList.addAll(currentList);//本次需要创建的
            } else if (lastList != null && lastList.size() > 0) {
                // Only reached when the current list is null or empty, so all saved addresses are
                // marked for deletion and none are created.
                deleteList.addAll(lastList);//本次配置为空，删除原来所有的
            } else if (lastList == null) {
                //lastList为null时此处抛出异常，由catch返回-1
                lastList.size();
            }
            // allList is the current list in every branch. An empty current list with a non-empty
            // saved list records every saved address as deleted.
            allList = currentList;//本次配置所有的

            //添加所有的通道列表对象到交互对象
            List<ComBean> comBeanList = new ArrayList<>();
            // An empty or null current list builds no ComBean objects, so bean gets an empty
            // channel list.
            if (allList != null && allList.size() > 0) {
                int listSize_ = allList.size();
                for (int i = 0; i < listSize_; i++) {
                    int address = allList.get(i);
                    String uuid = bean.getGatewayId();
                    // The address packs two parts into one int: for 131077 the quotient by 65536
                    // gives addr1 = 2 and the remainder gives addr2 = 5; commId is always 0.
                    int addr1 = address / 65536, addr2 = address % 65536, commId = 0;
                    ComBean comBean = new ComBean(uuid, addr1, commId, addr2, address, null);
                    comBeanList.add(comBean);
                }
            }

            //更新到对象中
            if (bean != null) {
                // results[0] is the description CabinetSaveSource stored; if that source did not
                // run first, whatever the array holds is written here.
                bean.setCabinetDesc(results[0]);
                bean.setAddressList(allList);//所有的通道列表
                bean.setAddressListDelete(deleteList);//本次删除的集合
                bean.setAddressListCreate(createList);//本次新建的集合
                bean.setmComBeanList(comBeanList);
            }

            //需要删除的，则操作数据库
            if (deleteList.size() > 0 && bean != null) {
                int size_ = deleteList.size();
                for (int i_ = 0; i_ < size_; i_++) {
                    int address_ = deleteList.get(i_);
                    // The module key is the gateway id string followed by the address digits, e.g.
                    // gateway "GW" and address 5 give "GW5"; the same key is built for lookup
                    // below.
                    String uuid = String.valueOf(bean.getGatewayId() + address_);
                    long res_ = ElectricDbHelper.getInstance(activity.context).deleteByKey(uuid);
                    Logger.logInfo(Logger.getCallerTag(), "--删除操作--delete-module-->res=" + res_);
                }
            }

            //需要创建的
            if (createList.size() > 0 && bean != null) {
                int size_ = createList.size();
                List<ElectricBean> electricBeanList = new ArrayList<>();
                for (int i_ = 0; i_ < size_; i_++) {
                    int address_ = createList.get(i_);
                    String gatewayId = bean.getGatewayId();
                    String uuid = String.valueOf(gatewayId + address_);
                    // An existing row for the key is reused, so re-adding an address keeps its
                    // stored values instead of resetting them.
                    ElectricBean electricBean0 = ElectricDbHelper.getInstance(activity.context).findByKey(uuid);
                    // A fresh bean gets zero and empty fields and -99 for each of its six double
                    // fields.
                    electricBean0 = electricBean0 == null ? new ElectricBean(String.valueOf(gatewayId + address_),
                            gatewayId, address_, "", 0, 0, "", 0, 0, -99d, -99d, -99d, -99d, -99d, -99d) : electricBean0;
                    electricBeanList.add(electricBean0);
                }

                // When adding, new modules are appended to the bean's in-memory list and not saved
                // to the table here; when editing, the new list replaces the old one and is
                // written with saveAll.
                if (activity.operationType == 0) {//添加操作-->自定义类型
                    List<ElectricBean> allBeanList = new ArrayList<>();

                    List<ElectricBean> lastELBeanList = bean == null ? null : bean.getmElectricBeanList();
                    allBeanList.addAll(lastELBeanList);
                    allBeanList.addAll(electricBeanList);
                    bean.setmElectricBeanList(allBeanList);
                } else {//编辑操作-->定义的类型
                    bean.setmElectricBeanList(electricBeanList);
                    ElectricDbHelper.getInstance(activity.context).saveAll(electricBeanList);
                }
                Logger.logInfo(Logger.getCallerTag(), "--保存操作--delete-module-->electricBeanList=" + electricBeanList.size());
            }

            // 0 is one of the success values CabinetOperationObserver checks for.
            e.onNext(0);
            e.onComplete();
        } catch (Exception e_) {
            e_.printStackTrace();
            // Errors become a value and the stream still completes normally, so subscribers never
            // see onError from here.
            e.onNext(-1);
            e.onComplete();
        }
    }
}
