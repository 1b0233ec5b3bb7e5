/*
 * Gives typed access to the nineteen views of the activity_wallet_send layout. These are two
 * EditText inputs (amountCrypto and toWalletAddres), two buttons (paste and sendBtn), two
 * ImageViews (currencySymbol and qrCode), a RecyclerView, a SwipeRefreshLayout and eleven
 * TextViews. The static factories inflate R.layout.activity_wallet_send or wrap an already
 * inflated root. Either way they return a subclass instance whose constructor fills every final
 * field exactly once. Every overload without a component forwards
 * DataBindingUtil.getDefaultComponent(), so all paths reach the same ViewDataBinding helpers.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneRo.R;

public abstract class ActivityWalletSendBinding extends ViewDataBinding {
  /**
   * Editable, unlike the amountFiat and amountSymbol TextViews beside it.
   */
  @NonNull
  public final EditText amountCrypto;

  @NonNull
  public final TextView amountFiat;

  @NonNull
  public final TextView amountSymbol;

  @NonNull
  public final TextView currencyBalance;

  @NonNull
  public final TextView currencyBalanceUs;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final ImageView currencySymbol;

  @NonNull
  public final TextView currencyValue;

  @NonNull
  public final TextView currencyValueChange;

  @NonNull
  public final TextView maxTotalCrypto;

  @NonNull
  public final TextView maxTotalFiat;

  @NonNull
  public final TextView maxTotalSymbol;

  /**
   * Plain TextView, while toWalletAddres is an EditText.
   */
  @NonNull
  public final TextView myWalletAddres;

  @NonNull
  public final Button paste;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Second EditText; the constructor takes it last.
   */
  @NonNull
  public final EditText toWalletAddres;

  /**
   * Order is critical here: eleven TextView parameters and two pairs of same-typed views (Button,
   * ImageView) sit in one list. Swapping, say, maxTotalFiat and maxTotalSymbol still compiles but
   * stores each view under the other's name.
   */
  protected ActivityWalletSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountCrypto, TextView amountFiat, TextView amountSymbol, TextView currencyBalance,
      TextView currencyBalanceUs, TextView currencyName, ImageView currencySymbol,
      TextView currencyValue, TextView currencyValueChange, TextView maxTotalCrypto,
      TextView maxTotalFiat, TextView maxTotalSymbol, TextView myWalletAddres, Button paste,
      ImageView qrCode, RecyclerView recyclerView, Button sendBtn,
      SwipeRefreshLayout swipeContainer, EditText toWalletAddres) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountCrypto = amountCrypto;
    this.amountFiat = amountFiat;
    this.amountSymbol = amountSymbol;
    this.currencyBalance = currencyBalance;
    this.currencyBalanceUs = currencyBalanceUs;
    this.currencyName = currencyName;
    this.currencySymbol = currencySymbol;
    this.currencyValue = currencyValue;
    this.currencyValueChange = currencyValueChange;
    this.maxTotalCrypto = maxTotalCrypto;
    this.maxTotalFiat = maxTotalFiat;
    this.maxTotalSymbol = maxTotalSymbol;
    this.myWalletAddres = myWalletAddres;
    this.paste = paste;
    this.qrCode = qrCode;
    this.recyclerView = recyclerView;
    this.sendBtn = sendBtn;
    this.swipeContainer = swipeContainer;
    this.toWalletAddres = toWalletAddres;
  }

  @NonNull
  public static ActivityWalletSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityWalletSendBinding>inflateInternal(inflater, R.layout.activity_wallet_send, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ActivityWalletSendBinding>inflateInternal(inflater, R.layout.activity_wallet_send, null, false, component);
  }

  public static ActivityWalletSendBinding bind(@NonNull View view) {
    // Uses the default component when wrapping an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletSendBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_wallet_send layout; the cast narrows the
    // base result.
    return (ActivityWalletSendBinding)bind(component, view, R.layout.activity_wallet_send);
  }
}
