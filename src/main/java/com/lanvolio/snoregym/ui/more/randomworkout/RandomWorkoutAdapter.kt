/*
 * Binds a list of random-workout entries to rows that show the exercise name, the group name and a
 * checkbox, and passes each checkbox toggle to the callback given at construction. setWorkout
 * replaces the whole list. The adapter never changes the included flags itself, so each checkbox
 * shows only what the given list says.
 */
package com.lanvolio.snoregym.ui.more.randomworkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvolio.snoregym.databinding.ListItemRandomWorkoutBinding
import com.lanvolio.snoregym.ui.more.randomworkout.RandomWorkoutViewModel.RandomWorkout

/**
 * onWorkoutCheckedChange receives the workout id and the new checkbox state. A checked box means
 * the workout is included.
 */
class RandomWorkoutAdapter(private var workouts: List<RandomWorkout>, private val onWorkoutCheckedChange: (Int, Boolean) -> Unit) : RecyclerView.Adapter<RandomWorkoutAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemRandomWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onWorkoutCheckedChange)
    }

    override fun getItemCount(): Int = workouts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(workouts[position])
    }

    fun setWorkout(newList: List<RandomWorkout>) {
        workouts = newList
        // Every row is rebound, because no difference is worked out between the old and new lists.
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ListItemRandomWorkoutBinding, val onWorkoutCheckedChange: (Int, Boolean) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(workout: RandomWorkout) {
            binding.titleText.text =  binding.root.context.getString(workout.workout.exerciseNameRes)
            binding.subTitleText.text = binding.root.context.getString(workout.workout.workoutGroupNameRes)

            // A recycled holder still carries the previous row's listener. Clearing it first keeps
            // the isChecked assignment below from reporting the old workout's id with the new
            // state.
            binding.workoutCheckBox.setOnCheckedChangeListener(null)
            binding.workoutCheckBox.isChecked = workout.included
            // The lambda captures this row's workout, so unchecking the box reports (that
            // workout's id, false).
            binding.workoutCheckBox.setOnCheckedChangeListener { _, isChecked ->
                onWorkoutCheckedChange(workout.workout.id, isChecked)
            }

        }
    }
}
