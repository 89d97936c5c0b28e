package com.mm.rifle;

import android.os.Build;

import kotlin.text.z_2;

public final class RadarKt {
    /**
     * @return true if runtime is 64bits
     */
    static final boolean is64BitRuntime() {
        // Checks only the primary ABI, matching three 64-bit names without regard to case.
        return z_2.d2("arm64-v8a", Build.CPU_ABI, true) ||
                z_2.d2("x86_64", Build.CPU_ABI, true) ||
                z_2.d2("mips64", Build.CPU_ABI, true);
    }
}
