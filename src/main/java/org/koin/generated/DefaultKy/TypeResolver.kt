/*
 * Maps an attribute's type string to card and user info variants, falling back to the caller's
 * value and then to a default.
 */
package org.koin.generated.DefaultKy

/**
 * Third, Fourth and any other subtype return true.
 */
fun InfoCardInfo.isNotStandardType(): Boolean =
    !(this is StandardInfoCardInfo || this is FirstTypeInfoCardInfo || this is SecondTypeInfoCardInfo)

/**
 * Example: "type_3" gives ThirdTypeInfoCardInfo whatever currentInfo is, while a null defaultInfo
 * or an unknown string keeps currentInfo.
 */
fun resolveType(defaultInfo: ElementAttrs?, currentInfo: InfoCardInfo?): InfoCardInfo =
    when (defaultInfo?.type) {
        "type_1" -> FirstTypeInfoCardInfo
        "type_2" -> SecondTypeInfoCardInfo
        "type_3" -> ThirdTypeInfoCardInfo
        "type_4" -> FourthTypeInfoCardInfo
        else -> currentInfo ?: StandardInfoCardInfo
    }

/**
 * "type_3" and "type_4" are not mapped here, so they fall through to type or DefaultUserInfoType.
 */
fun resolveScopeType(defaultInfo: ElementAttrs?, type: UserInfoType?): UserInfoType =
    when (defaultInfo?.type) {
        "type_1" -> FirstUserInfoType
        "type_2" -> SecondUserInfoType
        else -> type ?: DefaultUserInfoType
    }
