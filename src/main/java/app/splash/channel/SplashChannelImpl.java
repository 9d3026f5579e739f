package app.splash.channel;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.splash.ISplashChannel;

import java.util.Observable;
import java.util.Observer;

/**
 * The splash module's service. Nothing in the app switches its features on, so each flag
 * reads false; subscribers of the flow are told when a splash screen hands over to home.
 */
@Route(path = "")
public final class SplashChannelImpl implements ISplashChannel {
    public static final Observable flow = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    public boolean isPermitted() {
        return false;
    }

    @Override
    public void subscribeFlow(Observer observer) {
        flow.addObserver(observer);
    }

    @Override
    public boolean isScreenCaptureAllowed() {
        return false;
    }

    @Override
    public boolean isCNP() {
        return false;
    }

    @Override
    public void init(Context context) {
    }
}
