/*
 * Supplies a non-null title and description.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public interface LabelProvider {
    @NotNull
    String getDescription();

    @NotNull
    String getTitle();
}
