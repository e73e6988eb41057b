/*
 * Keeps the login token and phone number as user data on an AccountManager account whose type
 * comes from resources, and reads the names of accounts of two other types. Each lookup takes only
 * the first account of a type. createAccount adds an account only when none exists, and logout
 * clears and removes all accounts of the type.
 */
package br.com.bellalio.recarga.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import br.com.bellalio.recarga.R;

import timber.log.Timber;

public final class AccountUtils {

    /**
     * The throwing constructor stops instantiation even through reflection.
     */
    private AccountUtils() {
        throw new UnsupportedOperationException();
    }

    public static void createAccount(Context context, String token, String msisdn) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.AUTHENTICATOR_ACCOUNT_TYPE));
        Account account = null;
        // The loop breaks on its first pass, so this takes accounts[0], or leaves account null
        // when the array is empty.
        for (int i = 0; i < accounts.length; i++) {
            account = accounts[i];
            break;
        }

        // When no account exists yet, the new account is named after the msisdn if that is
        // non-empty, and after the fixed resource name otherwise. Password and extras are null.
        if (account == null) {
            if (msisdn != null && msisdn.length() > 0) {
                account = new Account(msisdn, context.getString(R.string.AUTHENTICATOR_ACCOUNT_TYPE));
            } else {
                account = new Account(context.getString(R.string.AUTHENTICATOR_ACCOUNT_NAME), context.getString(R.string.AUTHENTICATOR_ACCOUNT_TYPE));
            }
            accountManager.addAccountExplicitly(account, null, null);
        }

        // A null or empty token leaves any stored token untouched, so a call with only an msisdn
        // keeps the earlier token.
        if (token != null && token.length() > 0) {
            accountManager.setUserData(account, context.getString(R.string.AUTHENTICATOR_TOKEN_TYPE), token);
        }

        // The msisdn is stored as user data even when it is also the account name, so getMsisdn
        // reads it the same way in both naming cases.
        if (msisdn != null && msisdn.length() > 0) {
            accountManager.setUserData(account, context.getString(R.string.AUTHENTICATOR_ACCOUNT_MSISDN), msisdn);
        }
    }

    public static String getMsisdn(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.AUTHENTICATOR_ACCOUNT_TYPE));
        Account account = null;

        for (int i = 0; i < accounts.length; i++) {
            account = accounts[i];
            Timber.d("Account recuperada - nome: " + account.name + ",  type:" + account.type);
            break;
        }

        String msisdn;
        // With no account, account is null and AccountManager.getUserData throws
        // IllegalArgumentException. The catch turns that, or any other failure, into an empty
        // string. An account with no stored msisdn returns null, not an empty string.
        try{
            msisdn = accountManager.getUserData(account, context.getString(R.string.AUTHENTICATOR_ACCOUNT_MSISDN));
            Timber.d("Account recuperada - msisdn: " + msisdn);
        }catch (Exception e){
            Timber.e(e, "getMsisdn");
            msisdn = "";
        }

        return msisdn;
    }

    public static String getUserToken(Context context){
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.AUTHENTICATOR_ACCOUNT_TYPE));
        Account account = null;

        for (int i = 0; i < accounts.length; i++) {
            account = accounts[i];
            Timber.d("Account recuperada - nome: " + account.name + ",  type:" + account.type);
            break;
        }

        // Here the missing account is checked directly, so the result is null both when no account
        // exists and when no token is stored.
        String userToken = null;
        if (account != null) {
            userToken = accountManager.getUserData(account, context.getString(R.string.AUTHENTICATOR_TOKEN_TYPE));
        }

        return userToken;
    }

    public static void logout(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.AUTHENTICATOR_ACCOUNT_TYPE));
        // Token and msisdn are blanked before removal. removeAccount runs asynchronously and no
        // callback is given, so the account may still be listed just after this returns.
        for (Account account : accounts) {
            accountManager.setUserData(account, context.getString(R.string.AUTHENTICATOR_TOKEN_TYPE), "");
            accountManager.setUserData(account, context.getString(R.string.AUTHENTICATOR_ACCOUNT_MSISDN), "");
            accountManager.removeAccount(account, null, null);
        }
    }

    public static String getWhatsAppAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        // Returns the name of the first account of this type, or null when there is none.
        Account[] accounts = accountManager.getAccountsByType("com.whatsapp");
        Account account = null;
        String phoneNumber = null;

        for (int i = 0; i < accounts.length; i++) {
            account = accounts[i];
            phoneNumber = account.name;
            break;
        }

        return phoneNumber;
    }

    public static String getEmailFromAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        // Same first-account rule as above; the result is null when no Google account exists.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account = null;
        String email = null;

        for (int i = 0; i < accounts.length; i++) {
            account = accounts[i];
            email = account.name;
            break;
        }

        return email;
    }
}
