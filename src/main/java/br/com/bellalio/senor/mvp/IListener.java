package br.com.bellalio.senor.mvp;

/**
 * Representação de um listener para avisar ao aplicativo que um método já foi/está sendo acionado.<br>
 *
 */
public interface IListener extends IAbstractListener {

    /**
     * Método que responde com o aviso de acionamento
     */
    void handle();

}
