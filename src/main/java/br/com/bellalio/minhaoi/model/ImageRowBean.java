/*
 * Adds nothing to RowBean but a no-argument constructor.
 */
package br.com.bellalio.minhaoi.model;

public class ImageRowBean extends RowBean {

	private static final long serialVersionUID = 6810722440497411882L;

	public ImageRowBean() {
	}

}
