package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code PVType}
 */
public enum PVType
        implements Internal.EnumLite {
    /**
     * <pre>
     * 开始
     * </pre>
     *
     * <code>BEGIN = 0;</code>
     */
    BEGIN(0),
    /**
     * <pre>
     * 结束
     * </pre>
     *
     * <code>END = 1;</code>
     */
    END(1),
    /**
     * Never sent on the wire: only getType returns it, for a stored number that forNumber does not
     * know. getNumber gives -1 for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 开始
     * </pre>
     *
     * <code>BEGIN = 0;</code>
     */
    public final static int BEGIN_VALUE = 0;
    /**
     * <pre>
     * 结束
     * </pre>
     *
     * <code>END = 1;</code>
     */
    public final static int END_VALUE = 1;


    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PVType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null for any number other than 0 or 1; callers that need a non-null value must map
     * null themselves, as getType does.
     */
    public static PVType forNumber(int value) {
        switch (value) {
            case 0: return BEGIN;
            case 1: return END;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<PVType>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            PVType> internalValueMap =
            new Internal.EnumLiteMap<PVType>() {
                // Lookup used by the protobuf runtime for enum fields; it gives the same null for
                // unknown numbers.
                public PVType findValueByNumber(int number) {
                    return PVType.forNumber(number);
                }
            };

    private final int value;

    private PVType(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:PVType)
}
