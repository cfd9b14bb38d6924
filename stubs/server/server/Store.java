// Stand-in for the back end's database (the real server cannot be had): the in-memory state, from /seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's records. Only stored values are kept; every derived field (names copied from master data, deal and
 * instructor, {@code age}, {@code dealsCount}, {@code averages}) is computed when a view is built. Not thread-safe:
 * ApiServer serialises every access.
 */
final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    static final DateTimeFormatter MEMBERSHIP = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
    static final DateTimeFormatter TEST_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    static final DateTimeFormatter LOGIN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /** An instructor's related records, by the {@code type} names of updateRelatedInformation and deleteRelatedInformation. */
    static final List<String> RELATED = Arrays.asList("plans", "languages", "cars", "motivations", "villages");
    /** The rating categories, in the order of the averages' names in {@link #averages}. */
    static final String[] SCORES = {"approach", "punctuality", "experience", "appearance_attitude"};
    /** The trainee's keys of a deal, as deals/add and paymentGate receive them. */
    static final String[] TRAINEE = {"traineeName", "traineePhone", "traineeEmail", "traineeDeviceID", "traineeDeviceToken"};

    static final class Instructor {
        /** The stored keys of the Instructor shape. */
        final JsonObject fields = new JsonObject();
        final Map<String, List<JsonObject>> related = new HashMap<>();
        String password = "";
        String deviceID = "";
        String deviceToken = "";

        Instructor() {
            for (String type : RELATED) {
                related.put(type, new ArrayList<JsonObject>());
            }
        }

        String id() {
            return str(fields, "id");
        }
    }

    static final class Deal {
        final JsonObject fields = new JsonObject();
        final LocalDateTime created;
        final List<JsonObject> schedules = new ArrayList<>();
        boolean active = true;
        JsonObject rating;

        Deal(LocalDateTime created) {
            this.created = created;
        }

        String instructor() {
            return str(fields, "instructor");
        }
    }

    static final class Payment {
        final String id;
        final String amount;
        /** {@code instructor} and the trainee's keys, for the deal made when it is paid. */
        final JsonObject trainee;
        boolean paid;

        Payment(String id, String amount, JsonObject trainee) {
            this.id = id;
            this.amount = amount;
            this.trainee = trainee;
        }
    }

    final JsonObject master;
    final JsonArray villages;
    final JsonObject settings;
    final JsonArray ads;
    final JsonObject texts;
    final Map<String, Instructor> instructors = new LinkedHashMap<>();
    final Map<String, Deal> deals = new LinkedHashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    /** Issued tokens → instructor id (kept until a reset). */
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    Store() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();   // lenient: the file starts with a comment line
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        master = seed.getAsJsonObject("masterdata");
        villages = seed.getAsJsonArray("villages");
        settings = seed.getAsJsonObject("settings");
        ads = seed.getAsJsonArray("ads");
        texts = seed.getAsJsonObject("texts");
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("instructors")) {
            seedInstructor(e.getAsJsonObject(), now);
        }
        for (JsonElement e : seed.getAsJsonArray("deals")) {
            JsonObject s = e.getAsJsonObject();
            Deal d = addDeal(instructors.get(str(s, "instructor")), s, str(s, "price"), str(s, "paymentID"),
                    now.minusDays(s.get("daysAgo").getAsInt()));
            for (JsonElement t : s.getAsJsonArray("testsSchedule")) {
                JsonObject test = t.getAsJsonObject();
                addSchedule(d, str(test, "location"), str(test, "testType"),
                        now.toLocalDate().minusDays(test.get("daysAgo").getAsInt()));
            }
            JsonObject r = s.getAsJsonObject("rating");
            String[] scores = new String[SCORES.length];
            for (int k = 0; k < SCORES.length; k++) {
                scores[k] = str(r, SCORES[k]);
            }
            rate(d, scores, str(r, "notes"));
        }
    }

    /** Adds a seed instructor with the derived values: login name, e-mail, seed-time dates, licence date, pin dates. */
    private void seedInstructor(JsonObject s, LocalDateTime now) {
        Instructor i = new Instructor();
        String username = str(s, "nameEn").toLowerCase(Locale.ENGLISH).replace(' ', '.');
        boolean pinned = "1".equals(str(s, "pin"));
        String end = LocalDate.of(now.getYear() + 1, 12, 31).format(MEMBERSHIP);
        set(i.fields, "username", username, "email", username + "@example.org", "created_on", now.format(LOGIN_TIME),
                "last_login", now.format(LOGIN_TIME), "active", "1", "memebrshipStart", now.format(MEMBERSHIP),
                "memebrshipEnd", end,
                "instructionLicenseDate", LocalDate.parse(str(s, "DOB"), DAY).plusYears(20).format(DAY),
                "idFile", "", "instructionLicenseFile", "", "personalPicture", "", "showPrices", "1", "pin", "0",
                "pinStart", pinned ? now.format(MEMBERSHIP) : "", "pinEnd", pinned ? end : "");
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (e.getKey().equals("password")) {
                i.password = e.getValue().getAsString();
            } else if (!RELATED.contains(e.getKey())) {
                i.fields.add(e.getKey(), e.getValue());
            }
        }
        instructors.put(i.id(), i);
        for (String type : RELATED) {
            for (JsonElement r : s.getAsJsonArray(type)) {
                addRecord(i, type, r.getAsJsonObject().deepCopy());
            }
        }
    }

    // ---- changes ----

    String newSid(String prefix) {
        return prefix + counters.merge(prefix, 1, Integer::sum);
    }

    /** Stores {@code record} (the stored keys of that type) under a new sid as one of the instructor's. */
    void addRecord(Instructor i, String type, JsonObject record) {
        JsonObject r = new JsonObject();
        set(r, "sid", newSid(type.substring(0, type.length() - 1)), "instructor", i.id());
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        i.related.get(type).add(r);
    }

    /** The active deal of this device with this instructor, or a new one (deals/add, a paid payment). */
    Deal openDeal(Instructor i, JsonObject trainee, String price, String paymentID) {
        String device = str(trainee, "traineeDeviceID");
        for (Deal d : deals.values()) {
            if (d.active && d.instructor().equals(i.id()) && str(d.fields, "traineeDeviceID").equals(device)) {
                return d;
            }
        }
        return addDeal(i, trainee, price, paymentID, LocalDateTime.now());
    }

    private Deal addDeal(Instructor i, JsonObject trainee, String price, String paymentID, LocalDateTime at) {
        Deal d = new Deal(at);
        set(d.fields, "sid", newSid("d"), "instructor", i.id());
        for (String key : TRAINEE) {
            d.fields.addProperty(key, str(trainee, key));
        }
        set(d.fields, "governorate", str(i.fields, "governorate"), "state", str(i.fields, "state"), "paymentID", paymentID,
                "price", price, "created_at", at.format(STAMP), "updated_at", at.format(STAMP));
        deals.put(str(d.fields, "sid"), d);
        return d;
    }

    JsonObject addSchedule(Deal d, String location, String testType, LocalDate day) {
        JsonObject s = new JsonObject();
        set(s, "sid", newSid("ts"), "deal", str(d.fields, "sid"));
        setSchedule(s, location, testType, day);
        d.schedules.add(s);
        return s;
    }

    /** Tests are stored at a fixed hour: the app sends only the day. */
    static void setSchedule(JsonObject s, String location, String testType, LocalDate day) {
        set(s, "location", location, "testType", testType, "time", day.atTime(10, 0).format(TEST_TIME));
    }

    /** Creates or replaces the deal's one rating; {@code scores} in the order of {@link #SCORES}. */
    void rate(Deal d, String[] scores, String notes) {
        String now = LocalDateTime.now().format(STAMP);
        JsonObject r = d.rating;
        if (r == null) {
            r = new JsonObject();
            set(r, "sid", newSid("r"), "deal", str(d.fields, "sid"));
        }
        double sum = 0;
        for (int k = 0; k < SCORES.length; k++) {
            r.addProperty(SCORES[k], scores[k]);
            sum += Integer.parseInt(scores[k]);
        }
        set(r, "notes", notes, "average", num(sum / SCORES.length));
        set(r, "created_at", d.rating == null ? now : str(r, "created_at"), "updated_at", now);
        d.rating = r;
    }

    Payment addPayment(JsonObject body, String amount) {
        JsonObject trainee = new JsonObject();
        trainee.addProperty("instructor", str(body, "instructor"));
        for (String key : TRAINEE) {
            trainee.addProperty(key, str(body, key));
        }
        Payment p = new Payment(newSid("p"), amount, trainee);
        payments.put(p.id, p);
        return p;
    }

    /** Test control: the gateway reports the payment paid; the deal is made as deals/add would, at the paid price. */
    void markPaid(String paymentId) {
        Payment p = payments.get(paymentId);
        if (p == null) {
            throw new IllegalArgumentException("no payment " + paymentId);
        }
        if (!p.paid) {
            p.paid = true;
            openDeal(instructors.get(str(p.trainee, "instructor")), p.trainee, p.amount, p.id);
        }
    }

    // ---- look-ups ----

    Instructor byPhone(String phone) {
        for (Instructor i : instructors.values()) {
            if (str(i.fields, "phone").equals(phone)) {
                return i;
            }
        }
        return null;
    }

    /** A master-data list ({@code villages} included). */
    JsonArray list(String name) {
        return name.equals("villages") ? villages : master.getAsJsonArray(name);
    }

    /** The entry of a master-data list with this sid, or null. */
    JsonObject find(String listName, String sid) {
        for (JsonElement e : list(listName)) {
            if (str(e.getAsJsonObject(), "sid").equals(sid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String name(String listName, String sid, String key) {
        JsonObject entry = find(listName, sid);
        return entry == null ? "" : str(entry, key);
    }

    /** Active deals matching {@code filter}, newest first, as views. */
    JsonArray dealList(Predicate<Deal> filter) {
        List<Deal> found = new ArrayList<>();
        for (Deal d : deals.values()) {
            if (d.active && filter.test(d)) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparing((Deal d) -> d.created).reversed());
        JsonArray out = new JsonArray();
        for (Deal d : found) {
            out.add(dealView(d));
        }
        return out;
    }

    // ---- views (the answers' shapes) ----

    JsonObject masterData() {
        JsonObject m = master.deepCopy();
        for (Map.Entry<String, JsonElement> e : settings.entrySet()) {
            m.add(e.getKey(), e.getValue().deepCopy());
        }
        return m;
    }

    JsonObject instructorView(Instructor i) {
        JsonObject v = i.fields.deepCopy();
        String gov = str(v, "governorate");
        String state = str(v, "state");
        int count = 0;
        for (Deal d : deals.values()) {
            if (d.active && d.instructor().equals(i.id())) {
                count++;
            }
        }
        set(v, "governorateNameEn", name("governorates", gov, "nameEn"), "stateNameEn", name("states", state, "nameEn"),
                "governorateNameAr", name("governorates", gov, "nameAr"), "stateNameAr", name("states", state, "nameAr"),
                "age", String.valueOf(age(i)), "dealsCount", String.valueOf(count));
        v.add("averages", averages(i));
        for (String type : RELATED) {
            v.add(type, records(i, type));
        }
        return v;
    }

    static int age(Instructor i) {
        return Period.between(LocalDate.parse(str(i.fields, "DOB"), DAY), LocalDate.now()).getYears();
    }

    /** Means over the instructor's rated deals ("0" when none); the overall one is the mean of the four. */
    JsonObject averages(Instructor i) {
        String[] names = {"approachAvg", "punctualityAvg", "experienceAvg", "appearanceAttitudeAvg"};
        double[] sums = new double[SCORES.length];
        int rated = 0;
        for (Deal d : deals.values()) {
            if (d.rating != null && d.instructor().equals(i.id())) {
                rated++;
                for (int k = 0; k < SCORES.length; k++) {
                    sums[k] += Integer.parseInt(str(d.rating, SCORES[k]));
                }
            }
        }
        JsonObject a = new JsonObject();
        double overall = 0;
        for (int k = 0; k < SCORES.length; k++) {
            double mean = rated == 0 ? 0 : sums[k] / rated;
            a.addProperty(names[k], num(mean));
            overall += mean / SCORES.length;
        }
        a.addProperty("overAllAverage", num(overall));
        return a;
    }

    JsonArray records(Instructor i, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject r : i.related.get(type)) {
            out.add(recordView(type, r));
        }
        return out;
    }

    /** A related record with the names of the master entry it points at (plans have none). */
    JsonObject recordView(String type, JsonObject r) {
        JsonObject v = r.deepCopy();
        if (!type.equals("plans")) {
            String key = type.substring(0, type.length() - 1);   // cars → car, villages → village, ...
            String sid = str(v, key);
            set(v, key + "NameAr", name(type, sid, "nameAr"), key + "NameEn", name(type, sid, "nameEn"));
        }
        return v;
    }

    JsonObject dealView(Deal d) {
        JsonObject v = d.fields.deepCopy();
        JsonObject instructorFields = instructors.get(d.instructor()).fields;
        set(v, "instructorNameAr", str(instructorFields, "nameAr"), "instructorNameEn", str(instructorFields, "nameEn"), "instructorSID", str(instructorFields, "id"),
                "instructorPhone", str(instructorFields, "phone"), "instructorWhatsappNumber", str(instructorFields, "whatsappNumber"));
        v.add("testsSchedule", schedules(d));
        v.add("rating", d.rating == null ? JsonNull.INSTANCE : d.rating.deepCopy());
        return v;
    }

    /** The deal's test schedules, earliest first, with names from master data, deal and instructor. */
    JsonArray schedules(Deal d) {
        List<JsonObject> sorted = new ArrayList<>(d.schedules);
        // all stored at the same hour, so the text sorts by time
        sorted.sort(Comparator.comparing((JsonObject s) -> str(s, "time")));
        JsonObject instructorFields = instructors.get(d.instructor()).fields;
        JsonArray out = new JsonArray();
        for (JsonObject s : sorted) {
            JsonObject v = s.deepCopy();
            String location = str(v, "location");
            String testType = str(v, "testType");
            set(v, "locationNameAr", name("locations", location, "nameAr"),
                    "locationNameEn", name("locations", location, "nameEn"),
                    "testTypeNameAr", name("testsTypes", testType, "nameAr"),
                    "testTypeNameEn", name("testsTypes", testType, "nameEn"),
                    "instructorNameAr", str(instructorFields, "nameAr"), "instructorNameEn", str(instructorFields, "nameEn"), "instructorSID", str(instructorFields, "id"));
            for (String key : new String[] {"traineeName", "traineePhone", "traineeEmail", "traineeDeviceID"}) {
                v.addProperty(key, str(d.fields, key));
            }
            out.add(v);
        }
        return out;
    }

    // ---- helpers ----

    /** A string value: "" when the key is missing or null (numbers come back as their text). */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Sets string properties given as key, value, key, value, .... */
    static JsonObject set(JsonObject o, String... keyValues) {
        for (int k = 0; k < keyValues.length; k += 2) {
            o.addProperty(keyValues[k], keyValues[k + 1]);
        }
        return o;
    }

    /** An average as plain text with at most two decimals: 4.5 → "4.5", 4.0 → "4", 0 → "0". */
    static String num(double value) {
        return num(BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP));
    }

    /** A number as plain text without trailing zeros: "12.500" → "12.5", "0.0" → "0". */
    static String num(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }
}
