/*
 * Response-side transformer that reads the whole body as text, passes it to parse, and returns the
 * response unchanged so the interceptor chain can continue.
 */
package app.network.request;

import java.io.IOException;
import java.nio.charset.Charset;

import app.bootstrap.StringDecryptor;
import app.login.request.Transformer;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;

public abstract class BodyParser implements Transformer<Request, Response>
{

    public BodyParser()
    {
    }

    @Override
    public Response convert(Response response) throws IOException
    {
        // A missing response still calls parse(null), so subclasses must handle the no-response
        // case.
        if (response == null)
        {
            parse(null);
            return null;
        }

        BufferedSource source = response.body().source();
        Buffer buffer = null;

        try
        {
            // Requesting Long.MAX_VALUE pulls the entire body into the source's buffer before it
            // is read.
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();
            // Reading from a clone leaves the buffered bytes in place for whoever consumes the
            // body next.
            String bodyString = buffer.clone().readString(Charset.forName(StringDecryptor.decrypt("")));
            parse(bodyString);
        }
        finally
        {
            if (buffer != null)
            {
                buffer.close();
            }
        }

        return response;
    }

    /**
     * 解析响应数据
     *
     * @param bodyString HTTP 响应中 Body 部分的字符串，无响应时为 null
     */
    public abstract String parse(String bodyString);
}
