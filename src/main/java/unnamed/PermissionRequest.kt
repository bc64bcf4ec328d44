package unnamed

class PermissionRequest(permissionBuilder: PermissionBuilder) : PermissionRequestBase(permissionBuilder) {

    override fun request() {
        // Every path ends in finish(); a destroyed activity only makes it return earlier.
        if (builder.hasRationale()) {
            if (ActivityUtils.isDestroyed(builder.activity)) {
                finish()
                return
            }
        }
        finish()
    }

    /**
     * The granted list is not read; the builder is notified with this request.
     */
    override fun onGranted(permissions: List<String>) {
        builder.notifyGranted(this)
    }
}
