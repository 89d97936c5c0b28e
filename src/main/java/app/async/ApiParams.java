/*
 * Abstract description of one request, in which subclasses supply the URL, method, app key, token,
 * getUserId2 value, room id and a header map with its setter.
 */
package app.async;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ApiParams {

    @NotNull
    public abstract String getUrl();

    @NotNull
    public abstract String getMethod();

    @NotNull
    public abstract String getAppKey();

    @NotNull
    public abstract String getToken();

    @NotNull
    public abstract String getUserId2();

    @NotNull
    public abstract String getRoomId();

    /**
     * The body is empty unless a subclass overrides this method, and isSecure likewise defaults to
     * false.
     */
    @NotNull
    public String getBody() {
        return "";
    }

    public boolean isSecure() {
        return false;
    }

    @NotNull
    public abstract Map<String, String> getHeaders();

    public abstract void setHeaders(@Nullable Map<String, String> headers);

}
