/*
 * Builds a single signed API call for each subclass instance and routes its responses through the
 * shared error handler before they reach the caller's callback. A background job started at
 * construction copies startup level data into a concurrent header map, which encodeHeaders later
 * folds into a common parameter. On first access, buildRequest asks the subclass for config, cache
 * policy and result settings, adds common parameters when enabled and then signs the sorted
 * parameters. setCallback must run before cancel, because both use the lateinit callback and call
 * handle.
 */
package app.call

import app.analytics.events.ChannelRegistry
import app.auth.signing.SignedFormBuilder
import app.bootstrap.StringDecryptor.decrypt
import app.carrier.CryptoUtils
import app.carrier.SignUtils
import app.carrier.TextCodec
import app.config.AppContextHolder
import app.launch.StartupManager
import app.login.account.SdkCore
import app.net.ApiClient
import app.net.CallHandle
import app.net.ErrorHandler
import app.net.call.ApiCall
import app.net.call.Callback2
import app.net.call.base.BaseCall
import app.sdk.util.AppInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class ApiRequest<T> : RequestHandle<T> {
    /**
     * Filled by getDeviceId and reused while it holds a non-empty value.
     */
    private var cachedDeviceId: String? = null
    private lateinit var params: ArrayMap<String, Any>
    /**
     * Concurrent because the init coroutine writes entries while request building may read them on
     * another thread.
     */
    private val headers = ConcurrentHashMap<String, String>()
    private lateinit var callback: Callback2<T>
    private lateinit var callHandle: CallHandle<T>

    init {
        // Collects the startup level information into the header map in the background
        GlobalScope.launch {
            try {
                val levelPair = StartupManager.levelPair
                val configs = levelPair?.first
                val bk = levelPair?.second

                headers[decrypt("")] = configs?.value?.toString() ?: decrypt("")
                headers[decrypt("")] = configs?.level?.toString() ?: decrypt("")
                headers[decrypt("")] = bk?.value?.toString() ?: decrypt("")
                headers[decrypt("")] = bk?.level?.toString() ?: decrypt("")

                val appLevels: Set<StartupManager.ConfigEntry>? = configs?.entries
                val builder = StringBuilder()
                if (appLevels != null) {
                    var i = 0
                    for (appLevel in appLevels) {
                        i++
                        builder.append(appLevel.name)
                            .append(decrypt(""))
                            .append(appLevel.id)
                        // Adds a separator between entries but not after the last one: with three
                        // entries, separators follow only the first and second.
                        if (i < appLevels.size) {
                            builder.append(decrypt(""))
                        }
                    }
                }
                // The header is written only when at least one entry produced text.
                if (!TextUtils.isEmpty(builder.toString())) {
                    headers[decrypt("")] = builder.toString()
                }
            } catch (e: Exception) {
            }
        }
    }

    private var requestFactory: ErrorHandler? = ApiClient.instance.errorHandler
    private var requestBuilder: ApiCall.CallParams? = null
    /**
     * The request is built once, on the first call to requireRequest, and that result is reused
     * afterwards.
     */
    private val lazyRequest = lazy { RequestHolder(buildRequest()) }

    private val responseCallback = object : Callback2<T> {
        override fun onError(t: T?, code: Int, name: String) {
            val factory = requestFactory
            // The error handler gets the first chance. Unless it returns true, which includes the
            // case where it was cleared by cancel, the error goes to the caller.
            if (factory?.handleError(requireRequest(), code, name) != true) {
                callback.onError(t, code, name)
            }
        }

        override fun onResult(value: T?) {
            val factory = requestFactory
            // handleErrorWith may reject a successful result and report it through
            // callback.onError. Only when it does not return true is the value delivered.
            if (factory?.handleErrorWith(
                    requireRequest(),
                    value,
                    { value, code, message -> callback.onError(value, code, message) }) != true
            ) {
                val extra = requireRequest().params.result
                // The value is stored on the result settings only when they exist and are active.
                if (extra != null && extra.isActive) {
                    extra.payload = value
                }
                callback.onResult(value)
            }
        }
    }

    fun getDeviceId(): String? {
        // An empty or null cached value causes a new lookup on every call.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = SignUtils.getInstance()
                .deviceId(AppInfo.getContext(), AppInfo.getAppKey(), AppInfo.getChannelId(), "")
        }
        return cachedDeviceId
    }

    open fun createSettings(): ApiCall.Result? {
        return null
    }

    protected abstract fun createConfig(): ApiCall.RequestData

    open fun createHeaders(): ApiCall.CachePolicy? {
        return null
    }

    override fun getRequest() = requireRequest()
    protected fun requireRequest(): ApiCall<T> = lazyRequest.value

    override fun setCallback(callback: Callback2<T>) {
        this.callback = callback
        // The handle is created before requireRequest so that the call is built and wired to
        // responseCallback before it is given to the handle.
        callHandle = createCallHandle()
        requireRequest().setCallback(responseCallback)
        callHandle.setRequest(request)
    }

    protected fun setParams(params: ArrayMap<String, Any>) {
        this.params = params
    }

    open fun addCommonParams(params: ArrayMap<String, Any>) {
        val encodedHeaders = encodeHeaders()
        if (!TextUtils.isEmpty(encodedHeaders)) {
            params[decrypt("")] = encodedHeaders
        }
        params[decrypt("")] = buildSignature()
        params[decrypt("")] = decrypt("")
        params[decrypt("")] = decrypt("")
    }

    // Signs the sorted key/value string of the request parameters
    fun signParams(params: ArrayMap<String, String>) {
        val sb = StringBuilder()
        // The string is built from the request parameters, not from the map passed in. Keys are
        // sorted, so entries "b" and "a" are added as "a" and then "b".
        val keySet: List<String> = this.getParams2().keys.sorted()
        for (key in keySet) {
            sb.append(key).append(decrypt("")).append(this.getParams2().get(key))
                .append(decrypt(""))
        }
        // Removes the trailing pair separator. The result is stored in the given map only when
        // getAccountValue returns non-empty text.
        val srcContent = sb.removeSuffix(decrypt("")).toString()
        // Throws if the app context holder has no context.
        val message = ChannelRegistry.getMineChannel().getAccountValue(AppContextHolder.getContext()!!, srcContent)
        if (!message.isNullOrEmpty()) {
            params[decrypt("")] = message.toString()
        }
    }


    abstract fun createCallHandle(): CallHandle<T>

    fun buildSignature(): String {
        // Joins the device id and the current time in milliseconds, then encrypts the result,
        // encodes it as Base64 and URL-encodes it.
        val deviceTime = "${getDeviceId()}${decrypt("")}${System.currentTimeMillis()}"
        val deviceIdHeader = CryptoUtils.encodeBase64(
            CryptoUtils.desEncrypt(
                deviceTime,
                TextCodec.emptyString()
            )
        )
        var res = ""
        try {
            // Returns an empty string if URL encoding throws.
            res = URLEncoder.encode(deviceIdHeader, decrypt(""))
        } catch (unused: Exception) {
        }
        return res
    }

    fun encodeHeaders(): String {
        // Returns empty when no converter is set, and addCommonParams then skips the header
        // parameter.
        val dependencies = SdkCore.getConverter() ?: return ""
        val bundle = dependencies.extras ?: Bundle()
        // Copies the header entries present at this moment, so entries the init job has not
        // written yet are left out.
        headers.forEach { (k, v) ->
            bundle.putString(k, v)
        }
        bundle.putString(decrypt(""), "")
        val encoded = SignedFormBuilder.buildQueryString(AppInfo.getContext(), bundle)
        return encoded
    }

    fun buildRequest(): ApiCall.CallParams {
        val call = ApiCall.CallParams()
        val config = this.createConfig()
        val cachePolicy = this.createHeaders()
        val settings = this.createSettings()
        call.data = config
        val params = config.params
        // Must run before addCommonParams, which reads the lateinit params through getParams2.
        this.setParams(params)
        config.tag = config.tag

        if (config.enabled) {
            this.addCommonParams(this.getParams2())
        }

        // Runs after the common parameters are added, so the signature covers them too.
        this.signParams(config.headers)
        call.policy = cachePolicy
        call.result = settings
        this.requestBuilder = call
        return call
    }

    fun getParams2(): ArrayMap<String, Any> {
        return params
    }

    override fun cancel() {
        callHandle.cancel()
        // After cancel, later responses bypass the error handler and go straight to the callback.
        requestFactory = null
    }

    inner class RequestHolder(call: ApiCall.CallParams) : BaseCall<T>(call)
}
