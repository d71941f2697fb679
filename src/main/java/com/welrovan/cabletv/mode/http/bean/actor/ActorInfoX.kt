/*
 * Immutable data class holding an actor's profile fields, all non-null Strings; instances with
 * equal field values compare equal.
 */
package com.welrovan.cabletv.mode.http.bean.actor

data class ActorInfoX(
    val birthday: String,
    val birthplace: String,
    val bloodType: String,
    val debut: String,
    val english_name: String,
    val height: String,
    val nationality: String,
    val nickname: String,
    val occupation: String,
    val region: String,
    val sex: String,
    val weight: String,
    val zodiac: String
)
