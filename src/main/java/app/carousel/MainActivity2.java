/*
 * Tab host activity: BaseTabActivity obtains its tabs and fragments from the TabContainer returned
 * by getTabProvider. That is a TabProvider unless setTabProvider replaces it.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.tabs.BaseTabActivity;
import app.tabs.TabContainer;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "")
public final class MainActivity2 extends BaseTabActivity implements TabBar.OnTabSelectedListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public TabContainer tabConfig = new TabProvider();

    @Override
    public TabContainer getTabProvider() {
        return tabConfig;
    }

    @Override
    public void setTabProvider(TabContainer tabContainer) {
        this.tabConfig = tabContainer;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the superclass has saved its state, so a null written here replaces any value
        // super stored under the same key.
        outState.putParcelable(StringDecryptor.decrypt(""), null);
    }
}
