package app.multitype;

/**
 * 类型池
 */
public interface TypePool {
    /**
     * 判断是否注册
     */
    boolean isRegistered(Class<?> clazz);

    /**
     * 获得索引值
     */
    int indexOf(Class<?> clazz);

    /**
     * 获得
     */
    <T> ItemType<T> getType(int index);

    /**
     * 注册
     */
    <T> void register(ItemType<T> type);
}
