/*
 * Defines one string key constant whose value is its own name.
 */
package br.com.bellalio.oi.shared.token;

public class TokenConst {
    public static final String MINHAOI_USER_TOKEN = "MINHAOI_USER_TOKEN";
}
