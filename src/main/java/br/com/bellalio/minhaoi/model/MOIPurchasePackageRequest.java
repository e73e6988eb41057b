/*
 * Purchase request that adds a productFranchise string to the fields inherited from MOIPackage.
 */
package br.com.bellalio.minhaoi.model;

public class MOIPurchasePackageRequest extends MOIPackage {

	private String productFranchise;

	public String getProductFranchise() {
		return productFranchise;
	}

	public void setProductFranchise(String productFranchise) {
		this.productFranchise = productFranchise;
	}
}
