/*
 * Declares the backend's HTTP calls for Retrofit. Each method only builds an unsent
 * Call<ResponseBody>: the request goes out when the caller executes or enqueues it, and the caller
 * then reads and closes the raw body.
 */
package com.jalmevia.master.transport;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's calls. Each answers a JSON body that the caller parses itself.
 */
public interface SFApiService {
    /**
     * apiParams is a module's query string ("key=value&..."); "" asks for every team.
     */
    @GET("teams")
    Call<ResponseBody> getTeamsFeed(@Query("apiParams") String apiParams);

    @GET("teams/{teamId}")
    Call<ResponseBody> getTeamDetails(@Path("teamId") String teamId);

    @GET("teams/{teamId}/players/{playerId}")
    Call<ResponseBody> getPlayerDetails(@Path("teamId") String teamId, @Path("playerId") String playerId);

    @GET("events/{eventId}")
    Call<ResponseBody> getEventTabDetails(@Path("eventId") String eventId);

    @FormUrlEncoded
    @POST("events/{eventId}/checkin")
    Call<ResponseBody> checkInEvent(@Path("eventId") String eventId,
                                    @Field("latitude") String latitude,
                                    @Field("longitude") String longitude,
                                    @Field("altitude") String altitude,
                                    @Field("accuracy") String accuracy,
                                    @Field("verticalAccuracy") String verticalAccuracy);

    @FormUrlEncoded
    @POST("events/{eventId}/rsvp")
    Call<ResponseBody> rsvpEvent(@Path("eventId") String eventId, @Field("response") String response);

    @FormUrlEncoded
    @POST("heart")
    Call<ResponseBody> heartItem(@Field("type") String type, @Field("id") String id);

    @FormUrlEncoded
    @POST("polls/vote")
    Call<ResponseBody> voteFanPoll(@Field("hkey") String hkey, @Field("hvalue") String hvalue, @Field("vote") String vote);

    @POST("prizes/{prizeId}/pickup")
    Call<ResponseBody> pickupPrize(@Path("prizeId") String prizeId);
}
