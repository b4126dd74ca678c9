/*
 * Stores the arguments of one NoScrollSection.ShowContent call and replays them on invoke with the
 * given composer. It passes changedFlags with bit 1 set through t1_2.a. p2 is not read, so the
 * stored flags are used on every call.
 */
package org.koin.generated.DefaultKy

class ItemListContent(
    val items: List<Any?>,
    val modifier: androidx.compose.ui.k_2,
    val dividerColor: Long,
    val onClick: Function0<Unit>,
    val content: Function2<androidx.compose.runtime.i_2, Int, Unit>,
    val changedFlags: Int,
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        NoScrollSection.ShowContent(
            items,
            modifier,
            dividerColor,
            onClick,
            content,
            p1,
            androidx.compose.runtime.t1_2.a(changedFlags or 1)
        )
    }
}
