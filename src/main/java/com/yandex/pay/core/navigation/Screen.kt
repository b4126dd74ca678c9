/*
 * Each screen supplies a lambda that builds its fragment and says whether it joins the back stack.
 * Object screens return companion newInstance references. Class screens capture their argument and
 * pass it when the lambda runs. GetCards and Authorization stay off the back stack, while
 * SelectCard, NewCardNumberBinding and Confirm3DS are added.
 */
package com.yandex.pay.core.navigation

import android.net.Uri
import com.yandex.pay.core.ui.fragments.AuthorizationFragment
import com.yandex.pay.core.ui.fragments.BindCardFragment
import com.yandex.pay.core.ui.fragments.CardsListFragment
import com.yandex.pay.core.ui.fragments.Confirm3DSFragment
import com.yandex.pay.core.ui.fragments.PaymentFragment

interface Screen : BaseScreen {
    // Payment
    object GetCards : Screen {
        override fun fragmentFactory(): () -> PaymentFragment {
            return PaymentFragment.Companion::newInstance
        }

        override fun addsToBackStack(): Boolean {
            return false
        }
    }

    class Authorization(private val startOptions: AuthorizationFragment.StartOptions) : Screen {
        override fun fragmentFactory(): () -> AuthorizationFragment {
            // Each call of the lambda builds a new fragment with the same captured options.
            return { AuthorizationFragment.newInstance(startOptions) }
        }

        override fun addsToBackStack(): Boolean {
            return false
        }
    }

    // New Card
    object SelectCard : Screen {
        override fun fragmentFactory(): () -> CardsListFragment {
            return CardsListFragment.Companion::newInstance
        }

        override fun addsToBackStack(): Boolean {
            return true
        }
    }

    object NewCardNumberBinding : Screen {
        override fun fragmentFactory(): () -> BindCardFragment {
            return BindCardFragment.Companion::newInstance
        }

        override fun addsToBackStack(): Boolean {
            return true
        }
    }

    class Confirm3DS(private val uri: Uri) : Screen {
        override fun fragmentFactory(): () -> Confirm3DSFragment {
            // Every fragment this screen builds is given false as its second argument.
            return { Confirm3DSFragment.newInstance(uri, false) }
        }

        override fun addsToBackStack(): Boolean {
            return true
        }
    }
}
