// Stand-in for the unnamed permission library's request callback (not served).
package permission.request;

public interface PermissionResultListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
