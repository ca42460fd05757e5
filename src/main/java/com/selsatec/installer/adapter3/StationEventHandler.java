/*
 * Applies station results arriving through the StationCallbacks capacity callback to a
 * StationAdapter. For functionType 7003, opt 11 inserts a received StationBean at the top of the
 * owner's stations list. Opt 12 copies the received fields onto selectedStation, and opt 13
 * removes selectedStation from the adapter. Insertion needs setData to have been called first, and
 * update and delete need an edit button to have set selectedStation; otherwise those results are
 * ignored.
 */
package com.selsatec.installer.adapter3;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.push.StationCallbacks;

class StationEventHandler implements StationCallbacks.CapacityCallback {
    final StationAdapter owner;

    StationEventHandler(StationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onResult(int functionType, int state, int opt, T t) {
        // Any other functionType, or any opt not listed below, passes through without a change.
        if (functionType == 7003) {
            switch (opt) {
                case 11: {
                    if (null != t && t instanceof StationBean) {
                        StationBean stationBean = (StationBean) t;
                        if (owner.stations != null) {
                            // Index 0 places the newest station first; passing the same list back
                            // through setData refreshes the adapter and keeps stations pointing at
                            // it.
                            owner.stations.add(0, stationBean);
                            owner.setData(owner.stations);
                        }
                    }
                    break;
                }
                case 12: {
                    if (null != t && t instanceof StationBean) {
                        StationBean stationBean = (StationBean) t;
                        if (owner.selectedStation != null) {
                            // Fields are copied one by one onto the object the list already holds,
                            // so the row keeps its position and redraws after
                            // notifyDataSetChanged. StationElectricType and ElectricIndustry here
                            // replace the 1s the edit listener wrote before opening the editor.
                            owner.selectedStation.setProjectID(stationBean.getProjectID());
                            owner.selectedStation.setStationName(stationBean.getStationName());
                            owner.selectedStation.setStationID(stationBean.getStationID());
                            owner.selectedStation.setStationElectricType(stationBean.getStationElectricType());
                            owner.selectedStation.setElectricIndustry(stationBean.getElectricIndustry());
                            owner.selectedStation.setStructureArea(stationBean.getStructureArea());
                            owner.selectedStation.setCarbonCoefficient(stationBean.getCarbonCoefficient());
                            owner.selectedStation.setLongitude(stationBean.getLongitude());
                            owner.selectedStation.setLatitude(stationBean.getLatitude());
                            owner.selectedStation.setStartAnalyze(stationBean.getStartAnalyze());
                            owner.selectedStation.setProcotolAnalyze(stationBean.getProcotolAnalyze());
                            owner.selectedStation.setHaveCoilIn(stationBean.getHaveCoilIn());
                            owner.selectedStation.setHaveSafety(stationBean.getHaveSafety());
                            owner.selectedStation.setStationState(stationBean.getStationState());
                            owner.selectedStation.setStationAddress(stationBean.getStationAddress());
                            owner.selectedStation.setComment(stationBean.getComment());
                            owner.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 13: {
                    if (owner.selectedStation != null) {
                        // The payload is not read; the removed row is the station stored by the
                        // last edit click.
                        owner.remove(owner.selectedStation);
                        owner.notifyDataSetChanged();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
