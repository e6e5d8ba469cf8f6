/*
 * ButterKnife binding for MainExamActivity. The constructor looks up the required tab_layout view
 * and assigns it to the target's tabLayout field, and unbind clears that field again. The
 * one-argument form binds against the window's decor view, so it needs the content view to be set
 * first.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

/**
 * Binds the tab bar of the main screen.
 */
public class MainExamActivity_ViewBinding implements Unbinder {
    private MainExamActivity target;

    @UiThread
    public MainExamActivity_ViewBinding(MainExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainExamActivity_ViewBinding(MainExamActivity target, View source) {
        this.target = target;

        // Throws when the layout lacks tab_layout or it is not a TabLayout, instead of leaving the
        // field null.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainExamActivity target = this.target;
        // A second unbind fails fast, because the target reference was dropped by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
    }
}
