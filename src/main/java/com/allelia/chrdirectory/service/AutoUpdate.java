/*
 * Synchronises the app's local database with the server in two stages. getData stores the Context
 * and asks the server for last-modified dates. Its onResponse reloads the lectionary when the
 * server's lectionary date differs from the stored one, then calls LoadData without waiting for
 * that reload. LoadData fetches a second set of per-section modified dates. For each section whose
 * date differs from the one kept in SharedPrefsUtils, it starts a separate request whose callback
 * opens a Database, deletes or upserts rows, and records the new date only when the response has
 * status 1. The context field must be set by getData before any callback runs, because every
 * callback reads it.
 */
package com.allelia.chrdirectory.service;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.RequestData;
import com.allelia.chrdirectory.model.achen_message.AchensMsgResponse;
import com.allelia.chrdirectory.model.church_history.HistoryData;
import com.allelia.chrdirectory.model.committee.Commitee;
import com.allelia.chrdirectory.model.committee.CommitteeData;
import com.allelia.chrdirectory.model.committee.CommitteeMember;
import com.allelia.chrdirectory.model.committee.Position;
import com.allelia.chrdirectory.model.dailydevotion.Devotion;
import com.allelia.chrdirectory.model.dailydevotion.DevotionData;
import com.allelia.chrdirectory.model.directory.DirectoryData;
import com.allelia.chrdirectory.model.directory.Family;
import com.allelia.chrdirectory.model.directory.Member;
import com.allelia.chrdirectory.model.modified.ModifiedData;
import com.allelia.chrdirectory.model.news_event.NewsEvent;
import com.allelia.chrdirectory.model.news_event.NewsEventResponse;
import com.allelia.chrdirectory.model.parish.ParishData;
import com.allelia.chrdirectory.model.prayer_meeting.Meeting;
import com.allelia.chrdirectory.model.prayer_meeting.PrayerMeetingResponse;
import com.allelia.chrdirectory.model.worship_doctrine.Doctrine;
import com.allelia.chrdirectory.model.worship_doctrine.DoctrineData;
import com.allelia.chrdirectory.requestModel.InitLoadRequest;
import com.allelia.chrdirectory.requestModel.ModifiedDateRequest;
import com.allelia.chrdirectory.util.CommonUtil;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the Retrofit callback for the first last-modified request. Every other request uses an
 * anonymous callback that captures this instance, so all of them share the context field and the
 * lectionary scratch fields.
 */
public class AutoUpdate implements Callback<JsonObject> {

    /**
     * Scratch fields that the lectionary callback fills for one reading at a time before calling
     * insert_lectionary. Month is set once per month object and carries over to every reading
     * inside it.
     */
    String  Month="",MDate="",Title="",Epistle_gospel1="",Epistle_gospel2="",Lesson1="",Lesson2="",
            Evening_reading1="",Evening_reading2="";
    /**
     * The 26 index letters. calculateIndexesForName returns one start position per entry here, and
     * the directory callback pairs result k with Alpha[k], so the two must keep the same length
     * and order.
     */
    String[] Alpha={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Set by getData and read by every callback, including retries, so getData must run before any
     * response can arrive.
     */
    private Context context;

    /**
     * Returns, for each letter A to Z, the position in members where a jump to that letter should
     * land. A letter with no names points at the start of the next present letter. Letters before
     * the first present letter point at 0, and letters after the last present one point at its
     * start. Example: Anna, Ben, Dan give A=0, B=1, C=2, D=2, and E to Z all 2. The result always
     * has 26 entries, and an empty list yields 26 zeros.
     */
    private ArrayList<Integer> calculateIndexesForName(ArrayList<String> members) {
        ArrayList<String> letters = new ArrayList<>();
        ArrayList<Integer> letterStarts = new ArrayList<>();
        ArrayList<String> presentLetters = new ArrayList<>();
        // These two lists are filled in order of first appearance in members, not in alphabetical
        // order. The pass below consumes firstIndexes in sequence, so the result lines up with the
        // alphabet only when names arrive grouped by first letter in A to Z order.
        ArrayList<Integer> firstIndexes = new ArrayList<>();
        HashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
        HashMap<String, Integer> dMap = new LinkedHashMap<String, Integer>();

        //find first index of each starting letter
        for(int i = 0;i<members.size();i++) {
            // The key is the first character in upper case, so "anna" and "Anna" share the A
            // entry. A name starting with anything but a letter of Alpha gets no key, so the
            // cursor below walks the letters alone.
            String firstLetter = members.get(i).substring(0, 1).toUpperCase();
            // containsKey keeps only the first position of each initial, so later names with the
            // same initial are ignored. An empty name makes the substring above throw
            // StringIndexOutOfBoundsException before this check is reached.
            if (!map.containsKey(firstLetter) && Arrays.asList(Alpha).contains(firstLetter)) {
                map.put(firstLetter, i);
                presentLetters.add(firstLetter);
                firstIndexes.add(i);
            }
        }

        // found turns true at the first present letter. Until then a missing letter gets 0;
        // afterwards it gets the start held at firstIndexes[countIn], which is the next present
        // letter.
        boolean found=false;
        // Cursor into firstIndexes, advanced once for each present letter.
        int countIn = 0;
        for (int a=0;a<Alpha.length;a++){

            if(presentLetters.contains(Alpha[a])){
                letters.add(Alpha[a]);
                letterStarts.add(firstIndexes.get(countIn));
                countIn++;
                // Clamping keeps countIn a valid index. After the last present letter, every
                // remaining letter maps to that last letter's start position instead of running
                // past the end of firstIndexes.
                if(countIn>=firstIndexes.size()){
                    countIn = firstIndexes.size() -1;
                }
                found = true;
            }else{//if any starting letter not found
                if(!found) {
                    letters.add(Alpha[a]);
                    letterStarts.add(0);
                }else{
                    letters.add(Alpha[a]);
                    // countIn already points at the next present letter, so a gap letter borrows
                    // that letter's start. With B missing between A and C, the B entry equals C's
                    // start.
                    letterStarts.add(firstIndexes.get(countIn));
                }
            }
        }
        for (int i =0;i<letters.size();i++){
            dMap.put(letters.get(i),letterStarts.get(i));
        }
        // Only start positions are returned; the caller supplies the letters by indexing Alpha.
        return letterStarts;
    }

    /**
     * Entry point. It remembers the context, then enqueues the last-modified request with this
     * object as its callback. Any exception while building or enqueuing the call is printed and
     * swallowed, and then nothing else runs.
     */
    public void getData(Context context) {
        this.context = context;
        try {
            RestManager.LastModified(context).enqueue(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the first response. The lectionary branch runs only when the body's response field
     * reads allupdateddate and its lectionary_date differs from the stored one. LoadData runs
     * afterwards in every case, including a null body.
     */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if(response.body() != null && response.body().get("response").getAsString().equals("allupdateddate")){
            String dateLect = response.body().get("lectionary_date").getAsString();
            // A matching stored value skips the reload. That stored value is written only by the
            // lectionary callback below, after a full reload has finished.
            if(!SharedPrefsUtils.get_lectionary_date(context).equals(dateLect)){
                // The request is enqueued rather than executed, so the reload proceeds in the
                // background while LoadData starts its own requests.
                RestManager.Lectionary(context).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if(response.body() != null && response.body().get("response").getAsString().equals("lectionary")){

                            // The lectionary and special-occasion tables are emptied and refilled
                            // from scratch. Most sections in LoadData instead apply per-row
                            // deletes and upserts.
                            Database db = new Database(context);
                            db.openToWrite();
                            db.delete_lectionary();
                            db.Delete_SpecialOccasion();
                            // Each element is a month object: its title becomes Month, and its
                            // reading array holds one entry per day with a date, a title and three
                            // passage lists.
                            JsonArray jsonArray = response.body().get("lectionary").getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject json = jsonArray.get(i).getAsJsonObject();
                                Month = json.get("title").getAsString();
                                JsonArray readingArray = json.get("reading").getAsJsonArray();
                                for (int j = 0; j < readingArray.size(); j++){
                                    JsonObject reading = readingArray.get(j).getAsJsonObject();
                                    MDate = reading.get("date").getAsString();
                                    Title = reading.get("title").getAsString();

                                    JsonArray lessonArray = reading.get("lesson").getAsJsonArray();
                                    // Reset for each reading so that a reading with fewer passages
                                    // does not inherit values from the previous reading.
                                    Lesson1 = "";
                                    Lesson2 = "";
                                    Epistle_gospel1 = "";
                                    Epistle_gospel2 = "";
                                    Evening_reading1 = "";
                                    Evening_reading2 = "";
                                    // Only two slots exist. Entry 0 fills Lesson1 and every later
                                    // entry overwrites Lesson2, so lessons a, b, c are stored as a
                                    // and c. The epistle-gospel and evening-reading loops below
                                    // follow the same rule.
                                    for (int k = 0; k < lessonArray.size(); k++){
                                        if(k==0){
                                            Lesson1 = lessonArray.get(k).getAsString();
                                        }else{
                                            Lesson2 = lessonArray.get(k).getAsString();
                                        }
                                    }

                                    JsonArray epistleGospal = reading.get("epistle_gospel").getAsJsonArray();
                                    for (int k = 0; k < epistleGospal.size(); k++){
                                        if(k==0){
                                            Epistle_gospel1 = epistleGospal.get(k).getAsString();
                                        }else{
                                            Epistle_gospel2 = epistleGospal.get(k).getAsString();
                                        }
                                    }
                                    JsonArray evereading = reading.get("evening_reading").getAsJsonArray();
                                    for (int k = 0; k < evereading.size(); k++){
                                        if(k==0){
                                            Evening_reading1 = evereading.get(k).getAsString();
                                        }else{
                                            Evening_reading2 = evereading.get(k).getAsString();
                                        }
                                    }
                                    db.insert_lectionary(Month, MDate, Title, Lesson1, Lesson2, Epistle_gospel1, Epistle_gospel2, Evening_reading1, Evening_reading2);
                                }

                            }//insert data in db to screen display later
                            //insert special occassion data
                            JsonArray jsonArraySpecial = response.body().get("special_lectionary").getAsJsonArray();
                            // A special occasion may hold several readings. One row is inserted
                            // per reading, repeating the occasion title each time.
                            for (int i = 0; i < jsonArraySpecial.size(); i++) {
                                JsonObject json = jsonArraySpecial.get(i).getAsJsonObject();
                                JsonArray readingArraySpecial = json.get("reading").getAsJsonArray();

                                for (int j = 0; j < readingArraySpecial.size(); j++){
                                    JsonObject specialReading = readingArraySpecial.get(j).getAsJsonObject();
                                    db.insert_speciloccasion(json.get("title").getAsString(), specialReading.get("word").getAsString());
                                }

                            }//insert data in db to screen display later

                            db.close();
                            // Written only after every row is in, so a failure while inserting
                            // leaves the old date and the reload is attempted again on a later
                            // run. The value comes from this response's last_updated_date and is
                            // later compared with lectionary_date from the first response.
                            SharedPrefsUtils.set_lectionary_date(context,response.body().get("last_updated_date").getAsString());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A Retrofit Call can be enqueued only once, so the failed call is cloned
                        // and re-enqueued with the same callback. This repeats on every failure,
                        // with no delay or limit.
                        call.clone().enqueue(this);
                    }
                });
            }

        }//lectionary


        LoadData();
    }

    /**
     * A failed first request is only logged. Neither the lectionary check nor LoadData runs, so
     * nothing syncs until getData is called again.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
    }


    /**
     * Fetches the per-section modified dates and starts one request per changed section. The
     * section requests run concurrently, each with its own Database instance. Each stores its new
     * date only after a status-1 response, so a failed or rejected section is requested again on a
     * later run.
     */
    private void LoadData() {
        // Identifies the device by platform name, ANDROID_ID and the key from
        // CommonUtil.generateKey. Each section request below rebuilds the same three values plus
        // that section's stored date.
        ModifiedDateRequest modifiedDateRequest = new ModifiedDateRequest("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),CommonUtil.generateKey(context));

        RestManager.ModifiedDate(context, modifiedDateRequest).enqueue(new Callback<ModifiedData>() {

            @Override
            public void onResponse(Call<ModifiedData> call, final Response<ModifiedData> respon) {

                // Without a body nothing is stored and no section is checked. Unlike a transport
                // failure, this case is not retried.
                if (respon.body() == null) {
                    return;
                }
                // The flash news date is stored first, before any section is checked.
                SharedPrefsUtils.set_flashnews_server(context, respon.body().getModified_date().getFlashnews());
                //check directory
                //modification date sent from server
                if(!respon.body().getModified_date().getMembers().equals(SharedPrefsUtils.getDirectory(context))){
                    // The stored directory date is sent so the server can reply with changes since
                    // then. Each returned record carries a delStatus flag that decides between
                    // delete and upsert.
                    InitLoadRequest initLoadRequest = new InitLoadRequest("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.getDirectory(context));
                    RestManager.InitLoad(context, initLoadRequest).enqueue(new Callback<DirectoryData>() {

                        @Override
                        public void onResponse(Call<DirectoryData> call, final Response<DirectoryData> response) {

                            // The database is opened before the status check, so the index rebuild
                            // further down runs even when the body is null or the status is not 1.
                            Database db = new Database(context);
                            db.openToWrite();
                            // Status 1 marks a usable payload. Any other status leaves the member
                            // and family tables and the stored directory date unchanged.
                            if(response.body() != null && response.body().getStatus() == 1) {
                                for (int i = 0; i < response.body().getMembers().size(); i++) {//count members
                                    // A delStatus of 1 removes the row by id. Any other value
                                    // updates it, and when Member_Update returns 0 the same values
                                    // are inserted as a new row. Family records below follow the
                                    // same pattern with Family_Update and Family_Insert.
                                    if (response.body().getMembers().get(i).getDelStatus().equals("1")) {
                                        db.Delete_Members(response.body().getMembers().get(i).getId());
                                    } else {
                                        long val = db.Member_Update(response.body().getMembers().get(i).getId(), response.body().getMembers().get(i).getInternalID(), response.body().getMembers().get(i).getName(), response.body().getMembers().get(i).getRelationid(), response.body().getMembers().get(i).getRelationship(), response.body().getMembers().get(i).getAddress(), response.body().getMembers().get(i).getTelephone(), response.body().getMembers().get(i).getSecondary(), response.body().getMembers().get(i).getHomeAddress(), response.body().getMembers().get(i).getEmail(), response.body().getMembers().get(i).getPrayerGroupid(), response.body().getMembers().get(i).getPrayerGroup(), response.body().getMembers().get(i).getImage(), response.body().getMembers().get(i).getFamilyPhoto(), response.body().getMembers().get(i).getLatitude(), response.body().getMembers().get(i).getLongitude());
                                        if (val == 0) {
                                            db.Member_Insert(response.body().getMembers().get(i).getId(), response.body().getMembers().get(i).getInternalID(), response.body().getMembers().get(i).getName(), response.body().getMembers().get(i).getRelationid(), response.body().getMembers().get(i).getRelationship(), response.body().getMembers().get(i).getAddress(), response.body().getMembers().get(i).getTelephone(), response.body().getMembers().get(i).getSecondary(), response.body().getMembers().get(i).getHomeAddress(), response.body().getMembers().get(i).getEmail(), response.body().getMembers().get(i).getPrayerGroupid(), response.body().getMembers().get(i).getPrayerGroup(), response.body().getMembers().get(i).getImage(), response.body().getMembers().get(i).getFamilyPhoto(), response.body().getMembers().get(i).getLatitude(), response.body().getMembers().get(i).getLongitude());
                                        }
                                    }
                                }//count members

                                for (int i = 0; i < response.body().getFamily().size(); i++) {//count family
                                    if (response.body().getFamily().get(i).getDelStatus().equals("1")) {
                                        db.Delete_Family(response.body().getFamily().get(i).getId());
                                    } else {
                                        long val = db.Family_Update(response.body().getFamily().get(i).getId(), response.body().getFamily().get(i).getInternalID(), response.body().getFamily().get(i).getName(), response.body().getFamily().get(i).getRelationid(), response.body().getFamily().get(i).getRelationship(), response.body().getFamily().get(i).getRelationshipSortOrder(), response.body().getFamily().get(i).getMobile(), response.body().getFamily().get(i).getEmail());
                                        if (val == 0) {
                                            db.Family_Insert(response.body().getFamily().get(i).getId(), response.body().getFamily().get(i).getInternalID(), response.body().getFamily().get(i).getName(), response.body().getFamily().get(i).getRelationid(), response.body().getFamily().get(i).getRelationship(), response.body().getFamily().get(i).getRelationshipSortOrder(), response.body().getFamily().get(i).getMobile(), response.body().getFamily().get(i).getEmail());
                                        }

                                    }
                                }//count family
                                // Saved only after both lists are applied. If an exception stops a
                                // loop partway, the old date remains and the next run asks for the
                                // same changes.
                                SharedPrefsUtils.setDirectory(context, response.body().getModifiedDate());




                            }

                            // The letter index is always rebuilt from the whole member table, not
                            // just the changed rows. The old index rows are deleted, every name is
                            // read, and 26 new rows are written.
                            db.Delete_DirectoryIndex();

                            Cursor AllMems = db.getallMemberName();

                            ArrayList<String> mems = new ArrayList<>();

                            ArrayList<Integer> memberMapping = new ArrayList<>();

                            if (AllMems.moveToFirst()) {
                                do {
                                    // Only column 0 of the cursor is read. calculateIndexesForName
                                    // takes each value's first character as the index letter, so
                                    // the positions depend on the row order getallMemberName
                                    // returns.
                                    mems.add(AllMems.getString(0));
                                } while (AllMems.moveToNext());
                            }
                            AllMems.close();

                            memberMapping = calculateIndexesForName(mems);
                            for(int k=0;k<memberMapping.size();k++) {
                                // Pairs Alpha[k] with its start position, stored as text.
                                // memberMapping always has 26 entries, matching Alpha.
                                db.insert_directory_mapindex(Alpha[k],String.valueOf(memberMapping.get(k)));
                            }
                            db.close();
                            //Directory
                        }

                        @Override
                        public void onFailure(Call<DirectoryData> call, Throwable t) {
                            // Retried by cloning, as in the lectionary callback. Every other
                            // section's onFailure below does the same.
                            call.clone().enqueue(this);
                        }
                    });
                }
                //end of Directory
                //Messages
                if(!respon.body().getModified_date().getMessage().equals(SharedPrefsUtils.get_AchansMessage_date(context))){
                    // The stored message date is sent as the since value. The callback then
                    // replaces the single stored message row.
                    RequestData requestData = new RequestData("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_AchansMessage_date(context));

                    RestManager.AchansMessage(context, requestData).enqueue(new Callback<AchensMsgResponse>() {
                        @Override
                        public void onResponse(Call<AchensMsgResponse> call, Response<AchensMsgResponse> response) {

                            Database db = new Database(context);
                            db.openToWrite();
                            if (response.body() != null && response.body().getStatus() == 1) {
                                // Delete followed by one insert keeps exactly one message row.
                                db.delete_message();

                                db.insert_message(response.body().getMessages().getId(),
                                        response.body().getMessages().getVicar(),
                                        response.body().getMessages().getAssistant_vicar(),
                                        response.body().getMessages().getLast_modified());
                                // The saved date comes from the outer modified-date response,
                                // respon, not from this response. It therefore equals the value
                                // the check above compared against.
                                SharedPrefsUtils.set_AchansMessage_date(context, respon.body().getModified_date().getMessage());
                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<AchensMsgResponse> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });

                }
                //end Achans msg

                //Parish
                if(!respon.body().getModified_date().getParish().equals(SharedPrefsUtils.getParish_date(context))){

                    RequestData requestData = new RequestData("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.getParish_date(context));
                    RestManager.ParishApi(context,requestData).enqueue(new Callback<ParishData>() {
                        @Override
                        public void onResponse(Call<ParishData> call, Response<ParishData> response) {
                            Database db = new Database(context);
                            db.openToWrite();
                            if (response.body() != null && response.body().getStatus() == 1) {
                                // Parish data is a single row, replaced wholesale on each
                                // successful response.
                                db.delete_parish();
                                db.insert_parish(response.body().getParish().getId(), response.body().getParish().getName(), response.body().getParish().getVichar_id(), response.body().getParish().getAssist_vichar_id(), response.body().getParish().getAddress(),response.body().getParish().getParish_pic(), response.body().getParish().getEmail(), response.body().getParish().getWebsite(), response.body().getParish().getPhone1(), response.body().getParish().getPhone2(), response.body().getParish().getLandline1(), response.body().getParish().getLandline2(),response.body().getParish().getLatitude(),response.body().getParish().getLongitude(), response.body().getParish().getLast_modified());
                                // As with messages, the date is taken from respon, the
                                // modified-date response captured by this nested callback.
                                SharedPrefsUtils.setParish_date(context,respon.body().getModified_date().getParish());

                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<ParishData> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });

                }//end Parish

                //commitee
                if (!respon.body().getModified_date().getCommitee().equals(SharedPrefsUtils.get_Committee_date(context))) {
                    RequestData requestData = new RequestData("android", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_Committee_date(context));

                    RestManager.Committee_members(context, requestData).enqueue(new Callback<CommitteeData>() {

                        @Override
                        public void onResponse(Call<CommitteeData> call, Response<CommitteeData> response) {

                            Database db = new Database(context);
                            db.openToWrite();
                            if (response.body() != null && response.body().getStatus() == 1 ) {
                                // The committee table is cleared and rebuilt in full from the
                                // response, with no per-row delete flags.
                                db.delete_Committee();
                                for (int i = 0; i < response.body().getCommitee().size(); i++) {
                                    // A committee with null positions adds no rows. Otherwise each
                                    // member of each position becomes one row that also carries
                                    // the committee and position ids, names and sort orders, so
                                    // the table is flat.
                                    if (response.body().getCommitee().get(i).getPositions() != null) {
                                        for (int j = 0; j < response.body().getCommitee().get(i).getPositions().size(); j++) {
                                            for (int k = 0; k < response.body().getCommitee().get(i).getPositions().get(j).getMember().size(); k++) {
                                                db.insertCommittee(response.body().getCommitee().get(i).getPositions().get(j).getMember().get(k).getId(), response.body().getCommitee().get(i).getPositions().get(j).getMember().get(k).getName(), response.body().getCommitee().get(i).getPositions().get(j).getMember().get(k).getPhone1(), response.body().getCommitee().get(i).getPositions().get(j).getMember().get(k).getPhone2(), response.body().getCommitee().get(i).getPositions().get(j).getMember().get(k).getEmail1(), response.body().getCommitee().get(i).getPositions().get(j).getMember().get(k).getEmail2(), response.body().getCommitee().get(i).getId(), response.body().getCommitee().get(i).getName(), response.body().getCommitee().get(i).getPositions().get(j).getId(), response.body().getCommitee().get(i).getPositions().get(j).getName(), response.body().getCommitee().get(i).getCat_sort_order(), response.body().getCommitee().get(i).getPositions().get(j).getPos_sort_order(),  response.body().getCommitee().get(i).getPositions().get(j).getMember().get(k).getType());
                                            }
                                        }


                                    }
                                }


                                // Unlike messages and parish, this date comes from the committee
                                // response itself.
                                SharedPrefsUtils.set_Committee_date(context, response.body().getModified_date());

                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<CommitteeData> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });

                }//END COMMITEE

                //MEETINg
                if(!respon.body().getModified_date().getMeeting().equals(SharedPrefsUtils.get_prayer_meeting_date(context))){
                    RequestData requestData = new RequestData("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_prayer_meeting_date(context));
                    RestManager.PrayerMeeting(context,requestData).enqueue(new Callback<PrayerMeetingResponse>() {

                        @Override
                        public void onResponse(Call<PrayerMeetingResponse> call, Response<PrayerMeetingResponse> response) {

                            Database db = new Database(context);
                            db.openToWrite();
                            if (response.body() != null && response.body().getStatus() == 1) {
                                for (int i = 0; i < response.body().getMessages().size(); i++) {
                                    // A Del_status of 1 deletes the meeting by id. Otherwise the
                                    // meeting is updated, and inserted when updateMeeting returns
                                    // 0.
                                    if (response.body().getMessages().get(i).getDel_status().equals("1")) {

                                        db.Delete_Meeting(response.body().getMessages().get(i).getId());
                                    } else {
                                        // The meeting date is read at fixed character positions:
                                        // day 0 to 1, month 3 to 4, year 6 to 9, hour 11 to 12 and
                                        // minute 14 to 15. A shorter string throws
                                        // StringIndexOutOfBoundsException, and non-digit text
                                        // throws NumberFormatException. Either one stops the loop
                                        // before the date is saved or the database is closed.
                                        long timestamp = CommonUtil.getTimeStamp(Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(6, 10)),//year
                                                Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(3, 5)),//month
                                                Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(0, 2)),//date
                                                Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(11, 13)),//hr
                                                Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(14, 16)));

                                        // Both the raw meeting_date text and the derived numeric
                                        // timestamp are passed to update and insert.
                                        if (0L == db.updateMeeting(response.body().getMessages().get(i).getId(), response.body().getMessages().get(i).getUserid(), response.body().getMessages().get(i).getName(), response.body().getMessages().get(i).getGroupname(), response.body().getMessages().get(i).getImage(), response.body().getMessages().get(i).getMeeting_date(), timestamp, response.body().getMessages().get(i).getAddress(), response.body().getMessages().get(i).getPhone1(), response.body().getMessages().get(i).getPhone2(), response.body().getMessages().get(i).getLatitude(),response.body().getMessages().get(i).getLongitude(), response.body().getMessages().get(i).getLast_modified())) {
                                            db.insertMeeting(response.body().getMessages().get(i).getId(), response.body().getMessages().get(i).getUserid(), response.body().getMessages().get(i).getName(), response.body().getMessages().get(i).getGroupname(), response.body().getMessages().get(i).getImage(), response.body().getMessages().get(i).getMeeting_date(), timestamp, response.body().getMessages().get(i).getAddress(), response.body().getMessages().get(i).getPhone1(), response.body().getMessages().get(i).getPhone2(), response.body().getMessages().get(i).getLatitude(),response.body().getMessages().get(i).getLongitude(), response.body().getMessages().get(i).getLast_modified());
                                        }
                                    }
                                }
                                SharedPrefsUtils.set_prayer_meeting_date(context,response.body().getModified_date());
                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<PrayerMeetingResponse> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });
                }

                //end meeting

                //News Events
                if(!respon.body().getModified_date().getNews().equals(SharedPrefsUtils.get_news_event_date(context))){
                    RequestData requestData = new RequestData("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_news_event_date(context));
                    RestManager.NewsEvents(context,requestData).enqueue(new Callback<NewsEventResponse>() {
                        @Override
                        public void onResponse(Call<NewsEventResponse> call, Response<NewsEventResponse> response) {

                            Database db = new Database(context);
                            db.openToWrite();
                            if (response.body() != null && response.body().getStatus() == 1) {

                                for (int i = 0; i < response.body().getNews_event().size(); i++) {
                                    if (response.body().getNews_event().get(i).getDel_status().equals("1")) {
                                        db.delete_news(response.body().getNews_event().get(i).getId());
                                    } else {
                                        // News dates use the same day, month and year positions
                                        // but have no time part. The timestamp is built for 12:01
                                        // on that day by passing hour 12 and minute 1.
                                        long timestamp = CommonUtil.getTimeStamp(Integer.parseInt(response.body().getNews_event().get(i).getDate().substring(6, 10)),//year
                                                Integer.parseInt(response.body().getNews_event().get(i).getDate().substring(3, 5)),//month
                                                Integer.parseInt(response.body().getNews_event().get(i).getDate().substring(0, 2)), 12, 1);//date
                                        // The year text, characters 6 to 9 of the date, is stored
                                        // in its own column alongside the full date and the
                                        // timestamp as a string. When update_news returns 0, the
                                        // row is inserted instead.
                                        if (0L == db.update_news(response.body().getNews_event().get(i).getId(), response.body().getNews_event().get(i).getDate(), response.body().getNews_event().get(i).getDate().substring(6, 10), response.body().getNews_event().get(i).getTitle(), response.body().getNews_event().get(i).getPdf(), response.body().getNews_event().get(i).getLast_modified(),String.valueOf(timestamp) )) {
                                            db.insert_news(response.body().getNews_event().get(i).getId(), response.body().getNews_event().get(i).getDate(), response.body().getNews_event().get(i).getDate().substring(6, 10), response.body().getNews_event().get(i).getTitle(), response.body().getNews_event().get(i).getPdf(), response.body().getNews_event().get(i).getLast_modified(),String.valueOf(timestamp));
                                        }
                                    }
                                }
                                SharedPrefsUtils.set_news_event_date(context,response.body().getModified_date());
                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<NewsEventResponse> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });

                }
                //end New events

                //WORSHIP AND DOFTRINE
                if(!respon.body().getModified_date().getWorship_doctrine().equals(SharedPrefsUtils.get_worship_doctrine_date(context))){
                    RequestData requestData = new RequestData("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_worship_doctrine_date(context));
                    RestManager.WorshipDoctrine(context,requestData).enqueue(new Callback<DoctrineData>() {
                        @Override
                        public void onResponse(Call<DoctrineData> call, Response<DoctrineData> response) {

                            Database db = new Database(context);
                            db.openToWrite();

                            if (response.body() != null && response.body().getStatus() == 1) {
                                for (int i = 0; i < response.body().getDoctrines().size(); i++) {
                                    // Doctrines follow the same rule: delete by id when DelStatus
                                    // is 1, otherwise update and insert on a 0 result.
                                    if(response.body().getDoctrines().get(i).getDelStatus().equals("1")){
                                        db.delete_doctrine(response.body().getDoctrines().get(i).getId());
                                    }else{
                                        if (0L == db.update_doctrine(response.body().getDoctrines().get(i).getId(), response.body().getDoctrines().get(i).getTitle(), response.body().getDoctrines().get(i).getPdf(), response.body().getDoctrines().get(i).getLastModified())) {
                                            db.insert_doctrine(response.body().getDoctrines().get(i).getId(), response.body().getDoctrines().get(i).getTitle(), response.body().getDoctrines().get(i).getPdf(), response.body().getDoctrines().get(i).getLastModified());
                                        }
                                    }
                                }
                                SharedPrefsUtils.set_worship_doctrine_date(context,response.body().getModifiedDate());
                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<DoctrineData> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });
                }
                //END WORSHIP AND DOFTRINE

                //DAILY DEVOTION
                if(!respon.body().getModified_date().getLectionary().equals(SharedPrefsUtils.get_devotion_date(context))){
                    // This section is triggered by the lectionary field of the modified-date
                    // response, but it compares and stores the devotion date and fetches from
                    // DailyDevotion.
                    RequestData requestData = new RequestData("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_devotion_date(context));
                    RestManager.DailyDevotion(context,requestData).enqueue(new Callback<DevotionData>() {
                        @Override
                        public void onResponse(Call<DevotionData> call, Response<DevotionData> response) {
                            Database db = new Database(context);
                            db.openToWrite();
                            if(response.body() != null && response.body().getStatus() == 1) {
                                // Devotion entries arrive in the list named lectionary. A
                                // del_status of 1 deletes, otherwise the entry is updated and
                                // inserted when update_devotion returns 0.
                                for (int i = 0; i < response.body().getLectionary().size(); i++) {
                                    if (response.body().getLectionary().get(i).getDel_status().equals("1")) {
                                        db.delete_devotion(response.body().getLectionary().get(i).getId());
                                    } else {
                                        if (0L == db.update_devotion(response.body().getLectionary().get(i).getId(), response.body().getLectionary().get(i).getTitle(), response.body().getLectionary().get(i).getDate(), response.body().getLectionary().get(i).getContent(), response.body().getLectionary().get(i).getScriptures(), response.body().getLectionary().get(i).getPrayer(), response.body().getLectionary().get(i).getLast_modified())) {
                                            db.insert_devotion(response.body().getLectionary().get(i).getId(), response.body().getLectionary().get(i).getTitle(), response.body().getLectionary().get(i).getDate(), response.body().getLectionary().get(i).getContent(), response.body().getLectionary().get(i).getScriptures(), response.body().getLectionary().get(i).getPrayer(), response.body().getLectionary().get(i).getLast_modified());
                                        }
                                    }
                                }
                                SharedPrefsUtils.set_devotion_date(context,response.body().getModified_date());
                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<DevotionData> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });
                }
                //END devotion

                //CHURCH HISTORY
                if(!respon.body().getModified_date().getHistory().equals(SharedPrefsUtils.get_church_history_date(context))){
                    RequestData requestData = new RequestData("android",Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_church_history_date(context));
                    RestManager.ChurchHistory(context,requestData).enqueue(new Callback<HistoryData>() {
                        @Override
                        public void onResponse(Call<HistoryData> call, Response<HistoryData> response) {
                            Database db = new Database(context);
                            db.openToWrite();
                            if(response.body() != null && response.body().getStatus() == 1) {
                                // History is a single row, replaced wholesale on each successful
                                // response.
                                db.DeleteHistory();
                                db.insert_history(response.body().getHistory().getId(), response.body().getHistory().getHistory_text(), response.body().getHistory().getLast_modified());
                                // The modified date passes through BigDecimal so that exponent
                                // form such as 1.5E+12 becomes plain digits, 1500000000000, and
                                // the first 10 characters, 1500000000, are stored. Fewer than 10
                                // plain characters throw StringIndexOutOfBoundsException, and
                                // non-numeric text throws NumberFormatException. The next run
                                // compares this stored text with the history field of the
                                // modified-date response.
                                SharedPrefsUtils.set_church_history_date(context, new BigDecimal(response.body().getModified_date()).toPlainString().substring(0, 10));
                            }
                            db.close();
                        }

                        @Override
                        public void onFailure(Call<HistoryData> call, Throwable t) {
                            call.clone().enqueue(this);
                        }
                    });
                }
                //End of history

            }

            @Override
            public void onFailure(Call<ModifiedData> call, Throwable t) {
                // A failed modified-date request is retried by cloning, and no section is checked
                // until it succeeds.
                call.clone().enqueue(this);
            }
        });
    }
}
