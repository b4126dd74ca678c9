/*
 * Sets up a fragment transaction for a shared-element bottom-sheet transition from the given view,
 * or clears the fragment's shared-element transitions when no animation is wanted. A fragment that
 * implements TransitionEndListener is told when the enter transition finishes.
 */
package com.yandex.pay.core.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.yandex.pay.core.TransitionAnimators
import com.yandex.pay.core.ui.fragments.TransitionEndListener
import com.yandex.pay.core.ui.transitions.BottomSheetTransition

internal fun FragmentTransaction.setUpFragmentAnimation(
    fragment: Fragment,
    view: View?,
    needTransitionAnimation: Boolean
) {
    // A null view, or a view with no transition name, goes to the else branch, so both transitions
    // are set to null.
    val sharedElementName = view?.transitionName
    if (needTransitionAnimation && view != null && sharedElementName != null) {
        addSharedElement(view, sharedElementName)
        val transition = BottomSheetTransition(TransitionAnimators.enterStartRes, TransitionAnimators.enterEndRes)

        fragment.sharedElementEnterTransition = transition
        fragment.sharedElementReturnTransition =
            BottomSheetTransition(TransitionAnimators.returnStartRes, TransitionAnimators.returnEndRes)

        // Let the target fragment know once the enter transition has finished
        if (fragment is TransitionEndListener) {
            transition.setOnAnimationComplete {
                (fragment as TransitionEndListener).onTransitionEnd()
            }
        }
    } else {
        fragment.sharedElementEnterTransition = null
        fragment.sharedElementReturnTransition = null
    }
}
