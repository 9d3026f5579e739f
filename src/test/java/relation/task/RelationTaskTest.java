package relation.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TasksItemBean;
import com.weldeza.bridge.mine.IMineChannel;
import com.weldeza.bridge.mine.bean.AccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import api.response.ApiResponse;
import app.account.api.AccountInfoApi;
import app.call.RequestHandle;
import app.data.store.StoreProvider;
import app.data.store.callback.ResultCallback;
import app.promotion.api.PromotionApiImpl;
import app.net.call.Callback2;
import app.server.AppServer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app's request tasks go through its own request classes and data store (StoreProvider,
 * RequestTracker, ApiRequest, ServiceCall, Retrofit) to the server stand-in on its base URL, and back
 * through the callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationTaskTest {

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
    public void relationTaskEarnsCoinsThatTheNextHomeAnswerShows() {
        TasksItemBean hourly = hourlyTask(request(new PromotionApiImpl()).getData());
        assertEquals(0, hourly.getStatus().getCompleted());

        ApiResponse<SignRelationTaskBean> done = request(new SignRelationTask(0.5, "", ""));
        assertEquals(AppServer.OK, done.getCode());
        assertEquals(10, done.getData().getPromotion().getIncentContents().get(0).getValue());

        TaskInfoEntity home = request(new PromotionApiImpl()).getData();
        hourly = hourlyTask(home);
        assertEquals(1, hourly.getStatus().getCompleted());
        assertEquals(11, hourly.getStatus().getLeftCount());
        assertEquals(10, home.getUserInfo().getIntraDayCoinEarnings());
        assertTrue(hourly.getStatus().getWait_seconds() > 0);
    }

    @Test
    public void theSameTaskTwiceInOneHourIsRefusedThroughTheErrorPath() {
        assertEquals(AppServer.OK, request(new SignRelationTask(0.5, "", "")).getCode());

        ApiResponse<SignRelationTaskBean> refused = request(new SignRelationTask(0.5, "", ""));
        assertEquals(-1, refused.getCode());
        assertEquals("the hourly task is done this hour", refused.getMessage());
        assertEquals(10, server.state.user("").getCoins());
    }

    /** Runs a task through the app's data store; errors reach onResult through ResultCallback's onError. */
    private static <T> ApiResponse<T> request(RequestHandle<ApiResponse<T>> task) {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<ApiResponse<T>> answer = new AtomicReference<>();
        StoreProvider.INSTANCE.getStore(context).request(task, new ResultCallback<T>() {
            @Override
            public void onResult(ApiResponse<T> response) {
                answer.set(response);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertNotNull("no answer from the server", answer.get());
        return answer.get();
    }

    private static TasksItemBean hourlyTask(TaskInfoEntity home) {
        return home.getTaskInfo().get(1).getTasks().get(0);
    }

    /** The mine channel that ApiRequest asks to sign a request's parameters (the account area's). */
    @Route(path = "/test/mine")
    public static final class MineChannel implements IMineChannel {
        @Override public void init(Context context) { }
        @Override public void refreshAccount() { }
        @Override public String getAccountValue(Context context, String content) { return null; }
        @Override public void requestLogin(Activity activity, Function1<? super Boolean, Unit> cb) { }
        @Override public void reportRecord(Context c, int a, int b, double d, String s, Function1<? super Boolean, Unit> cb) { }
        @Override public void reportRecordWithTag(Context c, int a, int b, double d, String s, String t, Function1<? super Boolean, Unit> cb) { }
        @Override public void checkLogin(Context context, Function1<? super Boolean, Unit> cb) { }
        @Override public void queryPoints(String s, Function2<? super Integer, ? super Integer, Unit> cb) { }
        @Override public void fetchAccountInfo(boolean b, Function1<? super AccountInfo, Unit> cb) { }
        @Override public Fragment getMineFragment() { return null; }
        @Override public boolean isGateEnabled() { return false; }
    }
}
