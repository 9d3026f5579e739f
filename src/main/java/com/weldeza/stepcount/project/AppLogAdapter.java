/*
 * Logger adapter that App.initLogger registers with a pretty format strategy. It passes that
 * strategy straight to AndroidLogAdapter.
 */
package com.weldeza.stepcount.project;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

public final class AppLogAdapter extends AndroidLogAdapter {
    public AppLogAdapter(FormatStrategy formatStrategy) {
        super(formatStrategy);
    }
}
