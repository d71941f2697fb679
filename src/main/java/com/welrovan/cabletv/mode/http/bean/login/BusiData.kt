package com.welrovan.cabletv.mode.http.bean.login

//登录请求后返回的数据结构
data class BusiData(
    val xmppInfo: XmppInfo,
    val policyItemId: String,
    val portalTemplateCode: String,
    val portalTemplateName: String,
    val groupCode: String,
    val groupName: String
)
