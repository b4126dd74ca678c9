/*
 * Replays UserInfoMini with its captured arguments when Compose recomposes that scope.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** コンパイラ生成の再コンポーズ用ラムダ。UserInfoMini を同じ引数で呼び直す。 */
internal class UserInfoMiniLambda(
    private val userInfo: UserInfoMini2,
    private val modifier: Modifier,
    private val content: ((Composer, Int) -> Unit)?,
    private val changed: Int,
    private val mask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, ignored: Int) {
        // Ignores the incoming Int and reuses the stored mask and the stored changed flags, with
        // bit 0x1 set and passed through updateChangedFlags.
        UserInfoMini(userInfo, modifier, content, c, updateChangedFlags(changed or 0x1), mask)
    }
}
