/*
 * Base for screens built on the plain Activity class rather than the compat base. It registers
 * each instance with AppManager in onCreate and offers the same typed view lookup and exception
 * toasts as BaseActivity. On destroy, after super.onDestroy, it passes itself to
 * AppManager.finishActivity, where BaseActivity calls removeActivity.
 */
package com.nd.sdp.star.wallet.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.utils.AppManager;

/**
 * The type Base transparent activity.
 */
public class BaseTransparentActivity extends Activity {

    public BaseTransparentActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * View by id.
     *
     * @param viewId the view id
     * @return the view
     */
    public <T>T findView(int viewId) {
        // Unchecked cast; the caller's target type decides T, so a wrong type fails where the
        // result is assigned.
        return (T)findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the platform teardown, unlike BaseActivity, which updates AppManager before
        // super.onDestroy.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the cause's message if there is a cause, else the exception's own message, else
     * nothing; a null exception is ignored.
     */
    public static void showExceptionMessage(Context mContext,Exception e){
        if(e != null){
            if(e.getCause() != null){
                Toast toast = Toast.makeText(mContext,e.getCause().getMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }else if(e.getMessage() != null){
                Toast toast = Toast.makeText(mContext,e.getMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
    }

    public static void showExceptionMessage(Exception e){
        if(e != null){
            if(e.getCause() != null){
                ToastUtil.show(e.getCause().getMessage());
            }else if(e.getMessage() != null){
                ToastUtil.show(e.getMessage());
            }
        }
    }
}
