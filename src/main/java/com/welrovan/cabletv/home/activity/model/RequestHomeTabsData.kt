/*
 * Loads the home screen's tab list and each tab's cell content from the network, and posts every
 * stage to model.homeTabs through postValue. load fetches the tabs and stores the plan name,
 * version and refresh interval on the application. It then starts one cell request per tab in the
 * caller's scope and emits the locally cached tab list before the cells arrive. Finally it waits
 * for all cell responses and emits the merged UI lists. liveTabPathFlow fetches a live tab URL on
 * its own and ignores any failure.
 */
package com.welrovan.cabletv.home.activity.model

import android.text.TextUtils
import com.google.gson.Gson
import com.ixroria.log.LogUtils
import com.welrovan.cabletv.home.MyApplication
import com.welrovan.cabletv.home.control.LocalDataSource
import com.welrovan.cabletv.home.model.CellsInfo
import com.welrovan.cabletv.home.model.TabsInfo
import com.welrovan.cabletv.home.utils.SPUtils
import com.welrovan.cabletv.mode.ModelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.awaitSingle

internal class RequestHomeTabsData(
    private val machine: String, private val terminalType: String, private val interfaceVer: String,
    private val productType: String, private val groupId: String, private val isTest: String,
    private val model: HomeModel
) {

    /**
     * Suspends until the flow finishes. Collectors see Loading first, then either Error or
     * HomeTabList followed by HomeTabInfoLists.
     */
    suspend fun load(scope: CoroutineScope) {
        flow {
            //始终获取最新的tab
            val observableTabs = ModelManager.getInstance().getHttpInterface().homeInteractor().getHomeTabs(
                "100",
                machine,
                terminalType, interfaceVer, "100", productType, groupId, isTest
            )
            val tabs = observableTabs.awaitSingle()
            LogUtils.e("bbbbbbbbb","homeTabs:$tabs")
            val tabRequestAsyncList = arrayListOf<Deferred<String?>>()
            val homeTabs: TabsInfo?
            if (TextUtils.isEmpty(tabs)) {
                emit(HomeResponse.Error)
                return@flow
            } else {
                //返回数据开始解析，首页tab数据
                homeTabs = Gson().fromJson(tabs, TabsInfo::class.java)
                //设置首页布局的名字
                MyApplication.getApplication().homeLayoutName = homeTabs.planName
                //设置首页布局的版本号
                MyApplication.getApplication().homeLayoutVersion = homeTabs.planVersion.toString()
                //设置首页刷新间隔时间
                MyApplication.getApplication().homeDataRefreshTime = homeTabs.intervalTime
                //返回从本地库缓存的首页所有Tabs数据
                val localTabList = LocalDataSource.getInstance()
                    .getCacheAllTabImp(SPUtils.getBootRole(), homeTabs)
                //从返回数据的RoleList集合中的第一个元素取tab列表
                val tabList = homeTabs.roleList?.get(0)?.tabList
                // Only the first role's tabs get requests, and an empty roleList throws on the
                // line above, which ends in Error. A null tabList starts no requests, so awaitAll
                // later returns an empty list.
                if (tabList != null) {
                    for (tabsBean in tabList) {
                        LogUtils.e("bbbbbbbbb","tabId : "
                            + tabsBean.tabId
                            + " ; tabName : "
                            + tabsBean.tabName
                            + " ; planId : "
                            + homeTabs.planId)
                        // Requests run concurrently in the caller's scope. Each one catches every
                        // Throwable and yields null, so one failing tab does not cancel the
                        // others. For example, with three tabs where the second fails, allCells is
                        // [s1, null, s3].
                        val tabRequestAsync = scope.async {
                            var cellInfoStr: String? = null
                            try {
                                //始终获取最新的cell
                                val observableCells = ModelManager.getInstance()
                                    .getHttpInterface().homeInteractor()
                                    .getHomeInfo(
                                        "102", interfaceVer, isTest,
                                        homeTabs.planId?.toInt() ?: 0, tabsBean.tabId?.toInt() ?: 0, machine
                                    )
                                cellInfoStr = observableCells.awaitSingle()
                                LogUtils.e("bbbbbbbbb","observable on I/O thread #" )
                            } catch (throwable: Throwable) {
                                LogUtils.e("bbbbbbbbb","homeCell:$cellInfoStr")
                            }
                            cellInfoStr
                        }
                        // Deferreds are kept in tab order, so allCells[i] belongs to tabList[i].
                        tabRequestAsyncList.add(tabRequestAsync)
                    }
                }

                //先发送tab列表，cell数据随后更新
                emit(HomeResponse.HomeTabList(localTabList ?: arrayListOf()))
                //等待所有请求结束
                val allCells = tabRequestAsyncList.awaitAll()
                //CellsInfo对象集合
                val allCellsInfo = allCells.map {
                    // Empty responses become null entries rather than being dropped, which keeps
                    // positions aligned for the merge with localTabList.
                    if (TextUtils.isEmpty(it)) null else Gson().fromJson(
                        it, CellsInfo::class.java
                    )
                }
                //结合本地tab列表和返回Cell得到最终的CellsInfo集合
                val allResponseCellsInfo = LocalDataSource.getInstance().getResponseAllCellsInfoImp(allCellsInfo, localTabList)
                val homeTabChannelLists = allResponseCellsInfo.map { LocalDataSource.getInstance().parseCellsInfoProptyForUI(it)}

                LogUtils.e("bbbbbbbbb","cells : ${homeTabChannelLists.size} $homeTabChannelLists")
                emit(HomeResponse.HomeTabInfoLists(homeTabChannelLists))
            }
        }.onStart {
            model.homeTabs.postValue(HomeResponse.Loading)
        }.catch {
            // Any upstream exception, whether from the network, parsing or indexing, posts Error.
            // The flow then completes without rethrowing.
            model.homeTabs.postValue(HomeResponse.Error)
            LogUtils.e("aaaabbbbbbdaa", "throw ${it.message} ")
        }.collectLatest {
            // Each emitted HomeResponse is posted unchanged.
            model.homeTabs.postValue(it)
        }
    }
}

//请求直播tab地址，出错时忽略
internal fun liveTabPathFlow(bgTabId: String, mediaType: Int) = flow {
    val observable = ModelManager.getInstance().getHttpInterface().homeInteractor()
        .requestLiveTabUrl(bgTabId, mediaType)
    // Emits at most one URL. The empty catch drops every error, so a collector gets either the URL
    // or nothing.
    emit(observable.awaitSingle())
}.catch {
}
