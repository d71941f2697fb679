package com.welrovan.cabletv.list_business;

import android.content.Context;

import com.welrovan.cabletv.bridgemanager.BaseProviderApplicationConfig;
import com.welrovan.cabletv.bridgemanager.IBaseProtocol;
import com.welrovan.cabletv.list_business.headlines.HeadLinesActivity;
import com.welrovan.cabletv.list_protocol.IListProtocol;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;

/**
 * 通过路由跳转
 */
public class ListApplicationConfig extends BaseProviderApplicationConfig implements IListProtocol {

    /**
     * The one instance callers use; onCreateProtocol hands this same object back as the protocol.
     */
    public static final ListApplicationConfig INSTANCE = new ListApplicationConfig();

    @Override
    public void startList(Context context, String typeId){
        RouterHelper.startActivity(context,new JumpConfig("cable://com.cable.tv.list")
                .addParameter("type_id",typeId)
        );
    }

    @Override
    public void startHeadLines(Context context){
        HeadLinesActivity.Companion.start(context);
    }

    @Override
    public void startTopic2(Context context, String typeId){
        // The typeId argument goes out under the category_id key here and in topics 3 and 4, while
        // startList and startTopic5 send it as type_id.
        RouterHelper.startActivity(context,new JumpConfig("cable://com.cable.tv.topic2")
                .addParameter("category_id",typeId)
        );
    }

    @Override
    public void startTopic3(Context context, String typeId){
        RouterHelper.startActivity(context,new JumpConfig("cable://com.cable.tv.topic3")
                .addParameter("category_id",typeId)
        );
    }
    @Override
    public void startTopic4(Context context, String typeId){
        RouterHelper.startActivity(context,new JumpConfig("cable://com.cable.tv.topic4")
                .addParameter("category_id",typeId)
        );
    }

    @Override
    public void startTopic5(Context context, String typeId){
        RouterHelper.startActivity(context,new JumpConfig("cable://com.cable.tv.topic5")
                .addParameter("type_id",typeId)
        );
    }

    @Override
    public void startTopic1(Context context, String typeId){
        // Delegates with an empty string as categoryId, so the topic1 route always receives both
        // keys.
        startTopic1(context,typeId,"");
    }

    @Override
    public void startTopic1(Context context, String typeId,String categoryId){
        // Both keys go on the same JumpConfig, category_id first and then type_id, before
        // RouterHelper opens it.
        RouterHelper.startActivity(context,new JumpConfig("cable://com.cable.tv.topic1")
                .addParameter("category_id",categoryId)
                .addParameter("type_id",typeId)
        );
    }

    @Override
    protected IBaseProtocol onCreateProtocol() {
        return this;
    }

}
