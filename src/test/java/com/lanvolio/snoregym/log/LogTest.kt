/*
 * These tests drive the Log tab of MainActivity through PhoneHost and check the calendar, streak
 * and monthly summary. Entries go into Room through offMain before the tab opens. The screen is
 * then read by polling the main looper with await until the expected text or view state appears.
 * The install date is fixed on the 2nd of the month two months back. So the calendar spans three
 * months, and the 1st of the earliest month lies before the install. Premium tests set both the
 * billing fake and the pref, and the fake is cleared after each test.
 */
package com.lanvolio.snoregym.log

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.TestPurchases
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.PhoneHost
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.log.LogFragment
import com.lanvolio.snoregym.ui.log.calendar.DayViewContainer
import com.lanvolio.snoregym.ui.upgrade.UpgradeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields
import java.text.NumberFormat
import java.time.Duration
import java.util.Locale

/** The Log tab (issue 8): the calendar of logged workouts, its months, streak and monthly summary. */
class LogTest : AppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: AppSettingsPrefs
    private lateinit var db: AppDatabase
    /**
     * This is captured once, so every date a test builds and checks agrees on the same today.
     */
    private val today = LocalDate.now()
    private val thisMonth = YearMonth.from(today)
    /** Two months back, on the 2nd: the 1st of that month is before the install. */
    private val installed = today.minusMonths(2).withDayOfMonth(2)

    @Before
    fun onboardedUser() {
        prefs = laterStartSettings()
        // The install date is stored as an epoch day. It is what bounds the calendar's first month
        // and the summary's first day.
        prefs.installDate = installed.toEpochDay()
        db = GlobalContext.get().get()
    }

    @After
    fun noPurchases() {
        // Ownership is cleared so a purchase made in one test does not turn the next test's user
        // into a premium user.
        TestPurchases.clear()
    }

    private fun premium() {
        // Both the billing fake and the stored flag are set, so the user counts as premium to
        // whichever one the screen consults.
        TestPurchases.own()
        prefs.premiumUser = true
    }

    private fun store(entries: Map<LocalDate, Int>) =
        offMain { entries.forEach { (date, ticks) -> db.exerciseEntryDao().addExerciseEntry(ExerciseEntry(date, ticks, 0)) } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        // The check makes a click on a hidden or disabled view fail the test, since performClick
        // would still run its listener.
        assertTrue("$view on screen and enabled", view.isShown && view.isEnabled)
        view.performClick()
        idle()
    }

    /** A finger's touch at the middle of the visible part of [view], through the window, whatever lies on top. */
    private fun touch(view: View) {
        val visible = Rect()
        assertTrue("$view on screen", view.isShown && view.getGlobalVisibleRect(visible))
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Both events share one timestamp and are sent to the root view at the centre of the
            // visible rect. The view that lies topmost at that point receives them, unlike with
            // performClick.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, visible.exactCenterX(), visible.exactCenterY(), 0))
        }
        idle()
    }

    private fun <T> await(what: String, value: () -> T?): T {
        // The loop runs at most 1000 rounds of idling plus a 10 ms sleep, so it waits about ten
        // seconds before failing. It returns the first non-null value.
        repeat(1000) {
            idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("waited in vain for $what")
    }

    /**
     * This gives the full month name in the default locale, which is what monthTitle shows for a
     * real month.
     */
    private fun title(month: YearMonth) = month.month.getDisplayName(TextStyle.FULL, Locale.getDefault())

    private fun LogFragment.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()

    private fun LogFragment.visibility(id: Int) = requireView().requireViewById<View>(id).visibility

    private fun LogFragment.awaitTitle(expected: String) =
        await("month title $expected, shown ${text(R.id.monthTitle)}") { text(R.id.monthTitle).takeIf { it == expected } }

    /** The Log tab of MainActivity, once its calendar shows the month titled [title]. */
    private fun openLog(title: String): LogFragment {
        val main = PhoneHost.launch()
        // navigation_dashboard is the item that opens the Log tab.
        tap(main.requireViewById(R.id.navigation_dashboard))
        val host = (main as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The LogFragment on show is the primary navigation fragment of the NavHostFragment.
        val log = host.childFragmentManager.primaryNavigationFragment as LogFragment
        // Waiting for the title makes sure the calendar has bound the month before any cell is
        // read.
        log.awaitTitle(title)
        return log
    }

    /** The cell of [date] in the month on show: week rows under the day-name header, from the locale's first day. */
    private fun LogFragment.cell(date: LocalDate): View {
        val calendar = requireView().requireViewById<RecyclerView>(R.id.calendarView)
        val layout = calendar.layoutManager as LinearLayoutManager
        // The month fully in view is the one on show, and its child 0 is the day-name header.
        val month = layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition()) as ViewGroup
        val firstDay = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // This adds the 1st's offset from the locale's first weekday to the day's place in the
        // month. Example: with Monday first and a month starting on a Wednesday, the offset is (3
        // - 1 + 7) % 7 = 2. The 10th then gets index 2 + 9 = 11, which is row 1 + 11 / 7 = 2 and
        // column 11 % 7 = 4.
        val index = (date.withDayOfMonth(1).dayOfWeek.value - firstDay.value + 7) % 7 + date.dayOfMonth - 1
        val cell = (month.getChildAt(1 + index / 7) as ViewGroup).getChildAt(index % 7)
        // Checking the day number catches a cell taken from the wrong row or column.
        assertEquals(date.dayOfMonth.toString(), cell.requireViewById<TextView>(R.id.dayNumber).text.toString())
        return cell
    }

    /**
     * This returns 0 to 3, the number of visible dot views.
     */
    private fun View.dots() = listOf(R.id.dot1, R.id.dot2, R.id.dot3).count { requireViewById<View>(it).visibility == View.VISIBLE }

    /** Daily average, target and achievement of [month] for the default target of 2 workouts (10 minutes). */
    private fun summary(month: YearMonth, entries: Map<LocalDate, Int>): List<String> {
        // The period starts at the later of the month's 1st and the install date. It ends at the
        // earlier of the month's last day and today.
        val from = maxOf(month.atDay(1), installed)
        val to = minOf(month.atEndOfMonth(), today)
        val seconds = entries.filterKeys { YearMonth.from(it) == month && !it.isBefore(from) }.values.sum() * 300 /
            (to.toEpochDay() - from.toEpochDay() + 1).toInt()
        return listOf(
            app.getString(R.string.MINS_SECS, seconds / 60, seconds % 60),
            app.getString(R.string._0025d_MINS, 10),
            NumberFormat.getPercentInstance().format(minOf(seconds * 100 / 600, 100) / 100f),
        )
    }

    private fun LogFragment.awaitSummary(expected: List<String>) = await("summary $expected") {
        // All three summary fields must match at once before the wait ends.
        listOf(R.id.dailyAverageValue, R.id.dailyTargetValue, R.id.achievementValue).map { text(it) }.takeIf { it == expected }
    }

    @Test
    fun premiumUserSeesDotsLogsTenMinutesAndPagesBack() {
        premium()
        val entries = mapOf(today to 1, today.minusDays(1) to 2, today.minusDays(2) to 3)
        store(entries)
        val log = openLog(title(thisMonth))
        // Only this month's entries are checked at first, because early in a month yesterday or
        // the day before fall in the previous month.
        entries.filterKeys { YearMonth.from(it) == thisMonth }.forEach { (date, ticks) -> assertEquals("dots of $date", ticks, log.cell(date).dots()) }
        assertEquals(View.VISIBLE, log.visibility(R.id.streakImage))
        assertEquals("3", log.text(R.id.streakTextView))

        tap(log.cell(today))
        val dialog = log.childFragmentManager.findFragmentByTag("LogTimeDialog") as DialogFragment
        // Choosing ten minutes should store two ticks for today, which the awaits below confirm in
        // the database and then in the dots.
        tap(dialog.dialog!!.requireViewById(R.id.tenMinutesLayout))
        tap(dialog.dialog!!.requireViewById(R.id.closeButton))
        await("today's 10 minutes stored") { offMain { db.exerciseEntryDao().getExerciseEntryForDate(today) }?.takeIf { it.ticks == 2 } }
        await("today's 2 dots") { log.cell(today).dots().takeIf { it == 2 } }

        tap(log.requireView().requireViewById(R.id.monthBackButton))
        // A second of looper time lets the calendar finish paging to the previous month.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val lastMonth = thisMonth.minusMonths(1)
        log.awaitTitle(title(lastMonth))
        assertEquals(lastMonth.year.toString(), log.text(R.id.yearTitle))
        entries.filterKeys { YearMonth.from(it) == lastMonth }.forEach { (date, ticks) -> assertEquals("dots of $date", ticks, log.cell(date).dots()) }
    }

    @Test
    fun monthsRunFromInstallToTodayAndDaysBeforeInstallDoNotCount() {
        premium()
        val beforeInstall = installed.minusDays(1)
        // The day before the install is the 1st of the install month. Its three ticks are stored
        // but must not show or count.
        val entries = mapOf(beforeInstall to 3, installed.plusDays(8) to 2)
        store(entries)
        val log = openLog(title(thisMonth))
        // The forward button is invisible on the current month and the back button is visible,
        // because the months end at today.
        assertEquals(View.INVISIBLE, log.visibility(R.id.monthForwardButton))
        assertEquals(View.VISIBLE, log.visibility(R.id.monthBackButton))

        // Two taps back reach the install month, which is the earliest one.
        repeat(2) {
            tap(log.requireView().requireViewById(R.id.monthBackButton))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        log.awaitTitle(title(YearMonth.from(installed)))
        assertEquals(View.INVISIBLE, log.visibility(R.id.monthBackButton))
        assertEquals(View.VISIBLE, log.visibility(R.id.monthForwardButton))
        log.awaitSummary(summary(YearMonth.from(installed), entries))
        assertEquals(2, log.cell(installed.plusDays(8)).dots())
        assertEquals(0, log.cell(beforeInstall).dots())
        tap(log.cell(beforeInstall))
        // A day before the install opens no log dialog.
        assertNull(log.childFragmentManager.findFragmentByTag("LogTimeDialog"))
    }

    @Test
    fun streakAndSummaryFollowTheEntries() {
        premium()
        // Today logged, yesterday not: the run before the gap is no streak.
        val entries = mutableMapOf(today to 1, today.minusDays(2) to 1, today.minusDays(3) to 1)
        store(entries)
        val log = openLog(title(thisMonth))
        assertEquals(View.GONE, log.visibility(R.id.streakImage))
        assertEquals("today alone is a run of one", "1", log.text(R.id.streakTextView))
        log.awaitSummary(summary(thisMonth, entries))

        // A run of days ending yesterday still counts while today is open.
        val changes = mapOf(today to 0, today.minusDays(1) to 2)
        // Today is cleared and yesterday is filled. That makes a three-day run ending yesterday,
        // and the expected map is changed the same way so summary() recomputes from the same
        // figures.
        store(changes)
        entries.putAll(changes)
        await("streak of 3") { log.text(R.id.streakTextView).takeIf { it == "3" && log.visibility(R.id.streakImage) == View.VISIBLE } }
        log.awaitSummary(summary(thisMonth, entries))
    }

    /** The calendar reuses its cells: one that showed a logged day, bound to a day of the next month, shows neither. */
    @Test
    fun aCellReusedForAnotherMonthsDayDropsTheNumberAndDots() {
        val cell = LayoutInflater.from(app).inflate(R.layout.view_calendar_day, null)
        val container = DayViewContainer(cell, object : DayViewContainer.OnDayClickedListener {
            override fun onDayClicked(calendarDay: CalendarDay) {}
        })
        // The cell is first bound to today with three dots, then rebound to a day owned by the
        // next month.
        container.bindData(CalendarDay(today, DayOwner.THIS_MONTH), 3, true)
        container.bindData(CalendarDay(today.plusMonths(1), DayOwner.NEXT_MONTH), -1, false)
        assertEquals("", cell.requireViewById<TextView>(R.id.dayNumber).text.toString())
        assertEquals(0, cell.dots())
    }

    @Test
    fun freeUserSeesTheDemoAndGoPremiumOpensUpgrade() {
        // A free user sees the demo title instead of a month name, and the year is hidden.
        val log = openLog(app.getString(R.string.DEMO_DATA))
        assertEquals(View.VISIBLE, log.visibility(R.id.upgradeDialog))
        assertEquals(View.GONE, log.visibility(R.id.yearTitle))
        assertEquals("32", log.text(R.id.streakTextView))
        val firstDay = log.cell(today.withDayOfMonth(1))
        assertTrue("demo dots on a day with nothing logged", firstDay.dots() > 0)
        // touch() is used here instead of tap() so that whatever lies over the cell in the demo
        // gets the event, as a finger's tap would.
        touch(firstDay)
        assertNull("no logging in the demo", log.childFragmentManager.findFragmentByTag("LogTimeDialog"))

        touch(log.requireView().requireViewById(R.id.goPremiumButton))

        val next = shadowOf(log.requireActivity()).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, next.component!!.className)
        // The upgrade screen is told it was opened from the Log tab.
        assertEquals(UpgradeOrigin.LOG.origin, next.getStringExtra("origin"))
    }
}
