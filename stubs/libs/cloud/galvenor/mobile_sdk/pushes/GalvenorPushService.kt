// Stand-in for the Galvenor SDK's push transport type (not in the tree): names a push service
// (Firebase, Huawei) to which a push token belongs.
package cloud.galvenor.mobile_sdk.pushes

interface GalvenorPushService {
    val tag: String
}
