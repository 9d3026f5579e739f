/*
 * Describes a service: its type, its filter chain and a parent ServiceInfo.
 */
package app.network.factory;

import app.network.service.ServiceFilter;

public interface ServiceInfo
{
    public abstract Class<?> getType();

    public abstract ServiceFilter[] getFilters();

    public abstract ServiceInfo getParent();
}
