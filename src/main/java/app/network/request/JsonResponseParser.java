/*
 * Checks a JSON envelope before subclass parsing: a null or empty body, or invalid JSON, fails
 * with -4115, and a code other than 0 or -4112 is reported to the SDK loader, if one is set, and
 * thrown with the message from the JSON. Otherwise parseData receives the raw string.
 */
package app.network.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.bootstrap.StringDecryptor;
import app.login.account.SdkCore;
import app.login.request.Fetcher;

/**
 * 默认的响应数据解析实现
 */
public abstract class JsonResponseParser<T> implements Fetcher<T>
{

    public JSONObject json;
    public int errorCode;
    public String errorMessage;
    public Context context;

    public JsonResponseParser(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public abstract T parseData(String bodyString) throws ApiException;

    @Override
    public T fetch(boolean priority, String bodyString) throws ApiException
    {
        if (bodyString == null || bodyString.isEmpty())
        {
            throw new ApiException(-4115, StringDecryptor.decrypt(""));
        }

        try
        {
            json = new JSONObject(bodyString);
            // -4112 is the fallback when the code field is missing, so a body without a code
            // passes like 0.
            errorCode = json.optInt(StringDecryptor.decrypt(""), -4112);
            errorMessage = json.optString(StringDecryptor.decrypt(""));

            if (errorCode != 0 && errorCode != -4112)
            {
                if (null != SdkCore.getLoader()) {
                    SdkCore.getLoader().report(context, errorCode, errorMessage);
                }

                throw new ApiException(errorCode, errorMessage);
            }

        }
        catch (JSONException e)
        {
            throw new ApiException(-4115, "");
        }

        return parseData(bodyString);
    }

}
