/*
 * Turns a stored set of arguments into a composer-and-int callback that calls
 * NoScrollSection.ShowColumnWay again; the incoming $force value is ignored.
 */
package org.koin.generated.DefaultKy

class ComposableContentWrapper(
    private val `$modifier`: androidx.compose.ui.k_2,
    private val `$items`: List<*>,
    private val `$content`: om.n_2<*, *, *>,
    private val `$onItemClick`: Function1<*, *>,
    private val `$$changed`: Int,
) : om.n_2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        `$composer`: androidx.compose.runtime.i_2,
        `$force`: Int,
    ) {
        // The saved $$changed is ORed with 1 before it is passed on, so 4 becomes 5 and 5 stays 5.
        NoScrollSection.ShowColumnWay(
            `$modifier`,
            `$items`,
            `$content`,
            `$onItemClick`,
            `$composer`,
            androidx.compose.runtime.t1_2.a(`$$changed`.or(1)),
        )
    }

}
