// Local server (stand-in for the operator's portal/DS host, its weather service and the wiki
// service): operation lists, exit recommendation, system params (director),
// "my" page columns, and the wiki of a VOD asset (home tabs, cells and weather: HomeArea).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static localserver.Catalog.a;
import static localserver.Catalog.n;
import static localserver.Catalog.o;
import static localserver.Catalog.s;
import static localserver.Catalog.strings;

class PortalArea implements Area {
    private LocalServer server;
    private Catalog catalog;

    @Override
    public void register(LocalServer server) {
        this.server = server;
        this.catalog = new Catalog(server);
        server.on("/ccn/Portal/get_dy_list", this::dyList);
        server.on("/ccn/Portal/get_recommend_data_list", this::recommendData);
        server.on("/ccn/PortalIndex?nns_func=get_system_params_list", this::systemParams);
        server.on("/ccn/Portal?nns_func=get_recommend_one_data_list", this::myData);
        server.on("/json", this::wiki);
    }

    private JsonObject home() {
        return server.data("home").getAsJsonObject();
    }

    private static JsonObject ret(String ret, String info) {
        return o("ret", ret, "retInfo", info);
    }

    /** Page nns_page_index (1-based) of the dynamic list nns_dy_key. */
    private Object dyList(Req request) {
        JsonElement list = home().getAsJsonObject("operation").get(request.param("nns_dy_key"));
        if (list == null) {
            return ret("1", "列表不存在");
        }
        List<JsonElement> items = new ArrayList<>();
        list.getAsJsonArray().forEach(items::add);
        int size = request.intParam("nns_page_size", 10);
        JsonObject answer = ret("0", "OK");
        answer.add("list", a(Catalog.page(items, Math.max(1, request.intParam("nns_page_index", 1)) - 1, size)));
        return answer;
    }

    private Object recommendData(Req request) {
        JsonElement list = home().getAsJsonObject("recommend_data").get(request.param("nns_category_id"));
        if (list == null) {
            return ret("1", "栏目不存在");
        }
        JsonObject answer = ret("0", "OK");
        answer.add("list", list);
        return answer;
    }

    private Object systemParams(Req request) {
        JsonElement datas = home().getAsJsonObject("system_params").get(request.param("PramName"));
        JsonObject answer = ret("0", "OK");
        answer.add("datas", datas == null ? new JsonArray() : datas);
        return answer;
    }

    /** The items of every column named in nns_category_id (comma-separated). */
    private Object myData(Req request) {
        JsonArray list = new JsonArray();
        for (String column : request.param("nns_category_id").split(",")) {
            JsonElement items = home().getAsJsonObject("my").get(column.trim());
            if (items != null) {
                list.addAll(items.getAsJsonArray());
            }
        }
        JsonObject answer = ret("0", "OK");
        answer.add("list", list);
        return answer;
    }

    private Object wiki(Req request) {
        JsonObject body = request.json();
        JsonObject param = body.has("param") ? body.getAsJsonObject("param") : new JsonObject();
        JsonObject vod = catalog.vod(s(param, "outId"));
        if (!"GetWikiByVodId".equals(s(body, "action")) || vod == null) {
            return o("error", o("code", 404, "info", "wiki not found"));
        }
        String id = s(vod, "id");
        int episodes = n(vod, "episodes");
        List<JsonObject> parts = new ArrayList<>();
        for (JsonObject episode : catalog.episodes(vod)) {
            parts.add(o("code", s(episode, "vod_id"), "parent_id", id, "name", s(episode, "name"), "id", s(episode, "vod_id"),
                    "out_id", s(episode, "vod_id"), "mark", String.valueOf(n(episode, "index")), "parent_outid", id));
        }
        JsonObject info = o("country", s(vod, "area"), "vod_num", episodes, "episodes", episodes, "updated_episode", episodes,
                "language", "国语", "produced", s(vod, "year"), "released", s(vod, "year"), "runtime", n(vod, "minutes"),
                "average", s(vod, "score"), "director", catalog.people(vod, "directors", 1), "starring", catalog.people(vod, "actors", 0),
                "writer", new JsonArray(), "distributor", new JsonArray());
        return o("error", o("code", 0, "info", "ok"), "wiki", o("vod_id", id, "id", id, "out_id", id, "title", s(vod, "name"),
                "cover", catalog.image(id, "v"), "desc", s(vod, "summary"), "model", catalog.viewTypeName(n(vod, "view_type")),
                "sp", "local", "posters", List.of(catalog.image(id, "h")), "tags", strings(vod, "kind"), "vod", a(parts), "info", info));
    }
}
