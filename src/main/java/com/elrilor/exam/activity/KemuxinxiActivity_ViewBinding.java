/*
 * Connects KemuxinxiActivity's five information TextViews and its confirm button, and routes
 * confirm-button clicks to onViewClicked. The constructors fill the activity's fields and attach a
 * debounced listener. unbind reverses this, nulling each field and removing the listener.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

public class KemuxinxiActivity_ViewBinding implements Unbinder {
    private KemuxinxiActivity target;

    /**
     * Keeps a reference to the confirm button view so unbind can detach its listener independently
     * of the activity field.
     */
    private View view2131755185;

    @UiThread
    public KemuxinxiActivity_ViewBinding(KemuxinxiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KemuxinxiActivity_ViewBinding(final KemuxinxiActivity target, View source) {
        this.target = target;
        View view;

        target.idKaoshikemu = Utils.findRequiredViewAsType(source, R.id.id_kaoshikemu, "field 'idKaoshikemu'", TextView.class);
        target.idZhunkaozhenghao = Utils.findRequiredViewAsType(source, R.id.id_zhunkaozhenghao, "field 'idZhunkaozhenghao'", TextView.class);
        target.idZhengjianhao = Utils.findRequiredViewAsType(source, R.id.id_zhengjianhao, "field 'idZhengjianhao'", TextView.class);
        target.idXingming = Utils.findRequiredViewAsType(source, R.id.id_xingming, "field 'idXingming'", TextView.class);
        target.idXingbie = Utils.findRequiredViewAsType(source, R.id.id_xingbie, "field 'idXingbie'", TextView.class);
        // The same view is both stored as the idQueren field and used as the click target; the
        // lookup fails if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.id_queren, "field 'idQueren' and method 'onViewClicked'");
        target.idQueren = Utils.castView(view, R.id.id_queren, "field 'idQueren'", AppCompatButton.class);
        view2131755185 = view;
        // Rapid repeated taps are filtered, so onViewClicked does not start the notice page
        // several times.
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
        KemuxinxiActivity target = this.target;
        // Guards against a second unbind; after the first call, target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idKaoshikemu = null;
        target.idZhunkaozhenghao = null;
        target.idZhengjianhao = null;
        target.idXingming = null;
        target.idXingbie = null;
        target.idQueren = null;

        // The listener is cleared through the stored view, since target.idQueren has already been
        // nulled.
        view2131755185.setOnClickListener(null);
        view2131755185 = null;
    }
}
