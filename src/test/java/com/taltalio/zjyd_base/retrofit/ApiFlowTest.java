/*
 * Drives one file upload per call through Api.g against a MockWebServer. It checks what reaches
 * the OnNetWorkResponse callback for six cases: a success envelope, a business error, an HTTP
 * error, a malformed body, a dropped connection and a 401 HTML page. Each test first queues its
 * canned response and then calls upload. upload builds the ClassApi call, clears the shared
 * result, code and message fields, hands the call to Api.g and pumps the main looper until the
 * callback writes result. setUp must start the server and publish its URL before any upload, and
 * tearDown undoes both.
 */
package com.taltalio.zjyd_base.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ClassApi;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ComFileInfo;
import com.taltalio.zjyd_android.ui.login.LoginActivity;
import com.taltalio.zjyd_base.utils.ActivityCollector;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.Single;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Api.g (HttpResultFun, Transformer, BaseSingleObserver) over the app's ClassApi, against a local
 * server that zjyd.server points RetrofitManage at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiFlowTest {
    private final MockWebServer server = new MockWebServer();
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Null until a callback runs: the ComFileInfo on success, the Throwable on error. The wait
     * loop in upload polls it to know when to stop.
     */
    private Object result;
    private int code;
    private String message;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before any upload builds its Retrofit service, so the calls go to this server.
        System.setProperty("zjyd.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so a later test cannot pick up the address of a server that has been shut down.
        System.clearProperty("zjyd.server");
        server.shutdown();
    }

    private void upload(Dialog dialog) throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Single<BaseResponse<ComFileInfo>> single = RetrofitManage.getInstance()
                .getRetrofitServiceByUrl("https://api.courseware.example/").create(ClassApi.class)
                .uploadFile(HttpRequestUtil.singleImage("file", file));
        // Reset on every call, since one test uploads three times and a stale result would end the
        // wait loop at once.
        result = null;
        message = null;
        code = 0;
        Api.g(single, activity, dialog, new OnNetWorkResponse<ComFileInfo>() {
            @Override
            public void onSuccess(ComFileInfo info) {
                result = info;
            }

            @Override
            public void onError(Throwable e, int c, String errMsg) {
                result = e;
                code = c;
                message = errMsg;
            }
        });
        // Up to 1000 rounds of 5 ms, about five seconds. Each idle runs the tasks posted to
        // Robolectric's main looper so the callback can arrive. A call that never answers leaves
        // result null, and the assertions then catch it.
        for (int i = 0; i < 1000 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void successEnvelopeHandsOnDataAndClosesTheDialog() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"success\":true,\"message\":\"ok\",\"data\":{\"id\":\"f1\",\"fileName\":\"up.jpg\"}}"));
        Dialog dialog = new Dialog(activity);
        upload(dialog);
        assertEquals("f1", ((ComFileInfo) result).id);
        // The request reaches the local server under this path even though another base URL is
        // passed in upload.
        assertEquals("/api/media/api/v1/media/addMedia", server.takeRequest().getPath());
        // The dialog handed to Api.g is the last one shown, and it is no longer showing after
        // success.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void businessErrorCarriesTheServerCodeAndMessage() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":500,\"success\":false,\"message\":\"课程不存在\",\"data\":null}"));
        upload(null);
        // Both values come straight from the envelope's code and message fields.
        assertEquals(500, code);
        assertEquals("课程不存在", message);
    }

    @Test
    public void failuresGetTheLocalCodesTheScreensSwitchOn() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        upload(null);
        assertEquals(BaseSingleObserver.HTTP_ERROR, code);

        // A well-formed envelope whose data is an array where a ComFileInfo object is expected.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"success\":true,\"data\":[1]}"));
        upload(null);
        assertEquals(BaseSingleObserver.PARSE_ERROR, code);

        // With the server stopped, the next upload cannot connect.
        server.shutdown();
        upload(null);
        assertEquals(BaseSingleObserver.NETWORK_ERROR, code);
    }

    @Test
    public void aLoginCheckAnsweredWithAPlainTextPageOpensTheLoginScreen() throws Exception {
        // Registered before the upload and removed in finally; the login intent is then read off
        // this activity.
        ActivityCollector.addActivity(activity);
        try {
            // The body is HTML, not a JSON envelope.
            server.enqueue(new MockResponse().setResponseCode(401).setBody("<html>Unauthorized</html>"));
            upload(null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            ActivityCollector.removeActivity(activity);
        }
    }
}
