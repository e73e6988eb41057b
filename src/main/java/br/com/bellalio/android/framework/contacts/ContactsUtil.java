package br.com.bellalio.android.framework.contacts;

import android.app.Activity;
import android.content.Intent;

import br.com.bellalio.recarga.util.contact.ContactUtils;

import java.util.List;

/**
 * The framework's contact picker: the same as the recharge library's ContactUtils, which does the
 * work (asks for READ_CONTACTS, opens the picker, reads the picked contact's numbers unmasked).
 */
public class ContactsUtil {

    public static void showPickContacts(Activity activity) {
        ContactUtils.startContacts(activity);
    }

    public static List<String> pickContactMsisdns(Activity activity, Intent data) {
        return ContactUtils.pickContactMsisdns(activity, data);
    }
}
