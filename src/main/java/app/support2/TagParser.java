/*
 * Contract for turning a JSONArray into a list of tags, and for showing tags with optional
 * properties.
 */
package app.support2;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public interface TagParser {
    @Nullable
    List<String> parseTags(@Nullable JSONArray value);

    void showTags(@NotNull Context context, @Nullable List<String> list, @Nullable Map<String, String> properties);
}
