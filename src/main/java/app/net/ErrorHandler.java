package app.net;

import app.net.call.ApiCall;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 统一错误处理接口
 */
public interface ErrorHandler {

    /**
     * 处理错误
     * @param call API调用
     * @param code 错误码
     * @param message 错误信息
     */
    <T> boolean handleError(@NonNull ApiCall<T> call, int code, @NonNull String message);

    /**
     * 使用自定义函数处理错误
     * @param call API调用
     * @param defaultValue 默认值
     * @param handleFn 自定义处理函数
     */
    <T> boolean handleErrorWith(
            @NonNull ApiCall<T> call, 
            T defaultValue, 
            @NonNull Function3<? super T, ? super Integer, ? super String, Unit> handleFn
    );
}
