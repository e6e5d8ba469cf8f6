/*
 * ButterKnife binding for KaoshiliebiaoFragment. It assigns the required list and
 * SwipeRefreshLayout to the fragment's recyclerView and swipeLayout fields, and unbind nulls them
 * again. The layout must provide both ids or binding throws.
 */
package com.elrilor.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

/**
 * Binds the list and its pull-to-refresh layout; ButterKnife finds it for every subclass.
 */
public class KaoshiliebiaoFragment_ViewBinding implements Unbinder {
    private KaoshiliebiaoFragment target;

    /**
     * There is only the two-argument form; the fragment passes its own inflated view as source,
     * since a fragment has no window to fall back on.
     */
    @UiThread
    public KaoshiliebiaoFragment_ViewBinding(KaoshiliebiaoFragment target, View source) {
        this.target = target;

        // The layout id is the lower-case recyclerview, unlike the field name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KaoshiliebiaoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this the target reference is gone, so a repeated unbind throws.
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
