/*
 * Holds a register-type string constant; the throwing constructor blocks any instance.
 */
package br.com.bellalio.minhaoi.util;

public class RegisterType {

    public static final String THIRD_PARTY_PRODUCT_ASSOCIATION = "THIRD_PARTY_PRODUCT_ASSOCIATION";

    private RegisterType(){
        throw new UnsupportedOperationException();
    }
}
