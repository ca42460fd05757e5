/*
 * Turns any error from the note query into a NoteJsonBean with result -1112 and a prompt text.
 * Downstream observers therefore receive an ordinary failure bean instead of an error signal.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.NoteJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class NoteErrorMapper implements Function<Throwable, NoteJsonBean> {

    final NoteActivity activity;
    final Context context;

    NoteErrorMapper(NoteActivity activity, Context appContext) {
        this.activity = activity;
        context = appContext;
    }

    @Override
    public NoteJsonBean apply(@NonNull Throwable throwable) {
        NoteJsonBean bean = new NoteJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.prompt4);
        return bean;
    }
}
