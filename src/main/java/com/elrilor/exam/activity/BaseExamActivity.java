/*
 * Base activity for the exam screens: it registers on the default EventBus in onCreate and
 * unregisters in onDestroy, so each subclass instance receives bus events between those two calls.
 * Each setContentView call looks up the optional toolbar, title and countdown views, passes the
 * first two to overridable init hooks, and stores the last two in protected fields for subclasses.
 */
package com.elrilor.exam.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.elrilor.exam.R;
import com.elrilor.exam.eventbus.CloseActivityBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the exam screens: after setContentView it hands the layout's toolbar and title to
 * initMToolbar/initMTitle, keeps the countdown of the exam screen, and closes on CloseActivityBus.
 */
public class BaseExamActivity extends AppCompatActivity {
    protected TextView title;
    protected CountdownView countdownView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A layout without a view of id toolbar skips the setup entirely, so no up button is
        // shown.
        if (toolbar != null) initMToolbar(toolbar);
        title = findViewById(R.id.title);
        if (title != null) initMTitle(title);
        // Stays null when the layout has no countdownView id, so subclasses that use it must
        // inflate a layout that has one.
        countdownView = findViewById(R.id.countdownView);
    }

    protected void initMToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Safe to dereference only because setSupportActionBar was called on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void initMTitle(TextView title) {
        title.setText(getTitle());
    }

    /**
     * Delivery on the main thread lets finish run on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivityBus bus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, so a finished screen stops
        // getting events.
        EventBus.getDefault().unregister(this);
    }
}
