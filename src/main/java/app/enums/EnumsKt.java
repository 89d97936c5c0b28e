package app.enums;

import kotlin.NotImplementedError;

import app.inline.InlinedBody;
import app.meta.CompilerStub;
import app.meta.SinceVersion;

/**
 * Holds the stub for enumEntries; a working body has to be inlined in its place.
 */
public final class EnumsKt {
    // Never meant to run as written; always throws.
    @InlinedBody
    @SinceVersion(version = "1.9")
    @CompilerStub
    public static final <T extends Enum<T>> EnumEntryList<T> enumEntries() {
        throw new NotImplementedError(null, 1, null);
    }
}
