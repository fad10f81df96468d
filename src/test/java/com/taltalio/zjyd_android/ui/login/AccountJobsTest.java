/*
 * Robolectric tests of the account screens, run in-process with the app's MyApp against the
 * StubServer from TestBackend: login, the agreement page, going back to login when a call is
 * refused, resetting a password by SMS code, the Mine profile, logout, changing the bound phone or
 * password, app updates and the notification-permission prompt. Each test starts logged out, and
 * every MainActivity opened through openMain() is destroyed after the test. Helpers advance the
 * looper clock one second before each click, wait on conditions, follow started intents by hand
 * and read SMS codes and settings from the stub's plain HTTP paths. Tests that change server
 * state, such as the bound phone or the version, put it back before they finish.
 */
package com.taltalio.zjyd_android.ui.login;

import static com.taltalio.zjyd_android.TestBackend.login;
import static com.taltalio.zjyd_android.TestBackend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.TestBackend;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.api.SystemApi;
import com.taltalio.zjyd_android.beans.UserInfo;
import com.taltalio.zjyd_android.beans.responseVo.UserInfoRp;
import com.taltalio.zjyd_android.ui.forgetPassword.ForgetPasswordActivity;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mine.MineFragment;
import com.taltalio.zjyd_android.ui.resetPassword.ResetPasswordActivity;
import com.taltalio.zjyd_android.ui.resetPasswordNew.ResetPasswordNewActivity;
import com.taltalio.zjyd_android.ui.resetPhone.ResetPhoneActivity;
import com.taltalio.zjyd_android.ui.userAgreement.UserAgreementActivity;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.retrofit.RetrofitManage;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The account jobs through their screens, with the app's MyApp and the backend stand-in in this process.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set once per class from TestBackend.get(); its url() is the base for the plain GETs in get()
     * and is restored as the "zjyd.server" property.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void loggedOut() {
        // Clearing the user before each test means a test that needs a session has to call signIn
        // itself.
        UserManage.getInstance().setUser(null);
    }

    /** Main screens a test opened: closed after it, so their tabs' requests can't land in the next test. */
    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /**
     * Runs after each test; destroying the screens stops their tabs' requests, and clearing the
     * list keeps one test's screens out of the next.
     */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> main : mains) main.pause().stop().destroy();
        mains.clear();
    }

    /**
     * Polls up to 1000 times with an idle and a 5 ms sleep each round, then asserts, so a
     * condition that never holds fails after at least 5 seconds of sleeping.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the one-second guard of OnNoDoubleClickListener pass before the next tap. */
    static void click(Activity activity, int id) {
        // Advancing the looper clock by one second lets an earlier click's guard lapse, so this
        // click is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /**
     * setText only, with no focus or key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String get(String path) throws Exception {
        // Reads a path under the StubServer's base URL as UTF-8 text; the \A delimiter makes
        // next() return the whole body in one token.
        try (Scanner s = new Scanner(new URL(server.url() + path).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    static String sms(String phone) throws Exception {
        // Pulls the first six-digit value of a "code" field from the stub's SMS record for the
        // phone, or null when there is none.
        Matcher m = Pattern.compile("\"code\":\"(\\d{6})\"").matcher(get("stub/sms?phone=" + phone));
        return m.find() ? m.group(1) : null;
    }

    static Intent next(Activity activity) throws InterruptedException {
        // Waits with peek, which leaves the intent in place, then takes it with
        // getNextStartedActivity so the next call sees only newer ones.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the latest toast; ToastUtils shows it in a view of its own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has been shown. A toast without a custom view gives the shadow's
        // text; otherwise the first TextView inside the custom view gives it.
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : textIn(toast.getView());
    }

    static String textIn(View view) {
        // Depth-first search that stops at the first TextView, even one with empty text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        // null only when the subtree holds no TextView at all.
        return null;
    }

    /** MainActivity on its Mine tab, once the profile has loaded. */
    /** MainActivity, closed after the test. */
    static MainActivity openMain() {
        // The controller is kept in mains so closeMainScreens can destroy the screen after the
        // test.
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        return mains.get(mains.size() - 1).get();
    }

    static MainActivity mineTab() throws InterruptedException {
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.iv_viewpager)).setCurrentItem(3);
        // The profile counts as loaded once the phone field shows a masked number containing
        // "****".
        await(() -> mine(main) != null && mine(main).findViewById(R.id.iv_mine_sj) != null
                && mine(main, R.id.iv_mine_sj).contains("****"));
        return main;
    }

    static View mine(MainActivity main) {
        // Returns the view of the first MineFragment among the attached fragments, or null before
        // it attaches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        return null;
    }

    static String mine(MainActivity main, int id) {
        return ((TextView) mine(main).findViewById(id)).getText().toString();
    }

    static void tap(MainActivity main, int id) {
        // Same one-second clock advance as click(), but the view is looked up inside the
        // MineFragment's view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine(main).findViewById(id).performClick();
    }

    static void confirm(FragmentActivity activity, String tag) throws InterruptedException {
        // Waits for the dialog fragment by tag, then advances the clock a second so its confirm
        // button accepts the click.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog()
                .findViewById(R.id.iv_confirm_btn).performClick();
    }

    @Test
    public void seedAccountLogsInAndMainOpensWithTheTokenStored() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        assertNotNull(MyApp.getContext());
        // The launcher intent the package manager reports must point at LoginActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        type(login, R.id.iv_username, "teacher");
        type(login, R.id.iv_password, "teacher123");
        // The seed account is used with its own password here.
        click(login, R.id.iv_login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // Login finishes itself after starting MainActivity.
        assertTrue(login.isFinishing());
        assertFalse(UserManage.getInstance().getToken().isEmpty());
        assertEquals("王老师", UserManage.getInstance().getUser().humanName);
        // The "isLogin" flag is persisted through SPStaticUtils along with the token.
        assertTrue(SPStaticUtils.getBoolean("isLogin"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.iv_username, "teacher");
        type(login, R.id.iv_password, "wrong12345");
        click(login, R.id.iv_login);
        // The toast carries the server's message unchanged.
        await(() -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A failed login leaves the token as the empty string.
        assertEquals("", UserManage.getInstance().getToken());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyCall() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.iv_username, "teacher");
        click(login, R.id.iv_login);
        // One idle pass is enough, because the refusal is made locally without a reply to wait
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入密码", toast());
        // No dialog of any kind has been shown, so no loading dialog appeared and no request was
        // started.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theAgreementOpensFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_agreement);
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next(login)).setup().get();
        assertEquals("用户协议", text(page, R.id.iv_title));
        String url = shadowOf((WebView) page.findViewById(R.id.iv_web)).getLastLoadedUrl();
        assertEquals("file:///android_asset/user_agreement.html", url);
        // The asset itself must contain the title text, so the page is not empty.
        assertTrue(new Scanner(page.getAssets().open("user_agreement.html"), "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
    }

    /** Makes a call from a fresh top screen and checks that it goes to LoginActivity; gives the toast. */
    static String callSendsToLogin(SystemApi api) throws InterruptedException {
        // A bare ComponentActivity is the top screen, so the start of LoginActivity can only come
        // from the call's error handling.
        ComponentActivity top = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Both callbacks are empty; the test checks only the navigation and the toast.
        Api.g(api.getUserInfoByToken(), top, null, new OnNetWorkResponse<UserInfoRp>() {
            @Override
            public void onSuccess(UserInfoRp data) {
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
            }
        });
        assertEquals(LoginActivity.class.getName(), next(top).getComponent().getClassName());
        // Returns the latest toast's text, or null when the refusal showed none.
        return toast();
    }

    @Test
    public void aCallAnswering401Or413GoesBackToLogin() throws Exception {
        UserInfo user = signIn("teacher");
        // A token the server does not know, on an otherwise valid user.
        user.token = "expired";
        UserManage.getInstance().setUser(user);
        // This refusal leads to login with no toast.
        assertNull(callSendsToLogin(ApiManage.getSystemApi()));

        // Signs in again, then logs the same account in once more, which ends the first session on
        // the server.
        signIn("teacher");
        login("teacher", "teacher123");
        // The call from the older session gets the "账号已在别处登录" toast.
        assertEquals("账号已在别处登录", callSendsToLogin(ApiManage.getSystemApi()));

        MockWebServer business = new MockWebServer();
        // The MockWebServer answers one request with a JSON body whose code is 401.
        business.enqueue(new MockResponse().setBody("{\"code\":401,\"success\":false,\"message\":\"未登录\"}"));
        // The property points at the MockWebServer only while this service is built, and it is
        // restored right after so later services reach the StubServer again.
        System.setProperty("zjyd.server", business.url("/").toString());
        SystemApi api = RetrofitManage.getInstance().getRetrofitServiceByUrl("https://api.courseware.example/").create(SystemApi.class);
        System.setProperty("zjyd.server", server.url());
        callSendsToLogin(api);
        // The one queued reply has been used; shutdown releases the MockWebServer's port.
        business.shutdown();
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_forget_password);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next(login)).setup().get();
        assertEquals("忘记密码", text(forget, R.id.iv_title));
        type(forget, R.id.iv_phone, "13800000002");
        // Asking for a code makes the server record one for the phone, and sms() reads that record
        // afterwards.
        click(forget, R.id.iv_get_code);
        await(() -> "验证码已发送".equals(toast()));
        // The get-code button no longer shows its idle label once a code has been sent.
        assertNotEquals("获取验证码", text(forget, R.id.iv_get_code));
        type(forget, R.id.iv_code, sms("13800000002"));
        click(forget, R.id.iv_next);
        Intent intent = next(forget);
        // The phone travels to the reset screen as the "tel" extra.
        assertEquals("13800000002", intent.getStringExtra("tel"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(reset, R.id.iv_password, "letteronly");
        type(reset, R.id.iv_password_again, "letteronly");
        // A password of letters only is refused on the screen with the rule's toast, and nothing
        // is started.
        click(reset, R.id.iv_confirm);
        await(() -> "密码需为8-20位数字、字母".equals(toast()));
        assertNull(shadowOf(reset).getNextStartedActivity());
        type(reset, R.id.iv_password, "newpass2024");
        type(reset, R.id.iv_password_again, "newpass2024");
        click(reset, R.id.iv_confirm);
        // A valid password returns to LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
        // The new password works for teacher2 and the old seed password now fails, both checked
        // with direct login calls.
        assertTrue(login("teacher2", "newpass2024").success);
        assertEquals("用户名或密码错误", login("teacher2", "teacher123").message);
    }

    @Test
    public void theMinePageShowsTheProfile() throws Exception {
        signIn("teacher");
        MainActivity main = mineTab();
        assertEquals("王老师", mine(main, R.id.iv_name));
        // The screen masks the middle four digits of the phone while UserManage keeps the full
        // number.
        assertEquals("138****0001", mine(main, R.id.iv_mine_sj));
        assertEquals("实验中学", mine(main, R.id.school));
        assertEquals("13800000001", UserManage.getInstance().getUser().telNum);
    }

    @Test
    public void logOutReturnsToLoginWithTheSessionCleared() throws Exception {
        signIn("teacher");
        // The login flag and remembered user name are set first, so the test can observe logout
        // clearing one and keeping the other.
        SPStaticUtils.put("isLogin", true);
        SPStaticUtils.put("loggedInUserName", "teacher");
        MainActivity main = mineTab();
        tap(main, R.id.iv_mine_sign_out_btn);
        // Logout asks for confirmation in the dialog tagged "退出登录提示".
        confirm(main, "退出登录提示");
        Intent intent = next(main);
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("", UserManage.getInstance().getToken());
        // The default passed is true, so reading false shows the flag was actually stored as false
        // and not only removed.
        assertFalse(SPStaticUtils.getBoolean("isLogin", true));
        // The login screen opens prefilled with the remembered user name.
        assertEquals("teacher", text(login, R.id.iv_username));
    }

    @Test
    public void theBoundPhoneChangesBySmsCode() throws Exception {
        signIn("teacher");
        MainActivity main = mineTab();
        tap(main, R.id.iv_mine_sj_btn);
        Intent intent = next(main);
        // The current number is passed as the "telNum" extra.
        assertEquals("13800000001", intent.getStringExtra("telNum"));
        ResetPhoneActivity page = Robolectric.buildActivity(ResetPhoneActivity.class, intent).setup().get();
        assertEquals("修改手机号", text(page, R.id.iv_title));
        type(page, R.id.iv_phone, "13900000001");
        click(page, R.id.iv_get_code);
        await(() -> "验证码已发送".equals(toast()));
        type(page, R.id.iv_code, sms("13900000001"));
        click(page, R.id.iv_next);
        // The page closes itself when the change succeeds.
        await(page::isFinishing);
        assertEquals("13900000001", ApiManage.getSystemApi().getUserInfoByToken().blockingGet().data.telNum);
        // the seed number back, for the other tests
        get("api/auth/api/v1/app/user/verifyCode?phoneNum=13800000001");
        Map<String, Object> back = new HashMap<>();
        back.put("phoneNum", "13800000001");
        back.put("verifyCode", sms("13800000001"));
        assertTrue(ApiManage.getSystemApi().editPhoneNum(back).blockingGet().success);
    }

    @Test
    public void aPasswordChangeWhileLoggedInGoesByTheBoundPhonesCode() throws Exception {
        signIn("teacher");
        MainActivity main = mineTab();
        tap(main, R.id.iv_mine_mm_btn);
        ResetPasswordNewActivity page = Robolectric.buildActivity(ResetPasswordNewActivity.class, next(main)).setup().get();
        assertEquals("修改密码", text(page, R.id.iv_title));
        // The password change uses the bound phone, shown in a field that cannot be edited.
        assertEquals("13800000001", text(page, R.id.iv_phone));
        assertFalse(page.findViewById(R.id.iv_phone).isEnabled());
        click(page, R.id.iv_get_code);
        await(() -> "验证码已发送".equals(toast()));
        type(page, R.id.iv_code, sms("13800000001"));
        click(page, R.id.iv_next);
        Intent reset = next(page);
        // After the code is checked, the same ResetPasswordActivity as in the forgotten-password
        // flow opens, with the bound phone as "tel".
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("13800000001", reset.getStringExtra("tel"));
    }

    /** With version 2.0 on the server, answers Mine's update check with 确定, which starts the download. */
    private static void acceptTheNewerVersion() throws Exception {
        signIn("teacher");
        MainActivity main = mineTab();
        // Mine itself already shows an update AlertDialog on opening; it is awaited and kept as
        // home.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog home = ShadowDialog.getLatestDialog();
        tap(main, R.id.iv_mine_gx_btn);
        // Waits for an AlertDialog other than home, which is the one the update button opened.
        await(() -> ShadowDialog.getLatestDialog() != home && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the work the positive button posted, which starts the download.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgress() throws Exception {
        get("stub/version?versionCode=2&versionName=2.0");
        try {
            // With notifications turned off, progress is followed through the ProgressDialog
            // awaited below.
            notificationsOff();
            acceptTheNewerVersion();
            await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            await(() -> !progress.isShowing());
            // A positive max shows the download size was known, and the dialog closes only with
            // progress equal to max.
            assertTrue(progress.getMax() > 0);
            assertEquals(progress.getMax(), progress.getProgress());
            Field dir = MainActivity.class.getDeclaredField("APK_DIR");
            dir.setAccessible(true);
            // APK_DIR is a private static field of MainActivity, read by reflection; the saved
            // 2.0.apk must be exactly max bytes long.
            assertEquals(progress.getMax(), new File((String) dir.get(null), "2.0.apk").length());
        } finally {
            get("stub/version?versionCode=1&versionName=1.0");
        }
    }

    @Test
    public void aDownloadThatCannotBeSavedIsReportedAsFailed() throws Exception {
        get("stub/version?versionCode=2&versionName=2.0");
        Field dir = MainActivity.class.getDeclaredField("APK_DIR");
        dir.setAccessible(true);
        // a folder that holds a file stands where the package is to be written, so writing it fails
        File inTheWay = new File((String) dir.get(null), "2.0.apk/kept");
        // This removes whatever file is at 2.0.apk, then mkdirs makes 2.0.apk a directory with the
        // child kept.
        inTheWay.getParentFile().delete();
        inTheWay.mkdirs();
        try {
            acceptTheNewerVersion();
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // With notifications left on, the failure shows as a notification titled "下载失败".
            await(() -> shadowOf(notifications).getAllNotifications().stream()
                    .anyMatch(shown -> "下载失败".equals(shown.extras.getString(Notification.EXTRA_TITLE))));
        } finally {
            // The child is deleted before the directory, because File.delete() does not remove a
            // non-empty directory.
            inTheWay.delete();
            inTheWay.getParentFile().delete();
            get("stub/version?versionCode=1&versionName=1.0");
        }
    }

    static void notificationsOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Turns notifications off on the shadow NotificationManager of the Robolectric
        // application.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    }

    @Test
    public void withNotificationsOffMainOffersTheirSettings() throws Exception {
        notificationsOff();
        signIn("teacher");
        MainActivity main = openMain();
        // With notifications off, MainActivity offers the dialog tagged "通知权限弹框".
        confirm(main, "通知权限弹框");
        Intent intent = next(main);
        // Confirming opens the app notification settings screen for this package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(main.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
