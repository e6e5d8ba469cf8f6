/*
 * Connects ZhunkaozhengLoginActivity's three view fields and its click handler to the inflated
 * layout, and can undo that connection. The one-argument constructor searches the window's decor
 * view. Each lookup throws with a message naming the field if the view is missing or has another
 * type. unbind clears the fields and the click listener and may run only once.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

public class ZhunkaozhengLoginActivity_ViewBinding implements Unbinder {
    private ZhunkaozhengLoginActivity target;

    /**
     * The button view is kept so that unbind can remove its listener.
     */
    private View view2131755241;

    @UiThread
    public ZhunkaozhengLoginActivity_ViewBinding(ZhunkaozhengLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhunkaozhengLoginActivity_ViewBinding(final ZhunkaozhengLoginActivity target, View source) {
        this.target = target;

        View view;
        target.idZhunkaozheng = Utils.findRequiredViewAsType(source, R.id.id_zhunkaozheng, "field 'idZhunkaozheng'", EditText.class);
        target.idKaoshimima = Utils.findRequiredViewAsType(source, R.id.id_kaoshimima, "field 'idKaoshimima'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_jinrukaoshi, "field 'idJinrukaoshi' and method 'onViewClicked'");
        target.idJinrukaoshi = Utils.castView(view, R.id.id_jinrukaoshi, "field 'idJinrukaoshi'", AppCompatButton.class);
        view2131755241 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap does not send two logins.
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
        ZhunkaozhengLoginActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idZhunkaozheng = null;
        target.idKaoshimima = null;
        target.idJinrukaoshi = null;

        // Removing the listener stops a later click from reaching the released activity.
        view2131755241.setOnClickListener(null);
        view2131755241 = null;
    }
}
