// Stand-in for ktx-prefs runtime (co.windly.ktxprefs.runtime, not served here): an Editor that
// hands every call to the Editor it wraps and returns itself, so chains stay on the wrapper.
package co.windly.ktxprefs.runtime

import android.content.SharedPreferences

open class EditorWrapper(private val wrapped: SharedPreferences.Editor) : SharedPreferences.Editor {

    override fun putString(key: String?, value: String?): SharedPreferences.Editor = also { wrapped.putString(key, value) }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor =
        also { wrapped.putStringSet(key, values) }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = also { wrapped.putInt(key, value) }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = also { wrapped.putLong(key, value) }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = also { wrapped.putFloat(key, value) }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = also { wrapped.putBoolean(key, value) }

    override fun remove(key: String?): SharedPreferences.Editor = also { wrapped.remove(key) }

    override fun clear(): SharedPreferences.Editor = also { wrapped.clear() }

    override fun commit(): Boolean = wrapped.commit()

    override fun apply() = wrapped.apply()
}
