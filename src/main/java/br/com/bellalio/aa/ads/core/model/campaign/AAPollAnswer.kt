/*
 * Holds one user's answer to a poll question, keyed by campaign, user, media, zone, request and
 * question identifiers, with each property mapped by Gson to a JSON field of the same name.
 */
package br.com.bellalio.aa.ads.core.model.campaign

import com.google.gson.annotations.SerializedName

/**
 * Only answer and questionOptionSelected are var, so they can change after construction; when not
 * passed to the constructor, the two option flags default to false and the other optional fields
 * to null.
 */
data class AAPollAnswer(
    @SerializedName("campaignUuid")
    val campaignUuid: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("mediaUuid")
    val mediaUuid: String,
    @SerializedName("zoneUuid")
    val zoneUuid: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("questionName")
    val questionName: String? = null,
    @SerializedName("questionUuid")
    val questionUuid: String,
    @SerializedName("answer")
    var answer: String? = null,
    @SerializedName("questionType")
    val questionType: AAQuestionType? = null,
    @SerializedName("questionFieldType")
    val questionFieldType: AAQuestionFieldType? = null,
    @SerializedName("questionOptionSelected")
    var questionOptionSelected: Boolean = false,
    @SerializedName("questionOptionUuid")
    val questionOptionUuid: String? = null,
    @SerializedName("questionOptionIsAnswer")
    val questionOptionIsAnswer: Boolean = false,
    @SerializedName("questionOptionName")
    val questionOptionName: String? = null,
)
