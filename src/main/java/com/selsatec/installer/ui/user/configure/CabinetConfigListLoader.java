/*
 * Builds the list of cabinet configuration items when subscribed and emits it once, then
 * completes. It gathers COM entries from the device configuration's child list, marks their states
 * against five COM lists held by the CabinetParser singleton, and clears states that match the
 * cabinet's own COM list. It then builds the items with that COM data. With no COM entries, or
 * when any step throws, it emits the plain cabinet items instead.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.e.base.CabinetParser;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.ComBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.entity.stationconfig.SerialPortBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

class CabinetConfigListLoader implements ObservableOnSubscribe<ArrayList<ConfigItemBean>> {

        CabinetConfigActivity activity;

        final    DeviceConfigureBean deviceConfigBean;

        CabinetConfigListLoader(CabinetConfigActivity activity, DeviceConfigureBean deviceConfigureBean) {
            this.activity = activity;
            this.deviceConfigBean = deviceConfigureBean;
        }

        @Override
        public void subscribe(ObservableEmitter<ArrayList<ConfigItemBean>> emitter) {



               try {
			List<DeviceConfigureBean> mList = deviceConfigBean.getmList();
			ArrayList<SerialPortBean> serialPortBeans = new ArrayList<>();
			List<ComBean> coms = new ArrayList<>();
			// coms is handed in empty, and its size after this call picks the branch below.
			ConfigBuilder.collectComBeans(mList, serialPortBeans, coms);

			List<ComBean> coms2N = CabinetParser.getInstance().getComs2();
			List<ComBean> coms3N = CabinetParser.getInstance().getComs3();
			List<ComBean> coms4N = CabinetParser.getInstance().getComs4();
			List<ComBean> coms5N = CabinetParser.getInstance().getComs5();
			List<ComBean> coms6N = CabinetParser.getInstance().getComs6();

			// Null when the activity has no cabinet, and that null is then passed to
			// clearMatchingStates.
			List<ComBean> coms4O = activity.cabinet == null ? null : activity.cabinet.getmComBeanList();

			if (coms.size() > 0) {
			// The first argument, 0 to 4, goes with getComs2 through getComs6 in turn, and
			// clearMatchingStates runs only after all five calls have marked coms.
			ConfigBuilder.markComStates(0, coms, coms2N);
			ConfigBuilder.markComStates(1, coms, coms3N);
			ConfigBuilder.markComStates(2, coms, coms4N);
			ConfigBuilder.markComStates(3, coms, coms5N);
			ConfigBuilder.markComStates(4, coms, coms6N);
			ConfigBuilder.clearMatchingStates(coms, coms4O);
			ArrayList<ConfigItemBean> configItemBeans =
			ConfigBuilder.cabinetConfigItemsWithCom(activity.context, activity.operationType, activity.cabinet, coms);
			emitter.onNext(configItemBeans);
			emitter.onComplete();
		} else {
			ArrayList<ConfigItemBean> cabinetConfigItems =
			ConfigBuilder.cabinetConfigItems(activity.context, activity.operationType, activity.cabinet);
			emitter.onNext(cabinetConfigItems);
			emitter.onComplete();
		}

        }catch(Exception e){
	// Any exception, such as a null deviceConfigBean, still ends in one onNext and onComplete, so
	// the subscriber is not left waiting. Only the call below can still throw out of subscribe.
	e.printStackTrace();
	ArrayList<ConfigItemBean> cabinetConfigItems =
	ConfigBuilder.cabinetConfigItems(activity.context, activity.operationType, activity.cabinet);
	emitter.onNext(cabinetConfigItems);
	emitter.onComplete();
}
        }
    }
