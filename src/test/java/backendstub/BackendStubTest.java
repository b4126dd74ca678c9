package backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server stand-in carries state from one call to the next, area by area. */
public class BackendStubTest {
    private final HttpClient http = HttpClient.newHttpClient();
    private BackendStub server;
    private int status;

    @Before
    public void start() { server = BackendStub.start(0); }

    @After
    public void stop() { server.stop(); }

    private JsonObject call(String method, String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
            .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
            .header("Content-Type", "application/json");
        if (token != null) b.header("x-token", token);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        status = r.statusCode();
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private String signIn(String phone) throws Exception {
        call("POST", "auth/resend", null, "{\"phone\":\"" + phone + "\"}");
        JsonObject r = call("POST", "auth/register-new", null, "{\"username\":\"" + phone + "\",\"code\":\"" + server.sentCode(phone) + "\",\"city-id\":1,\"subscribe\":false}");
        return r.getAsJsonObject("data").get("access-token").getAsString();
    }

    private static String error(JsonObject r) { return r.getAsJsonArray("errors").get(0).getAsJsonObject().get("code").getAsString(); }

    private static JsonArray data(JsonObject r) { return r.getAsJsonArray("data"); }

    private static boolean hasId(JsonArray items, String key, long id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get(key).getAsLong() == id) return true;
        return false;
    }

    @Test
    public void signInWithWrongCodeThenRightOneAndTokenIsChecked() throws Exception {
        call("GET", "account/me", null, null);
        assertEquals(401, status);
        call("POST", "auth/resend", null, "{\"phone\":\"+7 999 000-00-01\"}");
        String code = server.sentCode("79990000001");
        assertNotNull(code);
        JsonObject wrong = call("POST", "auth/login", null, "{\"username\":\"79990000001\",\"code\":\"" + (code.equals("0000") ? "1111" : "0000") + "\"}");
        assertEquals(422, status);
        assertEquals("err.wrong_code", error(wrong));
        String token = call("POST", "auth/login", null, "{\"username\":\"79990000001\",\"code\":\"" + code + "\"}").getAsJsonObject("data").get("access-token").getAsString();
        assertEquals("Алексей", call("GET", "account/me", token, null).getAsJsonObject("data").get("name").getAsString());
        call("GET", "account/me", "unknown-token", null);
        assertEquals(401, status);
        call("GET", "logout", token, null);
        call("GET", "account/me", token, null);
        assertEquals(401, status);
    }

    @Test
    public void bookingAppearsInNextListAndCancelledOneGoes() throws Exception {
        String token = signIn("79990000001");
        JsonObject booking = call("POST", "bookings", token, "{\"schedule-id\":5006}").getAsJsonObject("data");
        long id = booking.get("id").getAsLong();
        assertTrue(hasId(data(call("GET", "bookings/next", token, null)), "id", id));
        assertEquals("already-booked", call("GET", "schedule/5006", token, null).getAsJsonObject("data").getAsJsonObject("status").get("code").getAsString());
        call("POST", "bookings", token, "{\"schedule-id\":5006}");
        assertEquals(422, status);
        call("DELETE", "bookings/" + id, token, null);
        assertFalse(hasId(data(call("GET", "bookings/next", token, null)), "id", id));
        // a paid class with no credits is refused with the packages that would cover it
        JsonObject refused = call("POST", "bookings", token, "{\"schedule-id\":5001}");
        assertEquals("err.insufficient_credits", error(refused));
        assertTrue(refused.getAsJsonArray("errors").get(0).getAsJsonObject().getAsJsonObject("additional-data").getAsJsonArray("add-credit-options").size() > 0);
    }

    @Test
    public void paymentsAreDeclinedUnlessPaidAndCreditsBuyBookings() throws Exception {
        String token = signIn("79990000001");
        JsonObject declined = call("POST", "payments/pay-for-credits", token, "{\"credits\":5}");
        assertEquals(402, status);
        assertEquals("err.payment_declined", error(declined));
        assertEquals(0, data(call("GET", "billing/client", token, null)).get(0).getAsJsonObject().get("actual-credits-count").getAsInt());
        server.setPaid(true);
        call("POST", "payments/pay-for-credits", token, "{\"credits\":5}");
        assertEquals(200, status);
        long id = call("POST", "bookings", token, "{\"schedule-id\":5001}").getAsJsonObject("data").get("id").getAsLong();
        assertEquals(1, data(call("GET", "billing/client", token, null)).get(0).getAsJsonObject().get("actual-credits-count").getAsInt());
        call("DELETE", "bookings/" + id, token, null);
        assertEquals(5, data(call("GET", "billing/client", token, null)).get(0).getAsJsonObject().get("actual-credits-count").getAsInt());
        assertEquals(3, data(call("GET", "account/credits-history", token, null)).size());
        // a class paid in money is booked with that payment's transaction, once, and leaves the credits alone
        long tx = call("POST", "payments/pay-for-schedule", token, "{\"schedule-id\":5002,\"amount\":900}").getAsJsonObject("data").get("transaction-id").getAsLong();
        call("POST", "bookings", token, "{\"schedule-id\":5002,\"transaction-id\":" + tx + "}");
        assertEquals(200, status);
        assertEquals(5, data(call("GET", "billing/client", token, null)).get(0).getAsJsonObject().get("actual-credits-count").getAsInt());
    }

    @Test
    public void accountChangesPersistForTheRun() throws Exception {
        String token = signIn("79990000001");
        call("GET", "studios/favorites/202", token, null);
        assertEquals(1, call("GET", "account/me", token, null).getAsJsonObject("data").get("favorite-studios-count").getAsInt());
        JsonArray favourite = data(call("GET", "studios?city_id=1&is-favorite=1", token, null));
        assertEquals(1, favourite.size());
        assertEquals(202, favourite.get(0).getAsJsonObject().get("id").getAsInt());
        call("POST", "account/addresses/new", token, "{\"type\":\"home\",\"lat\":55.7,\"lng\":37.6,\"address\":\"Москва, Тверская, 1\"}");
        assertEquals("Москва, Тверская, 1", data(call("GET", "account/addresses", token, null)).get(0).getAsJsonObject().get("address").getAsString());
        call("PUT", "notifications", token, "{\"id\":[1,2]}");
        assertEquals(1, call("GET", "account/me", token, null).getAsJsonObject("data").get("unread-notifications").getAsInt());
        call("PUT", "account/me", token, "{\"name\":\"Нина\"}");
        assertEquals("Нина", call("GET", "account/me", token, null).getAsJsonObject("data").get("name").getAsString());
        call("POST", "account/activate-promocode", token, "{\"promocode\":\"welcome\"}");
        assertEquals(200, status);
        assertEquals("err.promocode_already_used", error(call("POST", "account/activate-promocode", token, "{\"promocode\":\"WELCOME\"}")));
    }

    @Test
    public void listsAreFilteredAndPagedAsAsked() throws Exception {
        String token = signIn("79990000001");
        JsonObject page = call("GET", "schedule?city_id=1&class-type-ids=101,103&per-page=2&page=2", token, null);
        JsonObject meta = page.getAsJsonObject("meta");
        assertEquals(2, meta.get("current-page").getAsInt());
        assertEquals(2, meta.get("page-count").getAsInt());
        for (JsonElement e : data(page)) assertNotEquals(102, e.getAsJsonObject().get("class-type-id").getAsInt());
        JsonArray spb = data(call("GET", "studios?city_id=2", token, null));
        assertEquals(1, spb.size());
        call("POST", "schedule/toggle-bookmark/5002", token, null);
        assertEquals(5002, data(call("GET", "schedule?city_id=1&is-in-bookmarks=1", token, null)).get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void inviteGoesFromOneAccountToTheOther() throws Exception {
        String host = signIn("79990000001"), guest = signIn("79995550000");
        call("PUT", "account/me", guest, "{\"name\":\"Ира\",\"surname\":\"Гостева\"}");
        long booking = call("POST", "bookings", host, "{\"schedule-id\":5006}").getAsJsonObject("data").get("id").getAsLong();
        String code = call("POST", "bookings/invite/" + booking, host, null).getAsJsonObject("data").get("code").getAsString();
        call("POST", "bookings/handle-invite/" + code, guest, null);
        assertEquals(5006, call("GET", "bookings/incoming-invite", guest, null).getAsJsonObject("data").get("id").getAsInt());
        call("POST", "bookings/incoming-invite/" + code, guest, null);
        assertTrue(hasId(data(call("GET", "bookings/next", guest, null)), "schedule-id", 5006));
        call("GET", "bookings/incoming-invite", guest, null);
        assertEquals(404, status);
    }

    /** An answer as the app reads it: flattened by its JSON:API converter, then read by its Moshi converter into the model class. */
    private static Object decode(JsonObject answer, Class<?> model) throws Exception {
        String flat = ru.privafen.mobile.network.NetworkApiJsonConverter.INSTANCE.convert(
            (kotlinx.serialization.json.JsonObject) kotlinx.serialization.json.Json.Default.parseToJsonElement(answer.toString()));
        return ru.privafen.mobile.network.api.FmJsonConverter.INSTANCE.convert(new org.json.JSONObject(flat), model);
    }

    @Test
    public void answersDecodeIntoTheAppsModels() throws Exception {
        String m = "ru.privafen.mobile.network.api.models.", n = "ru.privafen.mobile.network.models.";
        String token = signIn("79990000001");
        server.setPaid(true);
        call("POST", "payments/pay-for-credits", token, "{\"credits\":10}");
        long booking = call("POST", "bookings", token, "{\"schedule-id\":5001}").getAsJsonObject("data").get("id").getAsLong();
        String guest = signIn("79995550000");
        String code = call("POST", "bookings/invite/" + booking, token, null).getAsJsonObject("data").get("code").getAsString();
        call("POST", "bookings/handle-invite/" + code, guest, null);
        String[][] table = {
            {"GET", "auth-types", n + "auth.AuhtTypeDataResponse"}, {"GET", "cities", m + "select_city.SelectCityResponse"},
            {"GET", "cities/1", m + "select_city.City"}, {"GET", "countries", m + "countries.CountriesResponse"},
            {"GET", "onboarding/categories", m + "onboarding.OnBoardingCategoriesResponse"}, {"GET", "onboarding/gender", m + "onboarding.OnBoardingGenderResponse"},
            {"GET", "onboarding/goals", m + "onboarding.OnBoardingGoalResponse"}, {"GET", "onboarding/levels", m + "onboarding.OnBoardingLevelResponse"},
            {"GET", "app/support-channels", n + "support.SupportInfo"}, {"POST", "auth/resend", m + "signup.ResendCodeResponse"},
            {"GET", "account/me", m + "user.UserInfo"}, {"GET", "account/me", m + "user.notification.UserShortInfo"},
            {"GET", "account/features", m + "features.FeaturesResponse"}, {"GET", "class-types?city-id=1", m + "classes_types.ClassesTypesResponse"},
            {"GET", "class-types-collections", m + "classes_types.ClassesTypesResponse"}, {"GET", "home/class-types?city-id=1", m + "classes_types.ClassesTypesResponse"},
            {"GET", "club-api/schedule/categories-and-class-type-preview?city-id=1", m + "schedulecategories.ScheduleCategoriesDataResponse"},
            {"GET", "studios?city-id=1", m + "studios.StudiosResponse"}, {"GET", "studios?city-id=1", m + "MetaResponse"}, {"GET", "studios/201", m + "studios.Studio"},
            {"GET", "studios/map?city-id=1", m + "studios.StudiosGroupsResponses"}, {"GET", "studios/map-by-schedule-filters?city-id=1", m + "studios.StudiosGroupsResponses"},
            {"GET", "studios/favorites/201", m + "SuccessResponse"}, {"GET", "review?studio-id=201", m + "reviews.StudioReviewsResponse"},
            {"GET", "schedule?city-id=1", m + "classes.ClassesWithBookingsResponse"}, {"GET", "schedule/5001", m + "classes.ClassModel"},
            {"GET", "schedule/grouped-by-studio?city-id=1", m + "classes.ScheduleGroupByStudioResponse"}, {"GET", "schedule/grouped-by-class?city-id=1", m + "classes.ScheduleGroupByClassResponse"},
            {"GET", "schedule/grouped-by-time?city-id=1", m + "classes.ScheduleGroupByTimeResponse"}, {"GET", "schedule/get-by-class/1", m + "classes.ScheduleByClassResponse"},
            {"GET", "schedule/group-by-category?studio-id=201", m + "classes.ClassesGroupByCategoryResponse"}, {"GET", "schedule/final-price?schedule-id=5002", m + "book.ScheduleFinalPriceResponse"},
            {"GET", "schedule/can-invite/5001", m + "invite_friend.CanInviteData"}, {"GET", "bookings/" + booking, m + "bookings.Booking"},
            {"GET", "bookings/next", m + "bookings.UserBookingsResponse"}, {"GET", "bookings/previous", m + "bookings.UserBookingsResponse"},
            {"GET", "bookings/credit-options?schedule-id=5003", m + "credits.AddCreditOptionResponse"}, {"GET", "billing/client?schedule-id=5002", m + "billing.ClientBillingResponse"},
            {"GET", "services?city-id=1", m + "services.ServicesResponse"}, {"GET", "services/info", m + "services.info.ServicesInfo"}, {"GET", "services/credits?city-id=1", m + "services.ServicesResponse"},
            {"GET", "gift-certificates?city-id=1", m + "gift.GiftsResponse"}, {"GET", "gift-certificate/calculate-shipping-cost?delivery-address=Москва", m + "gift.CertificateDeliveryResponse"},
            {"GET", "courses", m + "course.CourseResponse"}, {"GET", "courses/my", m + "course.CourseResponse"}, {"GET", "courses/401", m + "course.CourseModel"},
            {"GET", "notifications", m + "notification.FitNotificationList"}, {"GET", "home/blocks?city-id=1", m + "home.blocks.HomeBlocksResponse"},
            {"GET", "home/cards?city-id=1", m + "home.cards.HomeCardsResponse"}, {"GET", "home/stories?city-id=1", m + "home.stories.HomeStoriesResponse"},
            {"GET", "api/mobile/story-groups/10", m + "home.stories.HomeStoriesData"}, {"GET", "search/suggestions?term=йога", m + "search.SingleSearchData"},
            {"GET", "achievements", m + "achievements.AchievementsResponse"}, {"GET", "challenges", m + "challenges.response.ChallengeProfileDataResponse"},
            {"GET", "account/credits-history", m + "credits.CreditsHistoryResponse"}, {"GET", "account/addresses", m + "my_addresses.MyAddressesResponse"},
            {"GET", "account/personal-filters", m + "personal_filter.PersonalFilterResponse"}, {"GET", "account/subscription-payments", m + "payment.history.PaymentHistoryResponse"},
            {"POST", "account/link-corporate/ACME", m + "promocode.PromoCodeItem"}, {"GET", "popup", m + "popup.PopupResponse"}, {"GET", "popup/1", m + "popup.PopupItemData"},
            {"POST", "app/deeplink-generator", n + "deeplink_generator.DeeplinkGeneratorResponse"}, {"GET", "geo/suggest?address=Москва", m + "geo.GeoAddressResponse"},
            {"GET", "geo/by-coords?lat=55.76&lng=37.64", m + "geo.GeoAddressData"}, {"POST", "payments/get-additional-payment-info", m + "additional_payment.AdditionalPaymentInfoResponse"},
            {"POST", "payments/pay-for-service", m + "payment.SuccessPaymentResponse"},
        };
        StringBuilder failed = new StringBuilder();
        for (String[] row : table) {
            JsonObject answer = call(row[0], row[1], row[1].startsWith("auth/") ? null : token, row[1].equals("auth/resend") ? "{\"phone\":\"79990000001\"}" : row[1].contains("additional") ? "{\"refill\":{\"service-id\":12}}" : null);
            try {
                assertEquals(200, status);
                assertNotNull(decode(answer, Class.forName(row[2])));
            } catch (Throwable e) {
                failed.append(row[1]).append(" -> ").append(row[2]).append(": ").append(e).append('\n');
            }
        }
        JsonObject incoming = call("GET", "bookings/incoming-invite", guest, null);
        try { decode(incoming, Class.forName(m + "classes.ClassModel")); } catch (Throwable e) { failed.append("incoming-invite: ").append(e).append('\n'); }
        assertEquals("", failed.toString());
    }

    @Test
    public void analyticsLogsAndReviewsAreKept() throws Exception {
        call("POST", "logs", null, "event-batch");
        assertEquals(1, server.receivedLogs().size());
        String token = signIn("79990000001");
        int before = data(call("GET", "review?studio-id=202", token, null)).size();
        call("POST", "review", token, "{\"studio-id\":202,\"studio-rating\":5,\"class-rating\":4,\"notes\":\"Хорошо\"}");
        assertEquals(before + 1, data(call("GET", "review?studio-id=202", token, null)).size());
    }
}
