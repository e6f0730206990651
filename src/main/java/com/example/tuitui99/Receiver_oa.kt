/*
 * Hosts an embedded web view that opens a fixed portal page, copies saved cookies into it for the
 * app's own hosts, and adjusts the native title bar and back button to match whichever page has
 * just finished loading. onCreate sets up the application-wide service and the loading dialog.
 * initWebView then installs two handlers. The web client sends tel: and sms: links to system
 * activities and reloads every other link in place after setCookieData. The chrome client handles
 * file choosing, geolocation prompts and alerts. File uploads span two steps: the chrome client
 * stores a pending ValueCallback and launches a picker, and onActivityResult later hands the
 * picked Uris to whichever callback is stored, then clears it.
 */
package com.example.tuitui99

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.tuitui99.appaction.MyAppData
import com.example.tuitui99.databinding.ActivityOaBinding
import com.example.tuitui99.dialog.LoadingDialog
import com.example.tuitui99.utils.SharedPreferencesUtils
import com.example.tuitui99.webservice.ServiceCheck
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yanzhenjie.permission.AndPermission
import org.json.JSONException
import org.json.JSONObject


open class Receiver_oa : AppCompatActivity() {
    companion object {
        /**
         * Request code that ties the image picker launch to its result; both result handlers
         * ignore any other request code.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
    }

    private lateinit var binding: ActivityOaBinding
    private var myApp: MyAppData? = null

    /**
     * Pending callback from the openFileChooser variants, which take a single Uri; it is set
     * before the picker opens and nulled after one delivery.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris; onActivityResult
     * serves it first when both callbacks are set.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    private var network: ServiceCheck? = null
    /**
     * Address loaded once the openlogin API page finishes; it is copied from the application
     * object in onCreate.
     */
    private var userindex = ""
    private val regurl = "https://portal.example/v5/?oa/my.html"
    private var dialog: LoadingDialog? = null
    /**
     * Last URL reported by onPageFinished; it is assigned just before the back-button checks, so
     * it equals url there.
     */
    private var thisUel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        binding = ActivityOaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        myApp = application as MyAppData
        // Falls back to a new ServiceCheck when the application has none; setCookieData reads its
        // UID, so this must run before initWebView.
        network = myApp!!.serviceCheck ?: ServiceCheck(this)
        userindex = myApp!!.userindex
        dialog = LoadingDialog(this)
        // Must come after dialog and network are set, since the client callbacks dismiss dialog
        // and setCookieData uses network.
        initWebView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing to deliver when no chooser is waiting, such as a result that arrives after
            // the callback was already used.
            if (null == uploadMessage && null == uploadMessageAboveL) return
            var result: Uri? = null
            if (data != null && resultCode == RESULT_OK) {
                result = data.data
            }

            // The array callback is served first; result above only feeds the single-Uri path,
            // where null means the user cancelled.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                uploadMessage = null
            }
        }
    }

    /**
     * Builds the array for the array callback: null on cancel or a missing intent, one entry per
     * clip item on multi-select, or a single entry from the data string when one is present, which
     * takes the place of the clip list. For example, three picked images with a clipData of 3
     * items and no dataString give an array of 3 Uris.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                }
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        // Delivering null tells the page the choice was cancelled; clearing the callback keeps a
        // later result from reaching it twice.
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null

    }

    /**
     * Shows only openable images; the pick comes back through onActivityResult with
     * FILE_CHOOSER_RESULT_CODE.
     */
    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(
            Intent.createChooser(i, "Image Chooser"),
            FILE_CHOOSER_RESULT_CODE
        )
    }

    private fun initWebView() {
        initWebViewSettings()
        // Remote debugging of page content follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Cookies are set before the first load so that the first request carries them.
        setCookieData(regurl)
        binding.webview.loadUrl(regurl)
        binding.tLeft.setOnClickListener(View.OnClickListener { finish() })
        binding.oaBack.setOnClickListener(View.OnClickListener { finish() })
        binding.webview.setWebViewClient(object : WebViewClient() {
            // Returning true for every URL keeps all navigation under this handler: dial and SMS
            // links go to system activities, and all other links are reloaded in this view after
            // their cookies are set.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                CookieManager.getInstance().getCookie(url)
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(url)
                    // The permission request runs asynchronously and its callbacks do nothing;
                    // ACTION_DIAL only opens the dialer with the number filled in.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(
                            Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // 动态申请拨打电话权限
                        AndPermission.with(this@Receiver_oa)
                            .runtime()
                            .permission(
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_CONTACTS
                            )
                            .onGranted {}
                            .onDenied {}
                            .start()
                    }
                    startActivity(intent)
                } else if (url.startsWith("sms:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } else {
                    // Cookies for the target are set first; setCookieData returns early for hosts
                    // outside the portal's and office.example.
                    setCookieData(url)
                    view.loadUrl(url)
                }
                return true
            }

            // Runs after each page load. It hides the loading dialog, shows the view and asks the
            // page to switch tab. It then sets the title bar and back button by exact URL match,
            // so a URL with extra parameters or a different parameter order lands in the hidden
            // branch.
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
               dialog!!.dismiss()

                binding.webview.visibility = View.VISIBLE
                // Calls the page's own im.changetab function; the result is ignored.
                onClickCheckme()
                CookieManager.getInstance().getCookie(url)

                thisUel = url
                if (url == "https://office.example/?m=index&d=we" || url == "https://office.example/?d=we&m=login") {
                    binding.titlebar.visibility = View.VISIBLE
                } else {
                    binding.titlebar.visibility = View.GONE
                }
                if (url == "https://office.example/?d=we&m=ying&a=daka") {
                    binding.oaBack.visibility = View.VISIBLE
                } else if (thisUel == "https://office.example/?m=ying&d=we&num=daiban") {
                    binding.oaBack.visibility = View.VISIBLE
                } else if (thisUel == "https://office.example/?a=lum&m=input&d=flow&num=report&show=we") {
                    binding.oaBack.visibility = View.VISIBLE
                    // Pre-fills the form from extras passed by the launching activity; both Mobile
                    // and Name must be present, while Sex is optional.
                    val mob = intent.getStringExtra("Mobile")
                    val nam = intent.getStringExtra("Name")
                    if (mob != null && nam != null) {
                        // values are passed as quoted JS string literals
                        webView.evaluateJavascript(
                            "javascript:$('input[name=\"name\"]').val(${JSONObject.quote(nam)})",
                            null
                        )
                        webView.evaluateJavascript(
                            "javascript:$('input[name=\"mobile\"]').val(${JSONObject.quote(mob)})",
                            null
                        )
                        // A Sex of "0" checks the second sex radio button; any other non-null
                        // value checks the first.
                        val sex = intent.getStringExtra("Sex")
                        if (sex != null) {
                            if (sex == "0") {
                                webView.evaluateJavascript(
                                    "javascript:$(\'input:radio[name=sex]\')[1].checked = true;",
                                    null
                                )
                            } else {
                                webView.evaluateJavascript(
                                    "javascript:$(\'input:radio[name=sex]\')[0].checked = true;",
                                    null
                                )
                            }
                        }
                    }
                } else {
                    binding.oaBack.visibility = View.GONE
                }

                // After the openlogin API page, the view moves on to userindex; otherwise, owner
                // detail pages on office.example have their .float_fk element hidden.
                if (url.contains("https://office.example/api.php?m=openlogin")) {
                    webView.loadUrl(userindex)
                } else {
                    if (url.contains("office.example") && url.contains("wx/owner/detail")) {
                        webView.evaluateJavascript("javascript:$('.float_fk').hide()", null)
                    }
                }

            }

            // Both error overloads only close the loading dialog; the view stays on whatever it
            // last showed.
            override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                dialog!!.dismiss()
            }

            override fun onReceivedError(
                webView: WebView,
                webResourceRequest: WebResourceRequest,
                webResourceError: WebResourceError
            ){
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                dialog!!.dismiss()
            }

            private fun onClickCheckme() {
                binding.webview.evaluateJavascript("javascript:im.changetab(1);", null)
            }
        })

        binding.webview.setWebChromeClient(object : WebChromeClient() {
            // All three openFileChooser variants store the single-Uri callback; the picker's
            // result reaches it through onActivityResult.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                uploadMessage = uploadMsg
                openImageChooserActivity()
            }

            fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String
            ) {
                uploadMessage = uploadMsg
                openImageChooserActivity()
            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String, capture: String
            ) {
                uploadMessage = uploadMsg
                openImageChooserActivity()
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true tells the view the chooser is handled here, so filePathCallback
                // must later get a value, which onActivityResultAboveL supplies.
                uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissionsCallback?
            ) {
                // Asks the user at each prompt; the third argument, true, asks the view to keep
                // the decision for this origin.
                val builder: AlertDialog.Builder = AlertDialog.Builder(this@Receiver_oa)
                builder.setTitle("位置信息")
                builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                    .setCancelable(true)
                    .setPositiveButton(
                        "允许"
                    ) { dialog, id ->
                        callback?.invoke(
                            origin,
                            true,
                            true
                        )
                    }
                    .setNegativeButton(
                        "不允许"
                    ) { dialog, id -> callback?.invoke(origin, false, true) }
                val dlg = builder.create()
                dlg.show()
            }

            override fun onJsAlert(
                view: WebView, url: String, message: String,
                result: JsResult
            ): Boolean {
                // A message that is not JSON, or has no type key, throws JSONException, which is
                // caught, so every message reaches the dialog below.
                try {
                    val obj = JSONObject(message)
                    if (obj.getString("type") == "tokefu") {

                    }
                } catch (e: JSONException) {
                }


                val builder = AlertDialog.Builder(this@Receiver_oa)
                builder.setTitle("温馨提示")
                builder.setMessage(message)
                // The dialog cannot be cancelled, so the page's script waits until OK calls
                // result.confirm().
                builder.setPositiveButton(
                    android.R.string.ok
                ) { dialog, which -> result.confirm() }
                builder.setCancelable(false)
                builder.create().show()
                return true
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        val webSettings = binding.webview.settings
        webSettings.setAppCacheEnabled(true)
        // Every request goes to the network instead of the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // Geolocation data is kept in an app-private directory named database.
        val dir = this.applicationContext.getDir("database", Context.MODE_PRIVATE).path
        webSettings.setGeolocationDatabasePath(dir)
        webSettings.setGeolocationEnabled(true)
        if (android.os.Build.VERSION.SDK_INT >=
            android.os.Build.VERSION_CODES.LOLLIPOP
        ) {
            // http images and media still load; http scripts and frames are blocked
            webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /**
     * Matches the URL's host, ignoring case, against the portal host and office.example,
     * subdomains included. For example, a.office.example passes, but notoffice.example fails
     * because the suffix check needs a leading dot. A URL with no host, such as tel:, returns
     * false.
     */
    private fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return listOf(Uri.parse(regurl).host, "office.example").any {
            it != null && (host.equals(it, true) || host.endsWith(".$it", true))
        }
    }

    /**
     * Copies three saved cookies into the view's store for url, then adds the fixed wxuid and
     * wdapp cookies. The saved string is a semicolon-separated name=value list: "oioD=5;
     * oioCity=2" sets oioD=5 and oioCity=2, and the contains check lets " oioCity" match despite
     * its leading space.
     */
    private fun setCookieData(url: String) {
        if (!isOwnHost(url)) return
        val cookieListStr = SharedPreferencesUtils.getParam(this, "Cookie", "") as String
        val cookieList = cookieListStr!!.split(";").toTypedArray()
        for (cookieV in cookieList) {
            val c = cookieV.split("=").toTypedArray()
            if (c[0].contains("oioD")) {
                CookieManager.getInstance().setCookie(url, "oioD=" + c[1])
            }
            if (c[0].contains("oioCity")) {
                CookieManager.getInstance().setCookie(url, "oioCity=" + c[1])
            }
            if (c[0].contains("oioRnd")) {
                CookieManager.getInstance().setCookie(url, "oioRnd=" + c[1])
            }
        }
        CookieManager.getInstance().setCookie(url, "wxuid=" + network!!.UID)
        CookieManager.getInstance().setCookie(url, "wdapp=1")
        // Writes the cookies to persistent storage so they are in place before the load that
        // follows.
        CookieManager.getInstance().flush()
    }

}
