/*
 * Stand-in for the outside networking library's request (a small replacement on OkHttp 3.14.9).
 * The request is posted asynchronously and the listener is answered on the main thread. When the
 * system property backend.url is set, the URL keeps its path and takes scheme, host and port from it.
 */
package c.b.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class a_2 {

    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();
    private final j builder;

    a_2(j builder) {
        this.builder = builder;
    }

    /** Posts the request; the reply goes to listener.b, a failure to listener.a. */
    public void p(final c.b.f.p listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = builder.client != null ? builder.client : DEFAULT_CLIENT;
        Request request;
        try {
            request = new Request.Builder()
                    .url(target(builder.url))
                    .tag(builder.tag)
                    .post(RequestBody.create(MediaType.parse(builder.contentType), builder.body))
                    .build();
        } catch (RuntimeException e) {
            final c.b.d.a_2 error = new c.b.d.a_2(0, "", e.toString());
            main.post(() -> listener.a(error));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final c.b.d.a_2 error = new c.b.d.a_2(0, "", "connectionError: " + e);
                main.post(() -> listener.a(error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() != null ? response.body().string() : "";
                response.close();
                if (response.isSuccessful()) {
                    main.post(() -> listener.b(body));
                } else {
                    final c.b.d.a_2 error = new c.b.d.a_2(code, body, "responseFromServerError");
                    main.post(() -> listener.a(error));
                }
            }
        });
    }

    static String target(String url) {
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /** The request being built. */
    public static class j {
        final String url;
        String contentType = "application/octet-stream";
        byte[] body = new byte[0];
        Object tag;
        e_2 priority;
        OkHttpClient client;

        public j(String url) {
            this.url = url;
        }

        public j w(String type) {
            contentType = type;
            return this;
        }

        public j u(byte[] bytes) {
            body = bytes;
            return this;
        }

        public j z(Object requestTag) {
            tag = requestTag;
            return this;
        }

        /**
         * The priority is only stored: p never reads it, so it has no effect on when OkHttp runs
         * the call, whereas the library's own request priority orders its pending work.
         */
        public j y(e_2 requestPriority) {
            priority = requestPriority;
            return this;
        }

        public j x(OkHttpClient httpClient) {
            client = httpClient;
            return this;
        }

        public a_2 v() {
            return new a_2(this);
        }
    }
}
