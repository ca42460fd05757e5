/*
 * Looks up a record through ProjectDbHelper.selectByUId with a key built from the type and id,
 * then emits 0, or -1 if that call throws, and completes in both cases. Type 2 builds "group" plus
 * the id and any other type builds "project" plus the id, so type 2 with id 7 uses "group7".
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.dao.ProjectDbHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class LocalCacheWriter implements ObservableOnSubscribe<Integer> {
	final HomeListActivity activity;
	final int type;
	final String id;
	final Context context;

	LocalCacheWriter(HomeListActivity activity, int type, String id, Context context) {
		this.activity = activity;
		this.type = type;
		this.id = id;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<Integer> subscriber){
		try {
			String targetId = (type == 2) ? String.valueOf("group" + id) : String.valueOf("project" + id);
			ProjectDbHelper.getInstance(context).selectByUId(targetId, type);
			subscriber.onNext(0);
			subscriber.onComplete();
		} catch (Exception e) {
			e.printStackTrace();
			subscriber.onNext(-1);
			subscriber.onComplete();
		}
	}
}
