/*
 * Attaches a headlines data provider and event producer to the shared VideoHeadLinesPlayer for the
 * life of one LifecycleOwner. Construction registers the helper as a lifecycle observer and
 * installs both objects on the player. The ON_DESTROY callback undoes this and also clears the
 * player's handle listener. Through delegation, the helper can stand wherever an IDataProvider or
 * EventProducer is expected.
 */
package com.welrovan.cabletv.list_business.headlines

import android.os.Build
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.kk.taurus.playerbase.extension.BaseEventProducer
import com.kk.taurus.playerbase.extension.EventProducer
import com.kk.taurus.playerbase.provider.IDataProvider
import com.kk.taurus.playerbase.style.StyleSetter
import com.welrovan.cabletv.list_business.R
import com.welrovan.cabletv.player.VideoHeadLinesPlayer
import com.welrovan.cabletv.utils.ResUtil

/**
 *  视频播放器辅助类，用来管理数据源
 * @property lifecycleOwner LifecycleOwner
 * @property dataProvider IDataProvider
 * @property eventProducer BaseEventProducer
 */
class HeadLinesPlayHelper(
    val lifecycleOwner: LifecycleOwner,
    val dataProvider: IDataProvider = HeadLinesDataProviderImpl(),
    val eventProducer: BaseEventProducer = HeadLinesEventProducerImpl()
) : IDataProvider by dataProvider, EventProducer by eventProducer, LifecycleObserver {
    init {
        lifecycleOwner.lifecycle.addObserver(this)

        VideoHeadLinesPlayer.get().setDataProvider(dataProvider)
        VideoHeadLinesPlayer.get().addEventProducer(eventProducer)
    }

    /**
     * Wraps the given view in a StyleSetter and rounds its corners by the fillet dimension. Below
     * Lollipop the view is left as it is.
     */
    fun initStyleSetter(view: ViewGroup) {
        StyleSetter(view).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setRoundRectShape(ResUtil.getDimension(R.dimen.fillet))
            }
        }
    }

    /**
     * This one method serves as the destroy of both delegated interfaces and also runs on
     * ON_DESTROY. It removes the helper as an observer and detaches its objects from the player.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun destroy() {
        lifecycleOwner.lifecycle.removeObserver(this)

        VideoHeadLinesPlayer.get().setDataProvider(null)
        VideoHeadLinesPlayer.get().removeEventProducer(eventProducer)
        VideoHeadLinesPlayer.get().setOnHandleListener(null)
    }
}
