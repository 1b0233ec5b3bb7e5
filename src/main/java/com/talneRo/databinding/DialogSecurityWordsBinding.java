/*
 * Gives typed access to the title, the words_pin text, the security_words input and the OK and
 * cancel buttons of the dialog_security_words layout. Instances come from the static inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with R.layout.dialog_security_words,
 * or from bind for an already inflated view. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogSecurityWordsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final EditText securityWords;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wordsPin;

  /**
   * Parameter order is cancelBtn, okBtn, securityWords, title, wordsPin. title and wordsPin are
   * both TextView, so a caller that mixes them up still compiles.
   */
  protected DialogSecurityWordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, Button okBtn, EditText securityWords, TextView title, TextView wordsPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.securityWords = securityWords;
    this.title = title;
    this.wordsPin = wordsPin;
  }

  @NonNull
  public static DialogSecurityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout parameters, and it receives the root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSecurityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSecurityWordsBinding>inflateInternal(inflater, R.layout.dialog_security_words, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSecurityWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to place the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSecurityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSecurityWordsBinding>inflateInternal(inflater, R.layout.dialog_security_words, null, false, component);
  }

  public static DialogSecurityWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSecurityWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_security_words tree for the cast to succeed.
    return (DialogSecurityWordsBinding)bind(component, view, R.layout.dialog_security_words);
  }
}
