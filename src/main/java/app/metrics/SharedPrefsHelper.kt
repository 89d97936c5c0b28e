/*
 * Stores and reads single string values in one private SharedPreferences file, reopening it by
 * name on each call.
 */
package app.metrics

import android.content.Context

internal object SharedPrefsHelper {
    const val prefsName = "MMNetworkMetrics4Android "
    fun getPref(ctx: Context, key:String, default:String):String? {
        val sp = ctx.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
        // Returns the given default when the key is absent.
        return sp.getString(key,default)
    }

    fun putPref(ctx:Context,key:String ,value:String) {
        val sp = ctx.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(key,value)
        // apply writes to disk asynchronously, so this returns before the value is persisted.
        editor.apply()
    }
}
