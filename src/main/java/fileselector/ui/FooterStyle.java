package fileselector.ui;

import xyz.xxin.fileselector.R;

/**
 * Style holder for the footer that shows file and folder counts. The fields are declared after the
 * accessors, and all are public, so they can be written without the setters.
 */
public class FooterStyle {

    /**
     * 获取NextArrowIcon
     *
     * @return the nextArrowIcon
     */
    public int getNextArrowIcon() {
        return nextArrowIcon;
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
     * 获取CountColor
     *
     * @return the countColor
     */
    public int getCountColor() {
        return countColor;
    }

    /**
     * 获取CountTextSize
     *
     * @return the countTextSize
     */
    public int getCountTextSize() {
        return countTextSize;
    }

    /**
     * 获取FileCountText
     *
     * @return the fileCountText
     */
    public String getFileCountText() {
        return fileCountText;
    }

    /**
     * 获取FolderCountText
     *
     * @return the folderCountText
     */
    public String getFolderCountText() {
        return folderCountText;
    }

    /**
     * 获取AccentColor
     *
     * @return the accentColor
     */
    public int getAccentColor() {
        return accentColor;
    }

    /**
     * 获取BackgroundColor
     *
     * @return the backgroundColor
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 获取LightGrayColor
     *
     * @return the lightGrayColor
     */
    public int getLightGrayColor() {
        return lightGrayColor;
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
     * 设置NextArrowIcon
     *
     * @param xnextArrowIcon the nextArrowIcon to set
     */
    public void setNextArrowIcon(int xnextArrowIcon) {
        nextArrowIcon = xnextArrowIcon;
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
     * 设置CountColor
     *
     * @param xcountColor the countColor to set
     */
    public void setCountColor(int xcountColor) {
        countColor = xcountColor;
    }

    /**
     * 设置CountTextSize
     *
     * @param xcountTextSize the countTextSize to set
     */
    public void setCountTextSize(int xcountTextSize) {
        countTextSize = xcountTextSize;
    }

    /**
     * 设置FileCountText
     *
     * @param xfileCountText the fileCountText to set
     */
    public void setFileCountText(String xfileCountText) {
        fileCountText = xfileCountText;
    }

    /**
     * 设置FolderCountText
     *
     * @param xfolderCountText the folderCountText to set
     */
    public void setFolderCountText(String xfolderCountText) {
        folderCountText = xfolderCountText;
    }

    /**
     * 设置AccentColor
     *
     * @param xaccentColor the accentColor to set
     */
    public void setAccentColor(int xaccentColor) {
        accentColor = xaccentColor;
    }

    /**
     * 设置BackgroundColor
     *
     * @param xbackgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(int xbackgroundColor) {
        backgroundColor = xbackgroundColor;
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
     * Color and icon fields are resource ids from R.color and R.drawable, not resolved values.
     */
    public int backgroundColor = R.color.fs_white;
    public int accentColor = R.color.fs_blue;
    public int countColor = R.color.fs_black;
    public int blackColor = R.color.fs_black;
    public int whiteColor = R.color.fs_white;
    public int lightGrayColor = R.color.fs_light_gray;

    public int nextArrowIcon = R.drawable.fs_next_arrow;

    /**
     * textSize and countTextSize are separate, so changing one does not change the other. Units
     * are decided by whoever applies them.
     */
    public int textSize = 16;

    public int countTextSize = 16;

    /**
     * Literal label prefixes that end in a full-width colon, so a count can be appended directly.
     * They are not localized and may be set to null.
     */
    public String fileCountText = "文件个数：";
    public String folderCountText = "文件夹个数：";

}
