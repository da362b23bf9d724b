/*
 * Wraps one lazily built Retrofit client whose methods each POST to a path relative to url, with
 * JSON in and out through Gson. Every public wrapper calls api() and returns an unstarted Call, so
 * the caller chooses execute or enqueue, and each Call runs once. Replies of enqueued calls are
 * delivered on the main thread. url, builtUrl and api are static state shared by all callers, and
 * api() is synchronized so concurrent callers see one client.
 */
package com.allelia.chrdirectory.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allelia.chrdirectory.model.ChangePassRequest;
import com.allelia.chrdirectory.model.ContactRequest;
import com.allelia.chrdirectory.model.LocationData;
import com.allelia.chrdirectory.model.RequestData;
import com.allelia.chrdirectory.model.achen_message.AchensMsgResponse;
import com.allelia.chrdirectory.model.church_history.HistoryData;
import com.allelia.chrdirectory.model.committee.CommitteeData;
import com.allelia.chrdirectory.model.dailydevotion.DevotionData;
import com.allelia.chrdirectory.model.directory.DirectoryData;
import com.allelia.chrdirectory.model.flashnews.FlashNewsResponse;
import com.allelia.chrdirectory.model.login.LoginData;
import com.allelia.chrdirectory.model.login.LoginRequestData;
import com.allelia.chrdirectory.model.modified.ModifiedData;
import com.allelia.chrdirectory.model.news_event.NewsEventResponse;
import com.allelia.chrdirectory.model.parish.ParishData;
import com.allelia.chrdirectory.model.prayer_meeting.PrayerMeetingResponse;
import com.allelia.chrdirectory.model.song.SongModel;
import com.allelia.chrdirectory.model.worship_doctrine.DoctrineData;
import com.allelia.chrdirectory.requestModel.InitLoadRequest;
import com.allelia.chrdirectory.requestModel.ModifiedDateRequest;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Calls to the parish server at {@link #url}: each one is a POST of its request as JSON to
 * "<name>.php". The client is rebuilt whenever url changes.
 */
public class RestManager {

    /**
     * Read once at class load from the system property chrdirectory.server.url, or else the
     * default. Retrofit's baseUrl rejects a value that does not end in "/", and relative paths
     * such as "login.php" are resolved against it.
     */
    public static String url = System.getProperty("chrdirectory.server.url", "http://localhost:8085/");

    /**
     * The url the current api was built with; comparing it to url detects a later change.
     */
    private static String builtUrl;
    private static Api api;

    interface Api {
        @POST("login.php")
        Call<LoginData> login(@Body LoginRequestData data);

        @POST("changepassword.php")
        Call<JsonObject> changePassword(@Body ChangePassRequest data);

        @POST("flashnews.php")
        Call<FlashNewsResponse> flashNews(@Body RequestData data);

        /**
         * lastModified, lectionary and songs send no body at all.
         */
        @POST("lastmodified.php")
        Call<JsonObject> lastModified();

        @POST("lectionary.php")
        Call<JsonObject> lectionary();

        @POST("modifieddate.php")
        Call<ModifiedData> modifiedDate(@Body ModifiedDateRequest data);

        @POST("initload.php")
        Call<DirectoryData> initLoad(@Body InitLoadRequest data);

        @POST("achansmessage.php")
        Call<AchensMsgResponse> achansMessage(@Body RequestData data);

        @POST("parishapi.php")
        Call<ParishData> parish(@Body RequestData data);

        @POST("committee_members.php")
        Call<CommitteeData> committee(@Body RequestData data);

        @POST("prayermeeting.php")
        Call<PrayerMeetingResponse> prayerMeeting(@Body RequestData data);

        @POST("newsevents.php")
        Call<NewsEventResponse> newsEvents(@Body RequestData data);

        @POST("worshipdoctrine.php")
        Call<DoctrineData> worshipDoctrine(@Body RequestData data);

        @POST("dailydevotion.php")
        Call<DevotionData> dailyDevotion(@Body RequestData data);

        @POST("churchhistory.php")
        Call<HistoryData> churchHistory(@Body RequestData data);

        /**
         * songrequest.php replies with a SongModel whose circulars list Gson fills.
         */
        @POST("songrequest.php")
        Call<SongModel> songs();

        @POST("contact.php")
        Call<JsonObject> contact(@Body ContactRequest data);

        @POST("updatelocation.php")
        Call<JsonObject> updateLocation(@Body LocationData data);
    }

    /**
     * Builds the client on first use and again whenever url differs from builtUrl. For example,
     * setting url to another host makes the next call build a new client, while Calls made earlier
     * keep using the old one.
     */
    private static synchronized Api api() {
        if (api == null || !url.equals(builtUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    // Replies on the main thread, as Retrofit does by itself only when it finds Dalvik.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
            // Recorded only after the build succeeds, so a bad url throws on each call rather than
            // being cached.
            builtUrl = url;
        }
        return api;
    }

    /**
     * Nothing is sent until the returned Call is executed or enqueued.
     */
    public static Call<LoginData> Login(Context context, LoginRequestData data) {
        return api().login(data);
    }

    public static Call<JsonObject> ChangePassword(Context context, ChangePassRequest data) {
        return api().changePassword(data);
    }

    public static Call<FlashNewsResponse> FlashNews(Context context, RequestData data) {
        return api().flashNews(data);
    }

    /**
     * Returned as JsonObject, so the caller reads keys by name; a reply that is not JSON fails the
     * call.
     */
    public static Call<JsonObject> LastModified(Context context) {
        return api().lastModified();
    }

    public static Call<JsonObject> Lectionary(Context context) {
        return api().lectionary();
    }

    public static Call<ModifiedData> ModifiedDate(Context context, ModifiedDateRequest data) {
        return api().modifiedDate(data);
    }

    public static Call<DirectoryData> InitLoad(Context context, InitLoadRequest data) {
        return api().initLoad(data);
    }

    public static Call<AchensMsgResponse> AchansMessage(Context context, RequestData data) {
        return api().achansMessage(data);
    }

    public static Call<ParishData> ParishApi(Context context, RequestData data) {
        return api().parish(data);
    }

    public static Call<CommitteeData> Committee_members(Context context, RequestData data) {
        return api().committee(data);
    }

    public static Call<PrayerMeetingResponse> PrayerMeeting(Context context, RequestData data) {
        return api().prayerMeeting(data);
    }

    public static Call<NewsEventResponse> NewsEvents(Context context, RequestData data) {
        return api().newsEvents(data);
    }

    public static Call<DoctrineData> WorshipDoctrine(Context context, RequestData data) {
        return api().worshipDoctrine(data);
    }

    public static Call<DevotionData> DailyDevotion(Context context, RequestData data) {
        return api().dailyDevotion(data);
    }

    public static Call<HistoryData> ChurchHistory(Context context, RequestData data) {
        return api().churchHistory(data);
    }

    public static Call<SongModel> SongRequest(Context context) {
        return api().songs();
    }

    public static Call<JsonObject> Contact(Context context, ContactRequest data) {
        return api().contact(data);
    }

    /**
     * Like every wrapper above, this builds its Call through api(), so it uses the url current at
     * call time.
     */
    public static Call<JsonObject> UpdateLocation(Context context, LocationData data) {
        return api().updateLocation(data);
    }
}
