package com.welrovan.cabletv.detail.business.router;

import com.welrovan.cabletv.detail.business.ui.actor.ActorActivity;
import com.welrovan.cabletv.detail.business.ui.detail.DetailActivity;
import com.welrovan.cabletv.detail.business.ui.detail.ScreenDetailActivity;
import com.welrovan.cabletv.detail.business.ui.detail.SimpleScreenActivity;
import com.welrovan.cabletv.detail.business.ui.detail.WonderFulPointActivity;
import com.welrovan.cabletv.detail.business.ui.introduction.IntroductionActivity;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

public class CableDetailRouterMapping extends RapidRouterMapping {

    public CableDetailRouterMapping() {
        super();
    }

    /**
     * Fills the caller's map in place, so a route already stored under one of these URI keys is
     * replaced.
     */
    @Override public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> m) {
        // With load factor 1, an initial capacity equal to the number of keys lets each parameter
        // map hold its entries without resizing; the smaller maps below follow the same sizing.
        HashMap<String, Class> detailMap = new HashMap<>(3, 1);
        detailMap.put("video_id", String.class);
        detailMap.put("index", String.class);
        detailMap.put("type_id", String.class);
        // Every parameter in these routes is declared as String, so a target activity reads
        // numeric values such as an index from text.
        m.put("cable://com.cable.tv.detail", new RouterTarget(DetailActivity.class, detailMap));

        HashMap<String, Class> screenDetailMap = new HashMap<>(2, 1);
        screenDetailMap.put("video_id", String.class);
        screenDetailMap.put("type_id", String.class);
        m.put("cable://com.cable.tv.screen.detail", new RouterTarget(ScreenDetailActivity.class, screenDetailMap));

        HashMap<String, Class> simpleScreenMap = new HashMap<>(2, 1);
        simpleScreenMap.put("video_id", String.class);
        simpleScreenMap.put("type_id", String.class);
        m.put("cable://com.cable.tv.simple.screen", new RouterTarget(SimpleScreenActivity.class, simpleScreenMap));

        HashMap<String, Class> fullScreenDetailMap = new HashMap<>(3, 1);
        fullScreenDetailMap.put("key_wonderful_position", String.class);
        fullScreenDetailMap.put("key_wonderful_position", String.class);
        fullScreenDetailMap.put("key_source_type", String.class);
        m.put("cable://com.cable.tv.full.screen", new RouterTarget(WonderFulPointActivity.class, fullScreenDetailMap));

        HashMap<String, Class> introduction = new HashMap<>(1, 1);
        introduction.put("introduction_id", String.class);
        m.put("cable://com.cable.tv.introduction", new RouterTarget(IntroductionActivity.class, introduction));

        HashMap<String, Class> actor = new HashMap<>(1, 1);
        actor.put("actor_id", String.class);
        m.put("cable://com.cable.tv.actor", new RouterTarget(ActorActivity.class, actor));
        return m;
    }

    /**
     * No routes are added here; the map comes back exactly as received.
     */
    @Override public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> m) {
        return m;
    }
}
