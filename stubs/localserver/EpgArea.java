// Local server (stand-in for the operator's EPG host): search and VOD (/ccn/SearchVod), recommendations
// (/ccn/Recommend), user collects and play history (/ccn/UserIndex), categories, lists, filters and
// live channels (/ccn/EPGV2), VIP cell images (/ccn/MetaDataIndex).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static localserver.Catalog.a;
import static localserver.Catalog.n;
import static localserver.Catalog.o;
import static localserver.Catalog.s;
import static localserver.Catalog.strings;

class EpgArea implements Area {
    private static final int SEARCH_PAGE_SIZE = 18;

    private LocalServer server;
    private Catalog catalog;

    @Override
    public void register(LocalServer server) {
        this.server = server;
        this.catalog = new Catalog(server);
        String vod = "/ccn/SearchVod?nns_func=";
        server.on(vod + "get_actor_info_v2", this::actor);
        server.on(vod + "get_vod_detail_v2", this::detail);
        server.on(vod + "get_initial_watch_list_v2", this::wonderful);
        server.on(vod + "get_flex_card_list_v2", request -> ok(0, o("il", server.data("home").getAsJsonObject().get("cards"), "is_last", 1)));
        server.on(vod + "get_label_list_v2", this::labels);
        server.on(vod + "get_category_ad_v2", this::ads);
        server.on(vod + "add_search_v2", this::addSearch);
        server.on(vod + "get_hot_search_v2", request -> o("error", o("code", 0, "info", "ok"),
                "search_keyword", server.data("home").getAsJsonObject().get("hot_words")));
        server.on(vod + "get_search_list_v2", this::searchRecords);
        server.on(vod + "get_searchvod_list_v2", this::searchTypes);
        server.on(vod + "get_searchvod_list_by_page_v2", this::searchPage);
        server.on(vod + "get_vod_list_by_ids_v2", this::vodsByIds);
        server.on("/ccn/Recommend?nns_func=get_recommend_list_v2", this::recommend);
        String user = "/ccn/UserIndex?nns_func=";
        server.on(user + "add_collect_v2", request -> collect(request, true));
        server.on(user + "delete_collect_v2", request -> collect(request, false));
        server.on(user + "add_playlist_v2", request -> play(request, true));
        server.on(user + "delete_playlist_v2", request -> play(request, false));
        server.on(user + "get_collect_list_v2", request -> userList(request, true));
        server.on(user + "get_playlist_v2", request -> userList(request, false));
        String epg = "/ccn/EPGV2?nns_func=";
        server.on(epg + "get_media_assets_info_v2", this::categories);
        server.on(epg + "get_media_asset_list_v2", this::assetList);
        server.on(epg + "get_media_assets_item_by_labels_v2", this::filter);
        server.on(epg + "get_channel_list_v2", this::channels);
        server.on("/ccn/MetaDataIndex?nns_func=get_init_meta_data", request -> server.data("home").getAsJsonObject().get("vip_state"));
    }

    static JsonObject ok(Object state, JsonObject l) {
        return o("result", o("state", state, "reason", "ok"), "l", l);
    }

    static JsonObject fail(Object state, String reason) {
        return o("result", o("state", state, "reason", reason));
    }

    private Object actor(Req request) {
        JsonObject actor = catalog.actor(request.param("nns_actor_id"));
        if (actor == null) {
            return fail(404, "演员不存在");
        }
        List<JsonObject> videos = new ArrayList<>();
        List<String> posters = new ArrayList<>();
        for (JsonObject vod : catalog.vods()) {
            if (strings(vod, "actors").contains(s(actor, "id")) || strings(vod, "directors").contains(s(actor, "id"))) {
                videos.add(o("image_v", catalog.image(s(vod, "id"), "v"), "name", s(vod, "name"), "import_id", s(vod, "id")));
                posters.add(catalog.image(s(vod, "id"), "h"));
            }
        }
        return ok(0, o("il", o("name", s(actor, "name"), "desc", s(actor, "desc"), "cover", s(actor, "avatar"),
                "posters", posters, "videos", a(videos))));
    }

    private Object detail(Req request) {
        JsonObject vod = catalog.vod(request.param("nns_video_id"));
        if (vod == null) {
            return fail(404, "媒资不存在");
        }
        boolean collected = server.users.isCollected(request.param("nns_user_id"), s(vod, "id"));
        return ok(200, o("auth_code", 0, "il", catalog.detail(vod, collected)));
    }

    /** Highlights: two clips per episode of the asset, and the clips of the asked episode. */
    private Object wonderful(Req request) {
        JsonObject vod = catalog.vod(request.param("nns_vod_id"));
        if (vod == null) {
            return fail(404, "媒资不存在");
        }
        JsonArray all = new JsonArray();
        JsonArray ofIndex = new JsonArray();
        for (JsonObject episode : catalog.episodes(vod)) {
            String id = s(episode, "vod_id");
            for (int k = 1; k <= 2; k++) {
                String focus = "精彩看点" + k;
                JsonObject clip = o("id", id + "_w" + k, "video_id", id, "name", s(episode, "name") + " " + focus, "watch_focus", focus,
                        "import_id", id + "_w" + k, "image_v", catalog.image(id, "w" + k), "image_c", catalog.image(id, "w" + k), "type", "1");
                all.add(clip);
                if (id.equals(request.param("nns_index_id"))) {
                    ofIndex.add(clip);
                }
            }
        }
        JsonArray vodGroups = new JsonArray();
        vodGroups.add(all);
        JsonArray indexGroups = new JsonArray();
        indexGroups.add(ofIndex);
        return ok(0, o("il", o("vod", vodGroups, "index", indexGroups)));
    }

    /** Filter labels: one line per label, each starting with "全部" (no filter). */
    private Object labels(Req request) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : server.data("categories").getAsJsonObject().getAsJsonArray("labels")) {
            JsonObject label = element.getAsJsonObject();
            JsonArray line = new JsonArray();
            line.add(o("name", "全部", "type", 0, "ids", new JsonArray()));
            for (String value : strings(label, "values")) {
                line.add(o("name", value, "type", 1, "ids", new JsonArray(),
                        "filter", o("key", s(label, "key"), "condition", "=", "value", value)));
            }
            lines.add(line);
        }
        return ok("0", o("il", lines));
    }

    private Object ads(Req request) {
        JsonElement ads = server.data("home").getAsJsonObject().getAsJsonObject("ads").get(request.param("nns_category_id"));
        JsonArray list = new JsonArray();
        int limit = request.intParam("nns_limit", Integer.MAX_VALUE);
        if (ads != null) {
            for (JsonElement ad : ads.getAsJsonArray()) {
                if (list.size() < limit) {
                    list.add(ad);
                }
            }
        }
        return ok("0", o("il", list));
    }

    private Object addSearch(Req request) {
        if (request.param("nns_video_name").isEmpty()) {
            return fail("1", "搜索词为空");
        }
        server.users.search(request.param("nns_user_id"), request.param("nns_video_name"));
        return ok("0", o("il", new JsonArray()));
    }

    private Object searchRecords(Req request) {
        List<JsonObject> records = new ArrayList<>();
        for (Users.Searched searched : server.users.searches(request.param("nns_user_id"))) {
            records.add(o("add_time", String.valueOf(searched.time / 1000), "video_name", searched.name, "userId", request.param("nns_user_id")));
        }
        return ok("0", o("il", a(records)));
    }

    /** Assets whose name holds the words, or (for letters) whose initials do. */
    private List<JsonObject> search(Req request) {
        String words = request.param("search_words").trim().toUpperCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (words.isEmpty()) {
            return found;
        }
        boolean initials = "1".equals(request.param("search_type"));
        for (JsonObject vod : catalog.vods()) {
            if (s(vod, "name").toUpperCase(Locale.ROOT).contains(words) || initials && s(vod, "py").contains(words)) {
                found.add(vod);
            }
        }
        return found;
    }

    private JsonObject searchInfo(JsonObject vod) {
        String id = s(vod, "id");
        int episodes = n(vod, "episodes");
        return o("vod_id", id, "vod_name", s(vod, "name"), "asset_import_id", id, "assists_id", id, "image_v", catalog.image(id, "v"),
                "view_type", n(vod, "view_type"), "vod_type", "0", "all_index", episodes, "new_index", episodes,
                "series_flag", episodes > 1 ? 1 : 0, "pay_mark", n(vod, "pay_mark"), "is_pay", n(vod, "pay_mark") == 0 ? 0 : 1,
                "category_id", "", "category_name", catalog.viewTypeName(n(vod, "view_type")), "category_third_id", "",
                "preview_flag", 0, "preview_time", 0, "product_list", new JsonArray());
    }

    private JsonObject searchGroup(int viewType, List<JsonObject> vods, int pageIndex) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject vod : Catalog.page(vods, pageIndex, SEARCH_PAGE_SIZE)) {
            items.add(searchInfo(vod));
        }
        return o("count", vods.size(), "list", a(items), "totalpage", Catalog.pages(vods.size(), SEARCH_PAGE_SIZE),
                "view_type_id", String.valueOf(viewType), "view_type_name", catalog.viewTypeName(viewType));
    }

    private Map<Integer, List<JsonObject>> byViewType(List<JsonObject> vods) {
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject vod : vods) {
            groups.computeIfAbsent(n(vod, "view_type"), key -> new ArrayList<>()).add(vod);
        }
        return groups;
    }

    private Object searchTypes(Req request) {
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> group : byViewType(search(request)).entrySet()) {
            groups.add(searchGroup(group.getKey(), group.getValue(), 0));
        }
        return ok("0", o("auth_code", 0, "il", a(groups)));
    }

    private Object searchPage(Req request) {
        int viewType = request.intParam("view_type", 0);
        List<JsonObject> vods = byViewType(search(request)).getOrDefault(viewType, new ArrayList<>());
        // pages count from 1, as the app asks: the first came with the search types, it asks for page 2 next
        return ok("0", o("auth_code", 0, "il", searchGroup(viewType, vods, request.intParam("page", 1) - 1)));
    }

    private Object vodsByIds(Req request) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : request.param("nns_import_ids[]").split(",")) {
            JsonObject vod = catalog.vod(id.trim());
            if (vod != null) {
                int episodes = n(vod, "episodes");
                items.add(o("id", s(vod, "id"), "name", s(vod, "name"), "import_id", s(vod, "id"), "series_flag", episodes > 1 ? 1 : 0,
                        "view_type", n(vod, "view_type"), "new_index", episodes, "all_index", episodes,
                        "watch_focus", s(vod, "summary"), "index_desc", episodes > 1 ? "更新至" + episodes + "集" : ""));
            }
        }
        return ok(0, o("il", a(items)));
    }

    /**
     * Scene "detail": assets of the same kind or view type as nns_import_id; "home": the headlines,
     * from the top (nns_need_top_item true) or on from where this user card stopped; other scenes:
     * the headlines from the top. nns_limit caps the count (default 6).
     */
    private Object recommend(Req request) {
        int limit = request.intParam("nns_limit", 6);
        List<JsonObject> picked = new ArrayList<>();
        String scene = request.param("nns_scene");
        if ("detail".equals(scene)) {
            JsonObject base = catalog.vod(request.param("nns_import_id"));
            for (JsonObject vod : catalog.vods()) {
                if (base != null && vod != base && (n(vod, "view_type") == n(base, "view_type")
                        || strings(vod, "kind").stream().anyMatch(strings(base, "kind")::contains)) && picked.size() < limit) {
                    picked.add(vod);
                }
            }
        } else {
            List<String> ids = strings(server.data("home").getAsJsonObject(), "headlines");
            int from = 0;
            if ("home".equals(scene)) {
                boolean more = "false".equals(request.param("nns_need_top_item"));
                from = server.users.headlines(request.param("nns_user_card"), more, limit, ids.size());
            }
            for (String id : ids.subList(Math.min(from, ids.size()), Math.min(ids.size(), from + limit))) {
                picked.add(catalog.vod(id));
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject vod : picked) {
            items.add(catalog.recommendItem(vod));
        }
        return ok(0, o("il", a(items), "info", o("exp_id", "local", "log_id", request.param("nns_log_id"),
                "strategy_id", "local", "reason", scene, "section_id", request.param("nns_column_id"))));
    }

    private Object collect(Req request, boolean add) {
        JsonObject vod = catalog.vod(request.param("nns_video_id"));
        if (vod == null) {
            return fail(404, "媒资不存在");
        }
        String user = request.param("nns_user_id");
        server.users.collect(user, s(vod, "id"), add);
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, Long> entry : server.users.collects(user)) {
            items.add(catalog.userListItem(catalog.vod(entry.getKey()), entry.getValue(), 0, 0));
        }
        return ok(0, o("il", a(items)));
    }

    private Object play(Req request, boolean add) {
        JsonObject vod = catalog.vod(request.param("nns_video_id"));
        if (vod == null) {
            return fail(404, "媒资不存在");
        }
        String user = request.param("nns_user_id");
        server.users.play(user, s(vod, "id"), request.intParam("nns_video_index", 0), request.intParam("nns_played_time_len", 0), add);
        List<JsonObject> items = new ArrayList<>();
        for (Users.Played played : server.users.history(user)) {
            items.add(catalog.userListItem(catalog.vod(played.videoId), played.time, played.index, played.seconds));
        }
        return ok(0, o("il", a(items)));
    }

    private Object userList(Req request, boolean collects) {
        String user = request.param("nns_user_id");
        List<JsonObject> items = new ArrayList<>();
        if (collects) {
            for (Map.Entry<String, Long> entry : server.users.collects(user)) {
                items.add(catalog.userListItem(catalog.vod(entry.getKey()), entry.getValue(), 0, 0));
            }
        } else {
            for (Users.Played played : server.users.history(user)) {
                items.add(catalog.userListItem(catalog.vod(played.videoId), played.time, played.index, played.seconds));
            }
        }
        int size = request.intParam("nns_page_size", 20);
        return ok("0", o("il", a(Catalog.page(items, request.intParam("nns_page_index", 0), size)), "rows", items.size()));
    }

    /** With nns_category_id: that category and its children (with theirs); without: the live categories. */
    private Object categories(Req request) {
        String id = request.param("nns_category_id");
        List<JsonObject> list = new ArrayList<>();
        JsonObject category = id.isEmpty() ? null : catalog.category("vod", id);
        if (id.isEmpty()) {
            for (JsonObject live : catalog.categories("live")) {
                list.add(categoryInfo(live, new JsonArray()));
            }
        } else if (category == null) {
            return fail("404", "栏目不存在");
        } else {
            List<String> children = strings(category, "children");
            if (children.isEmpty()) {
                list.add(categoryInfo(category, new JsonArray()));
            }
            for (String child : children) {
                JsonObject info = catalog.category("vod", child);
                JsonArray grandChildren = new JsonArray();
                for (String grandChild : strings(info, "children")) {
                    grandChildren.add(categoryInfo(catalog.category("vod", grandChild), new JsonArray()));
                }
                list.add(categoryInfo(info, grandChildren));
            }
        }
        return o("result", o("state", "200", "reason", "ok"), "arg_list", o("category_list", a(list)),
                "id", id, "name", category == null ? "直播" : s(category, "name"), "category_name", category == null ? "直播" : s(category, "name"),
                "type", "0", "img_icon", "");
    }

    private JsonObject categoryInfo(JsonObject category, JsonArray children) {
        return o("id", s(category, "id"), "name", s(category, "name"), "type", String.valueOf(n(category, "view_type")),
                "third_id", s(category, "id"), "special_poster_width", 0, "is_enable_area_channel_feature", 0,
                "child_category_list", children);
    }

    private JsonObject pageCtrl(int pageIndex, int rows, int size) {
        return o("cur_page", String.valueOf(pageIndex), "total_page", Catalog.pages(rows, size), "total_rows", String.valueOf(rows));
    }

    private Object assetList(Req request) {
        JsonObject category = catalog.category("vod", request.param("nns_category_id"));
        if (category == null) {
            return fail("404", "栏目不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (String id : strings(category, "assets")) {
            items.add(catalog.mediaAssetsInfo(catalog.vod(id), s(category, "id")));
        }
        int size = request.intParam("nns_page_size", 20);
        int pageIndex = request.intParam("nns_page_index", 0);
        return ok("0", o("category_info", o("rank_name", s(category, "name"), "img0", catalog.image(s(category, "id"), "bg"),
                "img_content_background", catalog.image(s(category, "id"), "bg"), "ui_style", "0", "begin_time", "", "end_time", ""),
                "il", a(Catalog.page(items, pageIndex, size)), "page_ctrl", pageCtrl(pageIndex, items.size(), size)));
    }

    /** nns_search_params: "key|condition|value" lines joined by ";" ("1": no filter); "=" matches a value exactly. */
    private Object filter(Req request) {
        JsonObject category = catalog.category("vod", request.param("nns_category_id"));
        List<JsonObject> candidates = new ArrayList<>();
        if (category == null) {
            candidates.addAll(catalog.vods());
        } else {
            for (String id : strings(category, "assets")) {
                candidates.add(catalog.vod(id));
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject vod : candidates) {
            boolean match = true;
            for (String condition : request.param("nns_search_params").split(";")) {
                String[] parts = condition.split("\\|");
                if (parts.length == 3 && !matches(vod, parts[0], parts[1], parts[2])) {
                    match = false;
                }
            }
            if (match) {
                items.add(catalog.mediaAssetsInfo(vod, category == null ? "" : s(category, "id")));
            }
        }
        int size = request.intParam("nns_page_size", 20);
        int pageIndex = request.intParam("nns_page_index", 0);
        return o("result", o("state", "0", "reason", "ok"), "i", o("category_info", o("rank_name", category == null ? "" : s(category, "name"))),
                "l", o("il", a(Catalog.page(items, pageIndex, size)), "page_ctrl", pageCtrl(pageIndex, items.size(), size)));
    }

    private static boolean matches(JsonObject vod, String key, String condition, String value) {
        JsonElement field = vod.get(key);
        List<String> values = new ArrayList<>();
        if (field != null && field.isJsonArray()) {
            for (JsonElement item : field.getAsJsonArray()) {
                values.add(item.getAsString());
            }
        } else if (field != null) {
            values.add(field.getAsString());
        }
        if ("=".equals(condition)) {
            return values.contains(value);
        }
        return values.stream().anyMatch(item -> item.contains(value));
    }

    private Object channels(Req request) {
        JsonObject category = catalog.category("live", request.param("nns_category_id"));
        if (category == null) {
            return fail(404, "栏目不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (String id : strings(category, "channels")) {
            JsonObject channel = catalog.channel(id);
            items.add(o("id", id, "name", s(channel, "name"), "type", "live", "view_type", "0", "live_video_type", "0",
                    "viewers_count", 0, "media_list", new JsonArray(),
                    "arg_info", o("c_no", String.valueOf(n(channel, "number")), "import_id", s(channel, "code"), "pay_mark", n(channel, "pay_mark"),
                            "preview_time", 0L, "is_order", 0, "back_record_day_type", n(channel, "replay_days"), "category", s(category, "id"),
                            "live_copyright", "1", "corner_mark_img_2", ""),
                    "ext_info_list", o("address", "", "frequency", "", "relationChannel", "", "serverId", id)));
        }
        return o("result", o("state", 0, "reason", "ok"), "l", o("count", items.size(), "il", a(items)));
    }

}
