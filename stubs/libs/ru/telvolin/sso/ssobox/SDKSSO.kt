// Stand-in for the MTS ID sign-in SDK (not in the tree): the sign-in form's handle, with the members the app calls.
package ru.telvolin.sso.ssobox

import androidx.fragment.app.FragmentManager

interface SDKSSO {
    fun initialize(fm: FragmentManager)

    fun startAuthorization()

    fun release()
}
