/*
 * Turns a click on a home-screen cell into a launch. clickCell tries, in order, an intent matched
 * to the device model from the cell's option machines, then the first installed app from the
 * option's prior list, then the cell's own intent, and each of these paths ends in handleJump.
 * handleJump picks a branch by the media type's ordinal. APP strings become a launch intent for a
 * package, while the custom, play and live-channel types go to handleCustomType, which sends live
 * strings to the live screen, intent-URI strings to the router and anything else to AmCommand.
 * registerContext must run before any jump, since every package lookup and activity start goes
 * through the stored Application.
 */
package com.welrovan.cabletv.home.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixroria.log.LogUtils;
import com.welrovan.cable.live_protocol.ILiveProtocol;
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.Machine;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.model.Option;
import com.welrovan.cabletv.home.model.Prior;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.live.LastChannelInfo;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.player.HomeListPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

public class ClickManager {

    /**
     * Holder idiom: the instance is built when ClickManagerHolder is first initialised, which the
     * JVM does once and thread-safely on the first getInstance call.
     */
    public static ClickManager getInstance() {
        return ClickManager.ClickManagerHolder.instance;
    }

    private final String TAG = "ClickManager";

    /**
     * Stays null until registerContext is called; handleJump, handlePriorJump, parseIntent and
     * startIntent all dereference it.
     */
    private Application mContext;

    private static class ChinaNet {
        private static final String CHINANET_TOPIC_MARK = "TOPIC";

        private static final String CHINANET_APPSTORE_ACTION = "com.chinanetcenter.APP_DETAIL_RECEIVER";
        private static final String CHINANET_BOXCODE_MARK = "boxCode";
        private static final String CHINANET_BOXCODE_VALUE = "SE818";
        private static final String CHINANET_PACKAGENAME_MARK = "packageName";
        private static final String CHINANET_TYPE_MARK = "type";
        private static final String CHINANET_SOFTWARE_MARK = "SOFTWARE";
        private static final String CHINANET_LOCATION_MARK = "location";
        private static final String CHINANET_LOCATION_VALUE = "124";
    }

    private static class LivePro {
        private static final String PACKAGE_ACTION = "com.ixroria.live.action.MAIN";
        private static final String DATA_KEY = "data";
        private static final String SOURCE_KEY = "source";
        private static final String SOURCE_VALUE = "com.xxx.xxx";
        private static final String LOGIC_NUM_KEY = "logic_num";
        private static final String SOURCE_VAULE = "launcher";
        private static final String CMD_VALUE = "playLive";
        private static final String CMD_KEY = "cmd";
        private static final String JUMP_TYPE_KEY = "jump_type";
    }

    /**
     * Already in the "#Intent;" form, so handleCustomType would pass it to the router rather than
     * to AmCommand.
     */
    public static final class CMD {
        public static final String LIVE_CMD = "#Intent;action=com.cw.webapp.start;S.url=file:///android_asset/index.html;end";
    }

    /**
     * Prefixes tested by handleJump and handleCustomType to choose how an intent string is
     * handled.
     */
    private static final String PROTOCOL_LIVE_MARK = "live:";//直播的标识
    private static final String PROTOCOL_INTENT_MARK = "#Intent;";
    private static final String PROTOCOL_OVER_MARK = ";";
    private static final String PROTOCOL_END_MARK = "end";
    private static final String PROTOCOL_ACTION_KEY = "action=";
    private static final String PROTOCOL_PACKAGE_KEY = "S.package=";
    /**
     * Extra keys read from a parsed intent to find the target package: "package" is tried first,
     * then "packageName".
     */
    private static final String PROTOCOL_PACKAGE_MARK = "package";
    public static final String PROTOCOL_PACKAGENAME_MARK = "packageName";
    public static final String PROTOCOL_APPNAME_MARK = "title";
    //    本地浏览器响应的网址
    private static final String PROTOCOL_HTTP_KEY = "http://";

    public static class ClickManagerHolder {
        private static final ClickManager instance = new ClickManager();

        private ClickManagerHolder() {

        }

    }

    /**
     * Overwritten at the start of every handleJump, even when the media type is then rejected, in
     * the form "mediaType: 3 ;intent :abc".
     */
    private String mLastIntentString;
    private String mLastReturnIntentString;

    public void registerContext(Application context) {
        mContext = context;
    }

    /**
     * Returns an empty string instead of null before the first jump.
     */
    public String getLastIntentString() {
        return mLastIntentString == null ? "" : mLastIntentString;
    }

    public void setLastIntentString(String mLastIntentString) {
        this.mLastIntentString = mLastIntentString;
    }

    public String getLastReturnIntentString() {
        return mLastReturnIntentString == null ? "" : mLastReturnIntentString;
    }

    public void setLastReturnIntentString(String mLastReturnIntentString) {
        this.mLastReturnIntentString = mLastReturnIntentString;
    }

    /**
     * 按priority设置跳转到优先级最高且已安装的应用 <br/>
     *
     * @return isJump 是否已跳转；
     */
    private boolean handlePriorJump(Option option) {
        // Only prior types "0" and "1" are handled; any other type, a null option or a missing
        // list returns false so clickCell falls through to the cell's own intent.
        if (option != null && option.getPrior() != null &&
                ("0".equals(option.getPriorType()) || "1".equals(option.getPriorType()))) {
            boolean isJump = false;
            List<Prior> options = option.getPrior();
            ArrayList<Prior> priors = new ArrayList<>();
            // Type "0" keeps entries with a non-negative prior and media type and a non-empty
            // package and intent; type "1" below also requires a non-negative logic number.
            if ("0".equals(option.getPriorType())) {
                int size = options.size();
                for (int i = 0; i < size; i++) {
                    Prior prior = options.get(i);
                    if (prior.getPrior() >= 0
                            && prior.getMediaType() >= 0 && !TextUtils.isEmpty(prior.getPackage())
                            && !TextUtils.isEmpty(prior.getIntent())) {
                        priors.add(prior);
                    }
                }
            } else if ("1".equals(option.getPriorType())) {
                int size = options.size();
                for (int i = 0; i < size; i++) {
                    Prior prior = options.get(i);
                    if (prior.getPrior() >= 0
                            && prior.getMediaType() >= 0 && !TextUtils.isEmpty(prior.getPackage())
                            && !TextUtils.isEmpty(prior.getIntent()) && prior.getLogicNum() >= 0) {
                        priors.add(prior);
                    }
                }
            }

            // No entry passed the filter, so there is nothing to try.
            if (priors.size() == 0) {
                return false;
            }

            // Ascending by prior, so the smallest number is tried first; priors 2, 0 and 5 are
            // tried in the order 0, 2, 5.
            Collections.sort(priors, new Comparator<Prior>() {
                @Override
                public int compare(Prior prior1, Prior prior2) {
                    return prior1.getPrior() - prior2.getPrior();
                }
            });
            PackageManager localPackageManager = mContext.getPackageManager();
            for (Prior prior : priors) {
                // The launch intent is used only as a test that the package is installed and
                // launchable; the jump itself uses the entry's own media type and intent string.
                Intent itemIntent = localPackageManager.getLaunchIntentForPackage(prior.getPackage());
                if (itemIntent != null) {
                    handleJump(prior.getMediaType(), prior.getIntent());
                    isJump = true;
                    // The first launchable entry wins and later ones are ignored; true is returned
                    // once handleJump has been called, whatever that call does.
                    break;
                }
            }
            return isJump;
        }
        return false;
    }

    /**
     * machine跳转 <br/>
     *
     * @return isJump 根据当前系统适配获取到ItemBean ，有intent根据intent进行跳转，false默认执行下面的步骤；
     */
    private boolean handleMachineJump(Cell cItem) {
        // Assumes a non-null cell, which clickCell checks before calling.
        Option option = cItem.getOption();

		/* machine如何处理 */
        List<Machine> machines = null;
        if (option != null) {
            machines = option.getMachines();
        }

        if (machines == null) {
            return false;
        }

        String intent = "";
        // The device model is compared by exact string equality with each listed model; an empty
        // model skips the whole machine step.
        String MachineName = SystemParams.getInstance().getMachineModel();

        if (TextUtils.isEmpty(MachineName)) {
            return false;
        }

        int machineSize = machines.size();
        for (int i = 0; i < machineSize; i++) {
            Machine machine = machines.get(i);
            if (machine == null) {
                continue;
            }
            List<String> mModels = machine.getMachine();
            if (mModels == null) {
                continue;
            }
            int modelSize = mModels.size();
            for (int j = 0; j < modelSize; j++) {
                String Model = mModels.get(j);
                if (MachineName.equals(Model)) {
                    // A matching machine with a null intent yields "", so the search goes on into
                    // later machines.
                    intent = machine.getIntent() == null ? "" : machine.getIntent();
                    break;// ----》 最内层的循环Machine
                }
            }
            // Stops at the first machine whose model list contains the device model and that has a
            // non-empty intent.
            if (!intent.equals("")) {
                break;// ------》 外层的machine数组循环 ，可以退出
            }
        }

        if (!intent.equals("")) {
            // The jump uses the cell's media type, not one from the machine; a match of model "X"
            // in the second machine with intent "abc" leads to handleJump(cell type, "abc") and a
            // return of true.
            handleJump(cItem.getMediaType(), intent);
        } else {// 说明没有和当前机型mModel一致的可跳转option；
            return false;
        }

        return true;
    }

    /**
     * 点击单元格后的跳转处理
     * @param cell / homeModulesEntity
     */
    public void clickCell(Cell cell) {
        if (cell == null){
            return;
        }
        int mediaType = cell.getMediaType();
        // Only the upper bound is checked here; a negative type passes and is rejected later in
        // handleJump.
        if (mediaType >= MediaType.values().length) {
            LogUtils.e(TAG, "unknown mediaType ; the mediaType = " + mediaType);
            return;
        }
        Properties properties = new Properties();
        properties.setProperty("detail", cell.getAssetName() == null ? "" : cell.getAssetName());

        Option option = cell.getOption();

        // The order matters: a model-specific jump beats the prior list, which beats the cell's
        // own intent, and each success returns before the next step.
        if (handleMachineJump(cell)) {
            LogUtils.d(TAG, "had handle machine jump  option = " + option);
            return;
        }

        if (handlePriorJump(option)) {
            LogUtils.d(TAG, "had handle prior jump  option = " + option);
            return;
        }
        String intent = cell.getIntent();

        LogUtils.d(TAG,"name = " + cell.getAssetName() + " ; mediaType = " + mediaType
                + " ; parentCellId = " + cell.getParentCellId()+ " ; from server intent = " + intent);

        // The final fallback; a null or empty intent reaches handleJump and, for APP, starts
        // nothing.
        handleJump(mediaType, intent);
    }

    public void handleJump(int mediaType, String intentStr) {
        mLastIntentString = "mediaType: " + mediaType + " ;intent :" + intentStr;
        // Guards the ordinal lookup below, so a type outside the enum range only logs.
        if (mediaType < 0 || mediaType >= MediaType.values().length) {
            LogUtils.e(TAG, "unknown mediaType ; the mediaType = " + mediaType);
            return;
        }
        MediaType mType = MediaType.values()[mediaType];
        switch (mType) {
            case APP:
                Intent intent = null;
                // An empty string with APP does nothing beyond recording the string.
                if (!TextUtils.isEmpty(intentStr)) {
                    String packageName = null;
                    String appname = null;
                    // Treated as an intent URI when it starts with "#Intent;", or when it starts
                    // with "S.package=" or "action=" and ends with ";".
                    if (intentStr.startsWith(PROTOCOL_INTENT_MARK)
                            || ((intentStr.startsWith(PROTOCOL_PACKAGE_KEY) || intentStr
                            .startsWith(PROTOCOL_ACTION_KEY)) && intentStr.endsWith(PROTOCOL_OVER_MARK))) {
                        if (!intentStr.startsWith(PROTOCOL_INTENT_MARK)) {
                            // Wraps the bare form into a full URI, so "S.package=com.a.b;" becomes
                            // "#Intent;S.package=com.a.b;end", which Intent.parseUri can read.
                            intentStr = PROTOCOL_INTENT_MARK + intentStr + PROTOCOL_END_MARK;
                        }
                        Intent i = null;
                        try {
                            // On a parse failure i stays null, so no package is found and the
                            // string falls through to jumpDownload with null names.
                            i = Intent.parseUri(intentStr, 0);
                        } catch (Exception e) {
                            LogUtils.e(TAG, e.getMessage() + "");
                        }
                        if (i != null) {
                            packageName = i.getStringExtra(PROTOCOL_PACKAGE_MARK);
                            if (TextUtils.isEmpty(packageName)){
                                packageName = i.getStringExtra(PROTOCOL_PACKAGENAME_MARK);
                            }
                            appname = i.getStringExtra(PROTOCOL_APPNAME_MARK);
                        }

                        if (!TextUtils.isEmpty(packageName)) {
                            // Returns null when the package is not installed or has no launcher
                            // activity.
                            intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                        }
                        if (intent != null) {
                            // Copies the extras given in the URI onto the launch intent, in place
                            // of its own, so the parameters reach the target app.
                            intent.replaceExtras(i);
                        }
                    } else {
                        // Any other string is taken to be the package name itself; appname stays
                        // null on this path.
                        packageName = intentStr;
                        intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                    }
                    if (intent != null) {
                        LogUtils.d(TAG, "mediaType =" + mediaType + " ; start " + packageName + "  activity !");
                        mContext.startActivity(intent);
                    } else {
                        // Reached whenever no launch intent could be built, including when the URI
                        // parse failed.
                        jumpDownload(appname, packageName);
                    }
                }
                break;
            // CUSTOME_TYPE, PLAY and LIVE_CHANNEL all go to handleCustomType; other media types
            // fall out of the switch with only the string recorded.
            case CUSTOME_TYPE:
            case PLAY:
                handleCustomType(intentStr);
                break;
            case LIVE_CHANNEL:
                handleCustomType(intentStr);
                break;
        }
    }

    /**
     * Builds the same prepared launch intent as the URI branch of handleJump but returns it
     * instead of starting it; it returns null when parsing fails, no package extra is found or the
     * package cannot be launched.
     */
    private Intent parseIntent(String st) {
        Intent i = null;
        Intent intent = null;
        try {
            i = Intent.parseUri(st, 0);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage() + "");
        }

        String packageName = null;
        if (i != null) {
            packageName = i.getStringExtra(PROTOCOL_PACKAGE_MARK);
            if (TextUtils.isEmpty(packageName)){
                packageName = i.getStringExtra(PROTOCOL_PACKAGENAME_MARK);
            }
        }

        if (packageName != null) {
            intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return null;
        }
        intent.replaceExtras(i);
        return intent;
    }


    private void jumpDownload(String name, String packageName){
    }

    /**
     * A null intent is ignored; when no activity resolves, the "packageName" and "title" extras
     * feed jumpDownload instead.
     */
    public void startIntent(Intent intent) {
        if (intent != null) {
            ComponentName componentName = intent.resolveActivity(mContext.getApplicationContext().getPackageManager());
            if (componentName != null) {
                LogUtils.i(TAG, "componentName : " + componentName.toShortString());
                mContext.startActivity(intent);
            } else {
                String packageName = intent.getStringExtra(PROTOCOL_PACKAGENAME_MARK);
                if (!TextUtils.isEmpty(packageName)) {
                    jumpDownload(intent.getStringExtra(PROTOCOL_APPNAME_MARK), packageName);
                }
            }
        }
    }

    private LastChannelInfo getLastChannelInfo() {
        // Returns null when the live module cannot be obtained through the bridge.
        ILiveProtocol liveService = ModuleBridgeManager.getInstance()
                .getModuleProtocol( ILiveProtocol.class);
        if (liveService == null) return null;

        LastChannelInfo info = null;

        // Info is built only for a logged-in VIP user whose last-channel map has a non-empty
        // channelId; cateId is copied as is and may be null.
        if (liveService.isLogin() && liveService.isVip() && liveService.getLastChannelId() != null
                && !TextUtils.isEmpty((CharSequence) liveService.getLastChannelId().get("channelId"))) {
            info = new LastChannelInfo();
            info.setChannelId((String) liveService.getLastChannelId().get("channelId"));
            info.setCateId((String) liveService.getLastChannelId().get("cateId"));
        }

        return info;
    }

    /**
     * 自定义类型跳转
     * @param intentStr
     */
    public void handleCustomType(String intentStr) {
        LogUtils.d(TAG, "handleCustomType:intentStr is :" + intentStr);

        // An empty string is only logged.
        if (TextUtils.isEmpty(intentStr)) {
            LogUtils.e(TAG, "intentStr is null ! ");
        } else if (intentStr.startsWith(PROTOCOL_LIVE_MARK)) {

            // Releases audio focus and stops the home list player before leaving the home screen,
            // when a player exists.
            if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {
                HomeListPlayer.get().releaseAudioFocus();
                HomeListPlayer.get().stop();
            }

            // Only a string with exactly one "=" is used: "live:x=12" splits into "live:x" and
            // "12", giving channel "12". Any other shape is ignored without a log.
            String[] strs = intentStr.split("=");
            if (strs != null && strs.length == 2) {

                String cateId = "";
                String channelId = strs[1].trim();

                	/* 当用户VIP有效时，按用户上次退出IPTV的channelId 进入 */
                LastChannelInfo info = getLastChannelInfo();
                if (info != null) {
                    channelId = info.getChannelId();
                    cateId = info.getCateId();
                }

                // The channel can only be empty here when the text after "=" is blank and no
                // last-channel info exists.
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }

                // Opens the live screen through the router, passing channelId and cateId as
                // parameters.
                RouterHelper.startActivity(MyApplication.getApplication(), new JumpConfig("cable://com.cable.tv.live").
                        addParameter("channelId", channelId).
                        addParameter("cateId", cateId));
            }

        } else if (intentStr.startsWith(PROTOCOL_INTENT_MARK)) {

            if (!HomeListPlayer.isHomeListPlayerIsEmpty()) {
                HomeListPlayer.get().releaseAudioFocus();
                HomeListPlayer.get().stop();
            }

            // The full "#Intent;" string goes to the router, after the same player stop as the
            // live branch.
            RouterHelper.startActivityByAdapterIntent(mContext, intentStr);
        } else {
            LogUtils.d(TAG,  "run cmd:" + intentStr,true);
            // Any other non-empty string is passed as is to AmCommand.run, using the registered
            // application context.
            AmCommand mCommand = new AmCommand(mContext);
            mCommand.run(intentStr);
        }
    }

}
