// Local server (stand-in for the operator's servers): what users have and do, kept in memory:
// registered phones, verification codes sent, tokens, and per user the collects, play history and
// search records.
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Users {
    static class Login {
        final String uuid;
        final String phone;
        String token;
        String refreshToken;

        Login(String uuid, String phone) {
            this.uuid = uuid;
            this.phone = phone;
        }
    }

    static class Played {
        final String videoId;
        final int index;
        final int seconds;
        final long time;

        Played(String videoId, int index, int seconds, long time) {
            this.videoId = videoId;
            this.index = index;
            this.seconds = seconds;
            this.time = time;
        }
    }

    static class Searched {
        final String name;
        final long time;

        Searched(String name, long time) {
            this.name = name;
            this.time = time;
        }
    }

    private final LocalServer server;
    private final Random random = new Random();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> registered = new LinkedHashMap<>();
    private final Map<String, String> accountTokens = new LinkedHashMap<>();
    private final Map<String, Login> byToken = new LinkedHashMap<>();
    private final Map<String, Login> byRefresh = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> collects = new LinkedHashMap<>();
    private final Map<String, Map<String, Played>> history = new LinkedHashMap<>();
    private final Map<String, List<Searched>> searches = new LinkedHashMap<>();
    private final Map<String, Integer> headlineCursors = new LinkedHashMap<>();
    private int serial;

    Users(LocalServer server) {
        this.server = server;
    }

    synchronized void clear() {
        codes.clear();
        registered.clear();
        accountTokens.clear();
        byToken.clear();
        byRefresh.clear();
        collects.clear();
        history.clear();
        searches.clear();
        headlineCursors.clear();
    }

    /**
     * Where this user card's next headlines start: from the top, or (more) on from where the last
     * ones stopped; the cursor then moves past the limit.
     */
    synchronized int headlines(String card, boolean more, int limit, int total) {
        int from = more ? headlineCursors.getOrDefault(card, 0) : 0;
        headlineCursors.put(card, Math.min(total, from + limit));
        return from;
    }

    synchronized String nextSerial() {
        return String.valueOf(System.currentTimeMillis()) + (++serial);
    }

    /** Sends (logs) a new six-digit code to the phone. */
    synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        server.log("SMS code for " + phone + ": " + code);
        return code;
    }

    synchronized String smsCode(String phone) {
        String code = codes.get(phone);
        return code == null ? "" : code;
    }

    synchronized boolean codeMatches(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    synchronized void useCode(String phone) {
        codes.remove(phone);
    }

    synchronized boolean isRegistered(String phone) {
        return registered.containsKey(phone);
    }

    /** Registers the phone (again is fine) and gives its customer id. */
    synchronized String register(String phone) {
        return registered.computeIfAbsent(phone, key -> "c" + key);
    }

    synchronized String issueAccountToken() {
        String token = "acc" + Long.toHexString(random.nextLong());
        accountTokens.put(token, token);
        return token;
    }

    synchronized boolean isAccountToken(String token) {
        return accountTokens.containsKey(token);
    }

    /** Logs the phone in: a new token and refresh token. */
    synchronized Login login(String phone) {
        Login login = new Login("u" + phone, phone);
        renew(login);
        return login;
    }

    synchronized Login renew(Login login) {
        byToken.values().remove(login);
        byRefresh.values().remove(login);
        login.token = "t" + Long.toHexString(random.nextLong());
        login.refreshToken = "r" + Long.toHexString(random.nextLong());
        byToken.put(login.token, login);
        byRefresh.put(login.refreshToken, login);
        return login;
    }

    synchronized Login byToken(String token) {
        return byToken.get(token);
    }

    synchronized Login byRefresh(String refreshToken) {
        return byRefresh.get(refreshToken);
    }

    synchronized void logout(Login login) {
        byToken.values().remove(login);
        byRefresh.values().remove(login);
    }

    synchronized void collect(String user, String videoId, boolean add) {
        Map<String, Long> list = collects.computeIfAbsent(user, key -> new LinkedHashMap<>());
        list.remove(videoId);
        if (add) {
            list.put(videoId, System.currentTimeMillis());
        }
    }

    synchronized boolean isCollected(String user, String videoId) {
        return collects.getOrDefault(user, Map.of()).containsKey(videoId);
    }

    /** Newest first: video id -> time added. */
    synchronized List<Map.Entry<String, Long>> collects(String user) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(collects.getOrDefault(user, Map.of()).entrySet());
        java.util.Collections.reverse(list);
        return list;
    }

    synchronized void play(String user, String videoId, int index, int seconds, boolean add) {
        Map<String, Played> list = history.computeIfAbsent(user, key -> new LinkedHashMap<>());
        list.remove(videoId);
        if (add) {
            list.put(videoId, new Played(videoId, index, seconds, System.currentTimeMillis()));
        }
    }

    /** Newest first. */
    synchronized List<Played> history(String user) {
        List<Played> list = new ArrayList<>(history.getOrDefault(user, Map.of()).values());
        java.util.Collections.reverse(list);
        return list;
    }

    synchronized void search(String user, String name) {
        List<Searched> list = searches.computeIfAbsent(user, key -> new ArrayList<>());
        list.removeIf(searched -> searched.name.equals(name));
        list.add(0, new Searched(name, System.currentTimeMillis()));
    }

    synchronized List<Searched> searches(String user) {
        return new ArrayList<>(searches.getOrDefault(user, List.of()));
    }
}
