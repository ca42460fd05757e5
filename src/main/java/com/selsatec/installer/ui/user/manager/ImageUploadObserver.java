/*
 * Reports the result of an image upload. A response with HTTP code 200 hands the image path to
 * processImage, while a null response, another code or an error shows a failure toast and
 * dismisses loading. onComplete also dismisses loading, and that is what ends it on the success
 * path.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;
import com.lzy.okgo.model.ResponsesModel;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.Response;

class ImageUploadObserver implements Observer<ResponsesModel<String>> {
	final HomeListActivity activity;
	final Context context;
	final String imagePath;

	ImageUploadObserver(HomeListActivity activity, Context context, String imagePath) {
		this.activity = activity;
		this.context = context;
		this.imagePath = imagePath;
	}

	@Override
	public void onSubscribe(@NonNull Disposable d) {
	}

	@Override
	public void onNext(@NonNull ResponsesModel<String> response) {
		// A null response is reported with the message for code 404, while the log records -1.
		if (null == response) {
			Logger.logInfo(Logger.getCallerTag(), "-->上传图片结果返回--result=" + -1);
			String prefix = context.getString(R.string.do_failure);
			int code = 404;
			activity.showToast(prefix + ResourceUtils.getInstance(context).getErrorMessage(context, code), "");
			activity.dismissLoading();
			return;
		}
		// Stays -1 when there is no raw OkHttp response, which then counts as a failure.
		int stateCode = -1;
		Response rawResponse = response.getRawResponse();
		if (rawResponse != null) {
			stateCode = rawResponse.code();
		}
		if (stateCode != 200) {
			activity.showToast(context.getString(R.string.do_failure) + ResourceUtils.getInstance(context).getErrorMessage(context, stateCode), "");
			activity.dismissLoading();
		} else {
			// Loading is left showing here; onComplete dismisses it once the stream ends.
			activity.processImage(stateCode, imagePath);
		}
		Logger.logInfo(Logger.getCallerTag(), "-->上传图片结果返回--result&stateCode=" + stateCode);
	}

	@Override
	public void onComplete() {
		activity.dismissLoading();
	}

	@Override
	public void onError(@NonNull Throwable e) {
		// The exception's message is appended to the failure text unchanged.
		e.printStackTrace();
		String error = e.getMessage();
		activity.showToast(context.getString(R.string.do_failure) + error, "");
		Logger.logInfo(Logger.getCallerTag(), "-->e.getMessage()=" + e.getMessage());
		activity.dismissLoading();
	}
}
