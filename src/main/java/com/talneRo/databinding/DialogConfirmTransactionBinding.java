/*
 * Exposes the ten views of the transaction-confirmation dialog and factory methods that create the
 * binding. The views are the wallet-address and amount text views, the maximum-total text views,
 * and the cancel and confirm buttons. The non-deprecated inflate overloads and bind fill in
 * DataBindingUtil's default component and forward to deprecated overloads, which use
 * R.layout.dialog_confirm_transaction so the result can be cast to this type. All fields are final
 * and are set once by the protected constructor. The concrete subclass calls that constructor with
 * views read from its mapped slots.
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

public abstract class DialogConfirmTransactionBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountCrypto;

  @NonNull
  public final TextView amountFiat;

  @NonNull
  public final TextView amountSymbol;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView maxTotalCrypto;

  @NonNull
  public final TextView maxTotalFiat;

  @NonNull
  public final TextView maxTotalSymbol;

  @NonNull
  public final TextView myWalletAddres;

  @NonNull
  public final TextView toWalletAddres;

  /**
   * Parameters run in alphabetical field order. A subclass must pass each view in the matching
   * position, because two TextViews swapped here would still compile and show text in the wrong
   * place.
   */
  protected DialogConfirmTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountCrypto, TextView amountFiat, TextView amountSymbol,
      Button cancelBtn, Button confirmBtn, TextView maxTotalCrypto, TextView maxTotalFiat,
      TextView maxTotalSymbol, TextView myWalletAddres, TextView toWalletAddres) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountCrypto = amountCrypto;
    this.amountFiat = amountFiat;
    this.amountSymbol = amountSymbol;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.maxTotalCrypto = maxTotalCrypto;
    this.maxTotalFiat = maxTotalFiat;
    this.maxTotalSymbol = maxTotalSymbol;
    this.myWalletAddres = myWalletAddres;
    this.toWalletAddres = toWalletAddres;
  }

  @NonNull
  public static DialogConfirmTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether root becomes the parent or
    // only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmTransactionBinding>inflateInternal(inflater, R.layout.dialog_confirm_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller must add the returned
    // root view itself.
    return ViewDataBinding.<DialogConfirmTransactionBinding>inflateInternal(inflater, R.layout.dialog_confirm_transaction, null, false, component);
  }

  public static DialogConfirmTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmTransactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view that was already inflated; the cast assumes the view came from
    // dialog_confirm_transaction.
    return (DialogConfirmTransactionBinding)bind(component, view, R.layout.dialog_confirm_transaction);
  }
}
