/*
 * Declares the contract for studios filter screens: each view-binding fragment sets up its own
 * views and gives a title resolved from a Context.
 */
package ru.dalsania.privafen.ui.main.studios.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.privafen.common.api.ui.base.fragment.BaseFragment

abstract class StudiosFilterBaseFragment<B : ViewBinding>(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B) : BaseFragment<B>(bindingInflater) {

    abstract fun initViews()

    abstract fun getScreenTitle(context: Context): String
}
