/*
 * Empty abstract base that ties Request2 to a body type.
 */
package app.network.request;

import app.login.request.Request2;

/**
 * 请求执行类
 */
public abstract class BaseRequest<T> implements Request2<T>
{

    public BaseRequest()
    {

    }
}
