/*
 * Abstract result shape with a required code and message and optional JSON data.
 */
package app.async;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public abstract class ApiResponse {

    @NotNull
    public abstract String getCode();

    @NotNull
    public abstract String getMessage();

    @Nullable
    public abstract JSONObject getData();

}
