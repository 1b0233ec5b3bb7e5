/*
 * Fills the notification-setting row holder's two text views and its switch from an inflated row,
 * and sets them back to null on unbind. The row layout must have views with these ids and types,
 * or the constructor's lookup fails.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

public class NotificationsAndSoundsAdapter$NotifAndSoundItemViewHolder_ViewBinding implements Unbinder {
  private NotificationsAndSoundsAdapter.NotifAndSoundItemViewHolder target;

  public NotificationsAndSoundsAdapter$NotifAndSoundItemViewHolder_ViewBinding(
      NotificationsAndSoundsAdapter.NotifAndSoundItemViewHolder target, View source) {
    this.target = target;

    target.notif = Utils.findRequiredViewAsType(source, R.id.notif, "field 'notif'", TextView.class);
    target.notif_text = Utils.findRequiredViewAsType(source, R.id.notif_text, "field 'notif_text'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
  }

  @Override
  public void unbind() {
    NotificationsAndSoundsAdapter.NotifAndSoundItemViewHolder target = this.target;
    // Because target is cleared first, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notif = null;
    target.notif_text = null;
    target.switchBtn = null;
  }
}
