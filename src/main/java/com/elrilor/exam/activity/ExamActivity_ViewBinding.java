/*
 * Wires ExamActivity's views and click handlers: the constructor finds each required view in the
 * given root, assigns the annotated fields and attaches debounced listeners that call the
 * activity's handler methods. unbind() reverses this once, clearing the fields and listeners and
 * dropping the activity reference.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * Views with click listeners are kept so that unbind can detach those listeners.
   */
  private View btnPreviousView;

  private View btnBiaojiView;

  private View btnNextView;

  private View datikaView;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description text to name the field
    // and method.
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onBtnPreviousClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", AppCompatTextView.class);
    btnPreviousView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so one tap triggers
    // one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_biaoji, "field 'btnBiaoji' and method 'onBtnBiaojiClicked'");
    target.btnBiaoji = Utils.castView(view, R.id.btn_biaoji, "field 'btnBiaoji'", AppCompatTextView.class);
    btnBiaojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBiaojiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AppCompatTextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.idTixingText = Utils.findRequiredViewAsType(source, R.id.id_tixing_text, "field 'idTixingText'", TextView.class);
    target.idFenzhiText = Utils.findRequiredViewAsType(source, R.id.id_fenzhi_text, "field 'idFenzhiText'", TextView.class);
    target.idTihaoText = Utils.findRequiredViewAsType(source, R.id.id_tihao_text, "field 'idTihaoText'", TextView.class);
    // This view only gets a click handler; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.id_datika, "method 'onViewClicked'");
    datikaView = view;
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
    ExamActivity target = this.target;
    // A second unbind fails, since the target reference is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPrevious = null;
    target.btnBiaoji = null;
    target.btnNext = null;
    target.idTixingText = null;
    target.idFenzhiText = null;
    target.idTihaoText = null;

    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnBiaojiView.setOnClickListener(null);
    btnBiaojiView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    datikaView.setOnClickListener(null);
    datikaView = null;
  }
}
