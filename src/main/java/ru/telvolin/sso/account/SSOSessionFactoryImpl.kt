/*
 * Builds identity-token sessions: each createSession call constructs a new
 * IdentityTokenRepositoryImpl. Every session is wired with the same account, device-id,
 * validation, migration, local-account, id-token, event and logging collaborators given to the
 * factory, so sessions share those instances.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.usecases.AccountManager2
import ru.telvolin.sso.usecases.AccountMigrator
import ru.telvolin.sso.usecases.AccountValidator
import ru.telvolin.sso.usecases.IDeviceIdUseCase
import ru.telvolin.sso.usecases.LocalUserAccountUseCase
import ru.telvolin.sso.usecases.SsoRequester

internal class SSOSessionFactoryImpl(
    private val userAccountUseCase: AccountManager2,
    private val deviceIdUseCase: IDeviceIdUseCase,
    private val accountValidationUseCase: AccountValidator,
    private val migrationRepo: AccountMigrator,
    private val localUserAccountUseCase: LocalUserAccountUseCase,
    private val idTokenUseCase: SsoRequester,
    private val eventPublisher: SSOEventPublisher,
    private val logger: SSOLogger?,
) : SSOSessionFactory {
    /**
     * The logger may be null and is passed through unchanged.
     */
    override fun createSession(): IdentityTokenRepositoryImpl = IdentityTokenRepositoryImpl(
        userAccountUseCase = userAccountUseCase,
        deviceIdUseCase = deviceIdUseCase,
        accountValidationUseCase = accountValidationUseCase,
        migrationRepo = migrationRepo,
        localUserAccountUseCase = localUserAccountUseCase,
        idTokenUseCase = idTokenUseCase,
        eventPublisher = eventPublisher,
        logger = logger,
    )
}
