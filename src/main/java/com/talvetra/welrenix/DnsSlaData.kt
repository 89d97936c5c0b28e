/*
 * Holds a mutable Int-to-Int status map that is empty by default.
 */
package com.talvetra.welrenix

data class DnsSlaData(val status: MutableMap<Int, Int> = mutableMapOf())
