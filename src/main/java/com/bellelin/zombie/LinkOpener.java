/*
 * Opens the entries of ExitDialogHelper.moreAppsList in turn with a VIEW intent. The next index is
 * kept in preferences under PrefsHelper.countKey, so successive calls walk the list.
 */
package com.bellelin.zombie;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bellelin.zombie.dialog.ExitDialogHelper;
import com.bellelin.zombie.util2.PrefsHelper;

public class LinkOpener {

    private static String[] emptyStrings = {};


    // Opens the link at the stored index, then advances the index (wrapping back to 0 at the end of the list).
    public static void openNextLink(Context context) {
        // Reads the index saved by the previous call.
        int linkIndex = PrefsHelper.getInt(context, PrefsHelper.countKey);

        Log.e("TAG", "flag1 => " + linkIndex);
        // At index 0 the stored value becomes 1 without the wrap check. Other indices wrap; for
        // example, with a 3-item list, index 2 opens the last link and stores 0.
        if (linkIndex == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(ExitDialogHelper.moreAppsList.get(linkIndex).getAppLink()));
            context.startActivity(intent);
            PrefsHelper.putInt(context, PrefsHelper.countKey, linkIndex + 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ExitDialogHelper.moreAppsList.get(linkIndex).getAppLink()));
            context.startActivity(intent);
            linkIndex = linkIndex + 1;
            if (linkIndex == ExitDialogHelper.moreAppsList.size()) {
                linkIndex = 0;
            }
            PrefsHelper.putInt(context, PrefsHelper.countKey, linkIndex);

        }
    }


}
