/*
 * Holds an OkConnectorHolder as commonConnector and implements CommonConnectorContract with no
 * members of its own.
 */
package org.koin.generated.DefaultKy

class ConnectorHolder(
	val commonConnector: OkConnectorHolder
) : CommonConnectorContract
