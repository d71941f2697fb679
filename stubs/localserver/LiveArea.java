// Local server (stand-in for the operator's EPG server), live part: the channel list of a live
// category (/ccn/EPGV2?nns_func=get_channel_list_v2) with each channel's full arg_info: the live
// settings of server-data/live.json (caps, preview time, copyright, time-shift limit, dvb) beside
// the number and pay mark of channels.json. import_id is the channel id, as the play host's EPG
// and live list name the channel. Registered after EpgArea, it answers this call in its place.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static localserver.Catalog.a;
import static localserver.Catalog.n;
import static localserver.Catalog.o;
import static localserver.Catalog.s;
import static localserver.Catalog.strings;

class LiveArea implements Area {
    private LocalServer server;
    private Catalog catalog;

    @Override
    public void register(LocalServer server) {
        this.server = server;
        this.catalog = new Catalog(server);
        server.on("/ccn/EPGV2?nns_func=get_channel_list_v2", this::channels);
    }

    private Object channels(Req request) {
        JsonObject category = catalog.category("live", request.param("nns_category_id"));
        if (category == null) {
            return o("result", o("state", 404, "reason", "栏目不存在"));
        }
        JsonObject settings = server.data("live").getAsJsonObject();
        List<JsonObject> items = new ArrayList<>();
        for (String id : strings(category, "channels")) {
            JsonObject channel = catalog.channel(id);
            JsonObject live = settings.getAsJsonObject(id);
            items.add(o("id", id, "name", s(channel, "name"), "type", "live", "view_type", "0", "live_video_type", "0",
                    "viewers_count", 0, "media_list", new JsonArray(),
                    "arg_info", o("c_no", String.valueOf(n(channel, "number")), "import_id", id, "pay_mark", n(channel, "pay_mark"),
                            "preview_time", n(live, "preview_time"), "is_order", 0, "back_record_day_type", n(channel, "replay_days"),
                            "category", s(category, "id"), "live_copyright", n(live, "live_copyright"), "corner_mark_img_2", "",
                            "caps", s(live, "caps"), "c_ts_limit_max", s(live, "c_ts_limit_max"), "c_ts_limit_min", "0",
                            "c_ts_default_pos", "0", "dvb", s(live, "dvb"), "hls_multi_kbps", "", "bullet_screen", 0),
                    "ext_info_list", o("address", "", "frequency", "", "relationChannel", "", "serverId", id)));
        }
        return o("result", o("state", 0, "reason", "ok"), "l", o("count", items.size(), "il", a(items)));
    }
}
