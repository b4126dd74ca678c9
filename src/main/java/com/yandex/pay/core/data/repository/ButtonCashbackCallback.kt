package com.yandex.pay.core.data.repository

// Passes a failed response on as is; a successful one is parsed by the repository first.
internal fun Function1<Result<Cashback>, Unit>.get(repository: CashbackRepository) = { result: Result<String> ->
        when (val error = result.exceptionOrNull()) {
            // The error is null here, so getOrThrow returns the value and cannot throw.
            null -> invoke(
                repository.parseCashback(result.getOrThrow())
            )
            else -> invoke(Result.failure(error))
        }
    }
