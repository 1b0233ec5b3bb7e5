/*
 * Gives typed access to seventeen views of the activity_chat layout. Among them are the toolBar,
 * the recyclerView, the messageText EditText, the send, attach and sendCrypto icons, and the
 * replyLy group with its reply labels and closeReply icon. The inflate overloads create the tree
 * from R.layout.activity_chat and the bind overloads wrap an existing root. Each non-deprecated
 * overload hands DataBindingUtil.getDefaultComponent() to its deprecated twin. A subclass
 * constructor sets the final fields once.
 */
package com.talneRo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attach;

  @NonNull
  public final TextView blockedInfo;

  @NonNull
  public final ImageView call;

  @NonNull
  public final ImageView closeReply;

  @NonNull
  public final TextView emptyChat;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout inputLy;

  /**
   * Typed as EditText, so callers read and set the draft text directly through getText and
   * setText.
   */
  @NonNull
  public final EditText messageText;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout replyLy;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView replyUsername;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final ImageView sendCrypto;

  /**
   * Typed as the androidx Toolbar, not android.widget.Toolbar, so callers can pass it to AppCompat
   * APIs such as setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView username;

  /**
   * Stores views a subclass has located. Parameters follow field-name order, so a subclass must
   * pass them in that order rather than by position in the layout.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attach, TextView blockedInfo, ImageView call, ImageView closeReply,
      TextView emptyChat, CircleImageView image, LinearLayout inputLy, EditText messageText,
      TextView name, RecyclerView recyclerView, LinearLayout replyLy, TextView replyText,
      TextView replyUsername, ImageView sendBtn, ImageView sendCrypto, Toolbar toolBar,
      TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attach = attach;
    this.blockedInfo = blockedInfo;
    this.call = call;
    this.closeReply = closeReply;
    this.emptyChat = emptyChat;
    this.image = image;
    this.inputLy = inputLy;
    this.messageText = messageText;
    this.name = name;
    this.recyclerView = recyclerView;
    this.replyLy = replyLy;
    this.replyText = replyText;
    this.replyUsername = replyUsername;
    this.sendBtn = sendBtn;
    this.sendCrypto = sendCrypto;
    this.toolBar = toolBar;
    this.username = username;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; with a null root the tree comes back unattached whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root to a container or sets it as
    // content.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_chat tree; the library's binding for that layout id
    // is cast to this type.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
