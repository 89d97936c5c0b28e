/*
 * Key-value configuration with two enable checks and a setter accepting a list of any ConfigItem
 * subtype.
 */
package app.query;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConfigStore {
    @NotNull
    String getValue(@NotNull String key);

    boolean isEnabled();

    boolean isEnabledForUser();
    
    void setItems(@NotNull List<? extends ConfigItem> items);
    
    interface ConfigItem {
    }
}
