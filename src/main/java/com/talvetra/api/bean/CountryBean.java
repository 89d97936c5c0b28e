/*
 * Holds one country's abbreviation, area code and name as a serializable bean, and treats the area
 * code alone as its identity for equality and hashing. The Keep annotation stops the class from
 * being removed or renamed when the app is shrunk.
 */
package com.talvetra.api.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

@Keep
public class CountryBean implements Serializable {
    private String abbrName;
    private String areaCode;
    private String countryName;

    @Override
    public boolean equals(@Nullable Object o)
    {
        // The instanceof check also accepts subclasses and rejects null, and TextUtils.equals
        // counts two null codes as equal, so two beans without codes match even when their names
        // differ.
        if (o instanceof CountryBean)
        {
            return TextUtils.equals(((CountryBean) o).getAreaCode(), this.areaCode);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes only areaCode to stay consistent with equals, and a null code maps to 0.
        return areaCode == null ? 0 : areaCode.hashCode();
    }

    public String getAbbrName() {
        return abbrName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setAbbrName(String abbrName) {
        this.abbrName = abbrName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @NonNull
    @Override
    public String toString() {
        // Unset fields print as null, for example "name = null, code = 86,country=null".
        return "name = "+ this.countryName +", code = "+ this.areaCode+",country="+this.abbrName;
    }
}
