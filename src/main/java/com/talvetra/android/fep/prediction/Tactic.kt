/*
 * A Gson-mapped record of seconds, a count, nullable per-platform weights and a type.
 */
package com.talvetra.android.fep.prediction

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Tactic(
    @Expose
    var seconds:Long,
    @Expose
    var count:Int,
    @Expose
    var androidWeight:Int? = 0,
    @Expose
    var iosWeight:Int? = 0,
    @Expose
    var type:Int? = 0
)
