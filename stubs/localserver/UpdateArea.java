// Local server (stand-in for the operator's update server): POST /api/updated answers the
// launcher's update check, GET /update/apk/launcher_<code>.apk serves the published release's APK
// (a small file generated here).
//
// The check's parameters arrive DES-encrypted (DES/CBC/PKCS5, the app's DES key doubling as IV,
// Base64); they are decrypted here, and the token must be MD5(the registered app key + code +
// channel). Answers are {"code", "msg", "data"}: 0 with the published release (the client compares
// the versions), 401 for a wrong token, 400 for parameters that do not decrypt. The release
// published by default is version 1, the launcher's own: no update.
package localserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UpdateArea implements Area {
    /** The app key the launcher is registered under. */
    public static final String APP_KEY = "YOUR_UPDATE_APP_KEY";
    /** The DES key the launcher encrypts with. */
    private static final String DES_KEY = "YOUR_KEY";
    private static final byte[] APK = new byte[48 * 1024];

    static {
        new Random(11).nextBytes(APK);
    }

    private static int releaseCode;
    private static String updateLog;
    private static String updateMdl;
    private static boolean apkMissing;
    private static final Map<String, String> lastCheck = new LinkedHashMap<>();

    static {
        reset();
    }

    /** Publishes a release: its version code, its log, its mode ("0" normal, "1" forced). */
    public static synchronized void publish(int code, String log, String mdl) {
        releaseCode = code;
        updateLog = log;
        updateMdl = mdl;
    }

    /** The published release's APK is not on the server (its download fails). */
    public static synchronized void setApkMissing(boolean missing) {
        apkMissing = missing;
    }

    /** Back to version 1 published with its APK, no check seen. */
    public static synchronized void reset() {
        publish(1, "", "0");
        apkMissing = false;
        lastCheck.clear();
    }

    /** The decrypted parameters of the last update check (the token as sent). */
    public static synchronized Map<String, String> lastCheck() {
        return new LinkedHashMap<>(lastCheck);
    }

    public static byte[] apk() {
        return APK.clone();
    }

    @Override
    public void register(LocalServer server) {
        server.on("/api/updated", this::check);
        server.on("/update/apk/*", request -> {
            synchronized (UpdateArea.class) {
                return !apkMissing && request.path.equals("/update/apk/launcher_" + releaseCode + ".apk")
                        ? new Reply(200, "application/vnd.android.package-archive", APK)
                        : Reply.text(404, "no such file");
            }
        });
    }

    private Object check(Req request) throws Exception {
        synchronized (UpdateArea.class) {
            lastCheck.clear();
            try {
                for (Map.Entry<String, String> param : request.params().entrySet()) {
                    lastCheck.put(param.getKey(), param.getKey().equals("token") ? param.getValue() : decrypt(param.getValue()));
                }
            } catch (Exception e) {
                return answer(400, "bad parameters", null);
            }
            if (!md5(APP_KEY + lastCheck.get("code") + lastCheck.get("channel")).equals(lastCheck.get("token"))) {
                return answer(401, "token error", null);
            }
            Map<String, Object> release = new LinkedHashMap<>();
            release.put("code", String.valueOf(releaseCode));
            release.put("channel", lastCheck.get("channel"));
            release.put("update", "Yes");
            release.put("appkey", APP_KEY);
            release.put("app_name", "launcher");
            release.put("new_version", "1." + releaseCode);
            release.put("apk_url", "http://" + request.host + "/update/apk/launcher_" + releaseCode + ".apk");
            release.put("md5v", md5(APK));
            release.put("content_length", APK.length);
            release.put("size", APK.length / 1024 + "K");
            release.put("update_log", updateLog);
            release.put("update_mdl", updateMdl);
            return answer(0, "ok", release);
        }
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static String decrypt(String data) throws Exception {
        byte[] key = DES_KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws Exception {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
