/*
 * Immutable login record whose kind is one of three Type constants. Callers test the kind only
 * through the three isXType predicates, because the type field has no getter.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * A saved login: user name, password and how it was made (typed login, auto-login or biometric).
 */
public class LoginAccount implements Serializable {

    public enum Type {
        LOGIN("LOGIN"), AUTO_LOGIN("AUTO_LOGIN"), TOUCH_ID("TOUCH_ID");

        private final String label;

        /**
         * Each constant passes its own name as its label, so getLabel() returns the same text as
         * name() for all three.
         */
        Type(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    private final String username;
    private final String password;
    private final Type type;

    /**
     * Values are stored as given and cannot change afterwards, because every field is final and
     * there are no setters.
     */
    public LoginAccount(String username, String password, Type type) {
        this.username = username;
        this.password = password;
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * With a null type, all three predicates return false.
     */
    public boolean isLoginType() {
        return type == Type.LOGIN;
    }

    public boolean isAutoLoginType() {
        return type == Type.AUTO_LOGIN;
    }

    public boolean isTouchIdType() {
        return type == Type.TOUCH_ID;
    }
}
