package app.login.request;

import app.network.request.ApiException;

/**
 * Reads the result out of a response body.
 */
public interface Fetcher<T> {

    T fetch(boolean priority, String bodyString) throws ApiException;
}
