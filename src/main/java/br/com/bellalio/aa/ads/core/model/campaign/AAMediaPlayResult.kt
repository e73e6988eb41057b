package br.com.bellalio.aa.ads.core.model.campaign

/**
 * Codes are grouped by range. 11 to 13 are successes where the reward was granted, 20 is a user
 * skip that earns no reward, and 21 to 25 are failures, with a wrong poll answer counted among
 * them. A caller can tell the outcome class from resultCode alone.
 */
enum class AAMediaPlayResult(val resultCode: Int) {

    // Success codes
    /**
     * Returned when the provider successfully rewards
     * and the user watched the media entirely
     * */
    REWARDED(11),

    /**
     * Returned when the provider successfully rewards,
     * the user watched the media entirely, and the media
     * was redirected to an external source (like the play store, youtube, etc..)
     * even if the whole flow was executed, the user has disconnected from the application
     * context and therefore is not able to interact with the SDK callbacks
     * */
    REWARDED_REDIRECTED(12),

    /**
     * Returned when the provider successfully rewards,
     * the user watched the media entirely, and the media
     * are no longer available in any provider
     * */
    MEDIA_WATCHED(13),

    // User's code (not valid to the provider)
    /**
     * Returned when the user skipped the media content,
     * therefore not watching the content entirely,
     * and the provider does not rewards for that behavior
     * */
    SKIPPED(20),

    // Error codes
    /**
     * Returned when an unknown internal error occurred
     * */
    ERROR(21),

    /**
     * Returned when a connection error occurred during the
     * content/provider request, mediation or at the tracking process
     * */
    CONNECTION_ERROR(22),

    /**
     * Returned when no media content is available
     * */
    NO_FILL(23),

    /**
     * Returned when a canceled request occurred during the
     * content/provider request, mediation or at the tracking process
     * */
    CANCELED(24),

    /**
     * Returned when the user get a wrong answer in the poll rewarded
     * */
    POLL_WRONG_ANSWER(25)
}
