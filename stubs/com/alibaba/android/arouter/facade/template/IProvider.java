/*
 * Stand-in for ARouter's IProvider (com.alibaba:arouter-api): a service found through a
 * @Route path or its interface; init(Context) is called once, when it is first created.
 */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
