/*
 * Function that returns the captured Fragment itself, typed as Any?, each time it is invoked.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment

// Signature: (androidx.fragment.app.Fragment)kotlin.jvm.functions.Function0
class FragmentGetter(val fragment: Fragment) : Function0<Any?> {
    override operator fun invoke(): Any? = fragment
}
