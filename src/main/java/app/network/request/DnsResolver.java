/*
 * OkHttp DNS that delegates to the system resolver and rewraps any failure as
 * UnknownHostException, the only checked type Dns.lookup declares.
 */
package app.network.request;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import app.bootstrap.StringDecryptor;

import okhttp3.Dns;

public class DnsResolver implements Dns
{
    static
    {
        StringDecryptor.decrypt(""); // 返回值未使用
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException
    {
        try
        {
            List<InetAddress> inetAddresses = Dns.SYSTEM.lookup(hostname);

            return inetAddresses;
        }
        catch (Exception e)
        {
            // Only the message survives; the original cause is dropped.
            throw new UnknownHostException(e.getMessage());
        }
    }
}
