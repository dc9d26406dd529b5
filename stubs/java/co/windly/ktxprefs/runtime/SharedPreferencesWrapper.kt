// Stand-in for ktx-prefs runtime (co.windly.ktxprefs.runtime, not served here): base of the typed
// prefs classes; reads from and edits the SharedPreferences it wraps.
package co.windly.ktxprefs.runtime

import android.content.SharedPreferences

open class SharedPreferencesWrapper(private val wrapped: SharedPreferences) {

    fun contains(key: String): Boolean = wrapped.contains(key)

    fun getInt(key: String, defValue: Int): Int = wrapped.getInt(key, defValue)

    fun getLong(key: String, defValue: Long): Long = wrapped.getLong(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = wrapped.getBoolean(key, defValue)

    /** A stored key always holds a string (putting null removes it), so only defValue can fill a gap. */
    fun getString(key: String, defValue: String): String = wrapped.getString(key, defValue) ?: defValue

    /** A new editor of the wrapped prefs; nothing is stored until it is applied or committed. */
    open fun edit(): SharedPreferences.Editor = wrapped.edit()

    /** Removes every key of the wrapped prefs. */
    open fun clear() {
        wrapped.edit().clear().apply()
    }
}
