// Local server (stand-in for the operator's play host): play URLs of VOD, live and catch-up
// (/others/common/playUrlNoAuth), channel programmes of a day (/live/epg/list), every channel's
// current and next programme (/live/channel/live/list), and the media those URLs name (/media/*).
// Every request must carry the play signature (headers appId, timestamps, sign = MD5 of the secret
// and the sorted appId, timestamps and parameters); a wrong one is refused with errcode 401.
package localserver;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static localserver.Catalog.a;
import static localserver.Catalog.n;
import static localserver.Catalog.o;
import static localserver.Catalog.s;

class PlayArea implements Area {
    static final String APP_ID = "APP_ID_PLACEHOLDER";
    static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";

    private LocalServer server;
    private Catalog catalog;

    @Override
    public void register(LocalServer server) {
        this.server = server;
        this.catalog = new Catalog(server);
        server.on("/others/common/playUrlNoAuth", signed(this::playUrl));
        server.on("/live/epg/list", signed(this::programmes));
        server.on("/live/channel/live/list", signed(this::living));
        server.on("/media/*", request -> Reply.text(200, "#EXTM3U\n#EXT-X-ENDLIST\n"));
    }

    private Handler signed(Handler handler) {
        return request -> {
            TreeMap<String, String> signed = new TreeMap<>();
            signed.put("appId", request.header("appId"));
            signed.put("timestamps", request.header("timestamps"));
            signed.putAll(request.params());
            StringBuilder source = new StringBuilder(SIGN_SECRET);
            for (Map.Entry<String, String> entry : signed.entrySet()) {
                source.append(entry.getKey()).append(entry.getValue());
            }
            if (!APP_ID.equals(request.header("appId")) || !md5(source.toString()).equalsIgnoreCase(request.header("sign"))) {
                return o("errcode", 401, "errmsg", "签名错误");
            }
            return handler.handle(request);
        };
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject error(int code, String message) {
        return o("errcode", code, "errmsg", message);
    }

    private JsonObject urls(String path) {
        return urls(path, 0);
    }

    /** A duration (s) above 0 goes into the URLs' query, where the player stand-ins read it. */
    private JsonObject urls(String path, int duration) {
        String base = server.baseUrl() + "/media/" + path;
        String query = duration > 0 ? "?duration=" + duration : "";
        JsonObject transcodes = o("name", "hls", "transcode", a(List.of(
                o("id", "hd", "name", "高清", "url", base + "/hd.m3u8" + query),
                o("id", "sd", "name", "标清", "url", base + "/sd.m3u8" + query))));
        return o("errcode", 0, "errmsg", "ok", "data", o("version", "1", "result", o("protocol", a(List.of(transcodes)))));
    }

    /** type 0: a VOD asset or episode; 1: a live channel; 2: a catch-up window of a channel (relativeId). */
    private Object playUrl(Req request) {
        String type = request.param("type");
        String playId = request.param("playId");
        if ("1".equals(type) || "2".equals(type)) {
            // Catch-up names the programme in playId and its channel in relativeId.
            JsonObject channel = catalog.channel("2".equals(type) ? request.param("relativeId") : playId);
            if (channel == null) {
                return error(4001, "频道不存在");
            }
            if ("1".equals(type)) {
                return urls("live/" + s(channel, "id"));
            }
            if (n(channel, "replay_days") == 0) {
                return error(4024, "该频道不支持回看");
            }
            return urls("playback/" + s(channel, "id") + "/" + request.param("startTime") + "-" + request.param("endTime"));
        }
        JsonObject vod = catalog.vod(playId);
        if (vod == null) {
            return error(4001, "视频不存在");
        }
        return urls("vod/" + (playId.contains("_e") ? playId : playId + "_e1"), n(vod, "minutes") * 60);
    }

    /** The programmes of the channel on that day, from its daily schedule. */
    private List<JsonObject> day(JsonObject channel, Date date) {
        List<JsonObject> list = new ArrayList<>();
        List<Object> schedule = new ArrayList<>();
        channel.getAsJsonArray("schedule").forEach(schedule::add);
        SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        long now = System.currentTimeMillis();
        for (int i = 0; i < schedule.size(); i++) {
            long start = at(date, channel.getAsJsonArray("schedule").get(i).getAsJsonArray().get(0).getAsString());
            long end = i + 1 < schedule.size()
                    ? at(date, channel.getAsJsonArray("schedule").get(i + 1).getAsJsonArray().get(0).getAsString())
                    : at(date, "00:00") + 24 * 3600_000L;
            String name = channel.getAsJsonArray("schedule").get(i).getAsJsonArray().get(1).getAsString();
            String id = s(channel, "id") + "_" + day.format(date) + "_" + i;
            int status = now >= end ? 2 : now >= start ? 1 : 0;
            list.add(o("epgId", id, "epgName", name, "channelId", s(channel, "id"), "episodeNumber", "",
                    "startTime", dateTime.format(new Date(start)), "endTime", dateTime.format(new Date(end)),
                    "startTimeStamps", String.valueOf(start), "endTimeStamps", String.valueOf(end),
                    "duration", (int) ((end - start) / 1000), "status", status, "playing", status == 1 ? 1 : 0, "appointment", 0,
                    "poster", o("background", catalog.image(id, "bg"), "big", catalog.image(id, "big"),
                            "horizontal", catalog.image(id, "h"), "small", catalog.image(id, "s"))));
        }
        return list;
    }

    private static long at(Date date, String hourMinute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] parts = hourMinute.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private Object programmes(Req request) throws Exception {
        JsonObject channel = catalog.channel(request.param("channelId"));
        if (channel == null) {
            return error(4001, "频道不存在");
        }
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(request.param("date"));
        List<JsonObject> list = day(channel, date);
        return o("errcode", 0, "errmsg", "ok", "data", o("totalCount", list.size(), "version", "1", "results", a(list)));
    }

    private Object living(Req request) {
        List<JsonObject> results = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject channel : catalog.channels()) {
            List<JsonObject> today = day(channel, new Date(now));
            List<JsonObject> tomorrow = day(channel, new Date(now + 24 * 3600_000L));
            JsonObject current = null;
            JsonObject next = tomorrow.get(0);
            for (int i = 0; i < today.size(); i++) {
                if (n(today.get(i), "status") == 1) {
                    current = today.get(i);
                    next = i + 1 < today.size() ? today.get(i + 1) : tomorrow.get(0);
                }
            }
            results.add(o("channelId", s(channel, "id"), "channelCode", s(channel, "code"), "channelName", s(channel, "name"),
                    "number", String.valueOf(n(channel, "number")), "currentEPG", current, "nextEPG", next,
                    "iconPhone", catalog.image(s(channel, "id"), "icon"), "iconStb", catalog.image(s(channel, "id"), "icon"),
                    "replay", n(channel, "replay_days") > 0 ? "1" : "0", "replayDays", n(channel, "replay_days"),
                    "rights", n(channel, "pay_mark") == 0 ? "1" : "0", "serviceId", s(channel, "id"), "shift", "1", "tsId", ""));
        }
        int size = request.intParam("pageSize", 200);
        int pageIndex = Math.max(1, request.intParam("pageIndex", 1));
        return o("errcode", 0, "errmsg", "ok", "data", o("pageIndex", pageIndex, "pageSize", size, "totalCount", results.size(),
                "version", "1", "results", a(Catalog.page(results, pageIndex - 1, size))));
    }
}
