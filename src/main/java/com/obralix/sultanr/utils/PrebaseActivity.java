/*
 * Lighter base activity with no locale or icon handling. It provides keyboard show and hide
 * helpers, maps Up to Back, and keeps a lazily built progress dialog that is also dismissed
 * whenever the activity stops.
 */
package com.obralix.sultanr.utils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obralix.sultanr.R;

public class PrebaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    /**
     * Uses v only for its window token, so any view in the same window will do.
     */
    public void hideKey(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showSoftKeyboard(View v) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgress() {
        if (progressDialog == null) {
            // Built once, not cancelable, with a spinner; later calls only show it again.
            progressDialog = new ProgressDialog(PrebaseActivity.this, R.style.MyTheme);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the progress dialog whenever the activity leaves the screen, so a screen
        // returning from the background must call showProgress again to show it.
        dismissProgress();
    }

    public void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
