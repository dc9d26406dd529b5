// Stand-in for ktx-prefs (co.windly.ktxprefs, not served here): names the SharedPreferences file a
// settings class is kept in. Its processor is not run; AppSettingsPrefs is written by hand.
package co.windly.ktxprefs.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Prefs(val value: String)
