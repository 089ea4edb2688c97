/*
 * Drives the login screen end to end in Robolectric against a stub server whose recorded state is
 * read back as JSON through state(). Each test seeds that state with stub(), opens the screen,
 * types into fields, clicks, and waits for asynchronous replies with waitFor before checking both
 * the UI and the server's sessions. The static helpers (captcha, fill, open, toast, text, sp) are
 * package-visible, and MeTest reuses text and sp. passwordLoginFromCart registers this instance on
 * the default EventBus for its duration only, so onLogin fills mEvent just in that test.
 */
package com.example.kunmingelectric.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.bean.event.LoginSuccessEvent;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.utils.SharedPreferencesUtil;
import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.common.JsInterface;
import com.example.kunmingelectric.dialog.LoginPhoneUrlDialog;
import com.example.kunmingelectric.dialog.RegisterDialog;
import com.example.kunmingelectric.ui.cart.CartActivity;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.ui.login.view.RegisterActivity;
import com.example.kunmingelectric.ui.login.view.WebViewAgreement;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.splash.SplashActivity;
import com.example.kunmingelectric.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen, its protocol step and the links it offers. */
public class LoginTest extends AppTest {

    /**
     * Holds the last LoginSuccessEvent delivered to onLogin; it stays null unless the event is
     * posted while this instance is registered.
     */
    private LoginSuccessEvent mEvent;

    /**
     * EventBus calls this only between register(this) and unregister(this) in
     * passwordLoginFromCart.
     */
    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        mEvent = event;
    }

    /** The captcha the server drew last (keys cap-1, cap-2 …). */
    static String[] captcha() {
        // Server-recorded captchas, keyed by an id whose number starts after the first four
        // characters.
        JsonObject c = state().getAsJsonObject("captchas");
        String last = null;
        // Compares the numeric suffix rather than the string, so with keys cap-2 and cap-10 the
        // parsed values 2 and 10 make cap-10 the latest, where a string comparison would pick
        // cap-2; a key without a number there makes parseInt throw.
        for (String k : c.keySet()) if (last == null || Integer.parseInt(k.substring(4)) > Integer.parseInt(last.substring(4))) last = k;
        // Returns null while the server has drawn no captcha yet, otherwise the pair {key,
        // answer}; tests compare the key to spot renewal and type the answer.
        return last == null ? null : new String[]{last, c.get(last).getAsString()};
    }

    /**
     * Returns the same activity so a test can pass it straight to click with the login button.
     */
    static LoginActivity fill(LoginActivity login, String captcha) {
        type(login, R.id.et_login_account, "km_user01");
        type(login, R.id.et_login_password, "secret");
        type(login, R.id.et_login_captcha, captcha);
        return login;
    }

    /**
     * Runs the activity through setup and blocks until the server has recorded a captcha and the
     * image view shows it, so captcha()[1] is ready to type.
     */
    static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> captcha() != null && ((ImageView) login.findViewById(R.id.iv_login_captcha)).getDrawable() != null);
        return login;
    }

    /**
     * Joins every text in the latest toast's view into one string, so assertions match the whole
     * message.
     */
    static String toast() {
        return String.join("", texts(ShadowToast.getLatestToast().getView()));
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Built on the Robolectric application, so it reads the preferences the app wrote during the
     * test.
     */
    static SharedPreferencesUtil sp() {
        return new SharedPreferencesUtil(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A guest taps the cart, logs in with password and captcha; the cart then opens. */
    @Test
    public void passwordLoginFromCart() {
        // Marks the user as having accepted the protocol, so no protocol dialog interrupts this
        // login.
        stub("POST", "/stub/state", "{\"user\":{\"protocolAccepted\":true}}");
        // Registered before the login starts so the success event cannot be posted before this
        // subscriber is listening.
        EventBus.getDefault().register(this);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_main_cart);
        LoginActivity login = next(main, LoginActivity.class);
        // The screen was reached through the cart tap rather than open(), so the test must wait
        // here for the captcha itself.
        waitFor(() -> captcha() != null);
        click(fill(login, captcha()[1]), R.id.btn_login);
        // The login activity finishing is the sign that the whole login reply has been handled.
        waitFor(login::isFinishing);
        // Unregistered before asserting, so a failing assertion cannot leave this instance on the
        // shared bus.
        EventBus.getDefault().unregister(this);
        assertNotNull(mEvent);
        SharedPreferencesUtil sp = sp();
        // The token stored on the device must be one of the sessions the server opened.
        assertTrue(state().getAsJsonObject("sessions").has((String) sp.getData("x-auth-token", "")));
        assertTrue((Boolean) sp.getData("login_is_login", false));
        assertEquals("km_user01", JsonUtil.getObject((String) sp.getData("login_user_bean", ""), LoginUserBean.class).getAccount());
        assertEquals("10001", sp.getData("login_user_uid", ""));
        assertTrue(sp.getHashMapData("SpKeyAuthMap", Object.class).containsKey("我的订单"));
        // The same cart tap now goes to the cart instead of the login screen.
        click(main, R.id.iv_main_cart);
        next(main, CartActivity.class);
        waitFor(() -> state().getAsJsonArray("pageLoads").toString().contains("\"uuid\":\"10001\""));
    }

    /** Password login rules: empty fields are refused on the spot; a wrong captcha is refused and a new one shown. */
    @Test
    public void wrongCaptchaIsRefusedAndRenewed() {
        LoginActivity login = open();
        // All fields are still empty, so the account check refuses first.
        click(login, R.id.btn_login);
        assertEquals("请输入账号", toast());
        // Keeps the current captcha key to prove later that a new one was drawn.
        String[] first = captcha();
        click(fill(login, ""), R.id.btn_login);
        assertEquals("请输入密码", toast());
        // Wrong answer: account and password filled, captcha "xxxx".
        click(fill(login, "xxxx"), R.id.btn_login);
        // The captcha field being cleared marks that the server's refusal has arrived.
        waitFor(() -> text(login, R.id.et_login_captcha).isEmpty());
        assertEquals("图形验证码错误或已过期", toast());
        assertFalse(captcha()[0].equals(first[0]));
        assertFalse(login.isFinishing());
        // A refused login must not leave a session on the server.
        assertEquals(0, state().getAsJsonObject("sessions").size());
    }

    /** Account and SMS code: the bound phone is looked up, the code sent, resend counts down. */
    @Test
    public void smsCodeLogin() {
        // Protocol already accepted, so the code login finishes without the protocol dialog.
        stub("POST", "/stub/state", "{\"user\":{\"protocolAccepted\":true}}");
        LoginActivity login = open();
        // Switches the form to account plus SMS code.
        click(login, R.id.tv_login_mode_code);
        type(login, R.id.et_login_account, "km_user01");
        Button send = login.findViewById(R.id.btn_login_send_code);
        click(send);
        // The button turning disabled marks that the send succeeded and the countdown began.
        waitFor(() -> !send.isEnabled());
        // The bound phone is shown masked, keeping its first three and last four digits.
        assertEquals("138****8000", text(login, R.id.tv_login_phone));
        assertEquals("60s后重新获取", send.getText().toString());
        // Reads the code the stub server issued for the bound phone from the "data" field of its
        // reply.
        String code = new JsonParser().parse(stub("GET", "/stub/sms-code?phone=13800138000", null)).getAsJsonObject().get("data").getAsString();
        type(login, R.id.et_login_code, code);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue((Boolean) sp().getData("login_is_login", false));
        // Moves the clock past the full 60 s countdown.
        advance(60_000);
        // After the countdown the button is enabled again with its original label.
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    /** SMS login branch: an account without a phone gets the portal address instead of a code. */
    @Test
    public void noPhoneBoundShowsPortalAddress() {
        // The account has no phone bound.
        stub("POST", "/stub/state", "{\"user\":{\"phone\":null}}");
        LoginActivity login = open();
        click(login, R.id.tv_login_mode_code);
        type(login, R.id.et_login_account, "km_user01");
        click(login, R.id.btn_login_send_code);
        // The portal dialog is a fragment tagged "phone"; waiting for it covers the server round
        // trip.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("phone") != null);
        LoginPhoneUrlDialog dialog = (LoginPhoneUrlDialog) login.getSupportFragmentManager().findFragmentByTag("phone");
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("请在电脑浏览器中打开以下网址：https://trade-portal.example"));
        // In this use the dialog hides its company-register button.
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.btn_register_company).getVisibility());
        // No SMS may be sent when there is no phone.
        assertEquals(0, state().getAsJsonArray("sms").size());
    }

    /**
     * A new user must tick the protocol and wait 10 s before agreeing; then login goes on and the sign status is
     * checked. Cancelling the protocol shows a new captcha for the next try.
     */
    @Test
    public void protocolMustBeAgreedFirst() {
        // Leaves protocolAccepted unset and sets signStatus, which decides the toast shown after
        // login.
        stub("POST", "/stub/state", "{\"user\":{\"signStatus\":3}}");
        LoginActivity login = open();
        String[] first = captcha();
        click(fill(login, first[1]), R.id.btn_login);
        // The dialog is recognised by its agree button, since other dialogs may be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree) != null);
        // Cancelling the protocol instead of agreeing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_cancel));
        // Waits for a captcha with a new key and an emptied field, so the second try cannot reuse
        // the old answer.
        waitFor(() -> captcha() != null && !captcha()[0].equals(first[0]) && text(login, R.id.et_login_captcha).isEmpty());
        // Kept so the next wait can tell a freshly opened protocol dialog from this cancelled one.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        click(fill(login, captcha()[1]), R.id.btn_login);
        waitFor(() -> ShadowDialog.getLatestDialog() != cancelled && ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.join("", texts(dialog.getWindow().getDecorView())).contains("欢迎使用昆明电力交易零售商城"));
        Button agree = dialog.findViewById(R.id.btn_agree);
        // Ticking the read box alone does not enable agreeing.
        dialog.findViewById(R.id.checkbox_read).performClick();
        assertFalse(agree.isEnabled());
        // After 10 000 ms the agree button becomes enabled.
        advance(10_000);
        assertTrue(agree.isEnabled());
        // Until the user agrees, nothing is stored as logged in.
        assertFalse((Boolean) sp().getData("login_is_login", false));
        click(agree);
        waitFor(login::isFinishing);
        // Agreeing is recorded on the server before the login completes.
        assertTrue(state().getAsJsonObject("user").get("protocolAccepted").getAsBoolean());
        assertTrue((Boolean) sp().getData("login_is_login", false));
        assertEquals("您尚未签约银行账户，请尽快完成签约", toast());
    }

    /** The register dialog opens the portal in a browser; the H5 page gets its bridge only on its own origin. */
    @Test
    public void registerLinks() {
        LoginActivity login = open();
        // Opens the register dialog, a fragment tagged "register".
        click(login, R.id.tv_login_register);
        RegisterDialog dialog = (RegisterDialog) login.getSupportFragmentManager().findFragmentByTag("register");
        click(dialog.getDialog().findViewById(R.id.btn_register_go));
        // The browser is started through a chooser, so the real intent sits in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals("https://trade-portal.example/modules/business_user_reg/#/p1_1",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // The H5 register link opens an in-app WebView instead.
        click(login, R.id.tv_login_register_h5);
        RegisterActivity register = next(login, RegisterActivity.class);
        WebView web = register.findViewById(R.id.web_view);
        assertEquals("https://mobilemarket.example:8080/index.html#/register1_1", shadowOf(web).getLastLoadedUrl());
        ((JsInterface) shadowOf(web).getJavascriptInterface("Android")).loginSucceed("web-tk");
        // The bridge's loginSucceed stores the token it is given.
        assertEquals("web-tk", sp().getData("web_login_token", ""));
        // Navigating to another origin removes the "Android" bridge.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/x");
        assertNull(shadowOf(web).getJavascriptInterface("Android"));
        // Coming back to the page's own origin attaches the bridge again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mobilemarket.example:8080/index.html#/p2");
        assertNotNull(shadowOf(web).getJavascriptInterface("Android"));
    }

    /** The agreement links (splash dialog, login) open the page with its title; back closes it. */
    @Test
    public void agreementPages() {
        // Setup shows the splash dialog whose first text carries the agreement links.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView first = ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_text);
        ((Spanned) first.getText()).getSpans(0, first.length(), ClickableSpan.class)[0].onClick(first);
        // The first clickable span opens the agreement page under its own title.
        assertEquals("使用协议", text(next(splash, WebViewAgreement.class), R.id.tv_actionBar_title));
        LoginActivity login = open();
        // The login screen's privacy link opens the same page type with a different title and URL.
        click(login, R.id.tv_login_privacy);
        WebViewAgreement page = next(login, WebViewAgreement.class);
        assertEquals("隐私政策", text(page, R.id.tv_actionBar_title));
        assertEquals("https://mall.example/app/static/user-privacy-policy.html",
                shadowOf((WebView) page.findViewById(R.id.agree_webview)).getLastLoadedUrl());
        // The action bar back button finishes the page.
        click(page, R.id.frame_actionBar_back);
        assertTrue(page.isFinishing());
    }
}
