/*
 * Carries the data for an image banner row: a target passed to the superclass, a file name and a
 * height, stored as given with no parsing or view code here.
 */
package br.com.bellalio.minhaoi.model;

public class BannerRowBean extends RowBean {
	
	private static final long serialVersionUID = 8886368045647627359L;
	
	public String		file;
	public int			height;
	
	
//*****************************************************************************************************
// Constructor
//*****************************************************************************************************

	public BannerRowBean(String target, String file, int height) {
		super(target);
		
		this.file		= file;
		this.height		= height;
	}

}
