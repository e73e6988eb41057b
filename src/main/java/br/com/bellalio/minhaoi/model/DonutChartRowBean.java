/*
 * Adds nothing to RowBean except its own serialVersionUID, so all of its behaviour comes from
 * RowBean.
 */
package br.com.bellalio.minhaoi.model;

public class DonutChartRowBean extends RowBean {

	private static final long serialVersionUID = 2541877898633610462L;
}
