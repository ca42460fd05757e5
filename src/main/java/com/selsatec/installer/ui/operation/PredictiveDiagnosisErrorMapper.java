/*
 * Maps any error in the activity's report stream to the fixed code -1100, so the downstream
 * observer receives a code instead of an error.
 */
package com.selsatec.installer.ui.operation;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class PredictiveDiagnosisErrorMapper implements Function<Throwable, Integer> {

	final PredictiveDiagnosisActivity owner;

	PredictiveDiagnosisErrorMapper(PredictiveDiagnosisActivity owner) {
		this.owner = owner;
	}

	@Override
	public Integer apply(@NonNull Throwable throwable) {
		return -1100;
	}
}
