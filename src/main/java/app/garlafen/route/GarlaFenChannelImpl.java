package app.garlafen.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribetix.garlafen.ui.MainActivity;
import com.weldeza.bridge.garlafen.IGarlaFenChannel;

/**
 * ARouter resolves this IGarlaFenChannel implementation by this path, so callers break if it
 * changes.
 */
@Route(path = "/OQOUQDDwsg/IGarlaFenChannel")
public final class GarlaFenChannelImpl implements IGarlaFenChannel {
    @Override
    public Class<?> getGarlaFenActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void init(Context context) {
    }
}
