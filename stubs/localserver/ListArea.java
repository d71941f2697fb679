// Local server (stand-in for the operator's EPG host): the list and topic pages' categories
// (server-data/lists.json), long enough to page: they join the VOD categories, so the EPG area's
// category, list and filter endpoints serve them.
package localserver;

import com.google.gson.JsonElement;

class ListArea implements Area {
    @Override
    public void register(LocalServer server) {
        for (JsonElement category : server.data("lists").getAsJsonObject().getAsJsonArray("vod")) {
            server.data("categories").getAsJsonObject().getAsJsonArray("vod").add(category);
        }
    }
}
