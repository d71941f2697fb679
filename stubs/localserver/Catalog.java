// Local server (stand-in for the operator's servers): the content it serves, read from
// stubs/server-data (VOD assets and their episodes, actors, categories, live channels and their
// daily programmes), and the JSON shapes the operator's APIs give them.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class Catalog {
    private final LocalServer server;

    Catalog(LocalServer server) {
        this.server = server;
    }

    /** A JSON object from name, value pairs (values: JsonElement, String, Number, Boolean, lists, maps). */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : LocalServer.GSON.toJsonTree(value));
        }
        return object;
    }

    static JsonArray a(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    static String s(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int n(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static List<String> strings(JsonObject object, String name) {
        List<String> list = new ArrayList<>();
        JsonElement value = object.get(name);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    /** Items of a page (0-based) of the list. */
    static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        int from = Math.max(0, pageIndex) * pageSize;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static int pages(int rows, int pageSize) {
        return (rows + pageSize - 1) / pageSize;
    }

    String image(String id, String kind) {
        return server.baseUrl() + "/img/" + id + "_" + kind + ".png";
    }

    // ---- VOD

    List<JsonObject> vods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement vod : server.data("vod").getAsJsonObject().getAsJsonArray("vods")) {
            list.add(vod.getAsJsonObject());
        }
        return list;
    }

    /** The asset with this id, or the asset of this episode id ("v1001_e2"); null if none. */
    JsonObject vod(String id) {
        String assetId = id.contains("_e") ? id.substring(0, id.indexOf("_e")) : id;
        for (JsonObject vod : vods()) {
            if (s(vod, "id").equals(assetId)) {
                return vod;
            }
        }
        return null;
    }

    String viewTypeName(int viewType) {
        JsonElement name = server.data("vod").getAsJsonObject().getAsJsonObject("view_types").get(String.valueOf(viewType));
        return name == null ? "" : name.getAsString();
    }

    List<JsonObject> actors() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement actor : server.data("vod").getAsJsonObject().getAsJsonArray("actors")) {
            list.add(actor.getAsJsonObject());
        }
        return list;
    }

    JsonObject actor(String id) {
        for (JsonObject actor : actors()) {
            if (s(actor, "id").equals(id)) {
                return actor;
            }
        }
        return null;
    }

    String names(JsonObject vod, String field) {
        List<String> names = new ArrayList<>();
        for (String id : strings(vod, field)) {
            JsonObject actor = actor(id);
            if (actor != null) {
                names.add(s(actor, "name"));
            }
        }
        return String.join(",", names);
    }

    /** People of the asset as {type, id, name, avatar}: type 0 actor, 1 director. */
    JsonArray people(JsonObject vod, String field, int type) {
        JsonArray list = new JsonArray();
        for (String id : strings(vod, field)) {
            JsonObject actor = actor(id);
            if (actor != null) {
                list.add(o("type", type, "id", id, "name", s(actor, "name"), "avatar", s(actor, "avatar")));
            }
        }
        return list;
    }

    /** An episode's release date: weekly from the first of January of the asset's year. */
    static String releaseTime(JsonObject vod, int index) {
        String year = s(vod, "year");
        return year.isEmpty() ? "" : java.time.LocalDate.of(Integer.parseInt(year), 1, 1).plusWeeks(index - 1).toString();
    }

    List<JsonObject> episodes(JsonObject vod) {
        List<JsonObject> list = new ArrayList<>();
        String id = s(vod, "id");
        int count = n(vod, "episodes");
        for (int i = 1; i <= count; i++) {
            String name = count == 1 ? s(vod, "name") : s(vod, "name") + " 第" + i + "集";
            list.add(o("vod_id", id + "_e" + i, "asset_import_id", id + "_e" + i, "name", name, "index", i,
                    "summary", s(vod, "summary"), "pay_mark", n(vod, "pay_mark"), "is_pay", n(vod, "pay_mark") == 0 ? 0 : 1,
                    "release_time", releaseTime(vod, i), "image_c", image(id, "c" + i), "watch_focus", name, "product_list", new JsonArray()));
        }
        return list;
    }

    /** The MediaAssetsInfo of list pages. */
    JsonObject mediaAssetsInfo(JsonObject vod, String categoryId) {
        String id = s(vod, "id");
        int episodes = n(vod, "episodes");
        return o("type", "0", "id", id, "name", s(vod, "name"), "category", categoryId, "cp_id", "cp",
                "img_v", image(id, "v"), "img_h", image(id, "h"), "img_normal", image(id, "v"), "img_b", image(id, "h"),
                "img_big", image(id, "h"), "img_small", image(id, "v"), "info", s(vod, "summary"),
                "arg_list", o("video_id", id, "asset_import_id", id, "category_id", categoryId, "view_type", n(vod, "view_type"),
                        "kind", String.join("/", strings(vod, "kind")), "all_index", episodes, "new_index", episodes,
                        "pay_mark", n(vod, "pay_mark"), "douban_score", s(vod, "score"), "point", s(vod, "score"),
                        "summary", s(vod, "summary"), "video_actor", names(vod, "actors"), "video_director", names(vod, "directors"),
                        "time_len", n(vod, "minutes") * 60, "online_time", s(vod, "year"), "video_type", "0",
                        "copyright_begin_date", releaseTime(vod, 1) + " 00:00:00", "watch_focus", s(vod, "summary"),
                        "product_list", new JsonArray()));
    }

    /** The DetailEntity of the detail page. */
    JsonObject detail(JsonObject vod, boolean collected) {
        String id = s(vod, "id");
        int episodes = n(vod, "episodes");
        int payMark = n(vod, "pay_mark");
        return o("vod_id", id, "asset_import_id", id, "name", s(vod, "name"), "type", n(vod, "view_type"),
                "summary", s(vod, "summary"), "kind", String.join("/", strings(vod, "kind")), "release_year", s(vod, "year"),
                "original_country", s(vod, "area"), "language", "国语", "douban_score", s(vod, "score"),
                "all_index", episodes, "new_index", episodes, "series_flag", episodes > 1 ? 1 : 0,
                "view_len", n(vod, "minutes") * 60, "pay_mark", payMark, "is_pay", payMark == 0 ? 0 : 1,
                "is_collect", collected ? 1 : 0, "image_v", image(id, "v"), "image_h", image(id, "h"),
                "actor", people(vod, "actors", 0), "director", people(vod, "directors", 1), "screen_writer", new JsonArray(),
                "presenter", new JsonArray(), "vod", a(episodes(vod)), "product_list", new JsonArray(), "preview_flag", 0,
                "preview_time", n(vod, "preview_time"), "preview_index", a(strings(vod, "preview_index").stream().map(JsonPrimitive::new).collect(java.util.stream.Collectors.toList())), "play_copyright", 3, "state", 1,
                "category_id", "", "category_third_id", "", "stage_photo", new JsonArray(), "trivia", new JsonArray());
    }

    /** An item of the recommendation lists (RecommendEPGResponse). */
    JsonObject recommendItem(JsonObject vod) {
        String id = s(vod, "id");
        return o("id", id, "name", s(vod, "name"), "type", String.valueOf(n(vod, "view_type")), "state", 0, "source", "local",
                "reason", "", "retrieve_id", id, "arg_info", o("import_id", id, "cp_id", "cp", "image_v", image(id, "v"),
                        "image_h", image(id, "h"), "assists_id", id, "category_id", "", "category_third_id", ""));
    }

    /** An item of the collect and history lists. */
    JsonObject userListItem(JsonObject vod, long added, int index, int seconds) {
        String id = s(vod, "id");
        int episodes = n(vod, "episodes");
        return o("id", id, "name", s(vod, "name"), "type", "0", "img_v", image(id, "v"), "img_h", image(id, "h"),
                "img_s", image(id, "v"), "arg_list", o("video_id", id, "import_id", id, "add_time", String.valueOf(added / 1000),
                        "video_index", index, "played_time_len", seconds, "video_all_index", episodes, "video_new_index", episodes,
                        "view_type", n(vod, "view_type"), "video_type", "0", "point", s(vod, "score"),
                        "video_actor", names(vod, "actors"), "video_director", names(vod, "directors"),
                        "video_kind", String.join("/", strings(vod, "kind")), "online", "1"));
    }

    // ---- categories

    List<JsonObject> categories(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement category : server.data("categories").getAsJsonObject().getAsJsonArray(kind)) {
            list.add(category.getAsJsonObject());
        }
        return list;
    }

    JsonObject category(String kind, String id) {
        for (JsonObject category : categories(kind)) {
            if (s(category, "id").equals(id)) {
                return category;
            }
        }
        return null;
    }

    // ---- live

    List<JsonObject> channels() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement channel : server.data("channels").getAsJsonArray()) {
            list.add(channel.getAsJsonObject());
        }
        return list;
    }

    JsonObject channel(String id) {
        for (JsonObject channel : channels()) {
            if (s(channel, "id").equals(id) || s(channel, "code").equals(id)) {
                return channel;
            }
        }
        return null;
    }
}
