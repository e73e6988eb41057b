package br.com.bellalio.minhaoi.model;

/**
 * A line's data franchise as the transfer screens show it: the distribution franchise plus the
 * line's nickname, an optional info dialog and whether the user has selected it.
 */
public class MOIDataTransferFranchise extends MOIDataDistributionFranchise implements Cloneable {

    private String nickname;
    private Message info;
    private boolean selected;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Message getInfo() {
        return info;
    }

    public void setInfo(Message info) {
        this.info = info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
