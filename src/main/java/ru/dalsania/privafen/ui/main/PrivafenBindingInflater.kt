/*
 * A function object that inflates the activity's view binding from a given LayoutInflater.
 */
package ru.dalsania.privafen.ui.main

import android.view.LayoutInflater
import ui.binding.ActivityPrivafenBinding

internal object PrivafenBindingInflater : (LayoutInflater) -> ActivityPrivafenBinding {
  override fun invoke(inflater: LayoutInflater) = ActivityPrivafenBinding.inflate(inflater)
}
