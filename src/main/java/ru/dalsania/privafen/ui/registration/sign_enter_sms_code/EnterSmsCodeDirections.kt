/*
 * Navigation directions with one action, from the SMS code screen to the sign-up city screen,
 * reached only through the companion.
 */
package ru.dalsania.privafen.ui.registration.sign_enter_sms_code

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.dalsania.privafen.R

public abstract class EnterSmsCodeDirections private constructor() {
    public companion object {
        public fun actionToSignUpCity(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_enterSmsCode_to_signUpCity)
        }
    }
}
