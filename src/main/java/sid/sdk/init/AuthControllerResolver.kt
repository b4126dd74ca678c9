/*
 * Returns an IIIIlIlIIIII from a DI container, first from the container that llll1lI1llllll.do__2
 * gives for the current scope and, if that fails, from one that IIIIIl1I1IIIIII.do__2 builds from
 * the same scope. In each container, an instance already in the if__2 collection wins. Otherwise
 * the factory registered under the class is invoked and its result is added to that collection, so
 * later calls reuse it. Errors in the first attempt are caught and only trigger the fallback,
 * while errors in the fallback reach the caller.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.IIIIIl1I1IIIIII
import org.koin.generated.DefaultKy.IIIIlIlIIIII
import org.koin.generated.DefaultKy.Il1IIIIIIIIIII1II
import org.koin.generated.DefaultKy.ll1lllllllll1llll
import org.koin.generated.DefaultKy.llll1lI1llllll
import org.koin.generated.DefaultKy.llll1llllIl1lllll
import org.koin.generated.DefaultKy.llllll
import org.koin.generated.DefaultKy.llllllllllIl

internal object AuthControllerResolver : () -> IIIIlIlIIIII? {

    @Suppress("TooGenericExceptionCaught")
    override fun invoke(): IIIIlIlIIIII? {
        val scope = llllllllllIl.do__2()
        llll1llllIl1lllll.do__2("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${IIIIlIlIIIII::class}")

        // 1. Пробуем через основной контейнер
        val result = runCatching {
            val container = llll1lI1llllll.do__2(scope)
            // Проверяем instance
            val instance = ll1lllllllll1llll.if__2(container)
                .firstOrNull { it is IIIIlIlIIIII }
                // Или создаём через factory и кешируем
                ?: (ll1lllllllll1llll.do__2(container)[IIIIlIlIIIII::class]?.invoke()
                    ?: throw Il1IIIIIIIIIII1II(ll1lllllllll1llll.do__3(IIIIlIlIIIII::class.qualifiedName)))
                    .also { ll1lllllllll1llll.if__2(container).add(it) }
            instance as? IIIIlIlIIIII
                ?: throw Il1IIIIIIIIIII1II(ll1lllllllll1llll.do__3(IIIIlIlIIIII::class.qualifiedName))
        }

        // An early return here skips the fallback. Any throwable from the block above, such as a
        // missing factory or a result of the wrong type, falls through to the second path.
        result.onSuccess { return it }

        // 2. Запасной путь — контейнер, созданный из scope
        val container = IIIIIl1I1IIIIII.do__2(scope, scope)
        // The same lookup runs again, but the error message here comes from llllll.do__2 with the
        // Java class rather than the qualified name.
        val instance = ll1lllllllll1llll.if__2(container).firstOrNull { it is IIIIlIlIIIII }
            ?: (ll1lllllllll1llll.do__2(container)[IIIIlIlIIIII::class]?.invoke()
                ?: throw Il1IIIIIIIIIII1II(llllll.do__2(IIIIlIlIIIII::class.java)))
                .also { ll1lllllllll1llll.if__2(container).add(it) }
        return instance as? IIIIlIlIIIII
            ?: throw Il1IIIIIIIIIII1II(llllll.do__2(IIIIlIlIIIII::class.java))
    }
}
