/*
 * Navigation directions for the e-mail sign-in screen. Its one action, built from the graph's
 * action id with no arguments, leads to the phone sign-in screen.
 */
package ru.dalsania.privafen.ui.registration_new.sign_in.email

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.dalsania.privafen.R

public abstract class SignInEmailFragmentDirections private constructor() {
    public companion object {
        public fun actionSignInEmailFragmentToSignInPhoneFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_signInEmailFragment_to_signInPhoneFragment)
        }
    }
}
