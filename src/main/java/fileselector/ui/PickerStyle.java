package fileselector.ui;

import xyz.xxin.fileselector.R;

/**
 * Style holder for the picker screen's header, title and buttons. Every field is public and
 * mirrored by accessors that do nothing else.
 */
public class PickerStyle {

    public int backgroundColor = R.color.fs_white;
    /**
     * headerHeight and the text sizes are bare numbers. This class attaches no unit, so the
     * consumer decides between dp, sp and px.
     */
    public int headerHeight = 50;
    /**
     * Resource id from R.color, not a packed color. It defaults to white on a white
     * backgroundColor, so the visible contrast depends on where the consumer applies each color.
     */
    public int textColor = R.color.fs_white;
    public int accentColor = R.color.fs_blue;
    /**
     * Resource id from R.drawable.
     */
    public int backIcon = R.drawable.fs_ic_back;
    /**
     * Literal labels, not string resources. They are stored exactly as given, including null.
     */
    public String cancelText = "取消";
    public String pickTitle = "请选择文件";
    public String selectText = "选择";
    public int titleTextSize = 20;
    public int buttonTextSize =16;

    /**
     * 获取AccentColor
     *
     * @return the accentColor
     */
    public int getAccentColor() {
        return accentColor;
    }

    /**
     * 获取TextColor
     *
     * @return the textColor
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 获取ButtonTextSize
     *
     * @return the buttonTextSize
     */
    public int getButtonTextSize() {
        return buttonTextSize;
    }

    /**
     * 获取SelectText
     *
     * @return the selectText
     */
    public String getSelectText() {
        return selectText;
    }

    /**
     * 获取HeaderHeight
     *
     * @return the headerHeight
     */
    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * 获取BackIcon
     *
     * @return the backIcon
     */
    public int getBackIcon() {
        return backIcon;
    }

    /**
     * 获取CancelText
     *
     * @return the cancelText
     */
    public String getCancelText() {
        return cancelText;
    }

    /**
     * 获取PickTitle
     *
     * @return the pickTitle
     */
    public String getPickTitle() {
        return pickTitle;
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
     * 获取TitleTextSize
     *
     * @return the titleTextSize
     */
    public int getTitleTextSize() {
        return titleTextSize;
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
     * 设置TextColor
     *
     * @param xtextColor the textColor to set
     */
    public void setTextColor(int xtextColor) {
        textColor = xtextColor;
    }

    /**
     * 设置ButtonTextSize
     *
     * @param xbuttonTextSize the buttonTextSize to set
     */
    public void setButtonTextSize(int xbuttonTextSize) {
        buttonTextSize = xbuttonTextSize;
    }

    /**
     * 设置SelectText
     *
     * @param xselectText the selectText to set
     */
    public void setSelectText(String xselectText) {
        selectText = xselectText;
    }

    /**
     * 设置HeaderHeight
     *
     * @param xheaderHeight the headerHeight to set
     */
    public void setHeaderHeight(int xheaderHeight) {
        headerHeight = xheaderHeight;
    }

    /**
     * 设置BackIcon
     *
     * @param xbackIcon the backIcon to set
     */
    public void setBackIcon(int xbackIcon) {
        backIcon = xbackIcon;
    }

    /**
     * 设置CancelText
     *
     * @param xcancelText the cancelText to set
     */
    public void setCancelText(String xcancelText) {
        cancelText = xcancelText;
    }

    /**
     * 设置PickTitle
     *
     * @param xpickTitle the pickTitle to set
     */
    public void setPickTitle(String xpickTitle) {
        pickTitle = xpickTitle;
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
     * 设置TitleTextSize
     *
     * @param xtitleTextSize the titleTextSize to set
     */
    public void setTitleTextSize(int xtitleTextSize) {
        titleTextSize = xtitleTextSize;
    }
}
