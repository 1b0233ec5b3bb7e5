/*
 * Turns Android views inflated from the app's layouts into their data binding objects, and answers
 * the reverse lookups the binding framework asks for. getDataBinder converts a resource layout id
 * into a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP, picks one of two switch methods by
 * the block that id falls in, and there matches the view's tag string to construct the binding
 * class for the plain or large variant. getLayoutId goes the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup, while convertBrIdToString reads the one-entry
 * InnerBrLookup. All three tables are static, filled once when their class loads and only read
 * afterwards. A new layout needs a matching constant, lookup entry, switch case and tag entry, or
 * binding it yields null or an exception.
 */
package com.talneRo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneRo.databinding.ActivityAddContactBindingImpl;
import com.talneRo.databinding.ActivityAppLanguagesBindingImpl;
import com.talneRo.databinding.ActivityBaseBindingImpl;
import com.talneRo.databinding.ActivityBlockedUsersBindingImpl;
import com.talneRo.databinding.ActivityCallBindingImpl;
import com.talneRo.databinding.ActivityCallBindingLargeImpl;
import com.talneRo.databinding.ActivityCallConnectionLostBindingImpl;
import com.talneRo.databinding.ActivityCallsListBindingImpl;
import com.talneRo.databinding.ActivityCameraBindingImpl;
import com.talneRo.databinding.ActivityChatBindingImpl;
import com.talneRo.databinding.ActivityChatBindingLargeImpl;
import com.talneRo.databinding.ActivityChatListBindingImpl;
import com.talneRo.databinding.ActivityContactsBindingImpl;
import com.talneRo.databinding.ActivityDrawerBindingImpl;
import com.talneRo.databinding.ActivityDrawerBindingLargeImpl;
import com.talneRo.databinding.ActivityFaqBindingImpl;
import com.talneRo.databinding.ActivityFinishRegistrationBindingImpl;
import com.talneRo.databinding.ActivityForgotPasswordBindingImpl;
import com.talneRo.databinding.ActivityImportBindingImpl;
import com.talneRo.databinding.ActivityLoginBindingImpl;
import com.talneRo.databinding.ActivityMyQrCodeBindingImpl;
import com.talneRo.databinding.ActivityNotifsAndSoundsBindingImpl;
import com.talneRo.databinding.ActivityPhotoPreviewZoomBindingImpl;
import com.talneRo.databinding.ActivityPrivacyAndSecurityBindingImpl;
import com.talneRo.databinding.ActivityRegisterBindingImpl;
import com.talneRo.databinding.ActivityResetPasswordBindingImpl;
import com.talneRo.databinding.ActivityScannQrCodeBindingImpl;
import com.talneRo.databinding.ActivitySearchContactsBindingImpl;
import com.talneRo.databinding.ActivitySettingsBindingImpl;
import com.talneRo.databinding.ActivitySettingsBindingLargeImpl;
import com.talneRo.databinding.ActivitySingleContactBindingImpl;
import com.talneRo.databinding.ActivitySingleContactBindingLargeImpl;
import com.talneRo.databinding.ActivityTAndCBindingImpl;
import com.talneRo.databinding.ActivityWalletBindingImpl;
import com.talneRo.databinding.ActivityWalletReceiveBindingImpl;
import com.talneRo.databinding.ActivityWalletSendBindingImpl;
import com.talneRo.databinding.ActivityWalletSettingsBindingImpl;
import com.talneRo.databinding.ActivityWalletTransactionDetailsBindingImpl;
import com.talneRo.databinding.ActivityWelcomeeBindingImpl;
import com.talneRo.databinding.ActivityWelcomeeBindingLargeImpl;
import com.talneRo.databinding.DialogApplicationPasswordBindingImpl;
import com.talneRo.databinding.DialogBuyTokensBindingImpl;
import com.talneRo.databinding.DialogChangeOldPasswordBindingImpl;
import com.talneRo.databinding.DialogChangeProfilePhotoBindingImpl;
import com.talneRo.databinding.DialogConfirmTransactionBindingImpl;
import com.talneRo.databinding.DialogCreateWalletBindingImpl;
import com.talneRo.databinding.DialogEditContactUsernameBindingImpl;
import com.talneRo.databinding.DialogExplainPermissionBindingImpl;
import com.talneRo.databinding.DialogExportContactFileBindingImpl;
import com.talneRo.databinding.DialogImportContactsFileBindingImpl;
import com.talneRo.databinding.DialogInfoBindingImpl;
import com.talneRo.databinding.DialogLogoutBindingImpl;
import com.talneRo.databinding.DialogPrivatekeyToCreateWalletBindingImpl;
import com.talneRo.databinding.DialogSecurityWordsBindingImpl;
import com.talneRo.databinding.DialogSendCryptoInChatBindingImpl;
import com.talneRo.databinding.DialogSendCryptoInChatBindingLargeImpl;
import com.talneRo.databinding.DialogSendFileBindingImpl;
import com.talneRo.databinding.DialogSendInSettingsPermissionBindingImpl;
import com.talneRo.databinding.DialogTermsAndCondBindingImpl;
import com.talneRo.databinding.DialogTermsAndCondBindingLargeImpl;
import com.talneRo.databinding.DialogUploadPhotoBindingImpl;
import com.talneRo.databinding.DialogWalletGeneratedCopyPrivatekeyBindingImpl;
import com.talneRo.databinding.DialogWalletPinBindingImpl;
import com.talneRo.databinding.DialogWalletPinBindingLargeImpl;
import com.talneRo.databinding.DialogWalletSecurityRandomWordsBindingImpl;
import com.talneRo.databinding.HeaderWalletReceiveBindingImpl;
import com.talneRo.databinding.HeaderWalletSendBindingImpl;
import com.talneRo.databinding.ItemAppLanguagesBindingImpl;
import com.talneRo.databinding.ItemBlockedUsersBindingImpl;
import com.talneRo.databinding.ItemCallBindingImpl;
import com.talneRo.databinding.ItemChatListBindingImpl;
import com.talneRo.databinding.ItemContactBindingImpl;
import com.talneRo.databinding.ItemDrawerListBindingImpl;
import com.talneRo.databinding.ItemImportContactsListBindingImpl;
import com.talneRo.databinding.ItemNotifsAndSoundsBindingImpl;
import com.talneRo.databinding.ItemPrivacyListBindingImpl;
import com.talneRo.databinding.ItemSettingsListBindingImpl;
import com.talneRo.databinding.ItemWalletSettingsListBindingImpl;
import com.talneRo.databinding.PopupInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own; every lookup goes through the static tables, so any two
 * instances give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 70 with no gaps. Keeping them positive lets 0 mean "unknown
   * layout", because SparseIntArray.get returns 0 for a missing key. Keeping them dense lets
   * getDataBinder route by (internalId - 1) / 50. An id only has to be unique, positive,
   * registered in the static block and handled in the switch method its block selects.
   */
  private static final int LAYOUT_ACTIVITYADDCONTACT = 1;

  private static final int LAYOUT_ACTIVITYAPPLANGUAGES = 2;

  /**
   * Id 3; like most layouts here it has one folder variant, so only one tag string is ever
   * accepted for it.
   */
  private static final int LAYOUT_ACTIVITYBASE = 3;

  private static final int LAYOUT_ACTIVITYBLOCKEDUSERS = 4;

  /**
   * Id 5; activity_call is one of the nine layouts that also has a layout-large variant, handled
   * by a second tag test in its switch case.
   */
  private static final int LAYOUT_ACTIVITYCALL = 5;

  private static final int LAYOUT_ACTIVITYCALLCONNECTIONLOST = 6;

  private static final int LAYOUT_ACTIVITYCALLSLIST = 7;

  private static final int LAYOUT_ACTIVITYCAMERA = 8;

  private static final int LAYOUT_ACTIVITYCHAT = 9;

  private static final int LAYOUT_ACTIVITYCHATLIST = 10;

  private static final int LAYOUT_ACTIVITYCONTACTS = 11;

  private static final int LAYOUT_ACTIVITYDRAWER = 12;

  private static final int LAYOUT_ACTIVITYFAQ = 13;

  private static final int LAYOUT_ACTIVITYFINISHREGISTRATION = 14;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 15;

  private static final int LAYOUT_ACTIVITYIMPORT = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  private static final int LAYOUT_ACTIVITYMYQRCODE = 18;

  private static final int LAYOUT_ACTIVITYNOTIFSANDSOUNDS = 19;

  private static final int LAYOUT_ACTIVITYPHOTOPREVIEWZOOM = 20;

  private static final int LAYOUT_ACTIVITYPRIVACYANDSECURITY = 21;

  private static final int LAYOUT_ACTIVITYREGISTER = 22;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 23;

  private static final int LAYOUT_ACTIVITYSCANNQRCODE = 24;

  private static final int LAYOUT_ACTIVITYSEARCHCONTACTS = 25;

  private static final int LAYOUT_ACTIVITYSETTINGS = 26;

  private static final int LAYOUT_ACTIVITYSINGLECONTACT = 27;

  private static final int LAYOUT_ACTIVITYTANDC = 28;

  private static final int LAYOUT_ACTIVITYWALLET = 29;

  private static final int LAYOUT_ACTIVITYWALLETRECEIVE = 30;

  private static final int LAYOUT_ACTIVITYWALLETSEND = 31;

  private static final int LAYOUT_ACTIVITYWALLETSETTINGS = 32;

  private static final int LAYOUT_ACTIVITYWALLETTRANSACTIONDETAILS = 33;

  /**
   * Id 34, the last of the activity layouts; the dialog ids follow straight on from 35 with no
   * gap.
   */
  private static final int LAYOUT_ACTIVITYWELCOMEE = 34;

  /**
   * Dialog layouts start at 35; those up to dialog_send_file (50) still fall in the first block
   * and are handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGAPPLICATIONPASSWORD = 35;

  private static final int LAYOUT_DIALOGBUYTOKENS = 36;

  private static final int LAYOUT_DIALOGCHANGEOLDPASSWORD = 37;

  private static final int LAYOUT_DIALOGCHANGEPROFILEPHOTO = 38;

  private static final int LAYOUT_DIALOGCONFIRMTRANSACTION = 39;

  private static final int LAYOUT_DIALOGCREATEWALLET = 40;

  private static final int LAYOUT_DIALOGEDITCONTACTUSERNAME = 41;

  private static final int LAYOUT_DIALOGEXPLAINPERMISSION = 42;

  private static final int LAYOUT_DIALOGEXPORTCONTACTFILE = 43;

  private static final int LAYOUT_DIALOGIMPORTCONTACTSFILE = 44;

  private static final int LAYOUT_DIALOGINFO = 45;

  private static final int LAYOUT_DIALOGLOGOUT = 46;

  private static final int LAYOUT_DIALOGPRIVATEKEYTOCREATEWALLET = 47;

  private static final int LAYOUT_DIALOGSECURITYWORDS = 48;

  private static final int LAYOUT_DIALOGSENDCRYPTOINCHAT = 49;

  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0, so its case sits in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGSENDFILE = 50;

  /**
   * 51 is the first id of the second block: (51 - 1) / 50 = 1. This and every later constant must
   * have its case in internalGetViewDataBinding1. A case put in the other method is never reached,
   * and the call falls through to null.
   */
  private static final int LAYOUT_DIALOGSENDINSETTINGSPERMISSION = 51;

  private static final int LAYOUT_DIALOGTERMSANDCOND = 52;

  private static final int LAYOUT_DIALOGUPLOADPHOTO = 53;

  private static final int LAYOUT_DIALOGWALLETGENERATEDCOPYPRIVATEKEY = 54;

  private static final int LAYOUT_DIALOGWALLETPIN = 55;

  private static final int LAYOUT_DIALOGWALLETSECURITYRANDOMWORDS = 56;

  /**
   * Header layouts take ids 57 and 58, both in the second block.
   */
  private static final int LAYOUT_HEADERWALLETRECEIVE = 57;

  private static final int LAYOUT_HEADERWALLETSEND = 58;

  /**
   * Item layouts take ids 59 to 69, all in the second block.
   */
  private static final int LAYOUT_ITEMAPPLANGUAGES = 59;

  private static final int LAYOUT_ITEMBLOCKEDUSERS = 60;

  private static final int LAYOUT_ITEMCALL = 61;

  private static final int LAYOUT_ITEMCHATLIST = 62;

  private static final int LAYOUT_ITEMCONTACT = 63;

  private static final int LAYOUT_ITEMDRAWERLIST = 64;

  private static final int LAYOUT_ITEMIMPORTCONTACTSLIST = 65;

  private static final int LAYOUT_ITEMNOTIFSANDSOUNDS = 66;

  private static final int LAYOUT_ITEMPRIVACYLIST = 67;

  private static final int LAYOUT_ITEMSETTINGSLIST = 68;

  private static final int LAYOUT_ITEMWALLETSETTINGSLIST = 69;

  /**
   * 70 is the highest id. It equals both the number of constants and the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP, so the sparse array holds every entry without growing.
   */
  private static final int LAYOUT_POPUPINFO = 70;

  /**
   * Maps R.layout resource ids, which are large and scattered, to the dense internal ids above.
   * Any key never put here reads back as 0, which getDataBinder treats as a layout this mapper
   * does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Each layout is put once even when it has a large variant, because both folders share one
    // R.layout id; the two variants are told apart later by the view's tag, not here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_add_contact, LAYOUT_ACTIVITYADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_app_languages, LAYOUT_ACTIVITYAPPLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_blocked_users, LAYOUT_ACTIVITYBLOCKEDUSERS);
    // activity_call is registered once for both of its variants; its switch case then tells them
    // apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_call_connection_lost, LAYOUT_ACTIVITYCALLCONNECTIONLOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_calls_list, LAYOUT_ACTIVITYCALLSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_chat_list, LAYOUT_ACTIVITYCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_contacts, LAYOUT_ACTIVITYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_drawer, LAYOUT_ACTIVITYDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_finish_registration, LAYOUT_ACTIVITYFINISHREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_import, LAYOUT_ACTIVITYIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_my_qr_code, LAYOUT_ACTIVITYMYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_notifs_and_sounds, LAYOUT_ACTIVITYNOTIFSANDSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_photo_preview_zoom, LAYOUT_ACTIVITYPHOTOPREVIEWZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_privacy_and_security, LAYOUT_ACTIVITYPRIVACYANDSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_scann_qr_code, LAYOUT_ACTIVITYSCANNQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_search_contacts, LAYOUT_ACTIVITYSEARCHCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_single_contact, LAYOUT_ACTIVITYSINGLECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_t_and_c, LAYOUT_ACTIVITYTANDC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_wallet_receive, LAYOUT_ACTIVITYWALLETRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_wallet_send, LAYOUT_ACTIVITYWALLETSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_wallet_settings, LAYOUT_ACTIVITYWALLETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_wallet_transaction_details, LAYOUT_ACTIVITYWALLETTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.activity_welcomee, LAYOUT_ACTIVITYWELCOMEE);
    // First dialog entry. Entries can be listed in any order, since the key is the resource id;
    // only the key-to-constant pairing matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_application_password, LAYOUT_DIALOGAPPLICATIONPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_buy_tokens, LAYOUT_DIALOGBUYTOKENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_change_old_password, LAYOUT_DIALOGCHANGEOLDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_change_profile_photo, LAYOUT_DIALOGCHANGEPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_confirm_transaction, LAYOUT_DIALOGCONFIRMTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_create_wallet, LAYOUT_DIALOGCREATEWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_edit_contact_username, LAYOUT_DIALOGEDITCONTACTUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_explain_permission, LAYOUT_DIALOGEXPLAINPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_export_contact_file, LAYOUT_DIALOGEXPORTCONTACTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_import_contacts_file, LAYOUT_DIALOGIMPORTCONTACTSFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_info, LAYOUT_DIALOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_privatekey_to_create_wallet, LAYOUT_DIALOGPRIVATEKEYTOCREATEWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_security_words, LAYOUT_DIALOGSECURITYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_send_crypto_in_chat, LAYOUT_DIALOGSENDCRYPTOINCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_send_file, LAYOUT_DIALOGSENDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_send_in_settings_permission, LAYOUT_DIALOGSENDINSETTINGSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_terms_and_cond, LAYOUT_DIALOGTERMSANDCOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_upload_photo, LAYOUT_DIALOGUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_wallet_generated_copy_privatekey, LAYOUT_DIALOGWALLETGENERATEDCOPYPRIVATEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_wallet_pin, LAYOUT_DIALOGWALLETPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.dialog_wallet_security_random_words, LAYOUT_DIALOGWALLETSECURITYRANDOMWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.header_wallet_receive, LAYOUT_HEADERWALLETRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.header_wallet_send, LAYOUT_HEADERWALLETSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_app_languages, LAYOUT_ITEMAPPLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_blocked_users, LAYOUT_ITEMBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_call, LAYOUT_ITEMCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_chat_list, LAYOUT_ITEMCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_drawer_list, LAYOUT_ITEMDRAWERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_import_contacts_list, LAYOUT_ITEMIMPORTCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_notifs_and_sounds, LAYOUT_ITEMNOTIFSANDSOUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_privacy_list, LAYOUT_ITEMPRIVACYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_settings_list, LAYOUT_ITEMSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.item_wallet_settings_list, LAYOUT_ITEMWALLETSETTINGSLIST);
    // Last of seventy puts, one per constant. A constant with no put here can never be reached
    // from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talneRo.R.layout.popup_info, LAYOUT_POPUPINFO);
  }

  /**
   * Builds bindings for internal ids 1 to 50. In each case the view's tag names the resource
   * folder and layout the view came from, and it must match a listed string exactly. A known
   * layout with any other tag throws IllegalArgumentException naming the layout and echoing the
   * tag. The literal is the receiver of equals, so a tag that is not a String simply fails the
   * test. An id with no case here drops out of the switch and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId reaches here only from getDataBinder, already known to be positive and in this
    // block, and maps straight to the layout whose tags are tested.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDCONTACT: {
        // Only the exact string with the _0 suffix is accepted; a view carrying the same layout
        // name with another suffix or folder fails this test.
        if ("layout/activity_add_contact_0".equals(tag)) {
          return new ActivityAddContactBindingImpl(component, view);
        }
        // Reached when the layout id is known but the tag matches none of its strings. For
        // example, a view tagged "layout/activity_base_0" passed with
        // R.layout.activity_add_contact throws here instead of building the wrong binding class.
        throw new IllegalArgumentException("The tag for activity_add_contact is invalid. Received: " + tag);
      }
      // Id 2. A tag such as "layout-large/activity_app_languages_0" is not listed, because this
      // layout has only a plain variant, so it throws below.
      case  LAYOUT_ACTIVITYAPPLANGUAGES: {
        if ("layout/activity_app_languages_0".equals(tag)) {
          return new ActivityAppLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_languages is invalid. Received: " + tag);
      }
      // Id 3; the tag test compares the whole string, so a prefix or case difference in the tag is
      // enough to reach the exception.
      case  LAYOUT_ACTIVITYBASE: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOCKEDUSERS: {
        if ("layout/activity_blocked_users_0".equals(tag)) {
          return new ActivityBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blocked_users is invalid. Received: " + tag);
      }
      // activity_call has two folder variants, so two tags are tested. A view from layout-large
      // gets ActivityCallBindingLargeImpl and one from layout gets ActivityCallBindingImpl; both
      // return as the same ViewDataBinding type.
      case  LAYOUT_ACTIVITYCALL: {
        // The order of the two tests does not change the result, because the strings differ in
        // their folder prefix and a tag can equal at most one of them.
        if ("layout-large/activity_call_0".equals(tag)) {
          return new ActivityCallBindingLargeImpl(component, view);
        }
        if ("layout/activity_call_0".equals(tag)) {
          return new ActivityCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLCONNECTIONLOST: {
        if ("layout/activity_call_connection_lost_0".equals(tag)) {
          return new ActivityCallConnectionLostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_connection_lost is invalid. Received: " + tag);
      }
      // Id 7; the layout name here has "calls" in the plural, unlike activity_call at id 5, and
      // each has its own tag string.
      case  LAYOUT_ACTIVITYCALLSLIST: {
        if ("layout/activity_calls_list_0".equals(tag)) {
          return new ActivityCallsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calls_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      // activity_chat: "layout-large/activity_chat_0" yields ActivityChatBindingLargeImpl and
      // "layout/activity_chat_0" yields ActivityChatBindingImpl; anything else throws.
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout-large/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingLargeImpl(component, view);
        }
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATLIST: {
        if ("layout/activity_chat_list_0".equals(tag)) {
          return new ActivityChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTS: {
        if ("layout/activity_contacts_0".equals(tag)) {
          return new ActivityContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
      }
      // activity_drawer is the third layout with a large variant, resolved by the same two-tag
      // pattern as activity_call.
      case  LAYOUT_ACTIVITYDRAWER: {
        if ("layout-large/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBindingLargeImpl(component, view);
        }
        if ("layout/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      // Id 14, still in the first block; (14 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYFINISHREGISTRATION: {
        if ("layout/activity_finish_registration_0".equals(tag)) {
          return new ActivityFinishRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_finish_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPORT: {
        if ("layout/activity_import_0".equals(tag)) {
          return new ActivityImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_import is invalid. Received: " + tag);
      }
      // Id 17; one plain variant, so a view from any other folder for this layout ends in the
      // exception.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYQRCODE: {
        if ("layout/activity_my_qr_code_0".equals(tag)) {
          return new ActivityMyQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFSANDSOUNDS: {
        if ("layout/activity_notifs_and_sounds_0".equals(tag)) {
          return new ActivityNotifsAndSoundsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifs_and_sounds is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOPREVIEWZOOM: {
        if ("layout/activity_photo_preview_zoom_0".equals(tag)) {
          return new ActivityPhotoPreviewZoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_preview_zoom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYANDSECURITY: {
        if ("layout/activity_privacy_and_security_0".equals(tag)) {
          return new ActivityPrivacyAndSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_and_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ActivityResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      // Id 24; the tag string spells the layout name exactly as the resource does, and it must
      // stay in step with the matching entry in InnerLayoutIdLookup.
      case  LAYOUT_ACTIVITYSCANNQRCODE: {
        if ("layout/activity_scann_qr_code_0".equals(tag)) {
          return new ActivityScannQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scann_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCONTACTS: {
        if ("layout/activity_search_contacts_0".equals(tag)) {
          return new ActivitySearchContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_contacts is invalid. Received: " + tag);
      }
      // Here the plain tag is tested before the large one, the reverse of activity_call. Since a
      // tag can equal only one string, the outcome is the same either way.
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        if ("layout-large/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      // activity_single_contact: large tag gives ActivitySingleContactBindingLargeImpl, plain tag
      // gives ActivitySingleContactBindingImpl.
      case  LAYOUT_ACTIVITYSINGLECONTACT: {
        if ("layout-large/activity_single_contact_0".equals(tag)) {
          return new ActivitySingleContactBindingLargeImpl(component, view);
        }
        if ("layout/activity_single_contact_0".equals(tag)) {
          return new ActivitySingleContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTANDC: {
        if ("layout/activity_t_and_c_0".equals(tag)) {
          return new ActivityTAndCBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_t_and_c is invalid. Received: " + tag);
      }
      // Id 29; the wallet layouts take ids 29 to 33, one plain variant each.
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETRECEIVE: {
        if ("layout/activity_wallet_receive_0".equals(tag)) {
          return new ActivityWalletReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETSEND: {
        if ("layout/activity_wallet_send_0".equals(tag)) {
          return new ActivityWalletSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETSETTINGS: {
        if ("layout/activity_wallet_settings_0".equals(tag)) {
          return new ActivityWalletSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETTRANSACTIONDETAILS: {
        if ("layout/activity_wallet_transaction_details_0".equals(tag)) {
          return new ActivityWalletTransactionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_transaction_details is invalid. Received: " + tag);
      }
      // activity_welcomee, id 34: plain tag first, then large; either match returns its own
      // implementation class.
      case  LAYOUT_ACTIVITYWELCOMEE: {
        if ("layout/activity_welcomee_0".equals(tag)) {
          return new ActivityWelcomeeBindingImpl(component, view);
        }
        if ("layout-large/activity_welcomee_0".equals(tag)) {
          return new ActivityWelcomeeBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcomee is invalid. Received: " + tag);
      }
      // Id 35, the first dialog; dialogs are handled exactly like activities, the tag alone
      // choosing the class.
      case  LAYOUT_DIALOGAPPLICATIONPASSWORD: {
        if ("layout/dialog_application_password_0".equals(tag)) {
          return new DialogApplicationPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_application_password is invalid. Received: " + tag);
      }
      // Id 36; only "layout/dialog_buy_tokens_0" builds DialogBuyTokensBindingImpl.
      case  LAYOUT_DIALOGBUYTOKENS: {
        if ("layout/dialog_buy_tokens_0".equals(tag)) {
          return new DialogBuyTokensBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_tokens is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEOLDPASSWORD: {
        if ("layout/dialog_change_old_password_0".equals(tag)) {
          return new DialogChangeOldPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_old_password is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEPROFILEPHOTO: {
        if ("layout/dialog_change_profile_photo_0".equals(tag)) {
          return new DialogChangeProfilePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_profile_photo is invalid. Received: " + tag);
      }
      // Id 39; one variant, so the exception message names dialog_confirm_transaction along with
      // the tag that failed.
      case  LAYOUT_DIALOGCONFIRMTRANSACTION: {
        if ("layout/dialog_confirm_transaction_0".equals(tag)) {
          return new DialogConfirmTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATEWALLET: {
        if ("layout/dialog_create_wallet_0".equals(tag)) {
          return new DialogCreateWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITCONTACTUSERNAME: {
        if ("layout/dialog_edit_contact_username_0".equals(tag)) {
          return new DialogEditContactUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_contact_username is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPLAINPERMISSION: {
        if ("layout/dialog_explain_permission_0".equals(tag)) {
          return new DialogExplainPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_explain_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPORTCONTACTFILE: {
        if ("layout/dialog_export_contact_file_0".equals(tag)) {
          return new DialogExportContactFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_export_contact_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMPORTCONTACTSFILE: {
        if ("layout/dialog_import_contacts_file_0".equals(tag)) {
          return new DialogImportContactsFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_import_contacts_file is invalid. Received: " + tag);
      }
      // Id 45; the exception text concatenates the tag object, so a non-String tag shows through
      // its toString.
      case  LAYOUT_DIALOGINFO: {
        if ("layout/dialog_info_0".equals(tag)) {
          return new DialogInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGOUT: {
        if ("layout/dialog_logout_0".equals(tag)) {
          return new DialogLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
      }
      // Id 47; one variant only.
      case  LAYOUT_DIALOGPRIVATEKEYTOCREATEWALLET: {
        if ("layout/dialog_privatekey_to_create_wallet_0".equals(tag)) {
          return new DialogPrivatekeyToCreateWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privatekey_to_create_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSECURITYWORDS: {
        if ("layout/dialog_security_words_0".equals(tag)) {
          return new DialogSecurityWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_security_words is invalid. Received: " + tag);
      }
      // dialog_send_crypto_in_chat is the only dialog in this block with a large variant; the
      // plain tag is tested first, then the large one.
      case  LAYOUT_DIALOGSENDCRYPTOINCHAT: {
        if ("layout/dialog_send_crypto_in_chat_0".equals(tag)) {
          return new DialogSendCryptoInChatBindingImpl(component, view);
        }
        if ("layout-large/dialog_send_crypto_in_chat_0".equals(tag)) {
          return new DialogSendCryptoInChatBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_crypto_in_chat is invalid. Received: " + tag);
      }
      // Id 50, the last case this method handles; id 51 onward is in internalGetViewDataBinding1.
      case  LAYOUT_DIALOGSENDFILE: {
        if ("layout/dialog_send_file_0".equals(tag)) {
          return new DialogSendFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_file is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case above. getDataBinder passes this null back
    // unchanged.
    return null;
  }

  /**
   * Covers ids 51 to 70 with the same tag rules as internalGetViewDataBinding0: an exact match
   * builds the binding, a known id with an unmatched tag throws, and an id without a case returns
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, first of this block: (51 - 1) / 50 = 1 is what sends it here.
      case  LAYOUT_DIALOGSENDINSETTINGSPERMISSION: {
        if ("layout/dialog_send_in_settings_permission_0".equals(tag)) {
          return new DialogSendInSettingsPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_in_settings_permission is invalid. Received: " + tag);
      }
      // dialog_terms_and_cond has plain and large variants; "layout-large/dialog_terms_and_cond_0"
      // yields DialogTermsAndCondBindingLargeImpl.
      case  LAYOUT_DIALOGTERMSANDCOND: {
        if ("layout/dialog_terms_and_cond_0".equals(tag)) {
          return new DialogTermsAndCondBindingImpl(component, view);
        }
        if ("layout-large/dialog_terms_and_cond_0".equals(tag)) {
          return new DialogTermsAndCondBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_terms_and_cond is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPLOADPHOTO: {
        if ("layout/dialog_upload_photo_0".equals(tag)) {
          return new DialogUploadPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_photo is invalid. Received: " + tag);
      }
      // Id 54; one plain variant.
      case  LAYOUT_DIALOGWALLETGENERATEDCOPYPRIVATEKEY: {
        if ("layout/dialog_wallet_generated_copy_privatekey_0".equals(tag)) {
          return new DialogWalletGeneratedCopyPrivatekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wallet_generated_copy_privatekey is invalid. Received: " + tag);
      }
      // dialog_wallet_pin, id 55: plain tag gives DialogWalletPinBindingImpl and large tag gives
      // DialogWalletPinBindingLargeImpl.
      case  LAYOUT_DIALOGWALLETPIN: {
        if ("layout/dialog_wallet_pin_0".equals(tag)) {
          return new DialogWalletPinBindingImpl(component, view);
        }
        if ("layout-large/dialog_wallet_pin_0".equals(tag)) {
          return new DialogWalletPinBindingLargeImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wallet_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWALLETSECURITYRANDOMWORDS: {
        if ("layout/dialog_wallet_security_random_words_0".equals(tag)) {
          return new DialogWalletSecurityRandomWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wallet_security_random_words is invalid. Received: " + tag);
      }
      // Id 57; header layouts follow the same one-tag rule as the other plain layouts.
      case  LAYOUT_HEADERWALLETRECEIVE: {
        if ("layout/header_wallet_receive_0".equals(tag)) {
          return new HeaderWalletReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_wallet_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERWALLETSEND: {
        if ("layout/header_wallet_send_0".equals(tag)) {
          return new HeaderWalletSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_wallet_send is invalid. Received: " + tag);
      }
      // Id 59, the first item layout; one variant only.
      case  LAYOUT_ITEMAPPLANGUAGES: {
        if ("layout/item_app_languages_0".equals(tag)) {
          return new ItemAppLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_languages is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKEDUSERS: {
        if ("layout/item_blocked_users_0".equals(tag)) {
          return new ItemBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALL: {
        if ("layout/item_call_0".equals(tag)) {
          return new ItemCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLIST: {
        if ("layout/item_chat_list_0".equals(tag)) {
          return new ItemChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list is invalid. Received: " + tag);
      }
      // Id 63; "layout/item_contact_0" is the only accepted tag.
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAWERLIST: {
        if ("layout/item_drawer_list_0".equals(tag)) {
          return new ItemDrawerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMPORTCONTACTSLIST: {
        if ("layout/item_import_contacts_list_0".equals(tag)) {
          return new ItemImportContactsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_import_contacts_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFSANDSOUNDS: {
        if ("layout/item_notifs_and_sounds_0".equals(tag)) {
          return new ItemNotifsAndSoundsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notifs_and_sounds is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIVACYLIST: {
        if ("layout/item_privacy_list_0".equals(tag)) {
          return new ItemPrivacyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_privacy_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSLIST: {
        if ("layout/item_settings_list_0".equals(tag)) {
          return new ItemSettingsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_settings_list is invalid. Received: " + tag);
      }
      // Id 69; a large-folder tag for this layout throws, since none is listed.
      case  LAYOUT_ITEMWALLETSETTINGSLIST: {
        if ("layout/item_wallet_settings_list_0".equals(tag)) {
          return new ItemWalletSettingsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_settings_list is invalid. Received: " + tag);
      }
      // Id 70, the highest internal id; (70 - 1) / 50 = 1 keeps it in this method.
      case  LAYOUT_POPUPINFO: {
        if ("layout/popup_info_0".equals(tag)) {
          return new PopupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_info is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here; getDataBinder returns this null to its
    // caller.
    return null;
  }

  /**
   * Single-view path. For R.layout.dialog_wallet_pin the lookup gives 55, and (55 - 1) / 50 = 1
   * selects internalGetViewDataBinding1. There a tag of "layout-large/dialog_wallet_pin_0" yields
   * DialogWalletPinBindingLargeImpl. A layout missing from the table returns null without reading
   * the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not put in the table reads as 0, fails the check below and returns null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the layout is known, so views of other layouts are never
      // required to carry a tag.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag cannot be matched to a folder variant, so this
        // fails with RuntimeException rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 ids, one lookup method per block
      switch((internalId - 1) / 50) {
        // Ids 1 to 50 give 0 here; for example activity_settings, id 26, gives 25 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 70 give 1; id 70 gives 69 / 50 = 1. No id in the table reaches 2, so no
        // further case exists and the switch needs no default.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout id; a known id always returns from a switch method or throws.
    return null;
  }

  /**
   * Multi-view path. A null or empty array returns null at once. For a known layout, a first view
   * without a tag throws RuntimeException. Every other path ends in null, so none of these layouts
   * produces a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag string to R.layout id. Both variant tags of a layout give the same id:
   * "layout-large/activity_chat_0" and "layout/activity_chat_0" both return
   * R.layout.activity_chat.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 before the map is touched; no null key is stored, so 0 is the
    // answer either way.
    if (tag == null) {
      return 0;
    }
    // tmpVal is kept as an Integer because the map returns null for an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, mapped here to 0; unboxing that null directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads the one-entry InnerBrLookup: id 0 gives "_all", and any other id gives null, as
   * SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding the androidx base-adapters mapper, so a
   * caller that walks dependencies also reaches that library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested class, so its table is built by the JVM's class initialization the first time
   * convertBrIdToString touches sKeys, and only once.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only BR id this mapper can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Loaded on the first getLayoutId call. Unlike INTERNAL_LAYOUT_ID_LOOKUP it is keyed by tag, so
   * each large variant adds an entry of its own.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 79 entries: one per layout (70) plus one per large variant (9: activity_call,
     * activity_chat, activity_drawer, activity_settings, activity_single_contact,
     * activity_welcomee, dialog_send_crypto_in_chat, dialog_terms_and_cond, dialog_wallet_pin).
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Each tag here must equal a string one switch method tests. A tag listed here but missing
      // from a switch, or the reverse, makes getLayoutId and getDataBinder disagree about which
      // views they accept.
      sKeys.put("layout/activity_add_contact_0", com.talneRo.R.layout.activity_add_contact);
      sKeys.put("layout/activity_app_languages_0", com.talneRo.R.layout.activity_app_languages);
      sKeys.put("layout/activity_base_0", com.talneRo.R.layout.activity_base);
      sKeys.put("layout/activity_blocked_users_0", com.talneRo.R.layout.activity_blocked_users);
      // The large and plain tags for activity_call both map to R.layout.activity_call; only
      // getDataBinder tells the variants apart.
      sKeys.put("layout-large/activity_call_0", com.talneRo.R.layout.activity_call);
      sKeys.put("layout/activity_call_0", com.talneRo.R.layout.activity_call);
      sKeys.put("layout/activity_call_connection_lost_0", com.talneRo.R.layout.activity_call_connection_lost);
      sKeys.put("layout/activity_calls_list_0", com.talneRo.R.layout.activity_calls_list);
      sKeys.put("layout/activity_camera_0", com.talneRo.R.layout.activity_camera);
      sKeys.put("layout-large/activity_chat_0", com.talneRo.R.layout.activity_chat);
      sKeys.put("layout/activity_chat_0", com.talneRo.R.layout.activity_chat);
      sKeys.put("layout/activity_chat_list_0", com.talneRo.R.layout.activity_chat_list);
      sKeys.put("layout/activity_contacts_0", com.talneRo.R.layout.activity_contacts);
      sKeys.put("layout-large/activity_drawer_0", com.talneRo.R.layout.activity_drawer);
      sKeys.put("layout/activity_drawer_0", com.talneRo.R.layout.activity_drawer);
      sKeys.put("layout/activity_faq_0", com.talneRo.R.layout.activity_faq);
      sKeys.put("layout/activity_finish_registration_0", com.talneRo.R.layout.activity_finish_registration);
      sKeys.put("layout/activity_forgot_password_0", com.talneRo.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_import_0", com.talneRo.R.layout.activity_import);
      sKeys.put("layout/activity_login_0", com.talneRo.R.layout.activity_login);
      sKeys.put("layout/activity_my_qr_code_0", com.talneRo.R.layout.activity_my_qr_code);
      sKeys.put("layout/activity_notifs_and_sounds_0", com.talneRo.R.layout.activity_notifs_and_sounds);
      sKeys.put("layout/activity_photo_preview_zoom_0", com.talneRo.R.layout.activity_photo_preview_zoom);
      sKeys.put("layout/activity_privacy_and_security_0", com.talneRo.R.layout.activity_privacy_and_security);
      sKeys.put("layout/activity_register_0", com.talneRo.R.layout.activity_register);
      sKeys.put("layout/activity_reset_password_0", com.talneRo.R.layout.activity_reset_password);
      sKeys.put("layout/activity_scann_qr_code_0", com.talneRo.R.layout.activity_scann_qr_code);
      sKeys.put("layout/activity_search_contacts_0", com.talneRo.R.layout.activity_search_contacts);
      sKeys.put("layout/activity_settings_0", com.talneRo.R.layout.activity_settings);
      // activity_settings is listed plain-first here, matching its switch case; order has no
      // effect, since each tag is a separate key.
      sKeys.put("layout-large/activity_settings_0", com.talneRo.R.layout.activity_settings);
      sKeys.put("layout-large/activity_single_contact_0", com.talneRo.R.layout.activity_single_contact);
      sKeys.put("layout/activity_single_contact_0", com.talneRo.R.layout.activity_single_contact);
      sKeys.put("layout/activity_t_and_c_0", com.talneRo.R.layout.activity_t_and_c);
      sKeys.put("layout/activity_wallet_0", com.talneRo.R.layout.activity_wallet);
      sKeys.put("layout/activity_wallet_receive_0", com.talneRo.R.layout.activity_wallet_receive);
      sKeys.put("layout/activity_wallet_send_0", com.talneRo.R.layout.activity_wallet_send);
      sKeys.put("layout/activity_wallet_settings_0", com.talneRo.R.layout.activity_wallet_settings);
      sKeys.put("layout/activity_wallet_transaction_details_0", com.talneRo.R.layout.activity_wallet_transaction_details);
      sKeys.put("layout/activity_welcomee_0", com.talneRo.R.layout.activity_welcomee);
      sKeys.put("layout-large/activity_welcomee_0", com.talneRo.R.layout.activity_welcomee);
      sKeys.put("layout/dialog_application_password_0", com.talneRo.R.layout.dialog_application_password);
      sKeys.put("layout/dialog_buy_tokens_0", com.talneRo.R.layout.dialog_buy_tokens);
      sKeys.put("layout/dialog_change_old_password_0", com.talneRo.R.layout.dialog_change_old_password);
      sKeys.put("layout/dialog_change_profile_photo_0", com.talneRo.R.layout.dialog_change_profile_photo);
      sKeys.put("layout/dialog_confirm_transaction_0", com.talneRo.R.layout.dialog_confirm_transaction);
      sKeys.put("layout/dialog_create_wallet_0", com.talneRo.R.layout.dialog_create_wallet);
      sKeys.put("layout/dialog_edit_contact_username_0", com.talneRo.R.layout.dialog_edit_contact_username);
      sKeys.put("layout/dialog_explain_permission_0", com.talneRo.R.layout.dialog_explain_permission);
      sKeys.put("layout/dialog_export_contact_file_0", com.talneRo.R.layout.dialog_export_contact_file);
      sKeys.put("layout/dialog_import_contacts_file_0", com.talneRo.R.layout.dialog_import_contacts_file);
      sKeys.put("layout/dialog_info_0", com.talneRo.R.layout.dialog_info);
      sKeys.put("layout/dialog_logout_0", com.talneRo.R.layout.dialog_logout);
      sKeys.put("layout/dialog_privatekey_to_create_wallet_0", com.talneRo.R.layout.dialog_privatekey_to_create_wallet);
      sKeys.put("layout/dialog_security_words_0", com.talneRo.R.layout.dialog_security_words);
      sKeys.put("layout/dialog_send_crypto_in_chat_0", com.talneRo.R.layout.dialog_send_crypto_in_chat);
      sKeys.put("layout-large/dialog_send_crypto_in_chat_0", com.talneRo.R.layout.dialog_send_crypto_in_chat);
      sKeys.put("layout/dialog_send_file_0", com.talneRo.R.layout.dialog_send_file);
      sKeys.put("layout/dialog_send_in_settings_permission_0", com.talneRo.R.layout.dialog_send_in_settings_permission);
      sKeys.put("layout/dialog_terms_and_cond_0", com.talneRo.R.layout.dialog_terms_and_cond);
      sKeys.put("layout-large/dialog_terms_and_cond_0", com.talneRo.R.layout.dialog_terms_and_cond);
      sKeys.put("layout/dialog_upload_photo_0", com.talneRo.R.layout.dialog_upload_photo);
      sKeys.put("layout/dialog_wallet_generated_copy_privatekey_0", com.talneRo.R.layout.dialog_wallet_generated_copy_privatekey);
      sKeys.put("layout/dialog_wallet_pin_0", com.talneRo.R.layout.dialog_wallet_pin);
      sKeys.put("layout-large/dialog_wallet_pin_0", com.talneRo.R.layout.dialog_wallet_pin);
      sKeys.put("layout/dialog_wallet_security_random_words_0", com.talneRo.R.layout.dialog_wallet_security_random_words);
      sKeys.put("layout/header_wallet_receive_0", com.talneRo.R.layout.header_wallet_receive);
      sKeys.put("layout/header_wallet_send_0", com.talneRo.R.layout.header_wallet_send);
      sKeys.put("layout/item_app_languages_0", com.talneRo.R.layout.item_app_languages);
      sKeys.put("layout/item_blocked_users_0", com.talneRo.R.layout.item_blocked_users);
      sKeys.put("layout/item_call_0", com.talneRo.R.layout.item_call);
      sKeys.put("layout/item_chat_list_0", com.talneRo.R.layout.item_chat_list);
      sKeys.put("layout/item_contact_0", com.talneRo.R.layout.item_contact);
      sKeys.put("layout/item_drawer_list_0", com.talneRo.R.layout.item_drawer_list);
      sKeys.put("layout/item_import_contacts_list_0", com.talneRo.R.layout.item_import_contacts_list);
      sKeys.put("layout/item_notifs_and_sounds_0", com.talneRo.R.layout.item_notifs_and_sounds);
      sKeys.put("layout/item_privacy_list_0", com.talneRo.R.layout.item_privacy_list);
      sKeys.put("layout/item_settings_list_0", com.talneRo.R.layout.item_settings_list);
      sKeys.put("layout/item_wallet_settings_list_0", com.talneRo.R.layout.item_wallet_settings_list);
      // Last entry; together with the seventy ids above it covers every tag the two switch methods
      // accept.
      sKeys.put("layout/popup_info_0", com.talneRo.R.layout.popup_info);
    }
  }
}
