/*
 * Wraps the given activity as a no-argument function that returns it on every call.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.r_2

class ActivityProvider(private val activity: r_2) : () -> Any {
    override fun invoke() = activity
}
