// Local server (stand-in for the operator's portal/DS host and weather service): the home screen's
// layout plan, in the form the launcher draws: the tabs, each tab's cells with their tab id,
// design-pixel places, cell states and option cases, the exit recommendation with an intent
// the launcher opens, and the weather of an area by day (server-data/home-screen.json). Registered after PortalArea, whose routes of the same paths it
// takes over.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static localserver.Catalog.o;

class HomeArea implements Area {
    private LocalServer server;

    @Override
    public void register(LocalServer server) {
        this.server = server;
        server.on("/ccn/PortalIndex/get_layout_menu_list_v2", request -> screen().get("tabs"));
        server.on("/ccn/PortalIndex/get_layout_menu_content_list_v2", this::cells);
        server.on("/ccn/Portal/get_recommend_data_list", this::recommendData);
        server.on("/weather/getWeatherByAdcode", this::weather);
    }

    private JsonObject screen() {
        return server.data("home-screen").getAsJsonObject();
    }

    private Object cells(Req request) {
        JsonElement cells = screen().getAsJsonObject("cells").get(request.param("tabId"));
        if (cells == null) {
            return o("ret", "1", "retInfo", "栏目不存在");
        }
        JsonObject answer = o("ret", "0", "retInfo", "OK");
        answer.add("tabCell", cells);
        answer.addProperty("tabVersion", 1);
        return answer;
    }

    private Object recommendData(Req request) {
        JsonElement list = screen().getAsJsonObject("recommend_data").get(request.param("nns_category_id"));
        if (list == null) {
            return o("ret", "1", "retInfo", "栏目不存在");
        }
        JsonObject answer = o("ret", "0", "retInfo", "OK");
        answer.add("list", list);
        return answer;
    }

    /** The weather of the area code; an unknown or empty code gives the first area. */
    private Object weather(Req request) {
        JsonObject weather = screen().getAsJsonObject("weather");
        JsonElement answer = weather.get(request.param("adcode"));
        return answer != null ? answer : weather.entrySet().iterator().next().getValue();
    }
}
