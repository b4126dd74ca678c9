// Stand-in for the app's backend server: the paths the app calls, answered from the in-memory state seeded from seed.json.
package backendstub;

import backendstub.BackendStub.ApiError;
import backendstub.BackendStub.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** State of the run and one handler a path. Lists are answered as {"data":[...],"meta":{...}}, single items as {"data":{...}}. */
final class Api {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Paths answered without a token (the app calls them before sign-in). */
    private static final Set<String> PUBLIC = Set.of("auth", "auth-types", "sber", "mts", "yandex", "logs", "onboarding/categories", "onboarding/gender",
        "cities", "countries", "class-types", "geo", "account/features", "onboarding/goals", "onboarding/levels", "app/mts-alert-message", "app/support-channels");
    /** The credits that taking the welcome offer gives (its features tell them before it is taken). */
    private static final int WELCOME_OFFER_CREDITS = 10;

    volatile boolean paid;
    final Map<String, String> codes = new HashMap<>();
    final List<String> logs = new ArrayList<>();

    private final JsonObject seed;
    private final Map<Integer, JsonObject> studios = new LinkedHashMap<>();
    private final Map<Long, JsonObject> schedule = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, JsonObject> invites = new HashMap<>();
    private final Map<Long, JsonObject> transactions = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 90000;

    /** One account and what it changed during the run. */
    static final class User {
        final JsonObject profile;
        int credits;
        JsonObject subscription;
        boolean plus, welcomeOffer, deactivated, rublesMode, trial;
        String social, plusNextPayment;
        final List<JsonObject> bookings = new ArrayList<>(), addresses = new ArrayList<>(), filters = new ArrayList<>(),
            history = new ArrayList<>(), payments = new ArrayList<>(), cards = new ArrayList<>(), freezings = new ArrayList<>();
        final Set<Integer> favorites = new LinkedHashSet<>(), readNotifications = new LinkedHashSet<>(),
            deletedNotifications = new LinkedHashSet<>(), favoriteCourses = new LinkedHashSet<>(), boughtCourses = new LinkedHashSet<>();
        final Set<Long> bookmarks = new LinkedHashSet<>(), waiting = new LinkedHashSet<>();
        final Set<String> promocodes = new LinkedHashSet<>(), challenges = new LinkedHashSet<>(), viewedStories = new LinkedHashSet<>();
        final Map<Integer, Long> lessonPositions = new HashMap<>();
        JsonObject activePromocode, onboarding = new JsonObject(), privacy = new JsonObject(), subscribes = new JsonObject();
        String pendingEmail, pendingPhone;

        User(JsonObject profile) { this.profile = profile; }

        String id() { return profile.get("id").getAsString(); }
    }

    Api(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("studios")) studios.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("schedule")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            LocalDateTime start = today.plusDays(s.get("day").getAsInt()).atTime(java.time.LocalTime.parse(s.get("time").getAsString()));
            s.addProperty("start-time", TIME.format(start));
            s.addProperty("end-time", TIME.format(start.plusMinutes(s.get("minutes").getAsInt())));
            schedule.put(s.get("id").getAsLong(), s);
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User(e.getAsJsonObject().deepCopy());
            users.add(u);
            // seed bookings: {"schedule-id", optional "invite-code"}; made as booking them would make them, at no cost
            JsonElement seeded = u.profile.remove("bookings");
            if (seeded != null) for (JsonElement b : seeded.getAsJsonArray()) {
                JsonObject made = newBooking(u, slot(b.getAsJsonObject().get("schedule-id").getAsString()), 0);
                JsonElement code = b.getAsJsonObject().get("invite-code");
                if (code != null) {
                    invites.put(code.getAsString(), obj("code", code, "owner", u.id(), "booking-id", made.get("id"), "schedule-id", made.get("schedule-id")));
                    made.add("invite-code", code);
                }
            }
            // a seed subscription {"service-id"}: made as paying for it would make it; seed freezings {"from-day", "to-day"} are days from today
            JsonElement sub = u.profile.remove("subscription");
            if (sub != null) {
                JsonObject s = find(arr("services"), "id", sub.getAsJsonObject().get("service-id").getAsString());
                u.subscription = obj("service-id", s.get("id"), "price", s.get("price"), "start-date", now(), "next-payment-date", TIME.format(LocalDateTime.now().plusMonths(num(s, "shift-next-payment-months"))), "recurrent", true);
                addCredits(u, num(s, "credits"), "subscription", num(s, "price"), str(s, "title"));
            }
            JsonElement frozen = u.profile.remove("freezings");
            if (frozen != null) for (JsonElement f : frozen.getAsJsonArray())
                u.freezings.add(obj("id", String.valueOf(++nextId), "from", today.plusDays(f.getAsJsonObject().get("from-day").getAsInt()).toString(),
                    "to", today.plusDays(f.getAsJsonObject().get("to-day").getAsInt()).toString(), "is-free", u.freezings.isEmpty()));
            // seed credits, cards, payments and credits history ("credits", "cards", "payments", "credits-history"): kept as given
            JsonElement credits = u.profile.remove("credits");
            if (credits != null) u.credits = credits.getAsInt();
            for (String k : new String[]{"cards", "payments", "credits-history"}) {
                JsonElement given = u.profile.remove(k);
                List<JsonObject> to = k.equals("cards") ? u.cards : k.equals("payments") ? u.payments : u.history;
                if (given != null) for (JsonElement x : given.getAsJsonArray()) to.add(x.getAsJsonObject());
            }
        }
    }

    static void log(String line) { System.out.println("[backend-stub] " + line); }

    static String digits(String phone) { return phone == null ? null : phone.replaceAll("\\D", ""); }

    private static String now() { return TIME.format(LocalDateTime.now()); }

    // ---- dispatch ----

    synchronized JsonElement dispatch(Req r, String token) {
        String path = String.join("/", r.seg);
        r.user = token == null ? null : tokens.get(token);
        boolean open = PUBLIC.contains(r.seg.length > 0 ? r.seg[0] : "") || PUBLIC.contains(path)
            || (r.seg.length > 1 && PUBLIC.contains(r.seg[0] + "/" + r.seg[1]));
        if (r.user == null && !open) throw new ApiError(401, "err.unauthorized", "Требуется авторизация");
        if (r.body.has("data") && r.body.get("data").isJsonObject() && r.body.getAsJsonObject("data").has("attributes")) {
            JsonObject data = r.body.getAsJsonObject("data");
            r.body = data.getAsJsonObject("attributes").deepCopy();
            if (data.has("id")) r.body.add("id", data.get("id"));
        }
        return route(r, path);
    }

    private boolean is(Req r, String method, String pattern) {
        String[] p = pattern.split("/");
        if (p.length != r.seg.length || (method != null && !method.contains(r.method))) return false;
        for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(r.seg[i])) return false;
        return true;
    }

    private JsonElement route(Req r, String path) {
        // sign-in
        if (is(r, null, "auth/resend")) return resendCode(r);
        if (is(r, null, "auth/login")) return login(r, false);
        if (is(r, null, "auth/register-new")) return login(r, true);
        if (is(r, null, "auth/social-login")) return socialLogin(r);
        if (is(r, null, "auth/social-register")) return socialRegister(r);
        if (is(r, null, "sber") || is(r, null, "mts") || is(r, null, "yandex")) return providerLogin(r, r.seg[0]);
        if (is(r, null, "auth-types")) return list(r, arr("auth-types"));
        if (is(r, null, "logout")) { tokens.values().removeIf(u -> u == r.user); return ok("Выход выполнен"); }
        if (is(r, null, "account/sign-up")) return signUpId(r);
        if (is(r, null, "logs")) { logs.add(Base64.getEncoder().encodeToString(r.rawBytes)); return ok("Принято"); }
        // onboarding and dictionaries
        if (is(r, "POST,PUT", "onboarding")) {
            r.user.onboarding = r.body.deepCopy();
            // the app sends the answer "Пол" as "gender": the gender's id; it is the user's gender, as "gender-id" on account
            if (str(r.body, "gender") != null) { r.user.profile.addProperty("gender", str(r.body, "gender")); r.user.profile.remove("gender-title"); }
            return ok("Сохранено");
        }
        if (is(r, null, "onboarding/categories")) return list(r, map(arr("categories"), c -> pick(c, "id", "title", "image-url")));
        if (is(r, null, "onboarding/gender")) return list(r, arr("genders"));
        if (is(r, null, "onboarding/goals")) return list(r, arr("onboarding-goals"));
        if (is(r, null, "onboarding/levels")) return list(r, arr("onboarding-levels"));
        if (is(r, null, "auth/reset-password")) return resetPassword(r);
        if (is(r, null, "cities")) return list(r, arr("cities"));
        if (is(r, null, "cities/*") || is(r, null, "geo/points")) return one(city(r.seg[0].equals("cities") ? Integer.parseInt(r.seg(1)) : r.pi("city_id", "city-id") != null ? r.pi("city_id", "city-id") : userCity(r.user)));
        if (is(r, null, "countries")) return list(r, arr("countries"));
        if (is(r, null, "class-types")) return list(r, classTypeGroups(classTypes(r)));
        if (is(r, null, "class-types-collections")) return list(r, map(arr("class-type-collections"), this::collection));
        if (is(r, null, "club-api/schedule/categories-and-class-type-preview") || is(r, null, "category-and-classtypeview")) return categoriesPreview(r);
        if (is(r, null, "geo/suggest")) return list(r, geoSuggest(r));
        if (is(r, null, "geo/by-coords") || is(r, null, "geo/suggest/by-coords")) return one(nearestAddress(r));
        // an MTS ID account's alert comes as the call's error (the app shows only an error's message); no alert is a plain answer
        if (is(r, null, "app/mts-alert-message") && r.user != null && r.user.social != null && r.user.social.startsWith("mts:")) throw new ApiError(403, "err.mts_alert", seed.get("mts-alert-message").getAsString());
        if (is(r, null, "app/mts-alert-message")) return new JsonPrimitive("");
        if (is(r, null, "app/support-channels")) return one(obj("title", "Поддержка", "description", "Напишите нам, ответим в течение часа", "support-channels", arr("support-channels")));
        if (is(r, null, "app/deeplink-generator")) return one(obj("deeplink", "privafen://open?link=" + enc(r.p("link"))));
        if (is(r, null, "popup")) return list(r, arr("popups"));
        if (is(r, null, "popup/*")) return one(find(arr("popups"), "id", r.seg(1)));
        // account
        if (is(r, "GET", "account/me")) return one(userInfo(r.user));
        if (is(r, "POST,PUT,PATCH", "account/me")) return updateUser(r);
        if (is(r, null, "account/privacy")) { r.user.privacy = r.body.deepCopy(); return one(userInfo(r.user)); }
        if (is(r, null, "account/update-subscribes")) return updateSubscribes(r);
        if (is(r, null, "account/photo")) { r.user.profile.addProperty("photo-url", "https://img.studio.example/u/" + r.user.id() + "-" + (++nextId) + ".jpg"); return one(userInfo(r.user)); }
        if (is(r, null, "account/send-email-code")) return sendCode(r, true);
        if (is(r, null, "account/verify-email-code")) return verifyCode(r, true);
        if (is(r, null, "account/send-phone-code")) return sendCode(r, false);
        if (is(r, null, "account/verify-phone-code")) return verifyCode(r, false);
        if (is(r, null, "account/deactivate")) { r.user.deactivated = true; tokens.values().removeIf(u -> u == r.user); return ok("Аккаунт деактивирован"); }
        if (is(r, null, "account/switch-fm-version")) { r.user.rublesMode = !r.user.rublesMode; return ok(r.user.rublesMode ? "Режим рублей" : "Режим кредитов"); }
        if (is(r, null, "account/features") || is(r, null, "features")) return one(features(r.user));
        if (is(r, null, "account/credits-history") || is(r, null, "credits/history")) return list(r, r.user.history);
        if (is(r, "GET", "account/addresses")) return list(r, r.user.addresses);
        if (is(r, null, "account/addresses/new")) return saveAddress(r, null);
        if (is(r, "PUT,POST,PATCH", "account/addresses") || is(r, "PUT,POST,PATCH", "account/addresses/*")) return saveAddress(r, r.seg.length > 2 ? r.seg(2) : r.p("id"));
        if (is(r, null, "account/delete-address/*")) { r.user.addresses.removeIf(a -> a.get("id").getAsString().equals(r.seg(2))); return ok("Адрес удалён"); }
        if (is(r, "GET", "account/personal-filters")) return list(r, r.user.filters);
        if (is(r, "POST,PUT", "account/personal-filters")) return saveFilter(r);
        if (is(r, "DELETE", "account/personal-filters")) { r.user.filters.removeIf(f -> r.ids("id").contains(f.get("id").getAsString())); return ok("Фильтр удалён"); }
        if (is(r, null, "account/link-corporate/*")) return linkCorporate(r);
        if (is(r, null, "account/activate-promocode")) return activatePromocode(r);
        if (is(r, null, "account/subscription-payments")) return list(r, r.user.payments);
        if (is(r, "POST,PUT", "account/subscription-freeze")) return freeze(r);
        if (is(r, "DELETE", "account/subscription-freeze/*")) { r.user.freezings.removeIf(f -> str(f, "id").equals(r.seg(2))); return one(userInfo(r.user)); }
        if (is(r, null, "achievements")) return list(r, achievements(r.user));
        if (is(r, null, "challenges")) return list(r, map(arr("challenges"), c -> challenge(c, r.user)));
        if (is(r, null, "challenges/participate")) return participate(r);
        // home
        if (is(r, null, "home/blocks")) return homeBlocks(r);
        if (is(r, null, "home/cards")) return list(r, filter(arr("home-cards"), c -> cityOk(r, c)));
        // the class types on discount ("discount" per cent) until "discount-days" from now
        if (is(r, null, "home/class-types")) return list(r, filter(classTypes(r), t -> t.has("discount")).stream().map(t -> {
            JsonObject o = t.deepCopy();
            o.addProperty("end-date", TIME.format(LocalDateTime.now().plusDays(num(t, "discount-days"))));
            return o;
        }).collect(Collectors.toList()));
        if (is(r, null, "home/stories")) return list(r, map(filter(arr("story-groups"), c -> cityOk(r, c)), g -> story(g, r.user)));
        if (is(r, null, "story-group/set-viewed")) { r.user.viewedStories.add(r.p("story-group-id", "id")); return ok("Просмотрено"); }
        if (is(r, null, "story-group/*") || is(r, null, "story-groups/*")) return one(story(find(arr("story-groups"), "id", r.seg(1)), r.user));
        if (is(r, null, "search/suggestions")) return one(search(r));
        // studios
        if (is(r, null, "studios")) return studioList(r);
        if (is(r, null, "studios/map")) return studioGroups(r, false);
        if (is(r, null, "studios/map-by-schedule-filters")) return studioGroups(r, true);
        if (is(r, "GET,POST,PUT", "studios/favorites/*")) { r.user.favorites.add(Integer.valueOf(r.seg(2))); return ok("Студия добавлена в избранное"); }
        if (is(r, "DELETE", "studios/favorites/*")) { r.user.favorites.remove(Integer.valueOf(r.seg(2))); return ok("Студия удалена из избранного"); }
        if (is(r, null, "studios/classes")) return scheduleList(r);
        if (is(r, null, "studios/classes-by-category")) return groupByCategory(r);
        if (is(r, null, "studios/reviews")) return reviewList(r);
        if (is(r, null, "studios-by-schedule-filters")) return studioGroups(r, true);
        if (is(r, null, "studios/*/checkin")) return checkin(r);
        if (is(r, null, "studios/*")) return one(studioFull(studio(Integer.parseInt(r.seg(1))), r.user));
        if (is(r, null, "review")) return r.p("studio-rating", "class-rating", "booking-id") != null ? sendReview(r) : reviewList(r);
        // schedule
        if (is(r, null, "schedule") || is(r, null, "classes")) return scheduleList(r);
        if (is(r, null, "schedule/grouped-by-studio") || is(r, null, "club-api/schedule/grouped-by-studio")) return groupedByStudio(r);
        if (is(r, null, "schedule/grouped-by-class")) return list(r, groupByClass(filter(classes(r), x -> true), r));
        if (is(r, null, "schedule/grouped-by-time")) return scheduleList(r);
        if (is(r, null, "schedule/get-by-class/*")) return list(r, filter(classes(r), c -> c.get("class-id").getAsString().equals(r.seg(2))));
        if (is(r, null, "schedule/group-by-category")) return groupByCategory(r);
        if (is(r, null, "schedule/final-price")) return finalPrice(r);
        if (is(r, null, "schedule/toggle-bookmark/*")) { long id = slot(r.seg(2)).get("id").getAsLong(); if (!r.user.bookmarks.remove(id)) r.user.bookmarks.add(id); return one(classModel(schedule.get(id), r.user, true)); }
        if (is(r, "POST,PUT,PATCH", "schedule/waiting-list/*")) return waiting(r, true);
        if (is(r, "GET,DELETE", "schedule/waiting-list/*")) return waiting(r, false);
        if (is(r, null, "schedule/can-invite/*")) return one(canInvite(r.user, slot(r.seg(2))));
        if (is(r, null, "schedule/*")) return one(classModel(slot(r.seg(1)), r.user, true));
        // bookings
        if (is(r, "POST", "bookings")) return one(bookingView(book(r.user, r, true), r.user));
        if (is(r, null, "bookings/validate")) { book(r.user, r, false); return ok("Можно записаться"); }
        if (is(r, null, "bookings/next")) return list(r, map(sorted(filter(r.user.bookings, b -> active(b) && !over(b)), "start-time"), b -> bookingView(b, r.user)));
        if (is(r, null, "bookings/previous")) return list(r, map(sorted(filter(r.user.bookings, b -> active(b) && over(b) && (!r.flag("need-review") || !b.has("review-id"))), "-start-time"), b -> bookingView(b, r.user)));
        if (is(r, null, "bookings/credit-options")) return creditOptions(r);
        if (is(r, null, "bookings/acknowledge-status/*")) { booking(r.user, r.seg(2)).addProperty("needs-clients-acknowledge", false); return ok("Статус подтверждён"); }
        if (is(r, null, "bookings/incoming-invite")) return incomingInvite(r);
        if (is(r, "POST,PUT", "bookings/incoming-invite/*")) return answerInvite(r, true);
        if (is(r, "DELETE", "bookings/incoming-invite/*")) return answerInvite(r, false);
        if (is(r, "POST,PUT", "bookings/invite/*")) return createInvite(r);
        if (is(r, "DELETE", "bookings/invite/*")) { JsonObject b = booking(r.user, r.seg(2)); invites.remove(str(b, "invite-code")); b.remove("invite-code"); return ok("Приглашение удалено"); }
        if (is(r, null, "bookings/handle-invite/*")) return handleInvite(r);
        if (is(r, null, "bookings/last-non-reviewed")) return one(bookingView(sorted(filter(r.user.bookings, b -> active(b) && over(b) && !b.has("review-id")), "-start-time")
            .stream().findFirst().orElseThrow(() -> new ApiError(404, "err.not_found", "Нет занятий без отзыва")), r.user));
        if (is(r, "GET", "bookings/*")) return one(bookingView(booking(r.user, r.seg(1)), r.user));
        if (is(r, "DELETE", "bookings/*")) return cancel(r);
        // billing and payments
        if (is(r, null, "billing/client")) return billing(r);
        if (is(r, null, "services")) return list(r, filter(arr("services"), s -> !r.flag("unsubscribe") || r.user.subscription == null || s.get("id").getAsInt() != r.user.subscription.get("service-id").getAsInt()));
        if (is(r, null, "services/info")) return one(servicesInfo());
        if (is(r, null, "services/trial")) return one(trial(r.user));
        if (is(r, null, "services/credits") || is(r, null, "credits")) return list(r, arr("credit-packages"));
        if (r.seg.length > 0 && r.seg[0].equals("payments") || is(r, null, "offers/welcome-offer") || is(r, null, "concierge")) return payment(r, path);
        if (is(r, null, "gift-certificates")) return list(r, arr("gifts"));
        if (is(r, null, "gift-certificate/calculate-shipping-cost")) { String a = String.valueOf(r.p("delivery-address")).toLowerCase(Locale.ROOT); return one(obj("shipping-cost", a.contains("москва") ? 0 : a.contains("санкт-петербург") ? 300 : 600)); }
        // courses
        if (is(r, null, "courses")) return r.p("id") != null && r.p("page") == null && r.p("title") == null ? one(course(find(arr("courses"), "id", r.p("id")), r.user)) : courseList(r, false);
        if (is(r, null, "courses/my")) return courseList(r, true);
        if (is(r, null, "courses/toggle-favorite")) { int id = r.pi("id"); if (!r.user.favoriteCourses.remove(id)) r.user.favoriteCourses.add(id); return one(course(find(arr("courses"), "id", String.valueOf(id)), r.user)); }
        if (is(r, null, "courses/save-lesson-position")) { r.user.lessonPositions.put(r.pi("lesson-id"), Long.valueOf(r.pi("position-in-seconds"))); return ok("Позиция сохранена"); }
        if (is(r, null, "courses/*")) return one(course(find(arr("courses"), "id", r.seg(1)), r.user));
        // notifications
        if (is(r, "GET", "notifications")) return list(r, notifications(r.user));
        if (is(r, "DELETE", "notifications")) { r.user.deletedNotifications.addAll(idsOf(r)); return ok("Удалено"); }
        if (is(r, null, "notifications")) { r.user.readNotifications.addAll(idsOf(r)); return ok("Прочитано"); }
        throw new ApiError(404, "err.not_found", "Нет такого пути: " + r.method + " /" + path);
    }

    // ---- envelopes and generic list helpers ----

    private static JsonObject one(JsonElement item) {
        JsonObject o = new JsonObject();
        o.add("data", item);
        return o;
    }

    private static JsonObject ok(String detail) { return one(obj("detail", detail, "title", detail)); }

    /** Filters by "search"/"title", sorts by "sort" (a field name, '-' for descending), pages by page/per-page. */
    private static JsonObject list(Req r, List<JsonObject> items) {
        String q = r.p("search", "query", "title", "term");
        if (q != null) {
            String needle = q.toLowerCase(Locale.ROOT);
            items = filter(items, i -> i.toString().toLowerCase(Locale.ROOT).contains(needle));
        }
        String sort = r.p("sort", "sort_by");
        if (sort != null && !items.isEmpty() && items.get(0).has(sort.replaceFirst("^-", ""))) items = sorted(items, sort);
        Integer per = r.pi("per-page", "per_page", "limit");
        int perPage = per == null || per <= 0 ? Math.max(items.size(), 1) : per;
        Integer pg = r.pi("page");
        int page = pg == null || pg < 1 ? 1 : pg;
        JsonArray data = new JsonArray();
        items.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(data::add);
        JsonObject o = one(data);
        o.add("meta", obj("per-page", perPage, "current-page", page, "total-count", items.size(), "page-count", (items.size() + perPage - 1) / perPage));
        return o;
    }

    static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        return items.stream().filter(keep).collect(Collectors.toList());
    }

    static List<JsonObject> map(List<JsonObject> items, Function<JsonObject, JsonObject> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    static List<JsonObject> sorted(List<JsonObject> items, String field) {
        boolean desc = field.startsWith("-");
        String key = field.replaceFirst("^-", "");
        Comparator<JsonObject> c = Comparator.comparing(o -> o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "");
        if (items.stream().allMatch(o -> o.has(key) && o.get(key).isJsonPrimitive() && o.getAsJsonPrimitive(key).isNumber()))
            c = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(desc ? c.reversed() : c);
        return out;
    }

    private List<JsonObject> arr(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject o : items) if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        throw new ApiError(404, "err.not_found", "Не найдено");
    }

    /** A plan or, where no plan has the id, a credit package: the app buys both as a service. */
    private JsonObject planOrPackage(String id) {
        return arr("services").stream().anyMatch(s -> id.equals(str(s, "id"))) ? find(arr("services"), "id", id) : find(arr("credit-packages"), "id", id);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(json(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    private static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null; }

    private static int num(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0; }

    private static String enc(String s) { return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8); }

    private static boolean cityOk(Req r, JsonObject item) {
        Integer city = r.pi("city-id", "city_id", "city");
        return city == null || !item.has("city-id") || item.get("city-id").getAsInt() == city;
    }

    private Set<Integer> idsOf(Req r) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (r.body.has("id") && r.body.get("id").isJsonArray()) for (JsonElement e : r.body.getAsJsonArray("id")) ids.add(e.getAsInt());
        else for (String s : r.ids("id", "ids")) ids.add(Integer.valueOf(s));
        return ids;
    }

    // ---- sign-in ----

    private User userByPhone(String phone) {
        for (User u : users) if (phone.equals(digits(str(u.profile, "phone")))) return u;
        return null;
    }

    private User newUser(String phone) {
        User u = new User(obj("id", String.valueOf(users.size() + 1), "phone", phone, "name", "", "surname", ""));
        users.add(u);
        return u;
    }

    private JsonObject issueToken(User u, boolean isNew) {
        if (u.deactivated) throw new ApiError(403, "err.account_deactivated", "Аккаунт деактивирован");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return one(obj("id", u.id(), "expires-in", 2592000, "access-token", token, "is-new", isNew));
    }

    /**
     * No text message goes out: the code is only printed to the process output and kept in codes
     * under the phone or address, and the tests read it from there. The app's own sign-in screens
     * say the code comes by SMS.
     */
    private String sendSms(String to) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(to, code);
        log("code for " + to + ": " + code);
        return code;
    }

    private JsonObject resendCode(Req r) {
        String phone = digits(r.p("phone", "username"));
        if (phone == null || phone.length() < 10) throw new ApiError(422, "err.invalid_phone", "Неверный номер телефона").pointer("/data/attributes/phone");
        sendSms(phone);
        return one(obj("id", 1, "type", "sms", "expires-at", TIME.format(LocalDateTime.now().plusMinutes(5)), "success", true, "description", "Код отправлен"));
    }

    private JsonObject login(Req r, boolean register) {
        String username = r.p("username", "phone", "login");
        // a blank login is refused on no field, so the sign-in screen shows it (one on username opens the code screen as for a new phone)
        if (username == null) throw new ApiError(422, "err.required", "Укажите телефон");
        if (username.contains("@")) throw new ApiError(422, "err.wrong_credentials", "Неверный логин или пароль");
        String phone = digits(username);
        String code = r.p("code");
        if (code == null) {
            sendSms(phone);
            // a phone with no account is answered on its username: the app goes on to sign it up with the code sent
            if (!register && userByPhone(phone) == null) throw new ApiError(422, "err.user_not_found", "Пользователь не найден").pointer("/data/attributes/username");
            throw new ApiError(422, "err.need_confirmation", "Код отправлен в SMS").pointer("/data/attributes/code");
        }
        if (!code.equals(codes.get(phone))) throw new ApiError(422, "err.wrong_code", "Неверный код").pointer("/data/attributes/code");
        User u = userByPhone(phone);
        boolean isNew = u == null;
        if (isNew && !register) throw new ApiError(422, "err.user_not_found", "Пользователь не найден").pointer("/data/attributes/username");
        if (isNew && register && r.pi("city-id") == null) throw new ApiError(422, "err.required", "Выберите город").pointer("/data/attributes/city-id");
        codes.remove(phone);
        if (isNew) u = newUser(phone);
        for (String k : new String[]{"name", "surname", "email", "city-id"}) if (r.p(k) != null) u.profile.addProperty(k, r.p(k));
        // a corporate code kept from a link-corporate link comes with the sign-in and links the account; an unknown one links nothing
        for (JsonObject c : arr("corporate-codes")) if (c.get("code").getAsString().equalsIgnoreCase(r.p("corporate-personal-code"))) u.profile.addProperty("corporate", c.get("title").getAsString());
        return issueToken(u, isNew);
    }

    private JsonObject socialLogin(Req r) {
        String key = r.p("network") + ":" + r.p("id");
        for (User u : users) if (key.equals(u.social)) return issueToken(u, false);
        throw new ApiError(404, "err.user_not_found", "Пользователь не найден, зарегистрируйтесь");
    }

    private JsonObject socialRegister(Req r) {
        if (r.p("network") == null || r.p("id") == null) throw new ApiError(422, "err.required", "Нет данных соцсети");
        User u = newUser(null);
        u.social = r.p("network") + ":" + r.p("id");
        for (String k : new String[]{"name", "surname", "email", "city-id"}) if (r.p(k) != null) u.profile.addProperty(k, r.p(k));
        return issueToken(u, true);
    }

    /** Sber ID / MTS ID / Yandex ID exchange: the provider's code stands for one account of that provider. */
    private JsonObject providerLogin(Req r, String provider) {
        String code = r.p("code", "token");
        // Presence is the only check made on the ID provider's code or token. It is never sent to
        // the provider, so any string signs in. An unseen string creates a new account.
        if (code == null) throw new ApiError(422, "err.invalid_code", "Нет кода авторизации");
        String key = provider + ":" + code;
        for (User u : users) if (key.equals(u.social)) return issueToken(u, false);
        User u = newUser(null);
        u.social = key;
        return issueToken(u, true);
    }

    private JsonObject signUpId(Req r) {
        if (r.pi("city-id") != null) r.user.profile.addProperty("city-id", r.pi("city-id"));
        if (r.p("referral-code") != null) r.user.profile.addProperty("referral-code", r.p("referral-code"));
        return one(userInfo(r.user));
    }

    // ---- account ----

    private JsonObject userInfo(User u) {
        JsonObject o = u.profile.deepCopy();
        JsonObject gender = str(o, "gender") == null ? null : find(arr("genders"), "id", str(o, "gender"));
        if (gender != null) { if (!o.has("gender-title")) o.addProperty("gender-title", str(gender, "title")); o.addProperty("gender", str(gender, "code")); } // the app reads the code ("M" is a man)
        long next = u.bookings.stream().filter(b -> active(b) && !over(b)).count();
        long prev = u.bookings.stream().filter(b -> active(b) && over(b)).count();
        o.addProperty("next-bookings-count", next);
        o.addProperty("previous-bookings-count", prev);
        o.addProperty("favorite-studios-count", u.favorites.size());
        o.addProperty("unread-notifications", notifications(u).stream().filter(n -> !n.get("viewed").getAsBoolean()).count());
        o.addProperty("subscribed", u.subscription != null);
        o.addProperty("phone-verified", str(u.profile, "phone") != null);
        o.addProperty("with-first-subscription", u.payments.isEmpty());
        o.addProperty("referral-link", "privafen://invite/" + u.id());
        o.addProperty("personal-promocode", "FRIEND" + u.id());
        if (u.subscription != null) o.addProperty("subscription-start-date", str(u.subscription, "start-date"));
        if (u.profile.has("city-id")) o.add("city", city(u.profile.get("city-id").getAsInt()));
        o.add("settings", obj("privacy", u.privacy, "account-subscribes", obj("push", bool(u.subscribes, "push", true), "email", bool(u.subscribes, "email", str(u.profile, "email") != null), "sms", bool(u.subscribes, "sms", str(u.profile, "phone") != null))));
        JsonArray cards = new JsonArray();
        u.cards.forEach(cards::add);
        o.add("payment-cards", cards);
        if (u.activePromocode != null) o.add("active-promocode", u.activePromocode);
        if (u.subscription != null) o.add("recurrent", obj("amount", u.subscription.get("price"), "enabled", u.subscription.get("recurrent"), "next-payment-date", u.subscription.get("next-payment-date"), "service", find(arr("services"), "id", u.subscription.get("service-id").getAsString()),
            "is-trial", bool(u.subscription, "is-trial", false)));
        JsonArray freezings = new JsonArray();
        u.freezings.forEach(freezings::add);
        o.add("freezings", freezings);
        if (u.plus) o.add("privafen-plus", obj("is-active", true, "current-price", 299, "next-month-price", 299, "cashback", 5, "type", "cashback", "next-payment-date", u.plusNextPayment));
        return o;
    }

    private static boolean bool(JsonObject o, String k, boolean dflt) { return o.has(k) ? o.get(k).getAsBoolean() : dflt; }

    private JsonObject updateUser(Req r) {
        JsonObject g = r.body.has("gender-id") ? find(arr("genders"), "id", r.body.get("gender-id").getAsString()) : null; // an unknown gender fails before anything is stored
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("phone")) continue; // the phone changes through send/verify-phone-code
            if (k.equals("gender-id")) r.user.profile.addProperty("gender", e.getValue().getAsString()); else r.user.profile.add(k, e.getValue());
        }
        if (g != null) r.user.profile.addProperty("gender-title", g.get("title").getAsString());
        return one(userInfo(r.user));
    }

    /** Login by e-mail: the reset letter goes to an account with that address (written to the log). */
    private JsonObject resetPassword(Req r) {
        String email = r.p("email");
        if (email == null || users.stream().noneMatch(u -> email.equalsIgnoreCase(str(u.profile, "email")))) throw new ApiError(422, "err.user_not_found", "Пользователь с такой почтой не найден").pointer("/data/attributes/email");
        log("password reset letter for " + email);
        return ok("Письмо для сброса пароля отправлено на " + email);
    }

    /** Freezes the subscription between two dates (Y-m-d); the next payment moves by as many days. */
    private JsonObject freeze(Req r) {
        String from = r.p("freezing-start"), to = r.p("freezing-end");
        if (r.user.subscription == null) throw new ApiError(422, "err.no_subscription", "Нет подписки для заморозки");
        if (from == null || to == null || to.compareTo(from) < 0) throw new ApiError(422, "err.invalid_dates", "Неверные даты заморозки").pointer("/data/attributes/freezing-start");
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to)) + 1;
        boolean free = r.user.freezings.isEmpty(); // only the first is free; a later one is bought through billing
        if (!free && !paid) throw new ApiError(402, "err.payment_declined", "Оплата отклонена банком");
        r.user.freezings.add(obj("id", String.valueOf(++nextId), "from", from, "to", to, "is-free", free));
        r.user.subscription.addProperty("next-payment-date", TIME.format(LocalDateTime.parse(str(r.user.subscription, "next-payment-date"), TIME).plusDays(days)));
        return one(userInfo(r.user));
    }

    private JsonObject sendCode(Req r, boolean email) {
        String to = email ? r.p("email") : digits(r.p("phone"));
        if (to == null) throw new ApiError(422, "err.required", email ? "Укажите почту" : "Укажите телефон");
        if (email) r.user.pendingEmail = to; else r.user.pendingPhone = to;
        sendSms(to);
        return one(userInfo(r.user));
    }

    /** The app sends the one channel switched, the others null; a channel needs a confirmed address. */
    private JsonObject updateSubscribes(Req r) {
        if (r.flag("email") && str(r.user.profile, "email") == null) throw new ApiError(422, "err.email_is_not_verified", "Подтвердите почту");
        if (r.flag("sms") && str(r.user.profile, "phone") == null) throw new ApiError(422, "err.phone_is_not_verified", "Подтвердите номер телефона");
        r.body.entrySet().forEach(e -> { if (!e.getValue().isJsonNull()) r.user.subscribes.add(e.getKey(), e.getValue()); });
        return one(userInfo(r.user));
    }

    private JsonObject verifyCode(Req r, boolean email) {
        String to = email ? (r.p("email") != null ? r.p("email") : r.user.pendingEmail) : (r.p("phone") != null ? digits(r.p("phone")) : r.user.pendingPhone);
        String code = r.p("code", "key");
        if (to == null || code == null || !code.equals(codes.get(to))) throw new ApiError(422, "err.wrong_code", "Неверный код").pointer("/data/attributes/code");
        codes.remove(to);
        r.user.profile.addProperty(email ? "email" : "phone", to);
        if (email && r.p("subscribe") != null) r.user.subscribes.addProperty("email", r.flag("subscribe"));
        return one(userInfo(r.user));
    }

    private JsonObject features(User u) {
        JsonObject variants = seed.getAsJsonObject("features").deepCopy();
        JsonObject ext = new JsonObject();
        if (u != null) {
            ext.add("welcome-offer", obj("activated", u.welcomeOffer, "credits-left", u.welcomeOffer ? u.credits : WELCOME_OFFER_CREDITS, "days-of-offer-availability", u.welcomeOffer ? 0 : 7));
            // a seed with "welcome-offer-days" offers it until then: the app shows the offer only while it has an expiry date
            if (seed.has("welcome-offer-days") && !u.welcomeOffer) {
                int days = seed.get("welcome-offer-days").getAsInt();
                ext.getAsJsonObject("welcome-offer").addProperty("expire-date", TIME.format(LocalDateTime.now().plusDays(days)));
                ext.getAsJsonObject("welcome-offer").addProperty("credits-expire-date", TIME.format(LocalDateTime.now().plusDays(days + 30)));
            }
            if (!u.plus) ext.add("privafen-plus", obj("price", 299, "first-month-price", 299, "cashback", 5, "next-payment-date", TIME.format(LocalDateTime.now().plusMonths(1)), "type", "cashback"));
            ext.add("privafen3", obj("is-switcher-available", true, "rubles-mode-active", u.rublesMode, "ruble-mode-was-toggled", u.rublesMode, "need-switch-to-credits-mode", false));
            ext.add("referral-program", obj("current-friends-count", invites.values().stream().filter(i -> u.id().equals(str(i, "owner")) && i.has("guest")).count(),
                "already-received-money", 0, "friends-will-get", 500, "min-referral-spend", 1000, "reward-steps", seed.get("referral-reward-steps")));
            // features a seed user has on top of everyone's (Ultra, partner offers)
            if (u.profile.has("features")) u.profile.getAsJsonObject("features").entrySet().forEach(e -> variants.add(e.getKey(), e.getValue()));
            if (u.profile.has("features-extended")) u.profile.getAsJsonObject("features-extended").entrySet().forEach(e -> ext.add(e.getKey(), e.getValue()));
            // with the Ultra feature on, everyone gets what Ultra offers (its places, its story); the user's is-ultra alone makes an Ultra user
            if (bool(variants, "ultra", false) && !ext.has("ultra")) ext.add("ultra", obj("min-ultra-credits", 200, "stories-deeplink", "http://127.0.0.1/story/10",
                "places-count", studios.values().stream().filter(s -> bool(s, "is-ultra", false)).count()));
        }
        return obj("id", u == null ? "guest" : u.id(), "features", variants, "features-extended", ext);
    }

    /**
     * The trial offer of the seed ("trial"), its first payment "days" from now; the app asks for it only while its features name the trial on.
     * Enabled while the user's trial runs; no longer available once it has ended.
     */
    private JsonObject trial(User u) {
        if (!seed.has("trial")) throw new ApiError(404, "err.not_found", "Пробной подписки нет");
        JsonObject t = seed.getAsJsonObject("trial").deepCopy();
        boolean running = u != null && u.subscription != null && bool(u.subscription, "is-trial", false);
        t.addProperty("first-payment-date", running ? str(u.subscription, "next-payment-date") : TIME.format(LocalDateTime.now().plusDays(num(t, "days"))));
        t.addProperty("enabled", running);
        if (u != null && u.trial && !running) t.addProperty("available", false);
        return t;
    }

    private JsonObject saveAddress(Req r, String id) {
        JsonObject a;
        if (id == null) {
            a = obj("id", ++nextId, "account-id", Integer.valueOf(r.user.id()));
            r.user.addresses.add(a);
        } else {
            a = find(r.user.addresses, "id", id);
        }
        for (String k : new String[]{"type", "address"}) if (r.p(k) != null) a.addProperty(k, r.p(k));
        for (String k : new String[]{"lat", "lng"}) if (r.p(k) != null) a.addProperty(k, Double.valueOf(r.p(k)));
        if (!a.has("address") || !a.has("lat") || !a.has("lng")) { r.user.addresses.remove(a); throw new ApiError(422, "err.required", "Укажите адрес на карте"); }
        if (!a.has("type")) a.addProperty("type", "other");
        return ok("Адрес сохранён");
    }

    private JsonObject saveFilter(Req r) {
        if (r.p("name") == null) throw new ApiError(422, "err.required", "Укажите название фильтра").pointer("/data/attributes/name");
        JsonObject f = obj("id", ++nextId, "name", r.p("name"), "method", r.p("method"));
        String params = r.p("params");
        if (params != null && params.trim().startsWith("{")) {
            com.google.gson.JsonParser.parseString(params).getAsJsonObject().entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
        } else if (params != null) {
            for (String kv : params.split("&")) if (kv.contains("=")) f.addProperty(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        for (String k : new String[]{"studios", "geo-points", "class-types"}) if (!f.has(k)) f.add(k, new JsonArray());
        r.user.filters.add(f);
        return one(obj("message", "Фильтр сохранён", "result", "success", "promocode-types", new JsonArray(), "id", f.get("id")));
    }

    private JsonObject corporate(String code) {
        return arr("corporate-codes").stream().filter(x -> x.get("code").getAsString().equalsIgnoreCase(code)).findFirst()
            .orElseThrow(() -> new ApiError(422, "err.corporate_code_not_found", "Корпоративный код не найден"));
    }

    private JsonObject linkCorporate(Req r) {
        JsonObject c = corporate(r.seg(2));
        r.user.profile.addProperty("corporate", c.get("title").getAsString());
        return one(obj("message", "Аккаунт привязан: " + c.get("title").getAsString(), "result", "success", "promocode-types", List.of("corporate")));
    }

    private JsonObject activatePromocode(Req r) {
        String code = String.valueOf(r.p("promocode")).toUpperCase(Locale.ROOT);
        JsonObject p = arr("promocodes").stream().filter(x -> x.get("code").getAsString().equals(code)).findFirst()
            .orElseThrow(() -> new ApiError(422, "err.promocode_not_found", "Промокод не найден").pointer("/data/attributes/promocode"));
        if (r.user.promocodes.contains(code)) throw new ApiError(422, "err.promocode_already_used", "Промокод уже активирован");
        r.user.promocodes.add(code);
        r.user.activePromocode = obj("promocode", code, "description", p.get("detail"), "available", true, "assignment-type", p.get("assignment-type"), "type", p.get("assignment-type"));
        return one(obj("message", p.get("detail"), "result", "success", "promocode-types", p.get("types"),
            "popup", obj("title", p.get("title"), "detail", p.get("detail"), "assignment-type", p.get("assignment-type"), "result-title", "Промокод активирован")));
    }

    private int visits(User u) { return (int) u.bookings.stream().filter(b -> active(b) && over(b)).count(); }

    private List<JsonObject> achievements(User u) {
        JsonObject group = arr("achievement-groups").get(0);
        return map(arr("achievements"), a -> {
            JsonObject o = a.deepCopy();
            int need = num(a, "total-to-unlock");
            int have = u == null ? 0 : visits(u);
            o.addProperty("unlocked", have >= need);
            o.addProperty("left-to-unlock", Math.max(0, need - have));
            o.addProperty("visits-count", have);
            if (!a.has("result")) o.addProperty("result", have + "/" + need); // a seed's own result (a mayor's studio) stays
            o.add("achievements-groups", find(arr("achievement-groups"), "id", String.valueOf(num(a, "group-id") == 0 ? group.get("id").getAsInt() : num(a, "group-id"))));
            return o;
        });
    }

    private JsonObject challenge(JsonObject c, User u) {
        JsonObject o = c.deepCopy();
        boolean over = str(c, "date-to") != null && str(c, "date-to").compareTo(LocalDate.now().toString()) < 0;
        o.addProperty("is-over", over ? 1 : 0);
        JsonArray members = new JsonArray();
        int pos = 0;
        for (User m : users) if (m.challenges.contains(str(c, "id"))) members.add(obj("name", str(m.profile, "name"), "position", ++pos, "weight", visits(m)));
        o.add("members", members);
        if (u != null && u.challenges.contains(str(c, "id"))) o.add("user", obj("name", str(u.profile, "name"), "weight", visits(u), "position", 1));
        return o;
    }

    private JsonObject participate(Req r) {
        JsonObject c = find(arr("challenges"), "id", r.p("id"));
        if (!r.user.challenges.add(str(c, "id"))) throw new ApiError(422, "err.already_participating", "Вы уже участвуете");
        return ok("Вы участвуете в челлендже «" + str(c, "title") + "»");
    }

    private List<JsonObject> notifications(User u) {
        return map(filter(arr("notifications"), n -> !u.deletedNotifications.contains(n.get("id").getAsInt())), n -> {
            JsonObject o = n.deepCopy();
            o.addProperty("viewed", u.readNotifications.contains(n.get("id").getAsInt()));
            return o;
        });
    }

    // ---- dictionaries ----

    private static int userCity(User u) { return u != null && u.profile.has("city-id") ? u.profile.get("city-id").getAsInt() : 1; }

    private JsonObject city(int id) {
        return find(arr("cities"), "id", String.valueOf(id));
    }

    private JsonObject geoPoint(int id) {
        for (JsonObject c : arr("cities")) for (JsonElement g : c.getAsJsonArray("geo-points")) if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject();
        return null;
    }

    private List<JsonObject> classTypes(Req r) {
        Integer city = r.pi("city-id", "city_id"), category = r.pi("category-id"), studio = r.pi("studio-id");
        return filter(arr("class-types"), t -> (category == null || num(t, "category-id") == category)
            && (r.flag("courses-only") ? arr("courses").stream().anyMatch(c -> num(c, "class-type-id") == num(t, "id")) : true)
            && (city == null && studio == null || schedule.values().stream().anyMatch(s -> num(s, "class-type-id") == num(t, "id")
                && (studio == null || num(s, "studio-id") == studio) && (city == null || num(studio(num(s, "studio-id")), "city-id") == city))));
    }

    /** The class types as the app reads them: each group of the seed that holds one of [types], with those as its children, then the types in no group. */
    private List<JsonObject> classTypeGroups(List<JsonObject> types) {
        List<JsonObject> out = new ArrayList<>();
        Set<Integer> grouped = new LinkedHashSet<>();
        for (JsonObject g : arr("class-type-groups")) {
            JsonArray children = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("children")) for (JsonObject t : types) if (num(t, "id") == id.getAsInt()) {
                JsonObject child = t.deepCopy();
                child.addProperty("is-children", true);
                children.add(child);
                grouped.add(id.getAsInt());
            }
            if (children.size() > 0) { JsonObject o = g.deepCopy(); o.add("children", children); out.add(o); }
        }
        for (JsonObject t : types) if (!grouped.contains(num(t, "id"))) out.add(t);
        return out;
    }

    private JsonObject classType(int id) { return find(arr("class-types"), "id", String.valueOf(id)); }

    private JsonObject collection(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonArray included = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("included-class-types")) included.add(classType(id.getAsInt()));
        o.add("included-class-types", included);
        return o;
    }

    private JsonObject categoriesPreview(Req r) {
        JsonArray cats = new JsonArray(), views = new JsonArray();
        arr("categories").forEach(cats::add);
        classTypes(r).forEach(views::add);
        return one(obj("id", String.valueOf(r.pi("city-id", "city_id")), "categories", cats, "classtypeviews", views));
    }

    private List<JsonObject> geoSuggest(Req r) {
        String q = String.valueOf(r.p("address")).toLowerCase(Locale.ROOT);
        List<JsonObject> all = new ArrayList<>(arr("geo-addresses"));
        if (r.user != null) for (JsonObject a : r.user.addresses) all.add(obj("id", "my-" + a.get("id").getAsString(), "address", a.get("address"), "lat", a.get("lat"), "lng", a.get("lng"), "type", a.get("type")));
        List<JsonObject> found = filter(all, a -> a.get("address").getAsString().toLowerCase(Locale.ROOT).contains(q));
        r.query.remove("search");
        return found;
    }

    private JsonObject nearestAddress(Req r) {
        if (r.p("lat") == null || r.p("lng") == null) throw new ApiError(422, "err.required", "Укажите координаты");
        double lat = Double.parseDouble(r.p("lat")), lng = Double.parseDouble(r.p("lng"));
        return arr("geo-addresses").stream().min(Comparator.comparingDouble(a -> dist(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()))).get();
    }

    private static double dist(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- home, stories, search ----

    /** Home blocks are read raw by HomeBlocksMapper, so they go out as JSON:API: data with relationships, entities in "included". */
    private JsonObject homeBlocks(Req r) {
        JsonArray data = new JsonArray(), included = new JsonArray();
        Set<Integer> geo = new LinkedHashSet<>(), studioIds = new LinkedHashSet<>();
        for (JsonObject b : filter(arr("home-blocks"), b -> cityOk(r, b))) {
            JsonObject item = obj("id", b.get("id"), "type", b.get("type"), "attributes", b.get("attributes"));
            if (b.has("studio-ids")) {
                JsonArray refs = new JsonArray();
                for (JsonElement id : b.getAsJsonArray("studio-ids")) {
                    refs.add(obj("id", id.getAsString(), "type", "studio"));
                    if (studioIds.add(id.getAsInt())) included.add(obj("id", id.getAsString(), "type", "studio", "attributes", studioView(studio(id.getAsInt()), r.user)));
                    geo.add(num(studio(id.getAsInt()), "main-geo-point-id"));
                }
                item.add("relationships", obj("entities", obj("data", refs)));
            }
            if (b.has("challenge-id")) { // the challenge with its achievements, as HomeBlocksMapper reads them
                JsonObject c = find(arr("challenges"), "id", str(b, "challenge-id"));
                JsonArray refs = new JsonArray();
                for (JsonObject a : filter(achievements(r.user), a -> c.getAsJsonArray("achievement-ids").contains(a.get("id")))) {
                    String id = str(c, "id") + "-" + str(a, "id");
                    refs.add(obj("id", id, "type", "challenge_achievement"));
                    included.add(obj("id", id, "type", "challenge_achievement", "attributes", obj("id", refs.size(), "challenge-id", num(c, "id"), "achievement-id", num(a, "id"), "group-number", 1, "position", refs.size())));
                    included.add(obj("id", str(a, "id"), "type", "achievement", "attributes", a));
                }
                item.add("attributes", challenge(c, r.user));
                item.add("relationships", obj("challenge-achievements", obj("data", refs)));
            }
            data.add(item);
        }
        for (int g : geo) if (geoPoint(g) != null) included.add(obj("id", String.valueOf(g), "type", "geo-point", "attributes", geoPoint(g)));
        return obj("data", data, "included", included);
    }

    private JsonObject story(JsonObject g, User u) {
        JsonObject o = g.deepCopy();
        o.addProperty("viewed", u != null && u.viewedStories.contains(str(g, "id")));
        for (JsonElement s : o.getAsJsonArray("stories")) s.getAsJsonObject().addProperty("story-group-id", o.get("id").getAsInt());
        return o;
    }

    private JsonObject search(Req r) {
        String term = String.valueOf(r.p("term", "search")).toLowerCase(Locale.ROOT);
        List<JsonObject> st = filter(new ArrayList<>(studios.values()), s -> cityOk(r, s) && s.get("title").getAsString().toLowerCase(Locale.ROOT).contains(term));
        List<JsonObject> types = filter(arr("class-types"), t -> t.get("title").getAsString().toLowerCase(Locale.ROOT).contains(term));
        List<JsonObject> slots = filter(classes(r), c -> c.get("class-title").getAsString().toLowerCase(Locale.ROOT).contains(term));
        JsonArray sa = new JsonArray(), ta = new JsonArray(), info = new JsonArray();
        st.forEach(s -> sa.add(studioView(s, r.user)));
        types.forEach(ta::add);
        if (!slots.isEmpty()) info.add(obj("id", term, "term", term, "count", slots.size(), "price-from", slots.stream().mapToInt(c -> num(c, "price-in-credits")).min().getAsInt()));
        JsonArray popular = new JsonArray(); // the city's class types, offered before anything is typed
        classTypes(r).forEach(popular::add);
        return obj("id", term, "studios-count", st.size(), "studios", sa, "class-types", ta, "schedules-info", info,
            "popular-studio-class-types", popular, "popular-schedule-class-types", popular);
    }

    // ---- studios ----

    private JsonObject studio(int id) {
        JsonObject s = studios.get(id);
        if (s == null) throw new ApiError(404, "err.not_found", "Студия не найдена");
        return s;
    }

    private List<JsonObject> studioReviews(int studioId) { return filter(reviews, v -> num(v, "studio-id") == studioId); }

    /** A studio as the lists show it: favourite flag, rating from the reviews, prices and class types from the schedule. */
    private JsonObject studioView(JsonObject s, User u) {
        JsonObject o = s.deepCopy();
        int id = num(s, "id");
        o.addProperty("is-favorite", u != null && u.favorites.contains(id));
        o.addProperty("favorites-count", users.stream().filter(x -> x.favorites.contains(id)).count());
        List<JsonObject> rv = studioReviews(id);
        o.addProperty("reviews-count", rv.size());
        o.addProperty("rating", rv.isEmpty() ? 0 : Math.round(rv.stream().mapToInt(v -> num(v, "studio-rating")).average().getAsDouble() * 10) / 10.0);
        JsonObject details = new JsonObject();
        for (int i = 5; i >= 1; i--) { int star = i; details.addProperty(String.valueOf(i), rv.stream().filter(v -> num(v, "studio-rating") == star).count()); }
        o.add("rating-details", details);
        List<JsonObject> slots = filter(new ArrayList<>(schedule.values()), x -> num(x, "studio-id") == id);
        slots.stream().mapToInt(x -> num(x, "price-in-credits")).min().ifPresent(p -> o.addProperty("price-from", p));
        slots.stream().mapToInt(x -> num(x, "price-in-credits")).max().ifPresent(p -> o.addProperty("price-to", p));
        o.addProperty("class-types-titles", slots.stream().map(x -> classType(num(x, "class-type-id")).get("title").getAsString()).distinct().collect(Collectors.joining(", ")));
        o.addProperty("event-schedule-count", slots.stream().filter(x -> !over(x)).count());
        JsonObject geo = geoPoint(num(s, "main-geo-point-id"));
        if (geo != null) {
            o.addProperty("main-geo-point-title", geo.get("title").getAsString());
            o.addProperty("geo-points-titles", geo.get("title").getAsString());
            o.add("main-geo-point", geo);
            JsonArray gp = new JsonArray();
            gp.add(geo);
            o.add("geo-points", gp);
        }
        return o;
    }

    private JsonObject studioFull(JsonObject s, User u) {
        JsonObject o = studioView(s, u);
        JsonArray trainers = new JsonArray(), types = new JsonArray(), trainerTypes = new JsonArray();
        for (JsonElement t : s.getAsJsonArray("instructor-ids")) trainers.add(trainer(t.getAsInt()));
        for (JsonElement t : trainers) if (t.getAsJsonObject().has("type") && !trainerTypes.contains(t.getAsJsonObject().get("type"))) trainerTypes.add(t.getAsJsonObject().get("type"));
        o.add("instructor-types", trainerTypes);
        schedule.values().stream().filter(x -> num(x, "studio-id") == num(s, "id")).map(x -> num(x, "class-type-id")).distinct().forEach(t -> types.add(classType(t)));
        o.add("instructors", trainers);
        o.add("class-types", types);
        // an event (type 2) comes with its next class
        if (num(s, "type") == 2) schedule.values().stream().filter(x -> num(x, "studio-id") == num(s, "id") && !over(x))
            .min(Comparator.comparing(x -> str(x, "start-time"))).ifPresent(x -> o.add("event-schedule-item", classModel(x, u, true)));
        return o;
    }

    private JsonObject trainer(int id) {
        JsonObject t = find(arr("trainers"), "id", String.valueOf(id)).deepCopy();
        List<JsonObject> rv = filter(reviews, v -> num(v, "instructor-id") == id);
        t.addProperty("reviews-count", rv.size());
        if (!rv.isEmpty()) t.addProperty("rating", Math.round(rv.stream().mapToInt(v -> num(v, "class-rating")).average().getAsDouble() * 10) / 10.0);
        return t;
    }

    private boolean studioMatches(Req r, JsonObject s) {
        User u = r.user;
        List<String> typeIds = r.ids("class-type-ids", "class_type_ids"), cats = r.ids("category-ids"), geo = r.ids("geo-point-ids"), ids = r.ids("studio-ids", "studio_ids");
        int id = num(s, "id");
        if (!cityOk(r, s) || !availableTo(r, s) || (!ids.isEmpty() && !ids.contains(String.valueOf(id)))) return false;
        if (!geo.isEmpty() && !geo.contains(String.valueOf(num(s, "main-geo-point-id")))) return false;
        if (!typeIds.isEmpty() && schedule.values().stream().noneMatch(x -> num(x, "studio-id") == id && typeIds.contains(String.valueOf(num(x, "class-type-id"))))) return false;
        if (!cats.isEmpty() && schedule.values().stream().noneMatch(x -> num(x, "studio-id") == id && cats.contains(String.valueOf(num(classType(num(x, "class-type-id")), "category-id"))))) return false;
        for (String key : r.query.keySet()) {
            if ((key.startsWith("amenity-") || key.equals("is-new") || key.equals("is-online") || key.equals("is-premium") || key.equals("is-ultra") || key.equals("has-discount"))
                && r.flag(key) && !(s.has(key) && s.get(key).getAsBoolean())) return false;
        }
        if ((r.flag("is-favorite") || r.flag("is-in-favorite-studios")) && (u == null || !u.favorites.contains(id))) return false;
        Integer distance = r.pi("distance");
        if (distance != null && distance > 0 && r.p("lat") != null && r.p("lng") != null
            && dist(Double.parseDouble(r.p("lat")), Double.parseDouble(r.p("lng")), Double.parseDouble(str(s, "lat")), Double.parseDouble(str(s, "lng"))) > distance) return false;
        return true;
    }

    /** Whom a studio is open to, as "availability" asks: "female" keeps the girls-only studios, "all" those open to everyone, none keeps both. */
    private static boolean availableTo(Req r, JsonObject studio) {
        String availability = r.p("availability");
        return availability == null || availability.equals("female") == bool(studio, "amenity-girls-only", false);
    }

    private JsonObject studioList(Req r) {
        List<JsonObject> found = map(filter(new ArrayList<>(studios.values()), s -> studioMatches(r, s)), s -> studioView(s, r.user));
        if ("distance".equals(r.p("sort")) && r.p("lat") != null && r.p("lng") != null) {
            double lat = Double.parseDouble(r.p("lat")), lng = Double.parseDouble(r.p("lng"));
            found.sort(Comparator.comparingDouble(s -> dist(lat, lng, Double.parseDouble(str(s, "lat")), Double.parseDouble(str(s, "lng")))));
            r.query.remove("sort");
        }
        return list(r, found);
    }

    /** Studios grouped by their main geo point, as the map shows them. */
    private JsonObject studioGroups(Req r, boolean bySchedule) {
        Set<Integer> withSlots = classes(r).stream().map(c -> num(c, "studio-id")).collect(Collectors.toSet());
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject s : studios.values()) if (studioMatches(r, s) && (!bySchedule || withSlots.contains(num(s, "id")))) groups.computeIfAbsent(num(s, "main-geo-point-id"), k -> new ArrayList<>()).add(s);
        List<JsonObject> out = new ArrayList<>();
        groups.forEach((geo, list) -> {
            JsonArray items = new JsonArray(), cats = new JsonArray();
            Set<Integer> catIds = new LinkedHashSet<>();
            for (JsonObject s : list) {
                JsonObject v = studioView(s, r.user);
                items.add(pick(v, "id", "coordinates", "address", "title", "rating", "is-new", "is-favorite", "price-from", "price-to", "is-ultra", "is-ultra-only"));
                schedule.values().stream().filter(x -> num(x, "studio-id") == num(s, "id")).forEach(x -> catIds.add(num(classType(num(x, "class-type-id")), "category-id")));
            }
            for (int c : catIds) cats.add(pick(find(arr("categories"), "id", String.valueOf(c)), "id", "title", "image-url", "color"));
            out.add(obj("id", String.valueOf(geo), "type", "studios-group", "lat", Double.parseDouble(str(list.get(0), "lat")), "lng", Double.parseDouble(str(list.get(0), "lng")),
                "items-count", list.size(), "studios", items, "group-categories", cats));
        });
        r.query.remove("search");
        return list(r, out);
    }

    private JsonObject reviewList(Req r) {
        Integer studio = r.pi("studio-id");
        List<String> trainers = r.ids("instructor-ids");
        List<JsonObject> found = filter(reviews, v -> (studio == null || num(v, "studio-id") == studio) && (trainers.isEmpty() || trainers.contains(String.valueOf(num(v, "instructor-id")))));
        return list(r, map(sorted(found, "-date"), v -> {
            JsonObject o = v.deepCopy();
            if (v.has("instructor-id")) o.add("instructor", trainer(num(v, "instructor-id")));
            return o;
        }));
    }

    private JsonObject sendReview(Req r) {
        JsonObject b = r.p("booking-id") == null ? null : booking(r.user, r.p("booking-id"));
        if (b != null && b.has("review-id")) throw new ApiError(422, "err.review_exists", "Отзыв уже оставлен");
        JsonObject slot = b == null ? null : schedule.get(b.get("schedule-id").getAsLong());
        JsonObject v = obj("id", String.valueOf(++nextId), "type", "review", "date", now(), "client-name", str(r.user.profile, "name"),
            "notes", r.p("notes"), "tip", r.p("tip"), "studio-rating", r.pi("studio-rating"), "class-rating", r.pi("class-rating"),
            "studio-id", b != null ? b.get("studio-id") : json(r.pi("studio-id")));
        if (slot != null) { v.add("instructor-id", slot.get("instructor-id")); v.add("class-name", slot.get("class-title")); v.add("schedule-id", slot.get("id")); }
        reviews.add(v);
        if (b != null) b.add("review-id", v.get("id"));
        return ok("Спасибо за отзыв");
    }

    private JsonObject checkin(Req r) {
        int studio = Integer.parseInt(r.seg(1));
        String today = LocalDate.now().toString();
        String only = r.p("booking_id", "booking-id");
        List<JsonObject> found = filter(r.user.bookings, b -> active(b) && num(b, "studio-id") == studio && str(b, "start-time").startsWith(today) && (only == null || only.equals(str(b, "id"))));
        if (found.isEmpty() && only != null) throw new ApiError(422, "err.no_bookings_today", "Сегодня нет записей в эту студию");
        JsonArray data = new JsonArray();
        for (JsonObject b : found) { if (only != null) b.addProperty("checked-in", true); data.add(bookingView(b, r.user)); } // without a booking id: the list to check in from
        return obj("data", data);
    }

    // ---- schedule ----

    private JsonObject slot(String id) {
        if (id == null) throw new ApiError(422, "err.required", "Не выбрано занятие").pointer("/data/attributes/schedule-id");
        JsonObject s = schedule.get(Long.valueOf(id));
        if (s == null) throw new ApiError(404, "err.not_found", "Занятие не найдено");
        return s;
    }

    private static boolean over(JsonObject slotOrBooking) { return str(slotOrBooking, "start-time").compareTo(now()) < 0; }

    private int booked(long scheduleId) {
        int n = 0;
        for (User u : users) for (JsonObject b : u.bookings) if (active(b) && b.get("schedule-id").getAsLong() == scheduleId) n++;
        return n;
    }

    private JsonObject activeBooking(User u, long scheduleId) {
        if (u == null) return null;
        for (JsonObject b : u.bookings) if (active(b) && b.get("schedule-id").getAsLong() == scheduleId) return b;
        return null;
    }

    /** A schedule item with its studio, class type, trainer and the caller's booking, bookmark and waiting-list state. */
    private JsonObject classModel(JsonObject s, User u, boolean full) {
        JsonObject o = s.deepCopy();
        long id = s.get("id").getAsLong();
        JsonObject studio = studio(num(s, "studio-id")), type = classType(num(s, "class-type-id")), trainer = trainer(num(s, "instructor-id"));
        int vacancies = Math.max(0, num(s, "bookings-limit") - booked(id));
        JsonObject mine = activeBooking(u, id);
        boolean waiting = u != null && u.waiting.contains(id);
        String code = over(s) ? "over" : mine != null ? "already-booked" : waiting ? "is-in-waiting-list" : vacancies == 0 ? "no-vacancies" : "available";
        String button = Map.of("over", "Занятие прошло", "already-booked", "Вы записаны", "is-in-waiting-list", "В листе ожидания",
            "no-vacancies", s.has("waiting-list-allowed") && s.get("waiting-list-allowed").getAsBoolean() ? "Встать в лист ожидания" : "Нет мест").getOrDefault(code, "Записаться");
        o.add("status", obj("code", code, "button-title", button, "hint", "Свободно мест: " + vacancies));
        o.addProperty("vacancies-count", vacancies);
        o.addProperty("studio-title", str(studio, "title"));
        o.addProperty("city-id", num(studio, "city-id"));
        o.addProperty("class-type-title", str(type, "title"));
        o.addProperty("main-category-title", str(find(arr("categories"), "id", String.valueOf(num(type, "category-id"))), "title"));
        o.addProperty("cover-image", str(type, "image-url"));
        o.addProperty("instructor-name", (str(trainer, "name") + " " + str(trainer, "surname")).trim());
        o.addProperty("instructor-photo", str(trainer, "photo-url"));
        o.addProperty("price-in-credits", inMode(u, num(s, "price-in-credits")));
        o.addProperty("price-in-credits-original", inMode(u, num(s, "price-in-credits")));
        o.addProperty("is-in-bookmarks", u != null && u.bookmarks.contains(id));
        o.addProperty("is-in-waiting-list", waiting);
        if (!o.has("waiting-list-allowed")) o.addProperty("waiting-list-allowed", false);
        JsonObject geo = geoPoint(num(studio, "main-geo-point-id"));
        if (geo != null) o.addProperty("main-geo-point-title", str(geo, "title"));
        if (mine != null) o.add("booking-id", mine.get("id")); // the user's code is the booking's own ("booking"."code"); the class's "booking-code" hides the invite button
        if (u != null && u.credits < num(s, "price-in-credits")) o.add("shortfall-credits-info", obj("missing-price-in-credits", num(s, "price-in-credits") - u.credits));
        o.addProperty("share-link", "privafen://schedule/" + id);
        if (full) {
            o.add("studio", studioView(studio, u));
            o.add("instructor", trainer);
            if (mine != null) { o.add("friend-invite", canInvite(u, s)); o.add("booking", bookingView(mine, u)); }
        }
        return o;
    }

    private static final Set<String> STUDIO_FLAGS = Set.of("is-new", "is-premium", "is-ultra", "has-discount");

    /** The schedule items the request asks for, as class models, in start order. */
    private List<JsonObject> classes(Req r) {
        List<String> typeIds = r.ids("class-type-ids", "class_type_ids"), cats = r.ids("category-ids"), trainers = r.ids("instructor-ids"),
            studioIds = r.ids("studio_ids", "studio-ids", "studio-id", "studio");
        String from = when(r.p("date_time_from", "date-time-from", "date-from"), false), to = when(r.p("date_time_to", "date-time-to", "date-to"), true);
        Integer min = r.pi("credits-from"), max = r.pi("credits-to");
        User u = r.user;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : schedule.values()) {
            JsonObject studio = studio(num(s, "studio-id"));
            if (!cityOk(r, studio) || !availableTo(r, studio) || (!studioIds.isEmpty() && !studioIds.contains(str(s, "studio-id")))) continue;
            if (!typeIds.isEmpty() && !typeIds.contains(str(s, "class-type-id"))) continue;
            if (!cats.isEmpty() && !cats.contains(String.valueOf(num(classType(num(s, "class-type-id")), "category-id")))) continue;
            if (!trainers.isEmpty() && !trainers.contains(str(s, "instructor-id"))) continue;
            if (from != null && str(s, "start-time").compareTo(from) < 0 || to != null && str(s, "start-time").compareTo(to) > 0) continue;
            if (min != null && num(s, "price-in-credits") < min || max != null && num(s, "price-in-credits") > max) continue;
            if (r.flag("is-in-bookmarks") && (u == null || !u.bookmarks.contains(s.get("id").getAsLong()))) continue;
            if (r.flag("is-online") && !(s.has("is-online") && s.get("is-online").getAsBoolean())) continue;
            if (!r.ids("geo-point-ids").isEmpty() && !r.ids("geo-point-ids").contains(String.valueOf(num(studio, "main-geo-point-id")))) continue;
            if ((r.flag("is-favorite") || r.flag("is-in-favorite-studios")) && (u == null || !u.favorites.contains(num(studio, "id")))) continue;
            boolean amenitiesOk = true;
            for (String key : r.query.keySet()) if ((key.startsWith("amenity-") || STUDIO_FLAGS.contains(key)) && r.flag(key) && !(studio.has(key) && studio.get(key).getAsBoolean())) amenitiesOk = false;
            if (!amenitiesOk || !r.ids("class-ids").isEmpty() && !r.ids("class-ids").contains(str(s, "class-id"))) continue;
            JsonObject c = classModel(s, u, true);
            if (over(s) && !r.flag("is-in-bookmarks")) continue;
            if (!r.flag("show-unavailable") && c.getAsJsonObject("status").get("code").getAsString().equals("no-vacancies")) continue;
            String q = r.p("search");
            if (q != null && !(str(c, "class-title") + " " + str(c, "studio-title") + " " + str(c, "class-type-title")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            out.add(c);
        }
        r.query.remove("search");
        return sorted(out, "start-time");
    }

    /** A date filter as "yyyy-MM-dd HH:mm:ss": accepts a date, a date-time or Unix seconds. */
    private static String when(String v, boolean end) {
        if (v == null) return null;
        if (v.matches("\\d{9,}")) return TIME.format(LocalDateTime.ofEpochSecond(Long.parseLong(v), 0, java.time.ZoneId.systemDefault().getRules().getOffset(java.time.Instant.now())));
        String t = v.replace('T', ' ');
        if (t.length() == 10) return t + (end ? " 23:59:59" : " 00:00:00");
        return t.length() == 16 ? t + ":00" : t.substring(0, Math.min(19, t.length()));
    }

    private JsonObject scheduleList(Req r) {
        List<JsonObject> all = classes(r);
        String sort = r.query.remove("sort");
        if (sort != null) {
            String[] centre = str(city(userCity(r.user)), "center-coordinates").split(",");
            boolean here = sort.equals("distance") && r.p("lat") != null && r.p("lng") != null;
            double lat = Double.parseDouble(here ? r.p("lat") : centre[0]), lng = Double.parseDouble(here ? r.p("lng") : centre[1]);
            Comparator<JsonObject> c = sort.equals("cheaper") || sort.equals("expensiver") ? Comparator.comparingInt(x -> num(x, "price-in-credits"))
                : sort.equals("distance") || sort.equals("city-center") ? Comparator.comparingDouble(x -> dist(lat, lng, Double.parseDouble(str(studio(num(x, "studio-id")), "lat")), Double.parseDouble(str(studio(num(x, "studio-id")), "lng"))))
                : Comparator.comparing(x -> str(x, "start-time"));
            all.sort(sort.equals("expensiver") ? c.reversed() : c);
        }
        JsonObject o = list(r, all);
        o.add("additional-data", obj("days-with-available-schedule", availableDays(r), "max-credits-count", all.stream().mapToInt(c -> num(c, "price-in-credits")).max().orElse(0)));
        return o;
    }

    private List<JsonObject> groupByClass(List<JsonObject> slots, Req r) {
        Map<String, List<JsonObject>> byClass = new LinkedHashMap<>();
        for (JsonObject c : slots) byClass.computeIfAbsent(str(c, "class-id"), k -> new ArrayList<>()).add(c);
        List<JsonObject> out = new ArrayList<>();
        Integer limit = r.pi("schedule-items-count");
        byClass.forEach((id, items) -> {
            JsonArray a = new JsonArray();
            items.stream().limit(limit == null ? items.size() : limit).forEach(a::add);
            out.add(obj("id", Long.valueOf(id), "title", str(items.get(0), "class-title"), "schedule-items", a, "schedule-items-count", items.size(), "has-more-schedules", a.size() < items.size()));
        });
        return out;
    }

    private JsonObject groupedByStudio(Req r) {
        List<JsonObject> slots = classes(r);
        Map<Integer, List<JsonObject>> byStudio = new LinkedHashMap<>();
        for (JsonObject c : slots) byStudio.computeIfAbsent(num(c, "studio-id"), k -> new ArrayList<>()).add(c);
        List<JsonObject> out = new ArrayList<>();
        byStudio.forEach((id, items) -> {
            JsonObject s = studioView(studio(id), r.user);
            JsonArray groups = new JsonArray();
            groupByClass(items, r).forEach(groups::add);
            s.add("classes", groups);
            s.addProperty("has-more-classes", false);
            out.add(s);
        });
        JsonObject o = list(r, out);
        o.add("additional-data", obj("days-with-available-schedule", availableDays(r), "max-credits-count", slots.stream().mapToInt(c -> num(c, "price-in-credits")).max().orElse(0)));
        return o;
    }

    /** The days that have classes under the request's other filters (its dates left aside), as the app's day strip reads them. */
    private JsonArray availableDays(Req r) {
        Map<String, String> dates = new LinkedHashMap<>();
        for (String k : new String[]{"date_time_from", "date-time-from", "date-from", "date_time_to", "date-time-to", "date-to"}) if (r.query.containsKey(k)) dates.put(k, r.query.remove(k));
        JsonArray days = new JsonArray();
        classes(r).stream().map(c -> str(c, "start-time").substring(0, 10)).distinct().forEach(days::add);
        r.query.putAll(dates);
        return days;
    }

    private JsonObject groupByCategory(Req r) {
        List<JsonObject> slots = classes(r);
        Map<Integer, List<JsonObject>> byType = new LinkedHashMap<>();
        for (JsonObject c : slots) byType.computeIfAbsent(num(c, "class-type-id"), k -> new ArrayList<>()).add(c);
        List<JsonObject> out = new ArrayList<>();
        byType.forEach((typeId, items) -> {
            JsonObject t = classType(typeId);
            JsonArray groups = new JsonArray();
            groupByClass(items, r).forEach(groups::add);
            out.add(obj("id", typeId, "title", str(t, "title"), "image-url", str(t, "image-url"), "classtype-id", typeId, "is-online", typeId == 155 ? 1 : 0, "is-new", 0,
                "classes-count", items.size(), "class-items", groups));
        });
        return list(r, out);
    }

    /** Credits as the user's mode counts them: in rubles mode, rubles at the seed's price of a credit (its first credit package). */
    private int inMode(User u, int credits) {
        JsonObject p = arr("credit-packages").get(0);
        return u != null && u.rublesMode ? credits * num(p, "price") / num(p, "credits") : credits;
    }

    private JsonObject finalPrice(Req r) {
        JsonObject s = slot(r.p("schedule_id", "schedule-id"));
        int price = num(s, "price-in-credits");
        int discount = r.user.activePromocode != null && "booking-discount".equals(str(r.user.activePromocode, "assignment-type")) ? price / 10 : 0;
        JsonObject o = obj("id", s.get("id"), "price-in-credits", inMode(r.user, price - discount), "price-in-credits-original", inMode(r.user, price), "discount", inMode(r.user, discount), "cashback", r.user.plus ? price / 20 : 0);
        if (r.user.activePromocode != null) o.add("active-promocode", r.user.activePromocode);
        return one(o);
    }

    private JsonObject waiting(Req r, boolean add) {
        JsonObject s = slot(r.seg(2));
        long id = s.get("id").getAsLong();
        if (add) {
            if (!(s.has("waiting-list-allowed") && s.get("waiting-list-allowed").getAsBoolean())) throw new ApiError(422, "err.waiting_list_not_allowed", "Лист ожидания недоступен");
            if (activeBooking(r.user, id) != null) throw new ApiError(422, "err.already_booked", "Вы уже записаны");
            r.user.waiting.add(id);
        } else {
            r.user.waiting.remove(id);
        }
        return one(classModel(s, r.user, true));
    }

    // ---- bookings ----

    private static boolean active(JsonObject b) { return !"cancelled".equals(b.getAsJsonObject("status").get("code").getAsString()); }

    private JsonObject booking(User u, String id) {
        for (JsonObject b : u.bookings) if (b.get("id").getAsString().equals(id)) return b;
        throw new ApiError(404, "err.not_found", "Запись не найдена");
    }

    private JsonObject bookingView(JsonObject b, User u) {
        JsonObject o = b.deepCopy();
        JsonObject s = schedule.get(b.get("schedule-id").getAsLong());
        boolean isOver = over(b);
        o.addProperty("is-over", isOver || b.has("checked-in") ? 1 : 0); // the app shows 1 as a visit made (checked in)
        if (isOver && active(b)) o.add("status", obj("code", "over", "text", "Занятие прошло"));
        o.addProperty("review-left", b.has("review-id"));
        o.addProperty("need-review", isOver && active(b) && !b.has("review-id"));
        o.addProperty("checkin-allowed", !isOver && str(b, "start-time").startsWith(LocalDate.now().toString()) && !b.has("checked-in"));
        o.add("schedule-item", classModel(s, u, false));
        o.add("studio", studioView(studio(num(b, "studio-id")), u));
        o.addProperty("cover-image", str(classType(num(s, "class-type-id")), "image-url"));
        o.add("friend-invite", canInvite(u, s));
        return o;
    }

    /** Checks a booking and, when {@code commit}, makes it: the credits go, the history and the slot's vacancies follow. */
    private JsonObject book(User u, Req r, boolean commit) {
        String sid = r.p("schedule-id", "schedule_id");
        if (sid == null) throw new ApiError(422, "err.required", "Не выбрано занятие").pointer("/data/attributes/schedule-id");
        JsonObject s = slot(sid);
        long id = s.get("id").getAsLong();
        if (over(s)) throw new ApiError(422, "err.schedule_over", "Занятие уже прошло");
        if (activeBooking(u, id) != null) throw new ApiError(422, "err.already_booked", "Вы уже записаны на это занятие");
        if (num(s, "bookings-limit") - booked(id) <= 0) throw new ApiError(422, "err.no_vacancies", "Нет свободных мест");
        if (str(u.profile, "name") == null || str(u.profile, "name").isEmpty() || str(u.profile, "surname") == null || str(u.profile, "surname").isEmpty())
            throw new ApiError(422, "err.no_name_or_surname", "Укажите имя и фамилию");
        if (str(u.profile, "phone") == null) throw new ApiError(422, "err.phone_is_not_verified", "Подтвердите номер телефона");
        JsonObject paidBy = r.p("transaction-id") == null ? null : transactions.get(Long.valueOf(r.p("transaction-id")));
        boolean paidInMoney = paidBy != null && String.valueOf(id).equals(str(paidBy, "schedule-id")) && !paidBy.has("used");
        int price = paidInMoney ? 0 : num(s, "price-in-credits");
        if (price > u.credits) {
            JsonArray options = new JsonArray();
            for (JsonObject p : arr("credit-packages")) if (num(p, "credits") >= price - u.credits) options.add(p);
            throw new ApiError(422, "err.insufficient_credits", "Недостаточно кредитов: нужно " + price + ", на счёте " + u.credits)
                .extra(obj("add-credit-options", options));
        }
        if (!commit) return null;
        if (paidInMoney) paidBy.addProperty("used", true);
        u.credits -= price;
        u.waiting.remove(id);
        JsonObject b = newBooking(u, s, price);
        if (price > 0) u.history.add(obj("id", String.valueOf(++nextId), "date", now(), "amount", "-" + price, "formatted-amount", "-" + price + " кр.",
            "is-negative-amount", true, "type", "booking", "class-type", str(classType(num(s, "class-type-id")), "title"), "studio", str(studio(num(s, "studio-id")), "title")));
        return b;
    }

    private JsonObject newBooking(User u, JsonObject s, int price) {
        long id = s.get("id").getAsLong();
        JsonObject studio = studio(num(s, "studio-id"));
        JsonObject b = obj("id", ++nextId, "code", String.valueOf(100000 + random.nextInt(900000)), "schedule-id", id, "studio-id", s.get("studio-id"),
            "status", obj("code", "confirmed", "text", "Вы записаны"), "start-time", s.get("start-time"), "end-time", s.get("end-time"),
            "class-title", s.get("class-title"), "classTypeId", s.get("class-type-id"), "tip", s.get("tip"), "studioName", studio.get("title"),
            "studioAddress", studio.get("address"), "creditPrice", price, "needs-clients-acknowledge", false, "is-paid-from-account", price > 0,
            "qr-code-url", "https://qr.studio.example/" + nextId, "live-link", s.has("is-online") ? "https://live.studio.example/" + id : null);
        u.bookings.add(b);
        return b;
    }

    private JsonObject cancel(Req r) {
        JsonObject b = booking(r.user, r.seg(1));
        if (!active(b)) throw new ApiError(422, "err.already_cancelled", "Запись уже отменена");
        if (over(b)) throw new ApiError(422, "err.schedule_over", "Занятие уже прошло");
        b.add("status", obj("code", "cancelled", "text", "Запись отменена"));
        int price = num(b, "creditPrice");
        if (price > 0) {
            r.user.credits += price;
            r.user.history.add(obj("id", String.valueOf(++nextId), "date", now(), "amount", String.valueOf(price), "formatted-amount", "+" + price + " кр.",
                "is-negative-amount", false, "type", "refund", "class-type", str(b, "class-title"), "studio", str(b, "studioName")));
        }
        invites.remove(str(b, "invite-code"));
        return ok("Запись отменена");
    }

    private JsonObject creditOptions(Req r) {
        JsonObject s = slot(r.p("schedule-id"));
        int missing = Math.max(0, num(s, "price-in-credits") - r.user.credits);
        return list(r, filter(arr("credit-packages"), p -> num(p, "credits") >= missing));
    }

    private JsonObject canInvite(User u, JsonObject s) {
        JsonObject b = activeBooking(u, s.get("id").getAsLong());
        if (b == null || over(s)) return obj("available-for-creation", false, "is-incoming", false, "label", "Пригласить друга", "text", "Сначала запишитесь на занятие",
            "error", obj("code", b == null ? "err.no_booking" : "err.schedule_over", "text", "Приглашение недоступно"));
        JsonObject o = obj("available-for-creation", !b.has("invite-code"), "is-incoming", false, "label", "Пригласить друга", "text", "Друг запишется на это же занятие");
        if (b.has("invite-code")) o.add("invite", inviteData(invites.get(str(b, "invite-code"))));
        return o;
    }

    private static JsonObject inviteData(JsonObject i) {
        return obj("status", i.has("accepted") ? "accepted" : "initial", "text", "Приглашение на занятие", "code", i.get("code"), "invite-link", "privafen://invite-booking/" + i.get("code").getAsString());
    }

    private JsonObject createInvite(Req r) {
        JsonObject b = booking(r.user, r.seg(2));
        if (!active(b) || over(b)) throw new ApiError(422, "err.invite_unavailable", "Приглашение недоступно");
        if (b.has("invite-code")) throw new ApiError(422, "err.invite_exists", "Приглашение уже создано");
        String code = Long.toString(++nextId, 36).toUpperCase(Locale.ROOT);
        invites.put(code, obj("code", code, "owner", r.user.id(), "booking-id", b.get("id"), "schedule-id", b.get("schedule-id")));
        b.addProperty("invite-code", code);
        return one(inviteData(invites.get(code)));
    }

    private JsonObject invite(String code) {
        JsonObject i = invites.get(code);
        if (i == null) throw new ApiError(404, "err.invite_not_found", "Приглашение не найдено");
        return i;
    }

    /** The invited friend opens the link: the invite becomes the friend's incoming one. */
    private JsonObject handleInvite(Req r) {
        JsonObject i = invite(r.seg(2));
        if (r.user.id().equals(str(i, "owner"))) throw new ApiError(422, "err.own_invite", "Это ваше приглашение");
        if (i.has("guest") && !r.user.id().equals(str(i, "guest"))) throw new ApiError(422, "err.invite_used", "Приглашение уже принято другим");
        i.addProperty("guest", r.user.id());
        return one(inviteData(i));
    }

    private JsonObject incomingInvite(Req r) {
        JsonObject i = invites.values().stream().filter(x -> r.user.id().equals(str(x, "guest")) && !x.has("accepted")).findFirst()
            .orElseThrow(() -> new ApiError(404, "err.not_found", "Нет входящих приглашений"));
        JsonObject c = classModel(schedule.get(i.get("schedule-id").getAsLong()), r.user, true);
        JsonObject invite = inviteData(i);
        invite.add("id", i.get("code"));
        c.add("friend-invite", obj("available-for-creation", false, "is-incoming", true, "label", "Вас пригласили", "text", "Друг зовёт на занятие", "invite", invite));
        return one(c);
    }

    private JsonObject answerInvite(Req r, boolean accept) {
        JsonObject i = invite(r.seg(2));
        if (!r.user.id().equals(str(i, "guest"))) throw new ApiError(403, "err.forbidden", "Это приглашение не вам");
        if (!accept) { i.remove("guest"); return ok("Приглашение отклонено"); }
        r.body.addProperty("schedule-id", i.get("schedule-id").getAsString());
        JsonObject b = book(r.user, r, true);
        i.addProperty("accepted", true);
        return one(bookingView(b, r.user));
    }

    // ---- billing and payments ----

    private JsonObject billing(Req r) {
        JsonObject acc = obj("id", r.user.id(), "type", "personal", "status", r.user.subscription != null ? "active" : "inactive",
            "actual-credits-count", inMode(r.user, r.user.credits), "initial-credits-count", inMode(r.user, r.user.credits), "use-rubles", r.user.rublesMode, "accrual-available", false,
            "additional-data", obj("selected", true));
        String sid = r.p("schedule-id");
        if (sid != null) {
            int price = num(slot(sid), "price-in-credits");
            acc.add("can-booking", price <= r.user.credits ? obj("status", "ok") : obj("status", "error", "detail", "Недостаточно кредитов: нужно " + price + ", на счёте " + r.user.credits));
        }
        if (r.user.subscription != null) acc.add("recurrent", obj("amount", r.user.subscription.get("price"), "enabled", r.user.subscription.get("recurrent"), "date-moved", r.user.subscription.has("date-moved"), "next-payment-date", r.user.subscription.get("next-payment-date"), "service", find(arr("services"), "id", r.user.subscription.get("service-id").getAsString())));
        JsonArray data = new JsonArray();
        data.add(acc);
        return obj("data", data);
    }

    private JsonObject servicesInfo() {
        JsonArray services = new JsonArray();
        for (JsonObject s : arr("services")) {
            JsonArray props = new JsonArray();
            for (JsonObject t : arr("class-types")) {
                int price = schedule.values().stream().filter(x -> num(x, "class-type-id") == num(t, "id")).mapToInt(x -> num(x, "price-in-credits")).max().orElse(0);
                if (price > 0) props.add(obj("classtype-name", str(t, "title"), "credits", price, "number-of-sessions", num(s, "credits") / price, "image", str(t, "image-url")));
            }
            services.add(obj("service-id", s.get("id"), "properties", props));
        }
        return obj("services", services, "faq", List.of(obj("question", "Что такое кредиты?", "answer", "Кредитами оплачиваются занятия")));
    }

    /**
     * The billing service. Unpaid (the default): every charge is declined and nothing changes. Paid (tests only):
     * the charge goes through and what it buys is applied.
     */
    private JsonObject payment(Req r, String path) {
        String what = r.seg[r.seg.length - 1], purpose = r.seg.length > 1 ? r.seg[1] : r.seg[0];
        if (path.startsWith("payments/check-transaction/")) {
            JsonObject t = transactions.get(Long.valueOf(what));
            if (t == null) throw new ApiError(402, "err.payment_declined", "Платёж не найден или отклонён");
            return one(t);
        }
        if (path.equals("payments/remove-card")) { r.user.cards.removeIf(c -> c.get("id").getAsString().equals(r.p("id"))); return one(userInfo(r.user)); }
        if (path.equals("payments/disable-recurrent") || path.equals("payments/disable-plus")) {
            if (what.equals("disable-plus")) r.user.plus = false; else if (r.user.subscription != null) r.user.subscription.addProperty("recurrent", false);
            return one(obj("purpose", what, "popup", obj("title", "Автоплатёж отключён", "detail", "Списаний больше не будет")));
        }
        if (path.equals("payments/get-additional-payment-info")) {
            // the body names one purchase: {"service"|"recurrent": {service-id}}, {"refill": {service-id, credits}} or {"gift": {variant-id}}
            JsonObject b = r.body;
            // a refill of one of the packages costs the package's price; an amount of credits of the user's own, 240 a credit
            String refillId = b.has("refill") ? str(b.getAsJsonObject("refill"), "service-id") : null;
            double price = b.has("gift") ? num(find(arr("gifts"), "id", b.getAsJsonObject("gift").get("variant-id").getAsString()), "price")
                : b.has("refill") ? refillId != null && arr("credit-packages").stream().anyMatch(p -> refillId.equals(str(p, "id"))) ? num(find(arr("credit-packages"), "id", refillId), "price")
                    : num(b.getAsJsonObject("refill"), "credits") * 240
                : num(planOrPackage((b.has("recurrent") ? b.getAsJsonObject("recurrent") : b.getAsJsonObject("service")).get("service-id").getAsString()), "price");
            return one(obj("price", price, "cashback", r.user.plus ? (int) price / 20 : 0));
        }
        if (path.equals("payments/move-payment")) {
            if (r.user.subscription == null || r.p("date") == null) throw new ApiError(422, "err.no_subscription", "Нет подписки для переноса платежа");
            r.user.subscription.addProperty("next-payment-date", when(r.p("date"), false));
            r.user.subscription.addProperty("date-moved", true);
            return ok("Платёж перенесён на " + r.p("date"));
        }
        if (path.equals("payments/pay-for-course-credits")) { // spends credits the user has, as a booking does: no charge
            JsonObject c = find(arr("courses"), "id", r.p("id"));
            if (r.user.credits < num(c, "price-credits")) throw new ApiError(422, "err.not_enough_credits", "Недостаточно кредитов");
            r.user.credits -= num(c, "price-credits");
            r.user.boughtCourses.add(num(c, "id"));
            return ok("Курс куплен");
        }
        if (path.startsWith("payments/switch-subscription/") && !"now".equals(r.p("withdraw-type"))) {
            // at the period's end nothing is charged now: the plan is kept until the next payment, which switches it
            if (r.user.subscription == null) throw new ApiError(422, "err.no_subscription", "Нет подписки");
            r.user.subscription.addProperty("next-service-id", str(find(arr("services"), "id", what), "id"));
            return one(userInfo(r.user));
        }
        if (!paid) throw new ApiError(402, "err.payment_declined", "Оплата отклонена банком");
        long tx = ++nextId;
        String title;
        String kind = path.replaceFirst("/\\d+$", "");
        // enabling the recurrent payment of the trial (its id) starts the trial: its days free, its credits, then its auto-payment
        if (kind.equals("payments/enable-recurrent") && seed.has("trial") && what.equals(str(seed.getAsJsonObject("trial"), "id"))) kind = "trial";
        switch (kind) {
            case "trial": {
                if (r.user.trial) throw new ApiError(422, "err.trial_used", "Пробный период уже был");
                JsonObject t = trial(r.user), s = find(arr("services"), "credits", str(t, "auto-payment-credits"));
                r.user.trial = true;
                r.user.subscription = obj("service-id", s.get("id"), "price", t.get("auto-payment-cost"), "start-date", now(), "next-payment-date", str(t, "first-payment-date"), "recurrent", true, "is-trial", true);
                addCredits(r.user, num(t, "credits-left"), "trial", 0, "Пробный период");
                title = "Пробный период начат";
                break;
            }
            case "payments/pay-for-service":
            case "payments/switch-subscription":
            case "payments/enable-recurrent":
            case "payments/charge-recurrent": {
                String sid = r.p("service-id") != null ? r.p("service-id") : what.matches("\\d+") ? what
                    : r.user.subscription != null ? str(r.user.subscription, r.user.subscription.has("next-service-id") ? "next-service-id" : "service-id") : "1";
                JsonObject s = planOrPackage(sid);
                if (arr("credit-packages").contains(s)) { // a credit package bought as a service: its credits, no subscription
                    addCredits(r.user, num(s, "credits"), "refill", num(s, "price"), num(s, "credits") + " кредитов");
                    title = "Кредиты зачислены";
                    break;
                }
                r.user.subscription = obj("service-id", s.get("id"), "price", s.get("price"), "start-date", now(), "next-payment-date", TIME.format(LocalDateTime.now().plusMonths(num(s, "shift-next-payment-months"))), "recurrent", true);
                addCredits(r.user, num(s, "credits"), "subscription", num(s, "price"), str(s, "title"));
                title = "Подписка оформлена";
                break;
            }
            case "payments/pay-for-credits": {
                int credits = r.pi("credits") != null && r.pi("credits") > 0 ? r.pi("credits") : num(find(arr("credit-packages"), "id", String.valueOf(r.pi("service-id"))), "credits");
                JsonObject p = arr("credit-packages").stream().filter(x -> num(x, "credits") == credits).findFirst().orElse(obj("price", credits * 240));
                addCredits(r.user, credits, "refill", num(p, "price"), credits + " кредитов");
                title = "Кредиты зачислены";
                break;
            }
            case "payments/enable-plus": {
                // Plus is paid monthly from the card it was bought with (a new card is kept)
                JsonObject card = r.p("card-id") != null ? find(r.user.cards, "id", r.p("card-id")) : newCard(r.user, tx, r.p("cryptogram"));
                r.user.cards.forEach(c -> c.addProperty("is-plus-autopayment-attached", c == card));
                r.user.plus = true;
                r.user.plusNextPayment = TIME.format(LocalDateTime.now().plusMonths(1));
                title = "Plus подключён";
                break;
            }
            case "payments/pay-for-schedule": slot(r.p("schedule-id")); title = "Занятие оплачено"; break;
            case "offers/welcome-offer": r.user.welcomeOffer = true; addCredits(r.user, WELCOME_OFFER_CREDITS, "welcome-offer", 990, "Приветственное предложение"); title = "Предложение активировано"; break;
            case "payments/add-card":
            case "payments/change-card":
            case "payments/change-plus-card": {
                // the card typed (or the saved one chosen); a changed card is the one the subscription (or Plus) is paid from now
                JsonObject card = r.p("card-id") != null ? find(r.user.cards, "id", r.p("card-id")) : newCard(r.user, tx, r.p("cryptogram"));
                String attached = kind.endsWith("plus-card") ? "is-plus-autopayment-attached" : "is-autopayment-attached";
                if (!kind.endsWith("add-card")) r.user.cards.forEach(c -> c.addProperty(attached, c == card));
                title = "Карта привязана";
                break;
            }
            default: title = "Оплачено";
        }
        JsonObject result = obj("purpose", purpose, "transaction-id", tx, "popup", obj("title", title, "detail", "Платёж №" + tx + " прошёл", "result-title", title));
        if (path.equals("payments/pay-for-schedule")) result.addProperty("schedule-id", r.p("schedule-id")); // the booking that follows names this transaction
        transactions.put(tx, result);
        return one(result);
    }

    /** The card the app sent in its cryptogram ("01", the first six and last four digits, the expiry as YYMM); none without one. */
    private static JsonObject newCard(User u, long id, String cryptogram) {
        if (cryptogram == null || !cryptogram.matches("01\\d{14}.*")) return null;
        String six = cryptogram.substring(2, 8), four = cryptogram.substring(8, 12);
        int two = Integer.parseInt(six.substring(0, 2)), first4 = Integer.parseInt(six.substring(0, 4));
        String[] type = six.startsWith("4") ? new String[]{"VS", "Visa"} : first4 >= 2200 && first4 <= 2204 ? new String[]{"MR", "Мир"}
            : two >= 51 && two <= 55 || first4 >= 2221 && first4 <= 2720 ? new String[]{"MC", "Mastercard"} : new String[]{"MS", "Maestro"};
        JsonObject card = obj("id", id, "type", type[0], "type-title", type[1], "first-six", Integer.parseInt(six), "last-four", Integer.parseInt(four),
            "exp-date", cryptogram.substring(14, 16) + "/" + cryptogram.substring(12, 14), "number", "****" + four, "full-number", six + "******" + four,
            "is-expired", false, "is-last-used", true, "is-autopayment-attached", false, "is-apple-pay", false, "is-google-pay", false);
        u.cards.add(card);
        return card;
    }

    private void addCredits(User u, int credits, String type, int amount, String purpose) {
        u.credits += credits;
        u.history.add(obj("id", String.valueOf(++nextId), "date", now(), "amount", String.valueOf(credits), "formatted-amount", "+" + credits + " кр.", "is-negative-amount", false, "type", type));
        u.payments.add(obj("id", String.valueOf(++nextId), "paydate", now(), "amount", (double) amount, "formatted-amount", amount + " ₽", "purpose", purpose));
    }

    // ---- courses ----

    private JsonObject course(JsonObject c, User u) {
        JsonObject o = c.deepCopy();
        int id = num(c, "id");
        o.addProperty("is-favorite", u != null && u.favoriteCourses.contains(id));
        if (u != null && u.boughtCourses.contains(id)) o.addProperty("is-payed", "1");
        o.addProperty("favorites-count", users.stream().filter(x -> x.favoriteCourses.contains(id)).count());
        o.addProperty("lesson-count", c.getAsJsonArray("lessons").size());
        JsonObject t = trainer(num(c, "trainer-id"));
        o.add("trainer", obj("id", t.get("id"), "name", str(t, "name") + " " + str(t, "surname"), "description", t.get("promotext"), "photo", t.get("photo-url")));
        o.add("class", classType(num(c, "class-type-id")));
        for (JsonElement l : o.getAsJsonArray("lessons")) {
            JsonObject lesson = l.getAsJsonObject();
            lesson.addProperty("saved-position", u == null ? 0 : u.lessonPositions.getOrDefault(num(lesson, "id"), 0L));
        }
        return o;
    }

    private JsonObject courseList(Req r, boolean mine) {
        List<String> types = r.ids("class_type_id", "class_type_ids", "class-type-id");
        Integer intensity = r.pi("intensity"), difficulty = r.pi("difficulty"), min = r.pi("creditsRange[0]"), max = r.pi("creditsRange[1]");
        List<JsonObject> found = map(filter(arr("courses"), c -> (types.isEmpty() || types.contains(str(c, "class-type-id")))
            && (intensity == null || num(c, "intensity") == intensity) && (difficulty == null || num(c, "difficulty") == difficulty)
            && (min == null || num(c, "price-credits") >= min) && (max == null || num(c, "price-credits") <= max)
            && (mine ? r.user.boughtCourses.contains(num(c, "id")) : !r.flag("favorite") || r.user.favoriteCourses.contains(num(c, "id")))), c -> course(c, r.user));
        JsonObject o = list(r, found);
        o.add("additional-data", obj("max-credits-count", arr("courses").stream().mapToInt(c -> num(c, "price-credits")).max().orElse(0)));
        return o;
    }
}
