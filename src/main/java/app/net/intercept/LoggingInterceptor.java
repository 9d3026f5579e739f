/*
 * OkHttp interceptor that inspects a request and its response around chain.proceed and returns the
 * response it gets. It builds text for URL, method, protocol, headers and bodies, and measures
 * elapsed milliseconds. A body is read only when isEncoded is false for its headers and
 * PlainTextDetector accepts its leading bytes. The response body is buffered in full but read from
 * a clone, so the caller still receives an unread body.
 */
package app.net.intercept;

import app.bootstrap.StringDecryptor;

import kotlin.text.StringsKt;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.internal.http.HttpHeaders;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public final class LoggingInterceptor implements Interceptor {

    /**
     * Fallback used to decode a body whose media type names no charset; resolved once, when the
     * class loads.
     */
    public static final Charset DEFAULT_CHARSET;

    static {
        StringDecryptor.decrypt("");
        new Companion();
        Charset named;
        try {
            named = Charset.forName(StringDecryptor.decrypt(""));
        } catch (IllegalArgumentException e) {
            // The hidden name is no charset here: the platform's default decodes the (never output) log lines.
            named = Charset.defaultCharset();
        }
        DEFAULT_CHARSET = named;
    }

    /**
     * Returns false when the header is absent; otherwise true unless its value matches the second
     * decoded string, ignoring case.
     */
    public final boolean isEncoded(Headers headers) {
        String enc = headers.get(StringDecryptor.decrypt(""));
        if (enc == null) return false;
        return !StringsKt.equals(enc, StringDecryptor.decrypt(""), true);
    }


    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        Request request = chain.request();
        RequestBody reqBody = request.body();
        boolean hasRequestBody = reqBody != null;
        Connection connection = chain.connection();
        // chain.connection() is null in an application interceptor, so HTTP/1.1 is assumed there.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        // Summary lines are assembled but never output.
        String urlLine = StringDecryptor.decrypt("") + request.url();
        String methodLine = StringDecryptor.decrypt("") + request.method();
        String protocolLine = StringDecryptor.decrypt("") + protocol;
        String headersRaw = request.headers().toString();
        String headersBlock = StringsKt.trim(headersRaw).toString();
        String headersLine = StringDecryptor.decrypt("") + (TextUtils.isEmpty(headersBlock) ? StringDecryptor.decrypt("") : headersBlock);

        if (hasRequestBody) {
            long reqLength = reqBody.contentLength();
            // Length 0 and -1 (unknown) each pick a fixed text; any other length is appended as a
            // number.
            String reqLengthStr = StringDecryptor.decrypt("") + ((reqLength == 0L) ? StringDecryptor.decrypt("") : ((reqLength == -1L) ? StringDecryptor.decrypt("") : reqLength));
            MediaType reqMime = reqBody.contentType();
            if (reqMime != null) {
                String reqMimeLine = StringDecryptor.decrypt("") + reqBody.contentType();
            } else {
                String NO_MEDIA = StringDecryptor.decrypt("");
            }
        }

        if (!hasRequestBody) {
            StringDecryptor.decrypt("");
        } else if (isEncoded(request.headers())) {
            StringDecryptor.decrypt("");
        } else if (reqBody.contentLength() < 1024000L) {
            Buffer sink = new Buffer();
            // writeTo serialises the body into a separate Buffer; the request passed to proceed
            // below is still the original object.
            reqBody.writeTo(sink);
            Charset charset = DEFAULT_CHARSET;
            MediaType contentType = reqBody.contentType();
            if (contentType != null) {
                // charset(fallback) returns the charset the media type declares, or the fallback
                // when it declares none.
                charset = contentType.charset(charset);
            }
            if (PlainTextDetector.INSTANCE.isPlainText(sink)) {
                String REQ_BODY = StringDecryptor.decrypt("");
                String bodyText = REQ_BODY + sink.readString(charset);
            } else {
                String BIN_NUM = StringDecryptor.decrypt("") + reqBody.contentLength() + StringDecryptor.decrypt("");
            }
        }

        // Timing starts after the request has been inspected, so elapsedMs covers only proceed and
        // what runs below it in the chain.
        long startNs = System.nanoTime();


        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {

            throw e;
        }

        long elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);


        String elapsedLine = StringDecryptor.decrypt("") + elapsedMs;
        String statusUrlLine = StringDecryptor.decrypt("") + response.request().url();
        String statusCodeLine = StringDecryptor.decrypt("") + response.code();
        String statusMessage = response.message();
        String statusMessageStr = StringDecryptor.decrypt("") + (TextUtils.isEmpty(statusMessage) ? StringDecryptor.decrypt("") : statusMessage);

        // promisesBody is false for HEAD requests and for 1xx, 204 and 304 responses that give no
        // length or chunked encoding, so no body read is tried.
        if (!HttpHeaders.promisesBody(response)) {
            String NO_BODY = StringDecryptor.decrypt("");
        } else if (isEncoded(response.headers())) {
            String ENC = StringDecryptor.decrypt("");
        } else {
            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            String contentLengthStr = StringDecryptor.decrypt("") + ((contentLength == 0L) ? StringDecryptor.decrypt("") : ((contentLength == -1L) ? StringDecryptor.decrypt("") : contentLength));
            BufferedSource source = body.source();
            // Pulls the whole body into the source's buffer without consuming it, so the caller
            // still reads every byte later.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            Charset charset = DEFAULT_CHARSET;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
                String contentTypeStr = StringDecryptor.decrypt("") + contentType;
            } else {
                String DEF_TYPE = StringDecryptor.decrypt("");
            }

            // Content that looks binary returns early, before the body text is built.
            if (!PlainTextDetector.INSTANCE.isPlainText(buffer)) {
                String hiddenLine = StringDecryptor.decrypt("") + buffer.size() + StringDecryptor.decrypt("");

                return response;
            }

            if (contentLength != 0L) {
                // Reading a clone leaves the shared buffer intact; reading buffer itself would
                // drain the body the caller gets.
                Buffer copyBuffer = buffer.clone();
                String responseBodyLine = copyBuffer.readString(charset);
            }
        }

        return response;
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
