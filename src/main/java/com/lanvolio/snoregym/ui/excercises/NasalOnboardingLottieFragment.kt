/*
 * Shows one onboarding page made of a looping-free Lottie animation, a subtitle and a body text,
 * all passed as resource ids in the arguments bundle. newInstance writes the bundle and
 * onViewCreated reads it back, so the fragment must be created through newInstance, or
 * requireArguments throws.
 */
package com.lanvolio.snoregym.ui.excercises

import android.os.Bundle
import android.view.View

import androidx.annotation.RawRes
import androidx.fragment.app.Fragment

import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentNasalOnboardingLottieBinding
import com.lanvolio.snoregym.extensions.viewLifecycleLazy

class NasalOnboardingLottieFragment : Fragment(R.layout.fragment_nasal_onboarding_lottie) {

  companion object {
    private const val ANIMATION_RAW = "animation_raw"
    private const val SUB_TITLE = "sub_title"
    private const val BODY = "BODY"

    /**
     * subTitle and body are string resources and rawRes is the Lottie file in res/raw.
     */
    fun newInstance(subTitle: Int, body: Int, @RawRes rawRes: Int) =
      NasalOnboardingLottieFragment().apply {
        arguments = Bundle().apply {
          putInt(ANIMATION_RAW, rawRes)
          putInt(SUB_TITLE, subTitle)
          putInt(BODY, body)
        }
      }
  }

  private val binding by viewLifecycleLazy { FragmentNasalOnboardingLottieBinding.bind(requireView()) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // getInt returns 0 for a missing key, so each id must be present for loading to succeed.
    val animationRaw = requireArguments().getInt(ANIMATION_RAW)
    binding.animationView.setAnimation(animationRaw)
    binding.animationView.playAnimation()
    val subTitle = requireArguments().getInt(SUB_TITLE)
    // getText keeps any styling in the string resource, unlike getString.
    binding.subTitleTextView.text = getText(subTitle)
    val body = requireArguments().getInt(BODY)
    binding.bodyTextView.text = getText(body)
  }
}
