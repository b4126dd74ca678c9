/*
 * Builds a bottom sheet from a BottomSheetConfig. showBottomSheet gets an ElkViewModel keyed by
 * the config's hash, collects its state, and then shows either a loader, the content, an error
 * screen or nothing. showContent lays out the config's items in a column, chosen by each item's
 * runtime type. Both functions pack a change code for each parameter into three-bit slots of an
 * Int and pass shifted slices of it to child calls. Each function ends by handing a lambda holding
 * its own arguments to the object returned by composer.m(), when that object is not null.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import sid.sdk.ui.models.root.ELKData

fun showBottomSheet(
    data: BottomSheetConfig,
    activity: FragmentActivity,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val composer: Composer = composer.j(2099318526)
    // Bit 4 of the defaults mask means no modifier was passed
    val modifier2: Modifier =
        if ((changed1 and 4) != 0) Modifier else modifier
    if (isTraceInProgress()) {
        traceEventStart(
            2099318526,
            changed,
            -1,
            "sid.sdk.ui.screens.compose.elk.bottom_sheet.ELKBottomSheet (ELKBottomSheet.kt:54)"
        )
    }
    var viewModel: ElkViewModel
    run {
        // The key comes from data.hashCode(), so configs with equal hashes share one view model
        // and a config with a new hash gets a fresh one.
        val qualifier: String = data.hashCode().toString()
        composer.D(455554759)
        val local: ViewModelStoreOwner? =
            o2.b_2.a.c(composer, o2.b_2.c)
        // checkNotNull throws IllegalStateException with this message, so the sheet cannot run
        // without an owner in scope.
        checkNotNull(local) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        // Reuse the remembered view model unless the key changed
        val keyChanged: Boolean = composer.Y(qualifier) or composer.Y(null)
        val remembered: Any? = composer.F()
        viewModel = ((if (keyChanged || remembered === Composer.Empty)
            SliderKoinProvider.koinViewModel(local, ElkViewModel::class, qualifier, null, 2, null, composer)
        else
            remembered) as androidx.compose.runtime.e1_2).getValue() as ElkViewModel
        composer.X()
    }
    // stateHolder.value is read again at each use below rather than once, so all flags come from
    // the state this pass observes.
    val stateHolder = ElementStateKt.collectAsState(viewModel.currentState, null, composer, 8, 1)
    // This call gets the caller's data, while the effect calls below get the derived cfg.
    EffectsKt.g(viewModel, ConfigSyncLambda(viewModel, data, null), composer, 72)
    val pp = stateHolder.value.partnerProperty
    val configData: ELKData? = stateHolder.value.elkData
    val themeColor: Long = getThemeColorOrDefault(pp, composer)
    val primaryColor: Long = getPrimaryColorOrDefault(pp, composer)
    val secondaryColor: Long = getSecondaryColorOrDefault(pp, composer)
    val dismiss = ElkDismissHandler(viewModel, data, activity)
    // The state's elkData wins when it is a BottomSheetConfig; any other type or null falls back
    // to the data passed in.
    var cfg: BottomSheetConfig? = if (configData is BottomSheetConfig) configData else null
    if (cfg == null) cfg = data
    // For example, with isLoading and isError both true, loading, fill and error all come out
    // false, and the empty branch below is taken.
    val loading: Boolean = stateHolder.value.isLoading && !stateHolder.value.isError
    val fill: Boolean = cfg.isFill && !stateHolder.value.isError
    val error: Boolean = stateHolder.value.isError && !stateHolder.value.isLoading
    // The array holds fill, the current elkData, both status flags and stateKey, and
    // AuthStateEffect gets stateHolder itself rather than a snapshot of its value.
    EffectsKt.i(
        arrayOf(
            fill,
            stateHolder.value.elkData,
            stateHolder.value.isLoading,
            stateHolder.value.isError,
            stateHolder.value.stateKey
        ),
        AuthStateEffect(fill, viewModel, cfg, stateHolder, null),
        composer,
        72
    )
    EffectsKt.g(error, DelayedNotifyCoroutine(error, viewModel, cfg, null), composer, 64)
    EffectsKt.c(null, ElkSheetEffectThree(viewModel, cfg), composer, 6)
    // Branch order sets priority: a loading state shows the loader even when cfg.isFill is true.
    if (loading) {
        composer.D(1739037212)
        BottomSheetLoader(AppDimens.loaderSize, 384, 1, themeColor, composer, null)
        composer.X()
    } else if (fill) {
        composer.D(1739037318)
        // The caller's modifier code sits in slot 0x380, the third parameter; shifting right by 3
        // moves it to 0x70, which is showContent's second parameter.
        showContent(cfg, modifier2, themeColor, primaryColor, secondaryColor, dismiss, composer, (changed shr 3) and 0x70)
        composer.X()
    } else if (error) {
        composer.D(1739037533)
        val pref = pp.preferences
        // changed and 896 keeps the modifier slot 0x380 in place because modifier2 is also
        // ErrorScreen's third argument; 24576 sets fixed bits in the fifth slot, where the literal
        // true sits.
        ErrorScreen(pref.elkErrorType, pref, modifier2, 0f, true, ElkSheetActionHandler(viewModel, cfg), composer, 24576 or (changed and 896), 8)
        composer.X()
    } else {
        composer.D(1739037823)
        composer.X()
    }
    if (isTraceInProgress()) traceEventEnd()
    val it = composer.m()
    if (it == null) return
    // The lambda gets the original data and activity, the resolved modifier2, and both flag ints
    // unchanged.
    it.a(ElkContentLambda(data, activity, modifier2, changed, changed1))
}

/**
 * Gives each parameter three bits of dirty: data in 0xe, modifier in 0x70, then themeColor,
 * primaryColor, secondaryColor and content in 0x380, 0x1c00, 0xe000 and 0x70000.
 */
fun showContent(
    data: BottomSheetConfig,
    modifier: Modifier,
    themeColor: Long,
    primaryColor: Long,
    secondaryColor: Long,
    content: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
) {
    val composer: Composer = composer.j(-1518240556)
    // Record for each parameter whose state is not yet known whether it changed
    var dirty: Int = if ((changed and 0xe) == 0) (if (composer.Y(data)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.Y(modifier)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(themeColor)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changed(primaryColor)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.changed(secondaryColor)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.H(content)) 131072 else 65536)
    }
    // The mask checks bit 0 and two bits of each slot. 74898 is 2+16+128+1024+8192+65536, so the
    // first branch is taken only when all six slots hold their "unchanged" code, bit 0 is clear
    // and composer.k() agrees.
    if ((0x5b6db and dirty) == 74898 && composer.k()) {
        composer.P()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(
                -1518240556,
                dirty,
                -1,
                "sid.sdk.ui.screens.compose.elk.bottom_sheet.ShowContent (ELKBottomSheet.kt:134)"
            )
        }
        val columnModifier: Modifier = SizeKt.C(SizeKt.h(modifier, 0.0f, 1, null), null, false, 1, null)
        val measurePolicy = androidx.compose.foundation.layout.i_2.a(
            Arrangement.g(),
            androidx.compose.ui.e_2.a.k(),
            composer,
            0
        )
        // Emit the column layout node
        val compositeKeyHash: Int = androidx.compose.runtime.f_2.a(composer, 0)
        val localMap = composer.s()
        val materialized: Modifier = ComposedModifierKt.f(composer, columnModifier)
        val companion = ComposeUiNode.Companion
        val factory = companion.a()
        if (composer.l() == null) {
            androidx.compose.runtime.f_2.c()
        }
        composer.K()
        if (composer.h()) {
            composer.O(factory)
        } else {
            composer.t()
        }
        val updater = Updater.a(composer)
        Updater.c(updater, measurePolicy, companion.e())
        Updater.c(updater, localMap, companion.g())
        val setKeyHash = companion.b()
        if (updater.h() || updater.F() != compositeKeyHash) {
            updateCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setKeyHash)
        }
        Updater.c(updater, materialized, companion.f())
        val columnScope = androidx.compose.foundation.layout.k_2.a
        // The same itemSpacing call appears here and after each item, so n items produce n+1 of
        // them.
        androidx.compose.foundation.layout.k1_2.a(
            PaddingKt.i(Modifier, AppDimens.itemSpacing),
            composer,
            6,
        )
        composer.D(-1885756041)
        // when takes the first type that matches, so a nested BottomSheetConfig and any unlisted
        // type both add nothing but the spacing after them.
        for (element: ELKData in data.items) {
            when (element) {
                is BottomSheetConfig -> {
                    composer.D(350372974)
                    composer.X()
                }
                is BubbleState -> {
                    composer.D(350373006)
                    // Flags passed on: themeColor stays in 0x380, 0x30 is fixed for the padded
                    // modifier, and content moves from 0x70000 to 0x1c00 by shifting right 6,
                    // since it is the fourth argument.
                    UserInfoList(
                        element,
                        PaddingKt.k(Modifier, AppDimens.horizontalPadding, 0.0f, 2, null),
                        themeColor,
                        content,
                        composer,
                        (dirty and 0x380) or 0x30 or ((dirty shr 6) and 0x1c00),
                        0,
                    )
                    composer.X()
                }
                is UserInfoMini2 -> {
                    composer.D(350373190)
                    // content is the third argument here, so its slot is shifted right by 9, from
                    // 0x70000 to 0x380.
                    UserInfoMini(
                        element,
                        PaddingKt.k(Modifier, AppDimens.horizontalPadding, 0.0f, 2, null),
                        content,
                        composer,
                        ((dirty shr 9) and 0x380) or 0x30,
                        0,
                    )
                    composer.X()
                }
                is ELKPhoneBlockData -> {
                    composer.D(350373338)
                    PhoneBlock(
                        element,
                        PaddingKt.k(Modifier, AppDimens.horizontalPadding, 0.0f, 2, null),
                        themeColor,
                        content,
                        composer,
                        (dirty and 0x380) or 0x30 or ((dirty shr 6) and 0x1c00),
                        0,
                    )
                    composer.X()
                }
                is ElementData -> {
                    composer.D(350373523)
                    NoScrollSection(
                        element,
                        PaddingKt.k(Modifier, AppDimens.horizontalPadding, 0.0f, 2, null),
                        themeColor,
                        content,
                        composer,
                        (dirty and 0x380) or 0x30 or ((dirty shr 6) and 0x1c00),
                        0,
                    )
                    composer.X()
                }
                is ListSectionData -> {
                    composer.D(350373709)
                    // content is the eighth argument, so its slot is shifted left by 6, from
                    // 0x70000 to 0x1c00000. The final 96 sets bits 5 and 6, matching the sixth and
                    // seventh arguments, the two 0L values.
                    ListSection(
                        element,
                        PaddingKt.k(Modifier, AppDimens.horizontalPadding, 0.0f, 2, null),
                        themeColor,
                        primaryColor,
                        secondaryColor,
                        0L,
                        0L,
                        content,
                        composer,
                        (dirty and 0x380) or 0x30 or (dirty and 0x1c00) or (dirty and 0xe000) or ((dirty shl 6) and 0x1c00000),
                        96,
                    )
                    composer.X()
                }
                else -> {
                    composer.D(350373950)
                    composer.X()
                }
            }
            androidx.compose.foundation.layout.k1_2.a(
                PaddingKt.i(Modifier, AppDimens.itemSpacing),
                composer,
                6,
            )
        }
        // traceEventEnd runs only when endColumn returns true.
        if (endColumn(composer)) traceEventEnd()
    }
    val it = composer.m()
    if (it == null) return
    // The caller's original changed is stored, not dirty.
    it.a(ContentSlot(data, modifier, themeColor, primaryColor, secondaryColor, content, changed))
}
