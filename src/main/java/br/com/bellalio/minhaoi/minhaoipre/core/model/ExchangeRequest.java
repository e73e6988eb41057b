/*
 * Carries an exchange request as two int bucket identifiers, typed like
 * ConvertibleBenefit.bucketId, and a Float amount, with plain accessors.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

public class ExchangeRequest extends BaseObject {

    int sourceBucket;
    int targetBucket;
    /**
     * Boxed Float, so the amount stays null until set, while the two int fields default to 0.
     */
    Float amount;

    public int getSourceBucket() {
        return sourceBucket;
    }

    public void setSourceBucket(int sourceBucket) {
        this.sourceBucket = sourceBucket;
    }

    public int getTargetBucket() {
        return targetBucket;
    }

    public void setTargetBucket(int targetBucket) {
        this.targetBucket = targetBucket;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

}
