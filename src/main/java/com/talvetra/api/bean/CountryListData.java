/*
 * Wraps the list of CountryBean items as a kept data class and uses that list for its text form.
 */
package com.talvetra.api.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class CountryListData {
    /**
     * This stays null until setItems runs, and getItems hands back this same list, not a copy.
     */
    private List<CountryBean> items;

    public List<CountryBean> getItems() {
        return this.items;
    }

    public void setItems(List<CountryBean> items) {
        this.items = items;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints "null" while items is unset.
        return String.valueOf(this.items);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return false;
    }
}
