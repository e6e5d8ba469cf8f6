/*
 * Connects KaoshixuzhiActivity's checkbox, confirm button and notice text view, and routes
 * confirm-button clicks to onViewClicked. unbind clears the fields and removes the click listener
 * from the stored button view.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

public class KaoshixuzhiActivity_ViewBinding implements Unbinder {
    private KaoshixuzhiActivity target;

    /**
     * Holds the confirm button view so that unbind can remove its click listener after the
     * activity's fields have been cleared.
     */
    private View view2131755185;

    @UiThread
    public KaoshixuzhiActivity_ViewBinding(KaoshixuzhiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KaoshixuzhiActivity_ViewBinding(final KaoshixuzhiActivity target, View source) {
        this.target = target;

        target.idCb = Utils.findRequiredViewAsType(source, R.id.id_cb, "field 'idCb'", CheckBox.class);
        View view;
        // One lookup serves two purposes: it fills the idQueren field and it serves as the click
        // target; it is cast to AppCompatButton after being found.
        view = Utils.findRequiredView(source, R.id.id_queren, "field 'idQueren' and method 'onViewClicked'");
        target.idQueren = Utils.castView(view, R.id.id_queren, "field 'idQueren'", AppCompatButton.class);
        view2131755185 = view;
        // The debouncing listener filters out rapid repeated clicks, so a double tap does not
        // start the next page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.idKaoshixuzhiText = Utils.findRequiredViewAsType(source, R.id.id_kaoshixuzhi_text, "field 'idKaoshixuzhiText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KaoshixuzhiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idCb = null;
        target.idQueren = null;
        target.idKaoshixuzhiText = null;

        // The listener is removed from the stored view rather than from target.idQueren, because
        // that field was already set to null above.
        view2131755185.setOnClickListener(null);
        view2131755185 = null;
    }
}
