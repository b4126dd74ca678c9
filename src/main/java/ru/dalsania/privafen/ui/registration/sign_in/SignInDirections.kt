/*
 * Navigation directions for the sign-in screen, reached only through the companion. One action
 * leads to sign-up and the other to entering an SMS code.
 */
package ru.dalsania.privafen.ui.registration.sign_in

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.dalsania.privafen.R

public abstract class SignInDirections private constructor() {
    public companion object {
        public fun actionToSignUp(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_signIn_to_signUp)
        }

        public fun actionToEnterSmsCode(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_signIn_to_enterSmsCode)
        }
    }
}
