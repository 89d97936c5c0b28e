/*
 * Gson model of a gift list reply: tabs of gifts in gift_list, plus a separate list of package and
 * custom gifts, along with the balance and a cache_ttl value.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GiftListResponse {
    public int cache_ttl;
    public String balance;
    public ArrayList<GiftListItem> gift_list;
    public GiftCus list;

    public class GiftCus {
        public int official_package_num;
        @SerializedName("package")
        public ArrayList<GiftItemBean> official_package;
        public ArrayList<GiftItemBean> custom;
    }

    public class GiftListItem {
        public boolean isSelected;
        public int version;
        public ArrayList<GiftItemBean> list;
        public int tab_id;
        public String tab_name;
        public int is_package;
    }

    /**
     * Returns the first tab whose is_package is 1, or null when no tab has it.
     */
    public GiftListItem getPackage(){
        for(GiftListItem item : gift_list) {
            if(item.is_package == 1) {
                return item;
            }
        }
        return null;
    }
}
