/*
 * Lists reminders in a RecyclerView: each row shows the formatted time, an on/off switch and the
 * weekday initials, with days that are off dimmed. Rows report user actions to RemindersViewModel:
 * the switch sends enabled-state changes and a popup menu sends edit or delete. setReminders
 * replaces the whole list and redraws every row.
 */
package com.lanvolio.snoregym.ui.more.reminders

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.util.DateTimeFormatterFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.util.Locale

class RemindersAdapter(private var reminderList: List<Reminder>, private val viewModel: RemindersViewModel) :
        RecyclerView.Adapter<RemindersAdapter.ViewHolder>(), KoinComponent {
    private val dateTimeFormatterFactory: DateTimeFormatterFactory by inject()

    /**
     * Built once from the injected factory and shared by every ViewHolder this adapter creates.
     */
    private val reminderTimeFormatter = dateTimeFormatterFactory.createReminderTimeFormatter()

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id is the reminder's time of day in nanoseconds, so 07:30 gives 27,000,000,000,000
        // as the stable id.
        return reminderList[position].time.toNanoOfDay()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_reminder, parent, false)

        return ViewHolder(itemView, viewModel, reminderTimeFormatter)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(reminderList[position])
    }

    override fun getItemCount(): Int = reminderList.size

    class ViewHolder(itemView: View, private val viewModel: RemindersViewModel, private val reminderTimeFormatter: DateTimeFormatter) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Set on each bind, so the menu listener added once in init always acts on the reminder
         * the row currently shows.
         */
        var reminder: Reminder? = null

        init {
            val menuButton = itemView.findViewById<ImageButton>(R.id.menuButton)
            menuButton.setOnClickListener {
                reminder?.let {
                    showPopupMenu(it, menuButton)
                }
            }
        }

        fun bind(reminder: Reminder) {
            this.reminder = reminder

            val timeText = itemView.findViewById<TextView>(R.id.timeText)
            val onOff = itemView.findViewById<Switch>(R.id.onOffSwitch)
            val daysOfTheWeekTextView = itemView.findViewById<TextView>(R.id.daysOfTheWeek)

            timeText.text = reminder.time.format(reminderTimeFormatter)
            // The listener is cleared before isChecked is set, so restoring a recycled row's state
            // does not send a change to the view model.
            onOff.setOnCheckedChangeListener(null)
            onOff.isChecked = reminder.enabled
            onOff.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onReminderEnabledStateChange(reminder, isChecked)
            }

            val builder = SpannableStringBuilder()

            // One initial per day, each followed by a space; the initial is dimmed when the day is off
            (DayOfWeek.MONDAY.value..DayOfWeek.SUNDAY.value).forEach {
                // The first letter of the short localized day name, upper-cased in the default
                // locale.
                val day = DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, Locale.getDefault()).substring(0, 1).uppercase(Locale.getDefault())
                builder.append("$day ")

                // Each day adds two characters, its initial and a space, so the span covers only
                // the initial. Wednesday (value 3) colours index 4 up to 5.
                builder.setSpan(
                    ForegroundColorSpan(
                        if (reminder.isDayEnabled(DayOfWeek.of(it))) {
                            Color.WHITE
                        } else {
                            ContextCompat.getColor(itemView.context, R.color.white_40)
                        }
                    ), (it - 1) * 2, (it - 1) * 2 + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            daysOfTheWeekTextView.text = builder
        }

        private fun showPopupMenu(reminder: Reminder, view: View) {
            // Anchored on the row's menu button and styled with ReminderPopupMenu.
            val popup = PopupMenu(view.context, view, Gravity.NO_GRAVITY, 0, R.style.ReminderPopupMenu)
            popup.menuInflater.inflate(R.menu.reminder_options_menu, popup.menu)

            popup.setOnMenuItemClickListener {
                // Edit and delete are passed to the view model and marked handled. Any other item
                // returns false, so it is left unhandled.
                when (it.itemId) {
                    R.id.edit -> {
                        viewModel.onEditReminderClicked(reminder)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.delete -> {
                        viewModel.onDeleteReminderClicked(reminder)
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            popup.show()
        }
    }

    fun setReminders(newList: List<Reminder>) {
        reminderList = newList
        // The whole data set is marked changed, so every visible row is bound again with the new
        // list.
        notifyDataSetChanged()
    }
}
