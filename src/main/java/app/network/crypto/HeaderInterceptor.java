/*
 * Adds NetLib.getParams() entries, plus timeZone and localTime, as HTTP headers on every request,
 * on top of the headers the request already has.
 */
package app.network.crypto;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.netlib.NetLib;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class HeaderInterceptor implements Interceptor {
    /**
     * Captured once at construction, so a later change of time zone is not reflected. localTime,
     * by contrast, is read per request.
     */
    public final String timeZoneId;

    public HeaderInterceptor() {
        timeZoneId = TimeZone.getDefault().getID();
    }

    /**
     * Headers.Builder.add appends, so a name that is already present gets a second value instead
     * of being replaced. A null or empty params map still gets timeZone and localTime.
     */
    public final Headers buildHeaders(Request request) {
        HashMap<String, String> headers = NetLib.getParams();
        Headers.Builder builder = request.headers().newBuilder();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            request.newBuilder().headers(builder.build());
        }
        builder.add("timeZone", TextUtils.isEmpty(timeZoneId) ? "" : timeZoneId);
        builder.add("localTime", String.valueOf(System.currentTimeMillis()));
        return builder.build();
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request original = chain.request();

        // The whole header set is replaced by the merged one, which already contains the original
        // headers.
        Request newRequest = original.newBuilder().headers(buildHeaders(original)).build();

        return chain.proceed(newRequest);
    }
}
