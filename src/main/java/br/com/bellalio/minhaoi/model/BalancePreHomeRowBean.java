/*
 * Row type with no fields of its own; it only calls RowBean's no-argument constructor.
 */
package br.com.bellalio.minhaoi.model;

public class BalancePreHomeRowBean extends RowBean{

	private static final long serialVersionUID = 2421464499088312146L;

	public BalancePreHomeRowBean() {
        super();
    }
}
