/*
 * Builds a fixed HomeAggregation. getMock attaches a customer, an empty fast-recharge list and six
 * recharge values. The customer has a number, a status, a balance of 75, two credit cards and one
 * scheduled recharge. Every call creates new objects. getScheduledRecharges calls getCreditCards
 * again, so the card it holds has the same fields as the customer's first card but is a separate
 * instance.
 */
package br.com.bellalio.recarga.ui.mock;

import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.FastRecharge;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.ScheduledRecharge;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import java.util.ArrayList;

public class HomeResponseMock {

    public static HomeAggregation getMock() {
        HomeAggregation homeAggregation = new HomeAggregation();
        homeAggregation.setCustomer(getCustomer());
        homeAggregation.setFastRecharges(getFastRecharge());
        homeAggregation.setRechargeValues(getRechargeValues());
        return homeAggregation;
    }

    private static Customer getCustomer() {
        Customer customer = new Customer();
        customer.setMsisdn("21900000001");
        customer.setStatus("Ok");
        // The balance is an int, while the recharge values below are strings.
        customer.setTopupAvailableBalance(75);
        customer.setCreditCards(getCreditCards());
        customer.setScheduledRecharges(getScheduledRecharges());
        return customer;
    }

    /**
     * The two cards cover both expiry states. The first is not expired and has one impacted
     * schedule; the second is expired and has none. The expired flag is set directly here and is
     * not derived from the date strings.
     */
    private static ArrayList<CreditCard> getCreditCards() {
        CreditCard creditCard1 = new CreditCard();
        creditCard1.setExpirationDate("01/01/2016");
        creditCard1.setExpired(false);
        creditCard1.setImpactedSchedules(1);
        creditCard1.setLabel("MASTERCARD");
        creditCard1.setLast4Digits("1234");

        CreditCard creditCard2 = new CreditCard();
        creditCard2.setExpirationDate("01/01/2015");
        creditCard2.setExpired(true);
        creditCard2.setImpactedSchedules(0);
        creditCard2.setLabel("CIELO");
        creditCard2.setLast4Digits("4321");

        // The list keeps insertion order, so index 0 is always the non-expired card.
        ArrayList<CreditCard> creditCards = new ArrayList<>(2);
        creditCards.add(creditCard1);
        creditCards.add(creditCard2);
        return creditCards;
    }

    /**
     * The 4 is only the initial capacity, so the returned list is empty with size 0.
     */
    private static ArrayList<FastRecharge> getFastRecharge() {
        return new ArrayList<>(4);
    }

    /**
     * Returns four fixed numbers in insertion order; the capacity matches the count.
     */
    private static ArrayList<String> getOtherNumbers() {
        ArrayList<String> strings = new ArrayList<>(4);
        strings.add("21111111111");
        strings.add("21222222222");
        strings.add("21333333333");
        strings.add("21444444444");
        return strings;
    }


    /**
     * Six values in list order. The first two are identical (value 12, validity 30), and only the
     * last one (value 40, validity 90) is inactive.
     */
    private static ArrayList<RechargeValue> getRechargeValues() {
        RechargeValue rechargeValue1 = new RechargeValue();
        rechargeValue1.setValue("12");
        rechargeValue1.setValidity("30");
        rechargeValue1.setActive(true);

        RechargeValue rechargeValue2 = new RechargeValue();
        rechargeValue2.setValue("12");
        rechargeValue2.setValidity("30");
        rechargeValue2.setActive(true);

        RechargeValue rechargeValue3 = new RechargeValue();
        rechargeValue3.setValue("20");
        rechargeValue3.setValidity("45");
        rechargeValue3.setActive(true);

        RechargeValue rechargeValue4 = new RechargeValue();
        rechargeValue4.setValue("25");
        rechargeValue4.setValidity("45");
        rechargeValue4.setActive(true);

        RechargeValue rechargeValue5 = new RechargeValue();
        rechargeValue5.setValue("30");
        rechargeValue5.setValidity("90");
        rechargeValue5.setActive(true);

        RechargeValue rechargeValue6 = new RechargeValue();
        rechargeValue6.setValue("40");
        rechargeValue6.setValidity("90");
        rechargeValue6.setActive(false);

        // A capacity of 6 matches the number of values added, so the list does not grow.
        ArrayList<RechargeValue> rechargeValues = new ArrayList<>(6);
        rechargeValues.add(rechargeValue1);
        rechargeValues.add(rechargeValue2);
        rechargeValues.add(rechargeValue3);
        rechargeValues.add(rechargeValue4);
        rechargeValues.add(rechargeValue5);
        rechargeValues.add(rechargeValue6);

        return rechargeValues;
    }

    /**
     * Builds one schedule on day 1 for a second number. Its card is index 0 of a fresh
     * getCreditCards list, which is the non-expired MASTERCARD card.
     */
    public static ArrayList<ScheduledRecharge> getScheduledRecharges() {
        ScheduledRecharge scheduledRecharge = new ScheduledRecharge();
        scheduledRecharge.setCreditCard(getCreditCards().get(0));
        scheduledRecharge.setDay(1);
        scheduledRecharge.setId("id");
        scheduledRecharge.setMsisdn("21900000002");

        ArrayList<ScheduledRecharge> scheduledRecharges = new ArrayList<>();
        scheduledRecharges.add(scheduledRecharge);
        return scheduledRecharges;
    }
}
