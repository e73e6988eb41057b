/*
 * Callback contract that hands its implementer a new integer badge count.
 */
package br.com.bellalio.minhaoi.fragments;

public interface UpdateBadgeListener {
	
	public void updateBadge(int badgeCount);

}
