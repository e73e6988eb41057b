/*
 * Holds string key constants, each whose value equals its own name, for shared general arguments.
 */
package br.com.bellalio.oi.shared.general;

public class GeneralArgumentConst {

    public static final String MIP_EXPIRE_URL = "MIP_EXPIRE_URL";
    public static final String MIP_REPLACE_URL = "MIP_REPLACE_URL";
    public static final String MOP_FROM_MINHA_OI = "MOP_FROM_MINHA_OI";
}
