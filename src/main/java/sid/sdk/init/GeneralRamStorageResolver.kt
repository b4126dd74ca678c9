/*
 * Resolves the lllllll1ll instance with the same two-step lookup used for the auth controller. The
 * primary container comes from llll1lI1llllll.do__2 for the current scope, and the fallback
 * container from IIIIIl1I1IIIIII.do__2 built from that scope. Each step prefers an instance
 * already in the container's if__2 collection, else calls the factory registered for the class and
 * caches the result there. A throwable in the primary step only diverts to the fallback, whose
 * errors propagate.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.IIIIIl1I1IIIIII
import org.koin.generated.DefaultKy.Il1IIIIIIIIIII1II
import org.koin.generated.DefaultKy.ll1lllllllll1llll
import org.koin.generated.DefaultKy.llll1lI1llllll
import org.koin.generated.DefaultKy.llll1llllIl1lllll
import org.koin.generated.DefaultKy.llllll
import org.koin.generated.DefaultKy.lllllll1ll
import org.koin.generated.DefaultKy.llllllllllIl

internal object GeneralRamStorageResolver : () -> lllllll1ll? {

    @Suppress("TooGenericExceptionCaught")
    override fun invoke(): lllllll1ll? {
        val scope = llllllllllIl.do__2()
        llll1llllIl1lllll.do__2("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${lllllll1ll::class}")

        // 1. Пробуем через основной контейнер
        val result = runCatching {
            val container = llll1lI1llllll.do__2(scope)
            // Проверяем instance
            val instance = ll1lllllllll1llll.if__2(container)
                .firstOrNull { it is lllllll1ll }
                // Или создаём через factory и кешируем
                ?: (ll1lllllllll1llll.do__2(container)[lllllll1ll::class]?.invoke()
                    ?: throw Il1IIIIIIIIIII1II(ll1lllllllll1llll.do__3(lllllll1ll::class.qualifiedName)))
                    .also { ll1lllllllll1llll.if__2(container).add(it) }
            instance as? lllllll1ll
                ?: throw Il1IIIIIIIIIII1II(ll1lllllllll1llll.do__3(lllllll1ll::class.qualifiedName))
        }

        // A successful primary lookup returns here, and the fallback container is never built.
        result.onSuccess { return it }

        // 2. Запасной путь — контейнер, созданный из scope
        val container = IIIIIl1I1IIIIII.do__2(scope, scope)
        // A missing factory or a non-matching result throws Il1IIIIIIIIIII1II here, and nothing
        // catches it.
        val instance = ll1lllllllll1llll.if__2(container).firstOrNull { it is lllllll1ll }
            ?: (ll1lllllllll1llll.do__2(container)[lllllll1ll::class]?.invoke()
                ?: throw Il1IIIIIIIIIII1II(llllll.do__2(lllllll1ll::class.java)))
                .also { ll1lllllllll1llll.if__2(container).add(it) }
        return instance as? lllllll1ll
            ?: throw Il1IIIIIIIIIII1II(llllll.do__2(lllllll1ll::class.java))
    }
}
