/*
 * ARouter registers this provider under the given route path; each getPhraseFragment call returns
 * a new PhraseFragment and init does nothing.
 */
package app.phrase.channel;

import app.phrase.ui.PhraseFragment;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.phrase.IPhraseChannel;

/**
 * 说说频道模块提供者
 */
@Route(path = "/OQOUQDDp/PhraseChannel")
public final class PhraseChannelProvider implements IPhraseChannel {

    @Override
    public void init(Context context) {

    }

    @Override
    public PhraseFragment getPhraseFragment() {
        return new PhraseFragment();
    }
}
