// Stand-in for XXPermissions (not served here): only the members this app calls, over the platform permission API.
package com.hjq.permissions;

import androidx.annotation.NonNull;
import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; allGranted is true when every requested one was granted. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** The denied permissions; doNotAskAgain is true when one of them can no longer be asked for. */
    void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain);
}
