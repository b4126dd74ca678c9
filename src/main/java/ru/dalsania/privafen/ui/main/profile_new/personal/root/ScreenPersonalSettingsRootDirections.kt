/*
 * Builds the navigation actions that leave the personal settings root screen. Every action except
 * reject-edit is a bare action id with no arguments. actionToRejectEdit wraps a Mode in
 * ActionToRejectEdit, which writes it into a fresh Bundle under "Mode", the key that
 * ScreenPersonalSettingsRejectEdit reads back. Two such actions are equal when their Modes are
 * equal.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.root

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.reject_edit.ScreenPersonalSettingsRejectEdit

/**
 * The private constructor means instances are never created; callers use the companion functions.
 */
class ScreenPersonalSettingsRootDirections private constructor() {
  public companion object {
    public fun actionToName(): NavDirections = ActionOnlyNavDirections(R.id.action_to_name)

    public fun actionToEmail(): NavDirections = ActionOnlyNavDirections(R.id.action_to_email)

    public fun actionToBirthdate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_birthdate)

    public fun actionToGender(): NavDirections = ActionOnlyNavDirections(R.id.action_to_gender)

    public fun actionToPhone(): NavDirections = ActionOnlyNavDirections(R.id.action_to_phone)

    public fun actionToRejectEdit(Mode: ScreenPersonalSettingsRejectEdit.Mode): NavDirections =
        ActionToRejectEdit(Mode)
  }

  private class ActionToRejectEdit(
    public val Mode: ScreenPersonalSettingsRejectEdit.Mode
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_reject_edit

    @Suppress("CAST_NEVER_SUCCEEDS")
    @get:SuppressWarnings("CheckResult")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared Mode type, not the runtime instance. Parcelable is
        // tested first. Mode implements Serializable, so the second branch stores it.
        if (Parcelable::class.java.isAssignableFrom(ScreenPersonalSettingsRejectEdit.Mode::class.java)) {
          result.putParcelable("Mode", this.Mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenPersonalSettingsRejectEdit.Mode::class.java)) {
          // The key "Mode" must match the one ScreenPersonalSettingsRejectEdit passes to
          // getSerializable.
          result.putSerializable("Mode", this.Mode as Serializable)
        } else {
          throw UnsupportedOperationException(ScreenPersonalSettingsRejectEdit.Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equality depends only on Mode, and data-class Modes compare by value, so two actions built
     * from Email("a") are equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ActionToRejectEdit) {
        return false
      }
      if (Mode != other.Mode) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // The hash uses Mode alone, which keeps it consistent with equals.
      return Mode.hashCode()
    }

    public override fun toString(): String {
      return "ActionToRejectEdit(Mode=$Mode)"
    }
  }
}
