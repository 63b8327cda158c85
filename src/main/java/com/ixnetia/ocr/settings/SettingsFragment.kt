package com.ixnetia.ocr.settings

import androidx.fragment.app.Fragment

/** The settings: remove ads, restore purchases, about. */
class SettingsFragment : Fragment()
