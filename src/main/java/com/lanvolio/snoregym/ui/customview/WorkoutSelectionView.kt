/*
 * A collapsible workout picker. It inflates a header and six workout rows into an expandable
 * panel. Expanding the panel shows a prompt in the header and notifies the listener. Collapsing it
 * restores the current workout's title and highlight. A tap on a row either commits that workout
 * or only reports it as locked; `showPremiumView` decides which. setPremiumView changes that flag
 * and the padlock icons together, while assigning `showPremiumView` directly changes only the
 * flag.
 */
package com.lanvolio.snoregym.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.ViewSelectWorkoutDropdownBinding
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.ui.customview.materialexpansionpanel.Expandable

class WorkoutSelectionView : LinearLayout {

    /**
     * This is the workout shown in the header after collapsing and the one highlighted at init. It
     * changes only through a committed row tap or through setWorkoutType.
     */
    private var workoutType: WorkoutType = WorkoutType.TUTORIAL
    private var workoutSelectedListener: WorkoutSelectedListener? = null
    /**
     * The click lambdas read this flag at tap time, so changing it takes effect without
     * re-registering the listeners.
     */
    var showPremiumView: Boolean = false

    /**
     * Assigned in initializeViews, which every constructor calls.
     */
    lateinit var binding: ViewSelectWorkoutDropdownBinding

    interface WorkoutSelectedListener {
        fun onWorkoutSelected(workoutType: WorkoutType)
        fun onLockedWorkoutSelected()
        fun onWorkoutSelectionOpened()
    }

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initializeViews(context)
    }

    fun setWorkoutSelectedListener(workoutSelectedListener: WorkoutSelectedListener?) {
        this.workoutSelectedListener = workoutSelectedListener
    }

    private fun initializeViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToParent is true, so the inflated layout becomes this LinearLayout's child.
        binding = ViewSelectWorkoutDropdownBinding.inflate(inflater, this@WorkoutSelectionView, true)
        binding.expandableView.setExpandingListener(object : Expandable.ExpandingListener {

            // Restores the title that onStartExpanding replaced with the "select" prompt. It also
            // re-highlights the row, because the stored type may have changed while the panel was
            // open.
            override fun onCollapsed() {
                binding.header.workoutHeader.text = context.getString(workoutType.titleTextRes)
                highlightSelectedWorkout(workoutType)
            }

            override fun onStartExpanding() {
                workoutSelectedListener?.onWorkoutSelectionOpened()
                binding.header.workoutHeader.text = context.getString(R.string.SELECT_WORKOUT)
            }
        })

        binding.content.tutorialMinutes.text = formatMinutesText(WorkoutType.TUTORIAL)
        binding.content.standardMinutes.text = formatMinutesText(WorkoutType.STANDARD)
        binding.content.alternativeMinutes.text = formatMinutesText(WorkoutType.ALTERNATIVE)
        binding.content.noseMinutes.text = formatMinutesText(WorkoutType.NASAL)
        binding.content.randomMinutes.text = formatMinutesText(WorkoutType.RANDOM)
        binding.content.doubleMinutes.text = formatMinutesText(WorkoutType.DOUBLE)

        // The tutorial and standard rows use the default premiumView of true, so they are always
        // selectable. The other four rows pass the current `showPremiumView`.
        binding.content.tutorialTextLayout.setOnClickListener { handleWorkOutSelected(WorkoutType.TUTORIAL) }
        binding.content.standardTextLayout.setOnClickListener { handleWorkOutSelected(WorkoutType.STANDARD) }
        binding.content.alternativeTextLayout.setOnClickListener { handleWorkOutSelected(WorkoutType.ALTERNATIVE, showPremiumView) }

        binding.content.nasalTextLayout.setOnClickListener { handleWorkOutSelected(WorkoutType.NASAL, showPremiumView) }
        binding.content.randomTextLayout.setOnClickListener { handleWorkOutSelected(WorkoutType.RANDOM, showPremiumView) }
        binding.content.doubleTextLayout.setOnClickListener { handleWorkOutSelected(WorkoutType.DOUBLE, showPremiumView) }

        highlightSelectedWorkout(workoutType)
    }

    /**
     * premiumView true commits the choice: it stores the type, notifies the listener, sets the
     * header and collapses the panel. When it is false, the view calls only
     * onLockedWorkoutSelected; nothing is stored and the panel stays open.
     */
    private fun handleWorkOutSelected(workoutType: WorkoutType, premiumView: Boolean = true) = with(binding) {
        if (premiumView) {
            // The qualifier is required because the parameter shadows the field.
            this@WorkoutSelectionView.workoutType = workoutType
            workoutSelectedListener?.onWorkoutSelected(workoutType)
            header.workoutHeader.text = context.getString(workoutType.titleTextRes)
            expandableView.collapse()
        } else {
            workoutSelectedListener?.onLockedWorkoutSelected()
        }
    }

    /**
     * Clearing every row before setting one leaves exactly one row selected. The exhaustive `when`
     * must gain a branch if WorkoutType gains a value.
     */
    internal fun highlightSelectedWorkout(workoutType: WorkoutType) = with(binding.content) {
        tutorialTextLayout.isSelected = false
        standardTextLayout.isSelected = false
        alternativeTextLayout.isSelected = false
        nasalTextLayout.isSelected = false
        randomTextLayout.isSelected = false
        doubleTextLayout.isSelected = false

        when (workoutType) {
            WorkoutType.TUTORIAL -> tutorialTextLayout.isSelected = true
            WorkoutType.STANDARD -> standardTextLayout.isSelected = true
            WorkoutType.ALTERNATIVE -> alternativeTextLayout.isSelected = true
            WorkoutType.NASAL -> nasalTextLayout.isSelected = true
            WorkoutType.RANDOM -> randomTextLayout.isSelected = true
            WorkoutType.DOUBLE -> doubleTextLayout.isSelected = true
        }
    }

    /**
     * Closes the panel without changing the selection. The onCollapsed callback then puts the
     * stored workout's title back in the header.
     */
    fun cancelSelection() {
        binding.expandableView.collapse()
    }

    /**
     * The resource string is used as a String.format pattern, with the workout's minutes as its
     * only argument.
     */
    private fun formatMinutesText(workoutType: WorkoutType): String {
        val text = resources.getString(R.string._0025d_MINUTES)
        return String.format(text, workoutType.minutes)
    }

    /**
     * With isPremium false, the four gated rows show padlocks and report taps as locked.
     */
    fun setPremiumView(isPremium: Boolean) = with(binding.content) {
        showPremiumView = isPremium
        alternativePadLock.visibility = if (isPremium) GONE else VISIBLE
        nosePadLock.visibility = if (isPremium) GONE else VISIBLE
        randomPadLock.visibility = if (isPremium) GONE else VISIBLE
        doublePadLock.visibility = if (isPremium) GONE else VISIBLE
    }

    /**
     * This neither notifies the listener nor sets the header text. The header shows the new title
     * only after the next collapse or committed selection.
     */
    fun setWorkoutType(workoutType: WorkoutType) {
        this.workoutType = workoutType
        highlightSelectedWorkout(workoutType)
    }
}
