package prewarm;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Immutable holder pairing a target package name with two integer version bounds, stored exactly
 * as given with no ordering check between them.
 */
public final class TargetVersionRange {
    public final int versionFrom;
    public final int versionTo;
    public final String targetPackage;

    public TargetVersionRange(@NonNull String targetPackage, int versionFrom, int versionTo) {
        // A null package fails here with the given message, not later in code that calls a getter.
        this.targetPackage = Objects.requireNonNull(targetPackage, "targetPackage cannot be null");
        this.versionFrom = versionFrom;
        this.versionTo = versionTo;
    }

    public int getVersionFrom() {
        return versionFrom;
    }

    public int getVersionTo() {
        return versionTo;
    }

    @NonNull
    public String getTargetPackage() {
        return targetPackage;
    }
}
