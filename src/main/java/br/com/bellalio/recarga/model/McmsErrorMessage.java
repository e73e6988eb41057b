/*
 * Same shape as ErrorMessage but a distinct type, so the two error bodies are parsed apart; text
 * and texto are both kept, and neither falls back to the other.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Error body of the MCMS services.
 */
public class McmsErrorMessage extends BaseModel {

    private String title;
    private String text;
    private String texto;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

}
