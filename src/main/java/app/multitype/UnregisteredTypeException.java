/*
 * Unchecked exception whose message asks whether the given class, shown by its fully qualified
 * name, was registered with a delegate or binder.
 */
package app.multitype;

/**
 * 未注册类型调用异常
 */
public final class UnregisteredTypeException extends RuntimeException {
    public UnregisteredTypeException(Class<?> clazz) {
        super("Have you registered the " + clazz.getName() + " type and its delegate or binder?");
    }
}
