/*
 * Reference to the binding's inflate, taking an inflater, a nullable parent and an attach flag.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FragmentProfileNewBinding

internal val profileBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileNewBinding =
    FragmentProfileNewBinding::inflate
