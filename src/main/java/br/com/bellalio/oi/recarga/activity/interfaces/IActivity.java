package br.com.bellalio.oi.recarga.activity.interfaces;

/**
 * Define os métodos que todas as Activities do projeto devem implementar.
 *
 */
public interface IActivity {

	/**
	 * Looks up the views this screen uses.
	 */
	void loadComponents();

	/**
	 * Attaches listeners to the views found by loadComponents.
	 */
	void loadListeners();

}
