package br.com.bellalio.recarga.util;

import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.model.CreditCard;

import java.util.ArrayList;

/**
 * Checks on credit card numbers and on the saved cards.
 */
public class CreditCardUtils {

    /**
     * Luhn check of a number of 13 to 19 digits.
     */
    public static boolean isCreditCardNumberValid(String number) {
        if (number == null || !number.matches("\\d{13,19}")) return false;
        int sum = 0;
        boolean doubleIt = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * The saved card with the same brand and last four digits, or null.
     */
    public static CreditCard findCreditCardWithTheSame4LastDigits(CreditCard creditCard) {
        ArrayList<CreditCard> cards = CreditCardCache.getInstance().get();
        if (cards == null || creditCard == null) return null;
        for (CreditCard saved : cards) {
            if (saved.getLast4Digits() != null && saved.getLast4Digits().equals(creditCard.getLast4Digits())
                    && (saved.getLabel() == null || saved.getLabel().equals(creditCard.getLabel()))) {
                return saved;
            }
        }
        return null;
    }

    /**
     * A card is new when no saved card has its brand and last four digits.
     */
    public static boolean isNewCreditCard(CreditCard creditCard) {
        return findCreditCardWithTheSame4LastDigits(creditCard) == null;
    }
}
