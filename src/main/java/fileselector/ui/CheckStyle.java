package fileselector.ui;

import android.graphics.Color;

import xyz.xxin.fileselector.R;

/**
 * Colors for a check control in its normal and checked states.
 */
public class CheckStyle {

    /**
     * The two fields use different kinds of value: normalColor is an R.color resource id, while
     * checkedColor is a packed ARGB int. They must be resolved differently and cannot be swapped.
     */
    public int normalColor = R.color.fs_white;
    public int checkedColor = Color.WHITE;

    /**
     * 获取NormalColor
     *
     * @return the normalColor
     */
    public int getNormalColor() {
        return normalColor;
    }

    /**
     * 获取CheckedColor
     *
     * @return the checkedColor
     */
    public int getCheckedColor() {
        return checkedColor;
    }

    /**
     * 设置NormalColor
     *
     * @param xnormalColor the normalColor to set
     */
    public void setNormalColor(int xnormalColor) {
        normalColor = xnormalColor;
    }

    /**
     * 设置CheckedColor
     *
     * @param xcheckedColor the checkedColor to set
     */
    public void setCheckedColor(int xcheckedColor) {
        checkedColor = xcheckedColor;
    }


}
