// Stand-in for the Galvenor SDK's Firebase transport (not in the tree): only names the service.
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorFirebase : GalvenorPushService {
    override val tag: String = "FCM"
}
