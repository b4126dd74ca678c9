package ru.dalsania.privafen.ui.main

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PrivafenActivityViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    /**
     * Only PrivafenActivityViewModel, or a supertype of it, can be built here; any other requested
     * class throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PrivafenActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PrivafenActivityViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
