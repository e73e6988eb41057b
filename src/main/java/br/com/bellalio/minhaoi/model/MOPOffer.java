/*
 * Holds one offer's display, pricing, identification and terms data, plus a list of benefits that
 * two methods read to decide whether the offer's internet or voice allowance is unlimited. Both
 * checks go through findBenefit, which picks the first benefit in the list whose type matches any
 * of the requested types. Each check then inspects that one benefit's unlimited flag, unit and
 * amount text. Every other member only stores and returns a value.
 */
package br.com.bellalio.minhaoi.model;

import android.text.TextUtils;

import br.com.bellalio.minhaoi.model.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class MOPOffer extends BaseObject {

    private boolean current;
    private boolean hasAvailableBalance;
    private String termsUrl;
    private String plan;
    private int benefitId;
    private int programId;
    private String campaignId;
    private String detailUrl;
    private String title;
    private String description;
    private String observation;
    private String price;
    private String priceCents;
    private String pricePeriod;
    /**
     * May be null, which findBenefit treats the same as an empty list, so both unlimited checks
     * then return false; list order decides which benefit is inspected when several share a type.
     */
    private ArrayList<Benefit> benefits;
    private String paymentMethod;
    private String offerCode;
    private String offerName;
    private String offerDescription;
    private String offerValue;
    private String offerId;
    private String name;
    private ArrayList<TermsOffer> listTermsUrl;

    // Where there is stack item for offer
	private StackItems stackItems;
	
	public StackItems getStackItems() {
		return stackItems;
	}

	public void setStackItems(StackItems stackItems) {
		this.stackItems = stackItems;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<Benefit> getBenefits() {
		return benefits;
	}

	public void setBenefits(ArrayList<Benefit> benefits) {
		this.benefits = benefits;
	}

	public String getObservation() {
		return observation;
	}

	public void setObservation(String observation) {
		this.observation = observation;
	}

    public int getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(String offerValue) {
        this.offerValue = offerValue;
    }

    /**
     * Returns the stored list itself typed as List, so changes a caller makes through it also
     * change this offer's list.
     */
    public List<TermsOffer> getListTermsUrl() {
        return listTermsUrl;
    }

    public void setListTermsUrl(ArrayList<TermsOffer> listTermsUrl) {
        this.listTermsUrl = listTermsUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceCents() {
        return priceCents;
    }

    public void setPriceCents(String priceCents) {
        this.priceCents = priceCents;
    }

    public String getPricePeriod() {
        return pricePeriod;
    }

    public void setPricePeriod(String pricePeriod) {
        this.pricePeriod = pricePeriod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public boolean isHasAvailableBalance() {
        return hasAvailableBalance;
    }

    public void setHasAvailableBalance(boolean hasAvailableBalance) {
        this.hasAvailableBalance = hasAvailableBalance;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    /**
     * True when the first data or internet benefit reports isUnlimited(), or when it has no unit
     * and its amount reads "internet ilimitada" in any letter case. For example, unit "GB" with
     * amount "Internet Ilimitada" gives false, while a null unit with the same amount gives true.
     */
    public boolean isInternetUnlimited() {
        final Benefit internetBenefit = findBenefit(Benefit.Type.Dados, Benefit.Type.INTERNET);
        if (internetBenefit == null) {
            return false;
        }

        if (internetBenefit.isUnlimited()) {
            return true;
        }
        
        // TextUtils.isEmpty is true for both null and "", so only a benefit with no unit text goes
        // on to the amount comparison; a benefit with any unit and no unlimited flag is always
        // limited.
        if(!TextUtils.isEmpty(internetBenefit.unit)) {
            return false;
        }
        
        // without a unit, the amount text may also mark the benefit as unlimited
        return "internet ilimitada".equalsIgnoreCase(internetBenefit.amount);
    }

    /**
     * Unlike the internet check, this never consults isUnlimited() and relies only on text. A null
     * or empty unit with amount "ILIMITADO" gives true; "minutos ilimitados" gives true whatever
     * the unit; unit "min" with amount "ilimitado" gives false.
     */
    public boolean isVoiceUnlimited() {
        final Benefit voiceBenefit = findBenefit(Benefit.Type.VOZ, Benefit.Type.Voz);
        if (voiceBenefit == null) {
            return false;
        }

        if (TextUtils.isEmpty(voiceBenefit.unit) && "ilimitado".equalsIgnoreCase(voiceBenefit.amount)) {
            return true;
        }
        
        // equalsIgnoreCase returns false for a null argument, so a voice benefit with no amount
        // counts as limited.
        return "minutos ilimitados".equalsIgnoreCase(voiceBenefit.amount);
    }

    /**
     * Loops over benefits in list order and, for each one, tries every requested type, so the
     * earliest matching benefit in the list wins regardless of the order the types are passed in.
     * Enum constants are compared with ==. Returns null when the list is null or nothing matches.
     */
    private Benefit findBenefit(Benefit.Type... searchForTypes) {
        if (benefits == null) {
            return null;
        }

        for (Benefit benefit : benefits) {
            for (Benefit.Type type : searchForTypes) {
                if (benefit.type == type) {
                    return benefit;
                }
            }
        }

        return null;
    }
}
