/*
 * Gives typed access to the transaction-details layout through twenty-three public final view
 * references, each assigned once by the constructor. Static inflate and bind factories return a
 * binding for R.layout.activity_wallet_transaction_details. The overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which do
 * the work through ViewDataBinding.inflateInternal or bind with that layout id. The class is
 * abstract, so callers receive a subclass instance that fills these fields.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneRo.R;

public abstract class ActivityWalletTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView blockNumber;

  @NonNull
  public final TextView confirmations;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final ImageView currencySymbol;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fromWalletAddres;

  @NonNull
  public final TextView gasLimit;

  @NonNull
  public final TextView gasPrice;

  @NonNull
  public final TextView gasUsed;

  @NonNull
  public final TextView inputData;

  @NonNull
  public final LinearLayout inputDataLy;

  @NonNull
  public final TextView moreDetailsBtn;

  @NonNull
  public final LinearLayout moreDetailsEthLy;

  @NonNull
  public final LinearLayout moreDetailsLy;

  @NonNull
  public final TextView nonce;

  @NonNull
  public final TextView toWalletAddres;

  @NonNull
  public final TextView transactionError;

  @NonNull
  public final TextView transactionFee;

  @NonNull
  public final TextView transactionHash;

  @NonNull
  public final TextView transactionIndex;

  @NonNull
  public final ImageView transactionSymbol;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView valueInFiat;

  /**
   * Parameters follow the alphabetical field order, and a subclass passes views positionally. Most
   * of them are TextViews, so passing two same-typed arguments in the wrong order would still
   * compile and would quietly put one view in the other's field. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityWalletTransactionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView blockNumber, TextView confirmations, TextView currencyName,
      ImageView currencySymbol, TextView date, TextView fromWalletAddres, TextView gasLimit,
      TextView gasPrice, TextView gasUsed, TextView inputData, LinearLayout inputDataLy,
      TextView moreDetailsBtn, LinearLayout moreDetailsEthLy, LinearLayout moreDetailsLy,
      TextView nonce, TextView toWalletAddres, TextView transactionError, TextView transactionFee,
      TextView transactionHash, TextView transactionIndex, ImageView transactionSymbol,
      TextView value, TextView valueInFiat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockNumber = blockNumber;
    this.confirmations = confirmations;
    this.currencyName = currencyName;
    this.currencySymbol = currencySymbol;
    this.date = date;
    this.fromWalletAddres = fromWalletAddres;
    this.gasLimit = gasLimit;
    this.gasPrice = gasPrice;
    this.gasUsed = gasUsed;
    this.inputData = inputData;
    this.inputDataLy = inputDataLy;
    this.moreDetailsBtn = moreDetailsBtn;
    this.moreDetailsEthLy = moreDetailsEthLy;
    this.moreDetailsLy = moreDetailsLy;
    this.nonce = nonce;
    this.toWalletAddres = toWalletAddres;
    this.transactionError = transactionError;
    this.transactionFee = transactionFee;
    this.transactionHash = transactionHash;
    this.transactionIndex = transactionIndex;
    this.transactionSymbol = transactionSymbol;
    this.value = value;
    this.valueInFiat = valueInFiat;
  }

  @NonNull
  public static ActivityWalletTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that never registered one still get a binding.
    // attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed here by the explicit type
    // argument.
    return ViewDataBinding.<ActivityWalletTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_wallet_transaction_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false, so the returned root
    // view is detached and takes no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_wallet_transaction_details, null, false, component);
  }

  public static ActivityWalletTransactionDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletTransactionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for view, and the cast
    // assumes view really came from activity_wallet_transaction_details.
    return (ActivityWalletTransactionDetailsBinding)bind(component, view, R.layout.activity_wallet_transaction_details);
  }
}
