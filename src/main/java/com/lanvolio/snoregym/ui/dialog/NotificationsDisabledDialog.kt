/*
 * Tells the user that notifications are off. Its single button opens the system notification
 * settings for this app and then closes the dialog. The view binding is inflated in onCreateDialog
 * and set as the content, and the window is made transparent and full width.
 */
package com.lanvolio.snoregym.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.databinding.DialogNotificationsDisabledBinding

class NotificationsDisabledDialog : DialogFragment() {

    private lateinit var binding: DialogNotificationsDisabledBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DialogNotificationsDisabledBinding.inflate(layoutInflater).apply {
            dialog.setContentView(root)
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }

        return dialog.apply {
            binding.okButton.setOnClickListener {
                // ACTION_APP_NOTIFICATION_SETTINGS exists from Android 8.0 on, so older versions
                // only close the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val settingsIntent = Intent()
                        .apply {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            // NEW_TASK lets the settings screen start in its own task.
                            // EXTRA_APP_PACKAGE names the app whose notification settings are
                            // shown, taken from AppConfig.APPLICATION_ID.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(Settings.EXTRA_APP_PACKAGE, AppConfig.APPLICATION_ID)
                        }
                    startActivity(settingsIntent)
                }

                this.dismiss()
            }
        }
    }

    companion object {
        const val TAG = "NotificationsDisabledDialog"
    }
}
