// Stand-in for ktx-prefs (co.windly.ktxprefs, not served here): marks a @Prefs field's default
// value. Its processor is not run; the hand-written AppSettingsPrefs holds the same defaults.
package co.windly.ktxprefs.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class DefaultBoolean(val value: Boolean)
