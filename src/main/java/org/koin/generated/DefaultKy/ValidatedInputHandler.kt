package org.koin.generated.DefaultKy

// onChange — когда оба аргумента заданы; onValid — только если текст не пустой и не совпадает ни с одним из трёх отложенных значений
class ValidatedInputHandler(
    val onChange: (String, Boolean) -> Unit,
    val onValid: () -> Unit
) : (String?, Boolean?) -> Unit {
    override fun invoke(text: String?, isValid: Boolean?) {
        // If either argument is null, the call is dropped and onChange is not called.
        if (text == null || isValid == null) return
        onChange(text, isValid)
        // onValid runs after onChange; isValid itself is not checked here.
        if (text != "" && text != protocolLazy.value && text != keychainLazy.value && text != plaintextLazy.value) onValid()
    }
}
