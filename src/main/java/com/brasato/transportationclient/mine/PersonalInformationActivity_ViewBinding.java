/*
 * Connects PersonalInformationActivity to its inflated layout. The constructor looks up every view
 * ID, checks each view's type and stores it in the activity's fields. It also attaches click
 * listeners to the address row and the commit button, and both listeners forward to the activity's
 * onClick. unbind reverses this by nulling each field and removing both listeners, and it may run
 * only once.
 */
package com.brasato.transportationclient.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.view.CircularImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private PersonalInformationActivity target;

  /**
   * The two clickable views are kept here so unbind can still reach them to detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View personalRlAddressView;
  private View personalBtnCommitView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is not found under source or the view is not the given class.
    // The quoted text names the field in that error.
    target.mPersonalImgHeadimg = Utils.findRequiredViewAsType(source, R.id.personal_img_headimg, "field 'mPersonalImgHeadimg'", CircularImageView.class);
    target.mPersonalRlHeadimg = Utils.findRequiredViewAsType(source, R.id.personal_rl_headimg, "field 'mPersonalRlHeadimg'", RelativeLayout.class);
    target.mPersonalTvName = Utils.findRequiredViewAsType(source, R.id.personal_tv_name, "field 'mPersonalTvName'", TextView.class);
    target.mPersonalRlName = Utils.findRequiredViewAsType(source, R.id.personal_rl_name, "field 'mPersonalRlName'", RelativeLayout.class);
    target.mPersonalTvSex = Utils.findRequiredViewAsType(source, R.id.personal_tv_sex, "field 'mPersonalTvSex'", TextView.class);
    target.mPersonalRlSex = Utils.findRequiredViewAsType(source, R.id.personal_rl_sex, "field 'mPersonalRlSex'", RelativeLayout.class);
    target.mPersonalTvAge = Utils.findRequiredViewAsType(source, R.id.personal_tv_age, "field 'mPersonalTvAge'", TextView.class);
    target.mPersonalRlAge = Utils.findRequiredViewAsType(source, R.id.personal_rl_age, "field 'mPersonalRlAge'", RelativeLayout.class);
    target.mPersonalTvStudentNumber = Utils.findRequiredViewAsType(source, R.id.personal_tv_student_number, "field 'mPersonalTvStudentNumber'", TextView.class);
    target.mPersonalRlStudentNumber = Utils.findRequiredViewAsType(source, R.id.personal_rl_student_number, "field 'mPersonalRlStudentNumber'", RelativeLayout.class);
    target.mPersonalTvIdentityCardNumber = Utils.findRequiredViewAsType(source, R.id.personal_tv_identity_card_number, "field 'mPersonalTvIdentityCardNumber'", TextView.class);
    target.mPersonalRlIdentityCardNumber = Utils.findRequiredViewAsType(source, R.id.personal_rl_identity_card_number, "field 'mPersonalRlIdentityCardNumber'", RelativeLayout.class);
    target.mPersonalTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.personal_tv_phone_number, "field 'mPersonalTvPhoneNumber'", TextView.class);
    target.mPersonalRlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.personal_rl_phone_number, "field 'mPersonalRlPhoneNumber'", RelativeLayout.class);
    target.mPersonalTvAddress = Utils.findRequiredViewAsType(source, R.id.personal_tv_address, "field 'mPersonalTvAddress'", TextView.class);
    // A view that also takes a click handler is fetched untyped first. The same View can then get
    // the listener and be saved for unbind before it is cast for the field.
    view = Utils.findRequiredView(source, R.id.personal_rl_address, "field 'mPersonalRlAddress' and method 'onClick'");
    target.mPersonalRlAddress = Utils.castView(view, R.id.personal_rl_address, "field 'mPersonalRlAddress'", RelativeLayout.class);
    personalRlAddressView = view;
    // DebouncingOnClickListener calls doClick and drops clicks that arrive before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity's onClick can switch on its ID.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_btn_commit, "field 'personalBtnCommit' and method 'onClick'");
    target.personalBtnCommit = Utils.castView(view, R.id.personal_btn_commit, "field 'personalBtnCommit'", Button.class);
    personalBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind fails here instead of writing to a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    target.mPersonalImgHeadimg = null;
    target.mPersonalRlHeadimg = null;
    target.mPersonalTvName = null;
    target.mPersonalRlName = null;
    target.mPersonalTvSex = null;
    target.mPersonalRlSex = null;
    target.mPersonalTvAge = null;
    target.mPersonalRlAge = null;
    target.mPersonalTvStudentNumber = null;
    target.mPersonalRlStudentNumber = null;
    target.mPersonalTvIdentityCardNumber = null;
    target.mPersonalRlIdentityCardNumber = null;
    target.mPersonalTvPhoneNumber = null;
    target.mPersonalRlPhoneNumber = null;
    target.mPersonalTvAddress = null;
    target.mPersonalRlAddress = null;
    target.personalBtnCommit = null;

    // Each listener holds the activity through the captured target. Removing the listeners stops
    // the views from keeping the activity reachable.
    personalRlAddressView.setOnClickListener(null);
    personalRlAddressView = null;
    personalBtnCommitView.setOnClickListener(null);
    personalBtnCommitView = null;
  }
}
