/*
 * Wraps the generated binding's static inflate as a plain function of (inflater, parent, attach
 * flag), so the screen binding can be passed wherever such a function is expected.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.ConfirmAccountAndBookingBinding as FragmentConfirmAccountAndBookingBinding

private object ConfirmAccountAndBookingInflater :
  (
  LayoutInflater, ViewGroup?, Boolean
  ) ->
FragmentConfirmAccountAndBookingBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, addToParent: Boolean) =
    FragmentConfirmAccountAndBookingBinding.inflate(inflater, parent, addToParent)
}
