/*
 * Replacement of the maker's SOAP backend for tests and the start command: a small HTTP server on
 * 127.0.0.1 (JDK HttpServer). Its state is loaded from data.json beside this file, and every answer
 * is computed from that state and the request. Requests are MRREQ XML inside a SOAP 1.2 envelope
 * whose body element names the method; replies carry {"MRRESP":{"STCODE":..,"STMSG":..}}.
 * One-time passwords it would send by SMS are printed to its log and kept in otps.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    private static final Pattern METHOD = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(\\w+)[^>]*>([\\s\\S]*?)</\\1>");
    private static final Pattern FIELD = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

    private final HttpServer server;
    public final JSONObject state;
    /** The one-time passwords sent, by customer mobile number. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** How many requests it has answered, for tests that check nothing was sent. */
    public final AtomicInteger requests = new AtomicInteger();

    private Backend(HttpServer server, JSONObject state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a backend with a fresh copy of the data file on a free port of 127.0.0.1. */
    public static Backend start() throws IOException {
        JSONObject state;
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            state = new JSONObject(new String(read(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException("data.json: " + e, e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Backend backend = new Backend(server, state);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    /** The address to give the app in the backend.url property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Matcher m = METHOD.matcher(body);
        int status = 200;
        String reply;
        if (!"POST".equals(exchange.getRequestMethod()) || !m.find()) {
            status = 400;
            reply = "Bad request";
        } else if (!exchange.getRequestURI().getPath().endsWith("/" + endpoint(m.group(1)))) {
            status = 404;
            reply = "No method " + m.group(1) + " at " + exchange.getRequestURI().getPath();
        } else {
            String method = m.group(1);
            Map<String, String> req = new HashMap<>();
            Matcher f = FIELD.matcher(unescape(m.group(2)));
            while (f.find()) {
                req.put(f.group(1), unescape(f.group(2)));
            }
            JSONObject resp;
            try {
                synchronized (this) {
                    resp = answer(method, req);
                }
            } catch (Exception e) {
                resp = fail(e.toString());
            }
            if (resp == null) {
                status = 500;
                reply = "Unknown method " + method;
            } else {
                reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
                        + "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                        + escape("{\"MRRESP\":" + resp + "}") + "</" + method + "Result></"
                        + method + "Response></soap:Body></soap:Envelope>";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/soap+xml; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String endpoint(String method) {
        if (method.startsWith("EB_")) {
            return "DMRService.asmx";
        }
        return method.startsWith("IPBP") ? "OtherService.asmx" : "Service.asmx";
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JSONObject ok(Object message) throws Exception {
        return new JSONObject().put("STCODE", 0).put("STMSG", message);
    }

    static JSONObject fail(String message) {
        try {
            return new JSONObject().put("STCODE", 1).put("STMSG", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first entry of the state's list whose key has the value, or null. */
    public JSONObject find(String list, String key, String value) throws Exception {
        JSONArray items = state.optJSONArray(list);
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** The member that MOBILENO and SMSPWD name, or null. */
    private JSONObject caller(Map<String, String> req) throws Exception {
        JSONObject member = find("members", "mobile", req.getOrDefault("MOBILENO", ""));
        return member != null && member.getString("smsPwd").equals(req.get("SMSPWD")) ? member : null;
    }

    /** The MRRESP answer to a request, or null for a method this backend does not know. */
    JSONObject answer(String method, Map<String, String> req) throws Exception {
        if (method.equals("DoLogin")) {
            JSONObject member = find("members", "userId", req.getOrDefault("UID", ""));
            if (member == null || !member.getString("password").equals(req.get("PWD"))) {
                return fail("Invalid User ID or Password");
            }
            return ok("Welcome " + member.getString("name"))
                    .put("MOBILENO", member.getString("mobile")).put("SMSPWD", member.getString("smsPwd"))
                    .put("BALANCE", member.getString("balance")).put("MEMBERLEVEL", member.getString("level"))
                    .put("LEVELCOUNT", member.getString("levelCount"))
                    .put("DIALOGFLAG", member.getInt("dialogFlag")).put("TOKEN", member.getString("token"));
        }
        JSONObject member = caller(req);
        if (member == null) {
            return fail("Invalid session, please login again");
        }
        switch (method) {
            case "UpdateDeviceToken":
                if (req.getOrDefault("TOKEN", "").isEmpty()) {
                    return fail("Token missing");
                }
                member.put("token", req.get("TOKEN"));
                return ok("Token registered");
            case "GetBalance":
                return ok("Balance").put("BALANCE", member.getString("balance"));
            case "IPBPUPI_VerifyChg":
                return ok(state.getJSONObject("upiCharges").getString("verify"));
            case "IPBP_VerifyUPI": {
                JSONObject upi = find("upiIds", "upiId", req.getOrDefault("UPIID", ""));
                return upi == null ? fail("Invalid UPI ID") : ok("UPI ID verified").put("RNM", upi.getString("name"));
            }
            case "IPBPUPI_GetTranCharge": {
                java.math.BigDecimal amount = upiAmount(req.get("AMT"));
                String cm = req.getOrDefault("CM", "");
                if (amount == null) {
                    return fail("Please enter a valid amount");
                }
                if (!cm.matches("\\d{10}")) {
                    return fail("Invalid customer mobile number");
                }
                String otp = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000));
                otps.put(cm, otp);
                System.out.println("OTP for " + cm + ": " + otp);
                return ok(upiCharge(amount).toPlainString());
            }
            case "IPBPUPI_ResendOTP": {
                String cm = req.getOrDefault("CM", "");
                if (!otps.containsKey(cm)) {
                    return fail("No OTP was sent to " + cm);
                }
                System.out.println("OTP for " + cm + ": " + otps.get(cm));
                return ok("OTP sent again to " + cm);
            }
            case "IPBPUPI_TranRequest": {
                String cm = req.getOrDefault("CM", "");
                java.math.BigDecimal amount = upiAmount(req.get("AMT"));
                if (!otps.containsKey(cm) || !otps.get(cm).equals(req.get("OTP"))) {
                    return fail("Invalid OTP");
                }
                if (amount == null) {
                    return fail("Please enter a valid amount");
                }
                java.math.BigDecimal total = amount.add(upiCharge(amount));
                java.math.BigDecimal balance = new java.math.BigDecimal(member.getString("balance"));
                if (balance.compareTo(total) < 0) {
                    return fail("Insufficient balance");
                }
                String left = balance.subtract(total).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
                member.put("balance", left);
                otps.remove(cm);
                return ok("Paid " + amount.toPlainString() + " to " + req.get("UPIID") + ", charge "
                        + upiCharge(amount).toPlainString()).put("BALANCE", left);
            }
            case "GetPatternList":
                return options("patterns", "PATTERNID", "PATTERNNAME", "No discount pattern found");
            case "GetGroupList":
                return options("groups", "GROUPID", "GROUPNAME", "No group found");
            case "GetMembershipSchemeList":
                return options("schemes", "SCMID", "SCMNAME", "No scheme found");
            case "MemberRegistration": {
                String mobile = req.getOrDefault("MEMBERMOBILE", "");
                if (find("members", "mobile", mobile) != null) {
                    return fail("Mobile number " + mobile + " is already a member");
                }
                String name = req.get("FNAME") + " " + req.get("LNAME");
                String password = String.valueOf(100000 + new java.util.Random().nextInt(900000));
                state.getJSONArray("members").put(new JSONObject().put("userId", "M" + mobile)
                        .put("password", password).put("mobile", mobile).put("smsPwd", "sp" + password)
                        .put("name", name).put("firm", req.get("FIRMNAME")).put("balance", "0.00")
                        .put("level", String.valueOf(member.getInt("level") + 1))
                        .put("levelCount", member.getString("levelCount")).put("dialogFlag", 0).put("token", "")
                        .put("parent", member.getString("userId")).put("email", req.get("EMAIL"))
                        .put("pattern", req.get("PATTERNID")).put("group", req.get("GROUPID"))
                        .put("scheme", req.get("SCHEMEID")).put("pan", req.get("PANNO"))
                        .put("aadhar", req.get("AADHARNO")).put("state", req.get("STATEID"))
                        .put("pincode", req.get("PINCODE")));
                System.out.println("Backend: sent M" + mobile + " password " + password + " to " + mobile);
                return ok("Member " + name + " registered with User ID M" + mobile);
            }
            case "GetMemberList": {
                JSONArray members = state.getJSONArray("members");
                JSONArray list = new JSONArray();
                for (int i = 0; i < members.length(); i++) {
                    JSONObject m = members.getJSONObject(i);
                    if (m.optString("parent").equals(member.getString("userId"))) {
                        list.put(new JSONObject().put("FIRMNAME", m.getString("firm")).put("MEMBERNAME", m.getString("name"))
                                .put("MOBILENO", m.getString("mobile")).put("COMMISSION", m.optString("commission", "0.00"))
                                .put("BALANCE", m.getString("balance")).put("MEMBERID", String.valueOf(i + 1))
                                .put("MEMBERCODE", m.getString("userId")).put("DMRBAL", m.optString("dmrBalance", "0.00")));
                    }
                }
                return list.length() > 0 ? ok(list) : fail("No member found");
            }
            case "GetLastTransactionStatus": {
                JSONObject last = null;
                JSONArray transactions = state.optJSONArray("transactions");
                for (int i = 0; transactions != null && i < transactions.length(); i++) {
                    if (transactions.getJSONObject(i).getString("mobile").equals(member.getString("mobile"))) {
                        last = transactions.getJSONObject(i);
                    }
                }
                if (last == null) {
                    return fail("No transaction found");
                }
                return ok("Recharge of Rs " + last.getString("amount") + " to " + last.getString("number")
                        + " (Txn " + last.getString("id") + ") is " + last.getString("status"));
            }
            case "EKO_GetBankList": {
                JSONArray banks = new JSONArray();
                for (int i = 0; i < state.getJSONArray("banks").length(); i++) {
                    JSONObject bank = state.getJSONArray("banks").getJSONObject(i);
                    banks.put(new JSONObject().put("BKID", bank.getString("id")).put("BKCODE", bank.getString("code"))
                            .put("BKNM", bank.getString("name")).put("IFSCSTATUS", bank.getString("ifscStatus"))
                            .put("CHANNELS", bank.getString("channels")).put("VERIFICATION", bank.getInt("verification"))
                            .put("MIFSC", bank.getString("masterIfsc")));
                }
                return ok(banks);
            }
            case "EB_GetBeneficieryDtl": {
                JSONObject sender = find("senders", "mobile", req.getOrDefault("SMOBNO", ""));
                JSONArray list = new JSONArray();
                for (int i = 0; sender != null && i < sender.getJSONArray("beneficiaries").length(); i++) {
                    JSONObject account = find("accounts", "accountNo", sender.getJSONArray("beneficiaries").getString(i));
                    list.put(new JSONObject().put("ACNM", account.getString("holder")).put("ACNO", account.getString("accountNo"))
                            .put("IFSC", account.getString("ifsc")).put("BID", account.getString("bankId")));
                }
                return list.length() > 0 ? ok(list) : fail("No beneficiary found for " + req.get("SMOBNO"));
            }
            case "EB_AccountVerify": {
                JSONObject account = find("accounts", "accountNo", req.getOrDefault("ACNO", ""));
                if (account == null || !account.getString("bankId").equals(req.get("BKID"))) {
                    return fail("Account " + req.get("ACNO") + " not found at this bank");
                }
                return ok(new JSONObject().put("ACNM", account.getString("holder")).put("IFSC", account.getString("ifsc")));
            }
            case "EB_TransferMoney": {
                if (find("senders", "mobile", req.getOrDefault("SNDR", "")) == null) {
                    return fail("Sender " + req.get("SNDR") + " is not registered");
                }
                JSONObject account = find("accounts", "accountNo", req.getOrDefault("ACNO", ""));
                if (account == null || !account.getString("bankId").equals(req.get("BID"))) {
                    return fail("Account " + req.get("ACNO") + " not found at this bank");
                }
                double amount = Double.parseDouble(req.getOrDefault("AMT", ""));
                double balance = Double.parseDouble(member.getString("balance"));
                if (amount <= 0) {
                    return fail("Invalid amount");
                }
                if (amount > balance) {
                    return fail("Insufficient balance");
                }
                String left = String.format(java.util.Locale.US, "%.2f", balance - amount);
                member.put("balance", left);
                state.getJSONArray("transfers").put(new JSONObject().put("member", member.getString("userId"))
                        .put("sender", req.get("SNDR")).put("accountNo", req.get("ACNO")).put("amount", req.get("AMT"))
                        .put("channel", req.get("CHNL")));
                return ok("Rs " + req.get("AMT") + " sent to " + account.getString("holder") + ", balance " + left);
            }
            default:
                return null;
        }
    }

    /** The amount of a UPI request, or null when it is not a positive number. */
    private static java.math.BigDecimal upiAmount(String text) {
        try {
            java.math.BigDecimal amount = new java.math.BigDecimal(text.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The charge of a UPI transfer: percent of the amount, at least the minimum. */
    private java.math.BigDecimal upiCharge(java.math.BigDecimal amount) throws Exception {
        JSONObject rule = state.getJSONObject("upiCharges");
        java.math.BigDecimal charge = amount.multiply(new java.math.BigDecimal(rule.getString("percent")))
                .divide(new java.math.BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
        return charge.max(new java.math.BigDecimal(rule.getString("minimum"))).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** A list section of the state as [{idKey, nameKey}], or a failure when it has no entries. */
    private JSONObject options(String list, String idKey, String nameKey, String none) throws Exception {
        JSONArray items = state.optJSONArray(list);
        JSONArray out = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            out.put(new JSONObject().put(idKey, item.getString("id")).put(nameKey, item.getString("name")));
        }
        return out.length() > 0 ? ok(out) : fail(none);
    }
}
