package fileselector.ui;

import xyz.xxin.fileselector.R;

/**
 * Style holder for the toolbar. Each field is public and also has a getter and setter that do
 * nothing else, so a value written directly to a field and one passed to a setter behave the same.
 */
public class ToolbarStyle {
    /**
     * Color fields hold resource ids from R.color, not packed ARGB values, so they must be
     * resolved through resources before drawing. Passing a raw color such as Color.RED to a setter
     * stores it as if it were an id.
     */
    public int lightGrayColor = R.color.fs_light_gray;
    public int whiteColor = R.color.fs_white;
    /**
     * Defaults to the same resource as lightGrayColor, so changing one does not change the other.
     */
    public int secondaryColor = R.color.fs_light_gray;
    /**
     * Button labels are plain strings rather than string resources, so they are not localized
     * unless a caller replaces them. Null is accepted and stored as is.
     */
    public String selectAllText = "全选";
    public String deselectAllText = "全不选";
    public String confirmText = "确定";
    public int blackColor = R.color.fs_black;
    /**
     * A bare number with no unit attached here. Whatever reads it decides whether it is sp, dp or
     * px.
     */
    public int textSize = 16;

    /**
     * 获取LightGrayColor
     *
     * @return the lightGrayColor
     */
    public int getLightGrayColor() {
        return lightGrayColor;
    }

    /**
     * 获取SecondaryColor
     *
     * @return the secondaryColor
     */
    public int getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * 获取WhiteColor
     *
     * @return the whiteColor
     */
    public int getWhiteColor() {
        return whiteColor;
    }

    /**
     * 获取BlackColor
     *
     * @return the blackColor
     */
    public int getBlackColor() {
        return blackColor;
    }

    /**
     * 获取TextSize
     *
     * @return the textSize
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 获取DeselectAllText
     *
     * @return the deselectAllText
     */
    public String getDeselectAllText() {
        return deselectAllText;
    }

    /**
     * 获取SelectAllText
     *
     * @return the selectAllText
     */
    public String getSelectAllText() {
        return selectAllText;
    }

    /**
     * 获取ConfirmText
     *
     * @return the confirmText
     */
    public String getConfirmText() {
        return confirmText;
    }

    /**
     * 设置LightGrayColor
     *
     * @param xlightGrayColor the lightGrayColor to set
     */
    public void setLightGrayColor(int xlightGrayColor) {
        lightGrayColor = xlightGrayColor;
    }

    /**
     * 设置SecondaryColor
     *
     * @param xsecondaryColor the secondaryColor to set
     */
    public void setSecondaryColor(int xsecondaryColor) {
        secondaryColor = xsecondaryColor;
    }

    /**
     * 设置WhiteColor
     *
     * @param xwhiteColor the whiteColor to set
     */
    public void setWhiteColor(int xwhiteColor) {
        whiteColor = xwhiteColor;
    }

    /**
     * 设置BlackColor
     *
     * @param xblackColor the blackColor to set
     */
    public void setBlackColor(int xblackColor) {
        blackColor = xblackColor;
    }

    /**
     * 设置TextSize
     *
     * @param xtextSize the textSize to set
     */
    public void setTextSize(int xtextSize) {
        textSize = xtextSize;
    }

    /**
     * 设置DeselectAllText
     *
     * @param xdeselectAllText the deselectAllText to set
     */
    public void setDeselectAllText(String xdeselectAllText) {
        deselectAllText = xdeselectAllText;
    }

    /**
     * 设置SelectAllText
     *
     * @param xselectAllText the selectAllText to set
     */
    public void setSelectAllText(String xselectAllText) {
        selectAllText = xselectAllText;
    }

    /**
     * 设置ConfirmText
     *
     * @param xconfirmText the confirmText to set
     */
    public void setConfirmText(String xconfirmText) {
        confirmText = xconfirmText;
    }
}
