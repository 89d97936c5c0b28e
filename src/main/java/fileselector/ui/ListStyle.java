package fileselector.ui;

import androidx.recyclerview.widget.RecyclerView;

import xyz.xxin.fileselector.R;

/**
 * Style holder for the file list, its empty and loading messages, and a nested ItemStyle for each
 * row. Fields are public, and the accessors only read or write them.
 */
public class ListStyle {

    /**
     * 获取WhiteColor
     *
     * @return the whiteColor
     */
    public int getWhiteColor() {
        return whiteColor;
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
     * 获取EmptyText
     *
     * @return the emptyText
     */
    public String getEmptyText() {
        return emptyText;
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
     * 获取EmptyTextSize
     *
     * @return the emptyTextSize
     */
    public int getEmptyTextSize() {
        return emptyTextSize;
    }

    /**
     * 获取ItemStyle
     *
     * @return the itemStyle
     */
    public ItemStyle getItemStyle() {
        return itemStyle;
    }

    /**
     * 获取ItemDecoration
     *
     * @return the itemDecoration
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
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
     * 获取AccentColor
     *
     * @return the accentColor
     */
    public int getAccentColor() {
        return accentColor;
    }

    /**
     * 获取LoadingText
     *
     * @return the loadingText
     */
    public String getLoadingText() {
        return loadingText;
    }

    /**
     * 获取ItemTextColor
     *
     * @return the itemTextColor
     */
    public int getItemTextColor() {
        return itemTextColor;
    }

    /**
     * 获取LoadingTextSize
     *
     * @return the loadingTextSize
     */
    public int getLoadingTextSize() {
        return loadingTextSize;
    }

    /**
     * Per-row style. It is a static nested class, so it can be built without a ListStyle and
     * shared between several of them.
     */
    public static class ItemStyle {
        /**
         * Color and icon fields hold R.color and R.drawable resource ids, not resolved colors or
         * Drawables.
         */
        public int whiteColor = R.color.fs_white;
        public int lightGrayColor = R.color.fs_light_gray;
        public int darkGrayColor = R.color.fs_dark_gray;
        public int blackColor = R.color.fs_black;
        /**
         * margin, padding and textSize are bare numbers with no unit stated here. The reader of
         * these values fixes the unit.
         */
        public int margin = 16;
        public int padding = 16;
        public int textSize = 16;
        public int nextArrowIcon = R.drawable.fs_next_arrow;
        public int selectedIcon = R.drawable.fs_selected;
        /**
         * Defaults to the same resource as darkGrayColor, but the two are separate fields and can
         * be set independently.
         */
        public int secondaryColor = R.color.fs_dark_gray;
        /**
         * The referenced drawable is named fs_deselectd, and the field must match that resource
         * name exactly as written.
         */
        public int deselectedIcon = R.drawable.fs_deselectd;

        /**
         * 获取NextArrowIcon
         *
         * @return the nextArrowIcon
         */
        public int getNextArrowIcon() {
            return nextArrowIcon;
        }

        /**
         * 获取DeselectedIcon
         *
         * @return the deselectedIcon
         */
        public int getDeselectedIcon() {
            return deselectedIcon;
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
         * 获取SecondaryColor
         *
         * @return the secondaryColor
         */
        public int getSecondaryColor() {
            return secondaryColor;
        }

        /**
         * 获取Padding
         *
         * @return the padding
         */
        public int getPadding() {
            return padding;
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
         * 获取WhiteColor
         *
         * @return the whiteColor
         */
        public int getWhiteColor() {
            return whiteColor;
        }

        /**
         * 获取DarkGrayColor
         *
         * @return the darkGrayColor
         */
        public int getDarkGrayColor() {
            return darkGrayColor;
        }

        /**
         * 获取Margin
         *
         * @return the margin
         */
        public int getMargin() {
            return margin;
        }

        /**
         * 获取SelectedIcon
         *
         * @return the selectedIcon
         */
        public int getSelectedIcon() {
            return selectedIcon;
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
         * 设置DeselectedIcon
         *
         * @param xdeselectedIcon the deselectedIcon to set
         */
        public void setDeselectedIcon(int xdeselectedIcon) {
            deselectedIcon = xdeselectedIcon;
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
         * 设置SecondaryColor
         *
         * @param xsecondaryColor the secondaryColor to set
         */
        public void setSecondaryColor(int xsecondaryColor) {
            secondaryColor = xsecondaryColor;
        }

        /**
         * 设置Padding
         *
         * @param xpadding the padding to set
         */
        public void setPadding(int xpadding) {
            padding = xpadding;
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
         * 设置WhiteColor
         *
         * @param xwhiteColor the whiteColor to set
         */
        public void setWhiteColor(int xwhiteColor) {
            whiteColor = xwhiteColor;
        }

        /**
         * 设置DarkGrayColor
         *
         * @param xdarkGrayColor the darkGrayColor to set
         */
        public void setDarkGrayColor(int xdarkGrayColor) {
            darkGrayColor = xdarkGrayColor;
        }

        /**
         * 设置Margin
         *
         * @param xmargin the margin to set
         */
        public void setMargin(int xmargin) {
            margin = xmargin;
        }

        /**
         * 设置SelectedIcon
         *
         * @param xselectedIcon the selectedIcon to set
         */
        public void setSelectedIcon(int xselectedIcon) {
            selectedIcon = xselectedIcon;
        }
    }

    public int blackColor = R.color.fs_black;
    public int whiteColor = R.color.fs_white;
    /**
     * textColor and itemTextColor are different fields with different defaults, white and black. A
     * caller that sets only one leaves the other unchanged.
     */
    public int textColor = R.color.fs_white;
    public int itemTextColor = R.color.fs_black;
    public int backgroundColor = R.color.fs_white;
    public int accentColor = R.color.fs_blue;
    /**
     * Literal strings rather than resources, so they are not localized unless replaced. A null set
     * through the setter is stored unchanged.
     */
    public String emptyText = "文件夹为空";
    public String loadingText = "正在加载";
    /**
     * Sizes are bare numbers whose unit is chosen by the code that applies them.
     */
    public int emptyTextSize = 20;
    public int loadingTextSize = 20;

    /**
     * Both default to null, and nothing in this class creates a default ItemStyle or
     * ItemDecoration. Any reader must handle null.
     */
    public ItemStyle itemStyle = null;
    /**
     * Holds a live RecyclerView.ItemDecoration object, not a resource id. One instance set here is
     * shared by every list that uses this style.
     */
    public RecyclerView.ItemDecoration itemDecoration = null;

    /**
     * 设置WhiteColor
     *
     * @param xwhiteColor the whiteColor to set
     */
    public void setWhiteColor(int xwhiteColor) {
        whiteColor = xwhiteColor;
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
     * 设置EmptyText
     *
     * @param xemptyText the emptyText to set
     */
    public void setEmptyText(String xemptyText) {
        emptyText = xemptyText;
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
     * 设置EmptyTextSize
     *
     * @param xemptyTextSize the emptyTextSize to set
     */
    public void setEmptyTextSize(int xemptyTextSize) {
        emptyTextSize = xemptyTextSize;
    }

    /**
     * 设置ItemStyle
     *
     * @param xitemStyle the itemStyle to set
     */
    public void setItemStyle(ItemStyle xitemStyle) {
        // Stores the reference itself, so later changes made to the passed ItemStyle are seen
        // through this ListStyle.
        itemStyle = xitemStyle;
    }

    /**
     * 设置ItemDecoration
     *
     * @param xitemDecoration the itemDecoration to set
     */
    public void setItemDecoration(RecyclerView.ItemDecoration xitemDecoration) {
        itemDecoration = xitemDecoration;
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
     * 设置AccentColor
     *
     * @param xaccentColor the accentColor to set
     */
    public void setAccentColor(int xaccentColor) {
        accentColor = xaccentColor;
    }

    /**
     * 设置LoadingText
     *
     * @param xloadingText the loadingText to set
     */
    public void setLoadingText(String xloadingText) {
        loadingText = xloadingText;
    }

    /**
     * 设置ItemTextColor
     *
     * @param xitemTextColor the itemTextColor to set
     */
    public void setItemTextColor(int xitemTextColor) {
        itemTextColor = xitemTextColor;
    }

    /**
     * 设置LoadingTextSize
     *
     * @param xloadingTextSize the loadingTextSize to set
     */
    public void setLoadingTextSize(int xloadingTextSize) {
        loadingTextSize = xloadingTextSize;
    }
}
