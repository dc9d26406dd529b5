/*
 * Shows a full-width modal with caller-supplied body text and an OK button. The text goes into the
 * fragment arguments in createDialog and is read back when the dialog is built. Pressing OK
 * dismisses the dialog and posts an empty result under KEY_ALT_DIALOG_OK on the activity's
 * fragment manager, so listeners must register there.
 */
package com.lanvolio.snoregym.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanvolio.snoregym.R

class ExerciseWarningDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_exercise_warning)

        // A transparent window background leaves the layout's own background as the only one
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // This is null when the fragment was built without createDialog, and assigning null leaves
        // the body empty.
        val bodyText = arguments?.getString(ARG_BODY_TEXT)

        val okButton = dialog.findViewById<TextView>(R.id.okButton)
        val body = dialog.findViewById<TextView>(R.id.exercise_body_1)

        body.text = bodyText

        okButton.setOnClickListener {
            dismiss()
            requireActivity().supportFragmentManager.setFragmentResult(KEY_ALT_DIALOG_OK, Bundle())
        }

        return dialog
    }

    companion object {
        const val TAG = "ExerciseWarningDialog"
        const val KEY_ALT_DIALOG_OK = "KEY_ALT_DIALOG_OK"
        private const val ARG_BODY_TEXT = "body_text"

        /**
         * Passing the text through arguments keeps it when the fragment is recreated, which a
         * constructor parameter would not.
         */
        fun createDialog(body: String) : ExerciseWarningDialog {
            return ExerciseWarningDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_BODY_TEXT, body)
                }
            }
        }
    }
}
