/*
 * Common parent activity that stores itself in two protected fields for subclasses and recolours
 * the system bars on request.
 */
package com.jalmevia.master.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Base of every screen: keeps the screen as mContext and mActivity, and colours the window's bars.
 */
public class SFBaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set only after super.onCreate, so they are null until this point.
        mContext = this;
        mActivity = this;
    }

    /**
     * Both arguments are colour resource ids, not colour values; ContextCompat resolves them.
     */
    public void changeStatusBarColor(int statusBarColorRes, int navigationBarColorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColorRes));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, navigationBarColorRes));
    }
}
