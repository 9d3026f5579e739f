package app.network.service;

/**
 * A filter that a service interface (app.network.factory.ServiceInfo) carries.
 */
public interface ServiceFilter {
}
