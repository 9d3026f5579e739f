/*
 * Pairs a typed payload with a code, message and optional log id.
 */
package api.response

data class ApiResponse<T>(
    var code: Int,
    var message: String,
    var data: T,
    var logId: String? = null
)
