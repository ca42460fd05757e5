/*
 * Sends a request to change one attribute of the logged-in user. It serializes attrId, desc, the
 * user name, content, a zero userData and, for request type 1202 only, a seq field into JSON. That
 * JSON is passed with the emitter to ProjectService.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class UpdateAttrRequestEmitter implements ObservableOnSubscribe<ResultJsonBean> {
    final UserInfoActivity activity;
    final int attrId;
    final String desc;
    final int requestType;
    final String content;
    final Context context;

    UpdateAttrRequestEmitter(UserInfoActivity internalActivity, int internalAttrId,
                             String internalDesc, int internalRequestType,
                             String internalContent, Context internalContext) {
        this.activity = internalActivity;
        this.attrId = internalAttrId;
        this.desc = internalDesc;
        this.requestType = internalRequestType;
        this.content = internalContent;
        this.context = internalContext;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("attrId", attrId);
            jsonMap.put("desc", desc);
            jsonMap.put("id", UserSession.getInstance().getUserName());
            // Only request type 1202 adds seq. It is the user's administration authority, or -1
            // when no userBean is loaded.
            if (requestType == 1202) {
                jsonMap.put("seq", activity.userBean == null ? -1 :
                        activity.userBean.getAdministrationAuthority());
            }
            jsonMap.put("content", content);
            jsonMap.put("userData", 0);
            // The map is a HashMap, so the key order in the JSON is not fixed.
            String userJsonInfo = new Gson().toJson(jsonMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + userJsonInfo);
            new ProjectService().reportProgress(context, emitter, requestType, 1,
                    userJsonInfo, 0);
        } catch (Exception e) {
            // A failure while building or sending emits a -1112 internal-error bean and completes
            // the stream, so the observer sees a failed result rather than an error.
            e.printStackTrace();
            ResultJsonBean errorBean = new ResultJsonBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.internal_error);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
