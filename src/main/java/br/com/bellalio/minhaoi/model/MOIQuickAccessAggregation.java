/*
 * Serializable quick-access payload bundling tabs, barcode data, a document-validation response
 * and an optional ad id and banner row. The three constructors differ only in how many of these
 * they fill, so fields a constructor does not take stay null. Gson binds the two annotated ad
 * fields to keys equal to their names, and the other fields bind under their own field names.
 */
package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.rows.model.OiAdsBannerRow;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIQuickAccessAggregation implements Serializable {

	private ArrayList<MOIQuickAccessTab> tabs;
	private MOIQuickAccessBarcode quickAccessBarCode;
	/**
	 * Gson binds this under the field name validateDocument, not under the accessor names
	 * getDocumentValidationResponse and setDocumentValidationResponse, so renaming the field
	 * changes the JSON key.
	 */
	private MOIQuickAccessDocumentValidationResponse validateDocument;
	@SerializedName("oiAdsId")
	private String oiAdsId;
	@SerializedName("oiAdsBannerRow")
	private OiAdsBannerRow oiAdsBannerRow;

	/**
	 * Leaves every field null, for setter-based or reflective filling.
	 */
	public MOIQuickAccessAggregation() {
	}

	/**
	 * Fills tabs, barcode and validation only; oiAdsId and oiAdsBannerRow stay null, so callers
	 * must handle a missing ad.
	 */
	public MOIQuickAccessAggregation(ArrayList<MOIQuickAccessTab> tabs, MOIQuickAccessBarcode quickAccessBarCode, MOIQuickAccessDocumentValidationResponse validateDocument) {
		this.tabs = tabs;
		this.quickAccessBarCode = quickAccessBarCode;
		this.validateDocument = validateDocument;
	}

	/**
	 * Full constructor that also sets the ad id and banner row; all arguments are kept as the same
	 * references.
	 */
	public MOIQuickAccessAggregation(ArrayList<MOIQuickAccessTab> tabs, MOIQuickAccessBarcode quickAccessBarCode,
                                     MOIQuickAccessDocumentValidationResponse validateDocument, String oiAdsId,
                                     OiAdsBannerRow oiAdsBannerRow) {
	    this.tabs = tabs;
        this.quickAccessBarCode = quickAccessBarCode;
        this.validateDocument = validateDocument;
        this.oiAdsId = oiAdsId;
        this.oiAdsBannerRow = oiAdsBannerRow;
    }

	/**
	 * The accessor name differs from the field name validateDocument, but it returns that same
	 * field.
	 */
	public MOIQuickAccessDocumentValidationResponse getDocumentValidationResponse() {
		return validateDocument;
	}

	public void setDocumentValidationResponse(MOIQuickAccessDocumentValidationResponse validateDocument) {
		this.validateDocument = validateDocument;
	}

	public ArrayList<MOIQuickAccessTab> getTabs() {
		return tabs;
	}

	public void setTabs(ArrayList<MOIQuickAccessTab> tabs) {
		this.tabs = tabs;
	}

	public MOIQuickAccessBarcode getQuickAccessBarCode() {
		return quickAccessBarCode;
	}

	public void setQuickAccessBarCode(MOIQuickAccessBarcode quickAccessBarCode) {
		this.quickAccessBarCode = quickAccessBarCode;
	}

    public String getOiAdsId() {
        return oiAdsId;
    }

    public void setOiAdsId(String oiAdsId) {
        this.oiAdsId = oiAdsId;
    }

    public OiAdsBannerRow getOiAdsBannerRow() {
        return oiAdsBannerRow;
    }

    public void setOiAdsBannerRow(OiAdsBannerRow oiAdsBannerRow) {
        this.oiAdsBannerRow = oiAdsBannerRow;
    }
}
