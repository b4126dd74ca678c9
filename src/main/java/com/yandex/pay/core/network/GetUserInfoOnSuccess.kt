/*
 * Success handler for a user info response; when invoked, it first passes null to
 * YPayApiImpl.accessState.
 */
package com.yandex.pay.core.network

internal class GetUserInfoOnSuccess(
    private val onSuccess: (User) -> (Unit),
    private val owner: YPayApiImpl
) : (UserInfoResponse) -> Unit {

    override fun invoke(it: UserInfoResponse) {
        YPayApiImpl.accessState(null)
        throw NullPointerException()
    }
}
