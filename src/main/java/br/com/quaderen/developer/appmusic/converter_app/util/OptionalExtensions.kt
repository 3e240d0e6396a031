/*
 * Wraps any receiver, null included, in Optional; Java sees it as OptionalKt.
 */
@file:JvmName("OptionalKt")

package br.com.quaderen.developer.appmusic.converter_app.util

fun <T> T.asOptional(): Optional<T> = Optional<T>(this)
