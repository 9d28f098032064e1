/*
 * Robolectric tests that drive the account screens from the app's launch, using AppRunner's
 * helpers to tap, type and wait for the alert that ends each request. setUp runs before every test
 * and resets the app's preferences, SD card and image caches, so each test starts logged out. A
 * test walks a chain of screens by showing the intent that the previous tap started. It then
 * checks both the message shown and the state left behind: the user stored in App, finished
 * screens, result codes, or a direct HttpRequestHelper call to the backend.
 */
package com.cyraren;

import static com.cyraren.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.AccountManagerActivity;
import com.cyraren.activity.BindingActivity;
import com.cyraren.activity.ChangeNickAcitvity;
import com.cyraren.activity.ChangePwdActivity;
import com.cyraren.activity.ForgetPwdActivity;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.LoginActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.RegisterActivity;
import com.cyraren.activity.RegisterCheckPhoneActivity;
import com.cyraren.activity.RegisterInformationActivity;
import com.cyraren.activity.SelectPicPopupWindow;
import com.cyraren.activity.SettingActivity;
import com.cyraren.activity.UserFindPwdActivity;
import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.UserInfoEntity;
import com.cyraren.entity.UserInfoEntityList;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.CustomDialog;
import com.cyraren.view.CustomDialog2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;

import backend.BackendServer;

/**
 * The account jobs J21–J30, each from the app's start against the replacement backend. Seed
 * users 13800000002–5 (password 123456) are changed here, user 1 only read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    /**
     * Text of the app's password-length check, which the login, registration, reset and change
     * screens all show.
     */
    private static final String LEN = "密码长度应为6到20位";

    /**
     * Kept so a test can point the app back at apiUrl() and compare stored URLs with baseUrl().
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // The backend is created only on the first call, but the app's stored state is reset on
        // every call, which is why this runs before each test.
        server = start();
    }

    /**
     * J21: the app's checks, no request when offline, the server's refusal, then the stored
     * user's nick in the right menu.
     */
    @Test
    public void logIn() throws IOException {
        HomeActivity home = home();
        LoginActivity login = head(home);
        // With both fields empty, the phone check is the first one to fail.
        assertEquals("请输入手机号", refused(login, R.id.btnUserLogin));
        type(login, R.id.etPhoneNum, "13800000000");
        type(login, R.id.etUserPwd, "12345");
        // A five-digit password fails the 6 to 20 length rule before any request is made.
        assertEquals(LEN, refused(login, R.id.btnUserLogin));
        type(login, R.id.etUserPwd, "123456");
        // Saved so the working network can be put back after the offline check.
        NetworkInfo online = login.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // network(null) waits until App reports no network, so the next tap sees the phone as
        // offline.
        network(null);
        assertEquals("网络连接失败，请检查网络", send(login, R.id.btnUserLogin));
        settle();
        assertNull(App.getInstance().getUserEntity());
        network(online);
        // The backend's refusal leaves the login screen open and stores no user.
        assertEquals("密码错误", login(login, "13800000000", "654321"));
        assertFalse(login.isFinishing());
        assertNull(App.getInstance().getUserEntity());
        // a web page in place of the server's answer (a hotspot's, say) is a failed request
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write("<html><body>登录WLAN</body></html>".getBytes("UTF-8"));
            ex.close();
        });
        page.start();
        // The url preference overrides the built-in address, so this login reaches the page
        // server, which answers 200 with HTML in place of the API's reply.
        login.getSharedPreferences("url", 0).edit().putString("url", "http://127.0.0.1:" + page.getAddress().getPort() + "/").commit();
        assertEquals("网络连接失败，请检查网络", login(login, "13800000000", "123456"));
        // The preference is pointed back at the backend before the page server stops, so the next
        // login gets a real answer.
        login.getSharedPreferences("url", 0).edit().putString("url", server.apiUrl()).commit();
        page.stop(0);
        assertEquals("登录成功", login(login, "13800000000", "123456"));
        assertTrue(login.isFinishing());
        // Hands LoginActivity's result to the home screen, after which its right menu shows the
        // stored user's nick.
        returnResult(home, login);
        assertEquals("1", App.getInstance().getUserEntity().getId());
        assertEquals("测试用户", text(home, R.id.tvUserLogin));
    }

    /** J22–J24: code asked and filled in, countdown and resend, verified, user stored, login. */
    @Test
    public void registerThenLogin() {
        HomeActivity home = home();
        LoginActivity login = head(home);
        RegisterActivity register = open(login.findViewById(R.id.btnRegister));
        // Ten digits, so the app's own format check refuses the number.
        type(register, R.id.etPhoneNum, "1391234000");
        assertEquals("手机号码格式不正确", refused(register, R.id.btnRegister));
        assertEquals("该手机号已注册", answerTo(register, R.id.etPhoneNum, "13800000000", R.id.btnRegister));
        // A new number gets a code sent, which starts RegisterCheckPhoneActivity.
        assertEquals("验证码已发送", answerTo(register, R.id.etPhoneNum, "13912340009", R.id.btnRegister));

        RegisterCheckPhoneActivity check = show(nextIntent());
        // The code arrives already filled in.
        assertTrue(text(check, R.id.etPhoneCode).matches("\\d{6}"));
        // Half of the 60-second countdown has passed, so the label shows 30; after another 30
        // seconds the label is hidden and a resend is possible.
        advance(30000);
        assertEquals("重新发送验证码(30)", text(check, R.id.tvCodeTime));
        advance(30000);
        assertEquals(View.GONE, check.findViewById(R.id.tvCodeTime).getVisibility());
        // The field is cleared so that the code from the resend can be read from it.
        type(check, R.id.etPhoneCode, "");
        assertEquals("验证码已发送", send(check, R.id.ibtnSendCode));
        assertEquals("重新发送验证码(60)", text(check, R.id.tvCodeTime));
        String code = text(check, R.id.etPhoneCode);
        assertTrue(code.matches("\\d{6}"));
        // Without settle, the send alert still on screen would be read as the answer to the next
        // request.
        settle();
        assertEquals("验证失败，请检查验证码", answerTo(check, R.id.etPhoneCode, "abc", R.id.btnRegister));
        assertEquals("验证成功", answerTo(check, R.id.etPhoneCode, code, R.id.btnRegister));

        RegisterInformationActivity info = show(nextIntent());
        assertEquals("请输入昵称", refused(info, R.id.btnRegister));
        type(info, R.id.etNickName, "新用户九号");
        type(info, R.id.etUserPwd, "abc12");
        assertEquals(LEN, refused(info, R.id.btnRegister));
        // An unreachable address makes the register request fail with the network message.
        info.getSharedPreferences("url", 0).edit().putString("url", "http://127.0.0.1:1/x").commit();
        assertEquals("网络连接失败，请检查网络", answerTo(info, R.id.etUserPwd, "abc123", R.id.btnRegister));
        info.getSharedPreferences("url", 0).edit().remove("url").commit(); // the built-in address
        // Through the proxy properties that AppRunner.start sets, the built-in address reaches the
        // backend.
        assertEquals("注册成功", answerTo(info, R.id.etUserPwd, "abc123", R.id.btnRegister));
        // A successful registration closes both the info screen and the login screen beneath it.
        assertTrue(info.isFinishing() && login.isFinishing());
        // Registering alone does not log the user in.
        assertNull(App.getInstance().getUserEntity());

        // A fresh login screen is needed, because the first one has finished.
        login = head(home);
        assertEquals("登录成功", login(login, "13912340009", "abc123"));
        returnResult(home, login);
        assertEquals("新用户九号", text(home, R.id.tvUserLogin));
    }

    /** J25–J26 by phone: code for a known number only, verified, new password, login with it. */
    @Test
    public void forgotPasswordByPhone() {
        HomeActivity home = home();
        LoginActivity login = head(home);
        ForgetPwdActivity forget = open(login.findViewById(R.id.ibtnForgetPwd));
        // The server refuses a number it does not know.
        assertEquals("该手机号未注册", answerTo(forget, R.id.etPhoneNum, "13912349999", R.id.btnRegister));
        type(forget, R.id.etPhoneNum, "13800000005");
        // the email tab tapped while the code is on its way
        forget.findViewById(R.id.btnRegister).performClick();
        // The tab switch lands while the code request is still running; the phone flow must still
        // finish.
        forget.findViewById(R.id.tvfind_pwd_email).performClick();
        // answer and not send, because the tap has already been made and only the alert is
        // awaited.
        assertEquals("验证码已发送", answer(forget));
        settle();

        RegisterCheckPhoneActivity check = show(nextIntent());
        // The code-check screen is reused for password recovery and titled to match.
        assertEquals("找回密码", text(check, R.id.tvTitle));
        // The code is prefilled, so a single tap verifies it.
        assertEquals("验证成功", send(check, R.id.btnRegister));
        settle();

        UserFindPwdActivity reset = show(nextIntent());
        assertEquals("请输入新密码", refused(reset, R.id.btnUpdate));
        type(reset, R.id.etUserPwd, "abc");
        assertEquals(LEN, refused(reset, R.id.btnUpdate));
        assertEquals("密码修改成功", answerTo(reset, R.id.etUserPwd, "newpass5", R.id.btnUpdate));
        // The reset screen reports through result code 2 and an update flag in its result intent.
        assertEquals(2, shadowOf(reset).getResultCode());
        assertTrue(shadowOf(reset).getResultIntent().getBooleanExtra("update", false));

        // The original login screen is reused: the old password now fails and the new one works.
        assertEquals("密码错误", login(login, "13800000005", "123456"));
        assertEquals("登录成功", login(login, "13800000005", "newpass5"));
    }

    /** J25 by email: the app's checks, then the server's message in the dialog, which closes. */
    @Test
    public void forgotPasswordByEmail() {
        LoginActivity login = head(home());
        ForgetPwdActivity forget = open(login.findViewById(R.id.ibtnForgetPwd));
        // tap rather than performClick, so that the work posted by switching to the email tab
        // runs.
        tap(forget.findViewById(R.id.tvfind_pwd_email));
        assertEquals("邮箱不能为空", refused(forget, R.id.btnRegister));
        type(forget, R.id.etEmainAdress, "user@");
        assertEquals("邮箱格式不符合", refused(forget, R.id.btnRegister));
        type(forget, R.id.etEmainAdress, "user@example.com");
        tap(forget.findViewById(R.id.btnRegister));
        // The server's reply arrives in a CustomDialog rather than in the alert, so the test polls
        // for the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("重置密码的邮件已发送到user@example.com，请查收",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        tap(dialog.findViewById(R.id.positiveButton));
        assertTrue(forget.isFinishing());
    }

    /** J27: account shown, head photo from the camera uploaded and shown from its URL, logout. */
    @Test
    public void accountPageHeadPhotoAndLogout() {
        // With a user logged in, the menu's head button opens the account screen instead of the
        // login screen.
        AccountManagerActivity account = head(loggedIn("13800000003"));
        assertEquals("13800000003", text(account, R.id.tvaccount_id));
        assertEquals("头像用户", text(account, R.id.tv_account_name));

        SelectPicPopupWindow picker = open(account.findViewById(R.id.llaccount_wrapper));
        tap(picker.findViewById(R.id.btn_take_photo));
        Intent camera = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The unusual width of 37 makes the photo recognisable later: a loaded bitmap that is 37
        // wide proves the head image came from this upload.
        Bitmap photo = Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The camera's result carries the small bitmap in the "data" extra, as
        // ACTION_IMAGE_CAPTURE returns it without an output file.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(picker.isFinishing());
        // The picker's result reaches the account screen, which uploads the photo.
        returnResult(account, picker);
        assertEquals("头像上传成功", answer(account));
        String url = App.getInstance().getUserEntity().getUiHeadImage();
        assertTrue(url.startsWith(server.baseUrl() + "/head/"));
        ImageView head = (ImageView) account.findViewById(R.id.ivUserHead);
        // The image loader fetches the URL in the background, so the test polls until the drawable
        // appears.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 37);
        settle();

        // The account row asks for confirmation in a CustomDialog2, and confirming logs out and
        // closes the screen.
        tap(account.findViewById(R.id.llAccount));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog2);
        tap(dialog.findViewById(R.id.positiveButton));
        assertNull(App.getInstance().getUserEntity());
        assertTrue(account.isFinishing());
    }

    /** J28: both passwords checked by the app, the old one by the server, then the new one works. */
    @Test
    public void changePassword() {
        AccountManagerActivity account = head(loggedIn("13800000002"));
        ChangePwdActivity change = open(account.findViewById(R.id.rlChangePwd));
        assertEquals("账号:13800000002", text(change, R.id.tvPhoneLabel));
        type(change, R.id.etUserPwd, "123456");
        type(change, R.id.etUserNewPwd, "abc");
        // The old password is valid but the new one is too short, so the local length check
        // refuses it.
        assertEquals(LEN, refused(change, R.id.btnUpdate));
        type(change, R.id.etUserPwd, "654321");
        // A wrong old password passes the local checks and is refused by the server.
        assertEquals("原密码错误", answerTo(change, R.id.etUserNewPwd, "abcdef", R.id.btnUpdate));
        assertFalse(change.isFinishing());
        // The new password "abcdef" stays in its field from the previous step.
        assertEquals("修改成功", answerTo(change, R.id.etUserPwd, "123456", R.id.btnUpdate));
        assertTrue(change.isFinishing());
        // Checked straight against the backend, with the password encrypted by Utils.encryptDes as
        // the app sends it.
        assertEquals(Utils.SUCCESS,
                HttpRequestHelper.login("13800000002", Utils.encryptDes("abcdef")).getStatus());
    }

    /** J29: an empty nick refused, the new one saved on the server and in the database. */
    @Test
    public void changeNickname() {
        AccountManagerActivity account = head(loggedIn("13800000004"));
        ChangeNickAcitvity nick = open(account.findViewById(R.id.rlNickName));
        // An empty field is refused locally, before any request.
        assertEquals("昵称不能为空", refused(nick, R.id.btnUpdate));
        assertEquals("昵称修改成功", answerTo(nick, R.id.etNickName, "新昵称四号", R.id.btnUpdate));
        assertTrue(nick.isFinishing());
        // The stored user is updated locally, and the login below confirms that the server saved
        // the nick too.
        assertEquals("新昵称四号", App.getInstance().getUserEntity().getUiNick());
        UserInfoEntityList reply = HttpRequestHelper.login("13800000004", Utils.encryptDes("123456"));
        assertEquals("新昵称四号", ((List<UserInfoEntity>) reply.getData()).get(0).getUiNick());
    }

    /** J30: a toggle binds the account and a second tap unbinds it. */
    @Test
    public void bindings() {
        HomeActivity home = home();
        BindingActivity binding = bindings(home);
        ImageView sina = (ImageView) binding.findViewById(R.id.sinaBinding);
        // The binding state shows only through the toggle's background, compared by its resource
        // id.
        assertEquals(R.drawable.push_off, res(sina.getBackground()));
        tap(sina);
        assertEquals(R.drawable.push_on, res(sina.getBackground()));
        tap(sina);
        assertEquals(R.drawable.push_off, res(sina.getBackground()));
    }

    /** Opens the right menu and taps its head: the screen it starts. */
    private static <T extends Activity> T head(HomeActivity home) {
        // The head button lives in the secondary menu, so the menu is opened first.
        home.showSecondaryMenu();
        // The screen depends on the login state, LoginActivity or AccountManagerActivity; a caller
        // expecting the wrong type fails with a ClassCastException.
        return open(home.findViewById(R.id.ibtnUserHeadClick));
    }

    /** Home screen with the seed user of this phone (password 123456) logged in. */
    private static HomeActivity loggedIn(String phone) {
        HomeActivity home = home();
        LoginActivity login = head(home);
        assertEquals("登录成功", login(login, phone, "123456"));
        // Without this, the home screen would not learn of the login.
        returnResult(home, login);
        return home;
    }

    /** Right menu, Settings row, binding row. */
    private static BindingActivity bindings(HomeActivity home) {
        home.showSecondaryMenu();
        // Settings is a row of the right menu, and the binding screen is a row of Settings.
        SettingActivity settings = open(home.findViewById(R.id.llSettingLayout));
        return open(settings.findViewById(R.id.rlSettingbinding));
    }

    private static int res(Drawable drawable) {
        // Robolectric records the resource a drawable was created from, which lets backgrounds be
        // compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Taps the button; the app's own message under the fields, no request sent. */
    private static String refused(Activity screen, int button) {
        tap(screen.findViewById(button));
        // tvAlertError is the app's local error line, separate from the request alert that
        // answer() reads.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvAlertError).getVisibility());
        // A refused tap must not start a screen.
        assertNull(nextIntent());
        return text(screen, R.id.tvAlertError);
    }
}
