/*
 * Immutable pair of two int values, a button background and a text color, with value-style
 * equality. Two instances are equal when both ints match, and copy, the component accessors and
 * toString mirror a data class shape.
 */
package app.chat.dialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 按钮的颜色
 */
public final class BtnStyle {

    public final int btnBg;
    public final int btnTextColor;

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

    @Override
    @NotNull
    public String toString() {
        return "BtnStyle(btnBg=" + this.btnBg + ", btnTextColor=" + this.btnTextColor + ")";
    }

    /**
     * Combines the two fields with the usual 31 multiplier; for example, btnBg 1 and btnTextColor
     * 2 give 1 × 31 + 2 = 33.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.btnBg);
        result = result * 31 + Integer.hashCode(this.btnTextColor);
        return result;
    }

    /**
     * Identity returns true at once; any object that is not a BtnStyle, including null, returns
     * false.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof BtnStyle) {
                BtnStyle style = (BtnStyle)other;
                if (this.btnBg == style.btnBg && this.btnTextColor == style.btnTextColor) {
                    return true;
                }

            }

            return false;
        } else {
            return true;
        }
    }
}
