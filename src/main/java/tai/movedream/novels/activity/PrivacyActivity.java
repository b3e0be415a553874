/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start() sets. initView turns on JavaScript and installs a client that calls the page
 * functions setCompany and textModify after every finished load. It then asks the server for the
 * chosen document's page. A reply with code 200 loads ApiConfig.baseUrl plus the returned page
 * path, and any other code or a request error loads a bundled asset page instead. A loading dialog
 * covers the request and is dismissed on every outcome.
 */
package tai.movedream.novels.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import k.f.i.p;

import tai.movedream.novels.base.BaseActivity;
import tai.movedream.novels.entity.ApiConfig;
import tai.movedream.novels.entity.ChannelIdConfig;
import tai.movedream.novels.entity.PolicyInfoModel;

import unparalleled.reading.book.R;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Type 0 opens the privacy policy and any other value opens the user agreement, as the check
     * in initView decides.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initView() {
        // An intent without the "type" extra gets the default 0, so it shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled, or the evaluateJavascript calls in onPageFinished cannot run
        // the page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // This runs after every finished load, remote page or bundled asset alike, so each
                // page that can be shown is expected to define both setCompany and textModify.
                super.onPageFinished(webView, url);
                // The company name is placed between single quotes as the string argument. The
                // empty ValueCallback means the function's return value is ignored.
                PrivacyActivity.this.webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                PrivacyActivity.this.webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        // Only 0 selects the privacy policy; 1, -1 or any other value falls to the user agreement
        // branch.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        // The left back button finishes the activity directly through onBackClick.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        showDialog("加载中...");
        // The request here and the one in loadUserAgreement are built the same way. The only
        // difference is the identifier value, where the user agreement variant adds ".UserRule".
        p postRequest = p.n("api/getPolicyInfo");
        postRequest.d("umengid", "unparalleled.reading.book");
        postRequest.d("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain(this) delivers the callbacks on the main thread and ties the subscription
        // to this activity's lifecycle. This matters because every callback touches the dialog and
        // the WebView.
        postRequest.b(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                // For a stream with one item, dismissDialog runs here and again in onComplete. It
                // must therefore tolerate being called when the dialog is already gone.
                dismissDialog();
                // Only code 200 counts as success, and getObj() is read only in that case. baseUrl
                // and the page path are joined as plain strings, so no separator is added between
                // them.
                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl(ApiConfig.baseUrl + policyInfoModel.getObj().getPageUrl());
                } else {
                    // Fall back to the bundled policy page of the build's channel
                    switch (getString(R.string.channel)) {
                        case "xiaomi":
                            webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                            break;
                        case "vivo":
                            webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");
                            break;
                        case "three":
                            webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                            break;
                        // Any channel value other than the three listed gets the generic
                        // privacy_policy.html.
                        default:
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                System.out.println("onError: " + e.getMessage());
                // This switch matches the one in onNext, so a new channel page must be added in
                // both places.
                switch (getString(R.string.channel)) {
                    case "xiaomi":
                        webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                        break;
                    case "vivo":
                        webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");
                        break;
                    case "three":
                        webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                        break;
                    default:
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        break;
                }
            }
        });
    }

    /**
     * Follows the same steps as loadPrivacyPolicy, except that every fallback loads the one
     * bundled user_agreement.html whatever the channel.
     */
    private void loadUserAgreement() {
        showDialog("加载中...");
        p postRequest = p.n("api/getPolicyInfo");
        postRequest.d("umengid", "unparalleled.reading.book.UserRule");
        postRequest.d("channelId", ChannelIdConfig.getValue());
        postRequest.b(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                dismissDialog();
                // A code of 200 loads the server page, and any other code loads the bundled
                // agreement.
                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl(ApiConfig.baseUrl + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                System.out.println("onError: " + e.getMessage());
                // A failed request shows the same bundled page as a non-200 reply.
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
