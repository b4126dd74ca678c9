/*
 * Wraps a call to UserInfoList with the captured items, seed and content, passing flags with its
 * lowest bit set and ignoring the incoming changed value.
 */
package org.koin.generated.DefaultKy

class ListContentLambda2(
    val items: List<UserInfoUi>, val seed: Long,
    val content: Function2<androidx.compose.runtime.i_2, Int, Unit>, val flags: Int
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.i_2, changed: Int) {
        UserInfoList(items, seed, content, composer, androidx.compose.runtime.t1_2.a(flags or 1))
    }
}
