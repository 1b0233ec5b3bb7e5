/*
 * Wraps the views of the dialog_send_crypto_in_chat layout: three selectable LinearLayout rows,
 * each with a matching ImageView, plus the selected and balance texts, the amount input and the
 * send button. The static inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.dialog_send_crypto_in_chat, and bind wraps a tree that is already inflated. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). Two concrete
 * subclasses in this package extend the class, and both fill the same ten fields.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class DialogSendCryptoInChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout btc;

  @NonNull
  public final ImageView btcSign;

  @NonNull
  public final LinearLayout eth;

  @NonNull
  public final ImageView ethSign;

  @NonNull
  public final TextView selected;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final LinearLayout ysn;

  @NonNull
  public final ImageView ysnSign;

  /**
   * Ten views arrive in alphabetical field order. It contains three LinearLayouts (btc, eth, ysn)
   * and three ImageViews (btcSign, ethSign, ysnSign), so a subclass that swaps two of the same
   * type still compiles.
   */
  protected DialogSendCryptoInChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText amount, TextView balance, LinearLayout btc, ImageView btcSign,
      LinearLayout eth, ImageView ethSign, TextView selected, Button sendBtn, LinearLayout ysn,
      ImageView ysnSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.balance = balance;
    this.btc = btc;
    this.btcSign = btcSign;
    this.eth = eth;
    this.ethSign = ethSign;
    this.selected = selected;
    this.sendBtn = sendBtn;
    this.ysn = ysn;
    this.ysnSign = ysnSign;
  }

  @NonNull
  public static DialogSendCryptoInChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload with a parent lets the caller choose whether the root is attached now or later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendCryptoInChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSendCryptoInChatBinding>inflateInternal(inflater, R.layout.dialog_send_crypto_in_chat, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendCryptoInChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendCryptoInChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // All parentless inflation goes through here with a null root and false.
    return ViewDataBinding.<DialogSendCryptoInChatBinding>inflateInternal(inflater, R.layout.dialog_send_crypto_in_chat, null, false, component);
  }

  public static DialogSendCryptoInChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendCryptoInChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a dialog_send_crypto_in_chat tree.
    return (DialogSendCryptoInChatBinding)bind(component, view, R.layout.dialog_send_crypto_in_chat);
  }
}
