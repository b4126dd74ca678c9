/*
 * Base back callback: passes false upstream, then enables itself during construction.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import androidx.activity.OnBackPressedCallback

abstract class EnabledBackCallback : OnBackPressedCallback(false) {
    init {
        isEnabled = true
    }
}
