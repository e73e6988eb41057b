/*
 * Row model holding a title and a list of RowUser entries, along with inherited parameters.
 */
package br.com.bellalio.minhaoi.rows.model;

import java.util.ArrayList;

public class RowCard extends RowBaseModel {

    private String title;
    private ArrayList<RowUser> users;
    private String nicknameBtnTarget;

    public String getTitle() {
        return title;
    }

    public ArrayList<RowUser> getUsers() {
        return users;
    }
}
