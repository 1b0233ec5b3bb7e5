/*
 * Connects the views of one call row to the fields of CallsListAdapter.ItemViewHolder and releases
 * them again. The constructor finds each view by id under the row's root view and stores it in the
 * holder, cast to the field's type. unbind drops the holder reference and nulls the same six
 * fields.
 */
package com.talneRo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talneRo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CallsListAdapter.ItemViewHolder target;

  @UiThread
  public CallsListAdapter$ItemViewHolder_ViewBinding(CallsListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.call_status = Utils.findRequiredViewAsType(source, R.id.call_status, "field 'call_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallsListAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes the binding one-shot: a second unbind finds null and
    // throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.username = null;
    target.date = null;
    target.time = null;
    target.call_status = null;
  }
}
