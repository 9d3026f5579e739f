package app.wp.channel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.carousel.MainActivity2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.wp.IWPChannel;

/**
 * The WP module's service, found by its type (ChannelRegistry.getWPChannel). Its one caller,
 * GenderActivity, goes on to the activity it names: the second tab host. Nothing in the app asks
 * for the other members, so they give nothing.
 */
@Route(path = "")
public final class WPChannelImpl implements IWPChannel {
    @Override
    public String getWpUrl() {
        return null;
    }

    @Override
    public Fragment getWpFragment() {
        return null;
    }

    @Override
    public Class<?> getWpClass() {
        return MainActivity2.class;
    }

    @Override
    public int isWpVersion() {
        return 0;
    }

    @Override
    public String getWpName() {
        return null;
    }

    @Override
    public int getWpCode() {
        return 0;
    }

    @Override
    public int getWpStatus() {
        return 0;
    }

    @Override
    public void init(Context context) {
    }
}
