/*
 * Mutable bean for a user's msisdn, challenge URL, authentication time and token. It has plain
 * getters and setters and no validation.
 */
package com.bellalio.mcms.vo;

import java.util.Date;

public class UserVO {

	private String msisdn;
	private String challengeUrl;
	private Date authenticatedAt;
	private String token;
	 
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getChallengeUrl() {
		return challengeUrl;
	}
	public void setChallengeUrl(String challengeUrl) {
		this.challengeUrl = challengeUrl;
	}
	public Date getAuthenticatedAt() {
		return authenticatedAt;
	}
	/**
	 * The given Date object is stored itself, not a copy, so later changes to it are seen through
	 * getAuthenticatedAt.
	 */
	public void setAuthenticatedAt(Date authenticatedAt) {
		this.authenticatedAt = authenticatedAt;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	 
	 

}
