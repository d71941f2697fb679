/*
 * Helpers that let views observe a LiveData state and a SingleLiveEvent or SingleLiveEvents
 * stream, while view models update state with reducers. Selected state properties are projected
 * into tuples, so observers react only when that projection changes. There is also flow error
 * routing and list chunking.
 */
package com.welrovan.cable.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.welrovan.cable.mvi.utils.SingleLiveEvent
import com.welrovan.cable.mvi.utils.SingleLiveEvents
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlin.reflect.KProperty1

/**
 * 观察ViewState中的某个属性
 */
fun <T, A> LiveData<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    action: (a: A) -> Unit
) {
    return map { StateTuple1(prop1.get(it)) }
        .distinctUntilChanged()
        .observe(lifecycleOwner) {
            action(it.a)
        }
}

fun <T, A, B> LiveData<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    action: (a: A, b: B) -> Unit
) {
    // StateTuple2 is a data class, so distinctUntilChanged compares both selected values and skips
    // the action when neither changed, even if other state fields did.
    return map { StateTuple2(prop1.get(it), prop2.get(it)) }
        .distinctUntilChanged()
        .observe(lifecycleOwner) {
            action(it.a, it.b)
        }
}

fun <T, A, B, C> LiveData<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    prop3: KProperty1<T, C>,
    action: (a: A, b: B, c: C) -> Unit
) {
    map { StateTuple3(prop1.get(it), prop2.get(it), prop3.get(it)) }
        .distinctUntilChanged()
        .observe(lifecycleOwner) {
            action(it.a, it.b, it.c)
        }
}

/**
 * 设置State防止出现空指针
 */
fun <T> MutableLiveData<T>.setState(reducer: T.() -> T) {
    // If the current value is null, the reducer is not run and null is written back, which avoids
    // a null receiver.
    value = value?.reducer()
}

/**
 * 用set方法发送事件
 */
fun <T> SingleLiveEvent<T>.setEvent(value: T) {
    setValue(value)
}

/**
 * 用set方法发送多个事件
 */
fun <T> SingleLiveEvents<T>.setEvent(vararg values: T) {
    setValue(values.toList())
}

fun <T> LiveData<List<T>>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    action: (T) -> Unit
) {
    // Each emitted list is replayed to action one element at a time, in list order.
    observe(lifecycleOwner, Observer { t -> t.forEach { action(it) } })
}

fun <T, R> withState(state: LiveData<T>, block: (T) -> R): R? {
    // Returns null without calling block when the LiveData holds no value yet.
    return state.value?.let { block(it) }
}


/**
 * 转为liveData
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * 统一错误分配给对应的方法进行处理
 */
fun <T> Flow<T>.commonCatch(action: suspend FlowCollector<T>.(cause: Throwable) -> Unit): Flow<T> =
    catch { e ->
        if (e is UnknownHostException || e is SocketTimeoutException) {
            // 网络错误暂无单独处理
        }
        // Every caught error reaches action, including UnknownHostException and
        // SocketTimeoutException.
        action(e)
    }

/**
 * splitItemNum:每个单元项包含的元素个数
 * 将集合按splitItemNum个一组分割:如果不能整分，则最后一项取余下的元素
 * List长度不大于splitItemNum时整个集合作为单个单元项
 */
fun <T> averageAssignFixLength(source: List<T>, splitItemNum: Int): List<List<T>> {
    val newList = mutableListOf<List<T>>()
    // An empty source or a non-positive chunk size yields an empty list, so the division below
    // never sees zero.
    if (source.isEmpty() || splitItemNum <= 0) {
        return newList
    }
    if (source.size <= splitItemNum) {
        // The source itself is added as the only chunk, not a copy.
        newList.add(source)
        return newList
    }
    //计算出余数
    val remainder: Int = source.size % splitItemNum
    // For example, size 7 and splitItemNum 3 give remainder 1, so number is 2 + 1 = 3.
    val number: Int = if (remainder == 0) {
        //整分
        source.size / splitItemNum
    } else {
        //有余数
        source.size / splitItemNum + 1
    }
    for (i in 0 until number) {
        val item: List<T> = if (i < number - 1) {
            // Continuing the example, i = 0 takes [0, 3) and i = 1 takes [3, 6). subList returns
            // views backed by source.
            source.subList(i * splitItemNum, (i + 1) * splitItemNum)
        } else {
            // The last chunk, [6, 7) in the example, is shortened to remainder when the split is
            // uneven.
            if (remainder > 0) {
                //最后一项
                source.subList(i * splitItemNum, i * splitItemNum + remainder)
            } else {
                //最后一项
                source.subList(i * splitItemNum, i * splitItemNum + splitItemNum)
            }
        }
        newList.add(item)
    }
    return newList
}
