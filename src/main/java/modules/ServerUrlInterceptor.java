package modules;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every call to the server URL last rebound, keeping the path below the base the
 * service was built with.
 */
public class ServerUrlInterceptor implements Interceptor {

    private final HttpUrl builtBase;

    private volatile HttpUrl base;

    public ServerUrlInterceptor(String serverUrl) {
        builtBase = HttpUrl.get(serverUrl);
        base = builtBase;
    }

    public void rebind(String serverUrl) {
        base = HttpUrl.get(serverUrl);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if (url.startsWith(builtBase.toString())) {
            request = request.newBuilder()
                    .url(base.toString() + url.substring(builtBase.toString().length()))
                    .build();
        }
        return chain.proceed(request);
    }
}
