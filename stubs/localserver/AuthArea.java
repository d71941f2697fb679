// Local server (stand-in for the operator's auth gateway, account platform and order service):
// verification codes (logged, see LocalServer.smsCode), phone login with tokens, token refresh,
// group strategy, logout, content authorisation, account registration and VIP order query.
// Auth requests must carry the auth signature (sign = upper-case MD5 of secret, the sorted signing
// headers, the body and secret). Billing answers unpaid (no VIP order, paid content refused)
// unless a test has called LocalServer.setPaid(true).
package localserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static localserver.Catalog.a;
import static localserver.Catalog.n;
import static localserver.Catalog.o;

class AuthArea implements Area {
    static final String[] SECRETS = {"YOUR_DEBUG_SECRET_KEY", "YOUR_RELEASE_SECRET_KEY"};
    static final String[] SIGNED_HEADERS = {"method", "format", "sp_code", "app_code", "version", "timestamp", "serial"};
    static final String[] APP_IDS = {"YOUR_DEBUG_APP_ID", "YOUR_RELEASE_APP_ID"};
    static final String VIP_PRODUCT = "100521";
    static final long EXPIRE_SECONDS = 7 * 24 * 3600;

    private LocalServer server;
    private Catalog catalog;

    @Override
    public void register(LocalServer server) {
        this.server = server;
        this.catalog = new Catalog(server);
        String auth = "/rest/aaa/auth?method=";
        server.on(auth + "messageVarify", signed(this::sendCode));
        server.on(auth + "userLogin", signed(this::login));
        server.on(auth + "refreshToken", signed(this::refresh));
        server.on(auth + "openStrategy", signed(this::strategy));
        server.on(auth + "kickOff", signed(this::logout));
        server.on(auth + "contentAuth", signed(this::contentAuth));
        server.on("/platform-intf-provider/query/exists/getToken", this::accountToken);
        server.on("/platform-intf-provider/accept/intfOttNewAccount", this::newAccount);
        server.on("/CQSDP/queryOrderInfo", this::orders);
    }

    private static JsonObject answer(String retcode, String retmsg, Object result) {
        return o("retcode", retcode, "retmsg", retmsg, "result", result);
    }

    private Handler signed(Handler handler) {
        return request -> {
            TreeMap<String, String> headers = new TreeMap<>();
            for (String name : SIGNED_HEADERS) {
                headers.put(name, request.header(name));
            }
            String body = new String(request.body, StandardCharsets.UTF_8);
            for (String secret : SECRETS) {
                StringBuilder source = new StringBuilder(secret);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    source.append(header.getKey()).append(header.getValue());
                }
                source.append(body).append(secret);
                if (PlayArea.md5(source.toString()).toUpperCase().equals(request.header("sign"))) {
                    return handler.handle(request);
                }
            }
            return answer("1003", "签名错误", null);
        };
    }

    private JsonObject loginResult(Users.Login login, String serial) {
        long now = System.currentTimeMillis() / 1000;
        return o("processSerial", serial, "token", login.token, "uuid", login.uuid, "refreshToken", login.refreshToken,
                "expire", now + EXPIRE_SECONDS, "rtExpire", now + 4 * EXPIRE_SECONDS, "isTemporaryUser", 0,
                "busiData", busiData());
    }

    private static JsonObject busiData() {
        return o("groupCode", "G100", "groupName", "默认分组", "policyItemId", "P1", "portalTemplateCode", "T1", "portalTemplateName", "默认模板");
    }

    private Object sendCode(Req request) {
        String phone = request.jsonString("phone");
        if (!phone.matches("1\\d{10}")) {
            return answer("40202", "手机号格式不正确", null);
        }
        server.users.sendCode(phone);
        return answer("0", "ok", o("processSerial", server.users.nextSerial()));
    }

    /** loginType 2: phone and the code sent to it; 1: account and password (no such accounts here). */
    private Object login(Req request) {
        String user = request.jsonString("userNo");
        String password = request.jsonString("password");
        if (!"2".equals(request.jsonString("loginType"))) {
            return server.users.isRegistered(user) ? answer("40002", "密码错误", null) : answer("2125", "用户不存在", null);
        }
        if (!server.users.codeMatches(user, password)) {
            return answer("40010", "验证码错误", null);
        }
        if (!server.users.isRegistered(user)) {
            return answer("40012", "用户未注册", null);
        }
        server.users.useCode(user);
        Users.Login login = server.users.login(user);
        server.log("login " + user + " as " + login.uuid);
        return answer("0", "ok", loginResult(login, server.users.nextSerial()));
    }

    private Object refresh(Req request) {
        Users.Login login = server.users.byRefresh(request.jsonString("refreshToken"));
        if (login == null) {
            return answer("40303", "refreshToken 已失效", null);
        }
        return answer("0", "ok", loginResult(server.users.renew(login), server.users.nextSerial()));
    }

    private Object strategy(Req request) {
        Users.Login login = server.users.byToken(request.jsonString("token"));
        if (login == null || !login.uuid.equals(request.jsonString("uuid"))) {
            return answer("2140", "token 无效", null);
        }
        return answer("0", "ok", o("busiData", busiData()));
    }

    private Object logout(Req request) {
        Users.Login login = server.users.byToken(request.jsonString("token"));
        if (login == null) {
            return answer("2140", "token 无效", null);
        }
        server.users.logout(login);
        return answer("0", "ok", new JsonObject());
    }

    /** Free content is granted to any logged-in user; paid content only when paid. */
    private Object contentAuth(Req request) {
        String token = request.jsonString("token");
        if (token.isEmpty()) {
            return answer("2154", "缺少 token", null);
        }
        Users.Login login = server.users.byToken(token);
        if (login == null || !login.uuid.equals(request.jsonString("uuid"))) {
            return answer("2140", "token 无效", null);
        }
        JsonObject vod = catalog.vod(request.jsonString("contentId"));
        boolean free = vod != null && n(vod, "pay_mark") == 0;
        if (!free && !LocalServer.isPaid()) {
            return answer("1", "未订购", null);
        }
        return answer("0", "ok", o("productList", LocalServer.isPaid() ? VIP_PRODUCT : request.jsonString("ppvId"),
                "contentId", request.jsonString("contentId"), "ppvId", request.jsonString("ppvId"),
                "serviceCode", request.jsonString("serviceCode")));
    }

    private Object accountToken(Req request) {
        if (!List.of(APP_IDS).contains(request.param("appId"))) {
            return o("respCode", "10001", "respDesc", "appId 无效");
        }
        return o("respCode", "00000", "respDesc", "ok", "result", o("code", "200", "msg", "ok",
                "data", o("tokenCode", server.users.issueAccountToken())));
    }

    private Object newAccount(Req request) {
        if (!server.users.isAccountToken(request.header("accessToken"))) {
            return o("respCode", "00000", "respDesc", "ok", "result", o("code", "401", "msg", "accessToken 无效"));
        }
        String phone = request.jsonString("contNumber");
        if (!phone.matches("1\\d{10}")) {
            return o("respCode", "00000", "respDesc", "ok", "result", o("code", "40202", "msg", "手机号格式不正确"));
        }
        String custId = server.users.register(phone);
        server.log("registered " + phone + " as " + custId);
        return o("respCode", "00000", "respDesc", "ok", "result", o("code", "200", "msg", "ok",
                "data", o("custId", custId, "orderId", "", "subscriberInsId", "", "voucherContent", "")));
    }

    /** The VIP order of the user: paid and running when paid, else unpaid. */
    private Object orders(Req request) {
        Users.Login login = server.users.byToken(request.param("token"));
        if (login == null || !login.uuid.equals(request.param("uuid"))) {
            return o("return_code", "2140", "return_message", "token 无效");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        boolean paid = LocalServer.isPaid();
        JsonObject order = o("prod_code", VIP_PRODUCT, "prod_name", "VIP 会员", "service_code", "1005",
                "order_date", format.format(new Date(now)), "active_date", paid ? format.format(new Date(now)) : "",
                "expire_date", paid ? format.format(new Date(now + 30L * 24 * 3600_000)) : "",
                "order_status", paid ? "1" : "0", "stop_status", paid ? "1" : "0");
        return o("return_code", "0", "return_message", "ok", "order_info", a(List.of(order)));
    }
}
