/*
 * Loads the operator's timetable page into the given WebView and, after each load, runs script
 * that clicks the cookie-approval button if present. It then selects the line option at index
 * lineValue and submits the form if that option is not already chosen. Next it reads the notice
 * field into the TextView. The submit reloads the page, so onPageFinished runs a second time, and
 * on that pass the option already matches, so no further submit happens.
 */
package io.github.briralor.busviewerv2.lib

import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

fun searchIncidencesInBrowser(webBrowser: WebView, incidenceTextView: TextView, lineValue: String) {
    // The page's form is driven by script, so without JavaScript the selection and submit would
    // not run.
    webBrowser.settings.javaScriptEnabled = true
    webBrowser.settings.domStorageEnabled = true
    webBrowser.webViewClient = object : WebViewClient() {
        // This runs for every load, including the reload caused by theForm.submit().
        override fun onPageFinished(view: WebView?, url: String?) {
            // lineValue is pasted into the script as an array index, so it must be a numeric
            // string; for example, "3" selects the fourth option.
            webBrowser.evaluateJavascript("if(document.getElementById('cc-approve-button-thissite') != undefined) document.getElementById('cc-approve-button-thissite').click();" +
                    "if(document.getElementsByName('ctl00\$ContentPlaceHolder1\$cmbLineas')[0].value != " +
                    "document.getElementsByName('ctl00\$ContentPlaceHolder1\$cmbLineas')[0].options[" + lineValue + "].value){" +
                    "document.getElementsByName('ctl00\$ContentPlaceHolder1\$cmbLineas')[0].value = " +
                    "document.getElementsByName('ctl00\$ContentPlaceHolder1\$cmbLineas')[0].options[" + lineValue + "].value;" +
                    "theForm.submit();}", object : ValueCallback<String> {
                override fun onReceiveValue(value: String) {
                    // This is nested in the first callback so the field is read only after the
                    // selection script has finished.
                    webBrowser.evaluateJavascript("document.getElementsByName('ctl00\$ContentPlaceHolder1\$txtAviso')[0].value", object : ValueCallback<String> {
                        override fun onReceiveValue(value: String) {
                            // The result arrives JSON-encoded, and "null" means the field could
                            // not be read on this page.
                            if (value == "null") {
                                incidenceTextView.text = "Cargando incidencias..."
                            } else {
                                // For example, "\"Obras\\nen calle\"" becomes Obrasen calle,
                                // because the quotes and the escaped newline are stripped.
                                val unquotedValue = value.replace("\"", "")
                                if (unquotedValue.trim() != "") incidenceTextView.text = unquotedValue.replace("\\n", "")
                                else incidenceTextView.text = "No hay incidencias"
                            }
                        }
                    })
                }
            })
        }
    }

    // The client is set up before loading so that the first onPageFinished is caught.
    webBrowser.loadUrl("http://www.avsa.es/Horarios.aspx")
}
