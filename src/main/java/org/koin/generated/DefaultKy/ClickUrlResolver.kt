package org.koin.generated.DefaultKy

import android.webkit.URLUtil

object ClickUrlResolver {

    /**
     * Определяет URL для открытия при клике на [Click].
     *
     * Стратегия выбора:
     * - если есть [Click.sso], использует только `sso.nativeUrl`;
     * - иначе берет [Click.deeplinkUrl], если его можно открыть;
     * - затем проверяет [Click.browserUrl];
     * - последним вариантом возвращает [Click.nativeUrl];
     * - если выбранный URL отсутствует или пуст, возвращает строку `"Empty Click"`.
     *
     * @param click объект с вариантами ссылок для перехода или `null`.
     * @return URL для открытия или строка `"Empty Click"`.
     */
    fun resolveClickUrl(click: Click?): String {
        if (click == null) {
            return "Empty Click"
        }
        val sso = click.sso
        // With sso present, the other links are ignored even when sso.nativeUrl is null. nativeUrl
        // is used without any check.
        val url = if (sso != null) sso.nativeUrl else click.deeplinkUrl?.takeIf(LoginLauncher::canHandleUri) ?: click.browserUrl?.takeIf { browserUrl ->
            browserUrl.isNotBlank() && URLUtil.isValidUrl(browserUrl) && LoginLauncher.canHandleUri(browserUrl)
        } ?: click.nativeUrl
        // A null or blank choice maps to "Empty Click"; no earlier fallback is tried.
        return url?.takeIf(String::isNotBlank) ?: "Empty Click"
    }
}
