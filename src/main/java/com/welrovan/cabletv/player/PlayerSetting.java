/*
 * Resolves player settings for the home, detail, list and live screens from a cached JSON player
 * deployment, matched against the build mode. Each player-id getter, and each render getter unless
 * an override is set, first calls setPlayConfig. setPlayConfig parses the deployment only once and
 * keeps the result in playsetting, so later calls reuse it. When no entry matches, or parsing
 * fails, a default bean for the build mode is used. If playsetting is still null, the getters fall
 * back to player id 200 and render 1.
 */
package com.welrovan.cabletv.player;

import android.text.TextUtils;

import com.ant.store.provider.dal.util.collection.CollectionPicker;
import com.ant.store.provider.support.usage.XPair;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.player.setting.PlaySettingBean;

public class PlayerSetting {
    /**
     * Filled lazily by setPlayConfig and never reset here, so a changed deployment string is not
     * read again after the first lookup.
     */
    public static PlaySettingBean.SinglePlaySettingBean playsetting;

    /**
     * -1 means no override; any other value is returned by getDetailPlayRender and getHomeRender
     * before the settings are consulted, but getLivePlayRender ignores it.
     */
    public static int forciblyView=-1;

    public static AspectRatio getAspectRatio() {
        if (aspectRatio==null){
          return AspectRatio.AspectRatio_MATCH_PARENT;
        }
        return aspectRatio;
    }

    public static AspectRatio aspectRatio = AspectRatio.AspectRatio_MATCH_PARENT;

    public static void setDefaultPlayer(){
        setPlayConfig();
        PlayerConfig.setDefaultPlanId(playsetting!=null?playsetting.getHomePlayId(): 200);
    }

    public static int getDetailPlayId() {
        setPlayConfig();
        return playsetting!=null?playsetting.getDetailPlayId(): 200;
    }

    public static int getListPlayId() {
        setPlayConfig();
        return playsetting!=null?playsetting.getDetailPlayId(): 200;
    }

    public static int getHomePlayer() {
        setPlayConfig();
        return playsetting!=null?playsetting.getHomePlayId(): 200;
    }
    public static int getLivePlayer() {
        setPlayConfig();
        return playsetting!=null?playsetting.getLivePlayer(): 200;
    }



    public static int getDetailPlayRender() {
        if (forciblyView!=-1){
            return forciblyView;
        }
        setPlayConfig();
        return playsetting!=null?playsetting.getDetailRender(): 1;
    }
    public static int getLivePlayRender() {
        setPlayConfig();
        return playsetting!=null?playsetting.getLiveRender(): 1;
    }

    public static int getHomeRender() {
        if (forciblyView!=-1){
            return forciblyView;
        }
        setPlayConfig();
        return playsetting!=null?playsetting.getHomeRender(): 1;
    }

    private static void setPlayConfig(){
        if (playsetting==null){
            String playerDeploy = ModelManager.getInstance().getCacheInterface().getPlayerDeploy();
            String buildMode = ModelManager.getInstance().getBuildMode();
            try {
                 // Parses the deployment and takes the first entry, from the list returned by
                 // getDetailPlayId, whose getMode text equals buildMode; TextUtils.equals also
                 // counts two nulls as equal.
                 XPair<Integer, PlaySettingBean.SinglePlaySettingBean> pair = CollectionPicker._pickFirstPair(buildMode, new Gson().fromJson(playerDeploy, PlaySettingBean.class).getDetailPlayId(), (t, s) -> TextUtils.equals(t, s.getMode()));
                if (pair!=null){
                    playsetting= pair.value;
                }else {
                    playsetting=new PlaySettingBean.SinglePlaySettingBean(buildMode);
                }
            }catch (Exception e){
                playsetting=new PlaySettingBean.SinglePlaySettingBean(buildMode);
            }
        }
    }
}
