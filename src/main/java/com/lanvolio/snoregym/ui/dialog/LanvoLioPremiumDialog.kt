/*
 * Shows one of two premium-access messages, chosen by the boolean that createDialog stores in the
 * fragment arguments. When the flag is true, the dialog swaps in the expired image and texts. It
 * also moves a selected premium workout back to the standard one and logs the not-found event.
 * Otherwise it keeps the layout's own content and logs the congratulations event. The single
 * button dismisses the dialog, and first asks for a review only when the flag is false.
 */
package com.lanvolio.snoregym.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.util.rateme.RateMeUtil
import org.koin.android.ext.android.inject

class LanvoLioPremiumDialog : DialogFragment() {

    private val snoreGymAnalytics: SnoreGymAnalytics by inject()
    private val rateMeUtil: RateMeUtil by inject()
    private val appSettings: AppSettingsPrefs by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is null when no arguments were set. Null then takes the else branch below and skips
        // the review request on click, because only true and false are tested.
        val expired = arguments?.getBoolean(EXTRA_EXPIRED)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_lanvolio_premium)

        // A transparent window background lets the layout draw its own shape, and the window fills
        // the screen width while wrapping its content height.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val getStartedButton = dialog.findViewById<TextView>(R.id.getStartedButton)
        val dialogImage = dialog.findViewById<ImageView>(R.id.dialogImage)
        val dialogTitle = dialog.findViewById<TextView>(R.id.dialogTitleText)
        val dialogBody = dialog.findViewById<TextView>(R.id.dialogBodyText)

        if (expired == true) {
            resetWorkOutSelected()
            dialogImage.setImageResource(R.drawable.ic_lanvolio_snoregym_overlap)
            getStartedButton.text = getString(R.string.OK)
            dialogTitle.text = getString(R.string.LANVOLIO_EXPIRED_TITLE)
            dialogBody.text = getString(R.string.LANVOLIO_EXPIRED_BODY)
            snoreGymAnalytics.lanvoLioPremiumNotFoundDialogShown()
        } else {
            snoreGymAnalytics.lanvoLioPremiumCongratulationsDialogShown()
        }

        getStartedButton.setOnClickListener {
            if (expired == false) rateMeUtil.requestReviewFlow(requireActivity())
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Example: if the stored selectedWorkout equals the index of a type marked premium, it is
     * replaced by STANDARD's index. A selection of a non-premium type is left as it is.
     */
    private fun resetWorkOutSelected() {
        WorkoutType.values().forEach {
            if (it.index == appSettings.selectedWorkout && it.isPremium) {
                appSettings.selectedWorkout = WorkoutType.STANDARD.index
            }
        }
    }

    companion object {
        private const val EXTRA_EXPIRED = "expired"

        /**
         * Keeping the flag in the arguments means it is read again if the fragment is recreated.
         */
        fun createDialog(expired: Boolean): LanvoLioPremiumDialog {
            val dialog = LanvoLioPremiumDialog()
            val args = Bundle()
            args.putBoolean(EXTRA_EXPIRED, expired)
            dialog.arguments = args
            return dialog
        }
    }
}
