package br.com.bellalio.senor.mvp;

/**
 * Representação de um Listener de um tipo específico (T) de dado.<br>
 *
 */

public interface IChangeListener<T> extends IAbstractListener {

    /**
     * método que lida com a chegada de um tipo genérico
     *
     */
    void handle(T t);

}
