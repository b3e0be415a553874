/*
 * Keeps the agreement flag in the privacy preferences file: showIfNeeded reads it, and only the
 * agree button writes it, just before calling onAgree. A caller gets false and no callback when
 * the user agreed earlier, or true and later exactly one callback once a button is pressed.
 */
package tai.movedream.novels.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

/**
 * The privacy dialog of the first start. Once the user agrees it is not shown again.
 */
public final class PrivacyDialogs {
    private static final String AGREED = "privacy_agreed";

    public interface PrivacyDialogCallback {
        void onAgree();

        void onDisagree();
    }

    private PrivacyDialogs() {
    }

    /**
     * Shows the dialog unless the user has agreed before; tells whether it was shown.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyDialogCallback callback) {
        SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (preferences.getBoolean(AGREED, false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策与用户协议")
                .setMessage("欢迎使用！在使用前，请阅读并同意《隐私政策》和《用户协议》。我们只在提供服务所需的范围内使用您的信息。您可以在“我的”页面随时查看这两份文件。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    preferences.edit().putBoolean(AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onDisagree())
                .show();
        return true;
    }
}
