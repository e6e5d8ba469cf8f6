/*
 * Signs a user in, or skips the form when the account singleton already holds a user. attemptLogin
 * clears the stored account, checks that both fields are non-empty, and then sends LoginExamTask
 * with a non-cancelable loading dialog showing. On success, toMain stores the returned user, opens
 * MainExamActivity and finishes this page. A clear button empties both input fields.
 */
package com.elrilor.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.elrilor.exam.R;
import com.elrilor.exam.bean.AccountExam;
import com.elrilor.exam.bean.UserInfoBean;
import com.elrilor.exam.dialog.LoadingDialog;
import com.elrilor.exam.library.questions.request.listener.IDataListener;
import com.elrilor.exam.library.questions.request.listener.IStateListener;
import com.elrilor.exam.request.LoginExamTask;
import com.elrilor.exam.views.ToastExam;

public class LoginExamActivity extends BaseExamActivity {
    private View mLoginFormView;
    private AutoCompleteTextView mEmailView;
    private EditText mPasswordView;
    /**
     * Loading dialog shown while a login request is running; it is made non-cancelable in
     * initLoadingDialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        //初始化对话框
        initLoadingDialog();

        mEmailView = findViewById(R.id.email);

        mPasswordView = findViewById(R.id.password);
        // Lets the keyboard's action key submit the form without pressing the sign-in button.
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Submits for the layout's login action id, for the done action, or for IME_NULL
                // (an Enter key press); any other action returns false so the default handling
                // applies.
                if (id == R.id.login || id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        Button mEmailSignInButton = findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        mLoginFormView = findViewById(R.id.login_form);

        // Skip the login form when a user is already stored
        if (AccountExam.getInstance().getUserinfo() == null) {
            demoInitUser();
        } else {
            // A user already stored in the account singleton skips the form and goes straight to
            // the main screen.
            toMain(AccountExam.getInstance().getUserinfo());
        }

    }

    private void demoInitUser() {
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (missing fields), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // The stored account is cleared before validation, so even an attempt rejected for empty
        // fields leaves no user signed in.
        AccountExam.getInstance().clear();

        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for an empty user name or password.
        if (TextUtils.isEmpty(email)) {
            // Checks are chained with else-if, so only the first problem is flagged; with both
            // fields empty, only the user name shows an error and gets focus.
            mEmailView.setError("用户名不能为空");
            focusView = mEmailView;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            mPasswordView.setError("密码不能为空！");
            focusView = mPasswordView;
            cancel = true;
        }

        // When cancel is true, focusView was set in the same branch, so requestFocus has a view to
        // act on.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Login request
            fetchData(email, password);
        }
    }

    private void fetchData(String email, String password) {
        // The entered name and password go to the task as typed, with no trimming.
        LoginExamTask<UserInfoBean> task = new LoginExamTask<>(this, email, password);
        task.request(new IDataListener<UserInfoBean>() {
            @Override
            public void success(UserInfoBean responseData) {
                toMain(responseData);
            }

            @Override
            public void empty() {

            }

            @Override
            public void failure(String errofInfo) {
                // Failures are logged as well as shown in a centred toast; the form stays open for
                // another try.
                LogUtils.e(errofInfo);
                new ToastExam().showCenterToast(getApplicationContext(), errofInfo);
            }
        }, new IStateListener() {
            @Override
            public boolean start() {
                // start() and end() show and hide the loading dialog; this end() returns false,
                // unlike the other pages' listeners.
                showProgress(true);
                return true;
            }

            @Override
            public boolean end() {
                showProgress(false);
                return false;
            }

            @Override
            public void connected() {

            }

            @Override
            public void wifi() {

            }

            @Override
            public void mobile() {

            }

            @Override
            public void disConnected() {

            }
        });

    }

    /**
     * Used for both a fresh login and a stored user. It saves the user first so that later pages
     * can read it, then replaces this page with the main screen.
     */
    protected void toMain(UserInfoBean userInfoBean) {
        AccountExam.getInstance().setUserinfo(userInfoBean);

        Intent intent = new Intent(getApplicationContext(), MainExamActivity.class);
        startActivity(intent);
        finish();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        // A non-cancelable dialog cannot be dismissed with back while the request is in flight.
        loadingDialog.setCancelable(false);
    }

    private void showProgress(final boolean show) {
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.id_delete_input_text_rl)
    public void onViewClicked() {
        // Clears both inputs but leaves any error markers shown on them.
        mEmailView.setText("");
        mPasswordView.setText("");
    }

}
