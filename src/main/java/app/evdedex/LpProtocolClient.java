/*
 * Shared HTTP base for the client classes. It fixes the scheme to https and the API version to 1,
 * keeps the account id, host and app key, and adds one Authorization header, built from the app
 * key, to every request. getJson, postJson and putJson send their request through netConnection.e
 * and cast the parsed body to JSONObject. postResponse and postAsPutResponse send through
 * netConnection.b and return the HttpResponse itself, so callers can read its status and headers.
 * PUT is sent as a POST with an X-HTTP-Method-Override header.
 */
package app.evdedex;

import android.util.Pair;

import java.net.URI;

import handler.JsonResponseHandler;
import http.HttpMethod;
import http.HttpRequest;
import http.HttpResponse;

import org.json.JSONObject;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.messages.MessageManager;
import org.fenberex.dialmyapp.netconnection.NetConnection;
import org.fenberex.dialmyapp.util.Actor;

@SuppressWarnings("unused")
public class LpProtocolClient extends Actor{
    public MessageManager messageManager;
    public final String accountId;
    public final String host;
    public final String scheme;
    public final String apiVersion;
    public final String appKey;
    public final String locale;
    public final String deviceId;
    public final String userAgent;

    public NetConnection netConnection;
    public final Pair<String,String> authHeader;

    /**
     * The short form sets locale, device id and user agent to empty strings.
     */
    public LpProtocolClient(BaseApplication application, String accountId, String host, String appKey) {
        this(application, accountId, host, appKey, "", "", "");
    }

    public LpProtocolClient(BaseApplication application, String accountId, String host, String appKey, String locale, String deviceId, String userAgent) {
        super(application, "LpProtocol@" + accountId);

        netConnection = NetConnection.a(this.application);

        this.accountId = accountId;
        this.host = host;
        this.scheme = "https";
        this.apiVersion = "1";

        this.appKey = appKey;
        this.locale = locale;
        this.deviceId = deviceId;
        this.userAgent = userAgent;

        // Built once here and reused by every request method below. The value is a fixed scheme
        // word followed by the app key.
        this.authHeader = new Pair<>("Authorization", "EvdeDex appKey=" + appKey);
    }

    public JSONObject getJson(URI theURI) {
        HttpRequest request = new HttpRequest(HttpMethod.GET, theURI);
        request.addHeader(authHeader.first, authHeader.second);
        request.setResponseHandler(new JsonResponseHandler());

        HttpResponse response = netConnection.e(request);
        // The cast assumes the handler produced a JSON object. The callers in this package check
        // the returned value for null.
        return (JSONObject) response.getJson();
    }


    public HttpResponse postResponse(URI theURI, String postBody) {
        HttpRequest request = new HttpRequest(HttpMethod.POST, theURI);
        request.setBody(postBody);
        request.addHeader(authHeader.first, authHeader.second);
        // Redirects are not followed, so a 201 response and its Location header reach the caller
        // unchanged, which createVisit depends on.
        request.setFollowRedirects(false);
        request.setResponseHandler(new JsonResponseHandler());

        return netConnection.b(request);
    }

    public HttpResponse postAsPutResponse(URI theURI, String putBody) {
        HttpRequest request = new HttpRequest(HttpMethod.POST, theURI);
        request.setBody(putBody);
        request.addHeader(authHeader.first, authHeader.second);
        // The method sent is still POST; the intended PUT is carried only in this header.
        request.addHeader("X-HTTP-Method-Override", "PUT");
        request.setFollowRedirects(false);
        request.setResponseHandler(new JsonResponseHandler());

        return netConnection.b(request);
    }

    public JSONObject postJson(URI theURI, String postBody) {
        HttpRequest request = new HttpRequest(HttpMethod.POST, theURI);
        request.setBody(postBody);
        request.addHeader(authHeader.first, authHeader.second);
        request.setResponseHandler(new JsonResponseHandler());
        request.setFollowRedirects(false);

        HttpResponse response = netConnection.e(request);
        return (JSONObject) response.getJson();
    }

    public JSONObject putJson(URI theURI, String putBody) {
        HttpRequest request = new HttpRequest(HttpMethod.POST, theURI);
        request.setBody(putBody);
        request.addHeader(authHeader.first, authHeader.second);
        request.addHeader("X-HTTP-Method-Override", "PUT");
        request.setResponseHandler(new JsonResponseHandler());
        request.setFollowRedirects(false);

        HttpResponse response = netConnection.e(request);
        return (JSONObject) response.getJson();
    }

    public String appendVersion(String url){
        return url + (url.contains("?") ? "&v=" : "?v=") + apiVersion;
    }
}
