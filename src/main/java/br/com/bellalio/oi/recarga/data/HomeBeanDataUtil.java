/*
 * Static accessors over one shared HomeBean that read and update the customer's receivers,
 * recharge history, credit cards, recharge values and transaction limits. The public homeBean
 * field is the only state, and no method here assigns it. getHomeBean and getCustomerBean throw
 * HomeDataNotFoundException when that data is absent. Most other methods catch the exception, log
 * it and fall back to null, -1 or another default, so their callers test the returned value
 * instead. isPrePaidUser and adjustRechargeAmountValue let the failure reach the caller, while the
 * credit card, value-list and flag methods read homeBean directly.
 */
package br.com.bellalio.oi.recarga.data;

import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.model.CreditCardBean;
import br.com.bellalio.oi.recarga.model.CreditCardListBean;
import br.com.bellalio.oi.recarga.model.CustomerBean;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.model.ReceiverBean;
import br.com.bellalio.oi.recarga.model.ReceiverListBean;
import br.com.bellalio.oi.recarga.model.RechargeBean.FavoriteRechargeBean;
import br.com.bellalio.oi.recarga.model.RechargeHistoryListBean;
import br.com.bellalio.oi.recarga.model.RechargeInfoBean;
import br.com.bellalio.oi.recarga.model.RechargeValuesBean;
import br.com.bellalio.oi.recarga.model.ValueBean;
import br.com.bellalio.oi.recarga.util.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeBeanDataUtil {
	
	private final static String TAG = HomeBeanDataUtil.class.getSimpleName();	
	
	public static HomeBean homeBean;

	/**
	 * Every getCustomerBean call passes through here, so a missing homeBean surfaces as an
	 * exception rather than a null.
	 */
	public static HomeBean getHomeBean() throws HomeDataNotFoundException {
		if (homeBean == null)
			throw new HomeDataNotFoundException("Dados da Home não encontrados!");
		return homeBean;
	}
	
	/**
	 * Calls getHomeBean twice, so both the home and its customer are checked; callers get either a
	 * non-null customer or the exception.
	 */
	public static CustomerBean getCustomerBean() throws HomeDataNotFoundException {
		if (getHomeBean().customer == null)
			throw new HomeDataNotFoundException("Dados do Customer não encontrados!");
		return getHomeBean().customer;
	}

	/**
	 * The choice of default receiver is left to ReceiverListBean.getDefaultReceiver; null comes
	 * back when home, customer or receiver list is missing.
	 */
	public static String getDefaultReceiverMsisdn() {
		try {
			CustomerBean customerBean = getCustomerBean();
			if (null != customerBean) {
				ReceiverListBean receiverListBean = customerBean.receiverList;
				if (null != receiverListBean) {
					return receiverListBean.getDefaultReceiver();
				}
			}
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return null;

	}

	/**
	 * -1 means no limit is known, keeping it apart from any size the holder carries.
	 */
	public static int getReceiverListMaxSize() {
		try {
			CustomerBean customerBean = getCustomerBean();
			ReceiverListBean receiverListBean = customerBean.receiverList;
			if (null != receiverListBean) {
				return receiverListBean.maxSize;
			}
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return -1;
	}

	/**
	 * Null can mean missing home data or a holder with no inner list; otherwise the stored list
	 * itself is returned, so changes to it change the home data.
	 */
	public static List<ReceiverBean> getReceiverList() {
		try {
			CustomerBean customerBean = getCustomerBean();
			ReceiverListBean receiverListBean = customerBean.receiverList;
			if (null != receiverListBean) {
				return receiverListBean.receiverList;
			}
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return null;
	}

	/**
	 * Handles three shapes: a holder with a list, a holder whose inner list is null, or no holder
	 * at all.
	 */
	public static void addReceiver(ReceiverBean p_receiverBean) {
		try {
			CustomerBean customerBean = getCustomerBean();
			ReceiverListBean receiverListBean = customerBean.receiverList;
			// pode ser que a lista esteja vazia, assim não e garantido o
			// ReceiverList.
			// caso seja nulo pode ser que apenas o Content é nulo
			if (null != receiverListBean) {
				if (null != receiverListBean.receiverList) {
					receiverListBean.receiverList.add(p_receiverBean);
				} else {
					List<ReceiverBean> l_receiverList = new ArrayList<ReceiverBean>();
					l_receiverList.add(p_receiverBean);
					// getCustomerBean returns the same customer fetched above, so this fills the
					// existing holder.
					getCustomerBean().receiverList.receiverList = l_receiverList;
				}
			} else {
				List<ReceiverBean> l_receiverList = new ArrayList<ReceiverBean>(1);
				l_receiverList.add(p_receiverBean);
				receiverListBean = new ReceiverListBean(l_receiverList);
				// A newly created holder gets maxSize 1, matching its single entry.
				receiverListBean.maxSize = 1;
				getCustomerBean().receiverList = receiverListBean;
			}

		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao inserir um novo Favorecido", r_e);
		}
	}

	/**
	 * Returns the stored history list or null; the getFirst methods below scan it in stored order.
	 */
	public static List<FavoriteRechargeBean> getRechargeHistoryList() {
		try {
			RechargeHistoryListBean rechargeHistoryListBean = getCustomerBean().rechargeHistoryList;
			if (rechargeHistoryListBean != null)
				return rechargeHistoryListBean.favoriteRechargeList;
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return null;
	}
	
	/**
	 * A null argument is ignored, so this can replace the stored history but never clear it.
	 */
	public static void setRechargeHistoryList(RechargeHistoryListBean p_rechargeHistoryListBean) {
		try {
			if (p_rechargeHistoryListBean != null)
				getCustomerBean().rechargeHistoryList = p_rechargeHistoryListBean;
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
	}
	

	/**
	 * Returns the first non-null entry whatever its favorite flag.
	 */
	public static FavoriteRechargeBean getFirstRechargeBean() {
		List<FavoriteRechargeBean> rechargeHistoryList = getRechargeHistoryList();
		if (rechargeHistoryList != null) {
			for (FavoriteRechargeBean lFavoriteRechargeBean : rechargeHistoryList) {
				if (lFavoriteRechargeBean != null) {
					return lFavoriteRechargeBean;
				}
			}
		}
		return null;
	}

	/**
	 * Like getFirstRechargeBean, but only entries flagged favorite qualify.
	 */
	public static FavoriteRechargeBean getFirstFavoriteRechargeBean() {
		List<FavoriteRechargeBean> rechargeHistoryList = getRechargeHistoryList();
		if (rechargeHistoryList != null) {
			for (FavoriteRechargeBean lFavoriteRechargeBean : rechargeHistoryList) {
				if (lFavoriteRechargeBean != null && lFavoriteRechargeBean.favorite) {
					return lFavoriteRechargeBean;
				}
			}
		}
		return null;
	}
	
	/**
	 * remove o código do país de um número de celular
	 * @param countryCode código do país
	 * @param msisdn número de celular
	 * 
	 * @return msisdn sem o código do país.
	 */
	private static String removeCountryCode(String countryCode, String msisdn){
		if(msisdn == null || countryCode == null){
			return null;
		}else{
			// Strips only when the number is longer than 11 characters, e.g. "5521987654321"
			// becomes "21987654321", while an 11-character number of area code 55 is kept whole.
			if(msisdn.startsWith(countryCode) && msisdn.length() > 11 ){
				// replaceFirst reads countryCode as a regular expression; "55" has no special
				// characters, and startsWith has confirmed it sits at the start, so only that
				// leading prefix is removed.
				msisdn = msisdn.replaceFirst(countryCode, "");
			}
		}
		return msisdn;
	}
	
	/**
	 * retorna a primera recarga favorita, caso exista.
	 * @param p_msisdn número de celular
	 * 
	 * @return uma {@linkplain FavoriteRechargeBean}, caso exista, ou nulo.
	 */
	public static FavoriteRechargeBean getFirstFavoriteRechargeBean(final String p_msisdn) {
		List<FavoriteRechargeBean> rechargeHistoryList = getRechargeHistoryList();
		if (rechargeHistoryList != null) {
			for (FavoriteRechargeBean lFavoriteRechargeBean : rechargeHistoryList) {
				if (lFavoriteRechargeBean != null && lFavoriteRechargeBean.favorite) {
					// Both numbers are stripped of "55" on each pass, so a stored number with the
					// country code can match an input without it.
					String prePaid = removeCountryCode("55", lFavoriteRechargeBean.prePaid);
					String msisdn = removeCountryCode("55", p_msisdn);
					if(prePaid != null &&  msisdn != null) {
						// Containment in either direction lets shorter forms match: prePaid
						// "5521987654321" becomes "21987654321", which contains a p_msisdn of
						// "987654321", so that favorite is returned.
						if (prePaid.contains(msisdn) || msisdn.contains(prePaid)){
							return lFavoriteRechargeBean;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * -1 when unknown, as in getReceiverListMaxSize.
	 */
	public static int getCreditCardListMaxSize() {
		try {
			CreditCardListBean creditCardBeanList = getCustomerBean().creditCardList;
			if (creditCardBeanList != null)
				return creditCardBeanList.maxSize;
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return -1;
	}

	/**
	 * Reads through the CreditCardListBean getter; null when either the holder or its inner list
	 * is absent.
	 */
	public static List<CreditCardBean> getCreditCardList() {
		try {
			CreditCardListBean creditCardListBean = getCustomerBean().creditCardList;
			if (creditCardListBean != null) {
				List<CreditCardBean> creditCardList = creditCardListBean.getCreditCardList();
				if (creditCardList != null) {
					return creditCardList;
				}
			}
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return null;
	}

	/**
	 * verifica se ele é pré-pago ou pós-pago
	 * true - é pré pago
	 * false - é pos pago
	 * @return
	 * @throws HomeDataNotFoundException
	 */
	public static boolean isPrePaidUser() throws HomeDataNotFoundException {
		// The match ignores case, so "prepaid" counts too; any other planType, including null,
		// means post-paid.
		if (homeBean != null && homeBean.customer != null)
			return "PREPAID".equalsIgnoreCase(homeBean.customer.planType);
		else
			throw new HomeDataNotFoundException("Dados da Home não encontrados!");
	}

	/**
	 * Reads homeBean directly: a missing home is logged, a missing customer silently yields false,
	 * and true means the card was appended to the stored list.
	 */
	public static boolean insertCreditCard(CreditCardBean newCreditCard) {
		if (homeBean != null) {
			if (homeBean.customer != null) {
				CreditCardListBean creditCardListBean = homeBean.customer.getCreditCardList();
				creditCardListBean.getCreditCardList().add(newCreditCard);
				return true;
			}
		} else
			LogUtil.debug(TAG, "<<<<<<<< HomeBean NULL >>>>>>>>");
		return false;
	}

    /**
     * remove finds oldCreditCard by CreditCardBean equality; if nothing matches, newCreditCard is
     * still appended and true is returned.
     */
    public static boolean editCreditCard(CreditCardBean newCreditCard, CreditCardBean oldCreditCard) {
        if (homeBean != null) {
            if (homeBean.customer != null) {
                CreditCardListBean creditCardListBean = homeBean.customer.getCreditCardList();
                creditCardListBean.getCreditCardList().remove(oldCreditCard);
                creditCardListBean.getCreditCardList().add(newCreditCard);
                return true;
            }
        } else
            LogUtil.debug(TAG, "<<<<<<<< HomeBean NULL >>>>>>>>");
        return false;
    }

	/**
	 * An empty value list is reported as null, so callers need only a null check to know whether
	 * values exist.
	 */
	public static List<ValueBean> getRechargeListValues() {
		if (homeBean != null) {
			if (homeBean.customer != null) {
				RechargeInfoBean rechargeInfoBean = homeBean.customer.rechargeInfo;
				if (rechargeInfoBean != null) {
					RechargeValuesBean rechargeValuesBean = rechargeInfoBean.rechargeValues;
					if (rechargeValuesBean != null) {
						List<ValueBean> valueList = rechargeValuesBean.valueList;
						if (valueList != null && valueList.size() > 0) {
							return valueList;
						}
					}
				}
			}
		}
		return null;
	}

	public static boolean isRegisteredUser(){
		if (homeBean != null){
			// Any non-null status other than exactly "NOT_REGISTERED" counts as registered; the
			// comparison is case-sensitive, and a null status means not registered.
			if(homeBean.customer != null && homeBean.customer.status != null && !homeBean.customer.status.equals("NOT_REGISTERED")){
				return true;
			}
		}
		return false;
	}
	
	public static boolean containsCPF(){
		if (homeBean != null){
			// Only the length is checked, so any 11-character CPF string passes whatever its
			// characters.
			if(homeBean.customer != null && homeBean.customer.CPF != null && homeBean.customer.CPF.length() == 11){
				return true;
			}
		}
		return false;
	}
	
	
	public static int getRechargeHistoryListMaxSize() {
		try {
			RechargeHistoryListBean rc = getCustomerBean().rechargeHistoryList;
			if (rc != null)
				return rc.maxSize;
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		// Falls back to 3, not the -1 used by the other max-size getters, when home data or
		// history is missing.
		return 3;
	}
	
	/**
	 * Obtem o Valor máximo de recarga permitida para assinante(requisitado pela API de Home)
	 */
	public static ValueBean getMaxTransactionValue() {
		try {
			// Null when either the home data or this limit is absent.
			ValueBean value = getCustomerBean().maxTransactionValue;
			if(value != null)
				return value;
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return null;
	}
	
	/**
	 * Obtem o Valor minimo de recarga permitida para assinante(requisitado pela API de Home)
	 */
	public static ValueBean getMinTransactionValue() {
		try {
			// Null when either the home data or this limit is absent.
			ValueBean value = getCustomerBean().minTransactionValue;
			if(value != null)
				return value;
		} catch (HomeDataNotFoundException r_e) {
			LogUtil.error(TAG, "Erro ao recuperar os dados da Home", r_e);
		}
		return null;
	}
	
	/**
	 * Ajusta o valor de minimo e maximo de recarga.
	 */
	public static double adjustRechargeAmountValue(double amount) throws HomeDataNotFoundException{
		// new BigDecimal(double) keeps the exact binary value of amount, and doubleValue turns it
		// back, so an in-range amount comes back unchanged.
		BigDecimal rechargeAmount = new BigDecimal(amount);
		// A missing home or customer raises the exception to the caller instead of being logged.
		ValueBean minValue = getCustomerBean().minTransactionValue;
		ValueBean maxValue = getCustomerBean().maxTransactionValue;
		// With neither limit present, amount is returned untouched.
		if (minValue != null || maxValue != null) {
			BigDecimal min = minValue != null ? new BigDecimal(minValue.value) : null;
			BigDecimal max = maxValue != null ? new BigDecimal(maxValue.value) : null;
			// compareTo returns -1, 0 or 1; with min 10 and max 100, an amount of 5 becomes 10,
			// 150 becomes 100 and 50 stays 50, and a value raised to min is not then tested
			// against max.
			if (min != null && rechargeAmount.compareTo(min) == -1) {
				rechargeAmount = min;
			} else if (max != null && rechargeAmount.compareTo(max) == 1) {
				rechargeAmount = max;
			}
			return rechargeAmount.doubleValue();
		}
		return amount;
	}
}
