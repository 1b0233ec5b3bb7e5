/*
 * Feeds a RecyclerView with one chat conversation: a fixed info row at adapter position 0, then
 * every entry of the message list shifted down by one. getItemViewType picks a layout for each
 * entry from its sender, reply flag and text, image or file kind; onCreateViewHolder inflates that
 * layout, and onBindViewHolder fills it and wires taps for image preview, file opening, the
 * contact screen and an options menu. The menu leads to copy, reply through ChatActivity, or a
 * confirmed delete that updates the chat table, removes the row from the messages table and the
 * list, and redraws. The list belongs to the caller and is changed in place, both by the
 * constructor's unseen marker and by deletions.
 */
package com.talneRo.adapters;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.talneRo.R;
import com.talneRo.activities.ChatActivity;
import com.talneRo.activities.PhotoPreviewZoom;
import com.talneRo.activities.SingleContactActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ContactModel;
import com.talneRo.models.MessagesModel;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.List;
import java.util.Objects;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ChatAdapter.class.getSimpleName();

    /**
     * Used for layouts, strings, toasts, the clipboard and every activity start; several click
     * handlers also cast it to ChatActivity.
     */
    private Context context;
    /**
     * The other participant; supplies the avatar URL, the display name for quoted replies, the
     * marker's user id and the extra passed to the contact screen.
     */
    private ContactModel contactModel;
    /**
     * Set once in the constructor; it fixes where the marker is inserted, whether the marker shows
     * the plural string, and whether deleteMsg treats a two-entry list at index 0 as one message
     * plus the marker.
     */
    private int unseenMessages;
    /**
     * Shared with the caller, not copied. List index i is adapter position i + 1 because of the
     * info row, and every index passed to popupMenu and deleteMsg is a list index.
     */
    private List<MessagesModel> messagesItemsList;
    /**
     * Used for the contact-visibility lookup behind avatar taps and for the chat-table and
     * messages-table writes in deleteMsg.
     */
    private DataBaseYSignDatasHelper dataBaseYsignHelper;

    /**
     * Size in pixels of the square thumbnail for image messages; resize followed by centerCrop
     * fills a 300 by 300 bitmap and trims the longer side.
     */
    private final int THUMB_SIZE = 300;


    /**
     * Keeps the caller's list by reference and creates the database helper from the given context,
     * which also serves the layouts, strings and activity starts.
     */
    public ChatAdapter(Context ctx, List<MessagesModel> messagesItemsList, int unseenMessages, ContactModel contactModel) {
        this.messagesItemsList = messagesItemsList;
        this.context = ctx;
        this.contactModel = contactModel;
        this.unseenMessages = unseenMessages;
        this.dataBaseYsignHelper = new DataBaseYSignDatasHelper(context);

        // Places the marker in front of the newest unseenMessages entries. Example: 10 messages
        // with 3 unseen insert it at index 7, so the three newest follow it and the list grows to
        // 11. A count of zero inserts nothing.
        if (unseenMessages != 0)
            messagesItemsList.add(messagesItemsList.size() - unseenMessages, new MessagesModel(contactModel.getUserId(), Constants.TYPE_NEW_MESSAGES));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View dataView;
        // Inflating against the parent gives the correct layout params, while attachToRoot false
        // leaves adding the view to RecyclerView. Every type getItemViewType can return has a case
        // here.
        switch (viewType) {

            case Constants.TYPE_MY_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_right, viewGroup, false);
                return new RightMessageViewHolder(dataView);

            case Constants.TYPE_FRIEND_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_left, viewGroup, false);
                return new LeftMessageViewHolder(dataView);

            case Constants.TYPE_MY_IMG_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_img_chat_right, viewGroup, false);
                return new RightIMGMessageViewHolder(dataView);

            case Constants.TYPE_FRIEND_IMG_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_img_chat_left, viewGroup, false);
                return new LeftIMGMessageViewHolder(dataView);

            case Constants.TYPE_MY_FILE_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_chat_right, viewGroup, false);
                return new RightFileMessageViewHolder(dataView);

            case Constants.TYPE_FRIEND_FILE_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_chat_left, viewGroup, false);
                return new LeftFileMessageViewHolder(dataView);

            case Constants.TYPE_PEER_INFO_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_peer_info, viewGroup, false);
                return new PeerToPeerInfoViewHolder(dataView);

            case Constants.TYPE_NEW_MESSAGES:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_new_unseen_msgs, viewGroup, false);
                return new NewUnseenMsgsViewHolder(dataView);

            case Constants.TYPE_MY_REPLY_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_reply_right, viewGroup, false);
                return new RightReplyMessageViewHolder(dataView);

            case Constants.TYPE_FRIEND_REPLY_MESSAGE:
                dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_reply_left, viewGroup, false);
                return new LeftReplyMessageViewHolder(dataView);

            default:
                // A type with no case ends here, so a new type added to getItemViewType also needs
                // a layout and holder here.
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    /**
     * Branches on the holder's class, not on the view type, and reads the list entry at position
     * minus one. Position 0 is the info row and gets no data, so it shows only what its layout
     * contains.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int currentItemPosition) {

        //Deducting Position value because of peer to peer info viewHolder
        if (currentItemPosition != 0) {
            // Every listener below captures this value, so menu and delete actions use the list
            // index that was current when the row was bound.
            final int pos = currentItemPosition - 1;
            final MessagesModel msgModel = messagesItemsList.get(pos);

            if (holder instanceof RightMessageViewHolder) {

                // The emoji value is taken from the raw text. The text is then shown through
                // Html.fromHtml after newlines become <br /> tags, because HTML parsing would
                // otherwise drop plain line breaks.
                int msgInEmoji = AndroidUtils.detectEmojis(msgModel.getMsg_text());

                // Sizes come from the value detectEmojis returns: 1 gives 50sp, 2 to 9 give 30sp,
                // and anything else, including 0 or 10 and above, gives 14sp. Example: a value of
                // 4 gives 30sp. Each branch sets a size, so a recycled row never keeps the
                // previous size.
                if (msgInEmoji == 1) {
                    ((RightMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
                } else if (msgInEmoji > 1 && msgInEmoji < 10) {
                    ((RightMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                } else {
                    ((RightMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                }

                ((RightMessageViewHolder) holder).msg_text.setText(Html.fromHtml(msgModel.getMsg_text().replace("\n", "<br />")));

                ((RightMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((RightMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // true leaves the menu's fourth item visible; image and file rows pass
                        // false.
                        popupMenu(msgModel, pos, ((RightMessageViewHolder) holder).msg_options, true);
                    }
                });
            }

            else if (holder instanceof RightIMGMessageViewHolder) {

                // Loads the stored data URI into a 300-pixel square crop, showing a placeholder
                // while loading and ic_gallery_removed if the load fails.
                RequestCreator requestCreator = Picasso.get().load(msgModel.getMsg_data_uri()).resize(THUMB_SIZE, THUMB_SIZE).centerCrop()
                        .placeholder(R.drawable.ic_picture_placeholder)
                        .error(R.drawable.ic_gallery_removed);

                // Picasso cancels any earlier request for the same ImageView, so when a row is
                // recycled, an image from a scrolled-away entry cannot appear in it.
                requestCreator.into(((RightIMGMessageViewHolder) holder).msg_img);

                ((RightIMGMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((RightIMGMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupMenu(msgModel, pos, ((RightIMGMessageViewHolder) holder).msg_options, false);
                    }
                });


                ((RightIMGMessageViewHolder) holder).msg_img.setOnClickListener(new View.OnClickListener() {
                    // The cast requires the adapter to be built with a ChatActivity context; any
                    // other context fails with a ClassCastException on this tap.
                    @Override
                    public void onClick(View view) {
                        ((ChatActivity) context).setReloadPage(false);
                        Intent intent = new Intent(context, PhotoPreviewZoom.class);
                        // The preview screen gets the raw URI string under the extra key "photo".
                        intent.putExtra("photo", msgModel.getMsg_data_uri());
                        context.startActivity(intent);
                    }
                });

            }

            else if (holder instanceof RightFileMessageViewHolder) {


                ((RightFileMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((RightFileMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupMenu(msgModel, pos, ((RightFileMessageViewHolder) holder).msg_options, false);
                    }
                });


                ((RightFileMessageViewHolder) holder).msg_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ChatActivity) context).setReloadPage(false);
                        // File rows have no thumbnail; tapping the icon hands the stored URI to
                        // openFile, and received file rows do the same.
                        openFile(msgModel.getMsg_data_uri());
                    }
                });

            }

            else if (holder instanceof RightReplyMessageViewHolder) {

                // Same 50, 30 or 14sp rule as plain text rows; the quoted text below gets the same
                // newline-to-<br /> conversion but keeps its layout size.
                int msgInEmoji = AndroidUtils.detectEmojis(msgModel.getMsg_text());

                if (msgInEmoji == 1) {
                    ((RightReplyMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
                } else if (msgInEmoji > 1 && msgInEmoji < 10) {
                    ((RightReplyMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                } else {
                    ((RightReplyMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                }

                ((RightReplyMessageViewHolder) holder).msg_text.setText(Html.fromHtml(msgModel.getMsg_text().replace("\n", "<br />")));

                ((RightReplyMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((RightReplyMessageViewHolder) holder).msg_reply_txt.setText(Html.fromHtml(msgModel.getMsg_reply_text().replace("\n", "<br />")));

                ((RightReplyMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupMenu(msgModel, pos, ((RightReplyMessageViewHolder) holder).msg_options, true);
                    }
                });


                // Chooses the quoted author label. If the quoted message's user id matches the
                // logged-in id, ignoring case, the label ends up showing the name from the stored
                // login data; otherwise it shows the contact's name from getNameUsernameForShow.
                // requireNonNull throws if no login data is stored.
                if (msgModel.getMsg_reply_user_id().toLowerCase().equals(SharedPreferencesUtil.getUserId(context).toLowerCase())) {
                    String userId = Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getUserId() + "******";

                    ((RightReplyMessageViewHolder) holder).msg_reply_username.setText(
                            userId
                    );

                    ((RightReplyMessageViewHolder) holder).msg_reply_username.setText(
                            Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getName()
                    );
                } else
                    ((RightReplyMessageViewHolder) holder).msg_reply_username.setText(AndroidUtils.getNameUsernameForShow(contactModel));

            }

            else if (holder instanceof LeftMessageViewHolder) {

                // Skips the load when the URL is empty, because Picasso rejects an empty path; the
                // view then keeps the drawable it already has.
                if (!contactModel.getAvatarURL().isEmpty())
                    Picasso.get().load(contactModel.getAvatarURL()).into(((LeftMessageViewHolder) holder).contact_picture);

                int msgInEmoji = AndroidUtils.detectEmojis(msgModel.getMsg_text());

                if (msgInEmoji == 1) {
                    ((LeftMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
                } else if (msgInEmoji > 1 && msgInEmoji < 10) {
                    ((LeftMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                } else {
                    ((LeftMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                }


                ((LeftMessageViewHolder) holder).msg_text.setText(Html.fromHtml(msgModel.getMsg_text().replace("\n", "<br />")));

                ((LeftMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((LeftMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupMenu(msgModel, pos, ((LeftMessageViewHolder) holder).msg_options, true);
                    }
                });

                ((LeftMessageViewHolder) holder).contact_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the contact screen with the contact model attached; the same
                        // handler is repeated on every received row type.
                        Intent intent = new Intent(context, SingleContactActivity.class);
                        intent.putExtra("contact", contactModel);

                        // isInMyContacts is true only when the contacts table returns
                        // CONTACT_VISIBLE for this user id; any other stored value gives false.
                        if (dataBaseYsignHelper.getIsContactVisibleFromTableContacts(contactModel.getUserId()) == Constants.CONTACT_VISIBLE) {
                            intent.putExtra("isInMyContacts", true);
                        } else {
                            intent.putExtra("isInMyContacts", false);
                        }

                        context.startActivity(intent);
                    }
                });
            }

            else if (holder instanceof LeftIMGMessageViewHolder) {

                // Received image rows load the avatar and the thumbnail as two separate Picasso
                // requests, one for each ImageView.
                if (!contactModel.getAvatarURL().isEmpty())
                    Picasso.get().load(contactModel.getAvatarURL()).into(((LeftIMGMessageViewHolder) holder).contact_picture);

                // Same 300-pixel centre crop, placeholder and error drawable as sent images.
                RequestCreator requestCreator = Picasso.get().load(msgModel.getMsg_data_uri()).resize(THUMB_SIZE, THUMB_SIZE).centerCrop()
                        .placeholder(R.drawable.ic_picture_placeholder)
                        .error(R.drawable.ic_gallery_removed);

                requestCreator.into(((LeftIMGMessageViewHolder) holder).msg_img);

                ((LeftIMGMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((LeftIMGMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupMenu(msgModel, pos, ((LeftIMGMessageViewHolder) holder).msg_options, false);
                    }
                });


                ((LeftIMGMessageViewHolder) holder).msg_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ChatActivity) context).setReloadPage(false);
                        Intent intent = new Intent(context, PhotoPreviewZoom.class);
                        intent.putExtra("photo", msgModel.getMsg_data_uri());
                        context.startActivity(intent);
                    }
                });

                ((LeftIMGMessageViewHolder) holder).contact_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SingleContactActivity.class);
                        intent.putExtra("contact", contactModel);

                        if (dataBaseYsignHelper.getIsContactVisibleFromTableContacts(contactModel.getUserId()) == Constants.CONTACT_VISIBLE) {
                            intent.putExtra("isInMyContacts", true);
                        } else {
                            intent.putExtra("isInMyContacts", false);
                        }

                        context.startActivity(intent);
                    }
                });
            }

            else if (holder instanceof LeftFileMessageViewHolder) {

                Log.e("filePathL", msgModel.getMsg_data_uri());

                // Received file rows add the avatar and the contact-screen tap to the sent-file
                // behaviour; the file icon opens the URI through openFile in both.
                if (!contactModel.getAvatarURL().isEmpty())
                    Picasso.get().load(contactModel.getAvatarURL()).into(((LeftFileMessageViewHolder) holder).contact_picture);

                ((LeftFileMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((LeftFileMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupMenu(msgModel, pos, ((LeftFileMessageViewHolder) holder).msg_options, false);
                    }
                });


                ((LeftFileMessageViewHolder) holder).msg_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ChatActivity) context).setReloadPage(false);
                        openFile(msgModel.getMsg_data_uri());
                    }
                });

                ((LeftFileMessageViewHolder) holder).contact_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SingleContactActivity.class);
                        intent.putExtra("contact", contactModel);

                        if (dataBaseYsignHelper.getIsContactVisibleFromTableContacts(contactModel.getUserId()) == Constants.CONTACT_VISIBLE) {
                            intent.putExtra("isInMyContacts", true);
                        } else {
                            intent.putExtra("isInMyContacts", false);
                        }

                        context.startActivity(intent);
                    }
                });
            }

            else if (holder instanceof LeftReplyMessageViewHolder) {

                // Received reply rows combine the avatar handling of received rows with the text
                // sizing and quoted-author rule of sent replies.
                if (!contactModel.getAvatarURL().isEmpty())
                    Picasso.get().load(contactModel.getAvatarURL()).into(((LeftReplyMessageViewHolder) holder).contact_picture);


                int msgInEmoji = AndroidUtils.detectEmojis(msgModel.getMsg_text());

                if (msgInEmoji == 1) {
                    ((LeftReplyMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
                } else if (msgInEmoji > 1 && msgInEmoji < 10) {
                    ((LeftReplyMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
                } else {
                    ((LeftReplyMessageViewHolder) holder).msg_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                }

                ((LeftReplyMessageViewHolder) holder).msg_text.setText(Html.fromHtml(msgModel.getMsg_text().replace("\n", "<br />")));

                ((LeftReplyMessageViewHolder) holder).msg_time.setText(AndroidUtils.getChatDateTimeString(context, msgModel.getMsg_time()));

                ((LeftReplyMessageViewHolder) holder).msg_reply_txt.setText(Html.fromHtml(msgModel.getMsg_reply_text().replace("\n", "<br />")));

                ((LeftReplyMessageViewHolder) holder).msg_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupMenu(msgModel, pos, ((LeftReplyMessageViewHolder) holder).msg_options, true);
                    }
                });


                ((LeftReplyMessageViewHolder) holder).contact_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SingleContactActivity.class);
                        intent.putExtra("contact", contactModel);

                        if (dataBaseYsignHelper.getIsContactVisibleFromTableContacts(contactModel.getUserId()) == Constants.CONTACT_VISIBLE) {
                            intent.putExtra("isInMyContacts", true);
                        } else {
                            intent.putExtra("isInMyContacts", false);
                        }

                        context.startActivity(intent);
                    }
                });


                // Same author rule as sent replies: a match with the logged-in id shows the login
                // name, and any other id shows the contact's name.
                if (msgModel.getMsg_reply_user_id().toLowerCase().equals(SharedPreferencesUtil.getUserId(context).toLowerCase())) {
                    String userId = Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getUserId() + "******";

                    ((LeftReplyMessageViewHolder) holder).msg_reply_username.setText(
                            userId
                    );

                    //Show name and lastname
                    ((LeftReplyMessageViewHolder) holder).msg_reply_username.setText(
                            Objects.requireNonNull(SharedPreferencesUtil.getLoginData(context)).getName()
                    );

                } else
                    ((LeftReplyMessageViewHolder) holder).msg_reply_username.setText(AndroidUtils.getNameUsernameForShow(contactModel));

            } else if (holder instanceof NewUnseenMsgsViewHolder) {
                // Only a count above one switches to the chat_text18_1 string; with exactly one
                // unseen message, the text defined in the layout stays.
                if (unseenMessages > 1)
                    ((NewUnseenMsgsViewHolder) holder).msg_text.setText(context.getString(R.string.chat_text18_1));
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list produces no rows at all, not even the info row.
        if (messagesItemsList == null)
            return 0;

        // Both branches return size plus one: an empty list gives only the info row, and 5 entries
        // give 6 rows.
        if (messagesItemsList.size() == 0)
            return 1; //This is for PeerToPeerInfo
        else
            return messagesItemsList.size() + 1; //Adding one because of peer to peer info viewHolder
    }

    @Override
    public int getItemViewType(int position) {
        // Read again on every call and lowercased, so the sender check below ignores case.
        String loggedInUserId = SharedPreferencesUtil.getUserId(context).toLowerCase();

        if (position == 0) {
            // Position 0 is always the info row, whatever the list holds.
            return Constants.TYPE_PEER_INFO_MESSAGE;
        } else {
            //Deducting One Position value because of peer to peer info viewHolder
            final int pos = position - 1;

            // The marker is checked before the sender, so it never falls into a message layout.
            if (messagesItemsList.get(pos).getMsg_type() == Constants.TYPE_NEW_MESSAGES) {
                return Constants.TYPE_NEW_MESSAGES;
            }

            // For messages from the logged-in user, a reply flag of exactly 1 wins over the text,
            // image or file kind, so a reply is always drawn as a reply row. Any kind other than
            // TYPE_MSG_TEXT or TYPE_MSG_IMG is drawn as a file.
            if (messagesItemsList.get(pos).getMsg_from().toLowerCase().equals(loggedInUserId))
                if (messagesItemsList.get(pos).getMessage_reply() == 1) {
                    return Constants.TYPE_MY_REPLY_MESSAGE;
                } else if (messagesItemsList.get(pos).getIs_message_text_img_file() == Constants.TYPE_MSG_TEXT) {
                    return Constants.TYPE_MY_MESSAGE;
                } else if (messagesItemsList.get(pos).getIs_message_text_img_file() == Constants.TYPE_MSG_IMG) {
                    return Constants.TYPE_MY_IMG_MESSAGE;
                } else {
                    return Constants.TYPE_MY_FILE_MESSAGE;
                }
            else if (messagesItemsList.get(pos).getMessage_reply() == 1) {
                // Messages from the contact are checked in the same order: reply flag, then text,
                // then image, with file as the fallback.
                return Constants.TYPE_FRIEND_REPLY_MESSAGE;
            } else if (messagesItemsList.get(pos).getIs_message_text_img_file() == Constants.TYPE_MSG_TEXT) {
                return Constants.TYPE_FRIEND_MESSAGE;
            } else if (messagesItemsList.get(pos).getIs_message_text_img_file() == Constants.TYPE_MSG_IMG) {
                return Constants.TYPE_FRIEND_IMG_MESSAGE;
            } else {
                return Constants.TYPE_FRIEND_FILE_MESSAGE;
            }
        }
    }

    /**
     * Takes a list index, not an adapter position, so a caller holding an adapter position must
     * subtract one for the info row.
     */
    private MessagesModel getItem(int position) {
        return messagesItemsList.get(position);
    }

    /**
     * Holder for sent text rows. ButterKnife.bind fills the annotated fields through
     * ChatAdapter$RightMessageViewHolder_ViewBinding, which fails at construction if the layout
     * lacks one of the ids.
     */
    class RightMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_text)
        TextView msg_text;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private RightMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for received text rows; adds contact_picture, which shows the avatar and opens the
     * contact screen on tap.
     */
    class LeftMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_picture)
        ImageView contact_picture;

        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_text)
        TextView msg_text;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private LeftMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for sent reply rows: the quoted author and quoted text sit alongside the new message
     * text.
     */
    class RightReplyMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_reply_username)
        TextView msg_reply_username;

        @BindView(R.id.msg_reply_txt)
        TextView msg_reply_txt;

        @BindView(R.id.msg_text)
        TextView msg_text;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private RightReplyMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for received reply rows; the sent reply fields plus the avatar.
     */
    class LeftReplyMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_picture)
        ImageView contact_picture;

        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_reply_username)
        TextView msg_reply_username;

        @BindView(R.id.msg_reply_txt)
        TextView msg_reply_txt;

        @BindView(R.id.msg_text)
        TextView msg_text;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private LeftReplyMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for sent image rows; msg_img shows the thumbnail and opens the full-screen preview on
     * tap.
     */
    class RightIMGMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_img)
        ImageView msg_img;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private RightIMGMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for received image rows; the sent image fields plus the avatar.
     */
    class LeftIMGMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_picture)
        ImageView contact_picture;

        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_img)
        ImageView msg_img;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private LeftIMGMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for sent file rows; onBindViewHolder never loads anything into msg_img and only uses
     * it as the tap target for openFile.
     */
    class RightFileMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_img)
        ImageView msg_img;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private RightFileMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for received file rows; the sent file fields plus the avatar.
     */
    class LeftFileMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_picture)
        ImageView contact_picture;

        @BindView(R.id.msg_options)
        ImageView msg_options;

        @BindView(R.id.msg_img)
        ImageView msg_img;

        @BindView(R.id.msg_time)
        TextView msg_time;

        private LeftFileMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the info row at adapter position 0; its msg_text is bound but never written by
     * onBindViewHolder.
     */
    class PeerToPeerInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_text)
        TextView msg_text;

        private PeerToPeerInfoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the unseen-messages marker row; its text changes only when more than one message
     * is unseen.
     */
    class NewUnseenMsgsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_text)
        TextView msg_text;

        private NewUnseenMsgsViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Builds the options menu for one message from menu_chat_message_options. Items are hidden by
     * index, so reordering the menu resource changes which ones disappear: the first is always
     * hidden and the fourth only when isText is false. Clicks are handled by item id, and
     * returning true marks a click as handled.
     */
    private void popupMenu(final MessagesModel msgModel, final int position, View view, boolean isText) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.menu_chat_message_options);
        popupMenu.getMenu().getItem(0).setVisible(false);

        if (!isText) {
            popupMenu.getMenu().getItem(3).setVisible(false);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.copy:
                        // Copies getMsg_text whatever the row type.
                        copyToClipboard(msgModel.getMsg_text());
                        return true;

                    case R.id.delete:
                        // Deleting always goes through a confirmation dialog first; position is
                        // the list index captured at bind time.
                        deletePopup(msgModel, position);
                        return true;

                    case R.id.reply:
                        // Compares the exact class, so a subclass of ChatActivity would not show
                        // the reply bar; the click still counts as handled.
                        if (context.getClass().equals(ChatActivity.class))
                            ((ChatActivity) context).showReplyMsgLy(msgModel);

                        return true;

                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip labelled with the message string,
     * then confirms with a short toast.
     */
    private void copyToClipboard(String msg) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.message), msg));

        Toast.makeText(context, context.getString(R.string.wallet_settings_text4), Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows a dialog with the chat_text15 message and a cancel button from createDialogBuilder;
     * only the OK button added here calls deleteMsg.
     */
    private void deletePopup(final MessagesModel msgModel, final int position) {

        AlertDialog.Builder dialog = AndroidUtils.createDialogBuilder(
                context,
                R.string.chat_text15,
                R.string.cancel
        );

        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteMsg(msgModel, position);
            }
        });

        dialog.show();
    }


    //Delete msg from db and list
    private void deleteMsg(MessagesModel msgModel, int position) {

        //Condition to check if this item contains only 1 message and is in first position or
        //we have only 2 messages and one is the (New Un Seen Message)
        if ((position == 0 && messagesItemsList.size() == 1) || (position == 0 && messagesItemsList.size() == 2 && unseenMessages > 0)) {
            // Used when the deleted message is the only real one. That same model is blanked,
            // marked unseen as 0, and written to the chat table, so the conversation entry stays
            // with empty text. At index 0 in a longer list, neither branch runs and the chat table
            // is left as it is.
            msgModel.setMsg_text("");
            msgModel.setMsg_seen(0);
            dataBaseYsignHelper.updateMsgAndTimeInTableChat(msgModel);
        } else if (position > 0) {
            MessagesModel dbMsgModel;

            // Deleting the last entry: the chat table gets the entry that becomes last. Example:
            // [A, B, marker, C], size 4, deleting C at index 3 reads index 2, finds the marker,
            // and because the size is above 2 falls back to index 1, which is B.
            if (position == messagesItemsList.size() - 1) {
                dbMsgModel = messagesItemsList.get(messagesItemsList.size() - 2);

                // When the marker would be the only entry left, the marker itself is blanked and
                // given the deleted message's time, so the chat entry keeps that time with no
                // text.
                if (dbMsgModel.getMsg_type() == Constants.TYPE_NEW_MESSAGES && messagesItemsList.size() == 2) {
                    dbMsgModel.setMsg_text("");
                    dbMsgModel.setMsg_seen(0);
                    dbMsgModel.setMsg_time(msgModel.getMsg_time());
                } else if (dbMsgModel.getMsg_type() == Constants.TYPE_NEW_MESSAGES && messagesItemsList.size() > 2) {
                    dbMsgModel = messagesItemsList.get(messagesItemsList.size() - 3);
                }
            } else {
                // Deleting an earlier item leaves the last item as the latest. If that is the
                // marker, the entry before it is used, or the one before that when the entry
                // before the marker is the one being deleted.
                dbMsgModel = messagesItemsList.get(messagesItemsList.size() - 1);

                if (dbMsgModel.getMsg_type() == Constants.TYPE_NEW_MESSAGES && messagesItemsList.size() == 2) {
                    dbMsgModel.setMsg_text("");
                    dbMsgModel.setMsg_seen(0);
                    dbMsgModel.setMsg_time(msgModel.getMsg_time());
                } else if (dbMsgModel.getMsg_type() == Constants.TYPE_NEW_MESSAGES && messagesItemsList.size() > 2) {
                    // Example: [A, B, marker], size 3, deleting B at index 1, which equals size
                    // minus 2, steps back 3 to A; [A, B, C, marker], size 4, deleting B at index 1
                    // steps back 2 to C.
                    dbMsgModel = messagesItemsList.get(messagesItemsList.size() - (position == messagesItemsList.size() - 2 ? 3 : 2));
                }
            }
            // The chosen entry is written to the chat table before the message is deleted from the
            // messages table, so this write stays even if that delete fails.
            dbMsgModel.setMsg_seen(0);
            dataBaseYsignHelper.updateMsgAndTimeInTableChat(dbMsgModel);
        }

        // The list entry is removed only when the database reports success; otherwise the list is
        // untouched and the calls_list_page_text_2 message is shown.
        if (dataBaseYsignHelper.deleteMessageFromTableMessagesById(msgModel.getId())) {
            AndroidUtils.informUser(context, R.string.chat_text9);

            messagesItemsList.remove(position);
            // A full refresh rather than a single-item removal: every later row moves up by one,
            // and rebinding replaces the listeners that captured the old indices.
            notifyDataSetChanged();


            // A marker left in the list keeps it non-empty, so ChatActivity gets the empty-chat
            // call only when the last entry of any kind is gone.
            if ((messagesItemsList == null || messagesItemsList.isEmpty()) && context.getClass().equals(ChatActivity.class))
                ((ChatActivity) context).checkAndSetViewForEmptyChat(0);
        } else
            AndroidUtils.informUser(context, R.string.calls_list_page_text_2);
    }

    private void openFile(String path) {
        Uri uri = Uri.parse(path);

        Log.e("uri", "uri: " + uri);
        // Get URI and MIME type of file
        String mime = null;
        // getScheme returns null for a URI without a scheme, such as a bare file path; calling
        // equals on that null throws.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            mime = context.getContentResolver().getType(uri);
            Log.e("mimeType", "mimeType: " + mime);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            Log.e("fileExtension", "fileExtension: " + fileExtension);
            // A missing extension or one MimeTypeMap does not know leaves mime null, which sends
            // the intent down the chooser branch below.
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            Log.e("mimeType2", "mimeType2: " + mime);
        }

        // Open file with a matching app, or let the user choose one when the type is unknown
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it must come before addFlags, or the read grant would be
        // lost. NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the
        // receiving app open a content URI it could not read otherwise.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        // With a known type, the matching app opens directly, and a missing handler only shows the
        // chat_text17 toast.
        if (mime != null) {
            intent.setDataAndType(uri, mime);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.chat_text17), Toast.LENGTH_LONG).show();
            }
        } else {
            intent.setDataAndType(uri, "*/*");
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.chat_text14));
            context.startActivity(chooser);
        }
    }

}
