/*
 * Shows a new-feature announcement as an AlertDialog with a custom layout on a transparent window
 * background. The close button only dismisses it. The try button dismisses it and then tells the
 * activity's StartViewModel that the alternative workout was chosen.
 */
package com.lanvolio.snoregym.ui.start

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.DialogNewFeatureBinding

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NewFeatureDialog : DialogFragment() {

    /**
     * Scoped to the hosting activity, so the click reaches the same view model instance the
     * activity uses.
     */
    private val viewModel: StartViewModel by activityViewModel()
    private lateinit var binding: DialogNewFeatureBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base call builds no content here, because the visible layout is supplied through the
        // builder in onCreateDialog.
        val ret = super.onCreateView(inflater, container, savedInstanceState)

        // Make the dialog's background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return ret
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflate the layout for this fragment
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity, R.style.Dialog)

        // Inflated without a parent because the dialog builder, not a container, hosts this view.
        binding = DialogNewFeatureBinding.inflate(layoutInflater, null, false)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.tryWorkoutButton.setOnClickListener {
            dismiss()
            viewModel.onTryAlternativeWorkoutClicked()
        }
        builder.setView(binding.root)
        return builder.create()
    }
}
