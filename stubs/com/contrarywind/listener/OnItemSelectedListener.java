// Stands in for the wheel view library's (com.contrarywind, not served) selection callback.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
