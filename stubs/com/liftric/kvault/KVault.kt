// Stand-in for the secure key-value store library: kept in one private SharedPreferences file.
package com.liftric.kvault

import android.content.Context
import android.content.SharedPreferences

/**
 * Writes use commit(), so a read right after a write sees it. Doubles are kept as their raw Long
 * bits.
 */
class KVault(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("kvault", Context.MODE_PRIVATE)

    fun set(key: String, value: String): Boolean = prefs.edit().putString(key, value).commit()

    fun set(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun set(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun set(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun set(key: String, value: Double): Boolean =
        prefs.edit().putLong(key, value.toRawBits()).commit()

    fun set(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    // A value of another type reads as null.
    fun string(key: String): String? = prefs.all[key] as? String

    fun int(key: String): Int? = prefs.all[key] as? Int

    fun long(key: String): Long? = prefs.all[key] as? Long

    fun float(key: String): Float? = prefs.all[key] as? Float

    fun double(key: String): Double? = (prefs.all[key] as? Long)?.let { Double.fromBits(it) }

    fun bool(key: String): Boolean? = prefs.all[key] as? Boolean

    fun existsObject(key: String): Boolean = prefs.contains(key)

    fun deleteObject(key: String): Boolean = prefs.edit().remove(key).commit()

    fun clear(): Boolean = prefs.edit().clear().commit()
}
