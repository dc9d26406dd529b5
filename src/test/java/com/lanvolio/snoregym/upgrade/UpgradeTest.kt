/*
 * Covers the upgrade screen and MainActivity's premium checks on resume, with purchases driven
 * through TestPurchases. Before each test the settings are cleared to those of an onboarded user.
 * openUpgrade relies on a free user's first launch landing on UpgradeActivity, after which the
 * tests click the plan options and the upgrade button and read the pager's pages, texts and
 * started activities. Premium status is read from prefs after the purchase flow, after resumes
 * with different last-run version codes, and with the nested provider answering for the
 * com.lanvolio.app authority. The last test queries the app's own content provider for one date's
 * exercise entry.
 */
package com.lanvolio.snoregym.upgrade

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.TestPurchases
import com.google.android.material.tabs.TabLayout
import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.PhoneHost
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.dialog.LanvoLioPremiumDialog
import com.lanvolio.snoregym.ui.upgrade.UpgradeActivity
import com.lanvolio.snoregym.ui.upgrade.UpgradePagerAdapter
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage1Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage2Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage3Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage4Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage5Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The upgrade screen, the purchase check of every MainActivity resume, LanvoLio's status and the content provider (issue 11). */
class UpgradeTest : AppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: AppSettingsPrefs

    @Before
    fun onboardedUser() {
        prefs = GlobalContext.get().get()
        prefs.clear()
        // Marks onboarding complete and sets pipNewFeatureShown, so launches go past onboarding.
        prefs.completedOnboarding = true
        prefs.pipNewFeatureShown = true
    }

    @After
    fun noPurchases() {
        // Cleared after each test, so owned purchases do not carry over.
        TestPurchases.clear()
    }

    /** A free user's first resume after onboarding leads to the upgrade screen. */
    private fun openUpgrade(): UpgradeActivity {
        val upgrade = PhoneHost.launch()
        assertTrue(upgrade is UpgradeActivity)
        // settle runs pending work before the screen is read.
        settle()
        return upgrade as UpgradeActivity
    }

    @Test
    fun freeUsersUpgradeScreenShowsSnoreGymOnlyPagesAndPrice() {
        val upgrade = openUpgrade()
        // A free user's default option shows pages 1 to 3 with one tab each, the TestPurchases
        // price and Upgrade.
        assertEquals(listOf(UpgradePage1Fragment::class, UpgradePage2Fragment::class, UpgradePage3Fragment::class), pages(upgrade))
        assertEquals(3, upgrade.findViewById<TabLayout>(R.id.upgradeTabLayout).tabCount)
        assertEquals(upgrade.getString(R.string.PRICE_ONE_TIME_PURCHASE, TestPurchases.PRICE), text(upgrade, R.id.snoreGymPurchaseText))
        assertEquals(upgrade.getString(R.string.UPGRADE), text(upgrade, R.id.upgradeTextButton))
    }

    @Test
    fun freeWithLanvoLioShowsItsPagesAndOpensItsStoreListingWhenNotInstalled() {
        val upgrade = openUpgrade()
        // The LanvoLio option swaps pages 1 and 2 for 4 and 5, keeps page 3, and relabels the
        // button Go to LanvoLio.
        upgrade.findViewById<View>(R.id.freeWithPremium).performClick()
        settle()
        assertEquals(listOf(UpgradePage4Fragment::class, UpgradePage5Fragment::class, UpgradePage3Fragment::class), pages(upgrade))
        assertEquals(upgrade.getString(R.string.GO_TO_LANVOLIO), text(upgrade, R.id.upgradeTextButton))
        // the chosen option turns white under its black text; the other stays green
        assertEquals(Color.WHITE, (upgrade.findViewById<View>(R.id.freeWithPremium).background.current as ColorDrawable).color)
        assertNotEquals(Color.WHITE, (upgrade.findViewById<View>(R.id.snoreGymOnly).background.current as ColorDrawable).color)
        upgrade.findViewById<View>(R.id.upgradeTextButton).performClick()
        settle()
        // LanvoLio is not installed in this test, so the button opens its market listing.
        assertEquals("market://details?id=${AppConfig.LANVOLIO_PACKAGE}", shadowOf(app).nextStartedActivity?.dataString)

        upgrade.findViewById<View>(R.id.snoreGymOnly).performClick()
        settle()
        // Choosing the SnoreGym-only option again restores pages 1 to 3.
        assertEquals(listOf(UpgradePage1Fragment::class, UpgradePage2Fragment::class, UpgradePage3Fragment::class), pages(upgrade))
    }

    @Test
    fun upgradeAnsweredUnpaidLeavesPremiumOff() {
        val upgrade = openUpgrade()
        // No payment is arranged here, so the flow ends without a purchase.
        upgrade.findViewById<View>(R.id.upgradeTextButton).performClick()
        settle()
        assertFalse(prefs.isPremiumUser)
        // Premium stays off, the screen stays open and nothing else starts.
        assertFalse(upgrade.isFinishing)
        assertNull(shadowOf(upgrade).nextStartedActivity)
    }

    @Test
    fun paidAnswerSetsPremiumAcknowledgesAndReturnsToMain() {
        // a workout done, so MainActivity's review request goes to Play's review (no store here)
        prefs.hasCompletedWorkOut = true
        val upgrade = openUpgrade()
        // Makes the next billing flow end paid.
        TestPurchases.payInFlow()
        upgrade.findViewById<View>(R.id.upgradeTextButton).performClick()
        // Waits until the upgrade screen starts its next activity, the sign the purchase was
        // handled.
        waitFor { shadowOf(upgrade).peekNextStartedActivity() != null }
        assertTrue(prefs.isPremiumUser)
        assertTrue(TestPurchases.owned.single().isAcknowledged)
        assertTrue(upgrade.isFinishing)
        val main = PhoneHost.follow(upgrade)
        assertTrue(main is MainActivity)
        // After MainActivity's own resume check, premium still holds and the activity stays open.
        settle()
        assertFalse(main.isFinishing)
        assertTrue(prefs.isPremiumUser)
    }

    @Test
    fun resumeWithoutPurchaseRevokesPremiumAfterLegacyVersions() {
        // One past LEGACY_VERSION_CODE: a premium flag with no purchase is revoked on resume.
        prefs.lastRunVersionCode = MainActivity.LEGACY_VERSION_CODE + 1
        prefs.isPremiumUser = true
        PhoneHost.launch()
        settle()
        assertFalse(prefs.isPremiumUser)
    }

    @Test
    fun lastRunOfLegacyVersionKeepsPremiumWithoutPurchase() {
        // Exactly LEGACY_VERSION_CODE: the user is marked legacy and keeps premium without a
        // purchase.
        prefs.lastRunVersionCode = MainActivity.LEGACY_VERSION_CODE
        val main = PhoneHost.launch()
        settle()
        assertTrue(main is MainActivity)
        assertTrue(prefs.isLegacyUser)
        assertTrue(prefs.isPremiumUser)
    }

    @Test
    fun ownedUnacknowledgedPurchaseIsAcknowledgedOnResume() {
        // Current version code, so the legacy rule does not apply.
        prefs.lastRunVersionCode = AppConfig.VERSION_CODE
        // Owned but not yet acknowledged; the resume check acknowledges it and sets premium.
        val purchase = TestPurchases.own(acknowledged = false)
        PhoneHost.launch()
        waitFor { purchase.isAcknowledged }
        assertTrue(prefs.isPremiumUser)
    }

    @Test
    fun lanvoLioSubscriptionShowsSuccessThenExpiredDialog() {
        prefs.lastRunVersionCode = AppConfig.VERSION_CODE
        // Installs com.lanvolio.app and registers the nested provider at its authority, so
        // MainActivity finds LanvoLio.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.lanvolio.app"
            applicationInfo = ApplicationInfo().apply { packageName = "com.lanvolio.app" }
        })
        Robolectric.setupContentProvider(LanvoLioProvider::class.java, "com.lanvolio.app.contentprovider")
        LanvoLioProvider.state = "SUBSCRIPTION"
        // 30 days ahead in ms: 30 × 24 × 3600 × 1000 = 2_592_000_000.
        LanvoLioProvider.expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000

        // A controller keeps the same activity for the pause and resume below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val main = controller.get()
        // An active subscription shows LanvoLioPremiumDialog and grants premium with no purchase.
        assertTrue(main.supportFragmentManager.findFragmentByTag("LanvoLioPremiumDialog") is LanvoLioPremiumDialog)
        // premium through LanvoLio, with no purchase
        assertTrue(prefs.isPremiumUser)

        LanvoLioProvider.state = "FREE"
        // With the provider now reporting FREE, this resume shows the expired dialog (another tag,
        // same class) and removes premium.
        controller.pause().resume()
        settle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("LanvoLioExpiredDialog") is LanvoLioPremiumDialog)
        assertFalse(prefs.isPremiumUser)
    }

    @Test
    fun contentProviderReturnsTheEntryOfADate() {
        val date = LocalDate.of(2024, 3, 5)
        offMain {
            val dao = GlobalContext.get().get<AppDatabase>().exerciseEntryDao()
            dao.addExerciseEntry(ExerciseEntry(date, 2, 100L))
            // An entry on the next day, which the date filter must leave out.
            dao.addExerciseEntry(ExerciseEntry(date.plusDays(1), 3, 200L))
        }
        // LanvoLio's query arrives on a binder thread, not on the main thread
        val rows = offMain {
            // The selection argument is the date as an epoch-day string; the date column read back
            // holds the same number.
            app.contentResolver.query(
                Uri.parse("content://com.lanvolio.snoregym.contentprovider/ExerciseEntry"),
                null, "date = ?", arrayOf(date.toEpochDay().toString()), null
            )!!.use { c ->
                generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndexOrThrow("date")) to c.getInt(c.getColumnIndexOrThrow("ticks")) else null }.toList()
            }
        }
        // Only the requested date's row comes back, with its 2 ticks.
        assertEquals(listOf(date.toEpochDay() to 2), rows)
    }

    /** Stands in for LanvoLio's provider, which another app serves. */
    class LanvoLioProvider : ContentProvider() {
        /**
         * Kept in the companion, so tests set what each query returns without a reference to the
         * provider instance.
         */
        companion object {
            var state = "FREE"
            var expiry = 0L
        }

        /**
         * Every query, whatever its uri or selection, returns one row with the current state and
         * expiry.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf("premium_state", "premium_expiry")).apply { addRow(arrayOf<Any>(state, expiry)) }

        /**
         * Returning true reports the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * Writes and type lookups return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /**
     * Page classes in adapter order, compared with the expected sequence.
     */
    private fun pages(upgrade: UpgradeActivity) =
        (upgrade.findViewById<ViewPager2>(R.id.upgradePager).adapter as UpgradePagerAdapter).pages.map { it::class }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
