// Stand-in for Matisse (com.zhihu.matisse), not served by any registry: where a photo taken from the picker would be stored (public or private directory, FileProvider authority); the stand-in picker takes no photo, so nothing reads them.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
