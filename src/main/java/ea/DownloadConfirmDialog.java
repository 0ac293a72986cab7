/*
 * Builds, at construction, a confirm dialog for a download ad that shows the info URL as its
 * message. Confirm calls onConfirm and cancel calls onCancel. show displays the dialog built
 * earlier.
 */
package ea;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 下载类广告的确认框：展示广告的应用信息地址，确认或取消
 */
public class DownloadConfirmDialog {
    public AlertDialog dialog;

    public DownloadConfirmDialog(Activity activity, Activity hostActivity, String infoUrl, final Callback callback) {
        // Uses the given activity as the dialog's context, falling back to hostActivity when it is
        // null.
        dialog = new AlertDialog.Builder(activity != null ? activity : hostActivity)
                .setTitle("下载确认")
                .setMessage(infoUrl)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // AlertDialog buttons dismiss the dialog themselves. Closing with back or
                        // by tapping outside calls neither callback, since no cancel listener is
                        // set.
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
