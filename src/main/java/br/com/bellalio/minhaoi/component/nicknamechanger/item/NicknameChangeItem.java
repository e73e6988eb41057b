package br.com.bellalio.minhaoi.component.nicknamechanger.item;

/**
 * One line in a NicknameChangeList: the line's name and number, the nickname being edited and
 * the line's colour (an ARGB int).
 */
public class NicknameChangeItem {

    private String name;
    private String nickname;
    private String msisdn;
    private int color;

    public NicknameChangeItem(String name, String nickname, String msisdn, int color) {
        this.name = name;
        this.nickname = nickname;
        this.msisdn = msisdn;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public int getColor() {
        return color;
    }
}
