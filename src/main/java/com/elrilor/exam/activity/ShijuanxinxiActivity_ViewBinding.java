/*
 * ButterKnife binding for ShijuanxinxiActivity. It assigns the required recyclerView and
 * id_jinrukaoshi views to the activity's fields, and makes the button call the activity's
 * onViewClicked. unbind nulls both fields and removes the click listener, and the kept view
 * reference exists so that listener can be removed.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

/**
 * Binds the paper info list and routes clicks on the enter button to onViewClicked.
 */
public class ShijuanxinxiActivity_ViewBinding implements Unbinder {
    private ShijuanxinxiActivity target;

    /**
     * Held only so unbind can detach the listener from the same view it was set on.
     */
    private View view2131755241;

    @UiThread
    public ShijuanxinxiActivity_ViewBinding(ShijuanxinxiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShijuanxinxiActivity_ViewBinding(final ShijuanxinxiActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The description string names the field and the method, so a missing view reports both in
        // the error.
        view = Utils.findRequiredView(source, R.id.id_jinrukaoshi, "field 'idJinrukaoshi' and method 'onViewClicked'");
        // The cast is done separately from the lookup, so a view with the wrong type fails with
        // its own message.
        target.idJinrukaoshi = Utils.castView(view, R.id.id_jinrukaoshi, "field 'idJinrukaoshi'", AppCompatButton.class);
        view2131755241 = view;
        // ButterKnife's debouncing listener turns rapid repeated taps into a single onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShijuanxinxiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.idJinrukaoshi = null;

        // Removing the listener stops the button from holding on to the unbound activity.
        view2131755241.setOnClickListener(null);
        view2131755241 = null;
    }
}
