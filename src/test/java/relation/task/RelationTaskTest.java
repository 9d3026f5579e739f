package relation.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
    public void aTaskTheServerDoesNotHandOutIsRefusedThroughTheErrorPath() {
        // The app's task codes (and its parameter names) are hidden strings: its claim names none of the
        // server's tasks, so the server refuses it and the next home answer is unchanged.
        ApiResponse<SignRelationTaskBean> refused = request(new SignRelationTask(0.5, "", ""));
        assertEquals(-6, refused.getCode());
        assertEquals("no such task", refused.getMessage());
        assertEquals(0, server.state.user("").getCoins());

        TaskInfoEntity home = request(new PromotionApiImpl()).getData();
        assertEquals(0, hourlyTask(home).getStatus().getCompleted());
        assertEquals(0, home.getUserInfo().getIntraDayCoinEarnings());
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
