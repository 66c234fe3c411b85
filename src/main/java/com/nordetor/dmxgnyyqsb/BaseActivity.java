/*
 * Base class for every screen. It gives subclasses empty hooks to override, a shared reference to
 * the app's user object, and an indeterminate wait dialog. It adds itself to the application's
 * activity list on create and removes itself on destroy, so a global finish reaches every open
 * screen.
 */
package com.nordetor.dmxgnyyqsb;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.application.NewUserInfo;

import org.xutils.x;

/**
 * Every screen's base. onCreate runs injectView, initImmersionBar, initView, initData and
 * setListener in that order, and registers the screen so that MyApplication can finish it.
 */
public class BaseActivity extends AppCompatActivity {

    protected NewUserInfo myuser;
    public Dialog dialog;
    private boolean valid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // myuser is the application-wide object, not a copy, so a change made on one screen is
        // seen by all of them.
        myuser = MyApplication.m_User;
        // Each registration is matched by the removal in onDestroy.
        MyApplication.getInstance().addActivity(this);
        // Injection comes before the other hooks, so the @ViewInject fields are filled by the time
        // initView and setListener run.
        injectView();
        initImmersionBar();
        initView();
        initData();
        setListener();
        // Set last, so isActivityValid still returns false while the init hooks are running.
        valid = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    /** Sets the content view from the class's @ContentView and fills its @ViewInject fields. */
    protected void injectView() {
        x.view().inject(this);
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    /** True once the base onCreate has set the screen up. */
    public boolean isActivityValid() {
        return valid;
    }

    public Dialog showWaitDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // The dialog spins with no progress value; cancelable decides whether back or an outside
        // touch closes it and calls listener.
        return ProgressDialog.show(this, null, message, true, cancelable, listener);
    }
}
