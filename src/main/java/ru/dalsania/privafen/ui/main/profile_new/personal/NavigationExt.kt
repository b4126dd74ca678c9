package ru.dalsania.privafen.ui.main.profile_new.personal

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * The nav controller hosting this view, or null when the view is not inside a navigation host.
 */
fun View.findNavControllerOrNull(): NavController? = try {
    Navigation.findNavController(this)
} catch (e: IllegalStateException) {
    null
}
