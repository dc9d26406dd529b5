/*
 * Asks the user to allow notifications and records the answer in AppSettingsPrefs. On Android 13
 * and later, the yes button requests POST_NOTIFICATIONS through a launcher, and on older versions
 * it sets the enabled flag directly. A denied request opens NotificationsDisabledDialog. The two
 * other buttons close the dialog, and one of them also stores that it should not be shown again.
 * Every start stamps today's date as the last time it was shown.
 */
package com.lanvolio.snoregym.ui.dialog

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.lanvolio.snoregym.databinding.DialogNotificationConfirmationBinding
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.model.settings.setNotificationConfirmationShown
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDate
import timber.log.Timber

class NotificationConfirmationDialog : DialogFragment() {

    private lateinit var binding: DialogNotificationConfirmationBinding

    private val settings: AppSettingsPrefs by inject()

    /**
     * This is registered as a property so that registration happens while the fragment is being
     * created, as the Activity Result API requires. The callback dismisses this dialog whether the
     * permission was granted or denied.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result: Boolean ->
        if (result) {
            Timber.d("Permission granted")
            settings.sugotokuNotificationsEnabled = true
        } else {
            Timber.d("Permission denied")
            // It is shown through the parent manager, so it stays up after this fragment is
            // dismissed.
            NotificationsDisabledDialog().show(parentFragmentManager, NotificationsDisabledDialog.TAG)
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DialogNotificationConfirmationBinding.inflate(layoutInflater).apply {
            dialog.setContentView(root)
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }

        return dialog.apply {
            binding.yesButton.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    Timber.d("Permission granted")
                    settings.sugotokuNotificationsEnabled = true
                    this@NotificationConfirmationDialog.dismiss()
                }
            }
            // Inside this apply, this is the Dialog, so these two buttons call the Dialog's
            // dismiss rather than the fragment's.
            binding.laterButton.setOnClickListener { this.dismiss() }
            binding.stopShowingButton.setOnClickListener {
                settings.doNotShowNotificationConfirmationDialog = true
                this.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the dialog refreshes the stored date.
        settings.setNotificationConfirmationShown(LocalDate.now())
    }

    companion object {
        const val TAG = "NotificationConfirmationDialog"
        const val REQUEST_CODE = 78468658
    }
}
