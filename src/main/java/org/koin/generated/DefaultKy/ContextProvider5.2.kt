package org.koin.generated.DefaultKy

import android.content.Context

/**
 * Returns the same Context instance on every call and never creates a new one.
 */
public class AppContextProvider(
    private val context: Context,
) : () -> Context {
    override fun invoke(): Context {
        return context
    }
}
