package com.welrovan.cabletv.user.ui

/**
 * Three singleton states, so a when with is-checks or == covers them.
 */
sealed class FetchStatus {
    //正在拉取接口 数据
    object Fetching : FetchStatus()
    //拉取接口成功
    object Fetched : FetchStatus()
    //拉取接口 数据 未拉取
    object NotFetched : FetchStatus()
}
