package app.coin.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;

import app.carousel.MainActivity3;
import app.server.AppServer;

import com.stepandroid.gocts.R;

/** The home screen's first tab asks the server for the home info and shows the user's coins from it. */
@RunWith(RobolectricTestRunner.class)
public class CoinTaskFragmentTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(URI.create(System.getProperty("app.base.url")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheCoinsTheServerReports() {
        MainActivity3 home = Robolectric.buildActivity(MainActivity3.class).setup().get();
        TextView coins = home.findViewById(R.id.tv_coin);
        long end = System.currentTimeMillis() + 10_000;
        while (coins.getText().length() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // The coin panel's value (the labels around it are hidden strings).
        assertEquals(String.valueOf(server.state.user("").getCoins()), coins.getText().toString());
    }
}
