package app.core.feature.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.external.IExternalChannel;

import java.util.List;

@Route(path = "/OQOUQDDe/IExternalChannel")
public final class ExternalChannelImpl implements IExternalChannel {

    @Override
    public boolean isAvailable(String key) {
        List<String> keyList = ActivityRouter.INSTANCE.getActivityNames();
        return keyList.contains(key);
    }

    @Override
    public void openChannel() {
        ActivityRouter.INSTANCE.setState(-1);
    }

    @Override
    public int getVersion() {
        return ActivityRouter.INSTANCE.getState();
    }

    @Override
    public void init(Context context) {

    }
}
