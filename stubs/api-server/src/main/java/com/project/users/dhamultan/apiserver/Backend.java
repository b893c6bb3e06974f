// Stands in for the app's remote server: the operations of the stand-in API server, worked out
// from its seed data and its in-memory state (accounts, sessions, tokens, codes, challans...).
package com.project.users.dhamultan.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/** Not thread-safe: ApiServer calls it under its own lock. */
final class Backend {

    static final class Reply {
        final int status;
        final String message;
        final JsonElement result;

        Reply(int status, String message, JsonElement result) {
            this.status = status;
            this.message = message;
            this.result = result;
        }
    }

    /** What an operation answers with, so that errors still carry the right kind of result. */
    private enum Kind { LIST, OBJECT, STRING }

    private static final class Op {
        final Kind kind;
        final boolean bearer;
        final Function<JsonObject, Reply> handler;

        Op(Kind kind, boolean bearer, Function<JsonObject, Reply> handler) {
            this.kind = kind;
            this.bearer = bearer;
            this.handler = handler;
        }
    }

    private static final class Session {
        final String user;
        final String device;
        boolean ended;
        JsonObject paymentPlot;

        Session(String user, String device) {
            this.user = user;
            this.device = device;
        }
    }

    private static final class Token {
        final String value;
        final String user;
        final Session session;
        final long expires;

        Token(String value, String user, Session session, long expires) {
            this.value = value;
            this.user = user;
            this.session = session;
            this.expires = expires;
        }
    }

    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final String PASSWORD_RULE = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$";

    long tokenLifetimeMillis = 3600 * 1000L;
    final List<ApiServer.Delivery> outbox = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> seedFiles = new HashSet<>();

    private final JsonObject seed;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, Long> verified = new HashMap<>();
    private final Map<String, String> emailToMobile = new HashMap<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final Map<String, JsonObject> challans = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    // Set by call() for the operation being run.
    private Token caller;
    private JsonObject account;

    Backend(JsonObject seed) {
        this.seed = seed;
        collectFiles(seed);
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonObject m = member(s(a, "cnic"));
            if (m != null) {
                copyMember(a, m);
            }
            accounts.put(s(a, "username").toLowerCase(Locale.ROOT), a);
        }

        // Accounts
        ops.put("generateToken", new Op(Kind.OBJECT, false, this::generateToken));
        ops.put("renewToken", new Op(Kind.OBJECT, false, this::renewToken));
        ops.put("logOut", new Op(Kind.STRING, true, this::logOut));
        ops.put("getOTP", new Op(Kind.STRING, false, this::getOtp));
        ops.put("SendOtpOnEmail", new Op(Kind.STRING, false, this::getEmailOtp));
        ops.put("VerifyOtp", new Op(Kind.STRING, false, this::verifyOtp));
        ops.put("getMemberData", new Op(Kind.LIST, false, this::getMemberData));
        ops.put("MemberVerification", new Op(Kind.OBJECT, false, this::memberVerification));
        ops.put("signupValidation", new Op(Kind.STRING, false, this::signupValidation));
        ops.put("RegisterUser", new Op(Kind.STRING, false, this::registerUser));
        ops.put("forgotPassword", new Op(Kind.OBJECT, false, this::forgotPassword));
        ops.put("resetPassword", new Op(Kind.STRING, true, this::resetPassword));
        ops.put("ChangePassword", new Op(Kind.STRING, true, this::changePassword));
        ops.put("getUserProfile", new Op(Kind.OBJECT, true, d -> ok("Profile", profile(account))));
        ops.put("updateUserProfile", new Op(Kind.STRING, true, this::updateUserProfile));
        ops.put("uploadProfilePic", new Op(Kind.STRING, true, this::uploadProfilePic));
        // Members
        ops.put("getPlots", new Op(Kind.LIST, true, this::getPlots));
        ops.put("getInstallments", new Op(Kind.OBJECT, true, this::getInstallments));
        ops.put("getUC", new Op(Kind.LIST, true, this::getUc));
        ops.put("getUCF", new Op(Kind.OBJECT, true, this::getUcf));
        ops.put("dialogueMessages", new Op(Kind.OBJECT, false, this::dialogueMessages));
        ops.put("complaintCategory", new Op(Kind.LIST, true, this::complaintCategory));
        ops.put("complaintSubCategory", new Op(Kind.LIST, true, this::complaintSubCategory));
        ops.put("createComplaint", new Op(Kind.STRING, true, this::createComplaint));
        ops.put("getComplaintHistory", new Op(Kind.LIST, true, this::complaintHistory));
        ops.put("UploadChallan", new Op(Kind.STRING, true, this::uploadChallan));
        // Content
        ops.put("sliderImages", list(d -> arr("sliderImages", "imagePath", "title")));
        ops.put("dhavillaslider", list(d -> arr("villas", "imagePath", "title")));
        ops.put("sectorMapThumbs", list(d -> sectorMaps(null)));
        ops.put("sectorMaps", new Op(Kind.LIST, false, this::sectorMap));
        ops.put("getupcomingprojects", list(d -> seed.getAsJsonArray("upcoming")));
        ops.put("FeaturedProducts", list(d -> seed.getAsJsonArray("featured")));
        ops.put("newsFlash", list(d -> seed.getAsJsonArray("newsFlash")));
        ops.put("stateAgents", new Op(Kind.OBJECT, false, d -> ok("Agents", agentsByCity())));
        ops.put("sectorDevelopment", list(d -> seed.getAsJsonArray("sectorDevelopment")));
        ops.put("gettvc", list(d -> seed.getAsJsonArray("tvc")));
        ops.put("videogallery", list(d -> videos("videogallery")));
        ops.put("sectorDevelopement", list(d -> videos("sectorDevelopement")));
        ops.put("getTVC", list(d -> videos("getTVC")));
        ops.put("imagegallery", list(d -> seed.getAsJsonArray("imageGallery")));
        ops.put("messages", list(d -> seed.getAsJsonArray("messages")));
        ops.put("getHomeContent", list(d -> seed.getAsJsonArray("homeContent")));
        ops.put("getCountries", list(d -> seed.getAsJsonArray("countries")));
        ops.put("getCities", list(this::cities));
        ops.put("getGuideMap", new Op(Kind.OBJECT, false, d -> ok("Guide map", obj("path", seed.get("guideMap")))));
    }

    Reply call(String name, JsonObject data, String authorization) {
        Op op = ops.get(name);
        if (op == null) {
            return new Reply(404, "Unknown request: " + name, null);
        }
        caller = bearer(authorization);
        account = caller == null ? null : accounts.get(caller.user);
        boolean resetToken = caller != null && caller.session == null;
        Reply reply;
        if (op.bearer && (caller == null || caller.expires < now() || account == null
                || resetToken != "resetPassword".equals(name))) {
            reply = new Reply(302, "Session expired, please renew the token", null);
        } else {
            reply = op.handler.apply(data);
        }
        JsonElement result = reply.result;
        if (result == null || result.isJsonNull()) {
            result = op.kind == Kind.LIST ? new JsonArray()
                    : op.kind == Kind.STRING ? new JsonPrimitive(reply.message) : JsonNull.INSTANCE;
        }
        return new Reply(reply.status, reply.message, result);
    }

    // ---- Accounts -------------------------------------------------------------------------

    private Reply generateToken(JsonObject d) {
        JsonObject a = accounts.get(s(d, "username").toLowerCase(Locale.ROOT));
        if (a == null || !s(a, "password").equals(raw(d, "password"))) {
            return fail(401, "Invalid username or password");
        }
        String user = s(a, "username").toLowerCase(Locale.ROOT);
        String device = s(d, "device_id");
        boolean elsewhere = false;
        for (Session session : sessions.values()) {
            elsewhere |= session.user.equals(user) && !session.device.equals(device) && !session.ended;
        }
        if (elsewhere && !bool(d, "force_login")) {
            return new Reply(120, "You are logged in on another device.", user(a, null));
        }
        if (elsewhere && !isVerified(s(a, "mobile")) && !isVerified(s(a, "email"))) {
            return fail(403, "Verify the code sent to your mobile before logging out other devices");
        }
        for (Session session : sessions.values()) {
            if (session.user.equals(user) && !session.device.equals(device)) {
                endSession(session);
            }
        }
        Session session = sessions.computeIfAbsent(user + "\n" + device, k -> new Session(user, device));
        session.ended = false;
        return ok("Logged in successfully", user(a, issue(session)));
    }

    private Reply renewToken(JsonObject d) {
        String user = s(d, "username").toLowerCase(Locale.ROOT);
        Session session = sessions.get(user + "\n" + s(d, "deviceId"));
        if (session == null || session.ended) {
            return fail(117, "Your session has ended. Please log in again.");
        }
        if (caller == null || caller.session != session) {
            return fail(302, "Session expired, please log in again");
        }
        return ok("Token renewed", user(accounts.get(user), issue(session)));
    }

    private Reply logOut(JsonObject d) {
        endSession(caller.session);
        return ok("Logged out successfully", null);
    }

    private Reply getOtp(JsonObject d) {
        String mobile = s(d, "mobile_number");
        String email = s(d, "email");
        if (phoneKey(mobile).length() < 10) {
            return fail(400, "A valid mobile number is required");
        }
        String auth;
        try {
            auth = new String(Base64.getMimeDecoder().decode(s(d, "auth_code")), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            auth = "";
        }
        if (!auth.startsWith(mobile + email)) {
            return fail(401, "The request is not authorised");
        }
        if (bool(d, "force_login") && accountByMobile(mobile) == null) {
            return fail(404, "No account is registered with this mobile number");
        }
        String code = newCode(phoneKey(mobile));
        if (!email.isEmpty()) {
            emailToMobile.put(email.toLowerCase(Locale.ROOT), phoneKey(mobile));
        }
        deliver("sms", mobile, code);
        return ok("Verification code sent to " + mobile, null);
    }

    private Reply getEmailOtp(JsonObject d) {
        String email = s(d, "email");
        if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+")) {
            return fail(400, "A valid e-mail address is required");
        }
        String code = newCode(email.toLowerCase(Locale.ROOT));
        String mobile = emailToMobile.get(email.toLowerCase(Locale.ROOT));
        if (mobile != null) {
            codes.put(mobile, codes.get(email.toLowerCase(Locale.ROOT)));
        }
        deliver("email", email, code);
        return ok("Verification code sent to " + email, null);
    }

    private Reply verifyOtp(JsonObject d) {
        String code = s(d, "otp");
        List<String> keys = new ArrayList<>();
        if (!phoneKey(s(d, "mobile_number")).isEmpty()) {
            keys.add(phoneKey(s(d, "mobile_number")));
        }
        if (!s(d, "email").isEmpty()) {
            keys.add(s(d, "email").toLowerCase(Locale.ROOT));
        }
        for (String key : keys) {
            String[] issued = codes.get(key);
            if (issued != null && issued[0].equals(code) && Long.parseLong(issued[1]) >= now()) {
                codes.values().removeIf(c -> c == issued);
                verified.put(key, now());
                for (Map.Entry<String, String> pair : emailToMobile.entrySet()) {
                    if (pair.getKey().equals(key)) {
                        verified.put(pair.getValue(), now());
                    }
                }
                return ok("Code verified", null);
            }
        }
        return fail(400, "Invalid or expired code");
    }

    private Reply getMemberData(JsonObject d) {
        JsonObject m = member(s(d, "cnic"));
        if (m == null) {
            return fail(404, "No member found against this CNIC");
        }
        JsonArray result = new JsonArray();
        result.add(obj("mobile", m.get("mobile"), "email", m.get("email")));
        return ok("Member found", result);
    }

    private Reply memberVerification(JsonObject d) {
        JsonObject m = member(s(d, "cnic"));
        if (m == null) {
            return fail(404, "No member found against this CNIC");
        }
        if (!samePhone(s(m, "mobile"), s(d, "mobile"))) {
            return fail(400, "The mobile number does not match the member's record");
        }
        if (accountByCnic(s(d, "cnic")) != null) {
            return fail(409, "An account already exists for this CNIC");
        }
        String problem = usernameProblem(s(d, "username"));
        if (problem != null) {
            return fail(409, problem);
        }
        return ok("Member verified", obj("name", m.get("name"), "membershipNo", m.get("membershipNo"),
                "cnic", m.get("cnic"), "mobile", m.get("mobile"), "email", m.get("email")));
    }

    private Reply signupValidation(JsonObject d) {
        String problem = usernameProblem(s(d, "username"));
        if (problem == null) {
            problem = cnicProblem(s(d, "cnic"));
        }
        if (problem == null) {
            problem = emailProblem(s(d, "email"), null);
        }
        if (problem == null && (phoneKey(s(d, "mobile")).length() < 10 || accountByMobile(s(d, "mobile")) != null)) {
            problem = "This mobile number is invalid or already registered";
        }
        return problem == null ? ok("Details are valid", null) : fail(409, problem);
    }

    private Reply registerUser(JsonObject d) {
        JsonObject m = member(s(d, "cnic"));
        boolean asMember = d.has("member") ? "1".equals(s(d, "member")) : m != null;
        String problem = usernameProblem(s(d, "username"));
        if (problem == null && !raw(d, "password").matches(PASSWORD_RULE)) {
            problem = "Password must have 8 characters with an uppercase letter, a number and a symbol";
        }
        JsonObject a = new JsonObject();
        a.addProperty("username", s(d, "username"));
        a.addProperty("password", raw(d, "password"));
        a.addProperty("cnic", s(d, "cnic"));
        if (asMember) {
            if (problem == null && m == null) {
                problem = "No member found against this CNIC";
            } else if (problem == null && accountByCnic(s(d, "cnic")) != null) {
                problem = "An account already exists for this CNIC";
            } else if (problem == null && !samePhone(s(m, "mobile"), s(d, "mobile"))) {
                problem = "The mobile number does not match the member's record";
            } else if (problem == null) {
                copyMember(a, m);
            }
        } else {
            problem = problem != null ? problem : cnicProblem(s(d, "cnic"));
            problem = problem != null ? problem : emailProblem(s(d, "email"), null);
            if (problem == null && (!s(d, "first_name").matches("[A-Za-z]+") || !s(d, "last_name").matches("[A-Za-z]+"))) {
                problem = "First and last name must be letters only";
            }
            for (String key : new String[]{"first_name", "last_name", "email", "mobile", "mobile_cc", "country", "city",
                    "address", "gender", "dob"}) {
                a.addProperty(key, s(d, key));
            }
            a.addProperty("cc", countryCode(s(d, "country")));
            a.addProperty("member", "0");
        }
        if (problem == null && !isVerified(s(d, "mobile"))) {
            problem = "Verify the code sent to your mobile first";
        }
        if (problem != null) {
            return fail(409, problem);
        }
        accounts.put(s(a, "username").toLowerCase(Locale.ROOT), a);
        return ok("Account created successfully", null);
    }

    private Reply forgotPassword(JsonObject d) {
        JsonObject a = accounts.get(s(d, "username").toLowerCase(Locale.ROOT));
        if (a == null || !digits(s(a, "cnic")).equals(digits(s(d, "cnic"))) || !samePhone(s(a, "mobile"), s(d, "mobile"))) {
            return fail(404, "No account matches the details provided");
        }
        String token = newToken();
        tokens.put(token, new Token(token, s(a, "username").toLowerCase(Locale.ROOT), null, now() + tokenLifetimeMillis));
        return ok("Account found", obj("token", new JsonPrimitive(token), "mobile", a.get("mobile"),
                "cnic", a.get("cnic"), "email", a.get("email")));
    }

    private Reply resetPassword(JsonObject d) {
        if (!digits(s(account, "cnic")).equals(digits(s(d, "cnic"))) || !samePhone(s(account, "mobile"), s(d, "mobile"))) {
            return fail(400, "The details do not match the account");
        }
        if (!isVerified(s(account, "mobile")) && !isVerified(s(account, "email"))) {
            return fail(403, "Verify the code sent to your mobile first");
        }
        if (!raw(d, "newPasswd").matches(PASSWORD_RULE)) {
            return fail(400, "Password must have 8 characters with an uppercase letter, a number and a symbol");
        }
        account.addProperty("password", raw(d, "newPasswd"));
        tokens.remove(caller.value);
        return ok("Password has been reset", null);
    }

    private Reply changePassword(JsonObject d) {
        if (!s(account, "password").equals(raw(d, "old_password"))) {
            return fail(400, "The old password is incorrect");
        }
        if (!raw(d, "new_password").matches(PASSWORD_RULE)) {
            return fail(400, "Password must have 8 characters with an uppercase letter, a number and a symbol");
        }
        account.addProperty("password", raw(d, "new_password"));
        return ok("Password changed successfully", null);
    }

    private Reply updateUserProfile(JsonObject d) {
        if ("1".equals(s(account, "member"))) {
            return fail(403, "A member's profile is kept by the authority: please submit a complaint to change it");
        }
        if (!s(d, "first_name").matches("[A-Za-z]+") || !s(d, "last_name").matches("[A-Za-z]+")) {
            return fail(400, "First and last name must be letters only");
        }
        String problem = emailProblem(s(d, "email"), account);
        if (problem != null) {
            return fail(409, problem);
        }
        String mobile = s(d, "mobile");
        String full = mobile.startsWith("+") ? mobile : s(d, "mobile_cc") + phoneKey(mobile);
        if (phoneKey(full).length() < 10) {
            return fail(400, "A valid mobile number is required");
        }
        if (!samePhone(full, s(account, "mobile")) && !isVerified(full)) {
            return fail(403, "Verify the new mobile number first");
        }
        for (String key : new String[]{"first_name", "last_name", "address", "country", "city", "gender", "email", "mobile_cc"}) {
            account.addProperty(key, s(d, key));
        }
        account.addProperty("mobile", full);
        account.addProperty("cc", countryCode(s(d, "country")));
        return ok("Profile updated successfully", null);
    }

    private Reply uploadProfilePic(JsonObject d) {
        byte[] image = image(s(d, "profile_pic"));
        if (image == null) {
            return fail(400, "The picture must be a PNG or JPEG image");
        }
        String path = "files/profile/" + s(account, "username").toLowerCase(Locale.ROOT) + "-" + (uploads.size() + 1)
                + (imageType(image).equals("image/png") ? ".png" : ".jpg");
        uploads.put(path, image);
        account.addProperty("profile_pic", path);
        return ok("Profile picture updated", new JsonPrimitive(path));
    }

    // ---- Members --------------------------------------------------------------------------

    private Reply getPlots(JsonObject d) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("plots")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("memberID").getAsInt() == memberId(account)) {
                result.add(plot(p));
            }
        }
        return ok(result.size() == 0 ? "No plots found" : "Plots", result);
    }

    private Reply getInstallments(JsonObject d) {
        JsonObject p = ownPlot(s(d, "app_id"));
        if (p == null) {
            return fail(404, "No plot found for this application");
        }
        JsonObject m = memberById(p.get("memberID").getAsInt());
        JsonArray rows = new JsonArray();
        long dues = 0, paid = 0, schg = 0, schgPaid = 0;
        int order = 0;
        for (JsonElement e : p.getAsJsonArray("installments")) {
            JsonObject seedRow = e.getAsJsonObject();
            JsonObject row = seedRow.deepCopy();
            long amount = seedRow.get("Amount").getAsLong(), paidAmount = seedRow.get("PaidAmount").getAsLong();
            long surcharge = seedRow.get("Surcharge").getAsLong(), paidSurcharge = seedRow.get("PaidSurcharge").getAsLong();
            dues += amount;
            paid += paidAmount;
            schg += surcharge;
            schgPaid += paidSurcharge;
            row.addProperty("Order", ++order);
            row.addProperty("MainEntry", order);
            row.addProperty("MainEntry1", order);
            row.addProperty("InstallmentRecieptID", paidAmount > 0 ? seedRow.get("ChalanID").getAsInt() : 0);
            row.addProperty("MemberID", memberId(m));
            row.addProperty("PlotID", p.get("PLotID").getAsInt());
            row.addProperty("PlotSizeTitle", s(p, "PlotSize"));
            row.addProperty("RefrenceNo", s(p, "RefrenceNo"));
            row.addProperty("Name", s(m, "name"));
            row.addProperty("FatherName", s(m, "fatherName"));
            row.addProperty("Amount", String.valueOf(amount));
            row.addProperty("PaidAmount", String.valueOf(paidAmount));
            row.addProperty("Surcharge", String.valueOf(surcharge));
            row.addProperty("PaidSurcharge", paidSurcharge);
            row.addProperty("TotalSurcharge", String.valueOf(surcharge));
            row.addProperty("OtherPayments", String.valueOf(paidSurcharge));
            row.addProperty("PendingBalance", String.valueOf(amount - paidAmount));
            row.addProperty("ActivePendingBalance", amount - paidAmount);
            row.addProperty("EntryDate", s(seedRow, "DueDate"));
            rows.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("sumDues", dues);
        summary.addProperty("sumPaid ", paid);
        summary.addProperty("sumOutstandingInstlmt ", dues - paid);
        summary.addProperty("sumSchg ", schg);
        summary.addProperty("sumSchgPaid ", schgPaid);
        summary.addProperty("sumOutstandingSchg", schg - schgPaid);
        summary.addProperty("totalOutstanding", dues - paid + schg - schgPaid);
        return ok("Installments", obj("Table2", rows, "Summary", summary));
    }

    private Reply getUc(JsonObject d) {
        JsonObject p = ownPlot(s(d, "appID"));
        if (p == null) {
            return fail(404, "No plot found for this application");
        }
        caller.session.paymentPlot = p;
        return ok("Payment types", paymentTypes(p));
    }

    private Reply getUcf(JsonObject d) {
        JsonObject p = caller.session.paymentPlot;
        if (p == null) {
            return ok("Challan form", challanAnswer(400, "Load the payment types of a plot first", null));
        }
        if (!s(d, "memberId").equals(String.valueOf(p.get("memberID").getAsInt()))) {
            return ok("Challan form", challanAnswer(403, "The member does not own this plot", null));
        }
        Map<Integer, JsonObject> types = new LinkedHashMap<>();
        for (JsonElement e : paymentTypes(p)) {
            types.put(e.getAsJsonObject().get("typeof").getAsInt(), e.getAsJsonObject());
        }
        JsonArray lines = new JsonArray();
        long total = 0;
        JsonArray fields = d.has("fields") && d.get("fields").isJsonArray() ? d.getAsJsonArray("fields") : new JsonArray();
        for (JsonElement e : fields) {
            JsonObject f = e.getAsJsonObject();
            JsonObject type;
            long amount;
            try {
                type = types.get(Integer.parseInt(s(f, "paymentTypeID")));
                amount = Long.parseLong(s(f, "amount"));
            } catch (NumberFormatException ex) {
                return ok("Challan form", challanAnswer(400, "Amounts must be whole numbers", null));
            }
            if (type == null) {
                return ok("Challan form", challanAnswer(400, "Unknown payment type " + s(f, "paymentTypeID"), null));
            }
            if (amount < 0 || amount > type.get("Diff").getAsLong()) {
                return ok("Challan form", challanAnswer(400, "The amount for " + s(type, "PaymentTitle")
                        + " must be between 0 and " + type.get("Diff").getAsLong(), null));
            }
            if (amount > 0) {
                lines.add(obj("title", type.get("PaymentTitle"), "amount", new JsonPrimitive(amount)));
                total += amount;
            }
        }
        if (total == 0) {
            return ok("Challan form", challanAnswer(400, "Enter an amount to pay", null));
        }
        String number = String.format(Locale.ROOT, "UC-%d-%06d", LocalDate.now().getYear(), challans.size() + 1);
        JsonObject challan = obj("challanNo", new JsonPrimitive(number), "lines", lines, "total", new JsonPrimitive(total),
                "plot", p, "member", memberById(p.get("memberID").getAsInt()),
                "issued", new JsonPrimitive(LocalDate.now().toString()), "dueDate", new JsonPrimitive(LocalDate.now().plusDays(7).toString()));
        challans.put(number, challan);
        return ok("Challan form", challanAnswer(200, "Challan " + number + " generated", number));
    }

    private Reply dialogueMessages(JsonObject d) {
        JsonObject result = new JsonObject();
        result.add("Instructions for Challan Generation", messages("instructions"));
        result.add("Challan Generation", messages("challanGeneration"));
        return ok("Instructions", result);
    }

    private Reply complaintCategory(JsonObject d) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("complaintCategories")) {
            result.add(obj("category", e.getAsJsonObject().get("category")));
        }
        return ok("Categories", result);
    }

    private Reply complaintSubCategory(JsonObject d) {
        JsonObject category = category(s(d, "category"));
        if (category == null) {
            return fail(404, "Unknown complaint category");
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : category.getAsJsonArray("subCategories")) {
            result.add(obj("sub_category", e));
        }
        return ok("Sub categories", result);
    }

    private Reply createComplaint(JsonObject d) {
        JsonObject category = category(s(d, "category"));
        if (category == null || !category.getAsJsonArray("subCategories").contains(new JsonPrimitive(s(d, "sub_category")))) {
            return fail(400, "Choose a category and a sub category");
        }
        if (s(d, "message").isEmpty()) {
            return fail(400, "Describe the complaint");
        }
        String caseId = "C-" + (10001 + complaints.size());
        complaints.add(obj("case_id", new JsonPrimitive(caseId), "user", new JsonPrimitive(s(account, "username").toLowerCase(Locale.ROOT)),
                "category", new JsonPrimitive(s(d, "category")), "sub_category", new JsonPrimitive(s(d, "sub_category")),
                "message", new JsonPrimitive(s(d, "message")), "reference_number", new JsonPrimitive(s(d, "reference_number")),
                "status", new JsonPrimitive("Pending"), "date", new JsonPrimitive(LocalDate.now().toString())));
        return ok("Complaint registered with case ID " + caseId, new JsonPrimitive(caseId));
    }

    private Reply complaintHistory(JsonObject d) {
        JsonArray result = new JsonArray();
        for (int i = complaints.size() - 1; i >= 0; i--) {
            JsonObject c = complaints.get(i);
            if (s(c, "user").equals(s(account, "username").toLowerCase(Locale.ROOT))) {
                JsonObject copy = c.deepCopy();
                copy.remove("user");
                result.add(copy);
            }
        }
        return ok(result.size() == 0 ? "No complaints yet" : "Complaints", result);
    }

    private Reply uploadChallan(JsonObject d) {
        byte[] image = image(s(d, "image"));
        if (image == null) {
            return fail(400, "The challan photo must be a PNG or JPEG image");
        }
        String path = "files/challan-uploads/" + s(account, "username").toLowerCase(Locale.ROOT) + "-" + (uploads.size() + 1)
                + (imageType(image).equals("image/png") ? ".png" : ".jpg");
        uploads.put(path, image);
        return ok("Challan uploaded successfully", null);
    }

    // ---- Content --------------------------------------------------------------------------

    private Reply sectorMap(JsonObject d) {
        JsonArray result = sectorMaps(s(d, "title"));
        return result.size() == 0 ? fail(404, "No map found for " + s(d, "title")) : ok("Sector map", result);
    }

    private JsonArray sectorMaps(String title) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("sectorMaps")) {
            JsonObject m = e.getAsJsonObject();
            if (title == null || s(m, "title").equalsIgnoreCase(title)) {
                result.add(obj("title", m.get("title"), "imagePath", m.get(title == null ? "thumbnail" : "map")));
            }
        }
        return result;
    }

    private JsonObject agentsByCity() {
        JsonObject result = new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            String city = s(e.getAsJsonObject(), "city");
            if (!result.has(city)) {
                result.add(city, new JsonArray());
            }
            result.getAsJsonArray(city).add(e);
        }
        return result;
    }

    private JsonArray videos(String category) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            if (s(e.getAsJsonObject(), "category").equals(category)) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.remove("category");
                result.add(v);
            }
        }
        return result;
    }

    private JsonArray cities(JsonObject d) {
        JsonArray result = new JsonArray();
        JsonObject all = seed.getAsJsonObject("cities");
        String code = s(d, "code").toUpperCase(Locale.ROOT);
        if (all.has(code)) {
            for (JsonElement e : all.getAsJsonArray(code)) {
                result.add(obj("city", e));
            }
        }
        return result;
    }

    // ---- Files ----------------------------------------------------------------------------

    boolean hasFile(String path) {
        return seedFiles.contains(path) || uploads.containsKey(path)
                || path.startsWith("files/challans/") && challans.containsKey(path.substring(15).replace(".html", ""));
    }

    /** The challan as a printable page, or null when there is no such challan. */
    String challanDocument(String number) {
        JsonObject c = challans.get(number);
        if (c == null) {
            return null;
        }
        JsonObject p = c.getAsJsonObject("plot"), m = c.getAsJsonObject("member");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Challan ")
                .append(number).append("</title></head><body><h1>Payment challan ").append(number).append("</h1><p>Member: ")
                .append(esc(s(m, "name"))).append(" (").append(esc(s(m, "membershipNo"))).append(")<br>Plot: ")
                .append(esc(s(p, "RefrenceNo"))).append(", ").append(esc(s(p, "PlotSize"))).append("<br>Issued: ")
                .append(s(c, "issued")).append(", payable by ").append(s(c, "dueDate")).append("</p><table border=\"1\">");
        for (JsonElement e : c.getAsJsonArray("lines")) {
            html.append("<tr><td>").append(esc(s(e.getAsJsonObject(), "title"))).append("</td><td>")
                    .append(s(e.getAsJsonObject(), "amount")).append("</td></tr>");
        }
        return html.append("<tr><th>Total</th><th>").append(s(c, "total")).append("</th></tr></table></body></html>").toString();
    }

    static String imageType(byte[] bytes) {
        if (bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        return bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "image/jpeg" : null;
    }

    private static byte[] image(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return imageType(bytes) == null ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void collectFiles(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("files/")) {
            seedFiles.add(e.getAsString());
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectFiles);
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> collectFiles(x.getValue()));
        }
    }

    // ---- Helpers --------------------------------------------------------------------------

    private Op list(Function<JsonObject, JsonArray> source) {
        return new Op(Kind.LIST, false, d -> ok("Success", source.apply(d)));
    }

    private JsonArray arr(String key, String... fields) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = new JsonObject();
            for (String f : fields) {
                o.add(f, e.getAsJsonObject().get(f));
            }
            result.add(o);
        }
        return result;
    }

    private JsonArray messages(String key) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            result.add(obj("msg", e));
        }
        return result;
    }

    private JsonObject user(JsonObject a, String token) {
        JsonObject u = new JsonObject();
        if (token != null) {
            u.addProperty("token", token);
        }
        for (String key : new String[]{"first_name", "last_name", "email", "profile_pic", "mobile", "member"}) {
            u.addProperty(key, s(a, key));
        }
        return u;
    }

    private JsonObject profile(JsonObject a) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"first_name", "last_name", "email", "cnic", "address", "city", "country", "gender",
                "mobile_cc", "cc", "profile_pic", "dob"}) {
            p.addProperty(key, s(a, key));
        }
        String mobile = s(a, "mobile");
        p.addProperty("mobile", mobile.startsWith(s(a, "mobile_cc")) ? mobile.substring(s(a, "mobile_cc").length()) : mobile);
        String flag = "files/flags/" + s(a, "cc").toLowerCase(Locale.ROOT) + ".png";
        if (!s(a, "cc").isEmpty()) {
            seedFiles.add(flag);
            p.addProperty("flags", flag);
        }
        return p;
    }

    private JsonObject plot(JsonObject p) {
        JsonObject m = memberById(p.get("memberID").getAsInt());
        JsonObject result = obj("AppID", p.get("AppID"), "MembershipNo", m.get("membershipNo"),
                "BallotCategory", p.get("BallotCategory"), "membershipID", new JsonPrimitive(String.valueOf(memberId(m))),
                "PLotID", p.get("PLotID"), "Country", m.get("country"), "Email", m.get("email"), "Residence", m.get("residence"),
                "Office", m.get("office"), "Mobile", m.get("mobile"), "City", m.get("city"), "NOKName", m.get("nokName"),
                "PlotCategory", p.get("PlotCategory"), "Name", m.get("name"), "FatherName", m.get("fatherName"),
                "CNIC", m.get("cnic"), "DOB", m.get("dob"), "MAddress", p.get("MAddress"), "Religion", m.get("religion"),
                "title", p.get("title"), "RefrenceNo", p.get("RefrenceNo"), "District", p.get("District"));
        result.add("PlotSize", p.get("PlotSize"));
        return result;
    }

    private JsonArray paymentTypes(JsonObject p) {
        long dues = 0, paid = 0, schg = 0, schgPaid = 0;
        for (JsonElement e : p.getAsJsonArray("installments")) {
            JsonObject r = e.getAsJsonObject();
            dues += r.get("Amount").getAsLong();
            paid += r.get("PaidAmount").getAsLong();
            schg += r.get("Surcharge").getAsLong();
            schgPaid += r.get("PaidSurcharge").getAsLong();
        }
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("paymentTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            boolean installments = s(t, "source").equals("installments");
            t.remove("source");
            t.addProperty("TotalAmountDue", installments ? dues : schg);
            t.addProperty("PaidAmount", installments ? paid : schgPaid);
            types.add(t);
        }
        for (JsonElement e : p.getAsJsonArray("charges")) {
            types.add(e.getAsJsonObject().deepCopy());
        }
        JsonArray result = new JsonArray();
        int priority = 0;
        for (JsonObject t : types) {
            t.addProperty("Priority", ++priority);
            t.addProperty("Diff", t.get("TotalAmountDue").getAsLong() - t.get("PaidAmount").getAsLong());
            result.add(t);
        }
        return result;
    }

    private JsonObject challanAnswer(int status, String message, String number) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        if (number != null) {
            r.addProperty("challanNo", number);
            r.addProperty("challanpath", "files/challans/" + number + ".html");
        }
        return r;
    }

    private JsonObject ownPlot(String appId) {
        for (JsonElement e : seed.getAsJsonArray("plots")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "AppID").equals(appId) && p.get("memberID").getAsInt() == memberId(account)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject category(String name) {
        for (JsonElement e : seed.getAsJsonArray("complaintCategories")) {
            if (s(e.getAsJsonObject(), "category").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject member(String cnic) {
        for (JsonElement e : seed.getAsJsonArray("members")) {
            if (!digits(cnic).isEmpty() && digits(s(e.getAsJsonObject(), "cnic")).equals(digits(cnic))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject memberById(int id) {
        for (JsonElement e : seed.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("memberID").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int memberId(JsonObject o) {
        return o != null && o.has("memberID") ? o.get("memberID").getAsInt() : -1;
    }

    private void copyMember(JsonObject a, JsonObject m) {
        for (String key : new String[]{"first_name", "last_name", "email", "mobile", "address", "city", "country", "gender", "dob"}) {
            a.addProperty(key, s(m, key));
        }
        a.addProperty("cnic", s(m, "cnic"));
        a.addProperty("mobile_cc", "+92");
        a.addProperty("cc", countryCode(s(m, "country")));
        a.addProperty("member", "1");
        a.addProperty("memberID", memberId(m));
    }

    private String countryCode(String country) {
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            if (s(e.getAsJsonObject(), "country").equalsIgnoreCase(country)) {
                return s(e.getAsJsonObject(), "code");
            }
        }
        return "";
    }

    private JsonObject accountByCnic(String cnic) {
        for (JsonObject a : accounts.values()) {
            if (digits(s(a, "cnic")).equals(digits(cnic))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject accountByMobile(String mobile) {
        for (JsonObject a : accounts.values()) {
            if (samePhone(s(a, "mobile"), mobile)) {
                return a;
            }
        }
        return null;
    }

    private String usernameProblem(String username) {
        if (username.isEmpty() || username.contains(" ")) {
            return "Choose a user name without spaces";
        }
        return accounts.containsKey(username.toLowerCase(Locale.ROOT)) ? "This user name is already taken" : null;
    }

    private String cnicProblem(String cnic) {
        if (digits(cnic).length() != 13) {
            return "A CNIC has 13 digits";
        }
        if (accountByCnic(cnic) != null) {
            return "An account already exists for this CNIC";
        }
        return member(cnic) != null ? "This CNIC belongs to a member: please sign up as a member" : null;
    }

    private String emailProblem(String email, JsonObject self) {
        if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+")) {
            return "Enter a valid e-mail address";
        }
        for (JsonObject a : accounts.values()) {
            if (a != self && s(a, "email").equalsIgnoreCase(email)) {
                return "This e-mail address is already registered";
            }
        }
        return null;
    }

    private boolean isVerified(String recipient) {
        String key = recipient.contains("@") ? recipient.toLowerCase(Locale.ROOT) : phoneKey(recipient);
        Long at = key.isEmpty() ? null : verified.get(key);
        return at != null && at + 3 * CODE_LIFETIME >= now();
    }

    private String newCode(String key) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(key, new String[]{code, String.valueOf(now() + CODE_LIFETIME)});
        return code;
    }

    private void deliver(String channel, String to, String code) {
        ApiServer.Delivery delivery = new ApiServer.Delivery(channel, to, code, "Your verification code is " + code);
        outbox.add(delivery);
        System.out.println("[api-server outbox] " + delivery);
    }

    /** Earlier tokens of the session stay valid until they expire: two screens may renew at once. */
    private String issue(Session session) {
        String token = newToken();
        tokens.put(token, new Token(token, session.user, session, now() + tokenLifetimeMillis));
        return token;
    }

    private void endSession(Session session) {
        session.ended = true;
        tokens.values().removeIf(token -> token.session == session);
    }

    private Token bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring(7).trim());
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static Reply ok(String message, JsonElement result) {
        return new Reply(200, message, result);
    }

    private static Reply fail(int status, String message) {
        return new Reply(status, message, null);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], (JsonElement) pairs[i + 1]);
        }
        return o;
    }

    /** The trimmed text of a field ("" when absent or null). */
    static String s(JsonObject o, String key) {
        return raw(o, key).trim();
    }

    private static String raw(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(s(o, key));
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    /** Digits without leading zeros: "+92 300-1234567", "03001234567" and "3001234567" compare by suffix. */
    private static String phoneKey(String s) {
        return digits(s).replaceFirst("^0+", "");
    }

    private static boolean samePhone(String a, String b) {
        String x = phoneKey(a), y = phoneKey(b);
        return x.length() >= 10 && y.length() >= 10 && (x.endsWith(y) || y.endsWith(x));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
