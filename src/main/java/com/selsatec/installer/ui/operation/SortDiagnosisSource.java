/*
 * Observable source that sorts the diagnosis list in place with UnbalanceComparator, which reads
 * the owning fragment's position, then emits that same list once and completes.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.entity.PredictiveDiagnosisBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

class SortDiagnosisSource implements ObservableOnSubscribe < List < PredictiveDiagnosisBean >> {

	final PredictiveDiagnosisFragment owner;
	final List items;

	SortDiagnosisSource(PredictiveDiagnosisFragment owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void subscribe(ObservableEmitter < List < PredictiveDiagnosisBean >> e) {
		// The raw List takes the raw Comparator. A null list would throw here, and the exception
		// would reach the stream's error path.
		Collections.sort(items , new UnbalanceComparator(this));//添加排序
		e.onNext(items);
		e.onComplete();
	}
}
