// Stand-in for the Eltebex support-chat SDK's base exception (not in the tree).
package ru.eltebex.common_sdk.entity.exceptions

open class EltebexException(message: String? = null) : Exception(message)
