/*
 * Shows a month calendar of logged exercise ticks with a daily summary and a streak, and opens a
 * logging dialog for a tapped day. LogViewModel's tripleMediatorLiveData carries the premium flag,
 * the calendar data and the month to show; these drive the calendar binders, the titles, the
 * navigation arrows and the streak. summaryInfo fills the stats row and navEvent opens the upgrade
 * screen. Observers are registered only once the calendar area has a laid-out height, because the
 * cell height is derived from it. Non-premium users see random demo ticks and a fixed streak.
 */
package com.lanvolio.snoregym.ui.log

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.databinding.FragmentLogBinding
import com.lanvolio.snoregym.extensions.setPaddingTop
import com.lanvolio.snoregym.framework.SnoreGymBaseFragment
import com.lanvolio.snoregym.navigation.NavEvent
import com.lanvolio.snoregym.ui.dialog.LogTimeDialog
import com.lanvolio.snoregym.ui.log.calendar.DayViewContainer
import com.lanvolio.snoregym.ui.log.calendar.MonthHeaderViewContainer
import com.lanvolio.snoregym.ui.log.model.CalendarData
import com.lanvolio.snoregym.ui.start.dailyActivity.DailyActivity
import com.lanvolio.snoregym.ui.upgrade.UpgradeActivity
import org.koin.android.ext.android.inject
import java.text.NumberFormat
import java.util.Locale
import kotlin.random.Random
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields

class LogFragment : SnoreGymBaseFragment() {
    companion object {
        private const val MIN = 1
        private const val MAX = 3
        /**
         * Streak text shown in demo mode, whatever the real data holds.
         */
        private const val DEFAULT_DEMO_STREAK = "32"
    }

    private var _binding: FragmentLogBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private val viewModel: LogViewModel by inject()

    /**
     * Assigned by the triple observer. It is read lazily by the day binder and the click listener,
     * so touching it before the first emission with calendar data throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var calendarData: CalendarData

    /**
     * Holds the isDemo value the binders were last built with. Null means they have not been built
     * for the current view yet.
     */
    private var configureCalendarViewInitLastSet: Boolean? = null

    /**
     * Shared by every day cell; opens LogTimeDialog for the tapped date.
     */
    private val dayClickListener =
        object : DayViewContainer.OnDayClickedListener {
            override fun onDayClicked(calendarDay: CalendarDay) {
                val date = calendarDay.date
                // Days without an entry open the dialog with 0 ticks.
                val ticksLogged: Int = calendarData.exerciseEntryMap[calendarDay.date] ?: 0

                LogTimeDialog.createInstance(
                    DailyActivity(date, ticksLogged),
                    false
                ).show(
                    childFragmentManager,
                    "LogTimeDialog"
                )
            }
        }

    /**
     * The first scroll jumps straight to the month; later ones animate.
     */
    private var firstCalendarViewUpdate = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) =
        with(binding) {
            super.onActivityCreated(savedInstanceState)
            observeNavigationRequest(viewModel)

            // Observers need the calendar area's final height to size the day cells
            if (calendarArea.isLaidOut && !calendarArea.isLayoutRequested) {
                configureViewModelObservers()
            } else {
                calendarArea.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes the observers register once;
                            // otherwise each later layout pass would add duplicate observers.
                            v.removeOnLayoutChangeListener(this)
                            configureViewModelObservers()
                        }
                    }
                )
            }

            // Pushes the toolbar content below the status bar.
            toolbar.setPaddingTop(statusBarHeight)

            monthBackButton.setOnClickListener { viewModel.onMonthBackClicked() }
            monthForwardButton.setOnClickListener { viewModel.onMonthForwardClick() }
            goPremiumButton.setOnClickListener { viewModel.goPremiumClicked() }
        }

    override fun onDestroyView() =
        super.onDestroyView().also {
            _binding = null
            // A new view gets a new calendar, which needs its binders and its first jump again.
            configureCalendarViewInitLastSet = null
            firstCalendarViewUpdate = true
        }

    private fun configureViewModelObservers() {
        with(binding) {
            // Nothing happens until the premium flag is non-null. Calendar data, and then the
            // target month, must also be present for the later steps to run.
            viewModel.tripleMediatorLiveData.observe(viewLifecycleOwner) { triple ->
                triple.first?.also { isPremiumUser ->
                    upgradeDialog.visibility = if (!isPremiumUser) View.VISIBLE else View.GONE

                    // Binders are rebuilt only when the demo state changes. For example, premium
                    // true on the first emission stores false; another true keeps false == !true
                    // and skips; a switch to false gives true ≠ false and rebuilds in demo mode.
                    if (configureCalendarViewInitLastSet == null || configureCalendarViewInitLastSet != !isPremiumUser) {
                        configureCalendarViewInit(!isPremiumUser)
                        configureCalendarViewInitLastSet = !isPremiumUser
                    }

                    triple.second?.also { calendarData ->

                        this@LogFragment.calendarData = calendarData

                        // setup runs on every emission that has calendar data, so the month range
                        // follows the data before any scroll.
                        refreshCalendarView()
                        triple.third?.also { monthToScrollTo ->
                            if (firstCalendarViewUpdate) {
                                calendarView.scrollToMonth(monthToScrollTo)
                                firstCalendarViewUpdate = false
                            } else {
                                calendarView.smoothScrollToMonth(monthToScrollTo)
                            }
                            if (isPremiumUser) {
                                monthTitle.text = monthToScrollTo.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
                                yearTitle.visibility = View.VISIBLE
                                yearTitle.text = monthToScrollTo.year.toString()
                                // INVISIBLE keeps the arrow's space so the title does not shift.
                                // With a range of January to March and March shown, forward hides
                                // and back stays.
                                monthForwardButton.visibility =
                                    if (monthToScrollTo.isBefore(YearMonth.from(calendarData.endDate))) View.VISIBLE else View.INVISIBLE
                                monthBackButton.visibility =
                                    if (monthToScrollTo.isAfter(YearMonth.from(calendarData.startDate))) View.VISIBLE else View.INVISIBLE
                                // The icon appears only for streaks of 2 or more; the count text
                                // is always set.
                                setStreak(calendarData.streakCount > 1, calendarData.streakCount.toString())
                            } else {
                                monthTitle.text = getString(R.string.DEMO_DATA)
                                yearTitle.visibility = View.GONE
                                setStreak(true, DEFAULT_DEMO_STREAK)
                            }
                        }
                    }
                }
            }

            viewModel.summaryInfo.observe(viewLifecycleOwner) { summaryInfo ->

                showSummaryInfo(summaryInfo!!)
            }

            // Back events are ignored in this screen.
            viewModel.navEvent.observe(viewLifecycleOwner) { navEvent ->
                when (navEvent) {
                    is NavEvent.ShowUpgrade ->
                        startActivity(UpgradeActivity.createIntent(requireActivity(), UpgradeOrigin.LOG))
                    is NavEvent.Back -> {}
                }
            }
        }
    }

    /**
     * Only the icon's visibility depends on isVisible; the text is always replaced.
     */
    private fun setStreak(isVisible: Boolean, streak: String) =
        with(binding) {
            streakTextView.text = streak
            streakImage.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

    /**
     * isDemo is captured by the day binder, so switching demo state needs another call, which the
     * triple observer makes.
     */
    private fun configureCalendarViewInit(isDemo: Boolean = false) =
        with(binding) {
            calendarView.dayBinder =
                object : DayBinder<DayViewContainer> {
                    override fun create(view: View) = DayViewContainer(view, dayClickListener)

                    override fun bind(
                        container: DayViewContainer,
                        day: CalendarDay
                    ) {
                        // This is an inclusive check on [startDate, endDate]. With startDate March
                        // 1, minusDays gives February 28, so March 1 counts as inside.
                        val hasValidEntry =
                            day.date.isAfter(calendarData.startDate.minusDays(1)) &&
                                day.date.isBefore(calendarData.endDate.plusDays(1))

                        // Demo days get a random 1 or 2 ticks (the upper bound is exclusive);
                        // any logged entry still overrides it.
                        var ticksLogged = if (isDemo) Random.nextInt(MIN, MAX) else 0
                        if (!hasValidEntry) {
                            // -1 tells the container the day lies outside the data range.
                            ticksLogged = -1
                        } else {
                            calendarData.exerciseEntryMap[day.date]?.let { dayTicks ->
                                ticksLogged = dayTicks
                            }
                        }
                        // The last argument is true only for days of the shown month, not for
                        // leading or trailing dates.
                        container.bindData(day, ticksLogged, day.owner == DayOwner.THIS_MONTH)
                    }
                }

            calendarView.monthHeaderBinder =
                object : MonthHeaderFooterBinder<MonthHeaderViewContainer> {
                    override fun create(view: View) = MonthHeaderViewContainer(view)

                    override fun bind(
                        container: MonthHeaderViewContainer,
                        month: CalendarMonth
                    ) = container.bind()
                }

            // One sixth of the area height, clamped by the dimens; max is applied last, so it wins
            // if min exceeds max. With a 600 px area: 600 / 6 = 100, then raised to min if below
            // it and capped at max.
            val height =
                resources.getDimensionPixelOffset(R.dimen.calendar_cell_height_max)
                    .coerceAtMost(
                        (calendarArea.height / 6).coerceAtLeast(
                            resources
                                .getDimensionPixelOffset(R.dimen.calendar_cell_height_min)
                        )
                    )

            // END_OF_ROW pads only the last row, so a month takes 4 to 6 rows; the height above
            // fits 6.
            calendarView.outDateStyle = OutDateStyle.END_OF_ROW
            calendarView.dayHeight = height
            // Integer division of the full display width, not this view's width; 1080 px gives 154
            // px cells.
            calendarView.dayWidth = (Resources.getSystem().displayMetrics.widthPixels / 7)

            // Scrolls report the visible month to the view model.
            calendarView.monthScrollListener = { month ->
                viewModel.onMonthScrolled(month.yearMonth)
            }
        }

    private fun refreshCalendarView() =

        with(binding) {
            // Follows the device locale, e.g. Sunday for Locale.US.
            val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            calendarView.setup(YearMonth.from(calendarData.startDate), YearMonth.from(calendarData.endDate), firstDayOfWeek!!)
        }

    private fun showSummaryInfo(summaryInfo: LogViewModel.SummaryInfo) =
        with(binding) {
            // 125 seconds gives 2 and 5.
            dailyAverageValue.text =
                String.format(getString(R.string.MINS_SECS), (summaryInfo.seconds / 60), (summaryInfo.seconds % 60))
            dailyTargetValue.text =
                String.format(getString(R.string._0025d_MINS), summaryInfo.targetMinutes)
            // The percent formatter multiplies by 100, so 75 becomes 0.75 and prints "75%" in an
            // English locale.
            achievementValue.text =
                NumberFormat.getPercentInstance().format((summaryInfo.achievementPercent / 100f))
        }
}
