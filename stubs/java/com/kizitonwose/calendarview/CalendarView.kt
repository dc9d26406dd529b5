// Stand-in for com.kizitonwose.calendarview 0.3.x (not served here): a horizontal list of months paged one at a
// time. Each month shows the layout named by app:cv_monthHeaderResource, then its days in week rows from the given
// first day of week, each cell the layout named by app:cv_dayViewResource; the neighbouring months' days that fill
// the first and last rows are marked by their owner.
@file:Suppress("UNCHECKED_CAST")

package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

/**
 * Unlike the library, whose calendar by default scrolls vertically and continuously, this one
 * always pages horizontally, one month at a time.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val dayViewResource: Int
    private val monthHeaderResource: Int

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            invalidateViewHolders()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            invalidateViewHolders()
        }

    /** Width of a day cell in pixels. */
    var dayWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        set(value) {
            field = value
            invalidateViewHolders()
        }

    /** Height of a day cell in pixels. */
    var dayHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        set(value) {
            field = value
            invalidateViewHolders()
        }

    var outDateStyle: OutDateStyle = OutDateStyle.END_OF_ROW
        set(value) {
            field = value
            updateMonths()
        }

    /** Called with the month a scroll comes to rest on, whenever it differs from the last one reported. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var reportedMonth: YearMonth? = null

    // Used as the view type, so that binders or cell sizes set later give new view holders.
    private var holderGeneration = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        // Only the day and month-header layouts are read from XML; the library's orientation,
        // scroll mode, out-date style and month footer attributes are not read here.
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
        a.recycle()

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = MonthAdapter()
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(
            object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == SCROLL_STATE_IDLE) reportVisibleMonth()
                }

                // Jumps (scrollToMonth, a new month range) come here with the list idle.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (scrollState == SCROLL_STATE_IDLE) reportVisibleMonth()
                }
            }
        )
    }

    /** Shows the months from [startMonth] to [endMonth]; a later call keeps the month in view. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        updateMonths()
    }

    fun scrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position >= 0) scrollToPosition(position)
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position >= 0) smoothScrollToPosition(position)
    }

    private fun updateMonths() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        months = generateSequence(start) { it.plusMonths(1) }.takeWhile { !it.isAfter(end) }.map(::monthOf).toList()
        adapter?.notifyDataSetChanged()
    }

    private fun monthOf(yearMonth: YearMonth): CalendarMonth {
        val firstDay = yearMonth.atDay(1)
        // Days of the previous month before the 1st in its week row.
        val inDays = (firstDay.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val cells = when (outDateStyle) {
            OutDateStyle.END_OF_ROW -> (inDays + yearMonth.lengthOfMonth() + 6) / 7 * 7
            OutDateStyle.END_OF_GRID -> MAX_WEEK_ROWS * 7
        }
        val days = (0 until cells).map { index ->
            val date = firstDay.plusDays((index - inDays).toLong())
            val dateMonth = YearMonth.from(date)
            val owner = when {
                dateMonth.isBefore(yearMonth) -> DayOwner.PREVIOUS_MONTH
                dateMonth.isAfter(yearMonth) -> DayOwner.NEXT_MONTH
                else -> DayOwner.THIS_MONTH
            }
            CalendarDay(date, owner)
        }
        return CalendarMonth(yearMonth, days.chunked(7))
    }

    private fun invalidateViewHolders() {
        holderGeneration++
        adapter?.notifyDataSetChanged()
    }

    private fun reportVisibleMonth() {
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val month = months.getOrNull(position) ?: return
        if (month.yearMonth != reportedMonth) {
            reportedMonth = month.yearMonth
            monthScrollListener?.invoke(month)
        }
    }

    private class MonthViewHolder(
        view: View,
        val header: ViewContainer?,
        val weekRows: List<LinearLayout>,
        val days: List<ViewContainer>
    ) : ViewHolder(view)

    private inner class MonthAdapter : Adapter<MonthViewHolder>() {
        override fun getItemCount() = months.size

        override fun getItemViewType(position: Int) = holderGeneration

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val monthLayout = LinearLayout(parent.context)
            monthLayout.orientation = LinearLayout.VERTICAL
            monthLayout.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            var header: ViewContainer? = null
            if (monthHeaderResource != 0) {
                val headerView = inflater.inflate(monthHeaderResource, monthLayout, false)
                monthLayout.addView(headerView)
                header = monthHeaderBinder?.create(headerView)
            }
            val weekRows = List(MAX_WEEK_ROWS) {
                val row = LinearLayout(parent.context)
                row.gravity = Gravity.CENTER_HORIZONTAL
                monthLayout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                row
            }
            val days = weekRows.flatMap { row ->
                List(7) {
                    val dayView = inflater.inflate(dayViewResource, row, false)
                    // Cells stay WRAP_CONTENT until dayWidth or dayHeight is set, whereas the
                    // library by default sizes them as squares a seventh of the calendar's width.
                    dayView.layoutParams.width = dayWidth
                    dayView.layoutParams.height = dayHeight
                    row.addView(dayView)
                    checkNotNull(dayBinder).create(dayView)
                }
            }
            return MonthViewHolder(monthLayout, header, weekRows, days)
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = months[position]
            holder.header?.let { (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>).bind(it, month) }
            holder.weekRows.forEachIndexed { index, row ->
                row.visibility = if (index < month.weekDays.size) View.VISIBLE else View.GONE
            }
            val binder = dayBinder as DayBinder<ViewContainer>
            month.weekDays.flatten().forEachIndexed { index, day -> binder.bind(holder.days[index], day) }
        }
    }

    private companion object {
        const val MAX_WEEK_ROWS = 6
    }
}
