/*
 * A size-capped set that keeps insertion order. When an equal element is added, the stored one is
 * refreshed through updateProperties instead of being replaced. Once maxLength is reached, new
 * elements are refused.
 */
package com.talvetra.android.fep.prediction

import java.util.LinkedHashSet

class LimitedLinkedHashSet<E>(
    private val maxLength:Int,
    val updateProperties:(saved:E,new:E)->Unit) : LinkedHashSet<E>(100 ) {


    /**
     * Linear scan over the set, so each add costs O(n). It returns the stored instance so its
     * fields can be updated in place.
     */
    private fun findExistingData(o: E):E? {
        for (item in this) {
            if (item == o)
               return item
        }
        return null
    }

    override fun add(element: E): Boolean {
     return  findExistingData(element)?.let {
            // an equal element is already stored: refresh it in place instead of adding
            updateProperties.invoke(it,element)
            false

        }?:let {
         // With maxLength 3 and three elements held, a fourth distinct element is dropped and add
         // returns false.
         if (super.size < maxLength)
             super.add(element)
         else false
         }
    }

    override val size: Int
        get() = super.size
}
