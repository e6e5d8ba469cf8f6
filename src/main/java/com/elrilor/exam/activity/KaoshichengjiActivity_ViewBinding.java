/*
 * Connects KaoshichengjiActivity's four annotated TextView fields to their views in the layout,
 * and detaches them again when unbind is called.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

public class KaoshichengjiActivity_ViewBinding implements Unbinder {
    private KaoshichengjiActivity target;

    @UiThread
    public KaoshichengjiActivity_ViewBinding(KaoshichengjiActivity target) {
        // With no view given, it looks the views up in the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KaoshichengjiActivity_ViewBinding(KaoshichengjiActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or is not a TextView,
        // rather than leaving the field null.
        target.idKaoshishijian = Utils.findRequiredViewAsType(source, R.id.id_kaoshishijian, "field 'idKaoshishijian'", TextView.class);
        target.idShijuanzongfen = Utils.findRequiredViewAsType(source, R.id.id_shijuanzongfen, "field 'idShijuanzongfen'", TextView.class);
        target.idJigefenshu = Utils.findRequiredViewAsType(source, R.id.id_jigefenshu, "field 'idJigefenshu'", TextView.class);
        target.idDefen = Utils.findRequiredViewAsType(source, R.id.id_defen, "field 'idDefen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KaoshichengjiActivity target = this.target;
        // unbind can run only once; a second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idKaoshishijian = null;
        target.idShijuanzongfen = null;
        target.idJigefenshu = null;
        target.idDefen = null;
    }
}
