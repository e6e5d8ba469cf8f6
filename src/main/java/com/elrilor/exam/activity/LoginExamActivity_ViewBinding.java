/*
 * Routes clicks on LoginExamActivity's clear-input view to onViewClicked with a debounced
 * listener; no fields are bound, and unbind only detaches that listener.
 */
package com.elrilor.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilor.exam.R;

public class LoginExamActivity_ViewBinding implements Unbinder {
  private LoginExamActivity target;

  private View view2131755212;

  @UiThread
  public LoginExamActivity_ViewBinding(LoginExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginExamActivity_ViewBinding(final LoginExamActivity target, View source) {
    this.target = target;

    View view;
      // The view is required: the lookup fails if the clear-input id is absent from the layout.
      view = Utils.findRequiredView(source, R.id.id_delete_input_text_rl, "method 'onViewClicked'");
    view2131755212 = view;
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
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


      // Only the click listener is removed, since this binding assigns no fields on the activity.
      view2131755212.setOnClickListener(null);
      view2131755212 = null;
  }
}
