/*
 * Shows the evidence screen as its own activity. It inflates the layout, lets content draw under a
 * transparent status bar, wires the back button and the external evidence link, and reports the
 * opening to analytics. The toolbar inset listener keeps the toolbar below the status bar once the
 * bar is transparent.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.databinding.ActivityEvidenceHostBinding
import com.lanvolio.snoregym.extensions.makeStatusBarTransparent
import com.lanvolio.snoregym.extensions.setMarginTop
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity
import org.koin.android.ext.android.inject
import timber.log.Timber

class EvidenceHostActivity : SnoreGymBaseActivity() {

    private lateinit var binding: ActivityEvidenceHostBinding

    private val analytics: SnoreGymAnalytics by inject()

    companion object {
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, EvidenceHostActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEvidenceHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        makeStatusBarTransparent()

        // Pushes the toolbar down by the top system inset, so a 24 px status bar gives a 24 px top
        // margin. Returning the insets unchanged lets other views still receive them.
        binding.fragmentEvidence.toolbar.setOnApplyWindowInsetsListener { view, windowInsets ->
            view.setMarginTop(windowInsets.systemWindowInsetTop)
            windowInsets
        }

        binding.fragmentEvidence.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.fragmentEvidence.evidenceSnoreGymLink.setOnClickListener {
            // As on the More tab's evidence page: a missing browser is only logged.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.snoregym_evidence_link))))
            } catch (e: Exception) {
                Timber.e("Failed to open evidence link: $e")
            }
        }

        // Runs on every onCreate, so a recreated activity reports the opening again.
        analytics.evidenceOpened(false)
    }
}
