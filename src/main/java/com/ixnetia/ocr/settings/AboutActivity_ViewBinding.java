/*
 * Connects an AboutActivity to its inflated layout. It finds the version text view and puts it
 * into the activity's field. It also finds two required clickable views, keeps each in a public
 * field, and sends each click to a matching activity method through a debouncing listener. unbind
 * is empty, so the field and listeners stay in place.
 */
package com.ixnetia.ocr.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixnetia.ocr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public View privacyPolicyButton;

  public View licenseButton;

  public AboutActivity_ViewBinding(final AboutActivity activity, View source) {
    super();

    // One local is reused for both buttons; each listener is attached before the variable is
    // reassigned.
    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView.
    activity.mVersionView = Utils.castView(Utils.findRequiredView(source, R.id.version_name, "field 'mVersionView'"), R.id.version_name, "field 'mVersionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_licences, "method 'clickOnLicense'");
    licenseButton = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.clickOnLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'clickOnPrivacyPolicy'");
    privacyPolicyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.clickOnPrivacyPolicy();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
