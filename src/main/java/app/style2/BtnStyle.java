/*
 * Immutable pair of two ints, btnBg and btnTextColor, with getters, componentN accessors, copy, a
 * masked copy, and equality, hash and string forms built from both fields.
 */
package app.style2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BtnStyle {
    public final int btnBg;//背景
    public final int btnTextColor;//文字颜色

    public BtnStyle(int btnBg, int btnTextColor) {
        this.btnBg = btnBg;
        this.btnTextColor = btnTextColor;
    }

    public final int getBtnBg() {
        return btnBg;
    }

    public final int getBtnTextColor() {
        return btnTextColor;
    }

    public final int component1() {
        return btnBg;
    }

    public final int component2() {
        return btnTextColor;
    }

    @NotNull
    public final BtnStyle copy(int btnBg, int btnTextColor) {
        return new BtnStyle(btnBg, btnTextColor);
    }

    // Each set bit in mask keeps the matching value of the given style
    public static BtnStyle copy$default(BtnStyle style, int btnBg, int btnTextColor, int mask, Object marker) {
        // Examples: mask 1 keeps style.btnBg and uses the passed btnTextColor; mask 3 returns an
        // equal copy of style; mask 0 uses both passed values.
        if ((mask & 1) != 0) {
            btnBg = style.btnBg;
        }

        if ((mask & 2) != 0) {
            btnTextColor = style.btnTextColor;
        }

        return style.copy(btnBg, btnTextColor);
    }

    @Override
    @NotNull
    public String toString() {
        return "BtnStyle(btnBg=" + this.btnBg + ", btnTextColor=" + this.btnTextColor + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so btnBg 5 and btnTextColor 7 hash to 5 * 31 +
        // 7 = 162. Overflow wraps silently.
        int result = Integer.hashCode(this.btnBg);
        return result * 31 + Integer.hashCode(this.btnTextColor);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference short-circuits to true. Otherwise only another BtnStyle with both
        // ints equal matches, and null or any other type gives false.
        if (this != other) {
            if (other instanceof BtnStyle) {
                BtnStyle style = (BtnStyle)other;
                if (this.btnBg != style.btnBg) {
                    return false;
                }

                if (this.btnTextColor != style.btnTextColor) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }


}
