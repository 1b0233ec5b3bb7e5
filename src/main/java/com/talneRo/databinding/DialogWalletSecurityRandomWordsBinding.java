/*
 * Declares the four views of the random-words dialog and the static ways to obtain a binding for
 * them. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.dialog_wallet_security_random_words; the short forms pass DataBindingUtil's default
 * component. bind attaches to a view that is already inflated. A subclass passes the resolved
 * views once through the protected constructor, and they stay fixed.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogWalletSecurityRandomWordsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView securityWords;

  @NonNull
  public final TextView title;

  /**
   * The four views are assigned in parameter order: cancelBtn, okBtn, securityWords, title. A
   * subclass must match that order when it casts its slots.
   */
  protected DialogWalletSecurityRandomWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelBtn, Button okBtn, TextView securityWords,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.securityWords = securityWords;
    this.title = title;
  }

  @NonNull
  public static DialogWalletSecurityRandomWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletSecurityRandomWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged; inflateInternal uses it together with the layout
    // id.
    return ViewDataBinding.<DialogWalletSecurityRandomWordsBinding>inflateInternal(inflater, R.layout.dialog_wallet_security_random_words, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWalletSecurityRandomWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWalletSecurityRandomWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the single-argument form: null parent, not attached.
    return ViewDataBinding.<DialogWalletSecurityRandomWordsBinding>inflateInternal(inflater, R.layout.dialog_wallet_security_random_words, null, false, component);
  }

  public static DialogWalletSecurityRandomWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWalletSecurityRandomWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this dialog's layout id.
    return (DialogWalletSecurityRandomWordsBinding)bind(component, view, R.layout.dialog_wallet_security_random_words);
  }
}
