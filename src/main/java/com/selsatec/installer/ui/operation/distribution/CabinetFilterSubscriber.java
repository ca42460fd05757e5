/*
 * On subscription, collects the electric devices whose serial number equals the gateway id and
 * whose address is in the gateway's address list. It then has the fragment rebuild the child rows
 * of the given cabinet from those devices and emits the fragment's expandable data once before
 * completing. The cabinet list is taken from CabinetParser according to the fragment's plant type.
 * The method reads and writes fragment fields such as cabinetList and expandableData directly.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.text.TextUtils;

import com.selsatec.installer.e.base.CabinetParser;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.util.Logger;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

class CabinetFilterSubscriber implements ObservableOnSubscribe<List<RecyclerViewData>> {
    final DistributionListFragment fragment;
    /**
     * Raw list of Integer module addresses on the gateway, matched against each device's electric
     * address.
     */
    final List gatewayAddresses;
    final String gatewayId;
    final List electricBeans;
    final CabinetBean cabinet;

    CabinetFilterSubscriber(DistributionListFragment fragment, List gatewayAddresses, String gatewayId, List electricBeans, CabinetBean cabinet) {
        this.fragment = fragment;
        this.gatewayAddresses = gatewayAddresses;
        this.gatewayId = gatewayId;
        this.electricBeans = electricBeans;
        this.cabinet = cabinet;
    }

    @Override
    public void subscribe(ObservableEmitter<List<RecyclerViewData>> emitter) {
        try {
            List<ElectricBean> electricSubList = new ArrayList<>();
            ArrayList<ElectricBean> electricList = new ArrayList<>();
            for (int i = 0; i < gatewayAddresses.size(); i++) {
                // Each element is unboxed to int, so a null or non-Integer element throws and ends
                // in the catch block below.
                int address = (int) gatewayAddresses.get(i);
                Logger.logDebug(Logger.getCallerTag(), "-->打印所有的网关ID以及模块地址gatewayId=" + gatewayId + "-->address=" + address);

                // The search is a nested scan over addresses × devices, and a repeated address
                // adds its devices again. Example: addresses [3, 5] with gatewayId "G1" keep
                // device {G1, 5} at i=1 and skip {G2, 5}.
                for (int j = 0; j < electricBeans.size(); j++) {
                    ElectricBean electricBean = (ElectricBean) electricBeans.get(j);
                    if (electricBean == null) {
                        continue;
                    }
                    String serialNum = electricBean.getElectricSerialNum();
                    int electricAddress = electricBean.getElectricAddress();
                    // Devices with no serial number are skipped, and so is an address of -1 on
                    // either side, so -1 never matches.
                    if (TextUtils.isEmpty(serialNum) || address == -1 || electricAddress == -1) {
                        continue;
                    }
                    // Keep the devices that sit on this gateway at this address
                    if (gatewayId.equals(serialNum) && address == electricAddress) {
                        electricSubList.add(electricBean);
                        Logger.logDebug(Logger.getCallerTag(), "--匹配的数据=" + "gatewayId=" + gatewayId + "-->address=" + address +
                                "--总数i=" + gatewayAddresses.size() + "--总数j=" + electricBeans.size() +
                                "-->i=" + i + "-->j=" + j);
                    }
                }
            }

            // Without a plant bean, no cabinet list is chosen and the current expandable data is
            // emitted unchanged.
            if (fragment.mainFragmentBean == null) {
                emitter.onNext(fragment.expandableData);
                emitter.onComplete();
                return;
            }
            // A type outside 1 to 5 leaves cabinetList and the children as they were, but the data
            // is still emitted below.
            switch (fragment.mainFragmentBean.getType()) {
                case 5:
                    fragment.cabinetList = CabinetParser.getInstance().getCabinets5();
                    fragment.rebuildChildren(electricSubList, electricList, cabinet);
                    break;
                case 4:
                    fragment.cabinetList = CabinetParser.getInstance().getCabinets4();
                    fragment.rebuildChildren(electricSubList, electricList, cabinet);
                    break;
                case 2:
                    fragment.cabinetList = CabinetParser.getInstance().getCabinets3();
                    fragment.rebuildChildren(electricSubList, electricList, cabinet);
                    break;
                case 3:
                    fragment.cabinetList = CabinetParser.getInstance().getCabinets2();
                    fragment.rebuildChildren(electricSubList, electricList, cabinet);
                    break;
                case 1:
                    fragment.cabinetList = CabinetParser.getInstance().getCabinets1();
                    fragment.rebuildChildren(electricSubList, electricList, cabinet);
                    break;
                default:
                    break;
            }
            emitter.onNext(fragment.expandableData);
            emitter.onComplete();
        } catch (Exception e) {
            // Any exception ends the fragment's refresh and progress here rather than through an
            // observer.
            fragment.completeRefreshDelayed();
            fragment.dismissProgress();
            e.printStackTrace();
        }
    }
}
