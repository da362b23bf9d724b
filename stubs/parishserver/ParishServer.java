// Stand-in for the parish's server: serves the app's calls from the data in seed.json.
package parishserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Answers every call of the app's RestManager ("<name>.php", JSON in and out) from the seed data,
 * and keeps what the app sends (passwords, locations, photos, messages) for later answers. Dates
 * are epoch seconds; a section answers only the rows changed after the date the app sends.
 */
public class ParishServer implements HttpHandler {

    /**
     * Meeting and devotion dates, e.g. "dd-MM-yyyy" followed by the meeting time for meetings.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * Month titles of the lectionary; Locale.ENGLISH keeps month names the same whatever the
     * machine's locale.
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter SUNDAY = DateTimeFormatter.ofPattern("MMM dd yyyy", Locale.ENGLISH);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * The seed object itself, changed in place by every write (passwords, locations, photos,
     * contacts); handle only reads or changes it inside synchronized (this).
     */
    private final JsonObject db;
    private final Path uploads;
    /**
     * The last value stamp() gave, kept so that new stamps never repeat or go back.
     */
    private long lastStamp;

    /** The calls received, each as "<name> <modified_date sent>", for tests; a new server starts it afresh. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public ParishServer(JsonObject seed) throws IOException {
        db = seed;
        // Any "contacts" the seed holds is replaced by an empty list, so each server starts with
        // no messages.
        db.add("contacts", new JsonArray());
        // calls is static and shared by every instance, so the newest server's calls are the only
        // ones listed.
        calls.clear();
        uploads = Files.createTempDirectory("parish-uploads");
    }

    public static void main(String[] args) throws IOException {
        // The port is the first argument when given, else 8085.
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Parish server stand-in on port " + server.getAddress().getPort());
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free port, read it back from
     * getAddress().
     */
    public static HttpServer start(int port) throws IOException {
        // The seed path comes from the system property chrdirectory.seed, else the default path,
        // taken relative to the working directory.
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("chrdirectory.seed", "stubs/parishserver/seed.json"))), StandardCharsets.UTF_8);
        // Bound to loopback only; a backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ParishServer(new Gson().fromJson(seed, JsonObject.class)));
        server.start();
        return server;
    }

    /** The messages sent through contact.php, oldest first. */
    public synchronized JsonArray contacts() {
        // A deep copy, so callers can neither change the server's list nor see it change while
        // they read it.
        return db.getAsJsonArray("contacts").deepCopy();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // Only the last path segment routes a call, so "/api/login.php" and "/login.php" both
        // reach login.
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/uploads/")) {
            Path file = uploads.resolve(name);
            send(ex, Files.isRegularFile(file) ? 200 : 404, "image/jpeg", Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        JsonObject answer;
        // One lock covers every read and change of db and lastStamp; the reply is written after
        // the lock is released.
        synchronized (this) {
            if (name.equals("imageupload.php")) {
                answer = upload(ex, body);
            } else {
                // An empty body counts as an empty request, and a body Gson reads as null does
                // too, so later lookups through str always get an object.
                JsonObject req = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                answer = answer(name, req == null ? new JsonObject() : req);
            }
        }
        // A call no case knows gets a 404 whose body still has status 0 and says which name was
        // unknown.
        send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                gson.toJson(answer == null ? ok(0, "unknown call " + name) : answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String name, JsonObject req) {
        // A missing or non-numeric modified_date gives -1, so changed() then returns every row,
        // even one with no last_modified (read as 0).
        long since = number(str(req, "modified_date"), -1);
        // trim drops the trailing space when no date was sent, so such a call is listed as just
        // "login.php".
        calls.add((name + " " + str(req, "modified_date")).trim());
        switch (name) {
            case "login.php":
                return login(str(req, "mobile"), str(req, "password"));
            case "changepassword.php": {
                // relationship "1" makes the heads table searched first; any other value starts
                // with the family table.
                JsonObject person = person(str(req, "userid"), str(req, "relationship").equals("1"));
                // An unknown user and an empty new password are both refused without changing
                // anything.
                if (person == null || str(req, "password").isEmpty()) {
                    return ok(0, "Password not changed");
                }
                person.addProperty("password", str(req, "password"));
                return ok(1, "Password changed successfully");
            }
            case "lastmodified.php": {
                JsonObject reply = ok(1, "allupdateddate");
                // The start of the current month, so this date only moves once a month.
                reply.addProperty("lectionary_date", monthStamp());
                return reply;
            }
            case "lectionary.php":
                return lectionary();
            case "modifieddate.php": {
                JsonObject dates = new JsonObject();
                // Both tables count, because initload.php serves members and family together.
                dates.addProperty("members", String.valueOf(Math.max(newest(rows("members")), newest(rows("family")))));
                dates.addProperty("message", String.valueOf(lastModified(db.getAsJsonObject("messages"))));
                dates.addProperty("meeting", String.valueOf(newest(rows("meetings"))));
                dates.addProperty("news", String.valueOf(newest(rows("news"))));
                dates.addProperty("parish", String.valueOf(lastModified(db.getAsJsonObject("parish"))));
                dates.addProperty("commitee", String.valueOf(lastModified(db.getAsJsonObject("committee"))));
                dates.addProperty("flashnews", String.valueOf(newest(rows("flashnews"))));
                dates.addProperty("history", String.valueOf(lastModified(db.getAsJsonObject("history"))));
                dates.addProperty("lectionary", String.valueOf(newest(rows("devotions"))));
                dates.addProperty("worship_doctrine", String.valueOf(newest(rows("doctrines"))));
                JsonObject reply = ok(1, "modified_date");
                reply.add("modified_date", dates);
                return reply;
            }
            case "initload.php": {
                JsonArray members = rows("members");
                JsonArray family = rows("family");
                JsonObject reply = section("members", members, since);
                // Family rows are filtered by the same date as members, and modified_date then
                // takes the newest of both tables in place of the one section() set from members
                // alone.
                reply.add("family", changed(family, since));
                reply.addProperty("modified_date", String.valueOf(Math.max(newest(members), newest(family))));
                return reply;
            }
            case "flashnews.php":
                return section("flashnews", rows("flashnews"), since);
            case "prayermeeting.php":
                // Reply keys differ from table names: meetings go out under "messages".
                return section("messages", rows("meetings"), since);
            case "newsevents.php":
                return section("news_event", rows("news"), since);
            case "worshipdoctrine.php":
                return section("doctrines", rows("doctrines"), since);
            case "dailydevotion.php":
                return section("lectionary", rows("devotions"), since);
            case "achansmessage.php": {
                // whole() sends the object whatever date was sent; modified_date is then set again
                // as a number, replacing the string whole() put there.
                JsonObject reply = whole("messages", db.getAsJsonObject("messages"));
                reply.addProperty("modified_date", lastModified(db.getAsJsonObject("messages")));
                return reply;
            }
            case "parishapi.php":
                return whole("parish", db.getAsJsonObject("parish"));
            case "churchhistory.php":
                return whole("history", db.getAsJsonObject("history"));
            case "committee_members.php": {
                JsonObject reply = ok(1, "commitee");
                reply.add("commitee", committee());
                reply.addProperty("modified_date", String.valueOf(lastModified(db.getAsJsonObject("committee"))));
                return reply;
            }
            case "songrequest.php": {
                JsonObject reply = ok(1, "songs");
                // Songs are always sent whole, straight from the seed, with no date filter.
                reply.add("circulars", db.get("songs"));
                return reply;
            }
            case "contact.php": {
                // The request object itself is stored; contacts() only ever hands out copies.
                db.getAsJsonArray("contacts").add(req);
                return ok(1, "Message sent to " + str(req, "receiver"));
            }
            case "updatelocation.php": {
                // A family member's id resolves to the family head, so the location is kept on the
                // head's row.
                JsonObject head = head(str(req, "userid"));
                if (head == null) {
                    return ok(0, "Member not found");
                }
                head.addProperty("latitude", str(req, "lat"));
                head.addProperty("longitude", str(req, "lon"));
                // A fresh stamp makes the head, and through rows() every meeting it hosts, count
                // as changed on the next sync.
                head.addProperty("last_modified", String.valueOf(stamp()));
                return ok(1, "Location updated successfully");
            }
            default:
                // A null answer makes handle reply 404.
                return null;
        }
    }

    private JsonObject login(String mobile, String password) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response", "login");
        // Heads are searched before family rows and the first match wins; heads match on
        // telephone, family members on mobile.
        for (String table : new String[]{"members", "family"}) {
            for (JsonElement e : db.getAsJsonArray(table)) {
                JsonObject p = e.getAsJsonObject();
                boolean isHead = table.equals("members");
                if (!mobile.isEmpty() && mobile.equals(str(p, isHead ? "telephone" : "mobile"))
                        && !str(p, "password").isEmpty() && password.equals(str(p, "password")) && !str(p, "del_status").equals("1")) {
                    // A family member's prayer group and family photo come from the head found
                    // through head().
                    JsonObject head = isHead ? p : head(str(p, "id"));
                    JsonObject data = new JsonObject();
                    data.addProperty("id", str(p, "id"));
                    data.addProperty("name", str(p, "name"));
                    data.addProperty("phone", mobile);
                    data.addProperty("prayer_group", str(head, "prayer_groupid"));
                    data.addProperty("prayer_group_name", str(head, "prayer_group"));
                    data.addProperty("relationship", str(p, "relationid"));
                    data.addProperty("headid", str(p, "internalID"));
                    data.addProperty("profile_pic", str(p, isHead ? "image" : "profile_pic"));
                    data.addProperty("family_photo", str(head, "family_photo"));
                    reply.addProperty("status", "1");
                    reply.addProperty("msg", "Login successful");
                    reply.add("data", data);
                    return reply;
                }
            }
        }
        reply.addProperty("status", "0");
        reply.addProperty("msg", "Invalid mobile number or password");
        return reply;
    }

    /**
     * Multipart parts "param" (JSON with userid) and "profile" (the photo); the photo is kept
     * under the uploads directory and served back from the URL answered as profile_pic.
     */
    private JsonObject upload(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // Keeps the boundary from the header: "multipart/form-data; boundary=abc" gives "--abc",
        // the marker between parts.
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        JsonObject param = new JsonObject();
        byte[] photo = null;
        // ISO-8859-1 maps each byte to one char and back, so the photo's bytes survive the split
        // unchanged.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            // The content starts after the blank line and drops the CRLF before the next boundary;
            // Math.max keeps a part shorter than that from giving an end before the start.
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (part.substring(0, split).contains("name=\"param\"")) {
                // The param part is read again from its raw bytes as UTF-8, undoing the
                // byte-per-char split.
                param = gson.fromJson(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), JsonObject.class);
            } else if (part.substring(0, split).contains("name=\"profile\"")) {
                photo = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        // The family table is searched first for the userid.
        JsonObject person = person(str(param, "userid"), false);
        JsonObject reply = new JsonObject();
        if (person == null || photo == null) {
            reply.addProperty("status", 0);
            reply.addProperty("message", "Upload failed");
            return reply;
        }
        long stamp = stamp();
        // The stamp in the name gives each upload its own file and URL.
        String file = "profile_" + str(person, "id") + "_" + stamp + ".jpg";
        Files.write(uploads.resolve(file), photo);
        // Built from the Host header, so the URL points at the address the client itself used.
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/uploads/" + file;
        // Rows with telephone are heads: they keep the URL in image and get a new last_modified;
        // family members keep it in profile_pic and their date is not changed.
        if (person.has("telephone")) {
            person.addProperty("image", url);
            person.addProperty("last_modified", String.valueOf(stamp));
        } else {
            person.addProperty("profile_pic", url);
        }
        reply.addProperty("status", 1);
        reply.addProperty("message", "Profile picture updated");
        reply.addProperty("profile_pic", url);
        return reply;
    }

    /**
     * This month and the next, each Sunday taking the next week of the seed's list in turn.
     */
    private JsonObject lectionary() {
        JsonArray weeks = db.getAsJsonObject("lectionary").getAsJsonArray("weeks");
        JsonArray months = new JsonArray();
        // Two months from the first of this one: this month and the next.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        for (int m = 0; m < 2; m++) {
            LocalDate month = first.plusMonths(m);
            JsonArray readings = new JsonArray();
            LocalDate sunday = month.with(TemporalAdjusters.firstInMonth(DayOfWeek.SUNDAY));
            // w starts again at 0 for each month, and the loop ends at the first Sunday in another
            // month, giving 4 or 5 readings.
            for (int w = 0; sunday.getMonth() == month.getMonth(); w++, sunday = sunday.plusWeeks(1)) {
                // Modulo wraps the seed's list: with 3 weeks, the 5th Sunday (w = 4) takes week 1.
                // The copy keeps the added date out of the seed.
                JsonObject week = weeks.get(w % weeks.size()).getAsJsonObject().deepCopy();
                week.addProperty("date", sunday.format(SUNDAY));
                readings.add(week);
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", month.format(MONTH));
            row.add("reading", readings);
            months.add(row);
        }
        JsonObject reply = ok(1, "lectionary");
        reply.add("lectionary", months);
        reply.add("special_lectionary", db.getAsJsonObject("lectionary").get("special"));
        reply.addProperty("last_updated_date", monthStamp());
        return reply;
    }

    /**
     * The seed's categories with each member's name, phones and mails taken from the directory.
     */
    private JsonArray committee() {
        // Copied because names and phones are filled in below.
        JsonArray committee = db.getAsJsonObject("committee").getAsJsonArray("commitee").deepCopy();
        for (JsonElement category : committee) {
            for (JsonElement position : category.getAsJsonObject().getAsJsonArray("positions")) {
                for (JsonElement e : position.getAsJsonObject().getAsJsonArray("member")) {
                    JsonObject m = e.getAsJsonObject();
                    // type "0" marks a head, searched in the heads table first; an id found
                    // nowhere leaves every filled field empty, since str treats a null object as
                    // "".
                    boolean isHead = str(m, "type").equals("0");
                    JsonObject p = person(str(m, "id"), isHead);
                    m.addProperty("name", str(p, "name"));
                    m.addProperty("phone1", str(p, isHead ? "telephone" : "mobile"));
                    m.addProperty("phone2", str(p, "secondary"));
                    m.addProperty("email1", str(p, "email"));
                    // email2 is always sent empty.
                    m.addProperty("email2", "");
                }
            }
        }
        return committee;
    }

    /**
     * A section's rows as served: no passwords, and the dates of meetings and devotions counted
     * from today (their last_modified never older than today's start). A meeting carries its
     * host's name, address, phones and location.
     */
    private JsonArray rows(String section) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        long todayStart = today.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (JsonElement e : db.getAsJsonArray(section)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            // Passwords are taken out of the copy only; login and changepassword still read them
            // from db.
            row.remove("password");
            if (row.has("day")) {
                // "day" is an offset from today, e.g. 2 gives two days from now; it is taken out
                // so it is never served.
                LocalDate day = today.plusDays(row.remove("day").getAsInt());
                // last_modified is raised to at least today's start, so rows whose dates move each
                // day come back as changed to a client that last synced on an earlier day.
                long modified = Math.max(lastModified(row), todayStart);
                if (section.equals("meetings")) {
                    JsonObject host = person(str(row, "userid"), true);
                    row.addProperty("meeting_date", day.format(DAY) + " " + str(row, "time"));
                    row.addProperty("name", str(host, "name"));
                    row.addProperty("groupname", str(host, "prayer_group"));
                    row.addProperty("image", str(host, "image"));
                    row.addProperty("address", str(host, "home_address"));
                    row.addProperty("phone1", str(host, "telephone"));
                    row.addProperty("phone2", str(host, "secondary"));
                    row.addProperty("latitude", str(host, "latitude"));
                    row.addProperty("longitude", str(host, "longitude"));
                    // A change to the host, such as a new location, also makes the meeting newer.
                    modified = Math.max(modified, lastModified(host));
                } else {
                    row.addProperty("date", day.format(DAY));
                }
                row.addProperty("last_modified", String.valueOf(modified));
            }
            out.add(row);
        }
        return out;
    }

    private JsonObject section(String key, JsonArray rows, long since) {
        JsonObject reply = ok(1, key);
        reply.add(key, changed(rows, since));
        // The date is the newest of all rows, not only of those sent, so a client can send it back
        // next time.
        reply.addProperty("modified_date", String.valueOf(newest(rows)));
        return reply;
    }

    private JsonObject whole(String key, JsonObject row) {
        JsonObject reply = ok(1, key);
        reply.add(key, row);
        reply.addProperty("modified_date", String.valueOf(lastModified(row)));
        return reply;
    }

    private JsonArray changed(JsonArray rows, long since) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            // Strictly later: a client sending back the date it was given gets nothing until a row
            // changes after it.
            if (lastModified(e.getAsJsonObject()) > since) {
                out.add(e);
            }
        }
        return out;
    }

    private long newest(JsonArray rows) {
        // Starts at 0, so an empty table reports 0.
        long newest = 0;
        for (JsonElement e : rows) {
            newest = Math.max(newest, lastModified(e.getAsJsonObject()));
        }
        return newest;
    }

    /**
     * A head of family (members) or a family member (family) by id, looking in the other table
     * when not found.
     */
    private JsonObject person(String id, boolean headFirst) {
        // Ids are compared as strings and the first match is returned, so an id in both tables
        // resolves by the order chosen here.
        for (String table : headFirst ? new String[]{"members", "family"} : new String[]{"family", "members"}) {
            for (JsonElement e : db.getAsJsonArray(table)) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The head of the family of a member or head id.
     */
    private JsonObject head(String id) {
        JsonObject p = person(id, true);
        // A row with telephone is a head already; a family row is matched to its head through the
        // shared internalID.
        if (p == null || p.has("telephone")) {
            return p;
        }
        for (JsonElement e : db.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "internalID").equals(str(p, "internalID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A new modification date: now, but always later than the one before.
     */
    private long stamp() {
        // Two stamps in the same second come out one apart, e.g. 1000 and then 1001.
        lastStamp = Math.max(System.currentTimeMillis() / 1000, lastStamp + 1);
        return lastStamp;
    }

    private static String monthStamp() {
        // Midnight in the system time zone on the first of the current month, in epoch seconds.
        return String.valueOf(LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
    }

    private static long lastModified(JsonObject row) {
        return number(str(row, "last_modified"), 0);
    }

    /**
     * Whitespace is trimmed; an empty or non-numeric string gives the fallback.
     */
    private static long number(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String key) {
        // A null object, a missing key and a JSON null all give "".
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject ok(int status, String response) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("response", response);
        return reply;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // For HttpExchange a length of -1 means no body, while 0 would mean a chunked body of any
        // length, so empty replies must use -1.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
