package br.com.bellalio.senor.mvp;

/**
 * Interface que representa um listener de todos os tipos de dados.<br>
 *
 */
public interface IAbstractListener {
}
