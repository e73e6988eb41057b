/*
 * Adapts the callmyapp BloomFilter to NumberFilter by passing each digits-only number straight to
 * its mightContain.
 */
package dial.profile;

import org.fenberex.callmyapp.hash.BloomFilter;

public class CallMyAppNumberFilter implements NumberFilter {

    public BloomFilter<String> filter;

    public CallMyAppNumberFilter(BloomFilter<String> filter) {
        this.filter = filter;
    }


    @Override
    public boolean mightContain(String numberDigitsOnly) {
        return filter.mightContain(numberDigitsOnly);
    }
}
