/*
 * Holds one recharge (prePaid, amount, customer, card and favorite flag) and turns it into JSON
 * with Gson. It is filled either from a JSONObject or from constructor arguments. getJson writes
 * the bean as it is. The two getJsonTo... methods copy prePaid, the parsed amountValue, a reduced
 * customer and the card into a private inner shape and serialize that instead.
 * FavoriteRechargeBean is the history entry that RechargeHistoryListBean parses and writes; its
 * constructors clear card details before keeping the card. Every inner class needs an enclosing
 * RechargeBean instance to be created.
 */
package br.com.bellalio.oi.recarga.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeBean implements Serializable {
	private static final long serialVersionUID = 2668119993210515030L;
	public String prePaid;
	public String amountValue;
	public CustomerBean customer;
	public CreditCardBean creditCard;
	public boolean favorite;
	public ValueBean amount;
	
	/**
	 * Reads prePaid, amount, card and favorite; getString, getJSONObject and getBoolean throw
	 * JSONException when a key is missing. amountValue and customer stay null here, and the
	 * getJsonTo... methods need both, so they must be set some other way first.
	 */
	public RechargeBean(JSONObject json) throws JSONException {
		if(json != null){
			this.prePaid = json.getString("prePaid");
			this.amount = new ValueBean(json.getJSONObject("amount"));
			this.creditCard = new CreditCardBean(json.getJSONObject("card"));
			this.favorite = json.getBoolean("favorite");
		}
	}
	public RechargeBean(){
		
	}
	public RechargeBean(String prePaid, String amountValue) {
		super();
		this.prePaid = prePaid;
		this.amountValue = amountValue;
	}
	public RechargeBean(String prePaid, String amountValue,
			CustomerBean customer, CreditCardBean creditCard, boolean favorite) {
		super();
		this.prePaid = prePaid;
		this.amountValue = amountValue;
		this.customer = customer;
		this.creditCard = creditCard;
		this.favorite = favorite;
	}
	/**
	 * Gson writes each field under its Java name, so the card goes out as creditCard, not under
	 * the card key the JSON constructor reads. Gson leaves null fields out by default.
	 */
	public String getJson() {
        
        Type type = new TypeToken<RechargeBean>() {
        }.getType();
        
        Gson gson = new GsonBuilder().create();
        
        return gson.toJson(this, type);

    }
	
	/**
	 * Double.valueOf throws when amountValue is null or not a number; for example "15.0" becomes
	 * 15.0. customer must be non-null. The card reference is passed, not copied, so the inner
	 * constructor nulls cardNumber and expirationdate on this bean's own creditCard as well.
	 */
	public String getJsonToRegistredUserRecharge() {
	
	    RegistredUserRechargeBean rechargeBean = new RegistredUserRechargeBean(this.prePaid, Double.valueOf(this.amountValue), this.customer, this.creditCard);
	    
        return rechargeBean.getJson();
	    
	}
	
	/**
	 * Builds the unregistered shape, with the same amountValue and customer preconditions as the
	 * registered variant.
	 */
	public String getJsonToUnregistredUserRecharge() {
        
        UnregistredUserRechargeBean rechargeBean = new UnregistredUserRechargeBean(this.prePaid, Double.valueOf(this.amountValue), this.customer, this.creditCard);
        
        return rechargeBean.getJson();
        
    }
	
	public class FavoriteRechargeBean implements Serializable, Cloneable {
        private static final long serialVersionUID = -7370543014112823230L;
        @Expose
        public String prePaid;
        @Expose
        public Amount amount;
        @Expose
        @SerializedName("card")
        public CreditCardBean creditCard;
        @Expose
        public boolean favorite;
        
        /**
         * Clears the card number, CVV and expiration on the card object that was passed in, so the
         * caller's CreditCardBean loses them too, and Gson leaves them out of the output.
         */
        public FavoriteRechargeBean(String prePaid, Amount amount, CreditCardBean creditCard, boolean favorite){
        	this.prePaid = prePaid;
        	this.amount = amount;
        	this.creditCard = creditCard;
        	this.creditCard.cardNumber = null;
        	this.creditCard.cvv = null;
        	this.creditCard.expirationdate = null;
        	this.favorite = favorite;
        }

        public FavoriteRechargeBean(JSONObject json) throws JSONException {
            if(json != null) {
                
                // An entry missing prePaid, favorite or card keeps every field at null or false
                // instead of failing. amount is not checked here, so a missing amount still throws
                // from getJSONObject.
                if(json.has("prePaid") && json.has("favorite") && json.has("card")) {
                    this.prePaid = json.getString("prePaid");
                    this.amount = new Amount(json.getJSONObject("amount"));
                    this.creditCard = new CreditCardBean(json.getJSONObject("card"));
                    this.favorite = json.getBoolean("favorite");
                    
                    this.creditCard.cardNumber = null;
                    this.creditCard.expirationdate = null;
                    this.creditCard.cvv = null;
                    
                }
                
            }
        }
       
        public String getJson() {
            
            Type type = new TypeToken<FavoriteRechargeBean>() {
            }.getType();
            
            Gson gson = new GsonBuilder().create();
            
            return gson.toJson(this, type);

        }
       
        @Override
        public FavoriteRechargeBean clone(){
        	// Passes clones of amount and card, so the clearing done in the constructor acts on
        	// whatever CreditCardBean.clone returns.
        	return new FavoriteRechargeBean(this.prePaid, this.amount.clone(), this.creditCard.clone(), this.favorite);
        }
        
        public class Amount implements Serializable, Cloneable{
            private static final long serialVersionUID = 7983750850820448157L;
            @Expose
            public double value;
            @Expose
            public String currency;
            
            public Amount(double value, String currency){
                this.value = value;
                this.currency = currency;
            }
            
            /**
             * value is required; a missing currency becomes an empty string through optString.
             */
            public Amount(JSONObject json) throws JSONException {
                if(json != null) {
                    
                    this.value = json.getDouble("value");
                    this.currency = json.optString("currency");
                    
                }
                
            }
            
            /**
             * Protected, yet FavoriteRechargeBean.clone can still call it because both classes sit
             * in the same top-level class.
             */
            @Override
            protected Amount clone(){
            	return new Amount(this.value, this.currency);
            }
        }
        
        @Override
        public String toString() {
                return "FavoriteRechargeBean [prePaid=" + prePaid + ", amount=" + amount + ", creditCard=" + creditCard + ", favorite=" + favorite + "]";
        }
    }
	
	/**
	 * Body for a registered user: amount as a number, the customer reduced to msisdn, cpf,
	 * planType and balance, and the card under the card key.
	 */
	public class RegistredUserRechargeBean {
    
        private String prePaid;
        private double amount;
        private CustomerToRecharge customer;
        @SerializedName("card")
        private CreditCardBean creditCard;

        public RegistredUserRechargeBean(String prePaid, double amount, CustomerBean customer, CreditCardBean creditCard){
            this.prePaid = prePaid;
            this.amount = amount;
            this.customer = new CustomerToRecharge(customer);
            this.creditCard = creditCard;
            // Only the number and expiration are cleared, so the CVV stays on the card and is
            // written to the JSON.
            this.creditCard.cardNumber = null;
            this.creditCard.expirationdate = null;
        }
        
        public String getJson() {
            
            Type type = new TypeToken<RegistredUserRechargeBean>() {
            }.getType();
            
            Gson gson = new GsonBuilder().create();
            
            return gson.toJson(this, type);

        }
        private class CustomerToRecharge{
            @SuppressWarnings("unused")
			private String msisdn;
            @SuppressWarnings("unused")
			private String cpf;
            public String planType;
            public Amount balance;
            
			public CustomerToRecharge(CustomerBean customer){
				this.msisdn = customer.msisdn;
				this.cpf = customer.CPF;
				this.planType = customer.planType;
				// balance stays null, and is therefore left out of the JSON, when the customer has
				// none. The copy keeps only value and currency.
				if (customer.balance != null) {
					this.balance = new Amount(customer.balance.value,
							customer.balance.currency);
				}
			}
            private class Amount{
            	public double value;
            	public String currency;
            	public Amount(double value,String currency){
            		this.value = value;
            		this.currency = currency;
            	}
            }
        }
       
       
    }
    
    /**
     * Body for an unregistered user: like the registered shape, but the card is sent without any
     * fields cleared and the customer also carries birthdate.
     */
    private class UnregistredUserRechargeBean {
        
        private String prePaid;
        private double amount;
        private CustomerToRecharge customer;
        @SerializedName("card")
        private CreditCardBean creditCard;
        
        public UnregistredUserRechargeBean(String prePaid, double amount, CustomerBean customer, CreditCardBean creditCard){
            this.prePaid = prePaid;
            this.amount = amount;
            this.customer = new CustomerToRecharge(customer);
            this.creditCard = creditCard;
        }
        
        public String getJson() {
            
            Type type = new TypeToken<UnregistredUserRechargeBean>() {
            }.getType();
            
            Gson gson = new GsonBuilder().create();
            
            return gson.toJson(this, type);

        }
        private class CustomerToRecharge{
            @SuppressWarnings("unused")
			private String msisdn;
            @SuppressWarnings("unused")
			private String cpf;
            @SuppressWarnings("unused")
			private String birthdate;
            public String planType;
            public Amount balance;
            
			public CustomerToRecharge(CustomerBean customer){
				this.msisdn = customer.msisdn;
				this.cpf = customer.CPF;
				this.birthdate = customer.birthDate;
				this.planType = customer.planType;
				if (customer.balance != null) {
					this.balance = new Amount(customer.balance.value,
							customer.balance.currency);
				}
			}
            private class Amount{
            	public double value;
            	public String currency;
            	public Amount(double value,String currency){
            		this.value = value;
            		this.currency = currency;
            	}
            }
        }
       
       
    }
	
}
