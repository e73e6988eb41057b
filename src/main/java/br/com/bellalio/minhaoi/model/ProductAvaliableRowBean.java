/*
 * Declares only a serial version id on top of RowBean.
 */
package br.com.bellalio.minhaoi.model;

public class ProductAvaliableRowBean extends RowBean {

	private static final long serialVersionUID = -3001901148394195279L;

}
