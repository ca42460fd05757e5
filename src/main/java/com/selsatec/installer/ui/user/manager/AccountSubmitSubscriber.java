/*
 * When the Observable is subscribed, encodes the prepared UserBean and reports it through
 * ProjectService with message id 7003, passing the emitter so the reply reaches the stream.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AccountSubmitSubscriber
		implements ObservableOnSubscribe<Integer> {
	
	final AccountSaveClickListener listener;
	final UserBean                 bean;
	
	AccountSubmitSubscriber(final AccountSaveClickListener listener, final UserBean bean) {
		this.listener = listener;
		this.bean = bean;
	}
	
	@Override
	public void subscribe(final ObservableEmitter<Integer> e) {
        // Mode 0 gives 1 for both the encoder argument and the report argument; any other mode
        // gives 2 for both.
        byte[] data = PacketEncoder.encodeEntity(listener.activity.context,
		                                         (listener.activity.mode == 0) ? 1 : 2, 0, bean);
        
        new ProjectService().reportBytes(listener.activity.context, e, 7003, (listener.activity.mode != 0) ? 2 : 1, data);
	}
}
