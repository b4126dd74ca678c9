/*
 * Android ViewModel that only holds a private AuthController2 and adds no behavior of its own.
 */
package org.koin.generated.DefaultKy

import androidx.lifecycle.ViewModel

class AppTokenViewModel(private val appTokenInteractor: AuthController2, ) : ViewModel()
