/*
 * Holds a line's name, nickname and msisdn, set once by the constructor with no setters.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOINicknameTerminal implements Serializable {

    private String name;
    private String nickname;
    private String msisdn;
    /**
     * The constructor never assigns color, so objects built with new return null from getColor().
     */
    private String color;

    public MOINicknameTerminal(String name, String nickname, String msisdn) {
        this.name = name;
        this.nickname = nickname;
        this.msisdn = msisdn;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * The line's colour as "#RRGGBB", sent by the server.
     */
    public String getColor() {
        return color;
    }
}
