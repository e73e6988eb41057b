/*
 * Lets a fragment or activity pick a phone number from the device contacts. startContacts asks for
 * READ_CONTACTS and, only once it is granted, launches the system contact picker under
 * PICK_CONTACT_REQUEST_CODE. The host must pass its result to onActivityResult, which reads the
 * chosen contact's numbers through pickContactMsisdns and phoneQuery. It then hands one number
 * straight to the listener, or shows a dialog list when there are several.
 */
package br.com.bellalio.recarga.util.contact;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.DialogUtils;
import br.com.bellalio.recarga.util.StringFormatUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ContactUtils {

    /**
     * Links the picker launch to onActivityResult, which drops any result carrying a different
     * request code.
     */
    public static final int PICK_CONTACT_REQUEST_CODE = 15145;

    public interface OnContactPickedListener {
        void onContactPicked(Msisdn msisdn);
    }

    /**
     * Fragment variant: because the fragment itself starts the picker, the result reaches the
     * fragment's onActivityResult, not its activity's.
     */
    public static void startContacts(final BaseFragment fragment) {
        PermissionValidator.with(fragment.getContext())
            .setTitle(R.string.permission_read_contacts_title)
            .setMessage(R.string.permission_read_contacts_message)
            .setDeniedMessage(R.string.permission_read_contacts_denied_message)
            .setPermission(Manifest.permission.READ_CONTACTS)
            .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    fragment.startActivityForResult(getContactsIntent(), PICK_CONTACT_REQUEST_CODE);
                }
            })
            .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
            .validate();
    }

    public static void startContacts(final Activity activity) {
        PermissionValidator.with(activity)
            .setTitle(R.string.permission_read_contacts_title)
            .setMessage(R.string.permission_read_contacts_message)
            .setDeniedMessage(R.string.permission_read_contacts_denied_message)
            .setPermission(Manifest.permission.READ_CONTACTS)
            .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    activity.startActivityForResult(getContactsIntent(), PICK_CONTACT_REQUEST_CODE);
                }
            })
            .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
            .validate();
    }

    /**
     * ACTION_PICK on the contacts URI returns the chosen contact's URI as the result Intent's
     * data.
     */
    private static Intent getContactsIntent() {
        return new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
    }

    /**
     * Queries the picked contact URI and, for each row, loads its phone numbers by contact _ID. A
     * null activity or intent yields an empty list.
     */
    public static ArrayList<String> pickContactMsisdns(Activity activity, Intent intent) {
        ArrayList<String> msisdns = new ArrayList<>();

        if(activity != null && intent != null) {
            ContentResolver resolver = activity.getContentResolver();
            Cursor cursor = resolver.query(intent.getData(), null, null, null, null);

            try {
                while (cursor.moveToNext()) {
                    final String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    final JSONArray phones = phoneQuery(activity, id);

                    if(phones != null && phones.length() > 0) {
                        // Each contact row that has phones replaces the list, so the result holds
                        // only the numbers of the last such row.
                        msisdns = new ArrayList<>(phones.length());

                        for (int i = 0; i < phones.length(); i++) {
                            JSONObject number = phones.getJSONObject(i);

                            String msisdn = StringFormatUtils.unmaskPhoneNumber(number.getString("value"));
                            // Duplicates are compared after unmasking, so two stored formats of
                            // one number collapse only if unmaskPhoneNumber turns them into the
                            // same text.
                            if(!msisdns.contains(msisdn)) {
                                msisdns.add(msisdn);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and the numbers gathered up to that point are returned.
                Timber.e(e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return msisdns;
    }

    /**
     * Returns a JSONArray of objects shaped {"value": number}, one per phone row of the given
     * contact; the array is empty when the query returns null.
     */
    private static JSONArray phoneQuery(final Activity activity, final String id) {
        JSONArray msisdns = new JSONArray();

        final Cursor cursor = activity.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{id},
                null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    final JSONObject phone = new JSONObject();
                    final String msisdn = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phone.put("value", msisdn);
                    msisdns.put(phone);
                }
            } catch (JSONException e) {
                Timber.e(e.getMessage(), e);
            } finally {
                cursor.close();
            }
        }

        return msisdns;
    }

    /**
     * Note the argument order: resultCode comes before requestCode, the reverse of Android's own
     * onActivityResult, so callers must swap them when forwarding.
     */
    public static void onActivityResult(final Activity activity, int resultCode, int requestCode, final Intent data,
                                        final OnContactPickedListener onMultipleContactsToPick) {
        // Ignores cancelled picks, results from other requests and results without data.
        if (resultCode != Activity.RESULT_OK || requestCode != PICK_CONTACT_REQUEST_CODE || null == data) {
            return;
        }

        final ArrayList<String> msisdns = pickContactMsisdns(activity, data);

        if (msisdns != null && !msisdns.isEmpty()) {
            // One number goes straight to the listener. Several open a chooser, and an empty list
            // does nothing.
            if (msisdns.size() == 1) {
                Msisdn msisdn = StringFormatUtils.getFormattedMsisdn(msisdns.get(0));
                onMultipleContactsToPick.onContactPicked(msisdn);

            } else {
                // itemsToView keeps the order of msisdns, so the dialog's clicked index maps
                // straight back to the number it shows.
                final CharSequence[] itemsToView = new CharSequence[msisdns.size()];
                for(int i = 0; i < msisdns.size(); i++) {
                    itemsToView[i] = msisdns.get(i);
                }

                DialogInterface.OnClickListener selectedItemListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        Msisdn msisdn = StringFormatUtils.getFormattedMsisdn(itemsToView[item].toString());
                        onMultipleContactsToPick.onContactPicked(msisdn);
                    }
                };

                DialogUtils.showDialogList(activity, activity.getString(R.string.dialog_select_number),
                        itemsToView, selectedItemListener);
            }
        }
    }

}
