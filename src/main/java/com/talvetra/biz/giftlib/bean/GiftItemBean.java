/*
 * Plain public-field model of one gift entry in a gift list, filled by Gson and read directly by
 * callers. Most fields take the JSON key of the same name. package and goto are reserved words in
 * Java, so those keys map to packageItem and gotoAction, and spec_type maps to special_type.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.SerializedName;

public class GiftItemBean {
    public int app_id;
    public String desc;
    public String image;
    public String img;
    public String name;
    public int  type;
    public int  level;
    public String id;
    public int  is_package;
    public String price;
    public String present;
    public String pricelabel;
    /**
     * Selection state kept on the item; setSelected and isSelected wrap this same public field.
     */
    public boolean isSelected;
    public int not_sale;
    public class Label{
        public String text;
        public String color;
    }
    public Label label;

    @SerializedName("package")
    public packageItem packageItem;
    @SerializedName("spec_type")
    public int special_type;
    @SerializedName("goto")
    public String gotoAction;

    public class  packageItem{
        public int remain;
        public String label;
        public String expire;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String
    toString() {
        return "GiftItemBean{" +
                "name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", present='" + present + '\'' +
                ", price=" + price +
                ", pricelabel='" + pricelabel + '\'' +
                ", type=" + type +
                ", level=" + level +
                ", is_package=" + is_package +
                ", not_sale=" + not_sale +
                ", special_type=" + special_type +
                '}';
    }
}
