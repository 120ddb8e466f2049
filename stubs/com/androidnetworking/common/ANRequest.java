// Replacement for Fast Android Networking's request (not served by any registry here): query, form body,
// JSON-array body, multipart parameters and files, and headers, sent with OkHttp on its own threads; the
// answer, or an ANError with the HTTP status and body, is handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds an OkHttp request from the builder's query, headers and body, then sends it on a shared
 * client and posts the outcome to the main thread. Transport failures, non-2xx statuses and JSON
 * that does not parse all reach the listener's onError. Answer hides from execute and deliver
 * whether the text is wanted as a string, a JSONObject or a JSONArray.
 */
public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public void getAsString(final StringRequestListener listener) {
        execute(new Answer() {
            public void onBody(String body) {
                listener.onResponse(body);
            }

            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(new Answer() {
            public void onBody(String body) throws JSONException {
                listener.onResponse(new JSONObject(body));
            }

            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        execute(new Answer() {
            public void onBody(String body) throws JSONException {
                listener.onResponse(new JSONArray(body));
            }

            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    private interface Answer {
        void onBody(String body) throws JSONException;

        void onError(ANError error);
    }

    private void execute(final Answer answer) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(answer, null, new ANError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliver(answer, body, null);
                } else {
                    deliver(answer, null, new ANError(response.code(), body));
                }
            }
        });
    }

    private static void deliver(final Answer answer, final String body, final ANError error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    answer.onError(error);
                    return;
                }
                try {
                    answer.onBody(body);
                } catch (JSONException e) {
                    answer.onError(new ANError(e));
                }
            }
        });
    }

    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final Map<String, String> body = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private JSONArray jsonArray;
        private boolean multipart;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder multipart() {
            multipart = true;
            return this;
        }

        public Builder addQueryParameter(Map<String, String> params) {
            if (params != null) query.putAll(params);
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            query.put(key, value);
            return this;
        }

        public Builder addBodyParameter(Map<String, String> params) {
            if (params != null) body.putAll(params);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            body.put(key, value);
            return this;
        }

        public Builder addUrlEncodeFormBodyParameter(String key, String value) {
            return addBodyParameter(key, value);
        }

        public Builder addMultipartParameter(Map<String, String> params) {
            return addBodyParameter(params);
        }

        public Builder addMultipartFile(Map<String, File> params) {
            if (params != null) files.putAll(params);
            return this;
        }

        public Builder addMultipartFile(String key, File file) {
            files.put(key, file);
            return this;
        }

        public Builder addJSONArrayBody(JSONArray array) {
            jsonArray = array;
            return this;
        }

        public Builder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * This stub ignores the content type, and the body's type comes only from requestBody();
         * in Fast Android Networking the given type is used for the body.
         */
        public Builder setContentType(String contentType) {
            return this;
        }

        /**
         * This stub drops the tag, so no request can be cancelled by tag, unlike Fast Android
         * Networking, where AndroidNetworking.cancel(tag) uses it.
         */
        public Builder setTag(Object tag) {
            return this;
        }

        /**
         * This stub ignores the priority, and all calls share one OkHttp queue, unlike Fast
         * Android Networking, which orders requests by priority.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            HttpUrl parsed = HttpUrl.get(url);
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> e : query.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            Request.Builder rb = new Request.Builder().url(urlBuilder.build());
            for (Map.Entry<String, String> e : headers.entrySet()) {
                rb.header(e.getKey(), e.getValue());
            }
            if (!method.equals("GET")) {
                rb.method(method, requestBody());
            }
            return new ANRequest(rb.build());
        }

        private RequestBody requestBody() {
            if (jsonArray != null) {
                return RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonArray.toString());
            }
            if (multipart) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : body.entrySet()) {
                    mb.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                for (Map.Entry<String, File> e : files.entrySet()) {
                    mb.addFormDataPart(e.getKey(), e.getValue().getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), e.getValue()));
                }
                if (body.isEmpty() && files.isEmpty()) mb.addFormDataPart("", "");
                return mb.build();
            }
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : body.entrySet()) {
                fb.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return fb.build();
        }
    }
}
