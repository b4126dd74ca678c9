/*
 * Emits an error screen body into a composer. The layout is a box padded by AppDimens, containing
 * a full-width column with the title, a spacer and the description, followed by a button aligned
 * within the box. Texts come from preferences, while colours and the click handler come from the
 * constructor. The changed bits of the call decide whether the body is emitted or only
 * composer.P() runs. The box and the column are each set up with the same sequence of measure
 * policy, local map, key hash and modifier updates.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ButtonKt
import androidx.compose.material.ColorsKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda
import sid.sdk.global.models.SIDPreferences

/**
 * Holds the captured arguments of the enclosing screen call. Slices of changedFlags are shifted
 * into the flag arguments of the nested text and button calls.
 */
class ErrorScreenType3Content(
    val buttonColor     : Long                     ,                 //Цвет кнопки
    val onClick         : () -> Unit               ,                 // Слушание на клик
    val changedFlags    : Int                      ,   // Флаги изменений, из которых берутся биты для вложенных вызовов
    val preferences     : SIDPreferences?          ,         // Настройки с текстами экрана
    val titleColor      : Long                     ,                 //Цвет тайтла
    val carriageTransfer: Boolean                  ,     // Флаг на возможность использования в тексте переноса строки
    val descriptionColor: Long                     ,             //Цвет описания
    val onDescriptionLayout: (TextLayoutResult) -> Unit,  // Слушатель, передаваемый в текст описания
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.layout.j_2, androidx.compose.runtime.i_2, Int, Unit> {


    override fun invoke(scope: androidx.compose.foundation.layout.j_2, composer: androidx.compose.runtime.i_2, changed: Int) {

        // The body runs when changed masked with 0x51 differs from exactly 0x10, or when
        // composer.k() returns false. For example, changed = 0x11 always runs the body, while
        // changed = 0x10 reaches the else branch only if composer.k() is true.
        if (changed and 0b0101_0001 != 0b0001_0000 || !composer.k()) {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    -1640469540,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.elements.ErrorScreenType3.<anonymous> (ErrorScreen.kt:222)"
                )
            }
            val modifier = androidx.compose.ui.k_2.O
            val boxModifier = PaddingKt.j(
                modifier,
                AppDimens.contentHorizontalPadding,
                AppDimens.contentVerticalPadding
            )
            val alignment = androidx.compose.ui.e_2.a

            // Box: узел с выравниванием содержимого
            val boxMeasurePolicy = BoxKt.g(alignment.o(), false)
            val boxKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val boxLocalMap = composer.s()
            val boxMaterializedModifier = ComposedModifierKt.f(composer, boxModifier)
            val node = ComposeUiNode.S
            val boxFactory = node.a()
            // When composer.l() returns null, f_2.c() is called before the node is set up; the
            // column repeats this check.
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            // composer.h() chooses between O(boxFactory), which receives the node factory, and
            // t(); the column makes the same choice with columnFactory.
            if (composer.h()) {
                composer.O(boxFactory)
            } else {
                composer.t()
            }
            val boxUpdater = Updater.a(composer)
            Updater.c(boxUpdater, boxMeasurePolicy, node.e())
            Updater.c(boxUpdater, boxLocalMap, node.g())
            val boxSetKeyHash = node.b()
            // The key hash is written only when boxUpdater.h() is true or the stored F() value
            // differs from boxKeyHash, so an unchanged hash is not rewritten.
            if (boxUpdater.h() || boxUpdater.F() != boxKeyHash) {
                ComposeNodeUtils.setCompositeKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxSetKeyHash)
            }
            Updater.c(boxUpdater, boxMaterializedModifier, node.f())
            val boxScope = BoxScopeInstance.a

            // Column: заголовок и описание ошибки
            val columnModifier = PaddingKt.m(
                SizeKt.f(modifier, 0.0f, 1, null),
                0.0f,
                0.0f,
                0.0f,
                AppDimens.contentBottomPadding,
                7,
                null
            )
            val columnMeasurePolicy = androidx.compose.foundation.layout.i_2.a(
                Arrangement.a.g(),
                alignment.k(),
                composer,
                0
            )
            val columnKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val columnLocalMap = composer.s()
            val columnMaterializedModifier = ComposedModifierKt.f(composer, columnModifier)
            val columnFactory = node.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.c()
            }
            composer.K()
            if (composer.h()) {
                composer.O(columnFactory)
            } else {
                composer.t()
            }
            val columnUpdater = Updater.a(composer)
            Updater.c(columnUpdater, columnMeasurePolicy, node.e())
            Updater.c(columnUpdater, columnLocalMap, node.g())
            val columnSetKeyHash = node.b()
            if (columnUpdater.h() || columnUpdater.F() != columnKeyHash) {
                ComposeNodeUtils.setCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
            }
            Updater.c(columnUpdater, columnMaterializedModifier, node.f())
            val columnScope = androidx.compose.foundation.layout.k_2.a
            // A missing preferences object, texts object or titleError each yield an empty title
            // rather than null.
            val titleError = preferences?.texts?.titleError.orEmpty()
            val textAlign = androidx.compose.ui.text.style.i_2.b
            val overflow = androidx.compose.ui.text.style.r_2.a
            TextCollection.ErrorTitleText(titleError, null, textAlign.f(), overflow.b(), titleColor, composer, 3072, 2)
            androidx.compose.foundation.layout.k1_2.a(SizeKt.i(modifier, AppDimens.textSpacing), composer, 6)
            val descriptionError = preferences?.texts?.descriptionError
            // The description goes through replaceCarriageTransfer with the carriageTransfer flag.
            // Its flag argument takes bits 0x380 of changedFlags moved to 0x70; for example, 0x380
            // shr 3 = 0x70.
            val description = TextTransforms.replaceCarriageTransfer(
                descriptionError,
                carriageTransfer,
                composer,
                changedFlags shr 3 and 0x70
            )
            // A null description becomes "" before display. The flag word moves changedFlags bits
            // 0x1C00 up to 0x70000 and adds 0xc00; for example, 0x1C00 shl 6 = 0x70000, giving
            // 0x70C00.
            TextCollection.ErrorDescriptionText(
                description ?: "",
                null,
                androidx.compose.ui.text.style.i_2.h(textAlign.f()),
                overflow.b(),
                descriptionColor,
                onDescriptionLayout,
                composer,
                changedFlags shl 6 and 0x70000 or 0xc00,
                2
            )
            // The title, spacer and description are the only content emitted between the column's
            // setup and this call. The button that follows is positioned with boxScope and
            // alignment.b(), not with columnScope.
            composer.w()

            // Кнопка внизу Box
            val buttonModifier = boxScope.g(SizeKt.k(modifier, AppDimens.buttonWidth, 0.0f, 2, null), alignment.b())
            val buttonColors = androidx.compose.material.i_2.a.a(
                buttonColor,
                ColorsKt.b(androidx.compose.material.o1_2.a.a(composer, androidx.compose.material.o1_2.b), composer, 0),
                buttonColor,
                buttonColor,
                composer,
                androidx.compose.material.i_2.l shl 12,
                0
            )
            // The flag argument moves changedFlags bits 0xE000 down to 0xE (for example, 0xE000
            // shr 12 = 0xE) and sets 0x30000000. The button content is an ErrorButtonContent built
            // from the same preferences as the texts.
            ButtonKt.a(
                onClick,
                buttonModifier,
                false,
                null,
                null,
                u.h_2.c(AppDimens.buttonCornerRadius),
                null,
                buttonColors,
                null,
                androidx.compose.runtime.internal.b_2.b(composer, -253193562, true, ErrorButtonContent(preferences)),
                composer,
                changedFlags shr 12 and 0xe or 0x30000000,
                348
            )
            // This second composer.w() follows the button and corresponds to the box's setup, just
            // as the first one follows the column's content.
            composer.w()
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        } else {
            composer.P()
        }
    }
}
