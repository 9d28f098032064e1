/*
 * Checks the SMS code for the number passed in the Intent and, on success, moves on to password
 * reset when captchaType is "1" or to registration details otherwise. CheckCodeAction submits the
 * number and typed code, while RegisterAction resends a code of the same type. Both listeners lock
 * the inputs while running and show the result in the alert view, whose animation end triggers
 * navigation once get_code_success is set. SendHandler runs a one-second countdown that hides the
 * resend button until it reaches zero; it starts once when the screen is set up and again on each
 * resend.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.CheckCodeAction;
import com.cyraren.action.RegisterAction;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.CheckCodeEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.KeyboardManager;
import com.cyraren.utils.Utils;
import com.cyraren.view.UIAlertView;

/**
 * 验证手机验证码界面
 */
public class RegisterCheckPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAlertError;// 错误提示
    private Button btnRegister;// 注册

    private EditText etPhoneCode;// 短信校验码
    private TextView tvCodeTime;// 重新发送验证码
    private ImageButton ibtnSendCode;
    private TextView tvPhone;// 手机号码
    private KeyboardManager softKeyboardManager;
    private UIAlertView alertView;
    /**
     * Replaced by the Intent value in onCreate; only "1" is treated specially, and any other value
     * means registration.
     */
    private String captchaType = "1";// 0 用于注册 1 用于找回密码
    private RegisterAction registerAction;// 发送验证码

    private CheckCodeAction checkAction;// 校验短信码
    private boolean get_code_success = false;
    private String phone = "";
    /**
     * Code handed over by the previous screen, if any, and pre-filled into the code field.
     */
    private String registerCode = "";
    /**
     * Countdown length in one-second ticks before resending is allowed.
     */
    private final int COUNT = 60;
    private int currentCount = COUNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_check_phone_activity);
        captchaType = getIntent().getExtras().getString("captchaType");
        // Read before initWidget, which pre-fills the code field from it; a null or empty value
        // leaves the field blank.
        registerCode = getIntent().getExtras().getString("registerCode");
        String title = "注 册";
        // captchaType must be non-null here, which launcher ensures; only "1" switches the title
        // to password recovery.
        if (captchaType.equals("1")) {
            title = "找回密码";
        }
        showLeftButton(title, R.xml.title_back_icon_click);
        initWidget();

    }

    public static void launcher(Context context, String captchaType, String phone, String registerCode) {
        Intent intent = new Intent(context, RegisterCheckPhoneActivity.class);
        intent.putExtra("captchaType", captchaType);
        intent.putExtra("phone", phone);
        intent.putExtra("registerCode", registerCode);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_out);
    }

    public void initWidget() {
        // Re-reads the same extras; phone must be set before registerAction.initInfo and the
        // navigation below use it.
        captchaType = getIntent().getExtras().getString("captchaType");
        phone = getIntent().getExtras().getString("phone");
        tvAlertError = (TextView) findViewById(R.id.tvAlertError);
        tvCodeTime = (TextView) findViewById(R.id.tvCodeTime);
        ibtnSendCode = (ImageButton) findViewById(R.id.ibtnSendCode);
        ibtnSendCode.setOnClickListener(this);
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvPhone.setText(phone);
        etPhoneCode = (EditText) findViewById(R.id.etPhoneCode);
        softKeyboardManager = KeyboardManager.getStance();
        alertView = (UIAlertView) findViewById(R.id.alertView);
        if (!TextUtils.isEmpty(registerCode)) {
            etPhoneCode.setText(registerCode);
        }
        alertView.setAnimListener(new UIAlertView.IAnimListener() {

            @Override
            public void stopAnim() {
                // Only a successful code check sets this flag, and the resend listener never does,
                // so a resent code never triggers navigation.
                if (get_code_success) {
                    if (captchaType.equals("1")) {//去重置密码界面
                        UserFindPwdActivity.launcher(RegisterCheckPhoneActivity.this, phone);
                        finish();
                    } else {

                        // 如果成功，则跳到设置信息的那个界面
                        RegisterInformationActivity.launcher(RegisterCheckPhoneActivity.this,
                                phone);
                        finish();
                    }

                }
            }
        });
        // 1.初始化action
        checkAction = new CheckCodeAction(this);
        checkAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                disableView();
            }

            @Override
            public void onPostExecute() {
                // 获取到的是成功还是失败
                Object data = checkAction.getData();
                if (data != null) {
                    // A Boolean true marks the code as accepted; false and a null result both show
                    // the same bind-failure alert.
                    boolean success = (Boolean) data;
                    if (success) {
                        get_code_success = true;
                        alertView.show(R.drawable.request_success,
                                R.string.code_check_success);
                    } else {
                        checkAlert();
                    }
                } else {
                    checkAlert();
                }
                enableView();
            }
        });

        // 2.初始化action 发送验证码
        registerAction = new RegisterAction(this);
        // Set up here with the same type and number that onClick sets again before each resend.
        registerAction.initInfo(captchaType + "", phone);
        registerAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                disableView();
            }

            @Override
            public void onPostExecute() {
                Object data = registerAction.getData();
                if (data != null) {
                    CheckCodeEntity checkinfoEntity = (CheckCodeEntity) data;
                    if (checkinfoEntity.getStatus().equals(Utils.SUCCESS)) {
                        alertView.show(R.drawable.request_success,
                                R.string.status_get_code_success);
                        // When enabled is 0 the server returns the code itself, which replaces
                        // whatever the user typed; an empty value clears the field.
                        if (checkinfoEntity.getEnabled() == 0) {
                            if (TextUtils.isEmpty(checkinfoEntity.getData())) {
                                etPhoneCode.setText("");
                            } else {
                                etPhoneCode.setText(checkinfoEntity.getData());
                            }
                        }
                    } else {
                        alertView.show(R.drawable.network_error,
                                checkinfoEntity.getData());
                    }
                } else {
                    alertView.show(R.drawable.network_error,
                            R.string.status_get_code_fail);
                }
                enableView();
            }
        });
        // Starts the first countdown as soon as the screen is set up, so the resend button is
        // hidden from the start.
        SendHandler.sendEmptyMessage(0);
    }

    public void checkAlert() {
        alertView.show(R.drawable.network_error, R.string.bind_phone_fail);
    }

    public void setErrorAlert(int txt) {
        this.tvAlertError.setText(txt);
        tvAlertError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                if (checkInput()) {
                    softKeyboardManager.hidenSoftKeyboard(this,
                            etPhoneCode.getWindowToken());
                    // Only the trimmed code is sent, together with the phone from the Intent;
                    // checkInput has already rejected an empty or all-space entry.
                    if (App.application.isHasNetWork()) {// 校验短信码
                        tvAlertError.setVisibility(View.INVISIBLE);
                        alertView.showProgress(R.string.status_sending);
                        checkAction.initInfo(phone,
                                etPhoneCode.getText().toString().trim());
                        checkAction.loadList(true);
                    } else {
                        ToastView.showToast(R.string.network_error);
                    }
                }
                break;
            case R.id.ibtnSendCode:
                // Resend can only be tapped after a countdown has finished, because the button is
                // hidden while counting, so resetting to COUNT and posting one message starts a
                // single new chain.
                currentCount = COUNT;
                SendHandler.sendEmptyMessage(0);
                registerAction.initInfo(captchaType + "", phone);
                registerAction.loadList(true);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void disableView() {
        etPhoneCode.setEnabled(false);
        btnRegister.setClickable(false);
        // Also locks resend; enableView makes it clickable again even mid-countdown, but it stays
        // hidden until the handler shows it.
        ibtnSendCode.setClickable(false);

    }

    public void enableView() {
        etPhoneCode.setEnabled(true);
        btnRegister.setClickable(true);
        ibtnSendCode.setClickable(true);
    }

    /**
     * 验证输入数据
     *
     * @return
     */
    public boolean checkInput() {
        boolean inputRight = false;
        // The code is trimmed, so whitespace-only input counts as empty; no length or digit check
        // is made here.
        String message = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            setErrorAlert(R.string.input_code_null);
        } else {
            inputRight = true;
        }
        return inputRight;
    }

    // 倒计时，结束后才允许重新发送验证码
    Handler SendHandler = new Handler() {

        // Built with the no-argument constructor while the activity's fields are initialised on
        // the main thread, so these view updates run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the remaining seconds, decrements and re-posts itself after 1000 ms.
            // Starting from 60 the text runs from "(60)" down to "(1)", and the 61st message,
            // about 60 seconds after the first, sees 0, hides the text, shows the button and ends
            // the chain.
            if (currentCount == 0) {
                tvCodeTime.setVisibility(View.GONE);
                ibtnSendCode.setClickable(true);
                ibtnSendCode.setVisibility(View.VISIBLE);
            } else {
                tvCodeTime.setVisibility(View.VISIBLE);
                tvCodeTime.setText("重新发送验证码(" + currentCount + ")");
                currentCount--;
                ibtnSendCode.setClickable(false);
                ibtnSendCode.setVisibility(View.GONE);
                sendEmptyMessageDelayed(0, 1000);
            }

        }
    };

}
