package org.koin.generated.DefaultKy

import android.content.Context
import android.content.pm.PackageManager

/**
 * Проверяет, выдано ли разрешение
 *
 * @param permissionName - имя разрешения
 */
internal fun Context.hasPermission(permissionName: String): Boolean =
    checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED
