/*
 * Collects a mobile number, checks it locally and asks the server, through RegisterAction, to send
 * a verification code of the type given by "captchaType". The action's listener locks input while
 * the request runs, then reports the outcome in the alert view and records success plus any code
 * returned. When the alert's animation ends after a success, the screen opens
 * RegisterCheckPhoneActivity with the type, the trimmed number and that code, then finishes.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.RegisterAction;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.CheckCodeEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.KeyboardManager;
import com.cyraren.utils.Utils;
import com.cyraren.view.UIAlertView;

/**
 * 发送验证码界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAlertError;// 错误提示
    private Button btnRegister;// 发送验证码
    private EditText etPhoneNum;// 手机号码
    private KeyboardManager softKeyboardManager;
    /**
     * Overwritten in onCreate from the Intent, where launcher stores the int as its decimal
     * string, for example "0".
     */
    private String captchaType = "0";// 0 用于注册 1 用于找回密码
    private UIAlertView alertView;
    private RegisterAction registerAction;
    /**
     * Set by the request listener and read when the alert animation stops; only a non-success
     * status resets it, and a null response leaves it as it was.
     */
    private boolean get_code_success = false;
    private String registerCode = "";// 如果能获取验证码，则直接显示在界面上。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        // getExtras() and the "captchaType" string must be present, so open this screen through
        // launcher, which always sets them.
        captchaType = getIntent().getExtras().getString("captchaType");
        showLeftButton("注册", R.xml.title_back_icon_click);
        initWidget();
    }

    public static void launcher(Context context, int captchaType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("captchaType", captchaType + "");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_out);
    }

    public void initWidget() {

        tvAlertError = (TextView) findViewById(R.id.tvAlertError);
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
        softKeyboardManager = KeyboardManager.getStance();
        alertView = (UIAlertView) findViewById(R.id.alertView);
        // Navigation waits for the alert animation to end, so the success message is seen before
        // the screen is replaced; after a failure the user stays here.
        alertView.setAnimListener(new UIAlertView.IAnimListener() {

            @Override
            public void stopAnim() {
                if (get_code_success) {// 如果成功，则跳到验证手机号码的那个界面
                    RegisterCheckPhoneActivity.launcher(RegisterActivity.this, captchaType + "",
                            etPhoneNum.getText().toString().trim(), registerCode);
                    finish();
                }
            }
        });
        // 1.初始化action
        registerAction = new RegisterAction(this);
        // onPreExecute locks the number field and button, and onPostExecute unlocks them on every
        // branch.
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
                    // On a failed status the entity's data field holds the server message, which
                    // is shown as it is.
                    if (checkinfoEntity.getStatus().equals(Utils.SUCCESS)) {
                        get_code_success = true;
                        alertView.show(R.drawable.request_success,
                                R.string.status_get_code_success);
                        // When enabled is 0 the response carries the code itself, so it can be
                        // pre-filled on the next screen; otherwise registerCode keeps its earlier
                        // value.
                        if (checkinfoEntity.getEnabled() == 0) {
                            if (TextUtils.isEmpty(checkinfoEntity.getData())) {
                                registerCode = "";
                            } else {
                                registerCode = checkinfoEntity.getData();
                            }
                        }
                    } else {
                        get_code_success = false;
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
                            etPhoneNum.getWindowToken());
                    if (App.application.isHasNetWork()) {
                        String phoneNum = etPhoneNum.getText().toString().trim();
                        // INVISIBLE rather than GONE keeps the error line's space in the layout.
                        tvAlertError.setVisibility(View.INVISIBLE);
                        alertView.showProgress(R.string.status_sending);
                        // The action is set up again on every tap with the current type and
                        // trimmed number, and loadList(true) starts the request.
                        registerAction.initInfo(captchaType + "", phoneNum);
                        registerAction.loadList(true);
                    } else {
                        ToastView.showToast(R.string.network_error);
                    }
                }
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
        etPhoneNum.setEnabled(false);
        btnRegister.setClickable(false);
    }

    public void enableView() {
        etPhoneNum.setEnabled(true);
        btnRegister.setClickable(true);
    }

    /**
     * 验证输入数据
     *
     * @return
     */
    public boolean checkInput() {
        boolean inputRight = false;
        // The raw text is checked without trimming, so an 11-digit number followed by a space (12
        // characters) is rejected even though onClick would send it trimmed. An empty field shows
        // the empty-number message; a wrong length or a failed Utils.isMobileNO check shows the
        // format message.
        String phoneNum = etPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.length() == 11 && Utils.isMobileNO(phoneNum)) {
                inputRight = true;
            }else{
                setErrorAlert(R.string.input_phone_error);
            }
        }else{
            setErrorAlert(R.string.input_phone2_null);
        }
        return inputRight;
    }
}
