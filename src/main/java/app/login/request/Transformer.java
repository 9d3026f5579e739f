package app.login.request;

import java.io.IOException;

/**
 * Looks at a request before it is sent (and may replace it) and at its response after.
 */
public interface Transformer<Q, R> {

    Q apply(Q request);

    R convert(R response) throws IOException;
}
