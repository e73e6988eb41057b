/*
 * Serializable request wrapping the list of confirmed per-line distribution entries; the list is
 * null until setDistribution is called.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIDataDistributionConfirmedRequest implements Serializable {

	private ArrayList<MOIDataDistributionConfirmedFranchise> distribution;

	public ArrayList<MOIDataDistributionConfirmedFranchise> getDistribution() {
		return distribution;
	}

	public void setDistribution(ArrayList<MOIDataDistributionConfirmedFranchise> distribution) {
		this.distribution = distribution;
	}

}
