// Stand-in for the MTS ID sign-in SDK (not in the tree): the cookie policy that the tree's SSOSettings defaults to.
package ru.telvolin.sso.data

enum class SSOCookiePolicy { CLEAR_ALL_COOKIES }
