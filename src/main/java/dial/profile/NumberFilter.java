/*
 * Membership test for phone numbers given as digits only.
 */
package dial.profile;

public interface NumberFilter {
    public boolean mightContain(String numberDigitsOnly);
}
