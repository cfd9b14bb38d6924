// Stand-in for the back end's API logic (the real server cannot be had): one method per endpoint of the back end, on a Store.
package server;

import static server.Store.set;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** One method per endpoint; each returns the success body or throws {@link ApiError}. */
final class Api {

    /** One API request: its path after {@code /api/}, raw query, JSON body ({} for GET) and Authorization token. */
    static final class Call {
        final String path;
        final String query;
        final JsonObject body;
        final String token;

        Call(String path, String query, JsonObject body, String token) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }
    }

    /** A refusal: sent as {@code {"message": {"ar", "en"}}} with this status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String en;
        final String ar;

        ApiError(int status, String en, String ar) {
            super(en);
            this.status = status;
            this.en = en;
            this.ar = ar;
        }
    }

    static final int PAGE_SIZE = 10;
    static final String NUMBER = "\\d+(\\.\\d+)?";
    /** instructors/update: the keys an instructor may change, the pattern each value must match and the message when it does not. */
    private static final String[][] UPDATABLE = {
            {"phone", "\\d{8,}", "Please enter a valid phone number", "يرجى إدخال رقم هاتف صحيح"},
            {"whatsappNumber", "\\d{8,}", "Please enter a valid WhatsApp number", "يرجى إدخال رقم واتساب صحيح"},
            {"email", "|[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "Please enter a valid e-mail", "يرجى إدخال بريد إلكتروني صحيح"},
            {"workingTime", "day|evening|day_evening", "Please choose a working time", "يرجى اختيار وقت العمل"},
            {"online", "1|0", "Invalid value", "قيمة غير صحيحة"},
            {"acceptGender", "m|f|b", "Invalid value", "قيمة غير صحيحة"},
            {"showPrices", "1|0", "Invalid value", "قيمة غير صحيحة"},
            {"pricePerHour", NUMBER, "Please enter a valid price", "يرجى إدخال سعر صحيح"},
            {"mainPassPrice", NUMBER, "Please enter a valid price", "يرجى إدخال سعر صحيح"},
            {"mainFailPrice", NUMBER, "Please enter a valid price", "يرجى إدخال سعر صحيح"},
    };
    private static final DateTimeFormatter TEST_DAY = DateTimeFormatter.ofPattern("uuuu-M-d", Locale.ENGLISH);

    private final Store db;

    Api(Store db) {
        this.db = db;
    }

    JsonObject handle(String method, Call c) {
        String path = c.path;
        if (method.equals("GET") && path.startsWith("instructors/view/")) {
            return viewInstructor(c);
        }
        if (method.equals("GET") && path.startsWith("deals/getByDeviceID/")) {
            return dealsOfDevice(c);
        }
        switch (method + " " + path) {
            case "POST auth/login": return login(c);
            case "GET masterdata/getAdvertisements": return advertisements();
            case "POST instructors/get": return instructors(c);
            case "GET masterdata/getMasterdata": return ok(db.masterData());
            case "GET masterdata/getPolicyAndTearms": return ok(db.texts.deepCopy());
            case "POST deals/add": return addDeal(c);
            case "POST paymentGate": return paymentGate(c);
            case "POST ratings/add": return addRating(c);
            case "POST instructors/update": return update(c);
            case "POST instructors/updateRelatedInformation": return setRelatedActive(c);
            case "POST instructors/deleteRelatedInformation": return deleteRelated(c);
            case "POST instructors/addLanguage": return addLanguage(c);
            case "POST instructors/addMotivation": return addMotivation(c);
            case "POST instructors/addCar": return addCar(c);
            case "POST instructors/addPlan": return addPlan(c);
            case "POST masterdata/getVillages": return villages(c);
            case "POST instructors/addVillage": return setVillages(c);
            case "POST deals/getByInstructor": return dealsOfInstructor(c);
            case "POST deals/deactivate": return deactivateDeal(c);
            case "POST testsSchedule/add": return addTest(c);
            case "POST testsSchedule/update": return updateTest(c);
            default: throw new ApiError(HttpURLConnection.HTTP_NOT_FOUND, "Not found", "غير موجود");
        }
    }

    // ---- endpoints ----

    /** POST auth/login. */
    private JsonObject login(Call c) {
        Store.Instructor i = db.byPhone(str(c.body, "identity"));
        if (i == null || i.password.isEmpty() || !i.password.equals(str(c.body, "password"))) {
            throw new ApiError(HttpURLConnection.HTTP_UNAUTHORIZED, "Wrong phone number or password", "رقم الهاتف أو كلمة المرور غير صحيحة");
        }
        if (!"1".equals(str(i.fields, "active"))) {
            throw new ApiError(HttpURLConnection.HTTP_FORBIDDEN, "Your account is not active, please contact us", "حسابك غير مفعل، يرجى التواصل معنا");
        }
        i.deviceID = str(c.body, "deviceID");
        i.deviceToken = str(c.body, "deviceToken");
        i.fields.addProperty("last_login", LocalDateTime.now().format(Store.LOGIN_TIME));
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, i.id());
        JsonObject r = ok(db.instructorView(i), "Signed in successfully", "تم تسجيل الدخول بنجاح");
        r.add("extraData", set(new JsonObject(), "token", token));
        return r;
    }

    /** GET masterdata/getAdvertisements. */
    private JsonObject advertisements() {
        JsonArray active = new JsonArray();
        for (JsonElement ad : db.ads) {
            if ("1".equals(str(ad.getAsJsonObject(), "active"))) {
                active.add(ad.deepCopy());
            }
        }
        return ok(active);
    }

    /** POST instructors/get?page=N: active instructors through the filters, 10 a page. */
    private JsonObject instructors(Call c) {
        JsonObject body = c.body;
        String gender = str(body, "gender");
        String workingTime = str(body, "workingTime");
        String governorate = str(body, "governorate");
        String state = str(body, "state");
        String transmission = str(body, "transmission");
        String keywords = str(body, "keywords").trim().toLowerCase(Locale.ROOT);
        Double age = number(str(body, "age"));
        Double experience = number(str(body, "experience"));
        Set<String> languages = split(str(body, "languages"));
        List<Store.Instructor> found = new ArrayList<>();
        for (Store.Instructor i : db.instructors.values()) {
            JsonObject fields = i.fields;
            boolean match = "1".equals(str(fields, "active"))
                    && (!gender.matches("m|f") || gender.equals(str(fields, "gender")))
                    && (workingTime.isEmpty() || workingTime.equals(str(fields, "workingTime")))
                    && (governorate.isEmpty() || governorate.equalsIgnoreCase("all") || governorate.equals(str(fields, "governorate")))
                    && (state.isEmpty() || state.equalsIgnoreCase("all") || state.equals(str(fields, "state")))
                    && (age == null || Store.age(i) < age)
                    && (experience == null || Double.parseDouble(str(fields, "experience")) < experience)
                    && (!transmission.matches("a|m") || hasRecord(i, "cars", r -> "1".equals(str(r, "active"))
                            && transmission.equals(str(r, "transmission"))))
                    && (languages.isEmpty() || hasRecord(i, "languages", r -> languages.contains(str(r, "language"))))
                    && (keywords.isEmpty() || str(fields, "nameEn").toLowerCase(Locale.ROOT).contains(keywords)
                            || str(fields, "nameAr").toLowerCase(Locale.ROOT).contains(keywords));
            if (match) {
                found.add(i);
            }
        }
        Double lat = number(str(body, "latitude"));
        Double lon = number(str(body, "longitude"));
        if ("1".equals(str(body, "nearBy")) && lat != null && lon != null) {
            found.sort((x, y) -> Double.compare(distance(x, lat, lon), distance(y, lat, lon)));
        } else {
            found.sort((x, y) -> pinned(x) != pinned(y) ? (pinned(x) ? -1 : 1)
                    : str(x.fields, "nameEn").compareToIgnoreCase(str(y.fields, "nameEn")));
        }
        int page = Math.max(1, page(c.query));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(found.size(), page * PAGE_SIZE); k++) {
            data.add(db.instructorView(found.get(k)));
        }
        return ok(data);
    }

    /** GET instructors/view/{userID}/1 and GET instructors/view/{instructorSID}. */
    private JsonObject viewInstructor(Call c) {
        return ok(db.instructorView(instructor(c.path.substring("instructors/view/".length()).split("/")[0])));
    }

    /** GET deals/getByDeviceID/{deviceId}. */
    private JsonObject dealsOfDevice(Call c) {
        String device = c.path.substring("deals/getByDeviceID/".length());
        JsonObject r = ok(db.dealList(d -> str(d.fields, "traineeDeviceID").equals(device)));
        r.add("extraData", set(new JsonObject(), "priceToCollect", str(db.settings, "priceToCollect")));
        return r;
    }

    /** POST deals/add: the free path, open only while contact costs nothing. */
    private JsonObject addDeal(Call c) {
        String price = str(db.settings, "priceToCollect");
        if (!price.isEmpty() && !price.equals("0")) {
            throw new ApiError(HttpURLConnection.HTTP_PAYMENT_REQUIRED, "Payment is required to contact this instructor", "يجب الدفع للتواصل مع هذا المدرب");
        }
        Store.Deal d = db.openDeal(instructor(str(c.body, "instructor")), c.body, "0", "");
        return ok(db.dealView(d), "Your request has been sent", "تم إرسال طلبك");
    }

    /** POST paymentGate: a pending payment and its checkout and cancel pages. */
    private JsonObject paymentGate(Call c) {
        instructor(str(c.body, "instructor"));
        Store.Payment p = db.addPayment(c.body, str(db.settings, "priceToCollect"));
        String url = ApiServer.BASE + "/pay/" + p.id;
        JsonObject r = ok(new JsonPrimitive(url));
        r.add("extraData", set(new JsonObject(), "cancelURL", url + "/cancel"));
        return r;
    }

    /** POST ratings/add: the deal's one rating, then the instructor's new averages. */
    private JsonObject addRating(Call c) {
        Store.Deal d = db.deals.get(str(c.body, "deal"));
        if (d == null || !d.active) {
            throw new ApiError(HttpURLConnection.HTTP_NOT_FOUND, "This request was not found", "هذا الطلب غير موجود");
        }
        String[] scores = new String[Store.SCORES.length];
        for (int k = 0; k < scores.length; k++) {
            scores[k] = str(c.body, Store.SCORES[k]);
            if (!scores[k].matches("[1-5]")) {
                throw new ApiError(422, "Please rate every category from 1 to 5", "يرجى تقييم كل فئة من 1 إلى 5");
            }
        }
        db.rate(d, scores, str(c.body, "notes"));
        return ok(db.averages(db.instructors.get(d.instructor())), "Thank you for your rating", "شكراً لتقييمك");
    }

    /** POST instructors/update: only the keys present, all checked before any is stored. */
    private JsonObject update(Call c) {
        Store.Instructor me = me(c);
        for (String[] rule : UPDATABLE) {
            if (c.body.has(rule[0]) && !str(c.body, rule[0]).matches(rule[1])) {
                throw new ApiError(422, rule[2], rule[3]);
            }
        }
        Store.Instructor owner = c.body.has("phone") ? db.byPhone(str(c.body, "phone")) : null;
        if (owner != null && owner != me) {
            throw new ApiError(422, "This phone number is already registered", "رقم الهاتف هذا مسجل مسبقاً");
        }
        for (String[] rule : UPDATABLE) {
            if (c.body.has(rule[0])) {
                String value = str(c.body, rule[0]);
                me.fields.addProperty(rule[0], rule[1].equals(NUMBER) ? Store.num(new BigDecimal(value)) : value);
            }
        }
        return ok(db.instructorView(me), "Saved successfully", "تم الحفظ بنجاح");
    }

    /** POST instructors/updateRelatedInformation: a car's or plan's active flag. */
    private JsonObject setRelatedActive(Call c) {
        Store.Instructor me = me(c);
        String type = str(c.body, "type").toLowerCase(Locale.ROOT);
        String active = str(c.body, "active");
        if (!type.matches("cars|plans") || !active.matches("1|0")) {
            throw new ApiError(422, "Invalid value", "قيمة غير صحيحة");
        }
        JsonObject r = record(me, type, str(c.body, "recordSid"));
        r.addProperty("active", active);
        return ok(db.recordView(type, r), "Saved successfully", "تم الحفظ بنجاح");
    }

    /** POST instructors/deleteRelatedInformation. */
    private JsonObject deleteRelated(Call c) {
        Store.Instructor me = me(c);
        String type = str(c.body, "type").toLowerCase(Locale.ROOT);
        if (!me.related.containsKey(type)) {
            throw new ApiError(422, "Invalid value", "قيمة غير صحيحة");
        }
        me.related.get(type).remove(record(me, type, str(c.body, "recordSid")));
        return ok(db.records(me, type), "Deleted successfully", "تم الحذف بنجاح");
    }

    /** POST instructors/addLanguage (a language is held once). */
    private JsonObject addLanguage(Call c) {
        Store.Instructor me = me(c);
        String sid = known("languages", str(c.body, "languages"));
        String level = str(c.body, "levels");
        if (!hasRecord(me, "languages", r -> str(r, "language").equals(sid))) {
            db.addRecord(me, "languages", set(new JsonObject(), "language", sid, "level", level.isEmpty() ? "good" : level));
        }
        return ok(db.records(me, "languages"), "Saved successfully", "تم الحفظ بنجاح");
    }

    /** POST instructors/addMotivation (a motivation is held once). */
    private JsonObject addMotivation(Call c) {
        Store.Instructor me = me(c);
        String sid = known("motivations", str(c.body, "motivation"));
        if (!hasRecord(me, "motivations", r -> str(r, "motivation").equals(sid))) {
            db.addRecord(me, "motivations", set(new JsonObject(), "motivation", sid, "active", flag(str(c.body, "active"))));
        }
        return ok(db.records(me, "motivations"), "Saved successfully", "تم الحفظ بنجاح");
    }

    /** POST instructors/addCar. */
    private JsonObject addCar(Call c) {
        Store.Instructor me = me(c);
        String car = known("cars", str(c.body, "carsTypes"));
        String transmission = str(c.body, "transmissions");
        if (!transmission.matches("m|a")) {
            throw new ApiError(422, "Please choose the transmission", "يرجى اختيار ناقل الحركة");
        }
        db.addRecord(me, "cars", set(new JsonObject(), "car", car, "year", str(c.body, "carsYears"),
                "transmission", transmission, "active", flag(str(c.body, "active"))));
        return ok(db.records(me, "cars"), "The car has been added", "تمت إضافة السيارة");
    }

    /** POST instructors/addPlan: every figure a number ≥ 0, "" read as 0. */
    private JsonObject addPlan(Call c) {
        Store.Instructor me = me(c);
        JsonObject plan = new JsonObject();
        for (String key : new String[] {"numberOfTests", "numberOfHours", "passPrice", "failPrice", "numberOfInstallments", "price"}) {
            String value = str(c.body, key).trim();
            if (!value.isEmpty() && !value.matches(NUMBER)) {
                throw new ApiError(422, "Please enter valid contract details", "يرجى إدخال بيانات عقد صحيحة");
            }
            plan.addProperty(key, value.isEmpty() ? "0" : Store.num(new BigDecimal(value)));
        }
        plan.addProperty("active", flag(str(c.body, "active")));
        db.addRecord(me, "plans", plan);
        return ok(db.records(me, "plans"), "The contract has been added", "تمت إضافة العقد");
    }

    /** POST masterdata/getVillages: the villages of one governorate. */
    private JsonObject villages(Call c) {
        String governorate = str(c.body, "governorate");
        JsonArray out = new JsonArray();
        for (JsonElement e : db.villages) {
            if (str(e.getAsJsonObject(), "governorate").equals(governorate)) {
                out.add(set(e.getAsJsonObject().deepCopy(), "governorateName", db.name("governorates", governorate, "nameEn")));
            }
        }
        return ok(out);
    }

    /** POST instructors/addVillage: the instructor's villages become exactly this set. */
    private JsonObject setVillages(Call c) {
        Store.Instructor me = me(c);
        Set<String> wanted = split(str(c.body, "village"));
        for (String sid : wanted) {
            known("villages", sid);
        }
        List<JsonObject> held = me.related.get("villages");
        held.removeIf(r -> !wanted.contains(str(r, "village")));
        for (String sid : wanted) {
            if (!hasRecord(me, "villages", r -> str(r, "village").equals(sid))) {
                db.addRecord(me, "villages", set(new JsonObject(), "village", sid));
            }
        }
        return ok(db.records(me, "villages"), "Training villages saved", "تم حفظ مناطق التدريب");
    }

    /** POST deals/getByInstructor. */
    private JsonObject dealsOfInstructor(Call c) {
        Store.Instructor me = me(c);
        return ok(db.dealList(d -> d.instructor().equals(me.id())));
    }

    /** POST deals/deactivate (again on an inactive deal of the same instructor: no change). */
    private JsonObject deactivateDeal(Call c) {
        Store.Instructor me = me(c);
        Store.Deal d = db.deals.get(str(c.body, "dealSID"));
        if (d == null || !d.instructor().equals(me.id())) {
            throw new ApiError(HttpURLConnection.HTTP_NOT_FOUND, "This trainee was not found", "هذا المتدرب غير موجود");
        }
        if (d.active) {
            d.active = false;
            d.fields.addProperty("updated_at", LocalDateTime.now().format(Store.STAMP));
        }
        return ok(db.dealList(x -> x.instructor().equals(me.id())), "The trainee has been removed", "تم حذف المتدرب");
    }

    /** POST testsSchedule/add. */
    private JsonObject addTest(Call c) {
        Store.Instructor me = me(c);
        Store.Deal d = db.deals.get(str(c.body, "deal"));
        if (d == null || !d.active || !d.instructor().equals(me.id())) {
            throw new ApiError(HttpURLConnection.HTTP_NOT_FOUND, "This trainee was not found", "هذا المتدرب غير موجود");
        }
        db.addSchedule(d, known("locations", str(c.body, "location")), known("testsTypes", str(c.body, "testType")),
                testDay(str(c.body, "time")));
        return ok(db.schedules(d), "The test has been scheduled", "تم تحديد موعد الاختبار");
    }

    /** POST testsSchedule/update. */
    private JsonObject updateTest(Call c) {
        Store.Instructor me = me(c);
        String sid = str(c.body, "testsScheduleSID");
        for (Store.Deal d : db.deals.values()) {
            for (JsonObject s : d.schedules) {
                if (d.active && d.instructor().equals(me.id()) && str(s, "sid").equals(sid)) {
                    Store.setSchedule(s, known("locations", str(c.body, "location")),
                            known("testsTypes", str(c.body, "testType")), testDay(str(c.body, "time")));
                    return ok(db.schedules(d), "The test has been changed", "تم تعديل موعد الاختبار");
                }
            }
        }
        throw new ApiError(HttpURLConnection.HTTP_NOT_FOUND, "This test was not found", "هذا الاختبار غير موجود");
    }

    // ---- helpers ----

    /** AUTH: the token's instructor, who must be the body's {@code instructorID}. */
    private Store.Instructor me(Call c) {
        String id = c.token == null ? null : db.tokens.get(c.token);
        if (id == null) {
            throw new ApiError(HttpURLConnection.HTTP_UNAUTHORIZED, "Please sign in again", "يرجى تسجيل الدخول مرة أخرى");
        }
        if (!id.equals(str(c.body, "instructorID"))) {
            throw new ApiError(HttpURLConnection.HTTP_FORBIDDEN, "This action is not allowed", "هذا الإجراء غير مسموح");
        }
        return db.instructors.get(id);
    }

    private Store.Instructor instructor(String id) {
        Store.Instructor i = db.instructors.get(id);
        if (i == null) {
            throw new ApiError(HttpURLConnection.HTTP_NOT_FOUND, "This instructor was not found", "هذا المدرب غير موجود");
        }
        return i;
    }

    /** One of the instructor's records of this type; 404 when it is not theirs. */
    private static JsonObject record(Store.Instructor me, String type, String sid) {
        for (JsonObject r : me.related.get(type)) {
            if (str(r, "sid").equals(sid)) {
                return r;
            }
        }
        throw new ApiError(HttpURLConnection.HTTP_NOT_FOUND, "This item was not found", "هذا العنصر غير موجود");
    }

    private static boolean hasRecord(Store.Instructor i, String type, Predicate<JsonObject> test) {
        for (JsonObject r : i.related.get(type)) {
            if (test.test(r)) {
                return true;
            }
        }
        return false;
    }

    /** {@code sid} when it names an entry of that master-data list; else 422. */
    private String known(String list, String sid) {
        if (db.find(list, sid) == null) {
            throw new ApiError(422, "Please choose a valid item", "يرجى اختيار عنصر صحيح");
        }
        return sid;
    }

    private static LocalDate testDay(String time) {
        try {
            return LocalDate.parse(time.trim().split(" ")[0], TEST_DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(422, "Please choose the test date", "يرجى اختيار تاريخ الاختبار");
        }
    }

    private static boolean pinned(Store.Instructor i) {
        return !str(i.fields, "pin").matches("|0|null");
    }

    /** Rough distance in degrees (enough to sort by). */
    private static double distance(Store.Instructor i, double lat, double lon) {
        Double iLat = number(str(i.fields, "latitude"));
        Double iLon = number(str(i.fields, "longitude"));
        if (iLat == null || iLon == null) {
            return Double.MAX_VALUE;
        }
        return Math.hypot(iLat - lat, (iLon - lon) * Math.cos(Math.toRadians(lat)));
    }

    private static Double number(String text) {
        try {
            return text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int page(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("page=")) {
                Double n = number(pair.substring(5));
                return n == null ? 1 : n.intValue();
            }
        }
        return 1;
    }

    /** A comma list as a set of its non-empty items. */
    private static Set<String> split(String list) {
        Set<String> out = new LinkedHashSet<>();
        for (String item : Arrays.asList(list.split(","))) {
            if (!item.trim().isEmpty()) {
                out.add(item.trim());
            }
        }
        return out;
    }

    private static String flag(String value) {
        return "0".equals(value) ? "0" : "1";
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "Done", "تم");
    }

    static JsonObject ok(JsonElement data, String en, String ar) {
        JsonObject r = new JsonObject();
        r.add("data", data);
        r.add("message", set(new JsonObject(), "ar", ar, "en", en));
        return r;
    }

    static JsonObject error(ApiError e) {
        JsonObject r = new JsonObject();
        r.add("message", set(new JsonObject(), "ar", e.ar, "en", e.en));
        return r;
    }
}
