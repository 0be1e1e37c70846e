package io.github.briralor.busviewerv2.lib

import android.content.Context

import com.squareup.picasso.Picasso

/**
 * Ignores the receiver, so every Context yields the same Picasso.get() instance.
 */
val Context.picasso: Picasso
    get() = Picasso.get()

/**
 * The form that the line activities call. Its JVM name differs from the property's getter, which
 * already takes getPicasso(Context).
 */
@JvmName("picassoOf")
fun getPicasso(context: Context): Picasso = context.picasso
