/*
 * Stand-in for Anko's alert, which no registry here serves: only the call that MainActivity makes,
 * handed on to the platform's AlertDialog.Builder, whose show() shows the dialog.
 */
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context

fun Context.alert(message: Int): AlertDialog.Builder = AlertDialog.Builder(this).setMessage(message)
