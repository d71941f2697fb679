package com.welrovan.cabletv.list_business.router;

import com.welrovan.cabletv.list_business.headline.HeadLineActivity;
import com.welrovan.cabletv.list_business.headlines.HeadLinesActivity;
import com.welrovan.cabletv.list_business.list.ListActivity;
import com.welrovan.cabletv.list_business.topic.Topic2Activity;
import com.welrovan.cabletv.list_business.topic.Topic3Activity;
import com.welrovan.cabletv.list_business.topic1.Topic1Activity;
import com.welrovan.cabletv.list_business.topic4.Topic4Activity;
import com.welrovan.cabletv.list_business.topic5.Topic5Activity;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

public class CableListRouterMapping extends RapidRouterMapping {
    @Override
    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> regRouterMapper) {
        // No regex routes are added, and the passed map goes back as is.
        return regRouterMapper;
    }

    @Override
    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> simpleRouterMapper) {
        // Capacity 3 with load factor 1 holds the three keys without a resize. Each later map is
        // sized to its own key count the same way.
        HashMap<String, Class> headlinesParams = new HashMap<String, Class>(3, 1);
        headlinesParams.put("type_id", String.class);
        headlinesParams.put("category_id", String.class);
        headlinesParams.put("channelId", String.class);
        // The headlines URI opens HeadLineActivity, while the topic.model URI below opens
        // HeadLinesActivity. The class names differ by one letter.
        simpleRouterMapper.put("cable://com.cable.tv.headlines", new RouterTarget(HeadLineActivity.class, headlinesParams));

        // topic4, topic2 and topic3 take only category_id. The other routes also take type_id.
        HashMap<String, Class> topic4Param = new HashMap<String, Class>(1, 1);
        topic4Param.put("category_id", String.class);
        simpleRouterMapper.put("cable://com.cable.tv.topic4", new RouterTarget(Topic4Activity.class, topic4Param));

        HashMap<String, Class> topicParams = new HashMap<String, Class>(2, 1);
        topicParams.put("type_id", String.class);
        topicParams.put("category_id", String.class);
        simpleRouterMapper.put("cable://com.cable.tv.topic.model", new RouterTarget(HeadLinesActivity.class, topicParams));

        HashMap<String, Class> topicListParams = new HashMap<String, Class>(2, 1);
        topicListParams.put("type_id", String.class);
        topicListParams.put("category_id", String.class);
        // The list page reads the same two parameters as topic.model, topic1 and topic5.
        simpleRouterMapper.put("cable://com.cable.tv.list", new RouterTarget(ListActivity.class, topicListParams));

        HashMap<String, Class> topic2Params = new HashMap<String, Class>(1, 1);
        topic2Params.put("category_id", String.class);
        simpleRouterMapper.put("cable://com.cable.tv.topic2", new RouterTarget(Topic2Activity.class, topic2Params));

        HashMap<String, Class> topic3Params = new HashMap<String, Class>(1, 1);
        topic3Params.put("category_id", String.class);
        simpleRouterMapper.put("cable://com.cable.tv.topic3", new RouterTarget(Topic3Activity.class, topic3Params));

        HashMap<String, Class> topic1Params = new HashMap<String, Class>(2, 1);
        topic1Params.put("type_id", String.class);
        topic1Params.put("category_id", String.class);
        simpleRouterMapper.put("cable://com.cable.tv.topic1", new RouterTarget(Topic1Activity.class, topic1Params));

        HashMap<String, Class> topic5Params = new HashMap<String, Class>(2, 1);
        topic5Params.put("type_id", String.class);
        topic5Params.put("category_id", String.class);
        simpleRouterMapper.put("cable://com.cable.tv.topic5", new RouterTarget(Topic5Activity.class, topic5Params));

        // The same map instance is returned with the eight new entries added.
        return simpleRouterMapper;
    }
}
