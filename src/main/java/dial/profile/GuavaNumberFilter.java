/*
 * Adapts Guava's BloomFilter to NumberFilter; mightContain can answer true for a number never put,
 * but false means it was never put.
 */
package dial.profile;

import com.google.common.hash.BloomFilter;

public class GuavaNumberFilter implements NumberFilter {

    public BloomFilter<String> filter;

    public GuavaNumberFilter(BloomFilter<String> filter) {
        this.filter = filter;
    }

    @Override
    public boolean mightContain(String numberDigitsOnly) {
        return filter.mightContain(numberDigitsOnly);
    }
}
