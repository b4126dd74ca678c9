/*
 * Exposes a NetworkClient as a NetworkService; the class body declares no members.
 */
package org.koin.generated.DefaultKy

internal class NetworkClientWrapper(val networkClient: NetworkClient) : NetworkService {

}
