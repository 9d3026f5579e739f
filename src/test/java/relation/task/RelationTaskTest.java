package relation.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TasksItemBean;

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
}
