/*
 * Shows an upgrade screen with a page carousel and a two-option selector, driven by LiveData from
 * UpdateViewModel. Button clicks go to the view model. Its uiState emissions choose which cached
 * page list, labels and colors to show, and its updateNavigationRequest emissions start the
 * billing flow. A finished purchase is handled on a background dispatcher and then reported to the
 * view model together with the origin string the screen was opened with.
 */
package com.lanvolio.snoregym.ui.upgrade

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayoutMediator
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.databinding.ActivityUpgradeBinding
import com.lanvolio.snoregym.extensions.makeStatusBarTransparent
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage1Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage2Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage3Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage4Fragment
import com.lanvolio.snoregym.ui.upgrade.pages.UpgradePage5Fragment
import com.lanvolio.snoregym.util.purchase.GoogleInAppPurchaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpgradeActivity : SnoreGymBaseActivity() {

    private lateinit var binding: ActivityUpgradeBinding
    private val viewModel: UpdateViewModel by viewModel()
    private val googleInAppPurchaseManager: GoogleInAppPurchaseManager by inject()

    /**
     * Page lists are cached per mode and built only while null or empty, so repeated uiState
     * emissions and switching back and forth reuse the same fragment instances instead of creating
     * new ones.
     */
    private var legacyList: List<Fragment>? = null
    private var notLegacyAndFreeWithLanvoLioList: List<Fragment>? = null
    private var notLegacyAndSnoreGymOnlyList: List<Fragment>? = null

    /**
     * Falls back to the FIRST_WORKOUT origin when the intent carries no extra, for example when
     * the activity was started without createIntent.
     */
    private fun extraOrigin(): String {
        return intent.getStringExtra(EXTRA_ORIGIN) ?: UpgradeOrigin.FIRST_WORKOUT.origin
    }

    companion object {

        private const val EXTRA_ORIGIN = "origin"

        /**
         * Stores the enum's origin string rather than the enum itself, which is the form
         * extraOrigin reads back.
         */
        fun createIntent(activity: Activity, origin: UpgradeOrigin): Intent {
            val intent = Intent(activity, UpgradeActivity::class.java)
            intent.putExtra(EXTRA_ORIGIN, origin.origin)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeNavigationRequest(viewModel)
        makeStatusBarTransparent()
        configureViewModelObservers()

        binding.freeWithPremium.setOnClickListener { viewModel.freeWithLanvoLioPremiumClicked() }
        binding.snoreGymOnly.setOnClickListener { viewModel.snoreGymClicked() }
        binding.upgradeTextButton.setOnClickListener { viewModel.upgradeClicked(extraOrigin()) }
        binding.closeButtonFrame.setOnClickListener { viewModel.closeClicked() }

        // Gives the pager an empty adapter with tabs attached before uiState has emitted; the
        // first setFreeWithLanvoLioSelected call replaces it with real pages.
        setupPagerAdapter(listOf())
    }

    /**
     * Uppercases every case-insensitive match of the FREE string, then colors only the first match
     * yellow. Example: with FREE as "Free", "Full access is free" becomes "Full access is FREE",
     * start is 15, and characters 15 to 19 get the span. Titles without a match are set as plain
     * text.
     */
    private fun setTitle(title: String) {
        val free = resources.getString(R.string.FREE)
        if (title.contains(free, ignoreCase = true)) {
            val upperCaseFree = free.uppercase()
            val replaced = title.replace(free, upperCaseFree, true)
            val start: Int = replaced.indexOf(free, ignoreCase = true)
            val spannableString: Spannable = SpannableString(replaced);
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_yellow)),
                start, start + free.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.upgradeTitle.text = spannableString
        } else {
            binding.upgradeTitle.text = title
        }
    }

    /**
     * A null list leaves the pager unchanged. Each non-null call builds a new adapter and attaches
     * a new TabLayoutMediator, so the tab dots always match the current page count.
     */
    private fun setupPagerAdapter(pages: List<Fragment>?) {
        if (pages != null) {
            binding.upgradePager.adapter = UpgradePagerAdapter(this, pages)
            TabLayoutMediator(binding.upgradeTabLayout, binding.upgradePager) { _, _ ->
                // no title required here
            }.attach()
        }
    }

    /**
     * Back closes the screen directly with finish.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun configureViewModelObservers() {
        this.viewModel.premiumPrice.observe(this) {
            // The price emitted by the view model is formatted into the one-time-purchase label.
            binding.snoreGymPurchaseText.text = getString(R.string.PRICE_ONE_TIME_PURCHASE, it)
        }

        // Every uiState emission restyles the whole selector and swaps the pager content, so the
        // view model decides which option is active.
        viewModel.uiState.observe(this) { setFreeWithLanvoLioSelected(it.freeWithLanvoLioSelected, it.isLanvoLioLegacy) }

        viewModel.updateNavigationRequest.observe(this) {
            // The listener is set again on each navigation request, before the billing flow
            // launches, so a purchase result from this flow reaches purchaseComplete on this
            // activity.
            googleInAppPurchaseManager.setListener { purchase: Purchase ->
                purchaseComplete(purchase)
            }

            googleInAppPurchaseManager.startConnectionQueryProductLaunchBillingFlow(this)
        }

        viewModel.exercises.observe(this) {
            // Reports that the screen was shown, with its origin and the number of exercises, each
            // time the exercise list emits.
            viewModel.upgradeScreenShown(extraOrigin(), it.size)
        }
    }

    private fun showLegacyContent(isLanvoLioLegacyUser: Boolean) {
        binding.freeWithPremium.visibility = if (isLanvoLioLegacyUser) View.GONE else View.VISIBLE

        if (isLanvoLioLegacyUser) {
            binding.snoreGymOnlyText.text = resources.getString(R.string.SNOREGYM_PREMIUM)
        } else {
            binding.snoreGymOnlyText.text = resources.getString(R.string.SNOREGYM_ONLY)
        }
    }

    private fun purchaseComplete(purchase: Purchase) {
        // Runs off the main thread within lifecycleScope, so the work is cancelled if the activity
        // is destroyed. handlePurchase finishes before the view model is told the purchase is
        // complete, because the two calls run one after the other in the same coroutine.
        lifecycleScope.launch(Dispatchers.Default) {
            googleInAppPurchaseManager.handlePurchase(purchase)
            viewModel.purchaseComplete(extraOrigin())
        }
    }

    /**
     * If we have a LanvoLio legacy user show legacy layout:
     *   - snoreGym is the selected option
     */
    private fun setFreeWithLanvoLioSelected(freeWithLanvoLioSelected: Boolean, isLanvoLioLegacy: Boolean) {
        // In the legacy case the free-with-premium option is hidden. The SnoreGym option is shown
        // selected and cannot be clicked, so the user cannot change the choice.
        if (isLanvoLioLegacy) { // legacy
            binding.freeWithPremium.visibility = View.GONE
            if (legacyList.isNullOrEmpty()) {
                legacyList = listOf(
                    UpgradePage2Fragment.newInstance(isLanvoLioLegacy = true),
                    UpgradePage3Fragment()
                )
            }
            setupPagerAdapter(legacyList)

            binding.snoreGymOnlyText.text = resources.getString(R.string.SNOREGYM_PREMIUM)
            setSnoreGymOnlyTextColor(color = Color.BLACK)

            binding.snoreGymOnly.isClickable = false
            binding.snoreGymOnly.isSelected = true

            // The FREE string is inserted into the title format, so setTitle is sure to find it
            // and color it.
            val title =
                resources.getString(R.string.SNOREGYM_STANDARD_WORKOUT_IS_FREE, resources.getString(R.string.FREE))
            setTitle(title)

        } else { // not legacy
            binding.freeWithPremium.visibility = View.VISIBLE
            binding.snoreGymOnlyText.text = resources.getString(R.string.SNOREGYM_ONLY)

            val title = resources.getString(R.string.FULL_ACCESS_IS_FREE_WITH_LANVOLIO)
            setTitle(title)

            // The active option is made non-clickable and the other one clickable, so only a tap
            // on the inactive option sends a click to the view model.
            if (freeWithLanvoLioSelected) { // not legacy -> premium selected
                binding.freeWithPremium.isClickable = false
                binding.snoreGymOnly.isClickable = true
                binding.freeWithPremium.isSelected = true
                binding.snoreGymOnly.isSelected = false

                setFreeWithLanvoLioTextColor(color = Color.BLACK)
                setSnoreGymOnlyTextColor(color = Color.WHITE)

                binding.upgradeTextButton.text = resources.getString(R.string.GO_TO_LANVOLIO)
                // The action button switches to blue with the go-to text while the premium option
                // is active, and to green with the upgrade text otherwise.
                binding.upgradeTextButton.background =
                    resources.getDrawable(R.drawable.btn_background_blue_round_24dp, null)

                binding.freeExercisesOnlyText.text =
                    resources.getString(R.string.UPDATE_TO_THE_LATEST_VERSION_OF_LANVOLIO)

                if (notLegacyAndFreeWithLanvoLioList.isNullOrEmpty()) {
                    notLegacyAndFreeWithLanvoLioList = listOf(
                        UpgradePage4Fragment(),
                        UpgradePage5Fragment(),
                        UpgradePage3Fragment()
                    )
                }

                // The premium mode shows pages 4, 5 and 3. Page 3 is the last page in every mode.
                setupPagerAdapter(notLegacyAndFreeWithLanvoLioList)

            } else { // not legacy -> premium not selected
                binding.freeWithPremium.isClickable = true
                binding.snoreGymOnly.isClickable = false
                binding.freeWithPremium.isSelected = false
                binding.snoreGymOnly.isSelected = true

                setFreeWithLanvoLioTextColor(color = Color.WHITE)
                setSnoreGymOnlyTextColor(color = Color.BLACK)
                binding.upgradeTextButton.text = resources.getString(R.string.UPGRADE)
                binding.upgradeTextButton.background =
                    resources.getDrawable(R.drawable.btn_background_green_round_24dp, null)

                binding.freeExercisesOnlyText.text = resources.getString(R.string.NO_SUBSCRIPTION_REQUIRED)

                if (notLegacyAndSnoreGymOnlyList.isNullOrEmpty()) {
                    // Page 2 is built here without the legacy flag, unlike the legacy list above,
                    // which passes isLanvoLioLegacy = true.
                    notLegacyAndSnoreGymOnlyList = listOf(
                        UpgradePage1Fragment(),
                        UpgradePage2Fragment.newInstance(),
                        UpgradePage3Fragment()
                    )
                }

                setupPagerAdapter(notLegacyAndSnoreGymOnlyList)
            }
        }
    }

    private fun setFreeWithLanvoLioTextColor(@ColorInt color: Int) {
        binding.freeWithPremiumText.setTextColor(color)
    }

    /**
     * The price label shares the option label's color, so both stay readable against the option's
     * selected or unselected background.
     */
    private fun setSnoreGymOnlyTextColor(@ColorInt color: Int) {
        binding.snoreGymOnlyText.setTextColor(color)
        binding.snoreGymPurchaseText.setTextColor(color)
    }
}
