/*
 * Collects a client code and password, checks that neither is blank after trimming, and sends them
 * as a Client to the login call. Validation errors go through showError to the matching input
 * layout. A valid form shows progress and leaves the reply to LoginResponseCallback, which gets
 * the presenter and the same Client.
 */
package com.obralix.sultanr.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.login.LoginPresenter;
import app.ui.login.LoginResponseCallback;
import app.ui.login.LoginView;

import com.obralix.sultanr.R;
import com.obralix.sultanr.models.Client;
import com.obralix.sultanr.utils.PrebaseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity extends PrebaseActivity implements View.OnClickListener, LoginView {

    public TextInputLayout codeLayout;

    public TextInputLayout passwordLayout;

    public EditText codeInput;

    public EditText passwordInput;

    public MaterialButton loginButton;

    public LoginPresenter presenter;

    /**
     * target 1 marks the code field and 2 the password field; any other value does nothing.
     */
    public void showError(int target, String error) {
        if (target == 1) {
            codeLayout.setError(error);
            codeInput.requestFocus();
        } else if (target == 2) {
            passwordLayout.setError(error);
            passwordInput.requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and those below it in the task with the same affinity, so back
        // leaves rather than returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this);
        codeLayout = (TextInputLayout) findViewById(R.id.ti_code);
        passwordLayout = (TextInputLayout) findViewById(R.id.ti_password);
        codeInput = (EditText) findViewById(R.id.et_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (MaterialButton) findViewById(R.id.btnlogin);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String code = codeInput.getText().toString().trim();
        String pass = passwordInput.getText().toString().trim();
        int valid = 0;
        // Earlier error messages are cleared first so only this attempt's problem shows.
        codeLayout.setErrorEnabled(false);
        passwordLayout.setErrorEnabled(false);
        // Only the first blank field is flagged: if both are empty, just the code error appears.
        if (code.equals("")) {
            showError(1, "Empty Code not Allowed");
        } else if (pass.equals("")) {
            showError(2, "Empty Password not Allowed");
        } else {
            valid = 1;
        }
        if (valid == 0) {
            return;
        }
        Client client = new Client();
        client.setCode(code);
        // The trimmed values are what gets sent, so spaces around the password are dropped.
        client.setPassword(pass);
        showProgress();
        ApiClient.createService(ApiService.class).login(client).enqueue(new LoginResponseCallback(presenter, client));
    }
}
