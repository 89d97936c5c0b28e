/*
 * Extends ViewPager2.OnPageChangeCallback without overriding any callback, so registering it keeps
 * the default no-op page change handling.
 */
package com.talvetra.biz.giftlib.view

import androidx.viewpager2.widget.ViewPager2

class ViewPagerCallback: ViewPager2.OnPageChangeCallback() {

    fun addCallback(callback: ViewPager2.OnPageChangeCallback) {

    }

    fun attachTo(viewPager: ViewPager2) {

    }
    fun reset() {

    }

    fun onPositionSelected(position: Int) {

    }

    fun scrollToPosition(viewPager: ViewPager2, position: Int) {

    }

}
