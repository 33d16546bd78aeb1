/*
 * Implements ButterKnife's Unbinder for TestActivity. The constructor finds five EditText fields
 * and six buttons in a view tree, assigns the fields on the activity, and gives each button a
 * debouncing listener that forwards to TestActivity.onClick. unbind may run once; it clears the
 * fields and the listeners.
 */
package com.brasato.transportationclient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TestActivity target;

  /**
   * Each button view is kept so that unbind can remove the listener set on it.
   */
  private View button1View;
  private View button2View;
  private View button4View;
  private View button5View;
  private View button6View;
  private View button3View;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not an
    // EditText, so a layout mismatch shows up at bind time.
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'editText3'", EditText.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'editText4'", EditText.class);
    target.editText5 = Utils.findRequiredViewAsType(source, R.id.editText5, "field 'editText5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button1, "method 'onClick'");
    button1View = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, then calls doClick with the clicked view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onClick'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onClick'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onClick'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onClick'");
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onClick'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind fails here rather than dereferencing button views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.editText4 = null;
    target.editText5 = null;

    // Clearing each listener detaches the anonymous listeners, which hold the activity, from the
    // views.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    button3View.setOnClickListener(null);
    button3View = null;
  }
}
