package app.network.factory;

public abstract interface ServiceFactory
{
    /**
     * 构造{@link ServiceInfo}
     *
     * @param serviceInterface 接口类型
     * @return {@link ServiceInfo}
     */
    public abstract ServiceInfo create(Class<?> serviceInterface);
}
