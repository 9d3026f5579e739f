package app.login.flow;

import android.content.Context;

public interface ContextProvider {

    // ========== 上下文获取 ==========
    //
    // ContextProvider 是登录流程层的上下文抽象：
    // 1. 登录流程内部统一依赖它来拿 Context；
    // 2. Activity 与非 Activity 调用方共用同一套流程；
    // 3. 具体实现只需要把真正的上下文返回出来即可。
    Context getContext();
}
