/*
 * Stateless singleton placeholder; its only behaviour is returning a fixed name from toString.
 */
package app.render;

import org.jetbrains.annotations.NotNull;

public final class NullRequestData {

    @NotNull
    public static final NullRequestData INSTANCE = new NullRequestData();

    @NotNull
    @Override
    public String toString() {
        return "coil.request.NullRequestData";
    }
}
