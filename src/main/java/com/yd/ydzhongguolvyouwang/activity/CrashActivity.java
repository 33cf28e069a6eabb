/*
 * Shows a crash log in a dialog and closes once the user confirms. onCreate reads the log text
 * from the "msg" extra and shows it in an alert whose only button finishes the activity. initUI
 * does nothing.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

/**
 * 描述：程序异常时，捕获异常日志页面
 */
public class CrashActivity extends BaseActivity {
    CrashActivity mActivity ;
    String logMsg = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity =  this ;
        // getExtras() is dereferenced directly, so the launching Intent must carry extras with the
        // log under "msg".
        logMsg = getIntent().getExtras().getString("msg");
        // Only the positive button finishes the activity; the dialog has no other button.
        new AlertDialog.Builder(mActivity).setTitle("对不起，您的程序奔溃了,以下为错误日志:")
                .setMessage(logMsg).setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                finish();
            }
        }).create().show();
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected int getTitleType() {
        return TITLE_TYPE_NO_TITLE;
    }

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }
}
