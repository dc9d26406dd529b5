// Stand-in for kpermissions-coroutines (com.fondesa.kpermissions.coroutines, not served here):
// flow() over the listener API of the served kpermissions.
package com.fondesa.kpermissions.coroutines

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the statuses of every result of this request that arrives while the flow is collected
 * (the request itself is sent with send()); the listener is removed when collection ends.
 */
fun PermissionRequest.flow(): Flow<List<PermissionStatus>> = callbackFlow {
    val listener = object : PermissionRequest.Listener {
        override fun onPermissionsResult(result: List<PermissionStatus>) {
            trySend(result)
        }
    }
    addListener(listener)
    awaitClose { removeListener(listener) }
}
