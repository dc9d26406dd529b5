/*
 * Shows a fixed error message about the random workout, with one OK button that closes it. The
 * window is transparent, full width and as tall as the layout.
 */
package com.lanvolio.snoregym.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.lanvolio.snoregym.R

class RandomWorkOutErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_random_workout_error)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val okButton = dialog.findViewById<Button>(R.id.okButton)

        okButton.setOnClickListener {
            dismiss()
        }

        return dialog
    }

    companion object {
        const val TAG = "RandomWorkOutErrorDialog"

        /**
         * No arguments are stored, so a recreated instance needs no extra state.
         */
        fun createDialog() = RandomWorkOutErrorDialog()
    }
}
