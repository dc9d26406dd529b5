/*
 * Onboarding page whose view is inflated from the page-three layout resource.
 */
package com.lanvolio.snoregym.ui.excercises

import androidx.fragment.app.Fragment

import com.lanvolio.snoregym.R

class NasalOnboardingPage3Fragment : Fragment(R.layout.fragment_nasal_onboarding_page3)
