package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's PostRequest: collects headers, form fields and files, then posts them with okhttp.
 * With files, or when {@link #isMultipart(boolean)} is on, the body is multipart/form-data (each file
 * as a part named by its key, with the file name and a content type guessed from it); otherwise it
 * is a url-encoded form. The builder methods return this request so they chain.
 */
public class PostRequest<T> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String url;
    private Object tag;
    private boolean multipart;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<String[]> fields = new ArrayList<String[]>();
    private final List<String> fileKeys = new ArrayList<String>();
    private final List<File> files = new ArrayList<File>();
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Adds a header; a second value under the same name is sent as well. */
    public PostRequest<T> headers(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        fields.add(new String[]{key, value});
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public <R> R adapt(CallAdapter<T, R> adapter) {
        return adapter.adapt(this);
    }

    /** A fresh okhttp call for this request (not yet started). */
    public Call newCall() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
    }

    /** Runs the call on the current thread and converts the body, whatever the status code. */
    public Response<T> execute(Call call) throws Throwable {
        okhttp3.Response raw = call.execute();
        T body = converter == null ? null : converter.convertResponse(raw);
        return Response.success(body, raw);
    }

    private Request buildRequest() throws IOException {
        Request.Builder builder = new Request.Builder().url(url).headers(headers.build()).post(buildBody());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    /**
     * OkGo builds a multipart body whenever multipart is on, and okhttp then throws for one with
     * no parts. This stub sends an empty url-encoded form instead when multipart is on but there
     * are no fields and no files.
     */
    private RequestBody buildBody() throws IOException {
        // okhttp refuses a multipart body without parts, so an empty request is an empty form
        if (files.isEmpty() && (!multipart || fields.isEmpty())) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : fields) {
                form.add(field[0], field[1] == null ? "" : field[1]);
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] field : fields) {
            body.addFormDataPart(field[0], field[1] == null ? "" : field[1]);
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (file == null) {
                throw new IOException("no file given for part \"" + fileKeys.get(i) + "\"");
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = type == null ? OCTET_STREAM : MediaType.parse(type);
            body.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(mediaType, file));
        }
        return body.build();
    }
}
