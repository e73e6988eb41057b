/*
 * Row type with no fields of its own; it only calls RowBean's no-argument constructor.
 */
package br.com.bellalio.minhaoi.model;

public class AccountRowBean extends RowBean {

    private static final long	serialVersionUID	= -2381185912645379594L;

    public AccountRowBean() {
        super();
    }

}
