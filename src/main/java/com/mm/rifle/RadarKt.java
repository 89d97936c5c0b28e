/*
 * Reports whether the primary ABI in Build.CPU_ABI is one of three 64-bit ABIs, compared ignoring
 * case.
 */
package com.mm.rifle;

import android.os.Build;

import kotlin.text.StringsKt;

public final class RadarKt {
    /**
     * @return true if runtime is 64bits
     */
    static final boolean is64BitRuntime() {
        return StringsKt.equals("arm64-v8a", Build.CPU_ABI, true) ||
                StringsKt.equals("x86_64", Build.CPU_ABI, true) ||
                StringsKt.equals("mips64", Build.CPU_ABI, true);
    }
}
