/*
 * Explains that a permission is needed and offers to open this app's system details screen, where
 * the user can change it. Cancel only closes the dialog.
 */
package com.lanvolio.snoregym.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanvolio.snoregym.R

class NotificationPermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_permission)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val okButton = dialog.findViewById<TextView>(R.id.okButton)
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        okButton.setOnClickListener {
            val packageName = requireActivity().packageName
            // Builds a package URI from this app's package name.
            // ACTION_APPLICATION_DETAILS_SETTINGS uses it to pick which app's details page opens.
            val uri = Uri.fromParts("package", packageName, null)
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            dialog.dismiss()
        }

        return dialog
    }

    companion object {
        const val TAG = "NotificationPermissionDialog"

        /**
         * No arguments are stored, so every instance shows the same fixed layout.
         */
        fun createDialog() = NotificationPermissionDialog()
    }
}
